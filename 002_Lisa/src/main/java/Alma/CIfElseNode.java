/*
 * Builds IF nodes with condition, then-branch and else-branch as children; production 23 tells
 * them apart from the two-child IF nodes of production 25.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CIfElseNode extends CAlmaNode {

    public CIfElseNode(CAlmaNode _cond, CAlmaNode _then, CAlmaNode _else) {
        super( new CParseSymbolNonTerm("IF",10), "null","null","null");
        this.setProdNumber(23);
	this.addNode(_cond);
	this.addNode(_then);
	this.addNode(_else);
    }

    public Object clone() {
        return super.clone();
    }
}
