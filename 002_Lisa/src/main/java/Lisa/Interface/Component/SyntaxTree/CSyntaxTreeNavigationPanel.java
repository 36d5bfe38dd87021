/*
 * Wraps one navigation canvas in a panel, passing it the tree and the shared setup. The panel
 * reports its construction size as both its preferred and its minimum size.
 */
package Lisa.Interface.Component.SyntaxTree;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
* CSyntaxTreeNavigationPanel is an extension of JPanel, which only contains a
* CSyntaxTreeNavigationCanvas.
*/
public class CSyntaxTreeNavigationPanel extends JPanel
{
	private int xSize;
	private int ySize;

	CSyntaxTreeNavigationCanvas stNavigationCanvas= null;

	public CSyntaxTreeNavigationPanel(CSyntaxTreeSetup s) {
		// Uses 360 by 280 and no tree, so the canvas's paint returns before drawing anything.
		this(360, 280, null, s);
	}

	public CSyntaxTreeNavigationPanel(int X, int Y, CWNode tree, CSyntaxTreeSetup s) {
		// Double buffering is switched off here, since the canvas keeps its own offscreen image.
		super(false);

		xSize = X; ySize = Y;
		setLayout(new BorderLayout());
		stNavigationCanvas = new CSyntaxTreeNavigationCanvas(X, Y, tree, s);
		add("Center", stNavigationCanvas);
	}

	public Dimension getPreferredSize() {
		return new Dimension(xSize, ySize);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public CSyntaxTreeNavigationCanvas getNavigationCanvas() {
		return stNavigationCanvas;
	}
}
