/*
 * Holds all LR(1) states in creation order. addState numbers states from 0, so a state's id equals
 * its index. existsStateBase finds a state with an equal kernel by checking the cheap code before
 * equalBase. getNextUnvisited returns the first unvisited index, or -1 when none remain.
 */
package Lisa.Parser.LR.LR1;

import java.util.Vector;

	class CLR1States{
	Vector states;
	int		maxID=-1;

	CLR1States(){
		states = new Vector();
	}

	public int addState(CLR1State aState){
		states.addElement(aState);
		aState.setID(++maxID);
		return maxID;
	}
	public int existsStateBase(CLR1State aState){
		int m = states.size();

		for (int i=0; i < m; ++i)
			if ( (getState(i).getCode() == aState.getCode() ) &&
                 (aState.equalBase(getState(i))))
				return i;

		return -1;
	}
	public int getNextUnvisited(){
		int m = states.size();
		for (int i=0; i < m; ++i)
			if (!getState(i).getVisited())
				return i;
		return -1;
	}
	public void markVisited(int aID){
		getState(aID).setVisited();
	}
	public CLR1State getState(int aIndex){
		return (CLR1State) states.elementAt(aIndex);
	}
	public int size(){
	  return states.size();
	}

 }
