package Alma;

import Lisa.Parser.CTreeNode;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

/**
 * A class for visualizing the program. The program setups an image representing
 * the tree of the source code. Every tree's nodes are represented as cells of
 * the graph and connected with edges.
 */
public class Visualize {

	private Graph g;
	private int level;
	private CParentNode p;
	private TAB tab;
	private Hashtable types;
	

	/**
	 * Cells are appended to the list in walk order, so a node's level must equal its cell's index
	 * there; makeConnect relies on this when it calls l.get(level).
	 */
	public Visualize(Graph g) {
		this.g = g;
		level = 0;
		p = null;
		tab = new TAB();
		types = new Hashtable<String, String>();
	}

	/**
	 * Reset the level counter used when numbering the cells.
	 */
	public void initLevel() {
		level = 0;
	}
	
	public void setParent(CParentNode p) {
		this.p = p;
	}
	
	public void setTypes(Hashtable types) {
		this.types = types;
	}
	
	public void setTAB(TAB t) {
		tab = t;
	}
	
	/**
	 * Make connection between nodes. Main method is to walk the AST and create
	 * the edge between the cells (depending on cell's level in the tree).
	 */
	public void makeConnect(CParentNode t, ArrayList l) {

		DefaultEdge e = new DefaultEdge();
		boolean write = false;
		boolean struct = false;
		if (t != null) {

			CTreeNode n = (CTreeNode) t.getLabel();
			String nodeValue = n.getSymbol().getName();

			if (!t.getHiden()) {
				if (t.haveChild()) {
					CTreeNode n1 = (CTreeNode) t.getChild().getLabel();
					nodeValue = n1.getSymbol().getName();
					if (t.getChild().getHiden() == false) {
						e = new DefaultEdge();
						// Index 0 of each cell is the port added in createCells; edges join ports,
						// not the cells themselves.
						e.setSource(((DefaultGraphCell) l.get(t.getLevel()))
								.getChildAt(0));
						e
								.setTarget(((DefaultGraphCell) l.get(t
										.getChild().getLevel()))
										.getChildAt(0));
						l.add(e);
					}
				}

				if (t.haveChildSibling()) {
					CTreeNode n2 = (CTreeNode) t.getChild().getSibling()
							.getLabel();
					nodeValue = n2.getSymbol().getName();
					if (t.getChild().getSibling().getHiden() == false) {
						e = new DefaultEdge();
						e.setSource(((DefaultGraphCell) l.get(t.getLevel()))
								.getChildAt(0));
						e
								.setTarget(((DefaultGraphCell) l.get(t
										.getChild().getSibling().getLevel()))
										.getChildAt(0));

						l.add(e);
					}
				}

				if (t.haveSecondSibling()) {
					if (t.getChild().getSibling().getSibling().getHiden() == false) {
						CTreeNode n3 = (CTreeNode) t.getChild().getSibling()
								.getSibling().getLabel();
						nodeValue = n3.getSymbol().getName();
						e = new DefaultEdge();
						e.setSource(((DefaultGraphCell) l.get(t.getLevel()))
								.getChildAt(0));
						e
								.setTarget(((DefaultGraphCell) l.get(t
										.getChild().getSibling().getSibling()
										.getLevel())).getChildAt(0));
						l.add(e);
					}
				}

				makeConnect(t.getChild(), l);
				makeConnect(t.getSibling(), l);

			} else if (t.getParent() != null) {

				CParentNode aux = t;
				// For these three kinds the cell was cloned from the child, so the edge must
				// target the child's level.
				if (nodeValue.equals("ASSIGN") || nodeValue.equals("WRITE")
						|| nodeValue.equals("READ")) {
					aux = t.getChild();
				}

				CTreeNode n2 = (CTreeNode) aux.getLabel();
				nodeValue = n2.getSymbol().getName();
				// getLevel finds the parent's level by comparing label text in the tree set by
				// setParent, not by reference.
				int resLevel = getLevel(p, (CTreeNode) t.getParent().getLabel());

				int auxLevel = getLevel(p, (CTreeNode) aux.getLabel());
				e = new DefaultEdge();
				e.setSource(((DefaultGraphCell) l.get(resLevel)).getChildAt(0));
				e.setTarget(((DefaultGraphCell) l.get(auxLevel)).getChildAt(0));

				l.add(e);
				makeConnect(t.getSibling(), l);
			}
		}
	}

	public void print(CParentNode t) {
		if (t != null) {
			System.out.println("__" + t.getLabel());
			print(t.getChild());
			print(t.getSibling());
		}
	}

	/**
	 * The result goes into the field level, the same counter createCells numbers with. Call
	 * initLevel before numbering again. If nothing matches, the last stored value comes back. If
	 * several labels print the same, the last one visited in the walk wins.
	 */
	public int getLevel(CParentNode t1, CTreeNode label) {

		if (t1 != null) {

			if (t1.getLabel().toString().equals(label.toString())) {
				level = t1.getLevel();

			} else {

				getLevel(t1.getChild(), label);
				getLevel(t1.getSibling(), label);
			}
		}

		return level;
	}

	/**
	 * Create the cells of the nodes in the AST. The nodes also represents the
	 * tree's levels. Note: That in some cases the node which we want to
	 * visualize in the graph could be a child or member of the node. In order
	 * to choose the right level of the node we make a check to see which node
	 * is a subject of a visualization.
	 * 
	 * @param t
	 *            The tree which have to be parsed.
	 * @param l
	 *            The list the created cells are added to.
	 */
	public void createCells(CParentNode t, ArrayList l) {

		DefaultEdge e = new DefaultEdge();
		boolean write = false;
		boolean struct = false;

		if (t != null) {

			CTreeNode n = (CTreeNode) t.getLabel();
			String nodeValue = n.getSymbol().getName();

			if (!t.getHiden()) {
				// Node visible
				DefaultGraphCell cell2 = (DefaultGraphCell) t.getVertice()
						.clone();
				cell2.addPort();
				l.add(cell2);
				t.setLevel(level);
				level++;
				createCells(t.getChild(), l);
				createCells(t.getSibling(), l);

			} else {
				// Node hiden
				DefaultGraphCell cell = null;
				CParentNode aux = t;
				if (nodeValue.equals("ASSIGN")) {
					cell = (DefaultGraphCell) t.getChild().getVertice().clone();
					aux = t.getChild();

				} else if (nodeValue.equals("WRITE")) {
					cell = (DefaultGraphCell) t.getChild().getVertice().clone();
					aux = t.getChild();
					write = true;
				} else if (nodeValue.equals("READ")) {
					cell = (DefaultGraphCell) t.getChild().getVertice().clone();
					aux = t.getChild();

				} else
				// Rest of nodes
				{
					cell = (DefaultGraphCell) t.getVertice().clone();
				}

				// The hidden cell sits at t's position but takes the size of the node it shows,
				// which may be the child.
				int x = t.getPosition().x;
				int y = t.getPosition().y;
				int width = aux.getWidth();
				int heigth = aux.getHeight();
				if (write) {
					// WRITE is drawn as a green ellipse labelled with the child's value: 75 by 40,
					// shifted 10 to the left.
					cell = g.createEllipse(t.getChild().getValue().toString(),
							x - 10, y, 75, 40, Color.GREEN, false);
					cell.addPort();
					l.add(cell);

					t.getChild().setLevel(level);
					level++;
				} else {
					cell.addPort();
					g.changeBounds(cell, x, y, width, heigth);
					l.add(cell);

					aux.setLevel(level);
					level++;
				}
				createCells(t.getSibling(), l);
			}
		}
	}

	/**
	 * Change the colour of the node in the graph.
	 * 
	 * @param t
	 *            The tree(graph).
	 * @param name
	 *            The name of the variable whose node will be effected by the
	 *            colour changing.
	 * @param c
	 *            The colour.
	 */
	public void changeColorCell(CParentNode t, String name, Color c) {

		if (t != null) {

			if (t.getLabel().toString().equals(name)) {

				// Colours are compared by reference, so only the Color.RED constant itself reveals
				// a hidden node. The vertex is rebuilt as a red rectangle labelled with the first
				// attribute.
				if (t.getHiden() && c == Color.RED) {
					if (t.getParent().getHiden()) {
						t.getParent().setHiden(false);
					}

					CTreeNode n = (CTreeNode) t.getLabel();
					t.setVertice(g.createRectangle(n.getAttributes()[0]
							.toString(), t.getPosition().x,
							t.getPosition().y, t.getWidth(), t.getHeight(),
							Color.RED, false));

					t.setHiden(false);
					if (t.getChild() != null)
						t.getChild().setHiden(false);

					if (t.getChild() != null && t.getChild().getSibling() != null)
						t.getChild().getSibling().setHiden(false);
				}

				g.changeColor(t.getVertice(), c);

				if (t.getChild() != null)
					g.changeColor(t.getChild().getVertice(), c);

				if (t.getChild() != null && t.getChild().getSibling() != null)
					g.changeColor(t.getChild().getSibling().getVertice(), c);

			} else {
				changeColorCell(t.getChild(), name, c);
				changeColorCell(t.getSibling(), name, c);

			}
		}
	}

	/**
	 * Create vertexs (nodes) of the graph. Every node consists real tree node.
	 * Depending on the type of the node in the tree we calculate its
	 * construction.
	 * 
	 * @param t
	 *            The parse tree.
	 * @param local
	 *            Whether the root is labelled with the given name instead of
	 *            "Program".
	 * @param name
	 *            The label of the root node when local.
	 */
	public void createVertex(CParentNode t, boolean local, String name) {

		ArrayList childMembers = new ArrayList();
		String nodeName = new String();
		if (t != null) {

			CTreeNode n = (CTreeNode) t.getLabel();
			String type = n.getSymbol().getName();
			Object atr[] = n.getAttributes();
			Point p = t.getPosition();
			int width = t.getWidth();
			int height = t.getHeight();

			// Check what kind of node is here to determine the type of the
			// graph's node
			if (type.equals("STATS")) {
				if (t.getParent() == null) {
					DefaultGraphCell cell;
					if (local) {
						cell = g.createRectangle(name, p.x, p.y, 65, 20,
								null, false);
					} else {
						cell = g.createRectangle("Program", p.x, p.y, 65, 20,
								null, false);
					}
					t.setVertice(cell);
				} else {
					DefaultGraphCell cell = g.createRectangle("Statements", p.x,
							p.y, 80, 20, null, false);
					t.setVertice(cell);

				}
			} else if ((type.equals("IF") | type.equals("WHILE"))
					|| type.equals("WRITE") || type.equals("READ")) {
				DefaultGraphCell cell = g.createRectangle(type, p.x, p.y, 45,
						20, null, false);
				t.setVertice(cell);
			} else if (type.equals("ASSIGN")) {

				CAlmaNode aN = (CAlmaNode) n;
				CAlmaNode aNChild = (CAlmaNode) n.getNodeAt(0);
				// The target's declared type is mapped through types, so a name declared as an
				// array or struct picks "[]" or "."; any other type keeps " = ".
				String s = tab.getType(aNChild.getName());
				if (types.containsKey(s))
					s = (String) types.get(s);
				nodeName = " = ";
				if (aN.getType().equals("ARRAY_OR_STRUCT")) {

					if (s.equals("array")) {
						nodeName = "[]";
					} else if (s.equals("struct"))
						nodeName = ".";
				}

				DefaultGraphCell cell = g.createRectangle(nodeName, p.x, p.y,
						width, height, Color.GRAY, false);
				t.setVertice(cell);

			} else if (type.equals("OPER") || type.equals("OPERREL")) {

				CAlmaNode aN = (CAlmaNode) n;
				
				nodeName = aN.getName();
				DefaultGraphCell cell = g.createRectangle(nodeName, p.x, p.y,
						width, height, Color.GRAY, false);
				t.setVertice(cell);

			} else if (type.equals("FUNC")) {

				CAlmaNode aN = (CAlmaNode) n;
				

				DefaultGraphCell cell = g.createRectangle("Func: "
						+ aN.getName(), p.x, p.y, width, height, Color.GRAY,
						false);
				t.setVertice(cell);

			} else if (type.equals("CALL")) {

				CAlmaNode aN = (CAlmaNode) n;
				DefaultGraphCell cell = g.createRectangle("Call: "
						+ aN.getName(), p.x, p.y, width, height, Color.GRAY,
						false);
				t.setVertice(cell);

			} else if (type.equals("RETURN")) {

				DefaultGraphCell cell = g.createRectangle("Return", p.x, p.y,
						width, height, Color.GRAY, false);
				t.setVertice(cell);

			} else if (!type.equals("null")) {

				CAlmaNode aN = (CAlmaNode) n;
				// Retrieve the value of the variable
				nodeName = aN.getValue().toString();
				

				if (type.equals("CONST")) {
					nodeName = "Constant: " + nodeName;

				} else if (type.equals("VAR")) {
					if (nodeName.equals("null")) {
						nodeName = "<html>Name: " + aN.getName() + "<br>"
								+ "Value: " + "</html>";
					} else {
						nodeName = aN.getName() + " (Value: " + nodeName + ")";
					}
				} else if (type.equals("LST")) {

					ArrayList arr = new ArrayList();
					processLstNode(n, arr);
					if (nodeName.equals("null")) {
						nodeName = "Value: " + arr.toString();

					} else {
						nodeName = "Value: " + "[]";
					}
					// LST nodes are marked hidden, so createCells draws them as a single cell with
					// no children.
					t.setHiden(true);
				}

				// Create a node with a label which represents some type
				// information of the variable.
				DefaultGraphCell cell = g.createRectangle(nodeName, p.x, p.y,
						width, height, Color.GRAY, false);
				t.setVertice(cell);

			}
			createVertex(t.getChild(), false, name);
			createVertex(t.getSibling(), false, name);
		}
	}
	
	
	/**
	 * A method which process nodes responsible for lists.
	 * @param n - The list main node.
	 * @param arr - The list where to keep the data.
	 */
	public void processLstNode(CTreeNode n, ArrayList arr) {
		int i = 0;
		int j = -1;
		Object o[] = new Object[3];

		if (n instanceof CConstNode) {
			o = n.getAttributes();
			arr.add(o[1]);
		} else {
			CTreeNode f[] = (CTreeNode[]) n.getNodes();

			for (i = 0; i < f.length; i++) {
				CTreeNode temp = (CTreeNode) f[i];
				processLstNode(temp, arr);
			}
		}
	}

}
