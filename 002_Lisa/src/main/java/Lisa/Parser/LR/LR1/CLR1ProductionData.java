/*
 * Stores per-production facts indexed by production number: left-side id, epsilon flag, length,
 * priority and associativity. The constructor fills every slot with a fresh record, so any index
 * below aSize can be read or set at once. Fields that were never set read as 0 or false.
 */
package Lisa.Parser.LR.LR1;

public class CLR1ProductionData{

	public class CProductionData{
		public int leftSideID;
		public boolean isEpsilon;
		public int size;
		public int priority;
		public int assoc;
	}

	public CProductionData[] productions;
	
	public CLR1ProductionData(int aSize){
		productions = new CProductionData[aSize];
		for (int i=0; i < aSize; ++i)
			productions[i] = new CProductionData();
	}
	public int getSize(int aIndex){
		return productions[aIndex].size;
	}
	public int getLeftSide(int aIndex){
		return productions[aIndex].leftSideID;
	}
	public int getPriority(int aIndex){
		return productions[aIndex].priority;
	}
	public int getAssoc(int aIndex){
		return productions[aIndex].assoc;
	}
	public boolean isEpsilon(int aIndex){
		return productions[aIndex].isEpsilon;
	}
	public void setPriority(int aIndex, int aPriority){
		productions[aIndex].priority = aPriority;
	}
	public void setAssoc(int aIndex, int aAssoc){
		productions[aIndex].assoc = aAssoc;
	}
	public void setSize(int aIndex, int aSize){
		productions[aIndex].size = aSize;
	}
	public void setLeftSide(int aIndex, int aLeftSideID){
		productions[aIndex].leftSideID = aLeftSideID;
	}
	public void setIsEpsilon(int aIndex, boolean aIsEpsilon){
		productions[aIndex].isEpsilon = aIsEpsilon;
	}
}
