/*
 * Keeps an ordered, growable list of graphics elements in insertion order; getAt casts each item
 * back and throws on an out-of-range index.
 */
package Lisa.Interface.Component.BNF;

import java.util.Vector;

public class CGraphicsAlternative {
  private Vector element;
  
  public CGraphicsAlternative() {
    element = new Vector();
  }
  
  public void add(CGraphicsElement e) {
    element.addElement(e);
  }
  
  public CGraphicsElement getAt(int i) {
    return (CGraphicsElement) element.elementAt(i);
  }
  
  public int count() {
    return element.size();
  }
}
