/*
 * Builds a call node with animation patterns attached; the callee can be a string or a token, and
 * the pattern array is stored after the base node is set up.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CCallNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimCallNode extends CCallNode {
 

	public AnimCallNode(String var, CAlmaNode args,
			AnimationPattern[] aps) {
		super(var, args);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimCallNode(CToken var, CAlmaNode args,
			AnimationPattern[] aps) {
		super(var, args);
		super.setAps(Utilities.toArrayListAP(aps));
	}


}
