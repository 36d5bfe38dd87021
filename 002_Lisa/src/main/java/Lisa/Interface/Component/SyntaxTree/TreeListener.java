package Lisa.Interface.Component.SyntaxTree;

/**
 * Told when the tree shown by a CWalTreeCanvas changes (a new tree, a node opened or closed).
 */
public interface TreeListener {
	public void treeStateChanged();
}
