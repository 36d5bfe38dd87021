/*
 * Builds a relational operation node named by its operator. The two-operand constructors use
 * production 15 with left and right children. The one-operand constructors use production 16 with
 * a single child.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

/**
 * Clase que implementa un nodo de operación relacional en el AST
 */

public class COperRelNode extends CAlmaNode {
    /**
     * The operator is given as plain text, so no token is attached to this node.
     */
    public COperRelNode(CAlmaNode aStmt1, CAlmaNode aStmt2, String aName) {
        super(new CParseSymbolNonTerm("OPERREL", 9), aName, "null", "null");
        setProdNumber(15);
        addNode(aStmt1);
        addNode(aStmt2);
    }

    public COperRelNode(CAlmaNode aStmt1, CAlmaNode aStmt2, CToken op){
        super(new CParseSymbolNonTerm("OPERREL", 9), op.value(), "null", "null");
        this.setToken(op);
        setProdNumber(15);
        addNode(aStmt1);
        addNode(aStmt2);
    }

    /**
     * This form has only one child, and code that reads it must not expect a second operand.
     */
    public COperRelNode(CAlmaNode aStmt1, String aName) {
        super(new CParseSymbolNonTerm("OPERREL", 9), aName, "null", "null");
        setProdNumber(16);
        addNode(aStmt1);
    }

    public COperRelNode(CAlmaNode aStmt1, CToken op){
        super(new CParseSymbolNonTerm("OPERREL", 9), op.value(), "null", "null");
        this.setToken(op);
        setProdNumber(16);
        addNode(aStmt1);
    }
}
