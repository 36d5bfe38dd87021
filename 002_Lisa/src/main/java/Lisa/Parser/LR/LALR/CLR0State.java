package Lisa.Parser.LR.LALR;

import Lisa.Parser.CProduction;
import Lisa.Parser.CSet;
import Lisa.Parser.CTermNonTerm;

import java.util.Hashtable;
import java.util.Vector;

public class CLR0State {
   public String head;

   public Vector configurations;
   /**
    * Array form of configurations. isReduce reads only this, so it must be filled first.
    */
   public CConfiguration[] configurations2;
   /**
    * Maps each transition symbol to its destination as an Integer. A second transition on the same
    * symbol replaces the destination here, but both stay in the vectors.
    */
   public Hashtable Transitions;

   public Vector nonTermTrans;
   public Vector TermTrans;
   public CTrans[] nonTermTrans2;
   public CTrans[] TermTrans2;

// terminals with a transition out of this state
public CSet Read;
public CSet FOLLOW;

// marks whether Read has already been computed
public boolean computedRead;
public boolean computedFollow;

// variable that marks if the state contains a reduce/reduce or shift/reduce conflict
public boolean inadequate;

// marks if the state is reduce
public boolean reduce;

public CTermNonTerm expectedTermNonTerm;
public CTermNonTerm recoveryTerm;
public CTermNonTerm shiftExpecting;

/**
 * The first basisSize configurations are the kernel. addConf does not increase it.
 */
public int basisSize;

public CLR0State(){
}

/**
 * constructor for
 * @param aHead the state identifier given by a nonterminal
 * @param aConf the first configuration with the non terminal to the left side
 */
public CLR0State(String aHead,CConfiguration aConf){
  head=aHead;
  configurations=new Vector();
  configurations.addElement(aConf);
  nonTermTrans=new Vector();
  TermTrans=new Vector();
  Transitions=new Hashtable();
  Read=new CSet();
  FOLLOW=new CSet();
  computedRead=false;
  computedFollow=false;
  basisSize=1;
  inadequate=false;
  reduce=false;

  // A completed configuration expects nothing, so expectedTermNonTerm and recoveryTerm stay null.
  if (!aConf.isCompleted()){
      expectedTermNonTerm=aConf.production.elementAt(aConf.dot);
      if (expectedTermNonTerm.isTerminal()) {
        recoveryTerm=expectedTermNonTerm;
      }
      else{
          // if there are many production find THE shortest one
          if (expectedTermNonTerm.getProdCount()>1){
            // Index 0 is the starting candidate. A later production replaces it if strictly
            // shorter or if it starts with epsilon, so the last epsilon production wins.
            int shortest=0;
            CProduction prod=expectedTermNonTerm.productionAt(0);
            for (int i=0;i<expectedTermNonTerm.getProdCount();i++)
              if (expectedTermNonTerm.productionAt(i).size()<prod.size()||
              expectedTermNonTerm.productionAt(i).elementAt(0).isEpsilon()){
                  shortest=i;
                  prod=expectedTermNonTerm.productionAt(i);
              }
          CSet set=prod.getFirstSet();
          // Recovery uses the first element of the chosen production's FIRST set.
          recoveryTerm=(CTermNonTerm)set.elementAt(0);
          }
          // get the only one production
          else{
          CSet set=expectedTermNonTerm.getFirstSet();
          recoveryTerm=(CTermNonTerm)set.elementAt(0);
          }
      }
    }
}

public void addConf(CConfiguration aConf){
 configurations.addElement(aConf);
}

public void addNonTermTrans(CTrans aTrans){
 nonTermTrans.addElement(aTrans);
 Transitions.put(aTrans.symbol,new Integer(aTrans.destination));
}

public void addTermTrans(CTrans aTrans){
 TermTrans.addElement(aTrans);
 Transitions.put(aTrans.symbol,new Integer(aTrans.destination));
 // Only terminal transitions feed Read.
 Read.addElement(aTrans.symbol);
}

public String toString(){
 String output=head+"\n";

 output+="basisSize = "+basisSize+"\n";

 output+="inadequate = "+inadequate+"\n";

 output+="isReduce = "+reduce+"\n";

 output+="Configurations\n";

 output+="Transitions\n";
 output+=Transitions+"\n";

 output+="Read\n"+Read+"\n";

 output+="FOLLOW\n"+FOLLOW+"\n";

 output+="expectedTermNonTerm : "+expectedTermNonTerm+"\n";
 output+="recoveryTerm : "+recoveryTerm+"\n";
 output+="shiftExpecting : "+shiftExpecting+"\n";

 return output;
}

public boolean contains(CLR0State aState){

  // Every configuration of aState is compared against this state's kernel size, so aState is
  // expected to hold only basis configurations.
  if (aState.configurations.size()!=basisSize) return false;
  for (int i=0;i<aState.configurations.size();i++){
    CConfiguration conf=(CConfiguration)aState.configurations.elementAt(i);
    if (!configurations.contains(conf))
    return false;
  }
  return true;
}

public boolean isReduce(){
  boolean ok=true;
  // An empty configurations2 gives true.
  for (int i=0;i<configurations2.length&&ok;i++){
    if (!configurations2[i].isCompleted()) ok=false;
  }
  return ok;
}


}
