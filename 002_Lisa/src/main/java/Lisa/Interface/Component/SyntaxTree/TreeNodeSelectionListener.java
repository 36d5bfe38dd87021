package Lisa.Interface.Component.SyntaxTree;

/**
 * Told when the user selects a node of a syntax tree canvas.
 */
public interface TreeNodeSelectionListener {
	public void nodeSelected(TreeNodeSelectionEvent e);
}
