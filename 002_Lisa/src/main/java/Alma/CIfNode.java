/*
 * Builds IF nodes without an else branch: the condition and then the statement as children, marked
 * by production 25.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CIfNode extends CAlmaNode {

    public CIfNode(CAlmaNode _cond, CAlmaNode _stmt) {
        super( new CParseSymbolNonTerm("IF",10), "null","null","null");
        this.setProdNumber(25);
	this.addNode(_cond);
	this.addNode(_stmt);
    }
    
    public Object clone() {
        return super.clone();
    }
}
