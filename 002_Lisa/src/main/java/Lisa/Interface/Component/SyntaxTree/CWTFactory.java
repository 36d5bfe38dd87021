package Lisa.Interface.Component.SyntaxTree;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Lays out a CWNode tree from left to right: children stand parent_dist right of their parent,
 * stacked as close as their subtrees' contours allow and centred on the parent. Paints the laid
 * out tree through a TreeNodePainter.
 */
public class CWTFactory {
	private TreeNodePainter painter;
	private CSyntaxTreeSetup ssetup;

	public CWTFactory(TreeNodePainter aPainter, CSyntaxTreeSetup aSetup) {
		painter = aPainter;
		ssetup = aSetup;
	}

	/**
	 * Sets pos of every node of the open part of the tree and the setup's picture size. The root
	 * stands at rootX, and as low as its subtree needs to keep a 10 pixel top border.
	 */
	public void layout(CWNode aRoot) {
		if (aRoot == null)
			return;
		aRoot.setSetup(ssetup);
		plan(aRoot);
		aRoot.pos.x = ssetup.rootX;
		aRoot.pos.y = 0;
		place(aRoot);
		aRoot.calculateTreeDimension();
		move(aRoot, ssetup.rootY - aRoot.pos.y);
		aRoot.calculateTreeDimension();
	}

	/** Sets offset (to the parent) of the children and the contour of t's subtree. */
	private void plan(CWNode t) {
		int b = t.border;
		t.contour = new CPolygon(-b, t.width + b, -b, t.height + b);
		if (t.closed || t.child == null)
			return;
		int x = t.width + ssetup.parent_dist;
		CPolygon children = null;
		CWNode last = null;
		for (CWNode c = t.child; c != null; c = c.sibling) {
			c.setSetup(ssetup);
			plan(c);
			CPolygon cc = c.contour.shift(x, 0);
			int y = children == null ? 0 : children.distance(cc);
			c.offset.x = x;
			c.offset.y = y;
			children = children == null ? cc : children.union(cc.shift(0, y));
			last = c;
		}
		// centre the parent on the middle of its first and last child
		int middle = (t.child.offset.y + t.child.height / 2 + last.offset.y + last.height / 2) / 2;
		int dy = t.height / 2 - middle;
		for (CWNode c = t.child; c != null; c = c.sibling)
			c.offset.y += dy;
		t.contour = t.contour.union(children.shift(0, dy));
	}

	private void place(CWNode t) {
		if (t.closed)
			return;
		for (CWNode c = t.child; c != null; c = c.sibling) {
			c.pos.x = t.pos.x + c.offset.x;
			c.pos.y = t.pos.y + c.offset.y;
			place(c);
		}
	}

	private void move(CWNode t, int dy) {
		for (; t != null; t = t.sibling) {
			t.pos.y += dy;
			if (!t.closed)
				move(t.child, dy);
		}
	}

	/**
	 * Paints every node of the open part of the tree, shifted by the setup's visible origin.
	 */
	public void paintFullTree(Graphics g, FontMetrics fm, CWNode aRoot) {
		for (CWNode t = aRoot; t != null; t = t.sibling) {
			painter.paintNode(g, fm, t, ssetup.visibleX1, ssetup.visibleY1);
			if (!t.closed)
				paintFullTree(g, fm, t.child);
		}
	}
}
