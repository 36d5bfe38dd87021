/*
 * Modal dialog that steps through one function call in two phases: first the argument expressions,
 * then the function body. Each phase has its own Backend and records its own Steps. The
 * constructor loads the source file into a read-only numbered editor and runs firstStep on
 * whichever children of the call node are present. It then shows the first recorded step in the
 * identifier table, the highlighted source row and the graph tabs. The fst flag selects the active
 * phase for Forward, Back, Reset and zoom; getValue returns the value captured at the last RETURN
 * step.
 */
package Alma;

import Alma.animation.DrawingPanel;

import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTreeNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class FuncDialog extends JDialog implements ActionListener {

    private TAB tab;
    private Backend backendA, backendF; // function arguments and body, respectively
    private TableDesign table;
    private JSplitPane vertical;
    private JTextPane editorPane;
    private JButton back, forward, reset, skip, zoomM, zoomL; // buttons for the function call panel
    /**
     * stepsT and graph only alias whichever phase's Steps and Graph Reset or Back is acting on;
     * assigning them copies nothing.
     */
    private Steps stepsA, stepsF, stepsT; // arguments, function and temporary Steps
    private Motor motor;
    /**
     * One cell list reused by every makeGraph call; makeGraph clears it before filling, so it
     * holds only the most recently built graph.
     */
    private ArrayList vertices;
    private Graph graphA, graphF, graph; // arguments, function and temporary graphs
    /**
     * Scale factor shared by both phases, starting at 1 and changed in steps of 0.1; after a phase
     * switch the body graph picks it up only on the next zoom click.
     */
    private double zoom;
    /**
     * Result captured from a RETURN step of the body; stays null if no such step yields a value.
     */
    private Object value;
    /**
     * fst is true while the argument phase is active; it is set only when argument steps exist and
     * cleared once the argument tree is evaluated.
     */
    private boolean fst, change;
    /**
     * Tab 0 shows the argument graph and tab 1 the body graph.
     */
    private TabbedPane right;
    private CParentNode tree; // whole program
    private String fileName;
    private DrawingPanel animPanel;

    /**
     * Constructor for the function call component (dialog)
     * @param parent frame
     * @param types identifiers from the whole program
     * @param args arguments
     * @param loc particular identifiers from the corresponding scope
     * @param tree whole program
     * @param funcN function call node from the syntax tree
     * @param nameFunc function name
     * @param fileName SourceCode name
     * @param animPanel animation component
     */
    public FuncDialog(JFrame parent, Hashtable types, ArrayList args, ArrayList loc,
            CParentNode tree, CTreeNode funcN, String nameFunc, String fileName, DrawingPanel animPanel) {
        // The true flag makes the dialog modal, so the setVisible(true) at the end of this
        // constructor blocks the caller until the dialog is hidden.
        super(parent, "Function call: " + nameFunc, true);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        this.animPanel = animPanel;
        table = new TableDesign();
        tab = new TAB();
        backendA = new Backend();
        backendF = new Backend();
        stepsA = new Steps();
        stepsF = new Steps();
        stepsT = new Steps();
        motor = new Motor();
        zoom = 1;
        reset = new JButton("Reset");
        back = new JButton("Back");
        forward = new JButton("Forward");
        zoomM = new JButton("Zoom +");
        zoomL = new JButton("Zoom -");
        vertices = new ArrayList();
        graphA = new Graph();
        graphF = new Graph();
        graph = new Graph();
        fst = false;
        change = false;
        this.tree = tree;
        this.fileName = fileName;
        editorPane = new JTextPane();
        // Records whether argument steps were built, so the body's first step drives the table and
        // editor only when no argument phase comes first.
        boolean haveArgs = false;
        backendA.setAnimationPanel(this.animPanel);
        backendF.setAnimationPanel(this.animPanel);
        right = new TabbedPane(graphA.getGraph(), graphF.getGraph());
        table.setTypes(types);
        // loads the source code into the editor
        ReadFile readFile = new ReadFile();
        File testFile = new File(fileName);
        editorPane.setEditorKit(new NumberedEditorKit());
        // Step rows are 1-based source lines; highlightPanel subtracts one to reach the document's
        // line element.
        editorPane.setText(readFile.getContents(testFile));
        editorPane.setEditable(false);
        JScrollPane editor = new JScrollPane(editorPane);
        editor.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        editor.setPreferredSize(new Dimension(250, 445));
        editor.setMinimumSize(new Dimension(10, 10));
        // With a null call node, stepsA and stepsF stay the freshly constructed Steps built above.
        if (funcN != null) {
            CSyntaxTree cs = new CSyntaxTree();
            // function arguments
            if (funcN.getNodeAt(0) != null) {
                String name = funcN.getNodeAt(0).getSymbol().getName();
                if (!name.equals("null")) {
                    // The argument phase gets a TAB built from args plus a second TAB from loc,
                    // while the body call below passes false and null in those two slots.
                    tab = new TAB(args);
                    cs.setRoot(funcN.getNodeAt(0));
                    backendA.firstStep(cs, true, tab, types, true, new TAB(loc), fileName, "Arguments");
                    stepsA = backendA.getAnimationSteps();
                    haveArgs = true;
                } else {
                    fst = false;
                }
            }
            // function body
            if (funcN.getNodeAt(1) != null) {
                String name = funcN.getNodeAt(1).getSymbol().getName();
                if (!name.equals("null")) {
                    // The same CSyntaxTree is reused by re-rooting it at the body after the
                    // argument backend has run firstStep.
                    cs.setRoot(funcN.getNodeAt(1));
                    tab = new TAB(loc);
                    backendF.firstStep(cs, true, tab, types, false, null, fileName, "Function");
                    stepsF = backendF.getAnimationSteps();
                }
            }
        }
        // First argument step: fill the table, highlight its row unless it is -1, scroll tab 0 and
        // draw graph A; fst becomes true only here.
        if (stepsA.getSteps() != null && stepsA.getSteps().size() > 0) {
            Table aux = (Table) stepsA.getSteps().get(0);
            table.createTable2(aux.getTable(), aux.getBefore(), aux.getNext());
            if(aux.getRow() != -1){
                 motor.highlightPanel(editorPane,aux.getRow());
            }
            right.getComponentAt(0).getViewport().setViewPosition(aux.getPosition());
            motor.makeGraph(aux.getAll(), vertices);
            graphA.setGraph(vertices);
            fst = true;
        }

        // The body's first step is always drawn into graph F, but it drives the table, editor and
        // tab 1 scroll only when there is no argument phase.
        if (stepsF.getSteps() != null && stepsF.getSteps().size() > 0) {
            Table aux = (Table) stepsF.getSteps().get(0);
            if (!haveArgs) {
                table.createTable2(aux.getTable(), aux.getBefore(), aux.getNext());
                if(aux.getRow() != -1){
                     motor.highlightPanel(editorPane,aux.getRow());
                }
                right.getComponentAt(1).getViewport().setViewPosition(aux.getPosition());
            }
            motor.makeGraph(aux.getAll(), vertices);
            graphF.setGraph(vertices);
        }

        // Without an active argument phase the body tab is enabled at once; otherwise Forward
        // enables it when the arguments are evaluated.
        if (!fst) {
            right.enableSndPane();
        }
        reset.setEnabled(false);
        // Rewinds the active phase's Steps to position 0 and redraws its graph and cell colours
        // from the first step.
        reset.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                back.setEnabled(false);
                forward.setEnabled(true);
                if (fst) {
                    stepsT = stepsA;
                    graph = graphA;
                } else {
                    stepsT = stepsF;
                    graph = graphF;
                }
                stepsT.setPosition(0);
                Table aux = (Table) stepsT.getSteps().get(0);
                motor.makeGraph(aux.getAll(), vertices);
                graph.setGraph(vertices);
                table.setCellColor(aux.getBefore(), aux.getNext());

            }
        });
        back.setEnabled(false);
        // Steps the active phase back one recorded step; at position 0 there is nothing earlier,
        // so the button disables itself.
        back.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                forward.setEnabled(true);
                if (fst) {
                    stepsT = stepsA;
                    graph = graphA;
                } else {
                    stepsT = stepsF;
                    graph = graphF;
                }
                if (stepsT.getPosition() != 0) {

                    Table aux = stepsT.getBackStep();
                    ArrayList ids = aux.getTable();
                    if (ids.size() != 0) {
                    }
                    table.setCellColor(aux.getBefore(), aux.getNext());
                    motor.makeGraph(aux.getAll(), vertices);
                    graph.setGraph(vertices);
                } else {
                    back.setEnabled(false);
                }
            }
        });
        // Advances the active backend by one step and renders its newest recorded step (getLast),
        // not a position inside Steps.
        forward.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (fst) {
                    if (stepsA.getSteps().size() > 0) {
                        backendA.forwardStep();
                        Table t = (Table) backendA.getAnimationSteps().getLast();
                        // When this step shows the whole argument tree evaluated, fst is cleared
                        // and the body tab enabled, so the next click runs the body backend; the
                        // current argument step is still drawn.
                        if (t.getAll().Evaluated()) {
                            fst = false;
                            right.enableSndPane();
                        }
                        ArrayList ids = new ArrayList();
                        vertices.clear();
                        motor.makeGraph(t.getAll(), vertices);
                        graphA.setGraph(vertices);
                        if(t.getRow() != -1){
                            motor.highlightPanel(editorPane,t.getRow());
                        }
                        right.getComponentAt(0).getViewport().setViewPosition(t.getPosition());
                        ids = t.getTable();
                        // An empty identifier list leaves the table's previous contents and
                        // colours in place.
                        if (ids.size() != 0) {
                            table.setTable(ids);
                            table.setCellColor(t.getBefore(), t.getNext());
                        }
                    }
                } else {
                    if (stepsF.getSteps().size() > 0) {
                        backendF.forwardStep();
                        Table t = (Table) backendF.getAnimationSteps().getLast();
                        // Hiding and disposing the dialog releases the constructor's blocking
                        // setVisible; the step is still rendered afterwards.
                        if (backendF.getAllExecuted()) {
                            setVisible(false);
                            dispose();
                        } else {
                            // On a RETURN step the value is cleared, then findNode looks for the
                            // tree node with the same string form and takes the first non-null
                            // value down its child chain.
                            if (t.getNode() != null && t.getNode().getSymbol().getName().equals("RETURN")) {
                                motor.setValue();
                                motor.findNode(t.getAll(), t.getNode());
                                value = motor.getValue();
                            }
                        }
                        ArrayList ids = new ArrayList();
                        if(t.getRow() != -1){
                            motor.highlightPanel(editorPane,t.getRow());
                        }
                            // The viewport is placed 40 pixels left of and above the step's
                            // position, e.g. (200, 120) becomes (160, 80), so the focused cell is
                            // not flush with the corner.
                            Point p = new Point(t.getPosition().x-40 ,t.getPosition().y-40);
                            right.getComponentAt(1).getViewport().setViewPosition(p);

                        vertices.clear();
                        motor.makeGraph(t.getAll(), vertices);
                        graphF.setGraph(vertices);

                        ids = t.getTable();
                        if (ids.size() != 0) {
                            table.setTable(ids);
                            table.setCellColor(t.getBefore(), t.getNext());
                        }
                    }
                }
            }
        }
        );
        zoomM.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // There is no upper bound; only the active phase's graph is rescaled.
                zoom += 0.1;
                if (fst) {
                    graphA.getGraph().setScale(zoom);
                } else {
                    graphF.getGraph().setScale(zoom);
                }
            }
        });
        zoomL.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // compare in tenths to avoid floating point drift below the 0.1 limit
                if (Math.round(zoom * 10) > 1) {
                    // At zoom 0.2, round(2.0) = 2 passes and zoom drops to about 0.1; at 0.1,
                    // round(1.0) = 1 fails and the message is shown.
                    zoom -= 0.1;
                    if (fst) {
                        graphA.getGraph().setScale(zoom);
                    } else {
                        graphF.getGraph().setScale(zoom);
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Zoom out of ranges!", "Alma information", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        });
        JPanel p = new JPanel(new BorderLayout());
        JPanel left = new JPanel(new BorderLayout());
        JPanel panelTable = new JPanel(new BorderLayout());
        JPanel panelButton = new JPanel();
        JScrollPane p2 = new JScrollPane(table.getTable());
        p2.setPreferredSize(new Dimension(150, 180));
        panelTable.add(new JLabel("Identifiers", SwingConstants.CENTER), BorderLayout.NORTH);
        // The left column stacks the label, the identifier table and the source editor, with the
        // zoom and Forward buttons below them.
        panelTable.add(editor, BorderLayout.SOUTH);
        panelTable.add(p2, BorderLayout.CENTER);
        left.add(panelTable, BorderLayout.NORTH);
        panelButton.add(zoomL);
        panelButton.add(forward);
        panelButton.add(zoomM);
        left.add(panelButton, BorderLayout.SOUTH);
        JPanel p1 = new JPanel(new BorderLayout());
        // The graph tabs sit above the animation panel, and the divider starts 400 pixels down.
        JSplitPane pright = new JSplitPane(JSplitPane.VERTICAL_SPLIT, right, this.animPanel);
        pright.setDividerLocation(400);
        JSplitPane horizontal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                left, pright);
        horizontal.setDividerLocation(300);
        p1.add(horizontal);
        getContentPane().add(p1);
        // The dialog is 100 pixels narrower and shorter than the screen and is centred on it.
        setSize((int) d.getWidth() - 100, (int) d.getHeight() - 100);
        setLocationRelativeTo(null);
         try {
            // The listener needs the parent to be an AnimateFrame; if building it throws, the
            // exception is swallowed and the dialog opens without it.
            addWindowListener(new CloseDialogListener((AnimateFrame) getParent(), animPanel.getActors()));
        } catch (Exception e) {}
        setVisible(true);
    }

    public  void skipStepByStep(){
    }
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Meaningful once the constructor has returned, that is, after the modal dialog was closed.
     */
    public Object getValue() {
        return value;
    }
}
