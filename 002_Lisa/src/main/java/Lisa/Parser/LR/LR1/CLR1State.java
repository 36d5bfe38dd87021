/*
 * Represents an LR(1) state as an item array whose first baseSize entries are the kernel, added
 * through add or addItemMoveDot. epsilonClosure then appends the closure items after the kernel.
 * Transitions, with their priority and associativity, sit in arrays indexed by symbol local id.
 * getCode hashes only the kernel and caches the result, so the kernel must be complete before
 * getCode is first called. The query methods look for completed items whose lookahead holds a
 * given symbol.
 */
package Lisa.Parser.LR.LR1;

import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;

class CLR1State{
 	int identification;
    CLR1Configuration        items[];
    int                     baseSize;
    boolean visited = false;

    int prehodi[], prehodiPriority[], prehodiAssoc[];
    /**
     * Cached kernel hash, where -1 means not yet computed; adding items after the first getCode
     * call does not refresh it.
     */
    int code;

CLR1State(){
        baseSize = 0;
        identification = -1;
		items = new CLR1Configuration[0];
        code = -1;
    }

	/* grows the item array by one and appends the configuration
	*/
	private void addElement(CLR1Configuration aConf){
		CLR1Configuration temp[] = new CLR1Configuration[items.length+1];

		System.arraycopy(items, 0, temp, 0, items.length);
		items = temp;
		items[items.length-1] = aConf;
	}

public void add(CLR1Configuration aConf){
	addElement(aConf);
        // Only kernel items go through add, so they occupy indexes 0 to baseSize-1, ahead of any
        // closure item.
        ++baseSize;
}

public void addItemMoveDot(CLR1Configuration aConf){
        // The item is copied before its dot moves, so the item in the source state keeps its
        // position.
        CLR1Configuration  newConf = new CLR1Configuration(aConf);
        newConf.advanceDot();
        add(newConf);
}
public void setID(int aID){
	identification = aID;
}
public int getID(){
	return identification;
}
public int numOfItems(){
        return items.length;
}
public boolean getVisited(){
        return visited;
}
public void setVisited(){
        visited = true;
}
public boolean equalBase(CLR1State aState){
        // Kernels are compared item by item in order, so the same items added in a different order
        // count as different.
        if (baseSize != aState.baseSize)
            return false;

        for (int i=0; i < baseSize; ++i)
        	if (!itemAt(i).equals(aState.itemAt(i)))
                return false;
        return true;
}
public void epsilonClosure(CTermNonTermList aGrammar){
	CTermNonTerm  nonTerm;
	int                     siz,size2;
	boolean                 madeProgress;
	CProduction prod;
	CLR1Lookahead	newLA;
        CLR1Configuration       oldConf, newConf;

        // Full passes over the items repeat until one pass neither adds an item nor widens a
        // lookahead. siz is read at the start of each pass, so items appended during a pass are
        // expanded in the next pass.
        for (int x=1;;){
                madeProgress =false;
            siz = items.length;
                for (int i=0; i < siz; ++i){
                        if ((nonTerm = (itemAt(i).dotPrecedesNonTerm())) != null){
                            size2 = nonTerm.getProdCount();
                            for (int j = 0; j < size2; ++j){
                                prod = nonTerm.productionAt(j);
                                newLA = itemAt(i).nextLookahead();
                                // An item already present for this production only has its
                                // lookahead widened; a widening counts as progress, since the
                                // items it derives must take it over.
                                oldConf = hasInitialItem(prod);
                                if (oldConf != null ) {
                                        int before = oldConf.getLookahead().size();
                                        oldConf.consolidateLA(newLA);
                                        if (oldConf.getLookahead().size() != before)
                                                madeProgress = true;
                                } else {
                                    madeProgress = true;
			                        newConf = new CLR1Configuration(prod, 0, newLA);
                                    addElement(newConf);
                                }
                            }
                        }
                }
                if (!madeProgress)
                        break;
        }
}

        /**
         * Looks for an item of aProduction with its dot at the start, treating position 1 as the
         * start for an epsilon production to match the constructor's skip. Matching uses the
         * production number alone, so one closure item per production collects all of its
         * lookaheads.
         */
        CLR1Configuration hasInitialItem(CProduction aProduction){
            int        siz, point = 0;

            if(aProduction.elementAt(0).isEpsilon()) point=1;
            siz = items.length;
            for (int i=0; i < siz; ++i){
                 if (itemAt(i).dotPos() == point)
                     if (aProduction.getProdNumber() == itemAt(i).getProduction().getProdNumber())
                     	return itemAt(i);
            }
            return null;
        }
public void addTransition(CTermNonTerm aSymbol, int aState, CTermNonTermList aBNF, int aPriority, int aAssoc){
    // The tables are allocated on first use, with one slot per grammar symbol; -1 marks a missing
    // transition.
    if (prehodi == null){
        prehodi = new int[aBNF.size()];
        prehodiPriority = new int[aBNF.size()];
        prehodiAssoc    = new int[aBNF.size()];
        for (int i=0; i < prehodi.length; ++i)
            prehodi[i] = -1;
    }
    prehodi[aSymbol.getLocalId()] = aState;
    prehodiPriority[aSymbol.getLocalId()] = aPriority;
    prehodiAssoc[aSymbol.getLocalId()] = aAssoc;
}
public int getTransition(int aSymbolId){
    // A state with no transitions reports -1 for every symbol, and 0 for both priority and
    // associativity.
    if (prehodi == null) return -1;
    else return prehodi[aSymbolId];
}
public int getTransitionPriority(int aSymbolId){
    if (prehodi == null) return 0;
    else return prehodiPriority[aSymbolId];
}
public int getTransitionAssoc(int aSymbolId){
    if (prehodi == null) return 0;
    else return prehodiAssoc[aSymbolId];
}
/**
 * A count above one means more than one completed item can reduce on this lookahead symbol.
 */
public int nrOfCompletedItems(int aSymbolId){
    int rezultat=0;
    for (int konf=0; konf < items.length; ++konf)
    	if (completedItem(konf, aSymbolId)) ++rezultat;
    return rezultat;
}
	public CLR1Configuration itemAt(int aIndex){
		return items[aIndex];
	}
public CLR1Configuration getCompletedItem(int aSymbolId){
    int konf=0;
    // Returns the first completed item, in item order, whose lookahead holds the symbol, or null
    // if there is none.
    do {
    	if (completedItem(konf, aSymbolId)) return itemAt(konf);
    	++konf;
    } while (konf < items.length);
    return null;
}
public boolean isFinal(){
    CLR1Configuration conf;
    for (int konf=0; konf < items.length; ++konf){
    	conf = itemAt(konf);
    	// The state is final when some item is completed for a production whose left side is the
    	// starting symbol.
    	if (conf.getProduction().size() == conf.dotPos()
             && conf.getProduction().getLeftSide().isStartingSymbol())
    		return true;
    }
    return false;
}
protected boolean completedItem(int aIndex, int aSymbolId){
   CLR1Configuration conf = itemAt(aIndex);

        if (conf.getProduction().size() == conf.dotPos()
            && conf.getLookahead().hasSymbol(aSymbolId) )
            return true;
        else return false;
}
	protected int getCode(){
		// The code is the kernel size plus each kernel item's code; for example, two items with
		// codes 40 and 57 give 2+40+57 = 99.
		if (code == -1){
			code = baseSize;
			for (int i=0; i < baseSize; ++i)
				code += itemAt(i).code();
		}
		return code;
	}
}
