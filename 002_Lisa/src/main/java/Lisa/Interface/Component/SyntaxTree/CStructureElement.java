package Lisa.Interface.Component.SyntaxTree;

import Lisa.Parser.CTreeNode;

import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Structure view of a syntax tree shown in a CSyntaxTreeFrame: the tree of its symbols
 * (terminals with their token). A node selected in the frame is selected here too.
 */
public class CStructureElement extends JTree implements TreeNodeSelectionListener {
	/** serial number of a CTreeNode -> its node here */
	private Hashtable nodes = new Hashtable();

	public CStructureElement(CTreeNode aRoot, CSyntaxTreeFrame aFrame) {
		setModel(new DefaultTreeModel(convert(aRoot)));
	}

	private DefaultMutableTreeNode convert(CTreeNode aNode) {
		String name = aNode.getSymbol() == null ? "?" : aNode.getSymbol().getName().replace('$', '.');
		if (aNode.getToken() != null)
			name += " '" + aNode.getToken().value() + "'";
		DefaultMutableTreeNode t = new DefaultMutableTreeNode(name);
		nodes.put(Integer.valueOf(aNode.getSerialNumber()), t);
		for (int i = 0; i < aNode.size(); i++)
			if (aNode.getNodeAt(i) != null)
				t.add(convert(aNode.getNodeAt(i)));
		return t;
	}

	/** Selects and shows the node whose serial number is the selected CWNode's. */
	public void nodeSelected(TreeNodeSelectionEvent e) {
		DefaultMutableTreeNode t = (DefaultMutableTreeNode) nodes.get(Integer.valueOf(e.getNode().serialNumber));
		if (t != null) {
			TreePath path = new TreePath(t.getPath());
			setSelectionPath(path);
			scrollPathToVisible(path);
		}
	}
}
