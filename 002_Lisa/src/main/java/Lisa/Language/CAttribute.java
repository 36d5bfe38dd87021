/*
 * Holds one attribute declaration as the owning language plus three scanner tokens for type,
 * nonterminal and attribute name. All are fixed at construction and read back through getters.
 */
package Lisa.Language;

import Lisa.Scanner.CToken;

/**
 *
 * This class is used internaly by the Lisa compiler. It represents an atribute.
 *
 */
public class CAttribute {

    private CLanguage language;
    private CToken type;
    private CToken nonTerminal;
    private CToken attributeName;

    public CAttribute(CLanguage aLanguage, CToken aType, CToken aNonTerminal, CToken aAttributeName) {
        language      = aLanguage;
        type          = aType;
        nonTerminal   = aNonTerminal;
        attributeName = aAttributeName;
    }

    public CLanguage getLanguage() {
       return language;
    }

    public CToken getType() {
        return type;
    }

    public CToken getNonTerminal() {
       return nonTerminal;
    }

    public CToken getAttributeName() {
       return attributeName;
    }

    /**
     * Joins the three token values as type, space, nonterminal, dot, name, e.g. tokens int, E and
     * val give "int E.val"; a null token among the three throws NullPointerException.
     */
    public String toString() {
       return type.value()+" "+nonTerminal.value()+"."+attributeName.value();
    }
}
