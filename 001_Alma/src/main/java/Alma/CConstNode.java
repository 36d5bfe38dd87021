/*
 * Builds a constant leaf whose constant sits in the value slot, while its name stays the string
 * "null". All three constructors set production 21.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

/**
 * Clase que implementa el nodo de CONSTANTE en el AST
 */

public class CConstNode extends CAlmaNode {
    /**
     * The value is the token's text, and the type is whatever the caller passes.
     */
    public CConstNode(CToken constant, String type) {
        super(new CParseSymbolNonTerm("CONST", 3), "null", constant.value(), type);
        this.setToken(constant);
        setProdNumber(21);
    }

    /**
     * No token is attached, and the type stays the string "null".
     */
    public CConstNode(Object value) {
        super(new CParseSymbolNonTerm("CONST", 3), "null", value, "null");
        setProdNumber(21);
    }

    public CConstNode(CToken constant){
        super(new CParseSymbolNonTerm("CONST", 3), "null", constant.value(), "null");
        this.setToken(constant);
        setProdNumber(21);
    }
}
