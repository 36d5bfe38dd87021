/*
 * Builds a function node named from the token, with the return type in the type slot and
 * production 58. It always has two children: the argument list, then the statement body.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CTreeNode;
import Lisa.Scanner.CToken;

/**
 * Clase que crea el nodo de una funcion en el AST
 */

public class CFuncNode extends CAlmaNode {
    public CFuncNode(CToken var, String returnT, CAlmaNode args, CAlmaNode stats) {
        super(new CParseSymbolNonTerm("FUNC", 7), var.value(), "null", returnT);
        setToken(var);
        setProdNumber(58);
        // A missing part gets a terminal node named "null", so the body is always child 1, even
        // without arguments.
        if (args == null) {
            addNode(new CTreeNode(new CParseSymbolTerm("null", 0, true, true)));
        } else {
            addNode(args);
        }
        if (stats == null) {
            addNode(new CTreeNode(new CParseSymbolTerm("null", 0, true, true)));
        } else {
            addNode(stats);
        }

    }
}
