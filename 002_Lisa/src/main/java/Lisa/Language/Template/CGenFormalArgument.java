/*
 * Formal argument whose value is assigned directly through setValue instead of being taken from a
 * call's argument list.
 */
package Lisa.Language.Template;

class CGenFormalArgument extends CFormalArgument{

    CGenFormalArgument(String aName){
     super(aName);
    }

   public String getValue(){
       return value;
   }

   public void setValue(String aValue){
     value=aValue;
   }
}
