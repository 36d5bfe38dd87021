/*
 * Builds a relational operator node with animation patterns attached.
 */
package Alma.animation.nodes;

import Alma.CAlmaNode;
import Alma.COperRelNode;
import Alma.animation.Utilities;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Scanner.CToken;

public class AnimOperRelNode extends COperRelNode{

	/**
	 * The four constructors differ only in arity and operator form: one operand or two, and the
	 * operator as a token or a name. Each passes its arguments to COperRelNode first, then stores
	 * the pattern array through setAps.
	 */
	public AnimOperRelNode(CAlmaNode aStmt1, CToken op,
			AnimationPattern[] aps) {
		super(aStmt1, op);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimOperRelNode(CAlmaNode aStmt1, String aName,
			AnimationPattern[] aps) {
		super(aStmt1, aName);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimOperRelNode(CAlmaNode aStmt1, CAlmaNode aStmt2, CToken op,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2, op);
		super.setAps(Utilities.toArrayListAP(aps));
	}

	public AnimOperRelNode(CAlmaNode aStmt1, CAlmaNode aStmt2, String aName,
			AnimationPattern[] aps) {
		super(aStmt1, aStmt2, aName);
		super.setAps(Utilities.toArrayListAP(aps));
	}




}
