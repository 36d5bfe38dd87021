/*
 * Builds LST list nodes either from a head element and the rest of the list, or from a single
 * element under production 36.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CLstNode extends CAlmaNode {

    public CLstNode(CAlmaNode _head, CAlmaNode _tail) {
        super(new CParseSymbolNonTerm("LST",35), "null", "null","null");
        this.addNode(_head);
	this.addNode(_tail);
    }

    public CLstNode(CAlmaNode _single) {
        super(new CParseSymbolNonTerm("LST",35), "null" , "null","null");
        this.setProdNumber(36);
	this.addNode(_single);
    }
    
   public Object clone() {
        return super.clone();
    }
}
