/*
 * Wraps a rows-by-columns grid of LR table cells, creating every cell up front so each setter and
 * getter can forward straight to the cell at the given row and column.
 */
package Lisa.Parser.LR.LR1;

public class CLR1Table {
    
    public CLR1Tabentry[][] tabela;
    
    public int rows;
    
    public int columns;
    
    /**
     * The sizes are stored as given and never updated; a negative size makes the allocation throw
     * NegativeArraySizeException, and zero gives an empty table.
     */
    public CLR1Table(int aRows,int aCols) {
        rows=aRows;
        columns=aCols;
        tabela=new CLR1Tabentry[aRows][aCols];
        int i,j;
        for(i=0;i<aRows;i++) {
            for(j=0;j<aCols;j++) {
                tabela[i][j]=new CLR1Tabentry();
            }
        }
    }
    public void setGoto(int aRow,int aCol,int aState) {
        tabela[aRow][aCol].setGoto(aState);
    }
    public void setAccept(int aRow,int aCol) {
        tabela[aRow][aCol].setAccept();
    }
    public void setShift(int aRow,int aCol,int aState) {
        tabela[aRow][aCol].setShift(aState);
    }
    public void setReduce(int aRow,int aCol,int aProd) {
        tabela[aRow][aCol].setReduce(aProd);
    }
    public int operation(int aRow,int aCol) {
        return tabela[aRow][aCol].getOperation();
    }
    public Integer destination(int aRow,int aCol) {
        return tabela[aRow][aCol].getDestination();
    }
    public int getProductionNumber(int aRow,int aCol) {
        return tabela[aRow][aCol].getProductionNumber();
    }
}
