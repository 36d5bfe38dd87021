/*
 * Builds RETURN tree nodes under production 60, either with the returned expression as the only
 * child or with no children for a bare return.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CReturnNode extends CAlmaNode {

    public CReturnNode(CAlmaNode _exp) {
        super( new CParseSymbolNonTerm("RETURN",8), "null","null","null");
        this.setProdNumber(60);
	this.addNode(_exp);
    }

    public CReturnNode() {
        super( new CParseSymbolNonTerm("RETURN",8), "null","null","null");
        this.setProdNumber(60);
    }
}
