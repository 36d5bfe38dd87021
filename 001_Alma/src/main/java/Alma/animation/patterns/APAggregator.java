/*
 * Adds a clone of an actor to a shared actor list when animated, moves that clone to a fixed point
 * and optionally labels it. Each constructor keeps the shared list and builds an APMove for the
 * clone; a label pattern is built only when a label is given, with a variable lookup when one is
 * supplied. animate marks the clone aggregated, appends it, then runs the move and any label.
 */
package Alma.animation.patterns;

import Alma.animation.Actor;

import java.util.ArrayList;

public class APAggregator extends AnimationPattern {
 
	private ArrayList<Actor> aggregator = new ArrayList<Actor>();
	private ArrayList<Actor> listReference;
	private Actor actor;
	private AnimationPattern
	    apMOVE,
	    apLABEL;
		
	public APAggregator(ArrayList<Actor> objs, Actor obj, int[] poses,
			int x, int y) {
		super(obj, poses);
		// The move and label patterns act on this clone rather than on obj.
		actor = (Actor) obj.clone();
		listReference = objs;
		setIsAggregator(true);

		apMOVE = new APMove(actor, poses, x, y);
		apLABEL = null;
	}

	public APAggregator(ArrayList<Actor> objs, Actor obj, int[] poses,
			int x, int y, String label) {
		super(obj, poses);
		actor = (Actor) obj.clone();
		listReference = objs;
		setIsAggregator(true);
		
		apMOVE = new APMove(actor, poses, x, y);
		apLABEL = new APLabel(actor, poses, label);
	}
	
	public APAggregator(ArrayList<Actor> objs, Actor obj, int[] poses,
			int x, int y, String label, String variable) {

		super(obj, poses);
		actor = (Actor) obj.clone();
		listReference = objs;
		setIsAggregator(true);
		
		apMOVE = new APMove(actor, poses, x, y);
		apLABEL = new APLabel(actor, poses, label, variable);
	}

	public ArrayList<Actor> getAggregator() {
		return aggregator;
	}

	public void setAggregator(ArrayList<Actor> aggregator) {
		this.aggregator = aggregator;
	}

	@Override
	public void animate() {
		
        // The aggregator works on the shared list passed in at construction.
		aggregator = listReference;
		actor.setIsAggregated(true);
		// Calling animate again appends the same clone a second time; an APCleanAggregator built
		// on the same list empties it.
		aggregator.add(actor);
		apMOVE.animate();
		if (apLABEL != null)
		{
			// The label may read a variable, so it gets this pattern's table first; the move needs
			// none since its coordinates are fixed.
			apLABEL.setTab(getTab());
			((APLabel) apLABEL).animate();
		}
		listReference = aggregator;
	}


}
