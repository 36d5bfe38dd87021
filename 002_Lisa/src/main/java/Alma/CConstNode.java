/*
 * Builds CONST nodes under production 21 that carry the constant in the value slot, with either an
 * explicit type or the text "null" as type.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CConstNode extends CAlmaNode {

    public CConstNode(Object _name, String _type) {
        super( new CParseSymbolNonTerm("CONST",3), "null" , _name,_type );
        this.setProdNumber(21);
    }

    public CConstNode(Object _name) {
        super(new CParseSymbolNonTerm("CONST",3), "null" , _name, "null" );
        this.setProdNumber(21);
    }

    public Object clone() {
        return super.clone();
    }
}
