/*
 * Builds OPER nodes under production 17, with the operator text in the name slot and the left and
 * right operands as children.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class COperNode extends CAlmaNode {

    public COperNode(CAlmaNode _left, CAlmaNode _right, String _op) {
        super(new CParseSymbolNonTerm("OPER",8), _op, "null","null");
        this.setProdNumber(17);
        addNode(_left);
        addNode(_right);
    }

    public Object clone() {
        return super.clone();
    }
}
