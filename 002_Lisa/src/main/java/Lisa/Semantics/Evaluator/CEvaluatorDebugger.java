/*
 * Mirrors a parse tree as a tree of drawable nodes and lets an attribute evaluator pause, step and
 * trace on it. The constructor converts the CTreeNode tree with convertTree, keeps a
 * CTreeNode-to-CWNode map in nodes, and builds the toolbar, menu and delay box. The evaluator
 * hands over attribute objects through setNodeAttributes, which stores them in connections for
 * paintNode to draw as a table under each node. It also calls debug at each step; debug moves the
 * editor and the view to the node and then blocks its caller by polling. The toolbar handlers only
 * set the volatile flags wait, trace, stepCount and nextStatement, which debug reads on the
 * evaluating thread.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Interface.ActionContainer;
import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.Component.CMenu;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.Component.Editor.CSwingEditor;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeFrame;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreePanel;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeSetup;
import Lisa.Interface.Component.SyntaxTree.CWNode;
import Lisa.Interface.Component.SyntaxTree.TreeNodePainter;
import Lisa.Interface.ToolBarContainer;
import Lisa.Language.CLangScanner;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CTreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * This class is a basic window class used to display syntax trees with the
 * CSyntaxTreePanel.
 * 
 * @see CSyntaxTreePanel CSyntaxTreeSetup
 */
public class CEvaluatorDebugger extends CSyntaxTreeFrame implements EvaluatorDebugger,
        TreeNodePainter, ToolBarContainer {
    /** The current syntax tree as a CTreeNode. */
    private CTreeNode root;

    /** The syntax tree to display as a CWNode. */
    private CWNode paintRoot;

    /** The current node, if any. */
    private CTreeNode currentNode = null;

    /**
     * Node passed to the last debug call, whatever its action type; together with currentAttribute
     * it marks the attribute row that paintNode fills pale yellow.
     */
    private CTreeNode currentEditNode = null;

    /**
     * Attribute name from the last debug call, compared by paintNode against each row of
     * currentEditNode.
     */
    private String currentAttribute;

    /** Connects CTreeNodes and attributes. */
    private Hashtable connections;

    /**
     * Maps each CTreeNode to the CWNode that makeNode built for it, so debug and setNodeAttributes
     * can resize the drawn box of a parse node.
     */
    private Hashtable nodes;

    private JToolBar toolBar;

    private ActionContainer actions;

    private JMenu menus[];

    /**
     * Font metrics from the last paintNode call; debug measures box widths with them and falls
     * back to a 12-point font when nothing has been painted yet.
     */
    private FontMetrics metrics;

    /**
     * Setup of the last painted node; its visible bounds decide what paintNode draws.
     */
    private CSyntaxTreeSetup ssetup;

    /**
     * Calls the superclass's constructor CSyntaxTreeFrame to construct a frame
     * for displaying the syntax tree created.
     * 
     * @param aRoot
     *            the root node of the syntax tree to create
     * @see CSyntaxTreeFrame
     */
    public CEvaluatorDebugger(CTreeNode aRoot) {
        super();
        // The map must exist before convertTree runs, because convertTree fills it while building
        // the drawable tree.
        nodes = new Hashtable();
        actions = new CActionContainer();
        paintRoot = convertTree(aRoot, nodes);
        init(paintRoot, true, this);
        setTitle("Evaluator tree");

        root = aRoot;
        // connections is created only after init, so paintNode tests it for null in case painting
        // starts earlier.
        connections = new Hashtable();
        // Actions are registered before the toolbar and menu are built from them.
        registerActions();
        toolBar = CMenu.createToolBar("evaluatorDebuggerMenu", actions);
        // The first menu is taken from the superclass frame; the second is the debugger menu.
        menus = new JMenu[2];
        menus[0] = super.getMenu()[0];
        menus[1] = CMenu.createMenuResource("evaluatorDebuggerMenu", actions);
        String Elements[] = { "100 ms", "200 ms", "500 ms", "1 s", "10 s", "20 s", "30 s", "1 m", "5 m", "10 m",
                "15 m", "20 m", "30 m", "40 m", "1 h" };
        JComboBox delayBox = new JComboBox(Elements);
        JPanel delayPanel = new JPanel();
        delayPanel.add(new JLabel("Delay:"));
        delayPanel.add(delayBox);
        toolBar.add(delayPanel);
        // Turns an entry like "5 m" into milliseconds: 5 * 60000 = 300000; "1 h" gives 3600000.
        // The listener is added after the box is built, so traceSpeed keeps its initial 100 ms,
        // matching the first entry, until the selection changes.
        delayBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                JComboBox combo = (JComboBox) e.getSource();
                String text = (String) combo.getSelectedItem();
                int spaceIndex = text.indexOf(' ');
                if (spaceIndex != -1) {
                    // The number before the space is read first and then scaled by the unit after
                    // it.
                    traceSpeed = Integer.valueOf(text.substring(0, spaceIndex)).intValue();
                    text = text.substring(spaceIndex + 1, text.length()).trim();
                    if (text.equals("s"))
                        traceSpeed *= 1000;
                    else if (text.equals("ms"))
                        traceSpeed *= 1;
                    else if (text.equals("m"))
                        traceSpeed *= 60000;
                    else if (text.equals("h"))
                        traceSpeed *= 3600000;
                    else {
                        // An unknown unit keeps the current speed and shows it as a millisecond
                        // entry.
                        combo.setSelectedItem(traceSpeed + " ms");
                    }
                } else {
                    // Text without a space is read as a plain number of milliseconds.
                    traceSpeed = Integer.valueOf(text).intValue();
                }
            }
        });
        // Registered only after the toolbar exists, since canRegister reports true only while
        // toolBar is set.
        CLisa.register(this);
        setVisible(true);
    }

    public JMenu[] getMenu() {
        return menus;
    }

    public void run(ActionEvent e) {
        // Clearing wait lets the polling loop at the end of debug return, and later calls no
        // longer block.
        wait = false;
        trace = false;
    }

    public void stop(ActionEvent e) {
        // Setting wait makes the next debug call block once stepCount has reached zero.
        wait = true;
    }

    /**
     * A stepCount of 1 releases the blocked debug call; the next call decrements it to 0 and
     * blocks again, so exactly one evaluation step passes.
     */
    public void step(ActionEvent e) {
        stepCount = 1;
        wait = true;
        trace = false;
    }

    /**
     * Evaluation runs freely until debug sees a row different from the previous call's row; debug
     * then sets wait again and clears nextStatement.
     */
    public void statementStep(ActionEvent e) {
        trace = false;
        wait = false;
        nextStatement = true;
    }

    /**
     * Evaluation runs without blocking, but debug repaints and sleeps traceSpeed milliseconds
     * after each step.
     */
    public void trace(ActionEvent e) {
        trace = true;
        wait = false;
    }

    private void registerActions() {
        // The third argument names the handler method above and has to match that method's name.
        actions.registerAction("evaluatorDebugger.aRun", this, "run");
        actions.registerAction("evaluatorDebugger.aStop", this, "stop");
        actions.registerAction("evaluatorDebugger.aStep", this, "step");
        actions.registerAction("evaluatorDebugger.aStatementStep", this, "statementStep");
        actions.registerAction("evaluatorDebugger.aTrace", this, "trace");
    }

    public void close() {
        // Clearing toolBar makes canRegister return false after unregistering.
        CLisa.unregister(this);
        toolBar = null;
        super.close();
    }

    /**
     * Builds the drawable tree and puts each node into aNodes; a null root gives a single empty
     * box that is not put into the map.
     */
    public static CWNode convertTree(CTreeNode aNode, Hashtable aNodes) {
        CWNode t;
        if (aNode != null) {
            t = makeNode(aNode, null, null, null, aNodes);
            convertNode(t, aNode, aNodes);
        } else
            t = makeNode(null, null, null, null, aNodes);
        return t;
    }

    /**
     * Returns null for nodes that are not in the tree given to the constructor.
     */
    private CWNode findNode(CTreeNode aNode) {
        return (CWNode) nodes.get(aNode);
    }

    /**
     * Works depth-first in child order: the first child hangs on t.child, each further child on
     * the previous child's sibling link, and t is the parent of all of them. Example: children A,
     * B, C give t.child = A, A.sibling = B, B.sibling = C.
     */
    private static void convertNode(CWNode t, CTreeNode node, Hashtable aNodes) {
        if (node.size() > 0) {
            t.child = makeNode(node.getNodeAt(0), t, null, null, aNodes);
            convertNode(t.child, node.getNodeAt(0), aNodes);
            CWNode s = t.child;
            if (node.size() > 1) {
                for (int i = 1; i < node.size(); i++) {
                    s.sibling = makeNode(node.getNodeAt(i), t, null, null, aNodes);
                    convertNode(s.sibling, node.getNodeAt(i), aNodes);
                    s = s.sibling;
                }
            }
        }
    }

    private static CWNode makeNode(CTreeNode name, CWNode p, CWNode c, CWNode s, Hashtable aNodes) {
        // Rough box width of 6 pixels per character plus 10. The extra 4 covers the "('" and "')"
        // that paintNode adds around the token. Example: "Expr" with token "x" gives 4 + 1 + 4 = 9
        // characters, so 6 * 9 + 10 = 64. No parse node (an empty tree) gives an empty box.
        if (name == null)
            return new CWNode("", p, c, s, 10, 12, CSyntaxTreeSetup.defaultBorder - 2, 0);
        int xWidth = name.getSymbol().getName().length();
        if (name.getSymbol() instanceof CParseSymbolCategory) {
            xWidth += name.getToken().value().length() + 4;
        }

        CWNode a = new CWNode(name, p, c, s,
                6 * xWidth + 10, 12,
                CSyntaxTreeSetup.defaultBorder - 2, name.getSerialNumber());

        aNodes.put(name, a);
        return a;
    }

    /**
     * A disabled colour moves two thirds of the way towards white in each channel, using integer
     * division. Example: grey 128 becomes 128 + 127 * 2 / 3 = 128 + 84 = 212; black becomes 170.
     */
    private Color enabled(Color aColor, boolean aEnabled) {
        if (aEnabled) {
            return aColor;
        } else {
            int r = aColor.getRed();
            int g = aColor.getGreen();
            int b = aColor.getBlue();
            r += (255 - r) * 2 / 3;
            g += (255 - g) * 2 / 3;
            b += (255 - b) * 2 / 3;
            return new Color(r, g, b);
        }
    }

    private final int fwidth = 8;

    private final int fheight = 12;

    /**
     * Called for each node with the panel's scroll offset in offX and offY. Nodes outside the
     * visible area of ssetup are not drawn, except for the connector to a visible parent.
     */
    public void paintNode(Graphics g, FontMetrics metrics, CWNode t, int offX, int offY) {
        this.metrics = metrics;
        ssetup = t.getSetup();
        // Draws only when the box overlaps the visible rectangle on both axes.
        if ((((t.pos.x + t.width) > ssetup.visibleX1) && (t.pos.x < ssetup.visibleX2) && ((t.pos.y + t.height) > ssetup.visibleY1))
                && (t.pos.y < ssetup.visibleY2)) {
            // A two-pixel shadow along the bottom and right edges, light grey outside and darker
            // grey inside.
            g.setColor(enabled(new Color(196, 196, 196), t.enabled));
            g.drawLine(t.pos.x + 3 - offX, t.pos.y + t.height + 2 - offY, t.pos.x + t.width - offX
                    + 3, t.pos.y + t.height + 2 - offY);
            g.drawLine(t.pos.x + t.width + 2 - offX, t.pos.y + t.height + 2 - offY, t.pos.x
                    + t.width + 2 - offX, t.pos.y + 3 - offY);
            g.setColor(enabled(new Color(128, 128, 128), t.enabled));
            g.drawLine(t.pos.x + 2 - offX, t.pos.y + t.height + 1 - offY, t.pos.x + t.width
                    - offX, t.pos.y + t.height + 1 - offY);
            g.drawLine(t.pos.x + t.width + 1 - offX, t.pos.y + t.height + 1 - offY, t.pos.x
                    + t.width + 1 - offX, t.pos.y + 2 - offY);
            g.setColor(enabled(Color.black, t.enabled));
            g.drawRect(t.pos.x - offX, t.pos.y - offY, t.width, t.height);
            if (t.label instanceof CTreeNode) {
                CTreeNode treeNode = (CTreeNode) t.label;
                // The node that debug last made current is filled pink; all others are filled
                // green.
                if (currentNode == treeNode)
                    g.setColor(enabled(new Color(255, 200, 200), t.enabled));
                else
                    g.setColor(enabled(new Color(200, 255, 200), t.enabled));
                g.fillRect(t.pos.x - offX + 1, t.pos.y - offY + 1, t.width - 1, t.height - 1);
                g.setColor(enabled(Color.black, t.enabled));
                // A '$' in a symbol name is shown as '.', and symbols that are
                // CParseSymbolCategory add their token text in the form Name('x').
                String text = treeNode.getSymbol().getName().replace('$', '.');
                if (treeNode.getSymbol() instanceof CParseSymbolCategory) {
                    text += "('" + treeNode.getToken().value() + "')";
                }
                g.drawString(text, t.pos.x + ((t.width - metrics.stringWidth(text)) / 2) - offX,
                        t.pos.y + 12 - offY);
                g.setColor(enabled(Color.black, t.enabled));
                // Separator under the 12-pixel header row; the attribute rows follow below it.
                g.drawLine(t.pos.x - offX, t.pos.y + 12 - offY, t.pos.x + t.width - offX,
                        t.pos.y + 12 - offY);
                if (connections != null) {
                    CEvaluatorNonTerminal data = (CEvaluatorNonTerminal) connections.get(treeNode);
                    if (data != null) {
                        // Baseline of the first attribute row is the header plus one row, so row i
                        // sits at pos.y + 24 + 12 * i.
                        int rowY = t.pos.y + (2 * 12) - offY;
                        int fieldX = t.pos.x - offX + 10;
                        int ySize = 0;
                        String[] fields = data.getAttributes();
                        int xWidth = 0;
                        for (int i = 0; i < fields.length; i++) {
                            try {
                                // Evaluated attributes use the light fill and unevaluated ones a
                                // darker shade of the same hue.
                                if (data.isEvaluated(fields[i])) {
                                    if (currentNode == treeNode)
                                        g.setColor(enabled(new Color(255, 200, 200), t.enabled));
                                    else
                                        g.setColor(enabled(new Color(200, 255, 200), t.enabled));
                                } else {
                                    if (currentNode == treeNode)
                                        g.setColor(enabled(new Color(195, 140, 140), t.enabled));
                                    else
                                        g.setColor(enabled(new Color(140, 195, 140), t.enabled));
                                }
                                // The attribute that debug last reported for this node overrides
                                // both colours with pale yellow.
                                if ((currentEditNode == treeNode)
                                        && (currentAttribute.equals(fields[i]))) {
                                    g.setColor(enabled(new Color(250, 235, 180), t.enabled));
                                }
                            } catch (Exception e) {
                                // Any exception while choosing the colour, such as one from the
                                // reflective lookup, leaves the row grey.
                                g.setColor(new Color(200, 200, 200));

                            }
                            g.fillRect(t.pos.x - offX + 1, rowY - 12 + 1, t.width - 1, 12 - 1);
                            g.setColor(enabled(Color.black, t.enabled));
                            g.drawString(fields[i], fieldX, rowY);
                            // Widest attribute name so far, used to place the value column.
                            if (metrics.stringWidth(fields[i]) > xWidth)
                                xWidth = metrics.stringWidth(fields[i]);
                            rowY += 12;
                        }
                        rowY = t.pos.y + (2 * 12) - offY;
                        // The divider sits 8 pixels right of the widest name, and the values start
                        // 8 pixels beyond it. Example: a widest name of 40 puts the line at fieldX
                        // + 48 and the values at fieldX + 56.
                        xWidth += 8 * 1;
                        g.drawLine(fieldX + xWidth, rowY - 12, fieldX + xWidth, rowY
                                + (fields.length * 12) - 12);
                        xWidth += 8 * 1;
                        for (int i = 0; i < fields.length; i++) {
                            try {
                                Object value = data.getValue(fields[i]);
                                String valueText;
                                if (value == null)
                                    valueText = "null";
                                else
                                    valueText = value.toString();
                                g.drawString(valueText, fieldX + xWidth, rowY);
                            } catch (Exception e) {
                                // A value that cannot be read shows the exception text in its
                                // place.
                                g.drawString(e.toString(), fieldX + xWidth, rowY);
                            }
                            rowY += 12;
                        }
                    }
                }
            } else {
                // Labels that are not parse nodes, such as the empty root box, are centred in the
                // box.
                g.drawString(t.label.toString(),
                        t.pos.x
                                + ((t.width - metrics.stringWidth(t.label.toString())) / 2)
                                - offX,
                        t.pos.y + t.height
                                - ((t.height - 10) / 2)
                                - offY);
            }
            // A closed node with children gets a small red plus sign to the right of its box.
            if (t.closed && t.child != null) {
                g.setColor(enabled(Color.red, t.enabled));
                int middle = t.pos.y + (t.height / 2) - offY;
                g.drawLine(t.pos.x + t.width + 2 - offX, middle, t.pos.x + t.width + 8 - offX,
                        middle);
                g.drawLine(t.pos.x + t.width + 4 - offX, middle - 3, t.pos.x + t.width + 4 - offX,
                        middle + 3);
            }
            if (t.parent != null) {
                g.setColor(enabled(Color.black, t.enabled));
                // The connector turns at an x midway between the parent's right edge and the
                // child's left edge. Example: a parent at x 10 with width 60 and a child at x 110
                // give 70 + (110 - 70) / 2 = 90.
                int parentX = (t.parent.pos.x + t.parent.width - offX)
                        + ((t.pos.x - t.parent.pos.x - t.parent.width) / 2);
                // Three segments: from the child's left middle to the turn, from the parent's
                // right middle to the turn, and the vertical between them.
                g.drawLine(t.pos.x - offX, t.pos.y + (t.height / 2) - offY, parentX, t.pos.y
                        + (t.height / 2) - offY);
                g.drawLine(t.parent.pos.x + t.parent.width - offX, t.parent.pos.y
                        + (t.parent.height / 2) - offY, parentX, t.parent.pos.y
                        + (t.parent.height / 2) - offY);
                g.drawLine(parentX, t.pos.y + (t.height / 2) - offY, parentX, t.parent.pos.y
                        + (t.parent.height / 2) - offY);
            }
        } else {
            // A child outside the view still draws its connector when the parent is visible, so
            // lines to off-screen children still leave the parent.
            if (((t.parent != null)
                    && (t.parent.pos.x + t.parent.width > ssetup.visibleX1)
                    && (t.parent.pos.x < ssetup.visibleX2)
                    && (t.parent.pos.y + t.parent.height > ssetup.visibleY1) && (t.parent.pos.y < ssetup.visibleY2))) {
                int parentX = (t.parent.pos.x + t.parent.width - offX)
                        + ((t.pos.x - t.parent.pos.x - t.parent.width) / 2);
                g.setColor(enabled(Color.black, t.enabled));
                g.drawLine(t.pos.x - offX, t.pos.y + (t.height / 2) - offY, parentX, t.pos.y
                        + (t.height / 2) - offY);
                g.drawLine(t.parent.pos.x + t.parent.width - offX, t.parent.pos.y
                        + (t.parent.height / 2) - offY, parentX, t.parent.pos.y
                        + (t.parent.height / 2) - offY);
                g.drawLine(parentX, t.pos.y + (t.height / 2) - offY, parentX, t.parent.pos.y
                        + (t.parent.height / 2) - offY);
            }
        }
    }

    boolean debug = true;

    /**
     * Read by debug on the evaluating thread and written by the toolbar handlers on another
     * thread, hence volatile; while it is true, debug blocks once stepCount is 0.
     */
    volatile boolean wait = true;

    volatile boolean trace = false;

    /**
     * Number of debug calls that may pass before blocking again; step sets it to 1.
     */
    volatile int stepCount = 1;

    /**
     * Set by statementStep and cleared when debug reaches a new row.
     */
    volatile boolean nextStatement = false;

    /**
     * Row of the previous debug call, which statementStep compares against.
     */
    private int lastStatementPos = -1;

    /**
     * Trace delay in milliseconds, set from the delay box.
     */
    long traceSpeed = 100;

    /**
     * Scroll position from the previous debug call, kept so that small moves do not re-centre the
     * view.
     */
    private int lX = 0;

    private int lY = 0;

    /**
     * Called by the evaluator at each step on its own thread; it shows the step and returns only
     * when the flags allow evaluation to go on.
     */
    public void debug(int aActionType, CTreeNode aNode, String aAttribute, String aFileName,
            int aRow, int aColumn) {
        // The row check runs before the debug flag test, so statement stepping still tracks rows.
        if (nextStatement && (lastStatementPos != aRow)) {
            wait = true;
            nextStatement = false;
        }
        lastStatementPos = aRow;
        if (!debug)
            return;
        // Uses up one granted step; at 0 the wait loop below can block.
        if (stepCount > 0)
            stepCount--;
        CSwingEditor editor;
        // With a source file, the editor opens it, shows the attribute as a message and jumps to
        // aRow.
        if (aFileName != null) {
            editor = CEditor.openFile(aFileName, new CLangScanner());
            CEditor.setVisibleEditor(true);
            editor.setMessage("Attribute: " + aAttribute, 4, aRow);
            editor.gotoPos(0, aRow);
        }
        // Action type 3 leaves the highlighted node unchanged, while every call updates the edit
        // node and the attribute.
        if (aActionType != 3)
            currentNode = aNode;
        currentEditNode = aNode;
        currentAttribute = aAttribute;
        CWNode findIt = findNode(aNode);
        CSyntaxTreePanel stPanel = getPanel();
        if (findIt != null) {
            // Before the first paint there are no metrics, so a plain 12-point font is measured
            // instead.
            if (metrics == null) {
                metrics = Toolkit.getDefaultToolkit().getFontMetrics(
                        new Font("times", Font.PLAIN, 12));
            }
            // Box width is the widest of the node label and each attribute's value text joined to
            // its name, plus 56 pixels of padding. Example: a label of 30 pixels and a widest
            // entry of 70 give 70 + 16 + 40 = 126.
            int xWidth = metrics.stringWidth(aNode.getSymbol().getName());
            if (aNode.getSymbol() instanceof CParseSymbolCategory) {
                xWidth += metrics.stringWidth(aNode.getToken().value());
            }
            CEvaluatorNonTerminal aAttributes = (CEvaluatorNonTerminal) connections.get(aNode);
            if (aAttributes != null) {
                Class cls = aAttributes.getClass();
                Field[] fields = cls.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    // Same filter as getAttributes: names starting with '_' or containing '$' are
                    // skipped.
                    if (!fields[i].getName().startsWith("_")
                            && (fields[i].getName().indexOf("$") == -1)) {
                        // A null value or an unreadable field throws here and is simply left out
                        // of the width.
                        try {
                            Object value = aAttributes.getValue(fields[i].getName());
                            String text = value.toString() + fields[i].getName();
                            if (metrics.stringWidth(text) > xWidth)
                                xWidth = metrics.stringWidth(text);
                        } catch (Exception err) {
                        }
                    }
                }
            }
            xWidth += (2 * 8) + 40;

            CWNode canvasNode = findIt;
            canvasNode.width = xWidth;
            stPanel.getSyntaxTreeCanvas().setDirty(true);
            stPanel.update();
            // lX and lY keep the scroll position of the previous call. The view is centred on the
            // node only when that offset is more than a third of the panel from the previous
            // position; otherwise it stays where it was.
            int x = canvasNode.pos.x - (stPanel.getSize().width / 2);
            int y = canvasNode.pos.y - (stPanel.getSize().height / 2);
            if ((Math.abs(lX - x) > stPanel.getSize().width / 3)
                    || (Math.abs(lY - y) > stPanel.getSize().height / 3)) {
                lX = x;
                lY = y;
            }
            // The position that setScrollbars reports back is kept as the new previous position.
            java.awt.Dimension scroll = stPanel.setScrollbars(lX, lY);
            lX = scroll.width;
            lY = scroll.height;

            if (trace) {
                stPanel.getSyntaxTreeCanvas().repaint();
            }
        }
        // Action type 1 marks the node closed, so paintNode draws its plus sign, and repaints at
        // once.
        if (aActionType == 1) {
            if (findIt != null)
                findIt.closed = true;
            stPanel.getSyntaxTreeCanvas().repaint();
        }
        // In trace mode each step is held for traceSpeed milliseconds, 100 by default.
        if (trace) {
            try {
                Thread.sleep(traceSpeed);
            } catch (Exception e) {
            }
        }
        // Repaints once before blocking, so the view shows the step being held.
        if (wait && (stepCount == 0)) {
            stPanel.getSyntaxTreeCanvas().repaint();
        }
        // Polls every 5 ms until run, trace or statementStep clears wait, or step raises stepCount
        // above 0.
        while (wait && (stepCount == 0)) {
            try {
                Thread.sleep(5);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Links a parse node to its attribute object and sets the box height to one 12-pixel row per
     * listed attribute plus the header. Example: three attributes give 3 * 12 + 12 = 48. The node
     * must be in the nodes map built from the same tree.
     */
    public void setNodeAttributes(Object aAttributes, CTreeNode aNode) {
        connections.put(aNode, aAttributes);
        CWNode node = findNode(aNode);
        Class cls = aAttributes.getClass();
        Field[] fields = cls.getDeclaredFields();
        int ySize = 0;
        for (int i = 0; i < fields.length; i++) {
            if (!fields[i].getName().startsWith("_") && (fields[i].getName().indexOf("$") == -1))
                ySize += 12;
        }
        node.height = ySize + 12;
    }

    /**
     * True only while the toolbar exists, that is, between construction and close.
     */
    public boolean canRegister() {
        if (toolBar != null)
            return true;
        else
            return false;
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    public int getToolBarActivation() {
        return 1;
    }

    public String getToolBarName() {
        return "Debugger";
    }
}
