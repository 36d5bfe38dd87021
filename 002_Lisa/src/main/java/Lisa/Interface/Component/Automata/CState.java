/*
 * Models one automaton state for drawing: its edges, screen position, fixed flag and size. The
 * constructor builds a table from each target state to a boolean array of the characters leading
 * there, with index 256 reserved for epsilon moves. The layout code reads and extends that table
 * and moves the Point. The paint methods draw the state at its position or at given coordinates,
 * using the shared static cRadius.
 */
package Lisa.Interface.Component.Automata;

import Lisa.Scanner.Automata;
import Lisa.Scanner.CAutomata;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

public class CState {

	private Automata automata;
	private int state;
	private Hashtable edges;
	private Point position = new Point();
	private boolean fixed;

	public CState(Automata aAutomata, int aState) {
		automata = aAutomata;
		state = aState;
		// Initialize edges from automata
		edges = new Hashtable();

		// Runs one step past getMaxChar() so that the extra pass can collect epsilon edges.
		for (int i = 0; i <= automata.getMaxChar() + 1; i++) {
			int[] edge = automata.getEdgeVector(state, i);
			// On the extra pass the index becomes 256, so epsilon moves always land at index 256.
			// Only a CAutomata supplies them through getEpsilonEdge; otherwise the edge vector
			// read for getMaxChar()+1 is kept.
			if (i > automata.getMaxChar()) {
				// Epsilon edges are stored at index 256
				i = 256;
				if (automata instanceof CAutomata) {
					CAutomata cAuto = (CAutomata) automata;
					edge = cAuto.getEpsilonEdge(state);
				}
			}

			if (edge == null)
				continue;
			for (int j = 0; j < edge.length; j++) {
				int oneEdge = edge[j];
				boolean[] chars = (boolean[]) edges.get(new Integer(oneEdge));
				if (chars == null)
					chars = new boolean[(i + 1)];

				// Arrays grow on demand to the highest character seen. Edges on 'a' (97) and 'b'
				// (98) to one target first create length 98, then grow it to 99.
				if (chars.length <= i) {
					boolean[] tchars = new boolean[i + 1];
					System.arraycopy(chars, 0, tchars, 0, chars.length);
					chars = tchars;
				}
				chars[i] = true;
				edges.put(new Integer(oneEdge), chars);
			}
		}
	}

	public void setPosition(Point aPosition) {
		position = aPosition;
	}

	public Point getPosition() {
		return position;
	}

	public Hashtable getEdges() {
		return edges;
	}

	public Dimension getSize() {

		if (automata.getFiniteStateType(state) != -1) {
			// Accepting states reserve 13 pixels per accepted type: 2 types give 50x80. Other
			// states are 20x30.
			return new Dimension(50, 30 + automata.getFiniteVector(state).size() * 13);
		} else
			return new Dimension(20, 30);
	}

	public void setFixed(boolean aFixed) {
		fixed = aFixed;
	}

	public boolean getFixed() {
		return fixed;
	}

	public void paint(Graphics g) {
		paint(g, position.x, position.y);
	}

	public void paintShadow(Graphics g) {
		paintShadow(g, position.x, position.y);
	}

	/**
	 * Public and static, so changing it resizes every state. It is used as the circle's diameter.
	 */
	public static int cRadius = 25;

	public void paintShadow(Graphics g, int x, int y) {
		// Shadow

		g.setColor(new Color(240, 240, 240));
		g.fillArc(x + 5, y + 5, cRadius, cRadius, 0, 360);

		g.setColor(new Color(220, 220, 220));

		g.fillArc(x + 5, y + 5, cRadius - 2, cRadius - 2, 0, 360);
	}

	public int getState() {
		return state;
	}

	public void paint(Graphics g, int x, int y) {
		
		// Circle
		g.setColor(new Color(220, 200, 20));

		g.fillArc(x, y, cRadius, cRadius, 0, 360);

		g.setColor(Color.black);
		g.drawArc(x, y, cRadius, cRadius, 0, 360);

		FontMetrics metrics = g.getFontMetrics();
		String text = String.valueOf(state);
		// Centres the state number in the circle, whose centre lies cRadius/2 from x and y.
		g.drawString(text, (x + cRadius / 2)
				- (metrics.stringWidth(text) / 2), y + (cRadius / 2)
				+ (metrics.getHeight() - metrics.getAscent()));

		if (automata.getFiniteStateType(state) != -1) {
			// Inner circle marks an accepting state
			g.drawArc(x + 2, y + 2, cRadius - 4, cRadius - 4, 0, 360);

			// Accepting types

			Vector types = automata.getFiniteVector(state);
			for (int i = 0; i < types.size(); i++) {
				text = automata.getName((Integer) types.elementAt(i));

				text = text.replace('$', '.');
				// Type names are centred on the left edge x, one line per type below the circle.
				g.drawString(text, x - (metrics.stringWidth(text) / 2), y + (cRadius)
						+ (metrics.getHeight() * (i + 1)));
			}

		}
	}
}
