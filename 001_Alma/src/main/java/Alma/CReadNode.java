/*
 * Builds the READ tree node (production 19), whose single child is the variable being read into;
 * the variable can be given as a ready node, a name, or a scanner token.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

public class CReadNode extends CAlmaNode {

    public CReadNode(CAlmaNode _var) {
        super(new CParseSymbolNonTerm("READ",5), "null" , "null","null");
        this.setProdNumber(19);
        addNode(_var);
    }

    public CReadNode(String _element) {
        super(new CParseSymbolNonTerm("READ",5), "null" , "null","null");
        this.setProdNumber(19);
        addNode((new CVarNode(_element,"")));
    }

    /**
     * Token form: the token is wrapped as a CVarNode of its text, like the String form.
     */
    public CReadNode(CToken _element) {
        // The READ node keeps the token as well, not only its variable child.
        super(new CParseSymbolNonTerm("READ",5), "null" , "null","null");
        this.setProdNumber(19);
        this.setToken(_element);
        addNode(new CVarNode(_element, ""));
    }

   public Object clone() {
        return super.clone();
    }
}
