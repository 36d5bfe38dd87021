package Alma;

import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTreeNode;

import java.util.Hashtable;

/**
 * The program tree an evaluator hands to the animation (its dast attribute): the root node,
 * whether arguments are passed by copy, and the kind ("array" or "struct") of each type name
 * the program's declarations use for an array or a struct.
 */
public class CRoot extends CSyntaxTree {
	private boolean isByCopy;
	private Hashtable tableTypes = new Hashtable();

	public CRoot(CAlmaNode aRoot, boolean aIsByCopy) {
		setRoot(aRoot);
		isByCopy = aIsByCopy;
		collectTypes(aRoot);
	}

	public boolean getIsByCopy() {
		return isByCopy;
	}

	public Hashtable getTableTypes() {
		return tableTypes;
	}

	/**
	 * A DECL whose first child is a tree of fields declares a struct type (as TAB.collectIdent
	 * reads it); one initialised with a list (LST) an array type.
	 */
	private void collectTypes(CTreeNode aNode) {
		if (aNode == null)
			return;
		if (aNode.getSymbol().getName().equals("DECL")) {
			String type = (String) aNode.getAttributes()[2];
			CTreeNode init = aNode.getNodeAt(1);
			if (!aNode.getNodeAt(0).getSymbol().isTerminal())
				tableTypes.put(type, "struct");
			else if (init.size() > 1 && init.getNodeAt(1) != null
					&& init.getNodeAt(1).getSymbol().getName().equals("LST"))
				tableTypes.put(type, "array");
		}
		for (int i = 0; i < aNode.size(); i++)
			collectTypes(aNode.getNodeAt(i));
	}
}
