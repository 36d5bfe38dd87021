/*
 * Builds DECL nodes holding the declared name and type, always with two children: the initial
 * value and the next declaration.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CTreeNode;

public class CDeclNode extends CAlmaNode {

    public CDeclNode(String _name, String _type, CAlmaNode _value, CAlmaNode _next) {
        super( new CParseSymbolNonTerm("DECL",7), _name,"null", _type);

	this.setProdNumber(18);
	// A missing value or next node is replaced by a terminal "null" node, so the value stays at
	// child 0 and the next declaration at child 1.
	if (_value == null) {
          this.addNode(new CTreeNode(new CParseSymbolTerm("null",0,true, true)));
        } else {
          this.addNode(_value);
        }

	if (_next == null) {
          this.addNode(new CTreeNode(new CParseSymbolTerm("null",0,true, true)));
        } else {
          this.addNode(_next);
        }
    }

    public Object clone() {
        return super.clone();
    }
}
