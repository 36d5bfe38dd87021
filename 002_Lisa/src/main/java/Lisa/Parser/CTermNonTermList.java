/*
 * Holds a grammar's symbols in a Vector sorted by CTermNonTerm.compare, and keeps each symbol's
 * local id equal to its index; productions are reached through their left-side symbols. The copy
 * constructor first copies the symbols and then the productions, so copyOf can map every old
 * symbol to the new one at the same index. getProductions gathers the productions of all symbols
 * and sorts them by number, and toString prints that sorted list.
 */
package Lisa.Parser;

import java.util.Vector;

/**
 * The symbols of a grammar, kept in CTermNonTerm.compare order (epsilon last); each symbol's local
 * id is its index. The productions hang on their left-side symbols.
 */
public class CTermNonTermList {

	private Vector symbols = new Vector();

	/**
	 * Set by setStreamTerminator; in this class only the copy constructor reads it.
	 */
	private CTermNonTerm streamTerminator = null;

	public CTermNonTermList() {
	}

	/**
	 * Deep copy: new symbols, and new productions that refer to the new symbols.
	 */
	public CTermNonTermList(CTermNonTermList aList) {
		// The first pass copies every symbol, so the second pass can find each production member's
		// copy by its index.
		for (int i = 0; i < aList.size(); i++)
			symbols.addElement(new CTermNonTerm(aList.elementAt(i)));
		for (int i = 0; i < aList.size(); i++) {
			CTermNonTerm old = aList.elementAt(i);
			for (int j = 0; j < old.getProdCount(); j++) {
				CProduction prod = old.productionAt(j);
				// The copy keeps the number, name, priority and associativity, but its left side
				// and members point into the new list.
				CProduction copy = new CProduction(copyOf(aList, prod.getLeftSide()), prod.getProdNumber(),
						prod.getName(), prod.getPriority(), prod.getAssoc());
				for (int k = 0; k < prod.size(); k++)
					copy.add(copyOf(aList, prod.elementAt(k)));
				elementAt(i).addProduction(copy);
			}
		}
		if (aList.streamTerminator != null)
			streamTerminator = copyOf(aList, aList.streamTerminator);
	}

	private CTermNonTerm copyOf(CTermNonTermList aList, CTermNonTerm aSymbol) {
		// A symbol found in aList by indexOf maps to the new symbol at the same index. A symbol
		// not in aList is returned as it is, so the two lists share it.
		int index = aList.symbols.indexOf(aSymbol);
		return index == -1 ? aSymbol : elementAt(index);
	}

	/**
	 * Inserts the symbol in order and renumbers the local ids.
	 */
	public void add(CTermNonTerm aSymbol) {
		int i = 0;
		// The loop stops before the first symbol that sorts after aSymbol, so a symbol that
		// compares equal goes after the ones already there.
		while (i < symbols.size() && aSymbol.compare(elementAt(i)) >= 0)
			i++;
		symbols.insertElementAt(aSymbol, i);
		// Only ids from the insertion point on change. Inserting at index 2 into five symbols
		// moves ids 2..4 to 3..5.
		for (; i < symbols.size(); i++)
			elementAt(i).setLocalId(i);
	}

	public CTermNonTerm elementAt(int aIndex) {
		return (CTermNonTerm) symbols.elementAt(aIndex);
	}

	public int size() {
		return symbols.size();
	}

	public CTermNonTerm findElement(String aName, boolean aTerminal, boolean aTermOrCategory) {
		for (int i = 0; i < symbols.size(); i++) {
			CTermNonTerm symbol = elementAt(i);
			// The term-or-category flag is compared only for terminals, so a nonterminal matches
			// on name and kind alone.
			if (symbol.getName().equals(aName) && symbol.isTerminal() == aTerminal
					&& (!aTerminal || symbol.getTermOrCategory() == aTermOrCategory))
				return symbol;
		}
		return null;
	}

	public CTermNonTerm getEpsilon() {
		for (int i = 0; i < symbols.size(); i++)
			if (elementAt(i).isEpsilon())
				return elementAt(i);
		return null;
	}

	public boolean hasEpsilon() {
		return getEpsilon() != null;
	}

	public CTermNonTerm getStartingSymbol() {
		for (int i = 0; i < symbols.size(); i++)
			if (elementAt(i).isStartingSymbol())
				return elementAt(i);
		return null;
	}

	public void setStreamTerminator(CTermNonTerm aTerminator) {
		streamTerminator = aTerminator;
	}

	/**
	 * All productions of the grammar, ordered by production number.
	 */
	public Vector getProductions() {
		Vector result = new Vector();
		for (int i = 0; i < symbols.size(); i++) {
			CTermNonTerm symbol = elementAt(i);
			for (int j = 0; j < symbol.getProdCount(); j++) {
				CProduction prod = symbol.productionAt(j);
				int k = result.size();
				// This is an insertion sort from the back. With numbers 0, 2 and 5 already placed,
				// production 3 steps back past 5 and lands at index 2. Equal numbers keep the
				// order in which they were gathered.
				while (k > 0 && ((CProduction) result.elementAt(k - 1)).getProdNumber() > prod.getProdNumber())
					k--;
				result.insertElementAt(prod, k);
			}
		}
		return result;
	}

	public String toString() {
		StringBuffer s = new StringBuffer();
		Vector prods = getProductions();
		for (int i = 0; i < prods.size(); i++) {
			CProduction prod = (CProduction) prods.elementAt(i);
			s.append(prod.getProdNumber()).append(": ").append(prod.getLeftSide()).append(" ::=");
			for (int j = 0; j < prod.size(); j++)
				s.append(' ').append(prod.elementAt(j).isEpsilon() ? "epsilon" : prod.elementAt(j).getName());
			s.append('\n');
		}
		return s.toString();
	}
}
