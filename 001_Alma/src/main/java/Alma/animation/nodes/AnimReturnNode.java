/*
 * Builds a return node with animation patterns; the no-expression constructor covers a bare
 * return, the other passes an expression to CReturnNode.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CReturnNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimReturnNode extends CReturnNode {



	public AnimReturnNode(AnimationPattern[] aps) {
		super();
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimReturnNode(CAlmaNode expr, AnimationPattern[] aps) {
		super(expr);
		super.setAps(Utilities.toArrayListAP(aps));
	}




}
