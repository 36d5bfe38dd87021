/*
 * Builds a constant node with animation patterns; the constant comes from a token, a plain value
 * or a token with a type, and each constructor stores the patterns after CConstNode's constructor
 * runs.
 */
package Alma.animation.nodes;

import Alma.CConstNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimConstNode extends CConstNode  {

	public AnimConstNode(CToken constant, AnimationPattern[] aps) {
		super(constant);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimConstNode(Object value, AnimationPattern[] aps) {
		super(value);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimConstNode(CToken constant, String type, AnimationPattern[] aps) {
		super(constant, type);
		super.setAps(Utilities.toArrayListAP(aps));
	}


}
