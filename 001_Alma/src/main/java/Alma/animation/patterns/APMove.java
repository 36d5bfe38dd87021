/*
 * Places an actor at a point and records the pattern's poses on it when animated. The point is
 * either fixed at construction or read from two named variables in the table on each animate.
 */
package Alma.animation.patterns;

import Alma.animation.Actor;

import java.awt.Point;

public class APMove extends AnimationPattern {

    private Point coord;
	private boolean needEvaluation;
    private String vx;
	private String vy;
	
	
	public APMove(Actor obj, int[] poses, int x, int y) {
		super(obj, poses);
		coord = new Point(x, y);
		needEvaluation = false;
		setIsAggregator(false);
	}

	public APMove(Actor obj, int[] poses, String Xvar, String Yvar) {
		super(obj, poses);
		needEvaluation = true;
		vx = Xvar;
		vy = Yvar;
		setIsAggregator(false);
	}
	


	public Point getCoord() {
		return coord;
	}

	public void setCoord(Point coord) {
		this.coord = coord;
	}

	@Override
	public void animate() {
		if (needEvaluation) {
			// Both variables must hold Integer values; coord is replaced, so getCoord then returns
			// the last evaluated point.
			coord = new Point( ((Integer) getValue(vx)).intValue(),
					((Integer) getValue(vy)).intValue());
		}
		getObj().setX(coord.x);
		getObj().setY(coord.y);
		getObj().setUsedPoses(getPoses());
	}

}
