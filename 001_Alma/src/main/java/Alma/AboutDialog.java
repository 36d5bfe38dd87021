/*
 * Builds a modal dialog that replays, one step at a time, how the elements of one array identifier
 * receive their values, with a graph on the right and a value table on the left. At construction,
 * setAndCreateTableArray fills two parallel lists: types_array holds the graph cells of each step
 * and tableIdent holds the table row of each step, values.size()+1 steps in all. The shared index
 * position selects which pair is shown. The Forward, Back, Reset and Skip buttons move position
 * and redraw both views from those lists, while zurueck and weiter follow position and are passed
 * to the table's setCellColor. In consult mode only the table is shown, at its final step, and the
 * step buttons are disabled.
 */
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

public class AboutDialog extends JDialog implements ActionListener
{
	private Graph yposed;
	private ArrayList types_array, vars, tableIdent, values;
	private TableDesign modeltable;
	private JButton b, b2, b3, b4, b5, b6;
	/**
	 * position indexes types_array and tableIdent together. While stepping, zurueck stays
	 * position-1 and weiter stays position, so after two Forward clicks they are 2, 1 and 2. ty is
	 * the y coordinate where the next group of vertices is drawn, and both cell builders share it.
	 */
	private int identArray, mx, dx, ty, position, zurueck, weiter;
	/**
	 * Scale of the graph, starting at 0.8 and changed by 0.1 per zoom click.
	 */
	private double zoom;
	private String naam;
	private boolean consult;
	private Hashtable conds;

	/** Creates the dialog showing the assignment steps of an array identifier. */
	public AboutDialog (JFrame parent, int pos, ArrayList id, ArrayList val, Hashtable ifEl, String title, boolean con)
	{
		super(parent, title, true);
		Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();

		JPanel panel = new JPanel ();
		JPanel panel2 = new JPanel ();
		JScrollPane panel3 = null;

		b2 = new JButton ("Forward");
		b3 = new JButton ("Reset");
		b4 = new JButton ("Zoom +");
		b5 = new JButton ("Zoom -");
		b6 = new JButton ("Back");
		b = new JButton ("Skip");

		yposed = new Graph ();
		types_array = new ArrayList ();
		vars = new ArrayList ();
		modeltable = new TableDesign ();
		tableIdent = new ArrayList ();
		naam = new String ();

		position = 0;
		zoom = 0.8;
		ty = 150;

		// These must be set before setAndCreateTableArray below, which reads identArray to pick
		// the identifier and passes conds to the table.
		identArray = pos;
		consult = con;
		conds = ifEl;

      		setLocation((int)screenSize.getWidth()/2-300, (int)screenSize.getHeight()/2-300); 
		// Runs only after the buttons, graph, table and lists exist, since it appends to
		// types_array and tableIdent and disables b6.
		setAndCreateTableArray (id, val);

		ArrayList knot = new ArrayList ();

		JPanel leftPanel = new JPanel (new BorderLayout ());
		JPanel leftpanel2 = new JPanel (new BorderLayout ());
		JPanel leftpanel3 = new JPanel ();

		JPanel comb = new JPanel (new BorderLayout ());
		JScrollPane jsp = new JScrollPane (modeltable.getTable ());
		JScrollPane right = new JScrollPane ();

		jsp.setPreferredSize (new Dimension (100, 180));
		leftpanel2.add (new JLabel ("Identifiers", JLabel.CENTER), "North");
		leftpanel2.add (jsp, "Center");
		leftPanel.add (leftpanel2, "North");

		// The graph pane is filled only outside consult mode and when steps exist; otherwise right
		// stays an empty scroll pane.
		if (!consult && types_array.size() > 0)
		{
			knot = (ArrayList) types_array.get (0);
			yposed.setGraph (knot);
			yposed.getGraph ().setScale (zoom);
			right = new JScrollPane (yposed.getGraph());
			right.setPreferredSize (new Dimension (400, 200));
		}

		leftpanel3.add (b3);
		leftpanel3.add (b6);
		leftpanel3.add (b2);
		leftpanel3.add (b4);
		leftpanel3.add (b5);
		leftpanel3.add (b);

		comb.add (leftpanel3, "Center");

		JSplitPane splitpane1 = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, leftPanel, right);
		JSplitPane splitpane2 = new JSplitPane (JSplitPane.VERTICAL_SPLIT, splitpane1, comb);

		if (!consult) getContentPane ().add (splitpane2);
		else getContentPane ().add (leftPanel, "Center");

		b.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e) { skipStepByStep (); }
		});

		b6.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e)
			{
				ArrayList mega = new ArrayList ();
				ArrayList temp = new ArrayList ();

				// Leaving the last step makes Forward usable again. Back is disabled at position
				// 0, so position does not drop below 0 here.
				if (position == types_array.size()-1) b2.setEnabled (true);

				position = position - 1;
				zurueck--;
				weiter--;
				mega = (ArrayList) types_array.get (position);
				temp = (ArrayList) tableIdent.get (position);
				yposed.setGraph (mega);
				ident ide = (ident) vars.get (identArray);
				modeltable.setTableArray (temp, ide, conds);
				modeltable.setCellColor (zurueck, weiter);
				if (position == 0) b6.setEnabled (false);
			}
		});

		b2.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e)
			{
				ArrayList mega = new ArrayList ();
				ArrayList temp = new ArrayList ();

				// Leaving step 0 makes Back usable; Forward is disabled on the last step, which
				// keeps position within types_array.
				if (position == 0) b6.setEnabled (true);
				position = position + 1;
				zurueck++;
				weiter++;
				mega = (ArrayList) types_array.get (position);
				temp = (ArrayList) tableIdent.get (position);
				yposed.setGraph (mega);
				ident ide = (ident) vars.get (identArray);
				modeltable.setTableArray (temp, ide, conds);
				modeltable.setCellColor (zurueck, weiter);
				if (position == types_array.size()-1) b2.setEnabled (false);
			}
		});

		b3.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e)
			{
				ArrayList mega = new ArrayList ();
				ArrayList temp = new ArrayList ();

				b6.setEnabled (false);
				b2.setEnabled (true);

				position = 0;
				// Restores the same counters that setAndCreateTableArray starts with.
				zurueck = -1;
				weiter = 0;
				mega = (ArrayList) types_array.get (position);
				temp = (ArrayList) tableIdent.get (position);
				yposed.setGraph (mega);
				ident ide = (ident) vars.get (identArray);
				modeltable.setTableArray (temp, ide, conds);
				modeltable.setCellColor (zurueck, weiter);
			}
		});

		b4.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e)
			{ zoom = zoom + 0.1; yposed.getGraph ().setScale (zoom); }
		});

		b5.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e)
			{
				// stop at the smallest zoom of 0.1, tolerating rounding errors
				if (zoom - 0.1 > 1e-6)
				{ zoom = zoom - 0.1; yposed.getGraph ().setScale (zoom); }
			}
		});

		pack ();
		// setSize after pack replaces the packed size, and the divider locations below are
		// measured in that size.
		if (!consult) setSize (750, 600);
		else setSize (310, 200);
		splitpane1.setDividerLocation (305);
		splitpane2.setDividerLocation (520);
		setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);

		// In consult mode the step controls are locked and the final step is shown at once.
		if (consult)
		{
			b2.setEnabled (false);
			b6.setEnabled (false);
			b3.setEnabled (false);
			b.setEnabled (false);
			skipStepByStep ();
		}
		setVisible (true);
	}
/////////////////////////////////////////////////////////////

	public void skipStepByStep ()
	{
		ArrayList mega = new ArrayList ();
		ArrayList temp = new ArrayList ();

		// Shows the last step, where every value is assigned. zurueck becomes values.size()-1 and
		// weiter becomes -1, so 3 values give 2 and -1; in consult mode both are passed as -1
		// instead. Back and Forward are both disabled afterwards, so only Reset leaves this state.
		if (types_array.size() > 0)
		{
			position = types_array.size() - 1;
			mega = (ArrayList) types_array.get (position);
			temp = (ArrayList) tableIdent.get (position);
			yposed.setGraph (mega);
			ident ide = (ident) vars.get (identArray);
			modeltable.setTableArray (temp, ide, conds);
			zurueck = values.size() - 1;
			weiter = -1;

			if (consult) modeltable.setCellColor (-1, -1);
			else modeltable.setCellColor (zurueck, weiter);
			b2.setEnabled (false);
			b6.setEnabled (false);

		}
	}
/////////////////////////////////////////////////////////////

	public void setAndCreateTableArray (ArrayList identwert, ArrayList wert)
	{
		// identwert must hold an ident at index identArray, and its name labels every vertex.
		ident ide = (ident) identwert.get (identArray);
		ArrayList nieuw 	= new ArrayList ();

		vars = identwert;
		naam = ide.getName ();
		values 	= wert;

		createStepsGraph ();

		position = 0;
		zurueck = -1;
		weiter = 0;

		// The starting table row has one empty string per value, matching step 0 in tableIdent.
		for (int i = 0; i < values.size(); i++) nieuw.add (i, "");
		modeltable.createTableArray (nieuw, ide, conds);
		modeltable.setCellColor (zurueck, weiter);
		b6.setEnabled (false);
	}
/////////////////////////////////////////////////////////////

	private void createStepsGraph ()
	{
		int counter = 0;
		int count2 = 0;
		int mx = 250;
		int y = 0;
		ArrayList secondArray = new ArrayList ();
		ArrayList knoten = new ArrayList ();
		ArrayList nieuw = new ArrayList ();

		y = values.size()*100;
		counter = 0;

		createVertex (knoten, naam, 80, y, Color.gray, 60, 30);

		// The loop runs values.size()+1 times. Step 0 shows every assignment still pending, and
		// step i shows the first i elements as assigned boxes followed by the pending ones. For
		// values [5, 7] this gives three steps, with table rows ["", ""], [5, ""] and [5, 7].
		for (int i = 0; i < values.size()+1; i++)
		{
			if (i == 0)
			{
				knoten = createEmptyCells (0);
				types_array.add (knoten);

				for (count2 = 0; count2 < values.size(); count2++)
				nieuw.add ("");

	       			tableIdent.add(nieuw);
			}
			else
			{
				// Initialized cells are built first because both builders advance the shared ty,
				// so the pending groups are drawn below the assigned boxes. The two lists are then
				// merged into one step.
				knoten = createInitializedCells (i);
				secondArray   = createEmptyCells (i);
				nieuw = createValues (i);

				for (int p = 0; p < secondArray.size(); p++)
				knoten.add (secondArray.get (p));

				types_array.add (knoten);
				tableIdent.add (nieuw);
			}
			// Reset so the next step starts drawing at the top again.
			ty = 150;
		}
	}

/////////////////////////////////////////////////////////////

	private ArrayList createValues (int counting)
	{
		ArrayList nieuw = new ArrayList ();
		// The first counting values are copied and the rest left blank, so counting 1 with values
		// [5, 7] gives [5, ""].
		for (int i = 0; i < counting; i++) nieuw.add (values.get (i));
		for (int i = counting; i < values.size(); i++) nieuw.add ("");
		return nieuw;
	}
/////////////////////////////////////////////////////////////

	private ArrayList createEmptyCells (int counter)
	{
		int cnt = 0;
		int mx = 250;
		int posy = 0;
		ArrayList knoten = new ArrayList ();
		Color col = Color.gray;

		posy = values.size()*100;
		// The root vertex turns green only when no assignment is pending, that is when counter
		// equals values.size(); otherwise it is gray.
		if (counter == values.size()) col = Color.green;
		createVertex (knoten, naam, 80, posy, col, 120, 30);

		// Each pending element adds six entries: the "=" vertex, an edge from the root, the
		// element name vertex, an edge from "=", the value vertex and an edge from "=". The
		// offsets size-3 and size-5 point back to that "=" vertex; with "=" at index n, the name
		// lands at n+2 and the value at n+4. The first pending element is red and later ones gray,
		// and each group moves ty down by 200.
		for (int i = counter; i < values.size(); i++)
		{
			if (i == counter) col = Color.red;
			else col = Color.gray;

			createVertex (knoten, "=",	mx, ty, col, 120, 30);
			knoten = createRelation (knoten, 0, knoten.size()-1);

			createVertex (knoten,	 naam+"["+i+"]", mx+120, ty-50, col, 120, 30);
			knoten = createRelation (knoten, knoten.size()-3, knoten.size()-1);

			createVertex (knoten,	 values.get (i).toString (), mx+120, ty+50, col, 120, 30);
			knoten = createRelation (knoten, knoten.size()-5, knoten.size()-1);

			ty = ty + 200;
		}
		return knoten;
	}
/////////////////////////////////////////////////////////////

	private ArrayList createInitializedCells (int counter)
	{
		int cnt = 0;
		int mx = 250;
		int posy = 0;
		ArrayList knoten = new ArrayList ();

		posy = values.size()*100;
		createVertex (knoten, naam, 80, posy, Color.gray, 60, 30);

		// Each assigned element becomes a green HTML box showing its name and value, linked from
		// the root at index 0. createRelation appends to knoten in place, so its return value is
		// not needed, and ty moves down 100 per box.
		for (int i = 0; i < counter; i++)
		{
			createVertex (knoten,
				      "<html>Name: "+naam+"["+i+"]"+"<br>Value: "+values.get (i)+"</html>",
				      mx, ty, Color.green, 80, 40);
			createRelation (knoten, 0, knoten.size()-1);
			ty = ty + 100;
		}
		return knoten;
	}
/////////////////////////////////////////////////////////////

	private void createVertex (ArrayList d1, String name, int x, int y, Color col, int kx, int ky)
	{
		DefaultGraphCell vertex1 = yposed.createRectangle (name, x, y, kx, ky, col, false);
		// The port added here becomes child 0 of the vertex, which createRelation relies on to
		// attach edges.
		vertex1.addPort();
		d1.add (vertex1);
	}
/////////////////////////////////////////////////////////////

	public ArrayList createRelation (ArrayList d2, int q, int s)
	{
		// q and s must index vertices made by createVertex. The edge is appended to d2, and the
		// same list is returned.
		DefaultEdge newEdge = new DefaultEdge();
		newEdge.setSource (((DefaultGraphCell) d2.get (q)).getChildAt(0));
		newEdge.setTarget (((DefaultGraphCell) d2.get (s)).getChildAt(0));
		d2.add (newEdge);
		return d2;
	}
/////////////////////////////////////////////////////////////

	public void actionPerformed (ActionEvent e)
	{
		// Hides and releases the dialog when an event is delivered to it.
		setVisible (false);
		dispose();
	}
}
