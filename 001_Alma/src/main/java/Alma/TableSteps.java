/*
 * Keeps Table snapshots with a cursor, position; addStep appends without moving it, and
 * getBackStep and getForwardStep move it one place and return the step reached.
 */
package Alma;

import java.util.ArrayList;

public class TableSteps {
    
    private ArrayList steps;
    private int position;
    
    public TableSteps () {
        steps = new ArrayList ();
        position = 0; 
    }
   
    public void addStep (Table step){
        steps.add (step);
    }
    
    public Table getLast (){
        return (Table) steps.get (steps.size()-1);
    }
    /**
     * At step 0 the cursor stays and step 0 is returned again; an empty list gives a new Table.
     */
    public Table getBackStep () {
        
        Table tmp = new Table ();
        
        if (steps != null && !steps.isEmpty() && position >= 0) {
            
            if (position != 0)
                position--;

            tmp = (Table) steps.get (position);
        }
        
        return tmp;
    }
    
     /**
      * On the last step the cursor stays and a new empty Table is returned.
      */
     public Table getForwardStep() {
        
        Table tmp = new Table ();
        
        if (steps != null && position>=0 && position< steps.size()-1){
            position ++;
            tmp = (Table ) steps.get (position);
        }
        return tmp;
    }

     public ArrayList getSteps() {
         return steps;
     }

     public int getPosition() {
         return position;
     }

     public void setPosition(int position) {
         this.position = position;
     }
}
