/*
 * Models one grammar production: a left-side token, an ordered list of right-side symbol tokens
 * and a list of semantic-function vectors, plus a rule identifier, an optional name, a priority
 * and an associativity. Symbols and semantic functions are appended in order and read back by
 * index. Two productions count as equal when their printed forms match.
 */
package Lisa.Language;

import Lisa.Scanner.CToken;

import java.util.Vector;

/**
 *
 * Represent a production in the languages rule.
 * The production can contain terminals and nonterminals.
 *
 */

public class CRuleProduction {

    /**
     * The identifier of the rule
     */
    private CIdentifier    ruleId;

    /**
     * Symbols in the production
     */
    private Vector       symbols;

    /**
     * Semantics functions attached to the production
     */
    private Vector       semanticsFunctions;

    /**
     * The symbol on the leftSide
     */
    private CToken       leftSide;

    /**
     * A unique name of the rule
     */
    private String name=null;

    private int priority;

    private int assoc;


    /**
     * Priority starts at 0 explicitly; assoc keeps the int default 0 and name stays null until
     * setName.
     */
    public CRuleProduction( CIdentifier aRuleId, CToken aLeftSide) {
        ruleId             = aRuleId;
        leftSide           = aLeftSide;
        symbols            = new Vector();
        semanticsFunctions = new Vector();
        priority=0;
    }
    /**
     * Copies rule, priority, associativity and name but starts an empty symbol list, while the
     * semantic-functions Vector is shared with the source, so functions added through either
     * production are seen by both.
     */
    public  CRuleProduction( CRuleProduction aProduction, CToken aLeftSide){
        this.ruleId = aProduction.ruleId;
        this.symbols = new Vector();
        this.priority = aProduction.priority;
        this.assoc = aProduction.assoc;
        this.name = aProduction.name;
        this.semanticsFunctions = aProduction.semanticsFunctions;
        this.leftSide = aLeftSide;
    }

    public CIdentifier getRule() {
        return ruleId;
    }

    public CToken getLeftSide() {
        return leftSide;
    }

    public void addSymbol(CToken aToken) {
        symbols.addElement(aToken);
    }

    public void addSemanticsFunction(Vector aSemanticsFunction) {
        semanticsFunctions.addElement(aSemanticsFunction);
    }

    /**
     * Casts the stored element to Vector; an index outside 0 to getSemanticsSize()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Vector getSemanticsFunctionAt(int aIndex) {
        return (Vector)semanticsFunctions.elementAt(aIndex);
    }

    public int getSemanticsSize(){
        return semanticsFunctions.size();
    }

    public CToken getSymbolAt(int aIndex) {
        return (CToken)symbols.elementAt(aIndex);
    }

    public int getSymbolsSize() {
        return symbols.size();
    }

    /**
     * Prints only the left side and the symbols, e.g. left side E with symbols E, + and T gives "E
     * ::= E + T ;", and a production with no symbols gives "E ::= ;".
     */
    public String toString() {
        String Return = leftSide.value()+" ::=";
        for(int i=0;i<symbols.size();i++) {
            Return += " "+((CToken)symbols.elementAt(i)).value();
        }
        Return += " ;";
        return Return;
    }

    /**
     * Compares printed text only, so rule, name, priority, associativity and semantic functions
     * are ignored; a null argument throws NullPointerException.
     */
    public boolean equalsProduction(CRuleProduction aProduction){
        return aProduction.toString().equals(this.toString());
    }

    public void setName(String aName){
        name = aName;
    }

    public String getName(){
        return name;
    }

    public void setPriority(int aPriority){
        priority = aPriority;
    }

    public int getPriority(){
        return priority;
    }

    public void setAssoc(int aAssoc){
        assoc = aAssoc;
    }

    public int getAssoc(){
        return assoc;
    }
}
