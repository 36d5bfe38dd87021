package Alma;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.BorderFactory;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

/**
 * The JGraph that shows the program tree: cells are made by createRectangle/createEllipse,
 * joined by edges between their ports, and the whole graph is replaced by setGraph.
 */
public class Graph {
	private JGraph graph;

	public Graph() {
		graph = new JGraph(new MyModel());
		graph.setEditable(false);
	}

	public JGraph getGraph() {
		return graph;
	}

	/**
	 * Replaces the shown cells with the given cells and edges.
	 */
	public void setGraph(ArrayList aCellsAndEdges) {
		GraphModel model = graph.getModel();
		model.remove(DefaultGraphModel.getAll(model));
		graph.getGraphLayoutCache().insert(aCellsAndEdges.toArray());
	}

	/**
	 * A vertex labelled aName at (x, y) of size w x h, filled with c (none when c is null).
	 */
	public static DefaultGraphCell createRectangle(String aName, int x, int y, double w, double h,
			Color c, boolean aAutoSize) {
		DefaultGraphCell cell = new DefaultGraphCell(aName);
		setUp(cell, c, aAutoSize);
		GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
		GraphConstants.setBorder(cell.getAttributes(), BorderFactory.createRaisedBevelBorder());
		return cell;
	}

	/**
	 * Like createRectangle, for the cells of values (read and written ones).
	 */
	public static DefaultGraphCell createEllipse(String aName, int x, int y, double w, double h,
			Color c, boolean aAutoSize) {
		DefaultGraphCell cell = new MyEllipseGraphCell(aName, new Rectangle2D.Double(x, y, w, h));
		setUp(cell, c, aAutoSize);
		return cell;
	}

	private static void setUp(DefaultGraphCell aCell, Color c, boolean aAutoSize) {
		GraphConstants.setAutoSize(aCell.getAttributes(), aAutoSize);
		if (c != null)
			changeColor(aCell, c);
	}

	public void changeBounds(DefaultGraphCell aCell, int x, int y, int w, int h) {
		GraphConstants.setBounds(aCell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
	}

	public static void changeColor(DefaultGraphCell aCell, Color c) {
		if (aCell != null) {
			GraphConstants.setBackground(aCell.getAttributes(), c);
			GraphConstants.setOpaque(aCell.getAttributes(), true);
		}
	}
}
