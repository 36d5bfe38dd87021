/*
 * Builds a read node with animation patterns, taking either a token or another node as the target,
 * and stores the patterns after CReadNode's constructor.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CReadNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimReadNode extends CReadNode {

	public AnimReadNode(CToken var, AnimationPattern[] aps) {
		super(var);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimReadNode(CAlmaNode aStmt1, AnimationPattern[] aps) {
		super(aStmt1);
		super.setAps(Utilities.toArrayListAP(aps));
	}




}
