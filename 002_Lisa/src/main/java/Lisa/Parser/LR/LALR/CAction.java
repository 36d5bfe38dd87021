/*
 * Holds one parse-table action as shift, reduce and accept flags plus a number. The one-argument
 * constructor builds a reduce action, and an action with no flag set prints as error.
 */
package Lisa.Parser.LR.LALR;

public class CAction{
	public boolean shift;
	public boolean reduce;
	public boolean accept;
	public int Number;

	public CAction(boolean aShift, boolean aAccept, int aNumber){
	  shift=aShift;
	  accept=aAccept;
	  reduce=false;
	  Number= aNumber;
	}

	public CAction(boolean aShift, boolean aAccept, boolean aReduce, int aNumber){
	  shift=aShift;
	  accept=aAccept;
	  reduce=aReduce;
	  Number= aNumber;
	}

	public CAction(int aNumber){
	  reduce=true;
	  Number=aNumber;
	  shift=false;
	  accept=false;
	}

	public String toString(){
	   // Flags are tested in the order shift, reduce, accept, so an action built with more than
	   // one flag set prints as the first true one.
	   if (shift) return "shift "+Number;
	   if (reduce) return "reduce "+Number;
	   if (accept) return "accept";
	   return "error";
	}

}
