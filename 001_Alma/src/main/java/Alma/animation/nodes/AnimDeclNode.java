/*
 * Builds a declaration node with animation patterns, passing name, type, structure and initial
 * assignment to CDeclNode before storing the patterns.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CDeclNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimDeclNode extends CDeclNode {

	public AnimDeclNode(CToken var, String typeVar, CAlmaNode structTree,
			CAlmaNode assign, AnimationPattern[] aps) {
		super(var, typeVar, structTree, assign);
		super.setAps(Utilities.toArrayListAP(aps));
	}


}
