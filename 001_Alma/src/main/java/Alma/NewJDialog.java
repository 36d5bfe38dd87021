package Alma;

import java.awt.BorderLayout;
import java.awt.Color;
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

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;

/**
 * Dialog that shows, step by step, how the cells of an identifier
 * are initialized, as a graph and as a table.
 */
public class NewJDialog extends JDialog implements ActionListener {
  /**
   * graph is the object used to display the current step
   * @see Graph
   * graphs holds the vertex list of every step
   * ids holds the identifiers
   * values holds the values assigned to the cells
   * tableIdent holds the table contents of every step
   * initialValues is not used
   */
  private Graph graph;
  /**
   * graphs and tableIdent are parallel lists: index i holds step i, and there are values.size()+1
   * steps, from all cells empty to all cells assigned.
   */
  private ArrayList graphs, values, ids, tableIdent, initialValues;
  /**
   * tableDesign shows the identifier's cells in a table
   */
  private TableDesign tableDesign;
  //back, forward, reset, zoomM, zoomL, skip buttons
  private JButton back, forward, reset, zoomM, zoomL, skip;
  //row index of the identifier, initY current vertical position of vertexes,
  //position current step, before and next cells highlighted in the table
  private int row, initY, toBack, toFront, position, before, next;
  //zoom current scale of graph
  private double zoom;
  //name name of the identifier
  private String name;
  /**
   * isConsult current mode dialog*/
  private boolean isConsult;
  //types of the identifiers
  private Hashtable types;

  /**
   * Creates new JDialog
   *
   * @param frame parent window
   * @param row index of the identifier in ids
   * @param ids the identifiers
   * @param values the values assigned to the cells
   * @param types types of the identifiers
   * @param title title of window
   * @param isConsult current mode
   */
  public NewJDialog(JFrame frame, int row, ArrayList ids, ArrayList values, Hashtable types, String title, boolean isConsult) {
    //initialization
    super(frame, title, true);
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    JPanel p = new JPanel();
    JPanel p1 = new JPanel();
    forward = new JButton("Forward");
    reset = new JButton("Reset");
    zoomM = new JButton("Zoom +");
    zoomL = new JButton("Zoom -");
    back = new JButton("Back");
    skip = new JButton("Skip");
    graph = new Graph();
    graphs = new ArrayList();
    this.ids = new ArrayList();
    tableDesign = new TableDesign();
    tableIdent = new ArrayList();
    name = new String();
    position = 0;
    zoom = 0.8;
    initY = 150;
    this.row = row;
    this.isConsult = isConsult;
    this.types = types;
    // The 300-pixel offsets roughly center a window about 600 pixels square on the screen.
    setLocation((int) d.getWidth() / 2 - 300, (int) d.getHeight() / 2 - 300);

    // This must run after the buttons, graph, tableDesign, graphs and tableIdent exist, because it
    // builds every step, fills the table and disables back.
    setAndCreateTableArray(ids, values);
    ArrayList vertexes = new ArrayList();
    //creating graph and tables
    JPanel topPan = new JPanel(new BorderLayout());
    JPanel top = new JPanel(new BorderLayout());
    JPanel panTable = new JPanel();
    JPanel p2 = new JPanel(new BorderLayout());
    JScrollPane scroll = new JScrollPane(tableDesign.getTable());
    JScrollPane jScroll = new JScrollPane();

    scroll.setPreferredSize(new Dimension(100, 180));
    top.add(new JLabel("Identifiers", JLabel.CENTER), BorderLayout.NORTH);
    top.add(scroll, BorderLayout.CENTER);
    topPan.add(top, BorderLayout.NORTH);
    // In consult mode no graph is shown, and jScroll stays an empty scroll pane.
    if (!isConsult && graphs.size() > 0) {
      //show graph
      vertexes = (ArrayList) graphs.get(0);
      graph.setGraph(vertexes);
      graph.getGraph().setScale(zoom);
      jScroll = new JScrollPane(graph.getGraph());
      jScroll.setPreferredSize(new Dimension(400, 200));
    }
    //add button to panel
    p1.add(reset);
    p1.add(back);
    p1.add(forward);
    p1.add(zoomM);
    p1.add(zoomL);
    p1.add(skip);
    p2.add(p1, BorderLayout.CENTER);
    //creating window
    JSplitPane splitH = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topPan, jScroll);
    JSplitPane splitV = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitH, p2);
    if (isConsult) {
      getContentPane().add(topPan, BorderLayout.CENTER);
    } else {
      getContentPane().add(splitV);
    }
    //listeners
    skip.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        skipStepByStep();
      }
    });
    back.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        ArrayList vertexes = new ArrayList();
        ArrayList idents = new ArrayList();
        // Forward is re-enabled only when leaving the last step, checked before position changes.
        if (position == graphs.size() - 1) {
          forward.setEnabled(true);
        }
        // before and next move with position, so the highlighted cells stay at position-1 and
        // position.
        position--;
        before--;
        next--;
        vertexes = (ArrayList) graphs.get(position);
        idents = (ArrayList) tableIdent.get(position);
        graph.setGraph(vertexes);
        ident id = (ident) (NewJDialog.this.ids.get(NewJDialog.this.row));
       
        tableDesign.setTableArray(idents, id, types);
        tableDesign.setCellColor(before, next);
        if (position == 0) {
          back.setEnabled(false);
        }
      }
    });
    forward.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        ArrayList vertexes = new ArrayList();
        ArrayList idents = new ArrayList();
        if (position >= graphs.size() - 1) {
          return;
        }
        // Back is re-enabled only when leaving step 0, checked before position changes.
        if (position == 0) {
          back.setEnabled(true);
        }
        position++;
        before++;
        next++;
        vertexes = (ArrayList) graphs.get(position);
        idents = (ArrayList) tableIdent.get(position);
        graph.setGraph(vertexes);
        ident id = (ident) (NewJDialog.this.ids.get(NewJDialog.this.row));
       
        tableDesign.setTableArray(idents, id, types);
        tableDesign.setCellColor(before, next);
        if (position == graphs.size() - 1) {
          forward.setEnabled(false);
        }
      }
    });
    reset.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        ArrayList vertexes = new ArrayList();
        ArrayList idents = new ArrayList();
        back.setEnabled(false);
        forward.setEnabled(true);
        position = 0;
        // At step 0 no cell has been assigned yet, and cell 0 is the next one.
        before = -1;
        next = 0;
        vertexes = (ArrayList) graphs.get(position);
        idents = (ArrayList) tableIdent.get(position);
        graph.setGraph(vertexes);
        ident id = (ident) (NewJDialog.this.ids.get(NewJDialog.this.row));
       
        tableDesign.setTableArray(idents, id, types);
        tableDesign.setCellColor(before, next);
      }
    });
    zoomM.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        zoom += 0.1;
        graph.getGraph().setScale(zoom);
      }
    });
    zoomL.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // compare in tenths, repeated subtraction of 0.1 is not exact
        if (Math.round(zoom * 10) > 1) {
          zoom -= 0.1;
          graph.getGraph().setScale(zoom);
        }
      }
    });
    pack();
    if (!isConsult) {
      setSize(750, 600);
    } else {
      setSize(310, 200);
    }
    // Divider locations are set after setSize so they apply to the final window size.
    splitH.setDividerLocation(305);
    splitV.setDividerLocation(520);
    // dispose window when it is closed
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // Consult mode shows only the final table, with every navigation button disabled.
    if (isConsult == true) {
      forward.setEnabled(false);
      back.setEnabled(false);
      reset.setEnabled(false);
      skip.setEnabled(false);
      skipStepByStep();
    }
    // The dialog is modal, so this call blocks until it is closed; all setup has to be done before
    // it.
    setVisible(true);
  }

  /**
   * skipStepByStep method jumps to the last step
   */
  public void skipStepByStep() {
    ArrayList vertexes = new ArrayList();
    ArrayList idents = new ArrayList();
    // createStepsGraph always adds step 0, so after construction this holds even when values is
    // empty.
    if (graphs.size() > 0) {

      position = graphs.size() - 1;
      vertexes = (ArrayList) graphs.get(position);
      idents = (ArrayList) tableIdent.get(position);

      graph.setGraph(vertexes);
      ident id = (ident) (ids.get(row));
      tableDesign.setTableArray(idents, id, types);
      // At the last step every cell is assigned: the last cell is marked as before, and there is
      // no next cell.
      before = this.values.size() - 1;
      next = -1;
      // In consult mode no cell is highlighted.
      if (isConsult) {
        tableDesign.setCellColor(-1, -1);

      } else {
        tableDesign.setCellColor(before, next);
      }

      forward.setEnabled(false);
      back.setEnabled(false);
    }
  }

  /**
   * setAndCreateTableArray method stores the identifiers and values,
   * builds all steps and shows the first one in the table
   *
   * @param ids the identifiers
   * @param values the values assigned to the cells
   */
  public void setAndCreateTableArray(ArrayList ids, ArrayList values) {
    // row must be a valid index into ids, and that element must be an ident.
    ident id = (ident) (ids.get(row));
    ArrayList idents = new ArrayList();
    this.ids = ids;
    name = id.getName();
    this.values = values;
    createStepsGraph();
    position = 0;
    before = -1;
    next = 0;
    // The first table has one empty string per value, matching step 0.
    for (int i = 0; i < this.values.size(); i++) {
      idents.add(i, "");
    }
    tableDesign.createTableArray(idents, id, types);
    tableDesign.setCellColor(before, next);
    back.setEnabled(false);
  }

  /**
   * createStepsGraph method creates each next step and adds to graphs
   */
  private void createStepsGraph() {
    int i = 0, j = 0, initX = 250, posY = 0;
    ArrayList vertexes = new ArrayList();
    ArrayList vertexes2 = new ArrayList();
    ArrayList idents = new ArrayList();
    posY = values.size() * 100;
    createVertex(vertexes, name, 80, posY, Color.GRAY, 60, 30);
    // One step per value plus the all-empty step 0, so 3 values give 4 steps.
    for (i = 0; i < this.values.size() + 1; i++) {
      if (i == 0) {
        vertexes = createEmptyCells(0);
        graphs.add(vertexes);
        for (j = 0; j < values.size(); j++) {
          idents.add("");
        }
        tableIdent.add(idents);
      } else {
        vertexes = createInitializedCells(i);
        vertexes2 = createEmptyCells(i);
        idents = createValues(i);
        // Assigned cells come first in the step's list, followed by the pending ones.
        for (j = 0; j < vertexes2.size(); j++) {
          vertexes.add(vertexes2.get(j));
        }
        graphs.add(vertexes);
        tableIdent.add(idents);
      }
      // Both helpers advance initY, so it is reset for the next step to lay out from the top
      // again.
      initY = 150;
    }
  }

  /**
   * createValues method returns the table contents with the first cells set
   */
  private ArrayList createValues(int until) {
    ArrayList idents = new ArrayList();
    int i;
    for (i = 0; i < until; i++) {
      idents.add(values.get(i));
    }
    // With values [a, b, c] and until 2, the result is [a, b, ""].
    for (i = until; i < values.size(); i++) {
      idents.add("");
    }
    return idents;
  }

  /**
   * createEmptyCells method creates the vertexes of the cells not yet assigned
   */
  private ArrayList createEmptyCells(int since) {
    int i = 0, initX = 250, posY = 0;
    ArrayList vertexes = new ArrayList();
    Color c = Color.GRAY;
    posY = values.size() * 100;
    // When every cell is assigned, the name vertex turns green to mark the final step.
    if (since == values.size()) {
      c = Color.GREEN;
    }
    createVertex(vertexes, name, 80, posY, c, 120, 30);
    for (i = since; i < values.size(); i++) {
      // The cell assigned at this step is red; later ones stay gray.
      if (i == since) {
        c = Color.RED;
      } else {
        c = Color.GRAY;
      }
      createVertex(vertexes, "=", initX, initY, c, 120, 30);
      // Edge from the name vertex at index 0 to the "=" vertex.
      vertexes = createRelation(vertexes, 0, vertexes.size() - 1);
      createVertex(vertexes, name + "[" + i + "]", initX + 120, initY - 50, c, 120, 30);
      // size-3 is the "=" vertex just added, followed by its edge and the cell label.
      vertexes = createRelation(vertexes, vertexes.size() - 3, vertexes.size() - 1);

      createVertex(vertexes, values.get(i).toString(), initX + 120, initY + 50, c, 120, 30);
      // size-5 is again the "=" vertex, now followed by edge, label, edge and value.
      vertexes = createRelation(vertexes, vertexes.size() - 5, vertexes.size() - 1);
      // Each pending cell takes 200 pixels: its label sits 50 above the "=" and its value 50
      // below.
      initY += 200;
    }
    return vertexes;
  }

  /**
   * createInitializedCells method creates the vertexes of the cells already assigned
   */
  private ArrayList createInitializedCells(int until) {
    int i = 0, initX = 250, posY = 0;
    ArrayList vertexes = new ArrayList();
    posY = values.size() * 100;
    createVertex(vertexes, name, 80, posY, Color.GRAY, 60, 30);
    for (i = 0; i < until; i++) {
      createVertex(vertexes, "<html>Name: " + name + "[" + i + "]" + "<br>Value: " + values.get(i) + "</html>", initX, initY, Color.GREEN, 80, 40);
      // The returned list is ignored because the edge is added to the same list.
      createRelation(vertexes, 0, vertexes.size() - 1);
      // Each assigned cell takes 100 pixels; two assigned cells sit at y 150 and 250, and pending
      // cells then start at 350.
      initY += 100;
    }
    return vertexes;
  }

  /**
   * createVertex method adds a rectangle vertex with a port
   */
  private void createVertex(ArrayList vertexes, String label, int positionX, int positionY, Color c, int width, int height) {
    DefaultGraphCell cell = graph.createRectangle(label, positionX, positionY, width, height, c, false);
    // The port becomes child 0, which createRelation connects edges to.
    cell.addPort();
    vertexes.add(cell);
  }

  /**
   * createRelation method adds an edge between two vertexes
   * @param vertexes list of vertexes and edges
   * @param parent is vertex in graph
   * @param  child is vertex in graph
   * @return the list with the new edge
   */
  public ArrayList createRelation(ArrayList vertexes, int parent, int child) {
    DefaultEdge edge = new DefaultEdge();
    // parent and child must index vertices built by createVertex, not edges, so that child 0 is
    // their port.
    edge.setSource(((DefaultGraphCell) vertexes.get(parent)).getChildAt(0));
    edge.setTarget(((DefaultGraphCell) vertexes.get(child)).getChildAt(0));
    vertexes.add(edge);
    return vertexes;
  }

  /**
   * actionPerformed method closes the dialog
   */
  public void actionPerformed(ActionEvent e) {
    setVisible(false);
    dispose();
  }
}
