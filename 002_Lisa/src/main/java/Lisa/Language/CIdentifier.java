/*
 * Stores one symbol-table entry: a name, a kind code from the constants below, an inheritance
 * code, an optional parent entry, an arbitrary value, the token where it was declared, and a
 * namespace. Every field is set once by a constructor and only read afterwards. toString builds a
 * readable label from the language name, the identifier name and its kind.
 */
package Lisa.Language;

import Lisa.Scanner.CToken;

/**
 *
 * Represents an identifier in the symbol table.
 * We use this identifier also as a declaration to the identifier.
 *
 */

public class CIdentifier {

    /**
     * Codes used for both type and inheritanceType; within this class only cLexical, cRule,
     * cMethod and cAttribute are interpreted, and only by toString.
     */
    public static final int cLexical    =1;
    public static final int cRule       =2;
    public static final int cMethod     =3;
    public static final int cExtends    =4;
    public static final int cOverrides  =5;
    public static final int cNothing    =6;
    public static final int cAttribute  =7;
    public static final int cTerminate  =8;

    private CLanguage  language;
    private String     name;
    private int        type;
    private int        inheritanceType;
    private CIdentifier  parrent;
    private Object     value;
    private CToken       token; //token where the identifier was declared
    private String namespace;

    public CIdentifier(CLanguage aLanguage, String aName, int aType, int aInheritanceType, CIdentifier aParrent,
                       Object aValue, CToken aToken) {
        // Delegates with the namespace "default", the same value the full constructor substitutes
        // for null.
        this(aLanguage,aName,aType,aInheritanceType,aParrent,aValue,aToken,"default");
    }

    public CIdentifier(CLanguage aLanguage, String aName, int aType, int aInheritanceType, CIdentifier aParrent,
                       Object aValue, CToken aToken,String aNameSpace) {
        // A null namespace becomes "default", so getNameSpace never returns null.
        if(aNameSpace==null)aNameSpace="default";
        language        = aLanguage;
        name            = aName;
        type            = aType;
        inheritanceType = aInheritanceType;
        parrent         = aParrent;
        value           = aValue;
        token           = aToken;
        namespace = aNameSpace;
    }

    public CLanguage getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getNameSpace() {
        return namespace;
    }

    public int getType() {
        return type;
    }

    public int getInheritanceType() {
        return inheritanceType;
    }

    public CIdentifier getParrent() {
        return parrent;
    }

    public Object getValue() {
        return value;
    }

    public CToken getToken() {
        return token;
    }

    public String toString() {
        String s = "";
        // The language prefix is optional: with a null language only the name and any kind suffix
        // appear.
        if (language != null) s = language.getName() + ".";

        s += name;
        // Only four kinds add a suffix; any other code, such as cExtends or cNothing, adds
        // nothing. Example: a language named L, name expr and kind cRule give "L.expr(rule)".
        switch (type) {
            case cLexical:
                s += "(lexicon)";
                break;
            case cRule:
                s += "(rule)";
                break;
            case cMethod:
                s += "(method)";
                break;
            case cAttribute:
                s += "(attribute)";
        }
        return s;
    }
}
