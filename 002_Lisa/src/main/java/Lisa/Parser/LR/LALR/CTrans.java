package Lisa.Parser.LR.LALR;

import Lisa.Parser.CTermNonTerm;

/**
 * a transition from state source to state destination on symbol
 *
 */

public class CTrans{
/**
 * States are referred to by number. symbol is also the key stored in CLR0State.Transitions.
 */
public int source;
public int destination;
public CTermNonTerm symbol;

public CTrans(int aSource, CTermNonTerm aSymbol, int aDest){
  source=aSource;
  destination=aDest;
  symbol=aSymbol;
}

public String toString(){
  return "("+source+","+symbol+","+destination+")";
}

}
