/*
 * Builds WHILE tree nodes under production 24, with the condition as the first child and the loop
 * body as the second.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CWhileNode extends CAlmaNode {

    public CWhileNode(CAlmaNode _cond, CAlmaNode _statements) {
        super( new CParseSymbolNonTerm("WHILE",11), "null","null","null");
        this.setProdNumber(24);
        this.addNode(_cond);
        this.addNode(_statements);
    }

   public Object clone() {
        return super.clone();
    }
}
