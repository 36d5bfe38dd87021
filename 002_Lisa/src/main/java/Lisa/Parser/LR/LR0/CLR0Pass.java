package Lisa.Parser.LR.LR0;

import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;

import java.util.Vector;

/**
 * a node of the tree structure of goto(state, symbol): a production
 * with the position of the point, linked to the following nodes
 *
 */

public class CLR0Pass {

/**
 * Following nodes of the goto tree.
 */
public Vector next;
public CTermNonTerm symbol;
public CProduction production;
public int numOfState;
public int wherePoint;
public boolean end;
public boolean basic;

    /**
     * Compares production by reference plus dot position. Symbol, state and flags are ignored.
     */
    public boolean isEqual(CLR0Pass aPass){
    if(production==aPass.production&&wherePoint==aPass.wherePoint)
        return true;
    else return false;
    }
}
