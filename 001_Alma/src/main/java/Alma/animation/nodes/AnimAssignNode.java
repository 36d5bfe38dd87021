/*
 * Builds an assignment node that also carries animation patterns: each constructor hands its
 * target and value to CAssignNode, then stores the pattern array through Utilities.toArrayListAP.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CAssignNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimAssignNode extends CAssignNode {
 
	public AnimAssignNode(CToken var, CAlmaNode aStmt2,
			AnimationPattern[] aps) {
		super(var, aStmt2);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimAssignNode(CAlmaNode var, CAlmaNode aStmt2,
			AnimationPattern[] aps) {
		super(var, aStmt2);
		super.setAps(Utilities.toArrayListAP(aps));
	}


}
