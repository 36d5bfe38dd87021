/*
 * Keeps a lookahead set twice: as a CSet and as an array indexed by each symbol's local id. The
 * array lets hasSymbol test membership without a search. addSymbol and addSet update both forms
 * together, and copies clone both, so the two stay in step.
 */
package Lisa.Parser.LR.LR1;

import Lisa.Parser.CSet;
import Lisa.Parser.CTermNonTerm;

	class CLR1Lookahead implements Cloneable{
		CSet mnozica;
		CTermNonTerm  tableID[];

	CLR1Lookahead(){
		tableID  = new CTermNonTerm [0];
		mnozica  = new CSet();
	}

	CLR1Lookahead(CLR1Lookahead aOldLA){
		mnozica  = (CSet) aOldLA.mnozica.clone();
		tableID  = (CTermNonTerm[])aOldLA.tableID.clone();
	}

	public Object clone(){
		CLR1Lookahead o = null;
	    try {
    	    o = (CLR1Lookahead)super.clone();
	    } catch(CloneNotSupportedException e) {
    	    return null; // won't happen
	    }
    	o.mnozica = (CSet) mnozica.clone();
    	o.tableID = (CTermNonTerm[])tableID.clone();

    	return o;
	}

	public void addSymbol(CTermNonTerm aSymbol){
		int id;

		mnozica.addElement(aSymbol);
		id = aSymbol.getLocalId();
		// The table grows to id+5 so the slot exists; for example, id 7 on an empty table gives
		// length 12.
		if (id >= tableID.length){
			CTermNonTerm tempTable[] = new CTermNonTerm [id+5];

			System.arraycopy(tableID, 0, tempTable, 0, tableID.length);
		    tableID = tempTable;
		}
		tableID[id] = aSymbol;
	}
	public void addSet(CSet aSet){
		int id;

		for (int i=0; i < aSet.cardinality(); ++i){
			CTermNonTerm aSymbol = (CTermNonTerm) aSet.elementAt(i);
			id = aSymbol.getLocalId();
			if (id >= tableID.length){
				CTermNonTerm tempTable[] = new CTermNonTerm [id+5];

				System.arraycopy(tableID, 0, tempTable, 0, tableID.length);
			    tableID = tempTable;
			}
			tableID[id] = aSymbol;
		}
		// The table entries are set before the union, so after this call each member of aSet is
		// found by hasSymbol.
		mnozica.unionDirect(aSet);
	}
	public boolean hasSymbol(int aSymbolId){
		if (aSymbolId >= tableID.length) return false;
		if (tableID[aSymbolId] != null) return true;
		else return false;
	}
	public void consolidate(CLR1Lookahead aLA){
		addSet(aLA.mnozica);
	}
	public boolean equals(CLR1Lookahead aOther){
		// Sets of the same size, with every element of aOther found in this set, count as equal.
		if (mnozica.cardinality() != aOther.mnozica.cardinality())
			return false;
		for (int i=0; i < mnozica.cardinality(); ++i)
			if (mnozica.isMember(aOther.mnozica.elementAt(i)) == null) return false;

		return true;
	}
	public int size(){
		return mnozica.cardinality();
	}
}
