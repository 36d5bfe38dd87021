/*
 * Holds the root of a parse tree and prints it depth first, each node before its children,
 * skipping null child slots.
 */
package Lisa.Parser;

public class CSyntaxTree {
	
	private CTreeNode root;
	
	public CSyntaxTree() {
		root = null;
	}
	
	public void print() {
		pomPrint(root);
	}
	
	private void pomPrint(CTreeNode node) {
		node.print();
		
		for (int i = 0; i < node.size(); i++)
			if (node.getNodeAt(i) != null)
				pomPrint(node.getNodeAt(i));
	}
	
	public CTreeNode getRoot() {
		return root;
	}

	public void setRoot(CTreeNode aRoot) {
		root = aRoot;
	}

}
