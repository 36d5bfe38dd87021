/*
 * Records a production's length and the id of its left-hand side.
 */
package Lisa.Parser.LR.LALR;

public class CProductionInfo{

 public int prodSize;
 public int leftSideId;

 public CProductionInfo(int aSize, int aLeftSideId){
  prodSize=aSize;
  leftSideId=aLeftSideId;
 }

};
