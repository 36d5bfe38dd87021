/*
 * Abstract base for drawable diagram items, holding an id, a name, a position x0,y0 and a size,
 * while subclasses supply full-size and scaled drawing. The constructor taking only globals sets
 * id -1, position 0,0 and size 30 by 20, and leaves name null. The second constructor chains to it
 * and then sets id and name.
 */
package Lisa.Interface.Component.BNF;

import java.awt.Graphics;

public abstract class CGraphicsElement {
  private int    id;
  private String name;
  private int    x0;
  private int    y0;
  private int    sizeX;
  private int    sizeY;
  
  public abstract void draw(Graphics g);
  /**
   * Horizontal and vertical scale factors are passed separately, so the two axes can shrink by
   * different amounts.
   */
  public abstract void drawSmall(Graphics g, double scaleX, double scaleY);
   
  /**
   * Shared settings object, visible to the whole package and passed in by the creator.
   */
  CGlobals globals;
  
  public CGraphicsElement(CGlobals theGlobals) {
    globals = theGlobals;
    
    id    = -1;
    x0    = 0;
    y0    = 0;
    sizeX = 30;
    sizeY = 20;
  }
  
  public CGraphicsElement(CGlobals theGlobals, int newId, String newName) {
    this(theGlobals);
    
    id   = newId;
    name = newName;  
  }
  
  public void setId(int newId)       { id   = newId;    }
  public void setName(String newName){ name = newName;  }
  public void setX0(int newX0)       { x0   = newX0;    }
  public void setY0(int newY0)	     { y0   = newY0;    }
  public void setSizeX(int newSizeX) { sizeX= newSizeX; }
  public void setSizeY(int newSizeY) { sizeY= newSizeY; }
  
  public int getId()		     { return id;    }
  public String getName()            { return name;  }
  public int getX0()                 { return x0;    }
  public int getY0()                 { return y0;    }
  public int getSizeX()              { return sizeX; }
  public int getSizeY()              { return sizeY; }    
}
