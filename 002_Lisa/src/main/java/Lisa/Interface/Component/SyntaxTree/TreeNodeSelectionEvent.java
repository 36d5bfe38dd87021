package Lisa.Interface.Component.SyntaxTree;

/**
 * The node selected in a syntax tree canvas.
 */
public class TreeNodeSelectionEvent {
	private CWNode node;

	public TreeNodeSelectionEvent(CWNode aNode) {
		node = aNode;
	}

	public CWNode getNode() {
		return node;
	}
}
