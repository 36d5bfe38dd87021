/*
 * Builds ASSIGN tree nodes under production 18, with the target as the first child and the
 * assigned expression as the second; the String form wraps the target name in a new VAR node.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CAssignNode extends CAlmaNode {

    public CAssignNode(CAlmaNode _left,CAlmaNode _right) {
        super(new CParseSymbolNonTerm("ASSIGN",7), "null" , "null","null");
        this.setProdNumber(18);
        addNode(_left);
        addNode(_right);
    }

    public CAssignNode(String _left ,CAlmaNode _right) {
        super(new CParseSymbolNonTerm("ASSIGN",7), "null" , "null","null");
        this.setProdNumber(18);
        addNode((new CVarNode(_left,"")));
        addNode(_right);
    }

    public Object clone() {
        return super.clone();
    }
}
