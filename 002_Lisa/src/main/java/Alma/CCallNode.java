/*
 * Builds CALL nodes (production 59) that name the called function, with its argument list as the
 * only child.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CCallNode extends CAlmaNode {

    public CCallNode(String _element, CAlmaNode _exp_list) {
        super(new CParseSymbolNonTerm("CALL",7), _element , "null","null");
        this.setProdNumber(59);
        this.addNode(_exp_list);
    }
}
