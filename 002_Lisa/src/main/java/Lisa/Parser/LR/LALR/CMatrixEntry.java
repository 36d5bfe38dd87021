/*
 * Packs a (state, parse symbol) cell into one integer so entries can serve as hash keys; hashCode
 * and equals both use only that integer.
 */
package Lisa.Parser.LR.LALR;

public class CMatrixEntry{
	public int stateNumber;
	public int parseSymbolNumber;
   public int generatedHashCode;

	public CMatrixEntry(int aStateNumber, int aParseSymbolNumber, int aMaxStates){
        stateNumber            =  aStateNumber;
        parseSymbolNumber      =  aParseSymbolNumber;
        // Each symbol gets a block of aMaxStates+1 slots, so distinct pairs with states up to
        // aMaxStates give distinct codes; with aMaxStates 10, state 3 and symbol 2 give 2*11+3 =
        // 25.
        generatedHashCode      =  aParseSymbolNumber*(aMaxStates+1)+aStateNumber;
    }

public int hashCode(){
    return generatedHashCode;
}

public boolean equals(Object aObj){
    if (generatedHashCode==((CMatrixEntry)aObj).generatedHashCode) return true;
    else return false;
}

public String toString(){
  return ""+generatedHashCode;
}

};
