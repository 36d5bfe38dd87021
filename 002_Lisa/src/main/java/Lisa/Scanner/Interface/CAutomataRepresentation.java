/*
 * Shows a scanner's finite automaton as a graph in its own frame, with a second window of step
 * controls and a third for scanner output. The constructor lays the states out once by a recursive
 * walk from state 0. drawMe paints all edges and then all states into an off-screen image owned by
 * the DrawArea. setCurrentState is the stepping hook: it redraws the old and new current state and
 * then, depending on next and stopAtType, blocks its caller until the buttons handled in
 * actionPerformed let it continue. drawMe must run before setCurrentState, because only drawMe
 * creates the image that setCurrentState draws into.
 */
package Lisa.Scanner.Interface;

import Lisa.Scanner.CAutomata;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Graphic representation of automata. <dl><dt>Interfaces: </dt><dd>{@link java.awt.event.ActionListener , java.awt.event.MouseListener , java.lang.Runnable
 *																   java.awt.event.ItemListener , java.awt.event.MouseMotionListener}</dd></dl>
 */
public class CAutomataRepresentation extends Frame
																		 implements ActionListener, MouseListener, Runnable,ItemListener,
																							  MouseMotionListener
{
	/**
	 * Pixel step between layout columns and rows; it is also the margin added to maxX and maxY
	 * when the image is sized.
	 */
	public static final int cStateSize                     = 80;
	/**
	 * Diameter of a state circle; a position plus this value gives roughly the circle centre,
	 * where edge lines start and end.
	 */
	public static final int cRadius                        = 25;

	public int cBorder = CAutomataRepresentation.cStateSize+10;

	/**
	 * Buffer for drawing.
	 */
	private Image image;

	private DrawArea area;

	/**
	 * Automata which are to be presented.
	 */
	private CAutomata automata;

	private Choice choice;

	/**
	 * Per state index, [0] is the x pixel and [1] the y pixel of its drawing; an x of 0 marks a
	 * state the layout has not placed yet.
	 */
	private int[][]  positions;

	/**
	 * Largest x and y the layout produced; drawMe sizes the image from these.
	 */
	private int maxX;
	private int maxY;

	/**
	 * State drawn highlighted; only setCurrentState changes it.
	 */
	private int currentState;

	/**
	 * Create a new window for automata representation.
	 * @see Lisa.Scanner.CAutomata
	 * @param aAutomata Automata.
	 */
	public CAutomataRepresentation(CAutomata aAutomata)
	{
		super("Automata");
		MenuBar MainMenuBar    = new MenuBar();
		Menu FileMenu          = new Menu("Automata");
		Menu ViewMenu          = new Menu("View");
		Menu ViewPictureMenu   = new Menu("Picture");

 		MainMenuBar.add(FileMenu);
		MainMenuBar.add(ViewMenu);
		CheckboxMenuItem Item;
		// itemStateChanged matches these labels as strings, so renaming an item means changing the
		// matching string there as well.
		ViewMenu.add(Item = new CheckboxMenuItem("Automata",true));
		Item.addItemListener(this);
		ViewMenu.add(Item = new CheckboxMenuItem("Scanner output",true));
		Item.addItemListener(this);

		ViewMenu.add(ViewPictureMenu);

		ViewPictureMenu.add(Item = new CheckboxMenuItem("Edge labels"));
		Item.addItemListener(this);
		ViewPictureMenu.add(Item = new CheckboxMenuItem("State labels"));
		Item.addItemListener(this);
		ViewPictureMenu.add(Item = new CheckboxMenuItem("State types"));
		Item.addItemListener(this);

		MenuItem Item2;
		FileMenu.add(Item2 = new MenuItem("Next edge"));
		Item2.addActionListener(this);
		// An AWT menu item labelled "-" is shown as a separator and gets no listener.
		FileMenu.add(Item2 = new MenuItem("-"));
		FileMenu.add(Item2 = new MenuItem("Exit",new MenuShortcut(KeyEvent.VK_X)));
		Item2.addActionListener(this);


		Frame windows = new Frame("Automata controls");
		windows.setBounds(new Rectangle(0,0,200,200));
		// Four rows of two hold the eight controls added below, in the order they are added.
		windows.setLayout(new GridLayout(4,2));

		choice = new Choice();
		// Only states 1 to getMaxState with a non-empty name are offered for Stop at; state 0 is
		// never listed.
		for (int i=1;i<=aAutomata.getMaxState();i++)
		{
			String s = aAutomata.getName(i);
			if (! s.equals(""))  choice.add(s);
		}

		windows.add(button = new Button("Next edge"));
		button.addActionListener(this);
		windows.add(button = new Button("Next 10 edges"));
		button.addActionListener(this);
		windows.add(button = new Button("Next 100 edges"));
		button.addActionListener(this);

		windows.add(button = new Button("Stop"));
		button.addActionListener(this);
		windows.add(button = new Button("Stop at"));
		button.addActionListener(this);
		windows.add(choice);
		windows.add(button = new Button("Animate"));
		button.addActionListener(this);
		// Animation delay in tenths of a second; the default 5 gives 500 ms per step.
		windows.add(delayText = new TextField("5"));

		windows.pack();
		windows.setResizable(false);
		windows.addNotify();

		// The menu bar is attached to the control window, not to this frame.
		windows.setMenuBar(MainMenuBar);
		windows.doLayout();
		windows.show();

		Frame owindows = new Frame("Scanner output");
		owindows.setBounds(new Rectangle(0,0,300,300));
		owindows.add(text = new TextArea());
		owindows.addNotify();
		owindows.show();
		text.setEditable(false);

		add(area = new DrawArea());
		addMouseListener(this);
		addMouseMotionListener(this);
		automata = aAutomata;

		// Reads automata, so it must stay after the assignment above.
		optimazePositions();

		outputWindow   = owindows;
		controlWindow  = windows;
	}

	/**
	 * Print message.
	 * @param aString String to print.
	 */
	public void print(String aString)
	{
		// Once the text grows past 2000 characters, the first 200 are dropped before appending,
		// which keeps the area bounded.
		String S = text.getText();
		if (S.length() > 2000) text.replaceRange("",0,200);
		text.append(aString);
	}

	/**
	 * Places aState at pixel column aX and row aY (in units of cStateSize), then recursively
	 * places its unplaced successors to the right, most-used target first, stacking them downward.
	 * It returns the number of rows the subtree used and finally moves aState to the middle of
	 * that span. Example: with one unplaced leaf successor L, L lands on row aY and returns 0, so
	 * Y becomes aY+1, the parent stays at row aY+1/2 = aY, and the call returns 1.
	 */
	private int subOpt(int aX,int aY,int aState)
	{
		// Counts[t] ends up as the number of characters whose edge from aState leads to t; Count
		// is the total of these edges.
		int[] Counts = new int[automata.getMaxState()+1];

		int X  = aX;
		int Y  = aY;
		int fY = Y;

		positions[aState][0] = X;
		positions[aState][1] = Y*CAutomataRepresentation.cStateSize;
		if (maxX < positions[aState][0]) maxX = positions[aState][0];
		if (maxY < positions[aState][1]) maxY = positions[aState][1];
		int Count  = 0;
		int nCount = 0;
		// Exceptions from the edge lookups are printed, and the layout goes on with the counts
		// gathered so far.
		try {
			for (int j=0;j <= automata.getMaxChar();j++)
			{
				int l = automata.getEdge(aState,(char)j);
				if (l != -1) {
					Count++;
					Counts[l] ++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("aaaa");
		}

		// Each pass takes the target with the highest count that is still unplaced; on a tie the
		// lower index wins. States placed earlier, including aState itself, are skipped, so cycles
		// in the graph do not recurse forever.
		for (int i=0;i<=automata.getMaxState();i++)
		{
			int Max    = 0;
			int MaxPos = 0;

			for (int j=0;j<=automata.getMaxState();j++)
				if (Counts[j] > 0 && Max < Counts[j] && positions[j][0] == 0) { Max = Counts[j]; MaxPos = j; }
			nCount++;
			// No unplaced target is left, so the loop stops.
			if (Max == 0) break;
			Counts[MaxPos] = 0;

			// The child column is one cStateSize to the right plus a sine offset of up to half a
			// step, driven by nCount over Count, which staggers siblings horizontally.
			int z = subOpt(X+CAutomataRepresentation.cStateSize+((int)(cStateSize*(java.lang.Math.sin((nCount*java.lang.Math.PI/2)/Count)))/2),Y,MaxPos);
			// The child's subtree used z rows; half of that plus one more row is reserved before
			// the next sibling.
			Y += z/2;
			Y ++;
		}
		// Centres the parent between its own first row and the row after its last child.
		positions[aState][1] = (fY + (Y-fY)/2)*CAutomataRepresentation.cStateSize;
		if (maxY < positions[aState][1]) maxY = positions[aState][1];
		return Y-fY;
	}

	/**
	 * Resets the bounds and the positions array, then lays out from state 0 at x=1, so state 0 is
	 * never taken for unplaced.
	 */
	private void optimazePositions()
	{
		maxY  = 0;
		maxX  = 0;
		positions = new int[automata.getMaxState()+1][2];
		subOpt(0+1,0,0);
	}

	/**
	 * Implement actual painting.
	 * @param aCurrent Number of current state.
	 */
	public void drawMe(int aCurrent)
	{
		// Creates a fresh image on every call, sized to the layout bounds plus one state step;
		// anything drawn earlier is discarded.
		image = area.setImage(maxX+CAutomataRepresentation.cStateSize,maxY+CAutomataRepresentation.cStateSize);
		// All edges are drawn first and all states afterwards, so the circles cover the line ends.
		for (int i=0;i<=automata.getMaxState();i++)
		{
			drawEdge(area.getGraphics(),i,aCurrent);
		}
		for (int i=0;i<=automata.getMaxState();i++)
		{
			drawState(area.getGraphics(),i,aCurrent);
		}
		area.updateScrollbars();
	}

	/**
	 * Compresses runs of consecutive character codes into "first-last" form. Example: for "abcx",
	 * "a" is added, b and c extend the run, and x breaks it, so "-c" and then "x" are appended,
	 * giving "a-cx". Last starts at 256 to mean that no character has been seen yet.
	 */
	private String interval(String aString)
	{
		String Interval = "";
		int Count = 0;
		int Last  = 256;
		for (int i=0;i<aString.length();i++)
		{
			if (aString.charAt(i) != Last+1)
			{
				if (Last != 256 && Count != 0)
					Interval += "-"+((char)Last);
				Interval += aString.charAt(i);
				Count = 0;
			} else Count ++;
			Last = aString.charAt(i);
		}
		if (Count != 0)
			Interval += "-"+((char)Last);
		return Interval;
	}

	/**
	 * Draws every outgoing edge of aState, one line per target state, with all characters that
	 * lead to that target gathered into one label. Edges leaving the current state are drawn in
	 * white and all others in black. Any exception is swallowed, so a failed lookup only leaves
	 * the picture incomplete.
	 */
	private void drawEdge(Graphics aGraphics,int aState,int aCurrent)
	{
		try {
			String[] Edges = new String[automata.getMaxState()+1];
			for (int l=0;l < automata.getMaxState()+1;l++) Edges[l] = "";
			for (int j=0;j <= automata.getMaxChar();j++)
			{
				int l = automata.getEdge(aState,(char)j);
				if (l != -1) {
					Edges[l] += ((char)j);
				}
			}
			for (int l=0;l < automata.getMaxState()+1;l++)
			{
				if (! Edges[l].equals(""))
				{
					if (aCurrent == aState)
						aGraphics.setColor(Color.white);
					else
						aGraphics.setColor(Color.black);
					// A target equal to aState is a self-loop, drawn as a small circle above the
					// state instead of a line.
					if (l == aState) {
						aGraphics.drawArc(positions[aState][0] + CAutomataRepresentation.cRadius-9,
															positions[aState][1] - 8,
															CAutomataRepresentation.cRadius,
															CAutomataRepresentation.cRadius,0,360);
					} else
						aGraphics.drawLine(positions[aState][0]+CAutomataRepresentation.cRadius,
															 positions[aState][1]+CAutomataRepresentation.cRadius,
															 positions[l][0]+CAutomataRepresentation.cRadius,
															 positions[l][1]+CAutomataRepresentation.cRadius);
					Edges[l].charAt(0);
					if (showEdgeLabels)
					{
						// Labels are placed a third of the way from source to target; for a
						// self-loop that term is zero, and the label is raised another 10 pixels.
						if (l == aState) {
							aGraphics.setColor(new Color(10,80,10));
							aGraphics.drawString(interval(Edges[l]),positions[aState][0] + CAutomataRepresentation.cRadius + 5+((positions[l][0]-positions[aState][0]))/3,-10+positions[aState][1]+CAutomataRepresentation.cRadius-5+((positions[l][1]-positions[aState][1]))/3);
						} else
						{
							aGraphics.setColor(new Color(10,80,10));
							aGraphics.drawString(interval(Edges[l]),positions[aState][0] + CAutomataRepresentation.cRadius + 5+((positions[l][0]-positions[aState][0]))/3,positions[aState][1]+CAutomataRepresentation.cRadius-5+((positions[l][1]-positions[aState][1]))/3);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Redraws each target state of aState after its edges were drawn, so the new lines do not
	 * cross over those circles. Exceptions are ignored.
	 */
	private void drawPosibles(Graphics aGraphics,int aState,int aCurrent)
	{
		try {
			for (int j=0;j <= automata.getMaxChar();j++)
			{
				int l = automata.getEdge(aState,(char)j);
				if (l != -1) {
					drawState(aGraphics,l,aCurrent);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Draw a state
	 * @param aGraphics Simple graphics.
	 * @param aState Number of state.
	 * @param aCurrent Number of current state.
	 */
	private void drawState(Graphics aGraphics,int aState,int aCurrent)
	{
		if (aState == aCurrent)
			aGraphics.setColor(new Color(228,228,128));
		else
			aGraphics.setColor(Color.white);
		// The circle starts at position+cRadius-13 with diameter cRadius, so its centre lies close
		// to position+cRadius, where edges meet.
		aGraphics.fillArc(positions[aState][0]+CAutomataRepresentation.cRadius-13,positions[aState][1]+CAutomataRepresentation.cRadius-13,CAutomataRepresentation.cRadius,CAutomataRepresentation.cRadius,0,360);
		aGraphics.setColor(Color.black);
		// A finite state type other than -1 marks an accepting state, which gets an inner ring
		// plus its type number and its name drawn below the circle.
		if (automata.getFiniteStateType(aState)!= -1)
			aGraphics.drawArc(positions[aState][0]+3+CAutomataRepresentation.cRadius-13,positions[aState][1]+3+CAutomataRepresentation.cRadius-13,CAutomataRepresentation.cRadius-6,CAutomataRepresentation.cRadius-6,0,360);
		aGraphics.drawArc(positions[aState][0]+CAutomataRepresentation.cRadius-13,positions[aState][1]+CAutomataRepresentation.cRadius-13,CAutomataRepresentation.cRadius,CAutomataRepresentation.cRadius,0,360);

		aGraphics.setColor(Color.red);
		aGraphics.setColor(Color.black);

		if (automata.getFiniteStateType(aState) != -1)
		{
			aGraphics.drawString(""+automata.getFiniteStateType(aState),positions[aState][0]+CAutomataRepresentation.cRadius-6,positions[aState][1]+CAutomataRepresentation.cRadius+6);
			aGraphics.drawString(automata.getFiniteStateName(aState),positions[aState][0]+CAutomataRepresentation.cRadius-6,positions[aState][1]+CAutomataRepresentation.cRadius*2+6);
		}
	}

	/**
	 * Process action events from menus. Implements <BR> ActionListener interface.<BR>
	 * @see java.awt.event.ActionListener
	 * @param aAction Action event from Menu or Button.
	 */
	@Override
	public void actionPerformed(ActionEvent aAction)
	{
		// Commands are the labels of the menu items and buttons, and "Next edge" arrives from both
		// the menu and the control window.
		String Action = aAction.getActionCommand();
		if (Action != null)
		{
			// Exit ends the whole JVM, not just this window.
			if (Action.equals("Exit")) {
				removeNotify();
				dispose();
				System.exit(0);
			}
			// next counts the steps setCurrentState may pass without stopping; it is changed under
			// the monitor because setCurrentState also decrements it.
			if (Action.equals("Next edge"))
				synchronized (this) { next++; }
			if (Action.equals("Next 10 edges"))
				synchronized (this) { next+=10; }
			if (Action.equals("Next 100 edges"))
				synchronized (this) { next+=100; }
			if (Action.equals("Stop at"))
			{
				// The selected state name is turned into a state type to run to, and one step is
				// granted so a waiting call returns.
				stopAtType = automata.getType(choice.getSelectedItem());
				synchronized (this) { next++; }
			}
			if (Action.equals("Animate"))
			{
				// -1 is animation mode: setCurrentState draws every step and sleeps instead of
				// waiting.
				stopAtType = -1;
			}
			if (Action.equals("Stop"))
			{
				// -2 is single-step mode: setCurrentState waits while next is 0 or less.
				stopAtType = -2;
				next       =  0;
			}
		}
	}
	/**
	 * Part of MouseListener interface implementation.
	 * @see java.awt.event.MouseListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mouseClicked(MouseEvent aEvent)
	{
	}

	/**
	 * Part of MouseListener interface implementation.
	 * @see java.awt.event.MouseListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mousePressed(MouseEvent aEvent)
	{
		// Converts the click to image coordinates by adding the scroll offsets (DrawArea.getX and
		// getY return scrollbar values) and subtracting the area's place in the frame.
		int X =  aEvent.getX() + area.getX() - area.getLocation().x;
		int Y =  aEvent.getY() + area.getY() - area.getLocation().y;

		// The first state whose 2*cRadius box contains the point is grabbed, and the offset to its
		// corner is kept so the state does not jump to the cursor.
		for (int i=0;i<=automata.getMaxState();i++)
		{
			if (X > positions[i][0] && X < positions[i][0]+2*CAutomataRepresentation.cRadius &&
					Y > positions[i][1] && Y < positions[i][1]+2*CAutomataRepresentation.cRadius) {
				MouseHolding = i;
				MouseX =     positions[i][0] - X;
				MouseY =     positions[i][1] - Y;
				break;
			}
		}
	}

	/**
	 * Part of MouseListener interface implementation.
	 * @see java.awt.event.MouseListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mouseReleased(MouseEvent aEvent)
	{
		int X =  aEvent.getX() + area.getX() - area.getLocation().x;
		int Y =  aEvent.getY() + area.getY() - area.getLocation().y;

		if (MouseHolding != -1)
		{
			// Sets the drop position, then redraws everything so the edges follow the moved state.
			positions[MouseHolding][0] =  X + MouseX ;
			positions[MouseHolding][1] =  Y + MouseY ;
			drawMe(currentState);
			repaint();
			MouseHolding = -1;
		}
	}



	/**
	 * Class implements double buffering. <code>update</code> function from {@link java.awt.Container} is overrided.
	 * @param aGraphics Simple graphics.
	 */
	@Override
	public void update(Graphics aGraphics)
	{
		// Paints without first clearing the background, which avoids flicker.
		paint(aGraphics);
	}

// MouseListener

	/**
	 * Part of MouseListener interface implementation.
	 * @see java.awt.event.MouseListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mouseEntered(MouseEvent aEvent)
	{
	}

	/**
	 * Part of MouseListener interface implementation.
	 * @see java.awt.event.MouseListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mouseExited(MouseEvent aEvent)
	{
	}

//MouseMotionListener

	/**
	 * Part of MouseMotionListener interface implementation.
	 * @see java.awt.event.MouseMotionListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mouseDragged(MouseEvent aEvent)
	{
		int X =  aEvent.getX() + area.getX() - area.getLocation().x;
		int Y =  aEvent.getY() + area.getY() - area.getLocation().y;

		if (MouseHolding != -1)
		{
			positions[MouseHolding][0] =  X + MouseX ;
			positions[MouseHolding][1] =  Y + MouseY ;
			// While dragging, only the circle is drawn at its new place; the edges are redrawn on
			// release.
			drawState(area.getGraphics(),MouseHolding,-1);
			repaint();
		}
	}

	/**
	 * Part of MouseMotionListener interface implementation.
	 * @see java.awt.event.MouseMotionListener
	 * @param aEvent Mouse Event.
	 */
	@Override
	public void mouseMoved(MouseEvent aEvent)
	{
	}

//Item Listener
	/**
	 * Part of Item Listener.
	 * @see java.awt.event.ItemListener
	 * @param aEvent Item Event.
	 */
	@Override
	public void itemStateChanged(ItemEvent aEvent)
	{
		// For a CheckboxMenuItem event, getItem is the item's label, so the labels from the
		// constructor are matched here.
		if (((String)aEvent.getItem()).equals("Scanner output"))
		{
			if (aEvent.getStateChange() == ItemEvent.SELECTED) { outputWindow.show(); }
			else outputWindow.setVisible(false);
		}
		if (((String)aEvent.getItem()).equals("Automata"))
		{
			if (aEvent.getStateChange() == ItemEvent.SELECTED) { show(); }
			else setVisible(false);
		}
		if (((String)aEvent.getItem()).equals("Edge labels"))
		{
			// Toggling edge labels needs a full redraw, because labels are painted into the
			// buffered image.
			showEdgeLabels  = aEvent.getStateChange() == ItemEvent.SELECTED;
			drawMe(currentState);
			repaint();
		}
	}

	public void run()
	{
	}

  /**
   * Current state.
   * @param aState Current state.
   */
	public int setCurrentState(int aState)
	{
		// A state is drawn when no steps are pending and either single-step mode (-2) is on or its
		// type matches Stop at, or on every call in animation mode (-1). Example: if "Next 10
		// edges" sets next to 10 while a call waits, that call and the following nine only
		// decrement it, and the tenth call after them draws its state and waits again.
		int Type = automata.getFiniteStateType(aState);

		if ((next <= 0 && (Type == stopAtType || stopAtType == (-2))) || stopAtType == -1) {
			// First the old current state is redrawn with aState as current, which removes its
			// highlight; the same three steps then redraw aState highlighted, with drawPosibles
			// keeping target circles above the new edges.
			drawEdge(image.getGraphics(),currentState,aState);
			drawPosibles(image.getGraphics(),currentState,aState);
			drawState(image.getGraphics(),currentState,aState);
			currentState     = aState;
			drawEdge(image.getGraphics(),currentState,aState);
			drawPosibles(image.getGraphics(),currentState,aState);
			drawState(image.getGraphics(),currentState,aState);
			// Scrolls only when the new state lies outside the visible part.
			area.setPosition(positions[aState][0],positions[aState][1]);
			repaint();
			image.flush();
			// Stop at works only once: after the matching state is shown, the mode falls back to
			// single-step.
			if (stopAtType != -1) stopAtType = -2;
			synchronized (this) { if (next < 0) next =0; }
		}
		// Blocks the calling thread in 100 ms sleeps until a button raises next or Animate is
		// chosen.
		while (next <= 0 && stopAtType == -2 && stopAtType != -1)
		{
			try {
				Thread.sleep(100);
			} catch (Exception e) {};
		}
		if (stopAtType == -1)
			try {
				// The delay is the text's value times 100 ms; if the text is not a number, the
				// exception is caught and the sleep is skipped.
				Thread.sleep(100*(new Integer(delayText.getText()).intValue()));
			} catch (Exception e) {}
		// Each returning call uses up one pending step.
		synchronized (this) {
			if (next > 0)
				next--;
		}
		return currentState;
	}

	/**
	 * Volatile and also guarded by this, since the AWT event thread raises it while
	 * setCurrentState reads and lowers it.
	 */
	private volatile int next  = 0;
	private TextArea text;

	/**
	 * -2 means single step, -1 means animate, and any other value is a state type to run to.
	 */
	private volatile int stopAtType  = -2;
	private TextField delayText;

	private Window outputWindow;
	private Window controlWindow;

	/**
	 * Index of the state being dragged, or -1 when none is; MouseX and MouseY hold the grab offset
	 * from its corner.
	 */
	private int MouseHolding = -1;
	private int MouseX;
	private int MouseY;

	Button button;

	private boolean showEdgeLabels = false;

	/**
	 * Table to automata translation.
	 * @param aEdges Transition table.
	 * @param aFinite Final state table.
	 * @param aName State name table.
	 * @param aSize Size of table.
	 * @return Automata
	 */
	public static CAutomata tablesToAutomata(int[][] aEdges,int[] aFinite,String[] aName,int aSize)
	{
		// Row i of aEdges holds low, high, the target below low, the target above high, and then
		// the targets for low..high. Rows 0 to aSize are read, so every table needs aSize+1
		// entries. Example: row {65, 66, -1, -1, 3, 4} maps characters below 65 and above 66 to
		// -1, 65 to 3 and 66 to 4. On any exception, the automaton built so far is returned.
		CAutomata Automata = new CAutomata();
		try {
			for (int i=0;i<=aSize;i++)
			{
				int l = aEdges[i][0];
				int e = aEdges[i][1];
				for (int j=0;j < l;j++)
					Automata.setEdge(i,(char)j,aEdges[i][2]);
				for (int j=e+1;j <= Automata.getMaxChar() ;j++)
					Automata.setEdge(i,(char)j,aEdges[i][3]);
				for (int j=l;j <= e ;j++)
					Automata.setEdge(i,(char)j,aEdges[i][4+j-l]);
				Automata.setFiniteState(i,aFinite[i]);
				Automata.setStateName(i,aName[i]);
			}
			return Automata;
		} catch (Exception e)  {
			return Automata;
		}
	}
}
