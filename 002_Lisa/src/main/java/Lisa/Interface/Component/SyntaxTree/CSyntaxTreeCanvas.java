/*
 * Displays a syntax tree through a movable viewport and turns mouse presses into node actions. The
 * viewport geometry lives in the shared CSyntaxTreeSetup. setOffset and setSize store a pending
 * position and size. changedOffset reports whether that position differs from the last one
 * applied, and adjustOffset copies it into visibleX1 to visibleY2. A press is shifted by visibleX1
 * and visibleY1 into tree coordinates and hit-tested against the open part of the tree. It then
 * either toggles the node's closed flag or, when listeners are registered, is reported to them. In
 * both cases the canvas is marked dirty and repainted.
 */
package Lisa.Interface.Component.SyntaxTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
* CSyntaxTreeCanvas is an extension of CWalTreeCanvas, which allow a user
* to paint a syntax tree. It only displays the visible part of the whole
* syntax tree.
*/
public class CSyntaxTreeCanvas extends CWalTreeCanvas implements MouseListener
{
	private CWNode demoTree = null;

	private int sizeX;
	private int sizeY;

	private int offX;
	private int offY;

	private int offXold;
	private int offYold;

	private CWNode tmpNode = null;

	/**
	 * Holds TreeNodeSelectionListener objects. While it is non-empty, presses notify them instead
	 * of folding the node that was hit.
	 */
	private Vector treeNodeSelectionListeners;

	public CSyntaxTreeCanvas(int X, int Y, CSyntaxTreeNavigationCanvas stNav, TreeNodePainter aTreeNodePainter, CSyntaxTreeSetup s) {
		super(stNav, aTreeNodePainter, s);
		treeNodeSelectionListeners = new Vector();

		initOffset(X, Y);

		// The frame size goes into the shared setup, where the navigation canvas scales it to draw
		// its viewport rectangle.
		this.ssetup.frameWidth = X;
		this.ssetup.frameHeight = Y;

		demoTree = new CWNode("Empty", null, null, null, 100, 50, CSyntaxTreeSetup.defaultBorder, 0);
		setTree(demoTree);
		demoTree.calculateTreeDimension();

		System.out.println("picWidth="+this.ssetup.picWidth);
		System.out.println("picHeight="+this.ssetup.picHeight);

		addMouseListener(this);
	}

	public CSyntaxTreeCanvas(int X, int Y, CWNode tree, CSyntaxTreeNavigationCanvas stNav, TreeNodePainter aTreeNodePainter, CSyntaxTreeSetup s) {
		super(stNav, aTreeNodePainter, s);
		treeNodeSelectionListeners = new Vector();

		initOffset(X, Y);

		ssetup.frameWidth = X;
		ssetup.frameHeight = Y;

		demoTree = tree;
		setTree(demoTree);
		demoTree.calculateTreeDimension();

		System.out.println("picWidth="+ssetup.picWidth);
		System.out.println("picHeight="+ssetup.picHeight);

		addMouseListener(this);
	}

	public void addTreeNodeSelectionListener(TreeNodeSelectionListener l){
		treeNodeSelectionListeners.addElement(l);
	}

	public void removeTreeNodeSelectionListener(TreeNodeSelectionListener l){
		treeNodeSelectionListeners.removeElement(l);
	}

	public void fireTreeNodeSelectionEvent(CWNode node){
		TreeNodeSelectionEvent e=new TreeNodeSelectionEvent(node);
		for (int i=0;i<treeNodeSelectionListeners.size();i++){
			 ((TreeNodeSelectionListener)treeNodeSelectionListeners.elementAt(i)).nodeSelected(e);
		}
	}

	public void mousePressed(MouseEvent e) {
		CWNode whatNode=findNode(this.demoTree, this.ssetup.visibleX1 + e.getX(), this.ssetup.visibleY1 + e.getY());
		if (whatNode!=null){
			// With no listeners a press folds or unfolds the node, which changes which children
			// the next search can reach.
			if (treeNodeSelectionListeners.size()==0){
				whatNode.closed = !whatNode.closed;
			}
			else{
				this.fireTreeNodeSelectionEvent(whatNode);

			}
			setDirty(true);
			repaint();
		}
	}

	/**
	 * Keeps demoTree, which hit-testing searches, pointing at the same tree that is handed to the
	 * superclass.
	 */
	public void setTree(CWNode t) {
		super.setTree(t);
		demoTree = t;
	}

	public void mouseClicked(MouseEvent e){
	}

		public void mouseEntered(MouseEvent e) {
	}

		public void mouseExited(MouseEvent e) {
	}

		public void mouseReleased(MouseEvent e) {
	}


	/**
	 * Clears tmpNode first so that a press outside every node returns null.
	 */
	private CWNode findNode(CWNode t, int X, int Y) {
		tmpNode=null;
		findNodeNow(t, X, Y);
		return tmpNode;
	}

	private void findNodeNow(CWNode t, int X, int Y) {
		if (t!=null) {
			// Bounds are inclusive on every edge, so a node at x 10 with width 40 matches X from
			// 10 to 50. The first match in preorder wins: a node before its children, and children
			// before later siblings. Children of closed nodes are never searched.
			if (t.pos.x <= X && t.pos.x + t.width >= X && t.pos.y <= Y && t.pos.y + t.height >= Y)
				tmpNode=t;
			if (tmpNode==null && !t.closed) findNodeNow(t.child, X, Y);
			if (tmpNode==null)findNodeNow(t.sibling, X, Y);
		}
	}

	public void setSize(int x, int y) {
		this.sizeX = x;
		this.sizeY = y;
	}

	public void setOffset(int x, int y) {
		this.offX = x;
		this.offY = y;
	}

	/**
	 * Reports a change while the pending offset differs from the one adjustOffset last applied.
	 */
	public boolean changedOffset() {
		if (offXold==offX && offYold==offY)
			return false;
		return true;
	}

	public void adjustOffset() {
		ssetup.visibleX1 = offX;
		ssetup.visibleY1 = offY;
		// The visible range is inclusive, so offX 0 with sizeX 840 gives visibleX1 0 and visibleX2
		// 839.
		ssetup.visibleX2 = offX + sizeX - 1;
		ssetup.visibleY2 = offY + sizeY - 1;

		offXold = offX;
		offYold = offY;
	}

	public void initOffset(int X, int Y) {
		this.sizeX = X;
		this.sizeY = Y;
		offX = 0;
		offY = 0;
		// Old offsets of -1 make changedOffset report a change until adjustOffset first runs.
		offXold = -1;
		offYold = -1;
		ssetup.visibleX1 = offX;
		ssetup.visibleY1 = offY;
		ssetup.visibleX2 = offX + sizeX - 1;
		ssetup.visibleY2 = offY + sizeY - 1;
	}

	public void setDirty(boolean flag) {
		super.setDirty(flag);
	}

	public void disposeImage() {
		super.disposeImage();
		setDirty(true);
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		super.paint(g);
	}
}
