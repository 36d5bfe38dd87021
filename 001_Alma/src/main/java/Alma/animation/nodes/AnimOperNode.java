/*
 * Builds an operator node over two operands with animation patterns; the operator is given as a
 * token or as a name, and the patterns are stored after COperNode is set up.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.COperNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimOperNode extends COperNode {



	public AnimOperNode(CAlmaNode aStmt1, CAlmaNode aStmt2, CToken op,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2, op);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimOperNode(CAlmaNode aStmt1, CAlmaNode aStmt2, String aName,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2, aName);
		super.setAps(Utilities.toArrayListAP(aps));
	}




}
