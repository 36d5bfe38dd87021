/*
 * Base for steps that change an actor when animated. Each holds the target actor, an int array of
 * poses, a table for variable lookups and a flag marking aggregating patterns. Subclasses
 * implement animate and read variables through getValue.
 */
package Alma.animation.patterns;

import Alma.TAB;
import Alma.animation.Actor;

public abstract class AnimationPattern {


    private Actor obj;
    private TAB idstab;
    private int[] poses;
	private boolean isAggregator;

    public abstract void animate();

	public AnimationPattern(Actor obj, int[] poses) {
		this.obj = obj;
		this.poses = poses;
	}
	

	
    public Actor getObj() {
		return obj;
	}

	public TAB getTab() {
		return idstab;
	}

	public void setObj(Actor obj) {
		this.obj = obj;
	}

	public void setTab(TAB t) {
		idstab = t;
	}

	public int[] getPoses() {
		return poses;
	}

	public void setPoses(int[] poses) {
		this.poses = poses;
	}


	public boolean isIsAggregator() {
		return isAggregator;
	}

	public void setIsAggregator(boolean isAggregator) {
		this.isAggregator = isAggregator;
	}

    /**
     * Looks up var in the table set by setTab; setTab must be called first, since a null table
     * makes this throw.
     */
    public Object getValue(String var) {
    	Object value = null;
    	value = idstab.getTable(var);
		
		return value;
	}

}
