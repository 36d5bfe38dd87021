/*
 * Sets an actor's label when animated, marks it labeled and records the poses. The text is either
 * the fixed label or the label followed by a variable's current value from the pattern's table.
 * The constructor taking labelVar turns evaluation on, so setTab must be called before animate.
 * The built text stays in labelF for later reading.
 */
package Alma.animation.patterns;

import Alma.animation.Actor;

public class APLabel extends AnimationPattern {

	private String label;
	private String labelF;
	private boolean needEvaluation;
	private String labelVar;



	public APLabel(Actor obj, int[] poses, String labelText) {
		super(obj, poses);
		label = labelText;
		needEvaluation = false;
		setIsAggregator(false);
	}

	public APLabel(Actor obj, int[] poses, String label, String labelVar) {
		super(obj, poses);
		this.label = label;
		this.labelVar = labelVar;
		needEvaluation = true;
		setIsAggregator(false);
	}


	public String getLabelF() {
		return labelF;
	}

	public void setLabelF(String labelF) {
		this.labelF = labelF;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabelVar() {
		return labelVar;
	}

	public void setLabelVar(String labelVar) {
		this.labelVar = labelVar;
	}

	public boolean isNeedEvaluation() {
		return needEvaluation;
	}

	public void setNeedEvaluation(boolean needEvaluation) {
		this.needEvaluation = needEvaluation;
	}

	@Override
	public void animate() {

        // Starting from label on each call keeps repeated calls from appending the value twice.
        labelF = label;
        if (needEvaluation) {
			Object v = getValue(labelVar);
			// A variable with no value leaves the fixed text; e.g. label "x = " and value 5 give
			// "x = 5".
			if (v != null)
				labelF += v.toString();
		}
        getObj().setLabel(labelF);
        getObj().setIsLabeled(true);
        getObj().setUsedPoses(super.getPoses());
	}

}
