/*
 * Holds one grammar rule's left-hand nonterminal and its alternatives, kept in insertion order and
 * read by index through getAt.
 */
package Lisa.Interface.Component.BNF;

import java.util.Vector;

public class CGraphicsProduction {
	private CNonTermLHS lhs;
	private Vector alternative;

	public CGraphicsProduction(){
		alternative = new Vector();
	}

	public void add (CGraphicsAlternative a) {

		alternative.addElement(a);
	}

	public CGraphicsAlternative getAt (int i) {

		return (CGraphicsAlternative)alternative.elementAt(i);
	}

	public void addLHS (CNonTermLHS theLHS) {
			  
		lhs = theLHS;
	}

	/**
	 * Returns null until addLHS has been called.
	 */
	public CNonTermLHS getLHS () { return lhs; }

	public int count () // vrne stevilo alternativ
	{
		return alternative.size();
	}
}
