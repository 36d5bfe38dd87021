/*
 * Builds an if node from two parts and attaches animation patterns after the base constructor.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CIfNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimIfNode extends CIfNode {

	public AnimIfNode(CAlmaNode aStmt1, CAlmaNode aStmt2,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2);
		super.setAps(Utilities.toArrayListAP(aps));
	}



}
