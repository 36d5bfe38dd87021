/*
 * Represents one LR table cell: an operation code, an optional destination state boxed as Integer,
 * and a production number. A new cell starts as error, with no destination and production -1.
 */
package Lisa.Parser.LR.LR1;

public class CLR1Tabentry {
    private static final int cOP_ERROR=-1; //Error state
    private static final int cOP_NONE=0;
    private static final int cOP_SHIFT=1;
    private static final int cOP_REDUCE=2;
    private static final int cOP_ACCEPT=3;
    public Integer nextState=null;
    public int operation=cOP_ERROR;
    public int productionNumber=-1;
    public CLR1Tabentry() {
    }
    /**
     * Only the destination changes here; the operation keeps its current code, so a fresh goto
     * cell still reads as error.
     */
    public void setGoto(int aState) {
        nextState=new Integer(aState);
    }
    public void setShift(int aState) {
        nextState=new Integer(aState);
        operation=cOP_SHIFT;
    }
    public void setAccept() {
        operation=cOP_ACCEPT;
    }
    public void setReduce(int aProd) {
        operation=cOP_REDUCE;
        productionNumber=aProd;
    }
    
    public Integer getDestination() {
        return nextState;
    }
    
    public int getOperation() {
        return operation;
    }
    
    public int getProductionNumber() {
        return productionNumber;
    }
    
}
