/*
 * Builds VAR tree nodes (production 22) that keep a variable's name and type in their attributes;
 * the token forms also record the scanner token on the node.
 */
package Alma;

import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CToken;

public class CVarNode extends CAlmaNode {

    public CVarNode(String _name, CAlmaNode _value) {
        super(new CParseSymbolNonTerm("VAR",4), _name , "null","null");
        this.setProdNumber(22);

        // With a non-null second node, the VAR node turns into an ASSIGN node typed
        // ARRAY_OR_STRUCT and clears its name and value. Its children are then a plain VAR node of
        // the name, followed by the given node.
        if(_value != null) {
            this.setParseSymbol(new CParseSymbolNonTerm("ASSIGN",7));
            setName("null");
            setValue("null");
            setType("ARRAY_OR_STRUCT");
            this.addNode(new CVarNode(_name, ""));
            this.addNode(_value);
        }
    }

    /**
     * Token forms: the name is the token's text and the token is kept for its row and column.
     */
    public CVarNode(CToken var) {
        this(var.value(), "null");
        this.setToken(var);
    }

    public CVarNode(CToken var, String _type) {
        this(var.value(), _type);
        this.setToken(var);
    }

    public CVarNode(CToken var, CAlmaNode indexOrField) {
        this(var.value(), indexOrField);
        this.setToken(var);
        // The child VAR node built from the name gets the token too, so both levels carry it.
        if (indexOrField != null) getNodeAt(0).setToken(var);
    }

    public CVarNode(String _name, String _type) {
        super(new CParseSymbolNonTerm("VAR",4), _name , "null",_type );
        this.setProdNumber(22);
    }

    public Object clone() {
        return super.clone();
    }
}
