/*
 * Builds an if-else node from three parts and attaches animation patterns once the base node is
 * constructed.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CIfElseNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimIfElseNode extends CIfElseNode {

	public AnimIfElseNode(CAlmaNode aStmt1, CAlmaNode aStmt2,
			CAlmaNode aStmt3, AnimationPattern[] aps) {
		super(aStmt1, aStmt2, aStmt3);
		super.setAps(Utilities.toArrayListAP(aps));
	}



}
