/*
 * Builds a statement-sequence node from one or two statements, then stores the animation patterns
 * through setAps after CStmtsNode is constructed.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CStmtsNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimStmtsNode extends CStmtsNode {

	public AnimStmtsNode(CAlmaNode aStmt1, AnimationPattern[] aps) {
		super(aStmt1);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimStmtsNode(CAlmaNode aStmt1, CAlmaNode aStmt2,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2);
		super.setAps(Utilities.toArrayListAP(aps));
	}

}
