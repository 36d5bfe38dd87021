package Alma;

import Lisa.Parser.CTreeNode;

import java.awt.Point;
import java.util.ArrayList;

/**
 * One animation snapshot: the identifier list, the before and next automaton states, a row, a
 * position, the current node and the graph root.
 */
public class Table{
    /** Avem o lista continand toti identificatorii in momentul de fata */
    private ArrayList table;
    /** Starea lui before din automatal finit */
    private int stateBefore;
    /** stara next din automatal finit */
    private int stateNext;
    /** nodul curent traversat */
    private CTreeNode node;
    /** toti identificatorii aparuti pana acum */
    private CParentNode all;
    /** pozitia */
    Point position;
    /** retinem rowul corespnzator acelei listi */
    private int row;
    /** retinem valoarea pentru tabela etalon */
    private ArrayList arrayValues;
    
    public Table(){
        table = new ArrayList();
        stateBefore = 0;
        stateNext = 0;
        position = new Point();
        // A row of -1 means no row is set.
        row = - 1;
        node = null;
        all = null;
        arrayValues = new ArrayList();
    }
    
    /**
     * The list is copied shallowly, while the point, node and graph root are kept by reference.
     * arrayValues stays null with this constructor.
     */
    public Table(ArrayList table, int b, int n, int r, Point p, CTreeNode node, CParentNode all){
        this.table = (ArrayList)table.clone();
        this.stateBefore = b;
        this.stateNext = n;
        this.row = r;
        this.position = p;
        this.node = node;
        this.all = all;
    }
    
    /**
     * Returns the internal list, whereas setTable stores a copy.
     */
    public ArrayList getTable(){
        return this.table;
    }
    
    public int getBefore(){
        return this.stateBefore;
    }
    
    public int getNext(){
        return this.stateNext;
    }
    
    public int getRow(){
        return this.row;
    }
    
    public CTreeNode getNode(){
        return this.node;
    }
    
    public CParentNode getAll(){
        return this.all;
    }
    
    public Point getPosition(){
        return this.position;
    }
    
    public String toString(){
        // Shows null when node is null, which is the default from the no-argument constructor.
        return this.table.toString() + " ROW: " + row + " NODE: " + node + " " + stateBefore + " " + stateNext;
    }
    
    
    public ArrayList getArrayValues(){
        return this.arrayValues;
    }
    
    public void setTable(ArrayList table){
        this.table = (ArrayList)table.clone();
    }
    
    public void setBefore(int before){
        this.stateBefore = before;
    }
    
    public void setNext(int next){
        this.stateNext = next;
    }
    
    public void setNode(CTreeNode node){
        this.node = node;
    }
    
    public void setAll(CParentNode all){
        this.all = all;
    }
    
    /**
     * The copy is shallow, so the elements are shared with values.
     */
    public void setArrayValues(ArrayList values){
        this.arrayValues = (ArrayList)values.clone();
    }
}
