package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

/**
 * Clase que crea un nodo de una lista de elementos (parammetros de una función, argumentos en una llamada, etc.)
 */

public class CLstNode extends CAlmaNode {

    /**
     * The two-element form sets no production number, unlike the single-element form, which uses
     * 36.
     */
    public CLstNode(CAlmaNode aStmt1, CAlmaNode aStmt2) {
        super(new CParseSymbolNonTerm("LST", 35), "null", "null", "null");
        addNode(aStmt1);
        addNode(aStmt2);
    }

    public CLstNode(CAlmaNode aStmt1){
        super(new CParseSymbolNonTerm("LST", 35), "null", "null", "null");
        setProdNumber(36);
        addNode(aStmt1);
    }

}
