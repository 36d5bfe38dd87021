/*
 * Builds a declaration node named after the variable token and typed with typeVar. It always has
 * exactly two children: the structure subtree, then the initial assignment.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CTreeNode;
import Lisa.Scanner.CToken;

/**
 * Clase que crea el nodo de una declaración de una variable en el AST
 */

public class CDeclNode extends CAlmaNode {
    public CDeclNode(CToken var, String typeVar, CAlmaNode structTree, CAlmaNode assign) {
        super(new CParseSymbolNonTerm("DECL", 7), var.value(), "null", typeVar);
        this.setToken(var);
        setProdNumber(18);
        // When an argument is absent, a terminal CTreeNode named "null" is added, so the
        // assignment always stays at child 1.
        if (structTree == null) {
            addNode(new CTreeNode(new CParseSymbolTerm("null", 0, true, true)));
        } else {
            addNode(structTree);
        }
        if (assign == null) {
            addNode(new CTreeNode(new CParseSymbolTerm("null", 0, true, true)));
        } else {
            addNode(assign);
        }

    }
}
