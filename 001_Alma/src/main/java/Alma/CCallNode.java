package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

/**
 * Clase que crea el nodo de la llamada a una función en el AST
 */

public class CCallNode extends CAlmaNode {
    /**
     * The node name is the called function's name, and the single child holds the arguments.
     */
    public CCallNode(CToken var, CAlmaNode args) {
        super(new CParseSymbolNonTerm("CALL", 7), var.value(), "null", "null");
        this.setToken(var);
        setProdNumber(59);
        addNode(args);
    }
    /**
     * This form records no token.
     */
    public CCallNode(String var, CAlmaNode args) {
        super(new CParseSymbolNonTerm("CALL", 7), var, "null", "null");
        setProdNumber(59);
        addNode(args);
    }
}
