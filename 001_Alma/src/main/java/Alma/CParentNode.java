package Alma;

import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeSetup;
import Lisa.Parser.CTreeNode;

import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;

/**
 * Node of the tree that is shown and evaluated step by step, stored as first child and next
 * sibling (like CWNode). It wraps a CTreeNode label and keeps the evaluation state, the value,
 * the graph vertex and the layout position of that node.
 */
public class CParentNode implements Cloneable {
	private static final int WIDTH = 110;
	private static final int HEIGHT = 40;

	private CTreeNode label;
	private CParentNode parent;
	private CParentNode child;
	private CParentNode sibling;
	private boolean evaluated;
	private boolean hiden;
	private boolean animated;
	private Object value;
	private DefaultGraphCell vertice;
	private int level;

	private CSyntaxTreeSetup ssetup;
	private Point pos = new Point(0, 0);
	private int width = WIDTH;
	private int height = HEIGHT;
	private int border = CSyntaxTreeSetup.defaultBorder;
	private int parentDist = 30;
	/** Width of the whole subtree, set by layout. */
	private int treeWidth;

	public CParentNode(CTreeNode aLabel, CParentNode aParent, CParentNode aChild,
			CParentNode aSibling, boolean aEvaluated, DefaultGraphCell aVertice) {
		label = aLabel;
		parent = aParent;
		child = aChild;
		sibling = aSibling;
		evaluated = aEvaluated;
		vertice = aVertice;
	}

	/**
	 * Deep copy of this node, its children and its siblings; labels, values and vertices are
	 * shared.
	 */
	public Object clone() {
		return copy(parent);
	}

	private CParentNode copy(CParentNode aParent) {
		CParentNode c;
		try {
			c = (CParentNode) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
		c.parent = aParent;
		c.pos = new Point(pos);
		c.child = child == null ? null : child.copy(c);
		c.sibling = sibling == null ? null : sibling.copy(aParent);
		return c;
	}

	public Object getLabel() { return label; }
	public CParentNode getParent() { return parent; }
	public void setParent(CParentNode aParent) { parent = aParent; }
	public CParentNode getChild() { return child; }
	public void setChild(CParentNode aChild) { child = aChild; }
	public CParentNode getSibling() { return sibling; }
	public void setSibling(CParentNode aSibling) { sibling = aSibling; }

	public boolean haveChild() {
		return child != null;
	}

	public boolean haveChildSibling() {
		return child != null && child.sibling != null;
	}

	public boolean haveSecondSibling() {
		return haveChildSibling() && child.sibling.sibling != null;
	}

	public boolean Evaluated() { return evaluated; }
	public void setEvaluated(boolean aEvaluated) { evaluated = aEvaluated; }

	/**
	 * Sets the flag on this node and every node below it (not on its siblings).
	 */
	public void setEvaluateSubTree(boolean aEvaluated) {
		evaluated = aEvaluated;
		for (CParentNode c = child; c != null; c = c.sibling)
			c.setEvaluateSubTree(aEvaluated);
	}

	/**
	 * A missing child counts as evaluated, so a node with fewer children reaches the "all
	 * children visited" state.
	 */
	public boolean isEvaluatedChild() {
		return child == null || child.evaluated;
	}

	public boolean isEvaluatedSibling1() {
		return !haveChildSibling() || child.sibling.evaluated;
	}

	public boolean isEvaluatedSibling2() {
		return !haveSecondSibling() || child.sibling.sibling.evaluated;
	}

	public boolean getHiden() { return hiden; }
	public void setHiden(boolean aHiden) { hiden = aHiden; }

	public void setHidenSubtree(boolean aHiden) {
		hiden = aHiden;
		for (CParentNode c = child; c != null; c = c.sibling)
			c.setHidenSubtree(aHiden);
	}

	public boolean isAnimated() { return animated; }
	public void setAnimated(boolean aAnimated) { animated = aAnimated; }

	public Object getValue() { return value; }
	public void setValue(Object aValue) { value = aValue; }
	public DefaultGraphCell getVertice() { return vertice; }
	public void setVertice(DefaultGraphCell aVertice) { vertice = aVertice; }
	public int getLevel() { return level; }
	public void setLevel(int aLevel) { level = aLevel; }

	/**
	 * Source row and column of the label's token; -1 when it has none.
	 */
	public int getRow() {
		return label.getToken() == null ? -1 : label.getToken().row();
	}

	public int getColumn() {
		return label.getToken() == null ? -1 : label.getToken().column();
	}

	public Point getPosition() { return pos; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getBorder() { return border; }
	public int getParentDist() { return parentDist; }

	public void setSetup(CSyntaxTreeSetup aSetup) {
		ssetup = aSetup;
	}

	/**
	 * Computes the width of every subtree below t: the sum of its children's subtree widths, at
	 * least the node's own width plus its border.
	 */
	public void layout(CParentNode t) {
		int sum = 0;
		for (CParentNode c = t.child; c != null; c = c.sibling) {
			layout(c);
			sum += c.treeWidth;
		}
		t.treeWidth = Math.max(sum, t.width + 2 * t.border);
	}

	/**
	 * Places t with its subtree starting at x (left edge) and y (top); each node is centred over
	 * its children, and each level is height + parentDist below its parent.
	 */
	public void plantTree(CParentNode t, int x, int y) {
		t.pos = new Point(x + (t.treeWidth - t.width) / 2, y);
		int cx = x;
		for (CParentNode c = t.child; c != null; c = c.sibling) {
			plantTree(c, cx, y + t.height + t.parentDist);
			cx += c.treeWidth;
		}
	}

	/**
	 * Stores the bounds of the tree in the setup, as CWNode does.
	 */
	public void calculateTreeDimension() {
		ssetup.picX1 = 999999;
		ssetup.picY1 = 999999;
		ssetup.picX2 = -999999;
		ssetup.picY2 = -999999;
		calculateIt(this);
		ssetup.picWidth = ssetup.picX2 - ssetup.picX1 + 20;
		ssetup.picHeight = ssetup.picY2 - ssetup.picY1 + 30;
		ssetup.rootY = pos.y - ssetup.picY1 + 10;
	}

	private void calculateIt(CParentNode t) {
		for (; t != null; t = t.sibling) {
			ssetup.picX1 = Math.min(ssetup.picX1, t.pos.x);
			ssetup.picY1 = Math.min(ssetup.picY1, t.pos.y);
			ssetup.picX2 = Math.max(ssetup.picX2, t.pos.x + t.width);
			ssetup.picY2 = Math.max(ssetup.picY2, t.pos.y + t.height);
			calculateIt(t.child);
		}
	}
}
