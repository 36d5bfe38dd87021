/*
 * Models an LR(1) item as a production, a dot position and a lookahead. Items compare by
 * production identity, dot and lookahead contents, while code() gives a cheap number for hashing
 * states. nextLookahead computes the lookahead that a closure step hands to items of the
 * nonterminal after the dot, using hasEpsilon to decide whether the scan continues past each
 * symbol.
 */
package Lisa.Parser.LR.LR1;

import Lisa.Parser.CProduction;
import Lisa.Parser.CSet;
import Lisa.Parser.CTermNonTerm;

class CLR1Configuration{
  CProduction production;
  int   point;
  CLR1Lookahead    u;
  int baseCode = 0;
CLR1Configuration(CProduction aProd, int aPoint, CLR1Lookahead aU){
  production        = aProd;
  point                 = aPoint;
  u                 = aU;
  baseCode                 = aProd.hashCode();
  // An epsilon production starts with its dot already past the epsilon symbol, so that symbol is
  // never offered as the next one to read.
  if (aPoint == 0 && aProd.elementAt(0).isEpsilon()) point += 1;

}
CLR1Configuration(CLR1Configuration aOld){
  production =aOld.getProduction();
  point = aOld.dotPos();
  // The copy gets its own lookahead object through the copy constructor, so widening the copy's
  // lookahead does not touch the old item's lookahead object.
  u = new CLR1Lookahead(aOld.getLookahead());
  baseCode = aOld.baseCode;
}
	public boolean equals(CLR1Configuration aConf){
		if (production != aConf.production) return false;
		if (point != aConf.point) return false;
		if (!u.equals(aConf.u)) return false;
		return true;
	}
	protected int code(){
		// Equal production and dot always give equal codes, but different items can share a code,
		// so callers must still confirm matches with equals.
		return baseCode + point;
	}

public CProduction getProduction(){
 return production;
}

public int dotPos(){
  return point;
}

public CLR1Lookahead getLookahead(){
  return u;
}

public void advanceDot(){
        point++;
}

public CTermNonTerm dotPrecedesNonTerm(){
    if (point == production.size()) return null;
    CTermNonTerm nonTerm = production.elementAt(point);
    if (nonTerm.isTerminal()) return null;
    return nonTerm;
}

public boolean dotPrecedesSymbol(CTermNonTerm aSymbol){
    if (point == production.size()) return false;
    if (aSymbol.getLocalId() == production.elementAt(point).getLocalId()) return true;
    else return false;
}

public void consolidateLA(CLR1Lookahead aLA){
        u.consolidate(aLA);
}

public CLR1Lookahead nextLookahead(){
        CLR1Lookahead newLookahead = new CLR1Lookahead();
        CTermNonTerm  nextSymb;

        // Scans the symbols after the one behind the dot, adding each FIRST set and returning at
        // the first set without epsilon. For example, for A -> . B C d with C nullable, FIRST(C)
        // and FIRST(d) are added, and the method returns at d.
        for (int xPoint=point+1;(nextSymb = symbolAt(xPoint)) != null;++xPoint){
                newLookahead.addSet(nextSymb.getFirstSet());
                if (!hasEpsilon(nextSymb.getFirstSet()))
                        return newLookahead;
        }
        // This is reached only when every following symbol can derive epsilon, or none follow, so
        // the item's own lookahead is passed on.
        newLookahead.addSet(u.mnozica);
        return newLookahead;
}
CTermNonTerm symbolAt(int aIndex){
        if (aIndex >= production.size())
                return null;
		return production.elementAt(aIndex);
}
/**
 *      returns true if the set contains the terminal which corresponds to epsilon
 */

public boolean hasEpsilon(CSet aSet){
        for (int i = 0; i < aSet.cardinality(); ++i)
                if (((CTermNonTerm)aSet.elementAt(i)).isEpsilon())
                       return true;
        return false;
}

}
