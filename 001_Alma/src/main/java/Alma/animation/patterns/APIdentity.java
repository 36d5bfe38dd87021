/*
 * Only records this pattern's poses on the actor when animated, changing nothing else about it.
 */
package Alma.animation.patterns;

import Alma.animation.Actor;

public class APIdentity extends AnimationPattern {

	public APIdentity(Actor actor, int[] poses) {
		super(actor, poses);
		setIsAggregator(false);
	}

	@Override
	public void animate() {
		getObj().setUsedPoses(super.getPoses());
	}

}
