package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

/**
 * Clase que implementa un nodo del condicional if-else
 */

public class CIfElseNode extends CAlmaNode {
    /**
     * The children are, in order, the condition, the then-branch and the else-branch. Production
     * 23 marks the else form.
     */
    public CIfElseNode(CAlmaNode aStmt1, CAlmaNode aStmt2, CAlmaNode aStmt3){
        super(new CParseSymbolNonTerm("IF", 10), "null", "null", "null");
        setProdNumber(23);
        addNode(aStmt1);
        addNode(aStmt2);
        addNode(aStmt3);
    }
}
