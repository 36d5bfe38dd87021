package Alma;

import Lisa.Parser.CParseSymbolNonTerm;

public class CVarNode extends CAlmaNode {

    public CVarNode(String _name, CAlmaNode _value) {
        super(new CParseSymbolNonTerm("VAR",4), _name , "null","null");
        this.setProdNumber(22);

        // With a value this node becomes an ASSIGN. The name becomes "null", the type
        // "ARRAY_OR_STRUCT", and the children are a plain var and the value. The production number
        // stays 22.
        if(_value != null) {
            this.setParseSymbol(new CParseSymbolNonTerm("ASSIGN",7));
            Object attr[] = new Object[3];
            attr[0] = "null";
            attr[1] = "null";
            attr[2] = "ARRAY_OR_STRUCT";
            super.setAttributes(attr);
            this.addNode(new CVarNode(_name, ""));
            this.addNode(_value);
        }
    }

    public CVarNode(String _name, String _type) {
        super(new CParseSymbolNonTerm("VAR",4), _name , "null",_type );
        this.setProdNumber(22);
    }

    public Object clone() {
        return super.clone();
    }
}
