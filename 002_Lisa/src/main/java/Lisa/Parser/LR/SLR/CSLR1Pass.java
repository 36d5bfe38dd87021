/*
 * Bundles a production, a point position, a symbol, a state number, a vector and two flags;
 * isEqual matches two instances by the same production object and point position only.
 */
package Lisa.Parser.LR.SLR;

import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;

import java.util.Vector;

public class CSLR1Pass {
    
    public Vector next;
    
    public CTermNonTerm symbol;
    
    public CProduction production;
    
    public int numOfState;
    
    public int wherePoint;
    
    public boolean end;
    
    public boolean basic;
    public boolean isEqual(CSLR1Pass aPass) {
        if ((production==aPass.production)&&(wherePoint==aPass.wherePoint)) return true;
        else return false;
    }
    
}
