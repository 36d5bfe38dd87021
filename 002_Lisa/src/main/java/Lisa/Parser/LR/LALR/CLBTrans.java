/*
 * Pairs a source state number with a production and a production number, which the constructor
 * sets to 0; toString prints all three.
 */
package Lisa.Parser.LR.LALR;

import Lisa.Parser.CProduction;

public class CLBTrans{
public int source;
public CProduction production;
public int prodNum;

public CLBTrans(int aSource, CProduction aProd){
  source=aSource;
  production=aProd;
  prodNum=0;
}

public String toString(){
  return "("+source+","+production+","+prodNum+")";
}

}
