/*
 * Builds a binary operation node whose name is the operator text and whose two children are the
 * left and right operands, in that order. Production 17 is used.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

/**
 * Clase que implementa un nodo de operación en el AST
 */

public class COperNode extends CAlmaNode {

    public COperNode(CAlmaNode aStmt1, CAlmaNode aStmt2, String aName) {
        super(new CParseSymbolNonTerm("OPER", 8), aName, "null", "null");
        setProdNumber(17);
        addNode(aStmt1);
        addNode(aStmt2);
    }

    /**
     * This form also records the operator token and takes the name from the token's text.
     */
    public COperNode(CAlmaNode aStmt1, CAlmaNode aStmt2, CToken op) {
        super(new CParseSymbolNonTerm("OPER", 8), op.value(), "null", "null");
        this.setToken(op);
        setProdNumber(17);
        addNode(aStmt1);
        addNode(aStmt2);
    }
}
