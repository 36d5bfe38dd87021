/*
 * Builds and drives the step-by-step animation window. createBackend hands the syntax tree to the
 * backend, initComponents takes the resulting animation steps, lays out the identifier table,
 * source text, graph and buttons, and shows the first step, and setVisible maximises and displays
 * the window. The calls need this order: setFile and setRoot, then createBackend, initComponents
 * and finally setVisible. All components and menus are placed on the inner frame field rather than
 * on this instance. Each step is a Table whose identifiers are redrawn in the table view and whose
 * contents Motor turns into vertices for the Graph, while Reset, Back and Forward move through one
 * shared Steps object and keep each other's enabled state in line.
 */
package Alma;

import Lisa.Parser.CSyntaxTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

public class AnimateFrame extends JFrame {
    // Variables.
    private JFrame frame = new JFrame();
    private Graph graph;
    /**
     * Replaced in initComponents by the backend's steps; the button handlers read whichever object
     * this field holds by then.
     */
    private Steps stepsT = new Steps();
    private TableDesign table;
    private TAB tab;
    /**
     * One vertex list is reused for every step: Motor is passed it for each step, and Graph then
     * receives the same list.
     */
    private ArrayList vertices;
    private double zoom;
    private JMenu menu;
    private JMenuBar menuBar;
    private JMenuItem menuItem;
    private JButton back;
    private JButton forward;
    private JButton reset;
    private JButton group;
    private String fileName;
    private JFileChooser fileChooser;
    private Backend backend;
    private CSyntaxTree root;
    private Visualize vis;
    private JSplitPane vertical;
    private Motor motor;

    /**
     * Constructor for the GUI.
     * Create the frame and other important components.
     */
    public AnimateFrame() {
        graph = new Graph();
        table = new TableDesign();
        zoom = 1;
        backend = new Backend();
        vertices = new ArrayList();
        vis = new Visualize(graph);
        // Stays empty until setFile is called; initComponents opens whatever name is stored here.
        fileName = new String();
        motor = new Motor();

        // Create the frame.
        frame.setTitle("Alma - Program Visualization and Comprehension");
        frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    /**
     * Set the frame visible.
     */
    public void setVisible() {
        // Pack the components.
        frame.pack();

        // Get screen size.
        final int height = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();

        // Set full screen(maximized) coverage.
        frame.setExtendedState(frame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        // Uses the screen height as the divider position of the vertical split, so the table,
        // source and graph area gets as much height as the layout allows above the buttons. The
        // split only exists once initComponents has run.
        vertical.setDividerLocation(height);

        // Display the frame.
        frame.setVisible(true);
    } // setVisible()

    /**
     * Set file name for the animation.
     * @param fileName : The source code.
     */
    public void setFile(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Set the root of the syntax tree.
     * @param root : The root node of this tree.
     */
    public void setRoot(CSyntaxTree root) {
        this.root = root;
    }

    /**
     * Makes the animation.
     */
    public void createBackend() {
        // Runs the backend on the root given to setRoot; initComponents later reads the animation
        // steps from this same backend.
        backend.firstStep(root, false, null, "Program");
    }

    /**
     * Initialise the GUI.
     * It declares and places all the neccessary elements.
     */
    public void initComponents() {
        ReadFile file = new ReadFile();
        File fileC = new File(fileName);
        JEditorPane contents = new JEditorPane();
        JPanel panel = new JPanel(new BorderLayout());
        JPanel left = new JPanel(new BorderLayout());
        JPanel third = new JPanel(new BorderLayout());
        JPanel bottom = new JPanel();
        menu = new JMenu("File");
        menuBar = new JMenuBar();

        // Animation steps
        stepsT = backend.getAnimationSteps();

        // A null step list skips both the first display and the message. An empty list shows an
        // information dialog and builds no table or graph.
        if (stepsT.getSteps() != null) {
            if (stepsT.getSteps().size() > 0) {
                // Step 0 is drawn at once, with its before and next values passed for cell
                // colouring, so the window opens on the first state.
                Table tabel = (Table) stepsT.getSteps().get(0);

                table.createTable(tabel.getTable());
                table.setCellColor(tabel.getBefore(),tabel.getNext());
                motor.makeGraph(tabel.getAll(), vertices);

                // Made the graph.
                graph.setGraph(vertices);
            } else {
                JOptionPane.showMessageDialog(frame, "No steps to animate!",
                        "Alma information",
                        JOptionPane.INFORMATION_MESSAGE);
            }
        }

        // File menu.
        menu.setMnemonic(KeyEvent.VK_F);
        menuBar.add(menu);

        menuItem = new JMenuItem("Export graph (JPEG)");
        menuItem.setMnemonic(KeyEvent.VK_E);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                ActionEvent.ALT_MASK));
        menu.add(menuItem);
        // Saves the current graph to a file the user picks; cancelling the dialog does nothing.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser fileChooser = new JFileChooser();

                fileChooser.setFileFilter(new LocalFileFilter("jpeg", "JPEG files"));

                int retValue = fileChooser.showSaveDialog(frame);

                if (retValue == JFileChooser.APPROVE_OPTION) {
                    File file = fileChooser.getSelectedFile();
                    graph.export(file); // Export the image.
                }
            }
        });

        // Close the application.
        menuItem = new JMenuItem("Close");
        menuItem.setMnemonic(KeyEvent.VK_X);
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });


        // Help Menu
        menu = new JMenu("Help");
        // From here the menu field refers to the Help menu; File was already added to the bar.
        menu.setMnemonic(KeyEvent.VK_H);
        menuBar.add(menu);

        menuItem = new JMenuItem("About");
        menuItem.setMnemonic(KeyEvent.VK_A);
        menu.add(menuItem);

        JScrollPane pane = new JScrollPane(graph.getGraph());

        // Text Area to show contents of the source file.
        contents.setText(file.getContents(fileC));
        // The pane holds the full text of the file named by setFile and cannot be edited.
        contents.setEditable(false);
        JScrollPane tableScroller = new JScrollPane(table.getTable());
        tableScroller.setPreferredSize(new Dimension(150, 180));

        third.add(new JLabel("Identifiers", JLabel.CENTER), BorderLayout.NORTH);
        third.add(tableScroller, BorderLayout.CENTER);
        third.add(new JScrollPane(contents), BorderLayout.SOUTH);

        left.add(third, BorderLayout.NORTH);

        // Button reset, bakc and forward.
        reset = new JButton("Reset");
        // Reset starts disabled and is only enabled by a Forward press that actually moved, after
        // which it reads step 0 directly.
        reset.setEnabled(false);
        reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Rewinds the step position and redraws step 0 with only its before value for
                // colouring. Back is then disabled and Forward enabled again.
                stepsT.reset(); // Sets the first step.

                Table step = (Table) stepsT.getSteps().get(0);

                // Shows the first step.
                table.createTable(step.getTable());
                table.setCellColor(step.getBefore(),null);

                // Gets the graph.
                motor.makeGraph(step.getAll(), vertices);
                graph.setGraph(vertices);
                back.setEnabled(false);
                forward.setEnabled(true);
            }
        });

        // Back button.
        back = new JButton("Back");
        // Back starts disabled because the first step is already on screen.
        back.setEnabled(false);
        back.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (stepsT != null) {
                    if (!stepsT.first()) {
                        Table step = (Table) stepsT.getBack();

                        // Gets previous step.
                        table.createTable(step.getTable());
                        // Moving back passes next and before to setCellColor in the reverse order
                        // from Forward.
                        table.setCellColor(step.getNext(),step.getBefore());

                        // Gets the graph.
                        motor.makeGraph(step.getAll(), vertices);
                        graph.setGraph(vertices);
                        forward.setEnabled(true);
                    }

                    // Checked after the move, so Back disables itself as soon as the first step is
                    // reached.
                    if (stepsT.first())
                        back.setEnabled(false);
                }
            }
        });
        
        // The button for collapsing and uncollapsing.
        group = new JButton("Group");
        group.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                graph.switchCluster();
            }
        });

        // Next step.
        forward = new JButton("Forward");
        forward.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            if (stepsT != null) {
                // Nothing happens at the last step; otherwise the next step is shown and both Back
                // and Reset become available.
                if (!stepsT.last()) {
                    Table step = (Table) stepsT.getForward();

                    // Gets next step.
                    table.createTable(step.getTable());
                    table.setCellColor(step.getBefore(),step.getNext());

                    // Gets the graph.
                    motor.makeGraph(step.getAll(), vertices);
                    graph.setGraph(vertices);
                    back.setEnabled(true);
                    reset.setEnabled(true);
                }

                // Checked after moving, so Forward, which is enabled from the start, disables
                // itself on reaching the final step.
                if (stepsT.last())
                    forward.setEnabled(false);
            }
            } // actionPerformed()
        });

        // Zoom In.
        JButton zoom = new JButton("Zoom +");
        zoom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Sets a factor of 1.2 and then asks the graph to apply it; Zoom - does the same
                // with 0.8.
                graph.setZooming(1.2);
                graph.setZoomer();
            }
        });

        // Zoom Out.
        JButton zoomOut = new JButton("Zoom -");
        zoomOut.addActionListener(new ActionListener()  {
            public void actionPerformed(ActionEvent e)  {
                graph.setZooming(0.8);
                graph.setZoomer();
            }
        });

        // Button Panel.
        bottom.add(reset);
        bottom.add(back);
        bottom.add(forward);
        bottom.add(zoom);
        bottom.add(zoomOut);
        bottom.add(group);
        panel.add(bottom,BorderLayout.CENTER);
        
        JSplitPane body = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,left,pane);
        // The left column (label, identifier table and source) gets 305 pixels, and the graph pane
        // takes the rest.
        body.setDividerLocation(305);
        // Created here rather than in the constructor, which is why setVisible must follow
        // initComponents.
        vertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT,body,panel);

        pane.getViewport().setViewPosition(new Point(500,10));

        frame.setJMenuBar(menuBar);
        frame.getContentPane().add(vertical);
    }
}
