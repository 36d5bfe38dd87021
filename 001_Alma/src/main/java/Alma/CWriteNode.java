/*
 * Builds WRITE tree nodes under production 20, whose single child is the node to be written.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CWriteNode extends CAlmaNode {

    public CWriteNode(CAlmaNode _ser_stmt) {
        super(new CParseSymbolNonTerm("WRITE",6), "null" , "null","null");
        this.setProdNumber(20);
        this.addNode(_ser_stmt);
    }

    public Object clone() {
        return super.clone();
    }
}
