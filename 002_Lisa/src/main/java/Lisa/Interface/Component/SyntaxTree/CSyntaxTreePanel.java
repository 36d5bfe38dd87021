/*
 * Shows a CSyntaxTreeCanvas in the centre of a BorderLayout panel, with a vertical scrollbar to
 * the east and a horizontal one to the south. Scrollbar ranges come from the picture size in the
 * shared CSyntaxTreeSetup. Moving either bar sends both bar values to the canvas as its offset. A
 * tree state change or a relayout makes the root recompute its extent and resets the bar maxima.
 * doLayout also stores the canvas size in the setup and clamps the visible origin so the view
 * stays inside the picture.
 */
package Lisa.Interface.Component.SyntaxTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CSyntaxTreePanel extends JPanel implements AdjustmentListener, TreeListener {
	CSyntaxTreeCanvas stCanvas;
	JScrollBar sbv;
	JScrollBar sbh;
	CWNode tree;

	protected CSyntaxTreeSetup ssetup;

	public CSyntaxTreePanel(CSyntaxTreeSetup s) {
		// Uses a 360x280 canvas, the same as the setup's default frame size, with no tree,
		// navigation canvas or node painter yet.
		this(360,280,null,null,null,s);
	}

	/**
	 * tree: Root of tree
	 */
	public CSyntaxTreePanel(int X, int Y, CWNode tree, CSyntaxTreeNavigationCanvas stNav,TreeNodePainter aTreeNodePainter,
			CSyntaxTreeSetup s) {
		// JPanel(false) turns off the panel's own double buffering.
		super(false);
		setLayout(new BorderLayout());
		this.tree = tree;
		if (tree == null)
			this.stCanvas = new CSyntaxTreeCanvas(X, Y, stNav, aTreeNodePainter, s);
		else
			this.stCanvas = new CSyntaxTreeCanvas(X, Y, tree, stNav,aTreeNodePainter, s);
		ssetup = s;
		// Registering as the canvas's tree listener makes treeStateChanged, and so update, run
		// when the tree changes.
		stCanvas.addTreeListener(this);
		System.out.println("Virtual picture: "+ssetup.picWidth+"x"+ssetup.picHeight);
		add("Center", stCanvas);
		X = 0;
		Y = 0;
		if (Y > ssetup.picHeight)
			Y = ssetup.picHeight;
		// JScrollBar(orientation, value, extent, min, max) starts with extent 0; doLayout later
		// sets the real visible amount from the canvas size.
		sbv = new JScrollBar(JScrollBar.VERTICAL, 0, Y, 0, ssetup.picHeight);
		sbv.setUnitIncrement(ssetup.sliderMinor);
		sbv.setBlockIncrement(ssetup.sliderMajor);
		sbv.addAdjustmentListener(this);
		add("East", sbv);
		sbh = new JScrollBar(JScrollBar.HORIZONTAL, 0, X, 0, ssetup.picWidth);
		sbh.addAdjustmentListener(this);
		sbh.setUnitIncrement(ssetup.sliderMinor);
		sbh.setBlockIncrement(ssetup.sliderMajor);
		add("South", sbh);
	}

	public void addTreeNodeSelectionListener(
		TreeNodeSelectionListener l) {
		stCanvas.addTreeNodeSelectionListener(l);
	}

	public void removeTreeNodeSelectionListener(
		TreeNodeSelectionListener l) {
		stCanvas.removeTreeNodeSelectionListener(l);
	}

	public void treeStateChanged() {
		update();
	}

	public void setTree(CWNode root) {
		tree = root;
		stCanvas.setTree(root);
	}

	/**
	 * Recomputing the dimension writes into the root node's setup, while the maxima below read
	 * this panel's setup.
	 */
	public void update() {
		if (tree != null)
			tree.calculateTreeDimension();
		System.out.println("ScrollBar  [" + ssetup.picX1 + "," + ssetup.picY1 + "," + ssetup.picX2 + "," + ssetup.picY2 + "] = " + ssetup.picWidth + "x" + ssetup.picHeight);
		sbh.setMaximum(ssetup.picWidth);
		sbv.setMaximum(ssetup.picHeight);
	}

	public CSyntaxTreeCanvas getSyntaxTreeCanvas() { return stCanvas; }

	public void adjustmentValueChanged(AdjustmentEvent evt) {
		// Both bar values are read on every event, whichever bar fired.
		stCanvas.setOffset(sbh.getValue(), sbv.getValue());
		// Repaints only when the canvas reports that the offset actually changed, so events that
		// don't move the view cost nothing.
		if (stCanvas.changedOffset()) {
			stCanvas.adjustOffset();
			stCanvas.repaint();
		}
	}

	public void doLayout() {
		super.doLayout();
		ssetup.frameWidth = stCanvas.getSize().width;
		ssetup.frameHeight = stCanvas.getSize().height;
		stCanvas.setSize(stCanvas.getSize().width, stCanvas.getSize().height);
		stCanvas.disposeImage();
		// The visible amount equals the canvas size, so a bar's thumb covers exactly the part of
		// the picture on screen.
		sbh.setVisibleAmount(stCanvas.getSize().width);
		sbv.setVisibleAmount(stCanvas.getSize().height);
		// Clamps the origin so the view doesn't pass the picture end. Example: picWidth 500,
		// canvas width 360, visibleX1 300 gives 660 > 500, so X = 140. A picture narrower than the
		// canvas gives a negative X, which becomes 0.
		int X = ssetup.visibleX1;
		if (ssetup.visibleX1 + stCanvas.getSize().width > ssetup.picWidth) {
			X = ssetup.picWidth - stCanvas.getSize().width;
			if (X < 0)
				X = 0;
		}
		int Y = ssetup.visibleY1;
		if (ssetup.visibleY1 + stCanvas.getSize().height > ssetup.picHeight) {
			Y = ssetup.picHeight - stCanvas.getSize().height;
			if (Y < 0)
				Y = 0;
		}
		stCanvas.setOffset(X, Y);
		stCanvas.adjustOffset();
		// Recomputes the picture size (when a tree is set) and the scrollbar maxima.
		update();
	}

	/**
	 * Neue Position der Scrollbars setzen; zurueckgeliefert wird der tatsaechliche Wert gemaess Grafik:
	 * da der Wert evtl. angepasst werden muss, um nicht ueber das Ende herauszulaufen
	 */
	public Dimension setScrollbars(int X, int Y) {
		// The bar's range model keeps value + extent within the maximum, so a requested value may
		// be lowered. The Dimension returned below holds the accepted values.
		sbh.setValue(X);		// !!! Die Maximalwerte beruecksichtigen !!!
		sbh.setVisibleAmount(stCanvas.getSize().width);
		sbv.setValue(Y);
		sbv.setVisibleAmount(stCanvas.getSize().height);
		stCanvas.setOffset(sbh.getValue(), sbv.getValue());
		if (stCanvas.changedOffset()) {
			stCanvas.adjustOffset();
			stCanvas.repaint();
		}
		return new Dimension(sbh.getValue(), sbv.getValue());
	}

}
