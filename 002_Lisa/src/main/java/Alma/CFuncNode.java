/*
 * Builds FUNC nodes (production 58) holding the function name and return type, with the arguments
 * at child 0 and the body at child 1. A null argument list or body is replaced by a terminal
 * "null" node, so both positions always exist.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CTreeNode;

public class CFuncNode extends CAlmaNode {

    public CFuncNode(String _name, String _return_type, CAlmaNode _args, CAlmaNode _body) {
        super( new CParseSymbolNonTerm("FUNC",7), _name,"null", _return_type);
        this.setProdNumber(58);
	if (_args == null) {
          this.addNode(new CTreeNode(new CParseSymbolTerm("null",0,true, true)));
        } else {
          this.addNode(_args);
        }

	if (_body == null) {
          this.addNode(new CTreeNode(new CParseSymbolTerm("null",0,true, true)));
        } else {
          this.addNode(_body);
        }
    }
}
