package Lisa.Interface.Component.SyntaxTree;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Paints one node of a syntax tree. The node is drawn at its layout position pos shifted by
 * offX and offY.
 */
public interface TreeNodePainter {
	public void paintNode(Graphics g, FontMetrics fm, CWNode aNode, int offX, int offY);
}
