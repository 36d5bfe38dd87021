/*
 * Builds a write node for one expression and attaches animation patterns after CWriteNode's
 * constructor.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CWriteNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

public class AnimWriteNode extends CWriteNode {

	public AnimWriteNode(CAlmaNode aStmt1, AnimationPattern[] aps) {
		super(aStmt1);
		super.setAps(Utilities.toArrayListAP(aps));
	}





}
