package Lisa.Parser;

import java.util.Vector;

/**
 * A grammar symbol: a terminal, a category of terminals, a nonterminal or epsilon, together with
 * its FIRST and FOLLOW sets and its productions.
 */
public class CTermNonTerm {

	/* true=terminal/false=nonterminal */
	private boolean terminal;

	/* id neterminalnega/terminalnega simbola */
	private int id;
	
	/* localni id */
	private int localId;

	
	/* ime simbola */
	private String name;

	/* nullable */
	private boolean nullable;

	/* starting symbol */
	private boolean startingSymbol;

	/* first mnozica */
	private CSet first;

	/* follow mnozica */
	private CSet follow;

	/* seznam z opisi produkcij */
	private Vector productions;
	
	/* epsilon */
	private boolean epsilon; // epsilon
    
	/* is it a terminal or a category of terminals */
	private boolean termOrCategory;
	
	private boolean streamTerminator=false;
	
	/*
	 * Defaultni konstruktor razreda CTermNonTerm.
	 */
	public CTermNonTerm() {
        // The name stays null, so hashCode, compare and the copy constructor need setName first.
        terminal = true;
        id = 0;
        nullable = false;
        first = new CSet();
        follow = new CSet();
        productions = new Vector();
        termOrCategory = true; // by default terminal
        startingSymbol = false;
    }
	
    /*
     * Konstruktor razreda CTermNonTerm. Prejme id nterminala/terminala.
     */
    public CTermNonTerm(boolean aTerminal, int aId,String aName, boolean aTermOrCategory) {
        // localId stays 0 and streamTerminator stays false until they are set.
        terminal = aTerminal;
        id = aId;
        nullable = false;
        name = aName;
        first = new CSet();
        follow = new CSet();
        productions = new Vector();
        epsilon=false;
        termOrCategory = aTermOrCategory;
        startingSymbol = false;
    }

    /**
	 *Konstruktor razreda CTermNonTerm. 
	 * Prejme objekt tipa CTermNonTerm in kreira novo verzijo tega objekta.
	 * 
	 * @param aSymbol 
	 */
    public CTermNonTerm(CTermNonTerm aSymbol) {
    	// The copy keeps flags, ids and name but starts with empty FIRST and FOLLOW sets and no
    	// productions. aSymbol's name must not be null.
    	terminal = aSymbol.terminal;
    	id = aSymbol.id;
    	name = new String(aSymbol.name);
    	nullable = aSymbol.nullable;
        startingSymbol = aSymbol.startingSymbol;
        first = new CSet();
        follow = new CSet();
        localId = aSymbol.localId;
        productions = new Vector();
        epsilon = aSymbol.epsilon;
        termOrCategory = aSymbol.termOrCategory;
        streamTerminator = aSymbol.streamTerminator;
    }

    /**
	 * Metoda je namenjena inicializaciji množice first simbola.
	 */
    public void initFirst() {
        first = new CSet();
    }

    /**
	 * Metoda je namenjena inicializaciji množice follow simbola.
	 */
    public void initFollow() {
        follow = new CSet();
    }

    public boolean isStreamTerminator() {
        return streamTerminator;
    }

    public void setStreamTerminator(boolean aTerm) {
        streamTerminator = aTerm;
    }

    
    
    /**
	 * Metoda vrne true, ce je simbol terminalni in false v primeru, da je nterminalni.
	 * 
	 * @return
	 */
    public boolean isTerminal() {
        return terminal;
    }

    /**
	 * Metoda vrne identifikacijsko stevilko simbola.
	 * 
	 * @return
	 */
    public int getId() {
        return id;
    }

    /**
	 * Metoda vrne referenco na množico first simbola.
	 * 
	 * @return
	 */
    public CSet getFirstSet() {
        return first;
    }

    /**
	 * Metoda vrne atribut nullable,ki doloca ali je simbol nullable ali ne.
	 * 
	 * @return
	 */
    public boolean getNullable() {
        return nullable;
    }

    /**
	 * Metoda vrne referenco na množico follow simbola.
	 * 
	 * @return
	 */
    public CSet getFollowSet() {
        return follow;
    }

    public String getName() {
        return name;
    }
    
    /**
     * Is term of category of terms
     */
    public boolean getTermOrCategory() {
        // True for a single terminal, false for a category of terminals.
        return termOrCategory;
    }

    public void setLocalId(int aid) {
        localId = aid;
    }
   
    public int getLocalId() {
        return localId;
    }

    /**
	 * Metoda nastavi identifikacijsko stevilko simbola.
	 * 
	 * @param aId
	 */
    public void setId(int aId) {
        id = aId;
    }

    /**
	 * Metoda, ki posta nov simbol terminalen.
	 * 
	 * @param aTerminal
	 */
    public void setTerminal(boolean aTerminal) {
        terminal = aTerminal;
    }

    
    public void setEpsilon(boolean aEpsilon) {
    	epsilon = aEpsilon;
    }
    
    /**
	 * Metoda, ki poda simbolu vedeti ali je epsilon.
	 * @return
	 */
    public boolean isEpsilon() {
        return epsilon;
    }

    /**
	 * Metoda, ki poda simbolu vedeti ali je zacetni simbol.
	 * @param aStartingSymbol
	 */
    public void setStartingSymbol(boolean aStartingSymbol) {
    	startingSymbol = aStartingSymbol;
    }
    
    /**
	 * Metoda, ki poda simbolu vedeti ali je zacetni simbol.
	 * @return
	 */
    public boolean isStartingSymbol() {
        return startingSymbol;
    }

    /**
	 * Metoda, ki posta simbol nullable.
	 * @param aNullable
	 * @return
	 */
    public boolean setNullable(boolean aNullable) {
        // Returns true only when the flag actually changes, so repeated passes can detect when
        // nothing changed.
        if (aNullable != nullable) {
            nullable = aNullable;
            return true;
        } else return false;
    }

    /**
	 * Metoda, ki nstavi ime temu simbolu.
	 * @param aName
	 */
    public void setName(String aName) {
        name = aName;
    }

    /**
	 * Metoda prejme objekt in ga doda v mnozico first.
	 * @param aElement
	 */
    public void addToFirst(CTermNonTerm aElement) {
        first.addElement(aElement);
    }

    /**
	 * Metoda prejme objekt in ga doda v mnozico follow.
	 * @param aElement
	 */
    public void addToFollow(CTermNonTerm aElement) {
        follow.addElement(aElement);
    }

    public int sizeFirst() {
        return first.cardinality();
    }

    
    public int sizeFollow() {
        return follow.cardinality();
    }

    public void addProduction(CProduction aProduction) {
        productions.addElement(aProduction);
    }

    public int getProdCount() {
        return productions.size();
    }

    /**
	 * Metoda vrne ime simbol.
	 */
    public String toString() {
        return name;
    }

    public void print() {
        System.out.println("name: " + name);

        for (int i = 0; i < productions.size(); i++) {
            System.out.println("-----------------------------");
            ((CProduction) productions.elementAt(i)).getFirstSet().print();
        }

    }

    public CProduction productionAt(int aIndex) {
        return (CProduction) productions.elementAt(aIndex);
    }

    /**
     * Epsilon sorts after every other symbol; otherwise symbols are ordered by name. When this
     * symbol is epsilon the result is 1 whatever the other is.
     */
    public int compare(CTermNonTerm aElement) {
        if (isEpsilon())
            return 1;
        if (aElement.isEpsilon())
            return -1;

        return name.compareTo(aElement.getName());
    }

    public boolean equals(Object aObject) {
        // Compared with a String, only the name counts; otherwise equality is identity. Two
        // distinct symbols with the same name are unequal but share a hash code.
        if (aObject instanceof String) {
            return name.equals(aObject.toString());
        } else
            return super.equals(aObject);
    }

    public int hashCode() {
        return name.hashCode();
    }
    

}
