/*
 * Drives a step-by-step animated evaluation of a parsed program's syntax tree. firstStep prepares
 * the identifier table, types and entry point, converts the syntax tree into a display tree of
 * CParentNode links (first child plus sibling chain), lays it out and records the first step. Each
 * forwardStep asks Rewrite for one rewrite, finds the next node to evaluate with postorder,
 * colours that node red and the just-rewritten node green, then appends a Table snapshot to stepsT
 * and runs the panel animation. The scratch fields nextOne, row and position are shared between
 * postorder and the two step methods, which reset them before each search.
 */
package Alma;

import Alma.animation.Animate;
import Alma.animation.DrawingPanel;

import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeSetup;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTreeNode;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jgraph.graph.DefaultGraphCell;

/**
 * This is the "engine" where each step animation is produced.
 */
public class Backend extends JFrame{
	
	/**
	 * Identifier table for the running program; firstStep replaces it, so other objects holding
	 * the old reference will not see the new table.
	 */
	private TAB tab;
	private TAB tabF; //From function call to see TAB when animating arguments, to avoid getting it from other table
	/**
	 * History of recorded steps; forwardStep reads the last entry to learn which node was
	 * evaluated in the previous step.
	 */
	private Steps stepsT;
	private Graph graph;
	/**
	 * Display tree that is rewritten and drawn; copy is a second, independent conversion of the
	 * same syntax tree.
	 */
	private CParentNode parent;
	private CParentNode copy;
	/**
	 * Running offset filled by getPosition, starting at 30.
	 */
	private int pos;
	private Rewrite rew;
	private Visualize vis;
	private Motor motor;
	private boolean animateArgs;
	private boolean allExecuted;
	private Hashtable tableTypes;
	private String fileName;
	private Animate anim;
	private JFrame frame;
	
	/**
	 * Builder of a Backend object
	 */
	public Backend(){
		tab = new TAB();
		tabF = new TAB();
		stepsT = new Steps();
		motor = new Motor();
		graph = new Graph();
		animateArgs = false;
		allExecuted = false;
		rew = new Rewrite();
		vis = new Visualize(graph);
		pos = 30;
		tableTypes = new Hashtable();
	}
	
	/**
	 * Animate receives tab as it is at this moment; forwardStep later passes it a fresh clone of
	 * the current table through setIdT.
	 */
	public void setAnimationPanel(DrawingPanel animationPanel){
		anim = new Animate(tab, animationPanel, rew);
		rew.setActors(animationPanel.getActors());
	}
	
	public void setFrame(JFrame jf){
		this.frame = jf;
		rew.setFrame(jf);
	}
	
	public TAB getTAB(){
		return tab;
	}
	
	public void setTableTypes(Hashtable t){
		tableTypes = t;
	}
	
	public Hashtable getTableTypes(){
		return tableTypes;
	}
	
	/**
	 * Removes DECL wrappers from the syntax tree: a DECL whose second child is a real node is
	 * replaced by that child, and a DECL whose second child has the "null" symbol is dropped.
	 */
	public CTreeNode setDeclNodes(CTreeNode root){
		CTreeNode[] children = root.getNodes();
		// Walking from the last child down means that any index shifted by removeNodeAt belongs to
		// a child already handled.
		for (int i = children.length - 1; i >= 0; i--){
			if (children[i] != null){
				String name = children[i].getSymbol().getName();
				if (name.equals("DECL")){
					if (!children[i].getNodeAt(1).getSymbol().getName().equals("null")){
						children[i] = children[i].getNodeAt(1);
						// getNodes is a copy: the replacement is written back into root.
						root.setNodeAt(children[i], i);
						// The promoted child may itself contain DECL nodes, so it is processed in
						// turn.
						this.setDeclNodes(children[i]);
					} else root.removeNodeAt(i);
							
				} else this.setDeclNodes(children[i]);
			}
		}		
		return root;
	}

	/**
	 * Walks the display tree to hide STATS subtrees whose statements are already hidden, moving
	 * down into unfinished children and back up through getParent once a block is done.
	 */
	public void hideStmtNodes(CParentNode t){
		if (t != null){
			CTreeNode children = (CTreeNode) t.getLabel();
			String name = children.getSymbol().getName();
			CTreeNode aux = null;
			if (name.equals("STATS")){
				System.out.println("AQUI2 "+t.getLabel());
				if (t.haveChild()){
					if (!t.getChild().getHiden()){
						System.out.println("AQUI "+t.getChild().getLabel());
						hideStmtNodes(t.getChild());
					} else {
						// With the first statement hidden and no second one, the block is
						// finished, and the parent may now be finished as well.
						if (!t.haveChildSibling()){
							t.setHidenSubtree(true);
							System.out.println("AQUI "+t.getLabel());
							hideStmtNodes(t.getParent());
						} else {
							if (t.haveChildSibling() && !t.getChild().getSibling().getHiden()){
								hideStmtNodes(t.getChild().getSibling());
							}
						}
					}
				} else {
					// An empty STATS block is hidden at once.
					t.setHidenSubtree(true);
					hideStmtNodes(t.getParent());
				}
			} else hideStmtNodes(t.getChild());
		}
	}
	
	/**
	 * Pre-order walk over the child and sibling links; each FUNC subtree is hidden whole and not
	 * entered, so function bodies do not show in the main tree.
	 */
	public void hideFuncNodes(CParentNode t){
		if (t != null){
			CTreeNode node = (CTreeNode) t.getLabel();
			String name = node.getSymbol().getName();
			if (name.equals("FUNC")){
				t.setHidenSubtree(true);
			} else {
				hideFuncNodes(t.getChild());
				hideFuncNodes(t.getSibling());
			}
		}
		
	}
	
	/**
	 * Appends a call to main as the last child of root, giving the evaluation a starting call.
	 */
	public CTreeNode addCallNode(CTreeNode root) {
		CAlmaNode n = new CCallNode("main", null);
		root.addNode(n);
		return root;
	}
	
	/**
	 * With local false the whole program is prepared from btree, which must then be a CRoot; with
	 * local true the given tabArgs and types are used, for example when a called function is
	 * animated on its own.
	 */
	public void firstStep(CSyntaxTree btree, boolean local, TAB tabArgs, Hashtable types, boolean animatingArgs, 
							TAB tabFunc, final String fileName, String title){
		TAB res = new TAB();
		TAB env = new TAB();
		int before = -1, next = -1;
		CTreeNode rewritten = null;
		int confirm = 0;		
		animateArgs = animatingArgs;
		tabF = tabFunc;
		this.fileName = fileName;
		
		if (btree != null){
				CTreeNode node = btree.getRoot();
				if (!local){
					CRoot root2 = (CRoot) btree;
					tab.setIsByCopy(root2.getIsByCopy());
					// Identifiers are gathered into res, which then becomes the live table.
					tab.collectIdent(node, 0, res);
					tab = res;
					node = setDeclNodes(node);
					tableTypes = root2.getTableTypes();
					rew.setTypes(root2.getTableTypes());
					rew.setIsByCopy(root2.getIsByCopy());
					System.out.println(root2.getTableTypes());
					
					
				} else {
					// The local path keeps the given tree as it is: no DECL stripping and no entry
					// point question.
					tab = tabArgs;
					tableTypes = types;
					rew.setTypes(types);
				}
				rew.setFileName(fileName);
				rew.setTAB(tab);
				if (!local){
					// The call to main is added only when the user confirms; the answer to the
					// other question is only kept in confirm.
					if (tab.haveEntryPoint("main")){
						confirm = JOptionPane.showConfirmDialog(null, "Is the function 'main' the entry point?", "Main", JOptionPane.YES_NO_OPTION);
						if (confirm == JOptionPane.YES_OPTION){
							node = addCallNode(node);
						}
					} else
						confirm = JOptionPane.showConfirmDialog(null, "Do you want to choose one entry point?", "Main", JOptionPane.YES_NO_OPTION);
				}
					
				this.createGraph(node);
				vis.setTAB(tab);
				vis.setTypes(tableTypes);
				vis.createVertex(parent, local, title);
				
				// postorder only fills these while nextOne is null, so they must be reset before
				// every search.
				nextOne = null; row = -1;
				position = new Point();
				postorder(parent);
				ArrayList table = new ArrayList();
				// When animating arguments and the tree is already fully evaluated, the caller's
				// environment in tabF is shown instead.
				if (animateArgs && parent.Evaluated()){
					table = tabF.getEnv();
				} else {
					// In argument mode the last index of the identifier is used, otherwise the
					// first; both give -1 unless the node is a plain ASSIGN or READ.
					if (animateArgs)
						next = getEvaluatedOrToEvaluate(tab, nextOne, true);
					else
						next = getEvaluatedOrToEvaluate(tab, nextOne, false);
					table = tab.getEnv();
				}
				// A step is recorded only when there is something to evaluate; its before index is
				// -1 because nothing has run yet.
				if (nextOne != null){
					vis.changeColorCell(parent, nextOne.toString(), Color.RED);
					stepsT.addStep(new Table(table, -1, next, row, position, nextOne, (CParentNode)parent.clone()));
				}
		}
	}
	

	/**
	 * Must follow firstStep, since it reads the last recorded step; once the tree is fully
	 * evaluated it only sets allExecuted.
	 */
	public void forwardStep(){
		CTreeNode rewritten = null, nextNode = null, lastNode = null;
		int before = -1, next = -1;
		if (!parent.Evaluated()){
			TAB aux = (TAB)rew.getTAB().clone();
			rew.setRewritten();
			// Performs one rewrite on the display tree; the search below then finds the node that
			// comes after it.
			rew.newrewrite(parent, false);
			nextOne = null; row = -1;
			position = new Point();
			postorder(parent);
			ArrayList res = new ArrayList();
			// The node that was next in the previous step is the one just rewritten, and its
			// recorded next index becomes this step's before index.
			lastNode = stepsT.getLast().getNode();
			before = stepsT.getLast().getNext();
			
			
			if (animateArgs && parent.Evaluated()){
				before = getEvaluatedOrToEvaluate(tabF, lastNode, false);
				res = tabF.getEnv();
			} else {
				if (animateArgs)
					next = getEvaluatedOrToEvaluate(tab, nextOne, true);
				else
					next = getEvaluatedOrToEvaluate(tab, nextOne, false);
				res = tab.getEnv();
			}	
			
			if (nextOne != null)
				vis.changeColorCell(parent, nextOne.toString(), Color.RED);
			// Turns the just-rewritten node green after the new next node has been coloured red.
			if (lastNode != null){
				evaluateNode(parent, lastNode.toString());
			}
			if (nextOne != null){
				stepsT.addStep(new Table(res, before, next, row, position, nextOne, (CParentNode)parent.clone()));
			}
			else 
				stepsT.addStep(new Table(res, before, next, row, position, lastNode, (CParentNode)parent.clone()));

			// Neither a node just rewritten nor a next node means the program has finished.
			if (lastNode == null && nextOne == null)
				allExecuted = true;	
			anim.setIdT((TAB)tab.clone());
			anim.performAnimation(parent);
		} else allExecuted = true;
	}
	
	public Steps getAnimationSteps(){
		return stepsT;
	}
	
	public boolean getAllExecuted(){
		return allExecuted;
	}
	
	/**
	 * Finds the display node whose label text equals node, hides its subtree and its first two
	 * children, and replaces its shape with a green one showing the result; nodes it passes are
	 * given cloned cells with a port, and the search only goes on below nodes that have a vertex.
	 */
	private void evaluateNode(CParentNode t, String node){
		if (t != null){
			if (t.getLabel().toString().equals(node)){
				Point pos;
				CTreeNode n = (CTreeNode) t.getLabel();
				String name = n.getSymbol().getName();
				t.setHidenSubtree(true);
				if (t.getChild() != null){
					t.getChild().setHidenSubtree(true);
					if (t.getChild().getSibling() != null)
						t.getChild().getSibling().setHidenSubtree(true);
				}
				
				// The returned value is the first value found along the first-child chain below
				// the RETURN node; it is drawn as a 45 by 20 rectangle at the child's position.
				if (name.equals("RETURN")){
					DefaultGraphCell cell = (DefaultGraphCell) t.getVertice().clone();
					cell.addPort();
					t.setVertice(cell);
					String label = "";
					if (t.getChild() != null){
						pos = t.getChild().getPosition();
						CParentNode auxT = t.getChild();
						boolean find = false;
						while (auxT != null && !find){
							if (auxT != null){
								if (auxT.getValue() != null){
									find = true;
									n = (CTreeNode)auxT.getLabel();
									label = auxT.getValue().toString();
								} else auxT = auxT.getChild();
							}
						}
					} else pos = t.getPosition();
					t.setVertice(Graph.createRectangle("Return: "+label, pos.x, pos.y,
							45.0, 20.0, Color.GREEN, false));
				} else if (name.equals("ASSIGN")){
					// The new label goes on the assignment target, the first child, keeping that
					// child's size and position.
					n = (CAlmaNode) t.getChild().getLabel();
					CAlmaNode nodeAlma1 = (CAlmaNode) t.getChild().getLabel();
					CAlmaNode nodeAlma2 = (CAlmaNode) t.getLabel();
					String label = getLabel(t.getChild().getSibling(), n);
					pos = t.getChild().getPosition();
					int width = t.getChild().getWidth();
					int height = t.getChild().getHeight();
					if (nodeAlma2.getType().equals("ARRAY_OR_STRUCT")){
						name = nodeAlma1.getName();
						String type = tab.getType(name);
						String typeTable = tableTypes.containsKey(type) ? (String)tableTypes.get(type) : type;
						// For an array element the index comes from the right-hand side: with name
						// a and value "2" the label reads a[2] and shows element 2 of a's list, or
						// nothing when the list has 2 or fewer entries.
						if (typeTable.equals("array")){
							String value = motor.getCorrectValue(t.getChild().getSibling()).toString();
							ArrayList values = new ArrayList();
							Object tempO = tab.getTable(name);
							if (tempO != null)
								values = (ArrayList) tempO;
							else
								values = new ArrayList();
							// parseInt throws NumberFormatException if the value is not an
							// integer.
							int index = Integer.parseInt(value);
							label = "<html>Name: "+name+"["+value+"]"+
									"<br>Value: "+(values.size() > index ? values.get(index).toString() : "")+"</html>";
						} else if (tab.getType(nodeAlma1.getName()).equals("struct")){
							// For a struct field, attribute 0 is the variable and attribute 3 the
							// field, looked up with getLocalValue.
							Object[] attrs = ((CTreeNode)t.getLabel()).getAttributes();
							label = "<html>Name: "+attrs[0]+"."+attrs[3]+
									"<br>Value: "+tab.getLocalValue(attrs[0].toString(), attrs[3].toString())+"</html>";
						} 
					}
					t.getChild().setVertice(
							Graph.createRectangle(label, pos.x, pos.y,
									width, height, Color.GREEN, false));
				} else if (name.equals("OPER") || name.equals("OPERREL")){
					// Operators show their computed value in place of the operator shape.
					pos = t.getPosition();
					int width = t.getWidth();
					int height = t.getHeight();
					String label = t.getValue().toString();
					t.setVertice(Graph.createRectangle(label, pos.x, pos.y,
							width, height, Color.GREEN, false));
					
				} else if (name.equals("READ")){
					// The variable that was read is redrawn as a green ellipse with its new value.
					pos = t.getChild().getPosition();
					int width = t.getChild().getWidth();
					int height = t.getChild().getHeight();
					n = (CTreeNode) t.getChild().getLabel();
					String label = getLabel(t, n);
					DefaultGraphCell cell = (DefaultGraphCell) t.getVertice().clone();
					cell.addPort();
					t.setVertice(cell);
					t.getChild().setVertice(Graph.createEllipse(label, pos.x, pos.y, width, height, 
										Color.GREEN, false));
					
				} else if (name.equals("CALL")){
					// A CALL with a value shows the function name and result; without one it keeps
					// the text of its current cell.
					pos = t.getPosition();
					int width = t.getWidth();
					int height = t.getHeight();
					CAlmaNode auxN = (CAlmaNode) n;
					DefaultGraphCell cell = (DefaultGraphCell) t.getVertice().clone();
					cell.addPort();
					// t.getValue is tested here, so a call without a value never gets a Value
					// line.
					if (t.getValue() != null)
						t.setVertice(Graph.createRectangle("<html>Call: "+auxN.getName()
								+"<br/>Value: "+t.getValue()+"</html>", 
								pos.x, pos.y, width, height, Color.GREEN, false));
					else
						t.setVertice(Graph.createRectangle(cell.toString(), 
								pos.x, pos.y, width, height, Color.GREEN, false));
				} else if (name.equals("WRITE")){
					// The written value is drawn on the first child as a 45 by 20 rectangle.
					DefaultGraphCell cell = (DefaultGraphCell) t.getVertice().clone();
					cell.addPort();
					t.setVertice(cell);
					pos = t.getChild().getPosition();
					n = (CTreeNode) t.getChild().getLabel();
					String label = t.getChild().getValue().toString(); 
					t.getChild().setVertice(Graph.createRectangle(label, pos.x, pos.y,
							45.0, 20.0, Color.GREEN, false));
				}		
			} else { 
				if (t.getVertice() != null){
					DefaultGraphCell cell = (DefaultGraphCell) t.getVertice().clone();
					cell.addPort();
					t.setVertice(cell);
					if (t.getChild() != null){
						this.evaluateNode(t.getChild(), node);
					}
					if (t.getSibling() != null){
						this.evaluateNode(t.getSibling(), node);
					}
				}
			} 
		}
	}
	
	/**
	 * Index in tab of the identifier changed by the most recent ASSIGN or READ in Rewrite's
	 * changed nodes, or -1.
	 */
	private int getEvaluatedOrToEvaluate(){
		int before = -1;
		
		if (rew.getChangedNodes().size() > 0){
			CTreeNode aux = (CTreeNode) rew.getChangedNodes().get(rew.getChangedNodes().size()-1);
			String name = aux.getSymbol().getName();
			if (name.equals("ASSIGN") || name.equals("READ")){
				before = tab.getIndexOfIdent((String)aux.getNodeAt(0).getAttributes()[0]);
			}
		}
		return before;
	}
	
	/**
	 * Index of the identifier assigned or read by rewritten, or -1 for other nodes, for
	 * ARRAY_OR_STRUCT targets and for null; when the name appears more than once in tab, last
	 * chooses the final occurrence instead of the first.
	 */
	private int getEvaluatedOrToEvaluate(TAB tab, CTreeNode rewritten, boolean last){
		int beforeOrNext = -1;
		if (rewritten != null){
			String name = rewritten.getSymbol().getName();
			if ((name.equals("ASSIGN") || name.equals("READ"))
					&& !rewritten.getAttributes()[2].toString().equals("ARRAY_OR_STRUCT")){
				if (last)
					beforeOrNext = tab.getLastIndexOfIdent((String)rewritten.getNodeAt(0).getAttributes()[0]);
				else
					beforeOrNext = tab.getIndexOfIdent((String)rewritten.getNodeAt(0).getAttributes()[0]);
			}
		}
		return beforeOrNext;
	}
	
	/**
	 * Adds to pos, for each node down the first-child chain, border times 4 plus height plus
	 * parent distance plus 20, then each node's border again: a node with border 2, height 20 and
	 * distance 10 over a leaf with border 2 adds 58, then 2, then 2, turning 30 into 92.
	 */
	public void getPosition(CParentNode t){
		if (t != null && t.getChild() != null){
			pos += t.getBorder() * 4 + t.getHeight() + t.getParentDist() + 20;
			getPosition(t.getChild());
		}
		pos += t.getBorder();
	}
	
	/**
	 * Builds the display tree, hides function bodies, lays it out and places it.
	 */
	public void createGraph(CTreeNode node){
		CParentNode paintRoot;
		CSyntaxTreeSetup ssetup;
		paintRoot = convertTree(node);
		parent = paintRoot;
		copy = convertTree(node);
		this.hideFuncNodes(parent);
		
		// Layout runs after hiding, so hidden FUNC subtrees do not take part in the layout.
		parent.layout(parent);
		
		ssetup = new CSyntaxTreeSetup();
        parent.setSetup(ssetup);
        parent.calculateTreeDimension();
		// The tree is planted once at the origin, measured again, then planted at the setup's root
		// x and 50 below its root y.
		int root_x = ssetup.rootX;
        parent.plantTree(parent, 0, 0);
        parent.calculateTreeDimension();
        parent.plantTree(parent, root_x, ssetup.rootY+50);
	}
	
	
	/**
	 * Debug dump of the visible display nodes in pre-order with level, row and column.
	 */
	public void print(CParentNode t){
		if (t != null){
			if (!t.getHiden()) System.out.println("__"+t.getLabel()+" "+t.getLevel()+
					" "+t.getHiden()+" Row,Column: "+t.getRow()+" "+t.getColumn());
			print(t.getChild());
			print(t.getSibling());
		}
	}
	
	
	 
	/**
	 * Debug dump of the syntax tree with token positions; a node with the "null" symbol is printed
	 * but not entered.
	 */
	public void print(CTreeNode t){
		int i = 0;
		Object[] attr = new Object[3];
	
		if (t != null){
			if (!t.getSymbol().getName().equals("null")){
				attr = t.getAttributes();
				System.out.print("-->  - "+t+" - ");
				if (t.getToken() != null)
					System.out.println(t.getToken().row()+", "+t.getToken().column());
				else System.out.println();
				for (i = 0; i < t.getNodes().length; i++){
					this.print(t.getNodeAt(i));
				}
			} else System.out.println("--> "+t);
		}
	}
	
	/**
	 * A non-null result comes only when t itself carries node's label; it is node's second
	 * attribute.
	 */
	private Object getValueNode(CParentNode t, CTreeNode node){
		Object label = null;
		if (t != null){
			if (t.getLabel().toString().equals(node.toString())){
				label = node.getAttributes()[1];
				return label;
			} else {
				this.getValueNode(t.getChild(), node);
				this.getValueNode(t.getSibling(), node);
			}
		}
		return label;
	}

	/**
	 * Scratch results of postorder: the first node to evaluate, its source row and its drawn
	 * position.
	 */
	CTreeNode nextOne = null;
	int row = -1;
	Point position = new Point();
	
	/**
	 * True for a plain ASSIGN to a struct variable whose target is not an ARRAY_OR_STRUCT element
	 * and whose right side is not yet evaluated; postorder then does not enter its children, so
	 * the whole assignment is taken in a single step.
	 */
	public boolean isStruct(CParentNode subtree){
		boolean flag = false;
		CTreeNode node = (CTreeNode) subtree.getLabel();
		String name =  node.getSymbol().getName();
		
		if (name.equals("ASSIGN") && 
				!((CAlmaNode) node).getType().equals("ARRAY_OR_STRUCT")){
			String nameVar = ((CAlmaNode)node.getNodeAt(0)).getName();
			if (tab.getType(nameVar).equals("struct") && 
					!((CTreeNode) subtree.getChild().getLabel()).getAttributes()[2].toString().
					equals("ARRAY_OR_STRUCT") && !subtree.getChild().getSibling().Evaluated())
				flag = true;
		}
		return flag;
	}
	
	/**
	 * Post-order search for the next node to evaluate: children are visited first, so in x = a + b
	 * the OPER is chosen before the ASSIGN.
	 */
	public void postorder(CParentNode tree){
		ArrayList nodesCanRewrite = new ArrayList();
		nodesCanRewrite.add("READ");
		nodesCanRewrite.add("WRITE");
		nodesCanRewrite.add("OPER");
		nodesCanRewrite.add("OPERREL");
		nodesCanRewrite.add("CALL");
		nodesCanRewrite.add("RETURN");
		nodesCanRewrite.add("ASSIGN");
		if (tree != null){
			CTreeNode n = (CTreeNode) tree.getLabel();
			String name = n.getSymbol().getName();
			// FUNC subtrees are never searched, and a CALL is never entered; it can only be chosen
			// as a whole.
			if (!name.equals("FUNC")){
				if (!name.equals("CALL")){
					if (!isStruct(tree) && tree.getChild() != null){
						postorder(tree.getChild());
						if (tree.getChild().getSibling() != null){
							postorder(tree.getChild().getSibling());
							if (tree.getChild().getSibling().getSibling() != null)
								postorder(tree.getChild().getSibling().getSibling());
						}
					}
				}
				// Only the first match counts: once nextOne is set, later nodes are passed over.
				if (!tree.Evaluated() && !name.equals("null") && nodesCanRewrite.contains(name) && nextOne == null){ 
					nextOne = n;
					row = getRowColumn(tree, n);
					position = tree.getPosition();
				}
			}
		}
	}
	
	/**
	 * Returns the row of tree only when tree's label matches n; a node without its own row borrows
	 * the first row found down its first-child chain, and -1 is returned when none is found.
	 */
	public int getRowColumn(CParentNode tree, CTreeNode n){
		boolean found = false;
		int r = -1;
		if (tree != null){
			CTreeNode aux = (CTreeNode) tree.getLabel(); 
			if (aux.toString().equals(n.toString())){
				if (tree.getRow() == -1){
					CParentNode child = tree.getChild();
					while (child != null && !found){
						if (child.getRow() == -1){
							child = child.getChild();
						} else{ 
							r = child.getRow();
							found = true;
						}
					}
				} else r = tree.getRow();
			}
			
		}
		
		return r;
	}
	
	/**
	 * Hides STATS nodes whose children are done, climbing to the parent after each one and then
	 * visiting the second and third children.
	 */
	public void postorderToHide(CParentNode tree){
		if (tree != null){
			CTreeNode n = (CTreeNode) tree.getLabel();
			String name = n.getSymbol().getName();
			if (!tree.getHiden()){
				System.out.println("POST: "+n);
				// While a child still needs work, descend into it; otherwise, if this node is a
				// STATS node, hide it.
				if (tree.haveChild() && !this.isHidenChildren(tree)){
					postorderToHide(tree.getChild());
				} else {
					if (name.equals("STATS")){
						tree.setHidenSubtree(true);
						postorderToHide(tree.getParent());
						System.out.println("POST - to remove: "+n);
					}
				}
				if (tree.haveChildSibling())
					postorderToHide(tree.getChild().getSibling());
				if (tree.haveSecondSibling())
					postorderToHide(tree.getChild().getSibling().getSibling());
			}
		}
	}
	
	/**
	 * Starts from true and returns false when a hidden first or second child is neither STATS nor
	 * FUNC; a null tree gives true.
	 */
	public boolean isHidenChildren(CParentNode tree){
		boolean res = true;
		if (tree != null){
			if (tree.haveChild()){
				if (tree.getChild().getHiden()){
					CTreeNode n = (CTreeNode) tree.getChild().getLabel();
					String name = n.getSymbol().getName();
					if (!name.equals("STATS") && !name.equals("FUNC")){
						res = false;
					}
				}
			}
			if (tree.haveChildSibling()){
				if (tree.getChild().getSibling().getHiden()){
					CTreeNode n = (CTreeNode) tree.getChild().getSibling().getLabel();
					String name = n.getSymbol().getName();
					if (!name.equals("STATS") && !name.equals("FUNC")){
						res = false;
					}
				}
			}
			
			if (tree.haveSecondSibling()){
				if (!tree.getChild().getSibling().getSibling().getHiden()){
					CTreeNode n = (CTreeNode) tree.getChild().getSibling().getSibling().getLabel();
					String name = n.getSymbol().getName();
					if (!name.equals("STATS") && !name.equals("FUNC")){
						res = false;
					}
				}
			}
		}
		return res;
	}
	
	// node is expected to be a CAlmaNode
	public String getLabel(CParentNode t, CTreeNode node){
		// CONST gives "Constant: v"; VAR gives "x (Value: 5)", or an empty value line when there
		// is no value yet.
		String res = new String();
		String name = node.getSymbol().getName();
		CAlmaNode n = (CAlmaNode) node;
		Object label = t.getValue();
		
		if (name.equals("CONST"))
			res = "Constant: "+label;
		else if (name.equals("VAR")){
			Object nameVar = n.getName();
			if (label == null)
				res = "<html>Name: "+nameVar+"<br>Value: </html>";
			else
				res = nameVar+" (Value: "+label+")";
		} else {
			// Array or struct elements take their name from the first child, or, for a leaf, from
			// the first child of its parent.
			CTreeNode aux = t.getChild() == null ? (CTreeNode)t.getParent().getChild().getLabel() : 
									(CTreeNode)t.getChild().getLabel();
			Object[] attrs = new Object[4];
			attrs = aux.getAttributes();
			Object type = tab.getType(attrs[0].toString());
			// Type names are mapped through tableTypes to their kind, so a type declared as an
			// array labels like an array.
			Object typeTable = tableTypes.containsKey(type) ? (String)tableTypes.get(type) : type;
			// Only four-attribute nodes get a name[index] or name.field label; other nodes show
			// just the value.
			if (attrs.length == 4){
				if (typeTable.equals("array")){
					res = "<html>Name: "+attrs[0]+"["+attrs[3]+"]"+
						"<br>Value: "+label+"</html>";
				} else if (typeTable.equals("struct")){
					res = "<html>Name: "+attrs[0]+"."+attrs[3]+"<br>Value: "+label+"</html>";
				}
			} else res = ""+label;
		} 
		
		return res;
	}
	
	/**
	 * Converts the syntax tree into a display tree where each node links to its first child, next
	 * sibling and parent; a null node gives null.
	 */
	public CParentNode convertTree(CTreeNode node) {
        CParentNode t;
        
        t = makeNode(null, null, null, null);
        if (node!= null) {
            t = makeNode(node, null, null, null);
            convertNode(t, node);
        }
        return(t);
    }
    
    
    /**
     * Returns null for a null syntax node, and every display node starts out not hidden.
     */
    private CParentNode makeNode(CTreeNode node, CParentNode p, CParentNode c, CParentNode s) {
        CParentNode a = null;

        if (node != null) {
            a = new CParentNode(node, p, c, s, false, null);
        }
        return a;
    }
    
    /**
     * Each child is attached to the previous one as a sibling, and every child gets t as its
     * parent.
     */
    private void convertNode(CParentNode t, CTreeNode node) {
        CParentNode s;
        int i;
        if (t != null && node != null) {
            if (node.size() > 0) {
                t.setChild(makeNode(node.getNodeAt(0), t, null, null));
                s = t.getChild();
                convertNode(s, node.getNodeAt(0));
                if (node.size() > 1) {
                    for (i = 1; i < node.size(); i++) {
                        if (s != null) {
                            // A null syntax child gives a null sibling, so the chain stops there
                            // and later children of that node are not converted.
                            s.setSibling(makeNode(node.getNodeAt(i), t, null, null));
                            convertNode(s.getSibling(), node.getNodeAt(i));
                            s = s.getSibling();
                        }
                    }
                }
            }
        }
    }
	
}
