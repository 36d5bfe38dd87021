package Lisa.Semantics;

import Lisa.Interface.CPrintJob;
import Lisa.Parser.CProduction;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Draws the DG* of a semantic function: the production's symbols (the left side above, the right
 * side below) with their attribute occurrences as dots, the direct dependencies of the rules as
 * black arrows and those added by the closure (DG*) as grey dashed arrows, each from the
 * attribute used to the attribute computed. Attributes on a loop are red.
 */
public class CDGImager extends Component {

	private CDependencyGraph graph;

	public CDGImager(CDependencyGraph aGraph) {
		graph = aGraph;
	}

	public CDGImager(CDependencyGraph aGraph, Container aContainer) {
		this(aGraph);
	}

	/**
	 * The image of the DG* of function aFunction; aMagnification enlarges it, 10 adds the base
	 * size once more; null for an index with no semantic function.
	 */
	public Image getDG(int aFunction, int aMagnification) {
		if (aFunction >= graph.getSemanticsFunctions().size()) return null;
		double scale = 1 + aMagnification / 10.0;
		Dimension size = layout(aFunction, new Hashtable(), null);
		BufferedImage image = new BufferedImage((int) (size.width * scale), (int) (size.height * scale), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.scale(scale, scale);
		draw(g, aFunction);
		g.dispose();
		return image;
	}

	/** Prints the DG* of every function, one a page */
	public void print(CPrintJob aJob, int aMagnification) {
		Vector functions = graph.getSemanticsFunctions();
		aJob.estimatePages(functions.size());
		for (int i = 0; i < functions.size(); i++) {
			Graphics g = aJob.newPage(functions.elementAt(i).toString(), String.valueOf(i + 1));
			g.drawImage(getDG(i, aMagnification), 0, 0, null);
			g.dispose();
		}
		aJob.end();
	}

	private static final int GAP = 30, ROW = 90, DOT = 8;
	private static final Font FONT = new Font("SansSerif", Font.PLAIN, 11);

	/**
	 * Places the symbols and the attribute occurrences (by their DG* number in aPlaces) and
	 * returns the size of the drawing; with a Graphics it also writes the symbol and attribute
	 * names.
	 */
	private Dimension layout(int aFunction, Hashtable aPlaces, Graphics aGraphics) {
		CProduction production = ((CSemanticsFunction) graph.getSemanticsFunctions().elementAt(aFunction)).getProduction();
		Vector inverse = (Vector) graph.getDGInverseTranslations().elementAt(aFunction);
		FontMetrics metrics = getFontMetrics(FONT);
		Hashtable counts = new Hashtable();
		String left = production.getLeftSide().getName();
		counts.put(left, Integer.valueOf(1));
		int x = GAP;
		for (int i = 0; i < production.size(); i++) {
			String name = production.elementAt(i).getName();
			Integer count = (Integer) counts.get(name);
			int index = production.elementAt(i).isTerminal() ? -1 : (count == null ? 0 : count.intValue());
			counts.put(name, Integer.valueOf(index + 1));
			x += place(name, index, x, GAP + ROW, inverse, aPlaces, metrics, aGraphics) + GAP;
		}
		int width = place(left, 0, 0, GAP, inverse, new Hashtable(), metrics, null);
		int leftX = Math.max(GAP, (x - width) / 2);
		place(left, 0, leftX, GAP, inverse, aPlaces, metrics, aGraphics);
		return new Dimension(Math.max(x, leftX + width + GAP), 3 * GAP + ROW + 2 * metrics.getHeight() + DOT);
	}

	/** Places one symbol occurrence at (aX,aY); returns its width */
	private int place(String aName, int aIndex, int aX, int aY, Vector aInverse, Hashtable aPlaces, FontMetrics aMetrics, Graphics aGraphics) {
		String label = aName.replace('$', '.') + (aIndex > 0 ? "[" + aIndex + "]" : "");
		Vector attributes = new Vector();
		for (int i = 0; i < aInverse.size(); i++) {
			CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) aInverse.elementAt(i);
			if (el.getNonTerminalName().equals(aName) && el.getIndex() == aIndex)
				attributes.addElement(Integer.valueOf(i));
		}
		int width = aMetrics.stringWidth(label);
		int[] widths = new int[attributes.size()];
		int all = 0;
		for (int i = 0; i < widths.length; i++) {
			CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) aInverse.elementAt(((Integer) attributes.elementAt(i)).intValue());
			widths[i] = Math.max(aMetrics.stringWidth(el.getAttributeName()), DOT) + 6;
			all += widths[i];
		}
		width = Math.max(width, all);
		if (aGraphics != null) {
			aGraphics.setColor(Color.black);
			aGraphics.drawString(label, aX + (width - aMetrics.stringWidth(label)) / 2, aY + aMetrics.getAscent());
		}
		int ax = aX + (width - all) / 2, ay = aY + aMetrics.getHeight() + DOT;
		for (int i = 0; i < widths.length; i++) {
			Integer number = (Integer) attributes.elementAt(i);
			Point p = new Point(ax + widths[i] / 2, ay);
			aPlaces.put(number, p);
			if (aGraphics != null) {
				CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) aInverse.elementAt(number.intValue());
				aGraphics.drawString(el.getAttributeName(), p.x - aMetrics.stringWidth(el.getAttributeName()) / 2, p.y + DOT + aMetrics.getAscent());
			}
			ax += widths[i];
		}
		return width;
	}

	private void draw(Graphics2D g, int aFunction) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(FONT);
		Hashtable places = new Hashtable();
		layout(aFunction, places, g);
		boolean[][] direct = (boolean[][]) graph.getDG().elementAt(aFunction);
		boolean[][] closed = (boolean[][]) graph.getEDGTransitiveLayer().elementAt(aFunction);
		for (int i = 0; i < closed.length; i++)
			for (int j = 0; j < closed.length; j++) {
				Point to = (Point) places.get(Integer.valueOf(i)), from = (Point) places.get(Integer.valueOf(j));
				if (!closed[i][j] || to == null || from == null || i == j)
					continue;
				if (direct[i][j]) {
					g.setColor(Color.black);
					g.setStroke(new BasicStroke(1));
				} else {
					g.setColor(Color.gray);
					g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {4, 3}, 0));
				}
				arrow(g, from, to);
			}
		for (int i = 0; i < closed.length; i++) {
			Point p = (Point) places.get(Integer.valueOf(i));
			if (p == null)
				continue;
			g.setColor(closed[i][i] ? Color.red : Color.blue);
			g.fillOval(p.x - DOT / 2, p.y - DOT / 2, DOT, DOT);
		}
	}

	/** A line from aFrom to aTo, bent outwards between dots of one row, with a head at aTo */
	private void arrow(Graphics2D g, Point aFrom, Point aTo) {
		int mx = (aFrom.x + aTo.x) / 2, my = (aFrom.y + aTo.y) / 2;
		if (aFrom.y == aTo.y)
			my += (aFrom.y > ROW ? 1 : -1) * (12 + Math.abs(aFrom.x - aTo.x) / 8);
		g.drawLine(aFrom.x, aFrom.y, mx, my);
		g.drawLine(mx, my, aTo.x, aTo.y);
		double angle = Math.atan2(aTo.y - my, aTo.x - mx);
		g.setStroke(new BasicStroke(1));
		for (int s = -1; s <= 1; s += 2)
			g.drawLine(aTo.x - (int) (DOT / 2 * Math.cos(angle)), aTo.y - (int) (DOT / 2 * Math.sin(angle)),
					aTo.x - (int) (DOT / 2 * Math.cos(angle) + 7 * Math.cos(angle + s * 0.4)),
					aTo.y - (int) (DOT / 2 * Math.sin(angle) + 7 * Math.sin(angle + s * 0.4)));
	}
}
