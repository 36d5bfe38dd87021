/*
 * Shows a modal dialog with an "Identifiers" table on the left and a graph on the right, either
 * stepping through the statements of a given syntax node or listing the identifiers of a struct or
 * of a function's arguments. The constructor either hands the node to a Backend and takes its
 * animation steps, or fills the table straight from the identifier list; the first step, if any,
 * then fills both views. Reset, Forward and Skip redraw both views from a Table step, rebuilding
 * the shared vertex list through Motor each time. In consult mode only the table panel is shown
 * and the step buttons are disabled.
 */
package Alma;

import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTreeNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

public class StructDialog extends JDialog implements ActionListener{
    private Graph graph;
    private Steps stepsT;
    private TableDesign table;
    private TAB tab;
    /**
     * Vertex list shared by Motor and Graph; every redraw clears it before makeGraph refills it,
     * so the graph never mixes two steps.
     */
    private ArrayList vertices;
    /**
     * Graph scale, starting at 1 and changed by 0.1 per click of the zoom buttons.
     */
    private double zoom;
    private JButton back;
    private JButton forward;
    private JButton reset;
    private JButton skip;
    private JButton zoomM;
    private JButton zoomL;
    private Backend backend;
    private Motor motor;
    private CSyntaxTree root;
    private Visualize vis;
    private JSplitPane vertical;
    /**
     * When true, the dialog is 360x200, holds only the identifier table and has every step button
     * disabled.
     */
    private boolean isConsult;
    private String fileName;
    
    /**
     * The form of ids depends on the case: an ArrayList of ident when a node is given or the title
     * is "Struct", and a Hashtable whose "arguments" entry is a TAB when the title is "Function
     * arguments". The dialog is modal, so the constructor returns only after it is closed.
     */
    public StructDialog(JFrame parent, CTreeNode node, Object ids, Hashtable types, String title, String file, boolean consult){
        super(parent, title, true);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        stepsT = new Steps();
        graph = new Graph();
        table = new TableDesign();
        zoom = 1;
        backend = new Backend();
        motor = new Motor();
        vertices = new ArrayList();
        vis = new Visualize(graph);
        isConsult = consult;
        fileName = file;
        // With a node, the node is wrapped in a CStmtsNode as the root of a new syntax tree and
        // the backend runs its first step on it; otherwise the title alone picks the branch.
        if(node != null){
            CSyntaxTree syntaxTree = new CSyntaxTree();
            CAlmaNode stmts = new CStmtsNode((((CAlmaNode)node)));
            syntaxTree.setRoot(stmts);
            tab = new TAB((ArrayList)ids);
            root = syntaxTree;
            backend.firstStep(root, true, tab, types, false, null, file, "Struct");
        }else if(title.equals("Struct")){
            tab = new TAB((ArrayList)ids);
            table.createTableStruct((ArrayList)ids);
        }else if(title.equals("Function arguments")){
            // This is the Hashtable that TAB.collectIdent stores for a function, whose "arguments"
            // key holds the argument table.
            Hashtable localInfo = (Hashtable) ids;
            TAB localIds = (TAB)localInfo.get("arguments");
            tab = new TAB(localIds.getEnv());
            table.createTableStruct(localIds.getEnv());
        }
        skip = new JButton("Skip");
        reset = new JButton("Reset");
        back = new JButton("Back");
        forward = new JButton("Forward");
        zoomM = new JButton("Zoom +");
        zoomL = new JButton("Zoom -");
        
        JPanel panel = new JPanel(new BorderLayout());
        JPanel left = new JPanel(new BorderLayout());
        JPanel panelTable = new JPanel(new BorderLayout());
        JPanel panelButton = new JPanel();
        // Only the node branch calls firstStep, so the null and size check lets the struct and
        // argument branches keep the table they built above.
        stepsT = backend.getAnimationSteps();
        if(stepsT.getSteps() != null && stepsT.getSteps().size() > 0){
            Table aux = (Table)stepsT.getSteps().get(0);
            table.createTable(aux.getTable());
            table.setCellColor(aux.getBefore(), aux.getNext());
            motor.makeGraph(aux.getAll(), vertices);
            graph.setGraph(vertices);
        }
        JScrollPane right = new JScrollPane(graph.getGraph());
        JScrollPane p = new JScrollPane(table.getTable());
        p.setPreferredSize(new Dimension(100, 180));
        panelTable.add(new JLabel("Identifiers", SwingConstants.CENTER), BorderLayout.NORTH);
        panelTable.add(p, BorderLayout.CENTER);
        left.add(panelTable, BorderLayout.NORTH);
        skip.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                skipStepByStep();
            }
        });
        reset.setEnabled(false);
        // Reset rewinds the step position to 0 and redraws step 0, enabling Forward again.
        reset.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                back.setEnabled(false);
                forward.setEnabled(true);
                stepsT.setPosition(0);
                if(stepsT.getSteps().size() > 0){
                    Table aux = (Table)stepsT.getSteps().get(0);
                    vertices.clear();
                    motor.makeGraph(aux.getAll(), vertices);
                    graph.setGraph(vertices);
                    table.setCellColor(aux.getBefore(), aux.getNext());
                }
            }
        });
        
        back.setEnabled(false);
        back.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            }
        });
        
        // Forward advances the backend one step and draws its newest step; the table rows are
        // replaced only when that step has identifiers, while the graph is always redrawn.
        forward.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ArrayList ids = new ArrayList();
                backend.forwardStep();
                Table t = backend.getAnimationSteps().getLast();
                vertices.clear();
                motor.makeGraph(t.getAll(), vertices);
                graph.setGraph(vertices);
                ids = t.getTable();
                if(ids.size() != 0){
                    table.setTable(ids);
                    table.setCellColor(t.getBefore(), t.getNext());
                }
            }
        });
        
        // Zoom + has no upper limit: three clicks from the start give a scale of 1.3.
        zoomM.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                zoom += 0.1;
                graph.getGraph().setScale(zoom);
            }
        });
        
        zoomL.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // the tolerance keeps the minimum scale at 0.1 despite rounding errors
                if(zoom > 0.1 + 1e-9){
                    zoom -= 0.1;
                    graph.getGraph().setScale(zoom);
                }
            }
        });
        
        panelButton.add(reset); 
        panelButton.add(back);
        panelButton.add(forward);
        panelButton.add(zoomM);
        panelButton.add(zoomL);
        panelButton.add(skip);
        panel.add(panelButton,BorderLayout.CENTER);
        JSplitPane horizontal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
        vertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, horizontal, panel);
        // In consult mode only the left panel is added, so the graph and the buttons are never
        // shown.
        if(isConsult)
            getContentPane().add(left, BorderLayout.CENTER);
        else
            getContentPane().add(vertical);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        if(!isConsult)
            setSize(750,500);
        else
            setSize(360,200);
        horizontal.setDividerLocation(310);
        // The divider leaves the bottom 80 pixels of the dialog to the buttons. The position comes
        // from the screen size: on a 1920x1080 screen the dialog sits at (660, 240).
        vertical.setDividerLocation(420);
        setLocation((int)d.getWidth()/2 - 300, (int)d.getHeight()/2 - 300);
        if(isConsult){
            // Consult mode disables every step button, so the view stays on the initial table.
            forward.setEnabled(false);
            back.setEnabled(false);
            reset.setEnabled(false);
            skip.setEnabled(false);
        }
        // Because the dialog is modal, this call blocks until the dialog is closed.
        setVisible(true);
    }
    
    /**
     * Jumps straight to the last recorded step without advancing the backend or changing the step
     * position; with three steps it shows index 2. Nothing happens when no steps were recorded.
     */
    public void skipStepByStep(){
        ArrayList values = new ArrayList();
        ArrayList ids = new ArrayList();
        if(stepsT.getSteps().size() > 0){
            int last = stepsT.getSteps().size() - 1;
            Table aux = (Table)stepsT.getSteps().get(last);
            table.setTable(aux.getTable());
            table.setCellColor(aux.getBefore(), aux.getNext());
            vertices.clear();
            motor.makeGraph(aux.getAll(), vertices);
            graph.setGraph(vertices);
        }
    }
    
    /**
     * Hides the dialog and releases its resources on any event this listener receives.
     */
    public void actionPerformed(ActionEvent e){
        setVisible(false);
        dispose();
    }
    
    /**
     * Returns the last step of the Steps object held by the dialog, whose table holds the
     * identifiers as they stood at that step.
     */
    public Table getTableIdentifiers(){
        Table aux1 = stepsT.getLast();
        return aux1;
    }
}
