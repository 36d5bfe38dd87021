package Lisa.Parser.LR.LALR;

import Lisa.Parser.CProduction;
import Lisa.Parser.CSet;

/**
 * A configuration is represented with the dotted rule (production+dot),
 * the basis tag (kernel yes/no) and the lookahead set
 */

public class CConfiguration{
public int dot;
public CProduction production;
public boolean basis;
public CSet LA;

public CConfiguration(CProduction aProd, int aDot, boolean aBasis){
   dot=aDot;
   production=aProd;
   basis=aBasis;
   LA = new CSet();
}

public String toString(){
  return production+","+dot+","+LA+"] "+basis;
}

/**
 * LA is not compared, so two configurations that differ only in lookahead are equal.
 * CLR0State.contains relies on this through Vector.contains.
 */
public boolean equals(Object aConfiguration){
  CConfiguration config = (CConfiguration) aConfiguration;

  if (production.equals(config.production)&&
      dot==config.dot&&
      basis==config.basis)
  return true;
  else return false;
}


/**
 * returns true if configuration is in the form S'-> .S
 *
 */
public boolean isInitial(String aHead){
    // The left side is matched by its string form against aHead.
    if(dot==0 && production.getLeftSide().toString().equals(aHead))
    return true;
    else return false;
}
/**
 * returns true if configuration is in the form x->a.
 *
 */
public boolean isCompleted(){
    // Completed when the dot has passed the last element.
    if(dot==production.size())
    return true;
    else return false;
}

}
