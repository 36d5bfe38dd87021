/*
 * Builds a function node with animation patterns, passing name, return type, arguments and body to
 * CFuncNode before storing the patterns.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CFuncNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimFuncNode extends CFuncNode {


	public AnimFuncNode(CToken var, String returnT, CAlmaNode args,
			CAlmaNode stats, AnimationPattern[] aps) {
		super(var, returnT, args, stats);
		super.setAps(Utilities.toArrayListAP(aps));
	}


}
