/*
 * Builds the main window, which shows the traced program's source with a line highlighted, a table
 * of identifiers, a graph of the current step and an animation panel, and lets the user step
 * forward through the steps. `createBackend` runs the backend's first step on the syntax tree from
 * `setRoot` and the file from `setFile`. `initComponents` then reads that file and the backend's
 * steps, so those setters come first. Each step is a `Table` whose values `motor` turns into graph
 * vertices in the shared `vertices` list, which `graph` then displays. The zoom buttons change the
 * scale held in `zoom`.
 */
package Alma;

import Alma.animation.Actor;
import Alma.animation.DrawingPanel;

import Lisa.Parser.CSyntaxTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JButton;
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
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

public class AnimateFrame extends JFrame {
    /**
     * The window actually shown; the components go into this separate frame, not into the
     * `AnimateFrame` instance itself.
     */
    private JFrame frame;
    private Graph graph;

    private Steps stepsT;
    private TableDesign table;
    private TAB tab;
    /**
     * Shared list that `motor.makeGraph` fills and `graph.setGraph` displays; the forward action
     * empties it before each rebuild.
     */
    private ArrayList vertices;
    /**
     * Graph scale factor; starts at 1 and moves in steps of 0.1.
     */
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
    private JTextPane editorPane;
    private JScrollPane right;
    private DrawingPanel animationPanel;

    public AnimateFrame()
    {
        this.frame = new JFrame();
        this.stepsT=new Steps();
        this.graph=new Graph();
        this.table=new TableDesign();
        this.zoom=1;
        this.backend=new Backend();
        this.vertices=new ArrayList();
        this.vis=new Visualize(graph);
        // Empty until `setFile` supplies the source file name.
        this.fileName=new String();
        this.motor=new Motor();

        /* Settings */
        frame.setTitle("Alma - Program Visualization and Comprehension");
        frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

        this.animationPanel=new DrawingPanel();
    }

    public void setVisible()
    {
        frame.pack();
        // OR-ing keeps the other state bits while maximizing the window both ways.
        frame.setExtendedState(frame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true);
        // Hands the backend whichever panel the field holds at this moment, along with this
        // window.
        backend.setAnimationPanel(animationPanel);
        backend.setFrame(this);
    }

    public void setActors(ArrayList<Actor> actors)
    {
        // Replaces the panel's actors and then starts the animation with them.
        this.animationPanel.setActors(actors);
        this.animationPanel.makeAnimation();
    }

    public void setFile(String name)
    {
        this.fileName=name;
    }

    public void setRoot(CSyntaxTree r)
    {
        root=r;
    }

    public void createBackend()
    {
        // Runs the backend's first step on the tree from `setRoot`, under the name "Program" and
        // the file set by `setFile`.
        this.backend.firstStep(root, false, null, null, false,
                                null, fileName, "Program");

        // Casts to `CRoot`, so `root` must already be set and be a `CRoot`, or this line throws.
        table.setTypes( ((CRoot)root).getTableTypes());
    }

    public void initComponents()
    {
        ReadFile readFile= new ReadFile();
        File testFile = new File(  fileName  );
        JPanel upper  = new JPanel(new BorderLayout());
        JPanel left   = new JPanel(new BorderLayout());
        JPanel panelTable  = new JPanel(new BorderLayout());
        JPanel panelButton = new JPanel();
        menu    = new JMenu("File");
        menuBar = new JMenuBar();
        animationPanel = new  DrawingPanel();

        editorPane = new JTextPane();
        editorPane.setEditorKit(new NumberedEditorKit());
        // The viewer holds the whole source file's text, numbered by the editor kit and read-only,
        // so highlighting is the only change made to it.
        editorPane.setText(readFile.getContents(testFile));
        editorPane.setEditable(false);
        JScrollPane editor = new JScrollPane(editorPane);
        editor.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        editor.setPreferredSize(new Dimension(250, 445));
        editor.setMinimumSize(new Dimension(10, 10));

        stepsT=backend.getAnimationSteps();
        // With no step list at all nothing is drawn, and no message is shown either.
        if (stepsT.getSteps()!= null)
        {
            if (stepsT.getSteps().size()>0)
            {
                // Shows the first step: its table values, cell colours from its before and next
                // values, and its graph.
                Table aux=(Table)stepsT.getSteps().get(0);

                table.createTable(aux.getTable());
                table.setCellColor(aux.getBefore(),aux.getNext());
                motor.makeGraph(aux.getAll(),this.vertices);
                this.graph.setGraph(vertices);
                // A row of -1 means the step has no source line to highlight.
                if (aux.getRow()!=-1)
                    this.motor.highlightPanel(this.editorPane,aux.getRow());
            }
            else JOptionPane.showMessageDialog (frame,"No steps to animate!","Alma information", JOptionPane.INFORMATION_MESSAGE) ;
        }

        menu.setMnemonic(KeyEvent.VK_F);
        menuBar.add(menu);
        menuItem = new JMenuItem("Export graph (JPEG)");
        menuItem.setMnemonic(KeyEvent.VK_E);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK));
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {
                JFileChooser f = new JFileChooser();
                 int returnVal = f.showSaveDialog(frame);
                 // 0 is `JFileChooser.APPROVE_OPTION`; cancelling or a dialog error falls to the
                 // "Empty name" message.
                 if (returnVal==0){
                        File file = f.getSelectedFile();
                        String fileName=file.getName();
                        // Appends the extension in the chooser's current directory, so choosing
                        // "graph" writes graph.jpg.
                        File out= new File(f.getCurrentDirectory(), fileName+".jpg");
                        Color bg=null;
                        bg=graph.getGraph().getBackground();
                        BufferedImage img = graph.getGraph().getImage(bg,3);
                        try{
                            ImageIO.write(img, "jpg", out);
                            JOptionPane.showMessageDialog (frame,"Graph exported to file "+ fileName+".jpg!","Alma information", JOptionPane.INFORMATION_MESSAGE) ;
                        }
                        catch(Exception xe)
                        {   
                            // Any exception from the write is reported as an empty graph.
                            JOptionPane.showMessageDialog (frame,"Empty graph! Graph not exported","Alma information", JOptionPane.INFORMATION_MESSAGE) ;
                        }
                    }
                    else JOptionPane.showMessageDialog (frame,"Empty name of file! Graph not exported","Alma information", JOptionPane.INFORMATION_MESSAGE) ;
             }});
        menuItem = new JMenuItem("Close");
        menuItem.setMnemonic(KeyEvent.VK_X);
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {
                // Ends the whole program, as closing the window does.
                System.exit(0);
            }});
        menu  = new JMenu("Help");
        menu.setMnemonic(KeyEvent.VK_H);
        menuBar.add(menu);
        menuItem = new JMenuItem("About");
        menuItem.setMnemonic(KeyEvent.VK_A);
        menu.add(menuItem);


        reset=new JButton("Reset");
        reset.setEnabled(false);
        reset.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {   
                back.setEnabled(false);
                forward.setEnabled(true);
                // Rewinds to the first step and redraws its graph and table colours.
                stepsT.setPosition(0);
                Table aux=(Table)stepsT.getSteps().get(0);
                motor.makeGraph(aux.getAll(),vertices);
                graph.setGraph(vertices);
                table.setCellColor(aux.getBefore(),aux.getNext());
            }});

        back=new JButton("Back");
        back.setEnabled(false);
        back.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {
            }});
        forward=new JButton("Forward");
        forward.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {
                ArrayList ids=new ArrayList();

                // Asks the backend to compute the next step, then treats the last recorded step as
                // the current one.
                backend.forwardStep();

                Table t=null;
                t=(Table)backend.getAnimationSteps().getLast();

                // Cleared so the graph shows only the new step's vertices and not those of earlier
                // steps.
                vertices.clear();
                motor.makeGraph(t.getAll(),vertices);

                graph.setGraph(vertices);
                if (t.getRow()!=-1)
                    motor.highlightPanel(editorPane,t.getRow());
                // Scrolls so the step's position sits 40 pixels in from the top left, for example
                // position (300,200) gives a view origin of (260,160).
                Point p=new Point(t.getPosition().x-40,t.getPosition().y-40);
                right.getViewport().setViewPosition(p);

                ids=t.getTable();
                // An empty list keeps the previous table contents and colours.
                if (ids.size()!=0)
                {
                    table.setTable(ids);
                    table.setCellColor(t.getBefore(),t.getNext());
                }
            }});
        JButton zoomM=new JButton("Zoom +");
        zoomM.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {
                // Zooming in has no upper bound.
                zoom+=0.1;
                graph.getGraph().setScale(zoom);
            }});
        JButton zoomL=new JButton("Zoom -");
        zoomL.addActionListener(new ActionListener (){
            public void actionPerformed(final ActionEvent e)
            {
                // tolerance, since repeated 0.1 steps never hit 0.1 exactly
                if (zoom > 0.15)
                {
                    // Starting from 1.0, nine presses bring the scale to about 0.1, and after that
                    // every press only shows the message.
                    zoom-=0.1;
                    graph.getGraph().setScale(zoom);
                }
                else JOptionPane.showMessageDialog (frame,"Zoom out of ranges!","Alma information", JOptionPane.INFORMATION_MESSAGE) ;
            }});

            /* The panels that hold the graph and the identifier table */
            right=new JScrollPane(graph.getGraph());
            JScrollPane p=new JScrollPane(table.getTable());
            p.setPreferredSize(new Dimension(150, 180));

            panelTable.add(new JLabel("Identifiers",JLabel.CENTER), BorderLayout.NORTH);
            panelTable.add(p, BorderLayout.CENTER);
            panelTable.add(editor, BorderLayout.SOUTH);

            left.add(panelTable, BorderLayout.NORTH);
            panelButton.add(zoomL);
            panelButton.add(forward);
            panelButton.add(zoomM);
            left.add(panelButton,BorderLayout.SOUTH);

            JPanel p1=new JPanel(new BorderLayout());

            // Graph above and animation below, with the divider 400 pixels down.
            JSplitPane pright=new JSplitPane(JSplitPane.VERTICAL_SPLIT, right, animationPanel);
            pright.setDividerLocation(400);

            JSplitPane horizontal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,left, pright );
            // Gives the left column of table, source and buttons 360 pixels.
            horizontal.setDividerLocation(360);
            p1.add(horizontal);
            // Initial scroll offset of the graph view, before any forward step moves it.
            right.getViewport().setViewPosition(new Point(500,10));

            frame.setJMenuBar(menuBar);
            // Content goes into `frame`, the window that `setVisible` packs and shows.
            frame.getContentPane().add(p1);
    }

}
