/*
 * A node of a first-child/next-sibling tree with a label, size, position, contour, and open and
 * enabled flags. Walks recurse over child and sibling links, so a call on a node also covers that
 * node's later siblings. They open, close, enable or disable nodes, or gather the open part's
 * bounding box into the setup. enableNext reveals disabled nodes one by one in serial order and
 * relies on a static counter that setEnabled resets.
 */
package Lisa.Interface.Component.SyntaxTree;

import java.awt.Point;

public class CWNode {
	protected CSyntaxTreeSetup ssetup;

	public Object label;

	// Naviagtion Information
	public CWNode parent;
	public CWNode child;
	public CWNode sibling;
	public int width;
	public int height;
	public int border;

	// Position Informatio within Canvas
	public Point pos;
	public Point offset;
	public CPolygon contour;
	public boolean closed;
	public boolean enabled;
	public int serialNumber;

	/**
	 * Static, so the serial reached by enableNext is shared across every tree in the JVM.
	 */
	private static int lastEnabled = 0;
	/**
	 * Scratch result of the search in enableNext.
	 */
	private transient CWNode nextEnabled;

	public CWNode(Object l, CWNode p, CWNode c, CWNode s, int w, int h, int b, int aSerial) {
		label = l;
		// Tree Information
		parent = p;
		child = c;
		sibling = s;
		width = w;
		height = h;
		border = b;
		// Contour Information
		pos = new Point(0, 0); // So we can easy set pos from sibling/parent
		offset = new Point(0, 0);
		contour = new CPolygon();
		closed = false; // Nodes are opened by default
		enabled = true;
		serialNumber = aSerial;
	}

	public void setSetup(CSyntaxTreeSetup s) {
		ssetup = s;
	}

	public CSyntaxTreeSetup getSetup() { return ssetup; }

	/**
	 * Calculate the real size of the visible tree and store it in the setup.
	 */

	public synchronized void calculateTreeDimension() {
		// Sentinels, so the first node visited sets every bound.
		ssetup.picX1 = 999999;
		ssetup.picY1 = 999999;
		ssetup.picX2 = -999999;
		ssetup.picY2 = -999999;
		calculateIt(this);
		// Example: nodes at (0,0) and (50,30), both 40x20, give X 0..90 and Y 0..50. That makes a
		// 110x80 picture, and rootY is 10 when the root is at y 0.
		ssetup.picWidth = ssetup.picX2 - ssetup.picX1 + 20; // 20 Border
		ssetup.picHeight = ssetup.picY2 - ssetup.picY1 + 30;
		ssetup.rootY = pos.y - ssetup.picY1 + 10; // 10 Border
	}

	private void calculateIt(CWNode t) {
		if (t == null)
			return;
		if (t.pos.x < ssetup.picX1)
			ssetup.picX1 = t.pos.x;
		if (t.pos.y < ssetup.picY1)
			ssetup.picY1 = t.pos.y;
		if (t.pos.x + t.width > ssetup.picX2)
			ssetup.picX2 = t.pos.x + t.width;
		if (t.pos.y + t.height > ssetup.picY2)
			ssetup.picY2 = t.pos.y + t.height;
		// A closed node still counts itself and its siblings, but none of its descendants.
		if (!t.closed) // only travers children if open
			calculateIt(t.child);
		calculateIt(t.sibling);
	}

	public void ExpandAll() {
		Expand(this);
	}

	private void Expand(CWNode t) {
		if (t == null)
			return;
		t.closed = false;
		Expand(t.child);
		Expand(t.sibling);
	}

	public void setEnabled(boolean b) {
		// Resetting to -1 lets serial 0 qualify again in enableNext.
		lastEnabled = -1;
		setEnabled(this, b);
	}

	private void setEnabled(CWNode t, boolean b) {
		if (t == null)
			return;
		t.enabled = b;
		setEnabled(t.child, b);
		setEnabled(t.sibling, b);
	}

	public CWNode enableNext() {
		nextEnabled = null;
		enableNext(this);
		if (nextEnabled != null) {
			lastEnabled = nextEnabled.serialNumber;
			nextEnabled.enabled = true;
			nextEnabled.closed = false;
			CWNode a = nextEnabled;
			// Opens every ancestor as well, so the newly enabled node can be seen.
			while (a != null) {
				a.closed = false;
				a = a.parent;
			}
		}
		return nextEnabled;
	}

	private void enableNext(CWNode a) {
		if (a == null)
			return;
		// Keeps the smallest serial above lastEnabled among disabled nodes. Example: with
		// lastEnabled 2, disabled serials 7, 3 and 5 yield 3.
		if (!a.enabled && a.serialNumber > lastEnabled)
			if (nextEnabled != null && a.serialNumber < nextEnabled.serialNumber)
				nextEnabled = a;
			else if (nextEnabled == null)
				nextEnabled = a;
		enableNext(a.child);
		enableNext(a.sibling);
	}

	public void CollapseAll() {
		Collapse(this);
	}

	/**
	 * Closes each node reached, the starting node included.
	 */
	private void Collapse(CWNode t) {
		if (t == null)
			return;
		t.closed = true;
		Collapse(t.child);
		Collapse(t.sibling);
	}

}
