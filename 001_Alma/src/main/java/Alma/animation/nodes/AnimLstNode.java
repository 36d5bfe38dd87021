/*
 * Builds a list node from one or two elements, then attaches the animation patterns converted by
 * Utilities.toArrayListAP through setAps.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CLstNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimLstNode extends CLstNode {

	public AnimLstNode(CAlmaNode aStmt1, AnimationPattern[] aps) {
		super(aStmt1);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimLstNode(CAlmaNode aStmt1, CAlmaNode aStmt2,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2);
		super.setAps(Utilities.toArrayListAP(aps));
	}


}
