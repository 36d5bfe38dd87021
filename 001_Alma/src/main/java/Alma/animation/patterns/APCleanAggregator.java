/*
 * Empties a shared actor list when animated; it has no actor or poses of its own, so both are
 * passed to the base as null.
 */
package Alma.animation.patterns;

import Alma.animation.Actor;

import java.util.ArrayList;

public class APCleanAggregator extends AnimationPattern {
 
	private ArrayList<Actor> listReference;

	public APCleanAggregator(ArrayList<Actor> listReference) {
		super(null, null);
		this.listReference = listReference;
	}

	@Override
	public void animate() {
		listReference.clear();
	}

}
