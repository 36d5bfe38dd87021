/*
 * Shows, in a frame, how an array identifier is filled one element at a time, with a graph on the
 * right, a table of the elements on the left, and Reset, Back, Forward and zoom buttons.
 * setAndCreateTableArray picks the identifier at index row of the given list. createStepsGraph
 * then builds one graph and one list of table values per step, kept in the parallel lists graphs
 * and tableIdent. The buttons only move position through those lists and shift before and next,
 * the table rows coloured as just assigned and to be assigned next. setAndCreateTableArray must
 * run before addNewComponents and before any button press, since both read the built steps.
 */
package Alma;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

public class TableArray extends JFrame {
    
    private Graph graph;
    /**
     * One vertex-and-edge list per step; index k holds the graph after k elements have been
     * assigned, so there are values.size()+1 entries.
     */
    private ArrayList graphs; 
    /**
     * Element values of the shown identifier, taken from its getValue(); their count fixes the
     * number of steps and of table rows.
     */
    private ArrayList values;
    private ArrayList ids; 
    /**
     * Parallel to graphs: for each step, the strings shown in the table's Value column, one per
     * element.
     */
    private ArrayList tableIdent;
    
    private TableDesign tableDesign; // identifiers to an array
    
    private JButton back;
    private JButton forward;
    private JButton reset;
    private JButton zoomM;
    private JButton zoomL;
    
    /**
     * Index into ids of the identifier to show; set it with setRow before setAndCreateTableArray.
     */
    private int row;
    /**
     * Running y coordinate shared by the cell builders; each builder moves it down, and
     * createStepsGraph sets it back to 150 after every step.
     */
    private int initY;
    private int toBack;
    private int toFront;
    private int position; //posiçao do array com todos os grafos calculados
    /**
     * Table rows to highlight: before is the element assigned in the current step (position-1) and
     * next the one to assign (position); -1 means no row.
     */
    private int before;
    private int next;
    private double zoom;
    
    
    private String name;
    
    public TableArray() {
        super();
        graph = new Graph ();
        graphs = new ArrayList (); 
        ids = new ArrayList (); 
        
        tableDesign = new TableDesign ();
        tableIdent = new ArrayList (); 
        
        name = new String ();
        
        position = 0;
        zoom = 1;
        
        back = new JButton ("Back");
        back.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                
                ArrayList vertexes = new ArrayList ();
                ArrayList idents = new ArrayList ();
                
                // Leaving the last step makes Forward usable again.
                if (position == graphs.size()-1)
                    forward.setEnabled (true);
                
                // All three counters move together, so before stays position-1 and next stays
                // position.
                position--;
                before--;
                next--;
                
                vertexes = (ArrayList ) graphs.get (position);
                idents = (ArrayList) tableIdent.get (position);
                
                graph.setGraph (vertexes);
                
                ident id = (ident) ids.get (row);
                
                // Rewrites the existing rows in place; createTableArray in setAndCreateTableArray
                // created them.
                tableDesign.setTableArray (idents, id, null);
                
                tableDesign.setCellColor (before, next);
                                
                if  (position == 0)
                    back.setEnabled (false);
            }
        });
        
        forward = new JButton ("Forward");
        forward.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {

                ArrayList vertexes = new ArrayList ();
                ArrayList idents = new ArrayList();

                // Leaving step 0 makes Back usable.
                if (position == 0)
                    back.setEnabled (true);
                
                position ++;
                before ++;
                next ++;
                
                vertexes = (ArrayList) graphs.get (position);
                idents = (ArrayList) tableIdent.get (position);
                
                graph.setGraph (vertexes);
                
                ident id = (ident) ids.get (row);
                
                tableDesign.setTableArray (idents, id, null);
                
                tableDesign.setCellColor (before, next);
                
                // Disabling Forward on the last step keeps position inside graphs. Example: three
                // values give steps 0 to 3, so after the third press position and next are both 3,
                // past the last table row.
                if (position == graphs.size()-1)
                   forward.setEnabled (false);
            }
        });
        
        reset = new JButton ("Reset");
        reset.addActionListener (new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                back.setEnabled (false);
                // An empty array has only step 0, so Forward stays disabled.
                forward.setEnabled (values.size() > 0);
                position = 0;
                before = -1;
                next = 0;
                
                graph.setGraph ((ArrayList) graphs.get (position));
                tableDesign.setTableArray ((ArrayList) tableIdent.get (position), (ident) ids.get (row), null);
                tableDesign.setCellColor (before, next);
            }
        });
        
        zoomM = new JButton ("Zoom +");
        zoomM.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                // There is no upper bound; each press adds 0.1 to the scale.
                zoom = zoom + 0.1;
                graph.getGraph().setScale (zoom); 
            }
        });
        
        zoomL = new JButton ("Zoom -");
        zoomL.addActionListener (new ActionListener () {
            public void actionPerformed (ActionEvent e) {
                // stop at the smallest step of 0.1 (allowing for rounding errors)
                if (zoom > 0.15){
                    // From the starting scale 1, nine presses reach about 0.1, after which the
                    // test above fails and the scale stays.
                    zoom = zoom - 0.1;
                    graph.getGraph().setScale (zoom);
                }
            }
        });
        
        row = 0;
        initY = 150;
        setTitle ("Array Initialization");
    }
    
    public void setAndCreateTableArray (ArrayList ids) {

        // ids is indexed with row, so row must be a valid index; the identifier's value must be a
        // list, as it is cast to ArrayList.
        ident id = (ident) ids.get (row);
        
        ArrayList idents = new ArrayList ();
        this.ids = ids;
        
        name = id.getName();
        values = (ArrayList) id.getValue();
        
        
        // Builds every step from name and values, so both must be set first.
        createStepsGraph();
        
        position = 0;
        before = -1;
        next = 0;
        
        
        // Step 0 shows every element as an empty string, one row per element.
        for (int i=0; i<values.size(); i++)
            idents.add (i,"");
        
        // Appends values.size() rows; with no types map, each row's type is shown as integer.
        tableDesign.createTableArray (idents, id, null);
        tableDesign.setCellColor (before, next);
        back.setEnabled(false);
        forward.setEnabled (values.size() > 0);

    }
    
    public void setGraphArray (Graph graph) {
        this.graph = graph;
    }
    
    public void setRow (int row){
        this.row = row;
    }
    
    public void addNewComponents  () {
        JPanel panelButton;
        JPanel panelTable;
        JPanel left;
        ArrayList vertexes = new ArrayList ();
        
        JPanel panel;
        
        left = new JPanel (new BorderLayout ());
        panelTable = new JPanel (new BorderLayout ());
        panelButton = new JPanel ();
        panel = new JPanel (new BorderLayout ());
        
        JScrollPane p = new JScrollPane (tableDesign.getTable() );
        p.setPreferredSize (new Dimension (100,180));
        panelTable.add (new JLabel ("Identifiers", JLabel.CENTER), BorderLayout.NORTH);
        panelTable.add (p, BorderLayout.CENTER);
        
        left.add (panelTable, BorderLayout.NORTH);
        
        // Draws step 0, so the steps must already be built.
        vertexes = (ArrayList) graphs.get (0);
        graph.setGraph (vertexes);
        
        JScrollPane right = new JScrollPane (graph.getGraph());
        
        panelButton.add (reset);
        panelButton.add (back);
        panelButton.add (forward);
        panelButton.add (zoomM);
        panelButton.add (zoomL);
        
        panel.add (panelButton, BorderLayout.CENTER);
        
        JSplitPane horizontal = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, left, right);
        JSplitPane vertical = new JSplitPane (JSplitPane.VERTICAL_SPLIT, horizontal, panel);
        
        horizontal.setDividerLocation (250);
        
        getContentPane ().add (vertical);
        // initY is back at 150 after the steps are built, so the frame takes NewJDialog's height
        // and divider.
        setSize (850, 600);
      
        vertical.setDividerLocation (520);
        
        setVisible (true);
    }
    
    /**
     * For each step i from 0 to values.size(), builds the graph with i green, assigned elements
     * followed by the unassigned ones, and the matching Value strings. Example with three values:
     * step 1 puts element 0's green box at y 150, then element 1 in red at y 250 and element 2 in
     * gray at y 400, because both builders advance initY in turn.
     */
    private void createStepsGraph (){
        
        int i = 0;
        int j = 0;
        int initX = 250;
        int posY = 0;
        
        ArrayList vertexes = new ArrayList ();
        ArrayList vertexes2 = new ArrayList ();    
        ArrayList idents = new ArrayList();
        
        posY = values.size() * 100;
        vertexes = createVertex (vertexes, name, 80, posY, Color.gray, 60, 30);
        
        for (i=0; i<values.size()+1; i++){
            if (i == 0){ //values are not initialized
                // Step 0: no element assigned, the first one red.
                vertexes = createEmptyCells (0);
                graphs.add (vertexes);
                for (j=0; j<values.size(); j++)
                    idents.add ("");
                tableIdent.add (idents);
            }
            else { //values are initialized
                vertexes = createInitializedCells (i);
                vertexes2 = createEmptyCells (i);
                idents = createValues (i);
                
                // The unassigned cells and their edges are appended after the assigned ones to
                // form one list for the step.
                for (j=0; j<vertexes2.size(); j++)
                    vertexes.add (vertexes2.get(j));
              
                graphs.add (vertexes);
                tableIdent.add (idents);
            }
            
            // Reset so the next step is laid out from the top again.
            initY = 150;
        }
    }
    
    /**
     * Returns the Value column for step until: the first until values as they are, the rest empty.
     * Example: values [4, 7, 9] and until 2 give [4, 7, ""].
     */
    private ArrayList createValues (int until){
        ArrayList idents = new ArrayList();
        int i;
        
        for (i=0; i<until; i++)
            idents.add (values.get(i));

        for (i=until; i<values.size(); i++)
            idents.add ("");
        return idents;
    }
    
    /**
     * Builds the elements from index since onward, each as an "=" vertex linked from the
     * array-name vertex, with the element's name above right and its value below right. The first
     * is red as the next to assign, the rest gray; each takes 150 units of height from initY.
     */
    private ArrayList createEmptyCells (int since){
        
        int i = 0;
        int initX = 250;
        int posY = 0;

        Color c;
        
        ArrayList vertexes = new ArrayList ();    
        
        // The array-name vertex sits at index 0, lower for longer arrays: 3 values put it at y
        // 300.
        posY = values.size() * 100;
        vertexes = createVertex (vertexes, name, 80, posY, Color.gray, 60, 30);
        
        
        for (i=since; i <values.size(); i++) {
            
            if (i==since)
                c = Color.red;
            else {
                c = Color.gray;
         }
          
           vertexes = createVertex (vertexes, "=", initX, initY, c, 60, 30);
           vertexes = createRelation (vertexes, 0, vertexes.size()-1);
        
           vertexes = createVertex (vertexes, name + "["+i+"]", initX + 80, initY - 40, c, 60, 30);
           // After the name vertex and its edge are added, the "=" vertex is at size-3; after the
           // value vertex and its edge, at size-5, so both children hang from "=".
           vertexes = createRelation (vertexes, vertexes.size()-3, vertexes.size()-1);
           vertexes = createVertex (vertexes, values.get(i).toString(), initX + 80, initY + 40, c, 60, 30);
           vertexes = createRelation (vertexes, vertexes.size()-5, vertexes.size()-1);
        
           initY = initY + 150;
        }
        return vertexes;
    }
    
    /**
     * Builds elements 0 to until-1 as green boxes giving name and value, each linked from the
     * array-name vertex at index 0, 100 units apart from initY downward.
     */
    private ArrayList createInitializedCells (int until) {
        
        int i = 0;
        int initX = 250;
        int posY = 0;
        
        ArrayList vertexes = new ArrayList ();    
        
        posY = values.size() * 100;
        vertexes = createVertex (vertexes, name, 80, posY, Color.gray, 60, 30);
        
        for (i=0; i<until; i++) {    
        
           vertexes = createVertex (vertexes, "<html>Name: "+name+ "[" +i+"]<br>Value: "+values.get(i)+"</html>", initX, initY, Color.green, 80, 40);
           vertexes = createRelation (vertexes, 0, vertexes.size()-1);
        
           initY = initY + 100;
        }
        
        return  vertexes;
    }
    
    /**
     * Appends one rectangle vertex with a port; createRelation attaches edges to that port, so
     * every vertex it links must come from here.
     */
    private ArrayList createVertex (ArrayList vertexes, String label, int positionX, int positionY, Color c, int width, int height) {
                
        DefaultGraphCell cell = Graph.createRectangle (label, positionX, positionY, width, height, c, false);
        cell.addPort ();
        vertexes.add (cell);
        
        return vertexes;
    }
    
    /**
     * Links the first children of the two cells, which are the ports added by createVertex, and
     * returns the same list with the edge appended.
     */
    public ArrayList createRelation (ArrayList vertexes, int parent, int child) {
        
        DefaultEdge edge = new DefaultEdge ();

        edge.setSource (((DefaultGraphCell ) vertexes.get (parent)).getChildAt (0));
        edge.setTarget (((DefaultGraphCell ) vertexes.get (child)).getChildAt (0));
        vertexes.add (edge);
                
        return vertexes;
    }
}
