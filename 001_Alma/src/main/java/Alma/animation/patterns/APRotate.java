/*
 * Sets an actor's angle and records the pattern's poses on it when animated; the angle is fixed at
 * construction or read from a named variable on each call.
 */
package Alma.animation.patterns;

import Alma.animation.Actor;

public class APRotate extends AnimationPattern {
 

    private int rotAngle;
    private boolean needEvaluation;
    private String vAngle;


    public APRotate(Actor obj, int[] poses, int rotAngle) {
		super(obj, poses);
		this.rotAngle = rotAngle;
		needEvaluation = false;
		setIsAggregator(false);
	}

    public APRotate(Actor obj, int[] poses, String angleVar) {
    	super(obj, poses);
    	vAngle = angleVar;
		needEvaluation = true;
		setIsAggregator(false);
	}


	public int getRotAngle() {
		return rotAngle;
	}

	public void setRotAngle(int rotAngle) {
		this.rotAngle = rotAngle;
	}

	@Override
	public void animate() {
        // The variable must hold an Integer; the value read overwrites rotAngle, so getRotAngle
        // then returns it.
        if (needEvaluation)
             rotAngle = ((Integer) getValue(vAngle)).intValue();
        Actor o = getObj();
        o.setAngle(rotAngle);
        o.setUsedPoses(getPoses());
	}


}
