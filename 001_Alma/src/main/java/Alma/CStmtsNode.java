/*
 * Builds STATS nodes that chain statements into a right-leaning list: production 1 holds one
 * statement followed by the rest of the list, and production 2 ends the chain with a last
 * statement.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CStmtsNode extends CAlmaNode {

    public CStmtsNode(CAlmaNode _single_stmt,CAlmaNode _stmts){
       super(new CParseSymbolNonTerm("STATS",1), "null" , "null","null");
       this.setProdNumber(1);
       this.addNode(_single_stmt);
       this.addNode(_stmts);

    }

    public CStmtsNode(CAlmaNode _single_stmt){
       super(new CParseSymbolNonTerm("STATS",1), "null" , "null","null");
       this.setProdNumber(2);
       this.addNode(_single_stmt);
    }

    public Object clone() {
        return super.clone();
    }
}
