/*
 * Keeps an ordered history of Table snapshots with a cursor, so a viewer can move back and forward
 * through recorded steps. addStep appends without moving the cursor, which callers set through
 * setPosition.
 */
package Alma;

import java.util.ArrayList;

public class Steps {
  private ArrayList steps=new ArrayList();
  private int position=0;//posicion en el arraylist
  public Steps()
  {
  }

  public void addStep(Table step){
    steps.add(step);
  }

  public Table getLast(){
    Table res=null;
    if (steps.size()>0){
        res=(Table)steps.get(steps.size()-1);
    }
    return res;
  }

  public Table getPenultimate(){
    Table res = null;
    if (steps.size()>1){
        res=(Table)steps.get(steps.size()-2);
    }
    return res;
  }

  /**
   * Moves back one place unless already at 0, then returns that entry. With no steps, it returns a
   * new empty Table.
   */
  public Table getBackStep(){
      Table tmp=new Table();
      if(steps!=null && steps.size()>0 && position>=0){
         if(position!=0) this.position--;
         tmp=(Table)steps.get(position);
      }
      return tmp;
    }

   public Table getForwardStep(){
     Table tmp=new Table();
     if(steps!=null && position>=0 && position<(steps.size()-1)){
        this.position++;
        tmp=(Table)steps.get(position);
     }
     return tmp;
   }

   public ArrayList getSteps(){
       return steps;
   }

   public int getPosition(){
       return position;
   }

   public void setPosition(int position){
       this.position=position;
   }
}
