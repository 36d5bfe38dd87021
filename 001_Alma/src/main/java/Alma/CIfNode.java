package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

/**
 * Clase que implementa el nodo del condicional if
 *
 */

public class CIfNode extends CAlmaNode {

    /**
     * This shares the "IF" symbol with if-else. Production 25 and two children tell them apart.
     */
    public CIfNode(CAlmaNode aStmt1, CAlmaNode aStmt2) {
        super(new CParseSymbolNonTerm("IF", 10), "null", "null", "null");
        setProdNumber(25);
        addNode(aStmt1);
        addNode(aStmt2);
    }

}
