package Lisa.Language.Template;

import java.util.Vector;

class CFormalArguments extends Vector{

  /**
   * Arguments below this index take caller values, so markNotGenerated must follow adding them.
   * Otherwise connect accepts only zero groups.
   */
  int notGenerated=0;
  /**
   * This is shared by all instances, so successive connects hand out GEN_0, GEN_1 and so on.
   */
  static int generated=0;

  public CFormalArguments(){

  }

  public void markNotGenerated(){
     notGenerated=size();
  }

  public void add(CFormalArgument aArg){
     addElement(aArg);
  }

  public CFormalArgument find(String aName){
      for(int i=0;i<size();i++){
          if(((CFormalArgument)elementAt(i)).getName().equals(aName)){
              return (CFormalArgument)elementAt(i);
          }
      }
      return null;
  }

  /**Returns true if values can be connected to the arguments. This means that number of
   * argument values is the same as number of arguments. */
  public boolean connect(Vector aArgs){


      if(notGenerated==aArgs.size()){


          for(int i=0;i<notGenerated;i++){
              ((CFormalArgument)elementAt(i)).connect((Vector)aArgs.elementAt(i));
          }

          // Every element from notGenerated on must be a CGenFormalArgument, or the cast throws.
          for(int i=notGenerated;i<size();i++){
              ((CGenFormalArgument)elementAt(i)).setValue("GEN_"+generated++);
          }
          return true;
      }else{
          return false;
      }
  }

}
