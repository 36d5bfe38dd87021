package Lisa.Interface.Component.SyntaxTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Shows the visible part (the setup's visible window) of a CWNode tree, each node drawn by a
 * TreeNodePainter. A dirty canvas lays the tree out again before painting, tells its
 * TreeListeners and redraws the navigation canvas.
 */
public class CWalTreeCanvas extends JComponent {
	protected CSyntaxTreeSetup ssetup;
	private CSyntaxTreeNavigationCanvas navigation;
	private CWTFactory factory;
	private CWNode tree;
	private boolean dirty = true;
	private Image image;
	private int imageX = -1, imageY = -1;
	private Vector treeListeners = new Vector();

	public CWalTreeCanvas(CSyntaxTreeNavigationCanvas aNavigation, TreeNodePainter aPainter, CSyntaxTreeSetup aSetup) {
		navigation = aNavigation;
		ssetup = aSetup;
		factory = new CWTFactory(aPainter, aSetup);
	}

	public void addTreeListener(TreeListener aListener) {
		treeListeners.addElement(aListener);
	}

	/** Shows aTree, laid out at once so its size is known. */
	public void setTree(CWNode aTree) {
		tree = aTree;
		factory.layout(tree);
		setDirty(true);
		for (int i = 0; i < treeListeners.size(); i++)
			((TreeListener) treeListeners.elementAt(i)).treeStateChanged();
	}

	public void setDirty(boolean aDirty) {
		dirty = aDirty;
	}

	public void disposeImage() {
		if (image != null)
			image.flush();
		image = null;
	}

	public void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		if (tree == null || w <= 0 || h <= 0)
			return;
		boolean laidOut = dirty, changed = dirty;
		if (dirty) {
			dirty = false;
			factory.layout(tree);
			for (int i = 0; i < treeListeners.size(); i++)
				((TreeListener) treeListeners.elementAt(i)).treeStateChanged();
		}
		if (image == null) {
			image = createImage(w, h);
			changed = true;
		}
		if (changed || imageX != ssetup.visibleX1 || imageY != ssetup.visibleY1) {
			Graphics ig = image.getGraphics();
			ig.setColor(Color.white);
			ig.fillRect(0, 0, w, h);
			ig.setFont(getFont());
			factory.paintFullTree(ig, ig.getFontMetrics(), tree);
			ig.dispose();
			imageX = ssetup.visibleX1;
			imageY = ssetup.visibleY1;
		}
		g.drawImage(image, 0, 0, null);
		if (navigation != null) {
			if (laidOut)
				navigation.setDirty(true);
			navigation.repaint();
		}
	}
}
