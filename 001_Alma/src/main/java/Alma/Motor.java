package Alma;

import Lisa.Parser.CTreeNode;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;

/**
 * Builds graph cells from evaluation trees, highlights source rows, and holds the value found at
 * the last RETURN.
 */
public class Motor {

    private Visualize vis;
    private Object value;

    public Motor() {
        vis = new Visualize(new Graph());
        value = null;
    }

    /**
     * Makes the graph-representation from the parent (tree)
     * @param t parent tree
     * @param vertices list filled with the graph cells
     */
    public void makeGraph(CParentNode t, ArrayList vertices) {
        // The caller's list ends up holding only this tree's cells.
        vertices.clear();
        vis.initLevel();
        vis.setParent(t);
        // Cells are created from a clone. The levels left on the clone are copied back onto t
        // before makeConnect uses t, so this order is required.
        CParentNode n1 = (CParentNode) t.clone();
        vis.createCells(n1, vertices);
        copyLevels(n1, t);
        vis.makeConnect(t, vertices);

    }

    /**
     * Copies the node levels from one tree to another
     * @param from source tree
     * @param to target tree
     */
    public void copyLevels(CParentNode from, CParentNode to) {
        // Walks child and sibling links of both trees in parallel; to must have at least the shape
        // of from.
        if (from != null) {
            to.setLevel(from.getLevel());
            copyLevels(from.getChild(), to.getChild());
            copyLevels(from.getSibling(), to.getSibling());
            return;
        }
    }

    /**
     * Follows the STATS's trail if is necessary
     * @param node actual node
     * @param result list of the non statement's nodes
     */
    public void processNodes(CTreeNode node, ArrayList result) {
        // Flattens nested STATS nodes depth-first, keeping source order.
        if (node != null) {
            if (node.getSymbol().getName().equals("STATS")) {
                for (int i = 0; i < node.getNodes().length; i++) {
                    processNodes(node.getNodeAt(i), result);
                }
            } else {
                result.add(node);
            }
        }
    }

    /**
     * Mapping of the arguments of a particular call
     * @param node actual node
     * @param expr expressions of the arguments
     * @param index argument's position 0..n
     * @return corresponding node
     */
    public CTreeNode mappingArgsExpr(CTreeNode node, ArrayList expr, int index) {
        // Turns each ASSIGN or VAR into an assignment from expr[index]. For example, STATS(VAR a,
        // VAR b) with index 0 gives a from expr[0] and b from expr[1]. A nested STATS uses only
        // one index in its parent's count, and expr needs an entry for every index used.
        if (node != null) {
            String name = node.getSymbol().getName();
            if (!name.equals("null")) {
                if (node.getSymbol().getName().equals("STATS")) {
                    for (int i = 0; i < node.getNodes().length; i++) {
                        CTreeNode n = mappingArgsExpr(node.getNodeAt(i), expr, index);
                        node.setNodeAt(n, i);
                        index++;
                    }
                } else {
                    if (node.getSymbol().getName().equals("ASSIGN")) {
                        CTreeNode n = node.getNodeAt(0);
                        CAlmaNode newNode =
                                new CAssignNode((CAlmaNode) n, (CAlmaNode) expr.get(index));
                        node = newNode;
                    } else {
                        if (name.equals("VAR")) {
                            CAlmaNode newNode =
                                    new CAssignNode((CAlmaNode) node, (CAlmaNode) expr.get(index));
                            node = newNode;
                        }
                    }
                }
            }
        }
        return node;
    }

    /**
     * Values obtaining of the return
     * @param tree parent tree
     * @param node return node
     */
    public void findNode(CParentNode tree, CTreeNode node) {
        if (tree != null) {
            // Nodes are matched by their printed form, not by identity. A match stops the search
            // of its own child and sibling links, but a later match in another branch overwrites
            // value.
            if (((CTreeNode) tree.getLabel()).toString().equals(node.toString())) {
                value = getCorrectValue(tree);
            } else {
                findNode(tree.getChild(), node);
                findNode(tree.getSibling(), node);
            }
        }
    }

    /**
     * Value getter
     * @return actual value
     */
    public Object getValue() {
        return value;
    }

    /**
     * nullify the value
     */
    public void setValue() {
        // Called before findNode so that no match leaves the value null.
        value = null;
    }

    /**
     * Value setter
     * @param tree parent tree
     * @param node node
     * @param value new value from the node
     */
    public void setValue(CParentNode tree, CTreeNode node, Object value) {
        if (tree != null) {
            if (((CTreeNode) tree.getLabel()).toString().equals(node.toString())) {

                ((CParentNode) tree).setValue(value);
            } else {
                setValue(tree.getChild(), node, value);
                setValue(tree.getSibling(), node, value);
            }
        }
    }

    /**
     * Obtains the correct value
     * @param tree parent tree
     * @return correct value
     */
    public Object getCorrectValue(CParentNode tree) {
        // Follows only the first-child chain and returns the first non-null value, or null.
        CParentNode auxT = tree;
        boolean find = false;
        Object value = null;
        while (auxT != null && !find) {
            if (auxT.getValue() != null) {
                find = true;
                value = auxT.getValue();
            } else {
                auxT = auxT.getChild();
            }
        }
        return value;
    }
    
     /**
     * Highlights the rows of the source code
     * @param t JTextPane to be changed
     * @param line row to be highlighted
     */
    public void highlightPanel(JTextPane t,int line) {
        try {
            Element rootDoc = t.getDocument().getDefaultRootElement();
            // line counts from 1; callers skip row -1.
            Element lineElement = rootDoc.getElement(line-1);
            Highlighter hl;

            hl = t.getHighlighter();

            int start = lineElement.getStartOffset();
            int end = lineElement.getEndOffset();
             // Only one row is highlighted at a time.
             hl.removeAllHighlights();
            hl.addHighlight(start, end, new LineHighlighter(t,Color.RED));
           Highlighter.Highlight[] highlights = hl.getHighlights();
           // The LineHighlighter constructor adds its own caret-row highlight before the requested
           // row is added. Removing the first entry leaves only the requested row.
           if(highlights.length > 1){
               for (int i = 0; i < 1; i++) {
                Highlighter.Highlight h = highlights[i];
                    hl.removeHighlight(h);
                }
           }
        } catch (BadLocationException ble) {
            System.err.println("Couldn't insert initial text.");
        }
    }
}
