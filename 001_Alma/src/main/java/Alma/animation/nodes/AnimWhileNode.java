/*
 * Builds a while node from its two parts and attaches animation patterns after the base
 * constructor.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CWhileNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimWhileNode extends CWhileNode {

	public AnimWhileNode(CAlmaNode aStmt1, CAlmaNode aStmt2,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2);
		super.setAps(Utilities.toArrayListAP(aps));
	}



}
