/*
 * Builds OPERREL nodes that keep the operator text in the name slot: production 15 for a binary
 * relation with left and right operands, and production 16 for a unary one with a single operand.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class COperRelNode extends CAlmaNode {

    public COperRelNode(CAlmaNode _left, CAlmaNode _right, String _op) {
        super(new CParseSymbolNonTerm("OPERREL",9),  _op , "null","null");
        this.setProdNumber(15);
        addNode(_left);
        addNode(_right);
    }

    public COperRelNode(CAlmaNode _cond, String _op) {
        super(new CParseSymbolNonTerm("OPERREL",9), _op , "null","null");
        this.setProdNumber(16);
        addNode(_cond);
    }

    public Object clone() {
        return super.clone();
    }
}
