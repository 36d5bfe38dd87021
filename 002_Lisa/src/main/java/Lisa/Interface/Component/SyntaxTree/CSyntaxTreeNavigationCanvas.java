/*
 * Draws a scaled outline of the whole syntax tree, with a red rectangle marking the main canvas's
 * viewport, and scrolls the main panel when clicked. The scale factors fX and fY are the
 * navigation size divided by the picture size in the shared setup. paint recomputes them before
 * drawing, and mousePressed recomputes them before inverting them, so both follow the current tree
 * size. The outline is cached in an offscreen image that is redrawn only when dirty. The rectangle
 * is drawn over it on every paint, from the shared visibleX1, visibleY1 and frame size.
 */
package Lisa.Interface.Component.SyntaxTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

/**
* CSyntaxTreeNavigationCanvas is an extension of JPanel, which is used to navigate through
* a CWalTreeCanvas, in particular a CSyntaxTreeCanvas.
*/

public class CSyntaxTreeNavigationCanvas extends JPanel implements MouseListener
{
	private CWNode demoTree = null;

	protected CSyntaxTreeSetup ssetup;

	private int sizeX;
	private int sizeY;

	private Image offNavigationImage = null;

	private boolean dirty;

	private float fX;
	private float fY;

	private CSyntaxTreePanel stPanel = null;


	public CSyntaxTreeNavigationCanvas(int X, int Y, CWNode tree, CSyntaxTreeSetup s) {
		super();

		sizeX = X;
		sizeY = Y;

		ssetup = s;
		ssetup.navigationFrameWidth = X;
		ssetup.navigationFrameHeight = Y;

		demoTree = tree;
		dirty = true;

		addMouseListener(this);
	}


	public void setSyntaxTreePanel(CSyntaxTreePanel stP) {
		stPanel = stP;
	}


	public void setDirty(boolean flag) {
		dirty = flag;
	}


	public void mousePressed(MouseEvent e){
		this.fX = (float)ssetup.navigationFrameWidth/ssetup.picWidth;
		this.fY = (float)ssetup.navigationFrameHeight/ssetup.picHeight;

		if (stPanel != null) {
			// Dividing by the scale maps a click back to picture coordinates. With width 128 and
			// picWidth 1280, fX is 0.1, so a click at x 50 scrolls to 500. Nothing happens until
			// setSyntaxTreePanel has been called.
			stPanel.setScrollbars((int)(e.getX() / fX), (int)(e.getY() / fY));
		}
	}


	public void mouseClicked(MouseEvent e){
	}


	public void mouseEntered(MouseEvent e){
	}


	public void mouseExited(MouseEvent e){
	}


	public void mouseReleased(MouseEvent e){
	}


	public void paintNavigationTree(Graphics g, CWNode t) {
		if (t != null) {
			// Uses fX and fY from the last paint or press. As in the main canvas's hit-testing,
			// children of closed nodes are skipped.
			g.drawRect((int)(fX * t.pos.x), (int)(fY * t.pos.y) + 1, (int)(fX * t.width), (int)(fY * t.height) + 1);
			if (t.closed == false) {
				paintNavigationTree(g, t.child);
			}
			paintNavigationTree(g, t.sibling);
		}
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics realG) {
		if (offNavigationImage == null) {
			offNavigationImage = this.createImage(ssetup.navigationFrameWidth, ssetup.navigationFrameHeight);
		}
		Graphics g = offNavigationImage.getGraphics();

		Dimension d = getSize();

		if (demoTree == null) { g.dispose(); return; }

		this.fX = (float)ssetup.navigationFrameWidth/ssetup.picWidth;
		this.fY = (float)ssetup.navigationFrameHeight/ssetup.picHeight;

		if (dirty) {
			g.setColor(Color.white);
			g.fillRect(0, 0, d.width, d.height);
			g.setColor(Color.black);
			g.drawRect(0, 0, d.width, d.height);

			g.setColor(Color.black);
			paintNavigationTree(g, demoTree);

			dirty = false;
		}
		g.dispose();
		realG.drawImage(offNavigationImage, 0, 0, Color.white, null);
		realG.setColor(Color.red);
		realG.drawRect((int)(fX * ssetup.visibleX1), (int)(fY * ssetup.visibleY1),
						(int)(fX * ssetup.frameWidth), (int)(fY * ssetup.frameHeight));
	}
}
