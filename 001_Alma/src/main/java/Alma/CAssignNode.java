/*
 * Builds an assignment node with two children in a fixed order: the target variable first, then
 * the assigned expression. Both constructors use production 18 and the string "null" for name,
 * value and type.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

/**
 * Clase que implementa el nodo de la asignación el AST
 *
 */

public class CAssignNode extends CAlmaNode {
    public CAssignNode(CAlmaNode var, CAlmaNode aStmt2) {
        super(new CParseSymbolNonTerm("ASSIGN", 7), "null", "null", "null");
        setProdNumber(18);
        addNode(var);
        addNode(aStmt2);
    }

    /**
     * The token is wrapped in a new CVarNode, so child 0 is a node in both forms.
     */
    public CAssignNode(CToken var, CAlmaNode aStmt2){
        super(new CParseSymbolNonTerm("ASSIGN", 7),"null", "null", "null");
        setProdNumber(18);
        addNode(new CVarNode(var));
        addNode(aStmt2);
    }
}
