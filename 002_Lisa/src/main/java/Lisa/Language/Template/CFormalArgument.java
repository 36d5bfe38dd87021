/*
 * A named formal template argument whose value starts as null and is set by connect from the first
 * string of the list it receives.
 */
package Lisa.Language.Template;

import java.util.Vector;

public class CFormalArgument{
   String name;
   String value=null;

   CFormalArgument(String aName){
       name=aName;
   }

   public String getName(){
       return name;
   }
   public String getValue(){
       return value;
   }


   /**
    * An empty list leaves the previous value in place, which is null before the first successful
    * connect.
    */
   public void connect(Vector aArgs){

       if(aArgs.size()>0){
          value=(String)aArgs.elementAt(0);
       }
   }

}
