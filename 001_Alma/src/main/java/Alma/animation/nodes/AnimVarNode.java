/*
 * Builds a variable node with animation patterns; the variable token comes alone, with an index or
 * field node, or with a type name, and each form stores the patterns after CVarNode's constructor.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.CVarNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimVarNode extends CVarNode {

	public AnimVarNode(CToken var, CAlmaNode IndexOrField,
			AnimationPattern[] aps) {
		super(var, IndexOrField);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimVarNode(CToken var, String type, AnimationPattern[] aps) {
		super(var, type);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimVarNode(CToken var, AnimationPattern[] aps) {
		super(var);
		super.setAps(Utilities.toArrayListAP(aps));
	}

}
