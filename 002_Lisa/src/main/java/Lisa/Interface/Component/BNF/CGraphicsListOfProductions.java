/*
 * Builds and lays out a drawable view of a grammar, where each production has one left-hand
 * nonterminal and a list of alternatives made of terminal and nonterminal elements. The
 * constructor fills the list from the parser's productions, or from a built-in demo grammar when
 * none is given, and then computes coordinates. Drawing, the scaled overview and click handling
 * all read those coordinates and the scroll and size fields kept in the shared CGlobals. expandAll
 * and collapseAll recompute positions after changing expansion. elementNonTerm toggles expansion
 * without recomputing positions, and it moves the scroll position when a nonterminal on a
 * right-hand side is clicked.
 */
package Lisa.Interface.Component.BNF;

import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTermList;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class CGraphicsListOfProductions {

	/*
	
	Hierarhija graficnega BNF-ja:
	  - Seznam produkcij v BNF-u (tale razred) ima kolekcijo produkcij
	(CGraphicsProduction).
	  - Produkcija ima levi neterminal (CNonTermLHS) in kolekcijo
	alternativ (CGraphicsAlternative).
	  - Alternativa ima kolekcijo graficnih elementov 
	(CGraphicsElement).

	Metoda createDemoBNF obstaja le zato, da imamo kaj za pokazat,
	ce seznam terminalov in neterminalov ni podan.
	*/

/*
	- Private Attribute
	*/
	private CNonTermLHS lhs;
	/**
	 * CGraphicsProduction objects in display order. calculatePositions stacks them top to bottom,
	 * so their left-hand y coordinates increase with the index, and the visibility and hit-test
	 * code depends on that order.
	 */
	private Vector production;
	private int Height;
	private int Width;
	private int maxHeight;
	private int maxWidth;
	/**
	 * Shared state read and written here: fonts, gutter and spacing, scroll position posX/posY,
	 * visible size, total BNF size bnfX/bnfY, and the position history.
	 */
	CGlobals globals;
	
		/*
			- Common & Special Methods
		*/
	public CGraphicsListOfProductions (CGlobals theGlobals,
					   CTermNonTermList theTermNonTermList)
	{
				/* constructor */
		globals = theGlobals;
		// The vector must exist before filling, because fillListOfProductions appends through add
		// and searches through count and getAt.
		production = new Vector();
		fillListOfProductions(theTermNonTermList);
	}

	public void add (CGraphicsProduction p) { 
							  
		production.addElement(p);
	}

	public CGraphicsProduction
		getAt (int i) { 
					    
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside
		// 0..count()-1.
		return (CGraphicsProduction)production.elementAt(i); 
	}

	public int
		count ()
	{
		/* Produces the number of productions in the internal list. */
		return production.size();
	}

	/**
	 * Groups parser productions by the local id of their left side. Each CProduction becomes one
	 * alternative, appended to the production with the same left id, and that production is
	 * created the first time the id is seen. For example, E->E+T, E->T, T->F give two entries: E
	 * with two alternatives and T with one. The list is not cleared first, so a second call merges
	 * into the existing productions.
	 */
	public void fillListOfProductions (CTermNonTermList termNonTermList)
	{
				    
		CProduction prod = new CProduction();
		int productionNo = -1;
		int alternativeNo = 0;

		if (termNonTermList!=null)
		{
			Vector list = termNonTermList.getProductions();
			for (int i=0; i<list.size(); i++)
			{
				productionNo = -1;
				prod = (CProduction)list.elementAt(i);
				// Linear search over the productions built so far, comparing the left-hand id with
				// the parser's local id.
				for (int j=0; j<this.count(); j++) //poisci ustrezno graficno produkcijo
					if (getAt(j).getLHS().getId() == prod.getLeftSide().getLocalId())
					{
						productionNo = j; break;
					}

				if (productionNo == -1) //treba jo je ustvariti
				{
					this.add(new CGraphicsProduction());
					productionNo = count() - 1;
					// Dollar signs in nonterminal names are shown as dots.
					getAt(productionNo).addLHS(new CNonTermLHS(globals, prod.getLeftSide().getLocalId(), prod.getLeftSide().getName().replace('$', '.'), true));
				}

				//tu je na voljo produkcija z indeksom productionNo

				getAt(productionNo).add(new CGraphicsAlternative());
				// Index of the alternative just appended, which receives this production's
				// right-hand elements.
				alternativeNo = getAt(productionNo).count()-1; 

				// Each element gets two flags: whether it is the first element of its alternative
				// (k==0) and whether its alternative is the first of its production. A terminal
				// keeps its raw name when getTermOrCategory is true; otherwise '$' becomes '.'.
				for (int k=0; k<prod.size(); k++)
					if (prod.elementAt(k).isTerminal())
						getAt(productionNo).getAt(alternativeNo).add(new CTermRHS(globals, prod.elementAt(k).getLocalId(), prod.elementAt(k).getTermOrCategory() == true ? prod.elementAt(k).getName() : prod.elementAt(k).getName().replace('$', '.'), k==0, alternativeNo==0));
					else
						getAt(productionNo).getAt(alternativeNo).add(new CNonTermRHS(globals, prod.elementAt(k).getLocalId(), prod.elementAt(k).getName().replace('$', '.'), k==0, alternativeNo==0));
			}
		}
		else
		{
			// A null list falls back to the fixed demo grammar.
			createDemoBNF();
		}
		// Both paths end with a layout pass, so coordinates are valid as soon as the list is
		// filled.
		calculatePositions();
	}

		/*
			- Draw
		*/
	public void drawVisibleProductions (Graphics g)
	{
		// After the loop, visibleProdLow is the last production whose left-hand top is at or above
		// posY, which is the one cut by the top edge. visibleProdHigh is the last production that
		// starts above the bottom edge. Example: with tops 10, 60 and 110, posY 50 and visibleY
		// 50, low is 0 and high is 1. An empty list gives high = -1, so nothing is drawn.
		int visibleProdLow = 0;
		int visibleProdHigh = count()-1;

		for (int i=0; i<count(); i++) {
			if (this.getAt(i).getLHS().getY0() <= globals.posY) visibleProdLow = i;
			if (this.getAt(i).getLHS().getY0() < globals.posY + globals.visibleY) visibleProdHigh = i;
		}

		drawBNF(g, visibleProdLow, visibleProdHigh);
	}

	/**
	 * Draws the inclusive index range. A collapsed production draws only its left-hand box.
	 */
	public void drawBNF (Graphics g, int visibleProdLow, int visibleProdHigh)
	{
							    
		for (int i=visibleProdLow; i<=visibleProdHigh; i++)
		{
			getAt(i).getLHS().draw(g);
			if (this.getAt(i).getLHS().getExpanded())
			{
				for (int j=0; j<this.getAt(i).count(); j++)
					for (int k=0; k<this.getAt(i).getAt(j).count(); k++)
						getAt(i).getAt(j).getAt(k).draw(g);
			}
		}
	}

	public void drawSmallBNF (Graphics g)
	{
					       
		// Scales either the whole BNF or the visible window, whichever is larger, into the small
		// panel. Example: smallBNFX 100, bnfX 400 and visibleX 300 give factorX 0.25.
		double factorX = (double)globals.smallBNFX / globals.max(globals.bnfX, globals.visibleX);
		double factorY = (double)globals.smallBNFY / globals.max(globals.bnfY, globals.visibleY); 

								/* Prevent expansion */

		if (factorX > 1) factorX = 1;
		// Capped at 1, so a grammar smaller than the thumbnail is drawn at full size and not
		// enlarged.
		if (factorY > 1) factorY = 1;

		for (int i=0; i<count(); i++)
		{
			getAt(i).getLHS().drawSmall(g,factorX,factorY);
			if (this.getAt(i).getLHS().getExpanded())
			{
				for (int j=0; j<this.getAt(i).count(); j++)
					for (int k=0; k<this.getAt(i).getAt(j).count(); k++)
						getAt(i).getAt(j).getAt(k).
						    drawSmall(g,factorX,factorY);
			}
		}
	}

	/**
	 * Expansion changes the layout, so positions are recomputed before the next draw.
	 */
	public void expandAll ()
	{
				 
		for (int i=0; i<count(); i++)
			this.getAt(i).getLHS().setExpanded(true); 

		calculatePositions();
	}

	public void collapseAll ()
	{
				   
		for (int i=0; i<count(); i++)
			this.getAt(i).getLHS().setExpanded(false); 

		calculatePositions();
	}

	/**
	 * Hit test for a click in BNF coordinates. It returns 1 after toggling a left-hand box, 2
	 * after jumping to the definition of a clicked right-hand nonterminal, and 0 otherwise. A
	 * production is matched when the click falls in its band, which runs from its left-hand top to
	 * the next production's left-hand top.
	 */
	public int elementNonTerm (int theX, int theY)
	{
				
		int x = theX;
		int y = theY;

		// The last production has no next top to bound its band, so it is tested separately after
		// the loop. On an empty list, count()-1 is -1 and getAt(-1) throws.
		for (int i=0; i<count()-1; i++)
		{
			if ((y >= this.getAt(i).getLHS().getY0()) &&
			    (y < this.getAt(i+1).getLHS().getY0()))
			{
				if ((y <= this.getAt(i).getLHS().getY0() + this.getAt(i).getLHS().getSizeY()) &&
				    (x >= this.getAt(i).getLHS().getX0()) &&
				    (x <= this.getAt(i).getLHS().getX0() + this.getAt(i).getLHS().getSizeX())) // lhs
				{
					this.getAt(i).getLHS().setExpanded(!this.getAt(i).getLHS().getExpanded());
					return 1;
				} 
				else
				    for (int j=0; j<this.getAt(i).count(); j++)
					{
						// An alternative's row is found from the y range of its first element.
						// Then each element's x range is checked, and only a CNonTermRHS triggers
						// a jump; clicks on terminals fall through.
						if (y >= this.getAt(i).getAt(j).getAt(0).getY0() &&			     // rhs
						    y <= this.getAt(i).getAt(j).getAt(0).getY0() + this.getAt(i).getAt(j).getAt(0).getSizeY())
							for (int k=0; k<this.getAt(i).getAt(j).count(); k++)
								if (x >= this.getAt(i).getAt(j).getAt(k).getX0() &&  // znotraj neterminala
								    x <= this.getAt(i).getAt(j).getAt(k).getX0() + this.getAt(i).getAt(j).getAt(k).getSizeX() &&
								    this.getAt(i).getAt(j).getAt(k) instanceof CNonTermRHS)
								{
									// Records the position before the jump. findLHS then records
									// the destination, so both ends of the jump are in the
									// history.
									globals.addHistory(globals.posX, globals.posY);
									globals.highWaterHistory = globals.currentPosHistory;

									// The definition is looked up by display name, not by id.
									findLHS(this.getAt(i).getAt(j).getAt(k).getName());
									return 2;
								}
					}
			} 
		}

		// Same tests for the last production, but its band has no lower bound other than its own
		// left-hand box.
		int i=count()-1;

		if ((y >= this.getAt(i).getLHS().getY0()) &&
		    (y <= this.getAt(i).getLHS().getY0() + this.getAt(i).getLHS().getSizeY()) && (x >= this.getAt(i).getLHS().getX0()) &&
		    (x <= this.getAt(i).getLHS().getX0() + this.getAt(i).getLHS().getSizeX()))
		{
			this.getAt(i).getLHS().setExpanded(!this.getAt(i).getLHS().getExpanded());
			return 1;
		} 
		else
		    for (int j=0; j<this.getAt(i).count(); j++)
			{
				if (y >= this.getAt(i).getAt(j).getAt(0).getY0() && y <= this.getAt(i).getAt(j).getAt(0).getY0() + this.getAt(i).getAt(j).getAt(0).getSizeY())
					for (int k=0; k<this.getAt(i).getAt(j).count(); k++)
						if (x >= this.getAt(i).getAt(j).getAt(k).getX0() && x <= this.getAt(i).getAt(j).getAt(k).getX0() + this.getAt(i).getAt(j).getAt(k).getSizeX() &&
						    this.getAt(i).getAt(j).getAt(k) instanceof CNonTermRHS)
						{
							globals.addHistory(globals.posX, globals.posY);
							globals.highWaterHistory = globals.currentPosHistory;

							findLHS(this.getAt(i).getAt(j).getAt(k).getName());
							return 2;
						}
			}
		return 0;
	}

	/**
	 * Scrolls so that the first production with this left-hand name sits one gutter from the
	 * top-left corner. The offset is clamped to the largest valid scroll. Example: y0 500, gutter
	 * 10, bnfY 600 and visibleY 300 give posY = min(490, 300) = 300. If no name matches, the
	 * position and history are left unchanged.
	 */
	public void findLHS (String name)
	{
				  
		for (int i=0; i<count(); i++)
			if (this.getAt(i).getLHS().getName().equals(name))
			{
				globals.posX = globals.min(this.getAt(i).getLHS().getX0() - globals.gutter, globals.max(0, globals.bnfX - globals.visibleX));
				globals.posY = globals.min(this.getAt(i).getLHS().getY0() - globals.gutter, globals.max(0, globals.bnfY - globals.visibleY));

				globals.addHistory(globals.posX, globals.posY);
				globals.highWaterHistory = globals.currentPosHistory;

				return;
			}
	}

	/**
	 * Lays the productions out top to bottom from the gutter. Each left-hand box sits in the left
	 * column. Each alternative takes its own row to the right of that box, with elements placed
	 * left to right. The total size is written to globals.bnfX and globals.bnfY. Collapsed
	 * productions keep their stale element coordinates.
	 */
	public void calculatePositions ()
	{
					      
		int productionX = globals.gutter;
		int productionY = globals.gutter;
		int alternativeX = globals.gutter;
		int alternativeY = globals.gutter;
		int elementX = globals.gutter;
		int elementY = globals.gutter;
		int maxX = globals.gutter;
		int maxY = globals.gutter;
		int nameWidth = 0;

		Font borrow = globals.termFont;
		// An undisplayed panel is used only to obtain FontMetrics for termFont, so widths can be
		// measured before anything is shown.
		JPanel dummyPanel = new JPanel();
		FontMetrics borrowMetrics = dummyPanel.getFontMetrics(borrow);

		for (int i=0; i<count(); i++)
		{
			CNonTermLHS lhs = this.getAt(i).getLHS();
			nameWidth = borrowMetrics.stringWidth(lhs.getName());
				
			// Width is the text width plus 4, or the current width if that is larger, so boxes
			// never shrink across repeated layouts.
			lhs.setSizeX(globals.max(nameWidth + 4, lhs.getSizeX()));
			lhs.setX0(productionX);
			lhs.setY0(productionY);
			maxX = globals.max(lhs.getX0() + lhs.getSizeX(), maxX);
			maxY = globals.max(lhs.getY0() + lhs.getSizeY(), maxY);

			// Alternatives start just right of this production's own left-hand box, so productions
			// with longer names place their alternatives further right.
			alternativeX = globals.gutter + lhs.getSizeX() + globals.horizontalSpacing;
			alternativeY = productionY;

			if (this.getAt(i).getLHS().getExpanded())
			{
				for (int j=0; j<this.getAt(i).count(); j++)
				{
					for (int k=0; k<this.getAt(i).getAt(j).count(); k++)
					{
						CGraphicsElement rhs = getAt(i).getAt(j).getAt(k);
						nameWidth = borrowMetrics.stringWidth(rhs.getName());
						rhs.setSizeX(globals.max(nameWidth + 4, rhs.getSizeX()));
						// The first element opens a new row at alternativeY. The next row starts
						// below it by the first element's height plus verticalSpacing, so only
						// that element's height sets the row height.
						if (k == 0)
						{
							elementX = alternativeX;
							elementY = alternativeY;
							alternativeY = alternativeY + rhs.getSizeY() + globals.verticalSpacing;
						}
						rhs.setX0(elementX);
						rhs.setY0(elementY);
						maxX = globals.max(rhs.getX0() + rhs.getSizeX(), maxX);
						maxY = globals.max(rhs.getY0() + rhs.getSizeY(), maxY);

						elementX = elementX + rhs.getSizeX() + globals.horizontalSpacing;
					}
				}
				// The next production starts below the lowest extent reached so far. That extent
				// covers this production's last alternative row, or its left-hand box if that box
				// is taller.
				productionY = maxY + globals.verticalSpacing;
							   
			}
			else
			{
				// A collapsed production takes only its left-hand box height plus spacing.
				productionY += lhs.getSizeY() + globals.verticalSpacing;
			}
		}
		// A trailing gutter is added on the right and bottom. findLHS clamping and drawSmallBNF
		// scaling use these totals.
		globals.bnfX = maxX + globals.gutter;
		globals.bnfY = maxY + globals.gutter;
	}

	/**
	 * Builds four renamed copies of the same three-rule expression grammar (E, T, F; then EE, TT,
	 * FF; and so on), giving twelve productions with two alternatives each. Ids repeat across the
	 * copies.
	 */
	public void createDemoBNF() // Used when no terminal/nonterminal list is given.
	{
		/* right-hand sides - terminals and nonterminals */

		CTermRHS t1  = new CTermRHS(globals,1,"+",false,false);
		CTermRHS t2  = new CTermRHS(globals,2,"*",false,false);
		CTermRHS t3  = new CTermRHS(globals,3,"(",true,true); 
		CTermRHS t4  = new CTermRHS(globals,4,")",false,false);
		CTermRHS t5  = new CTermRHS(globals,5,"MAJHEN TERMINALCEK",true,false);

		CNonTermRHS nr1 = new CNonTermRHS(globals,101,"E",true,true);
		CNonTermRHS nr2 = new CNonTermRHS(globals,102,"T",false,false);
		CNonTermRHS nr3 = new CNonTermRHS(globals,103,"T",true,true);
		CNonTermRHS nr4 = new CNonTermRHS(globals,104,"F",false,false);
		CNonTermRHS nr5 = new CNonTermRHS(globals,105,"F",true,false);
		CNonTermRHS nr6 = new CNonTermRHS(globals,106,"E",false,false);
		CNonTermRHS nr7 = new CNonTermRHS(globals,107,"T",true,false);

		CTermRHS tt1 = new CTermRHS(globals,1,"+",false,false);
		CTermRHS tt2 = new CTermRHS(globals,2,"*",false,false);
		CTermRHS tt3 = new CTermRHS(globals,3,"(",true,true);
		CTermRHS tt4 = new CTermRHS(globals,4,")",false,false);
		CTermRHS tt5 = new CTermRHS(globals,5,"MAJHEN TERMINALCEK I",true,false);

		CNonTermRHS nnr1 = new CNonTermRHS(globals,101,"EE",true,true);
		CNonTermRHS nnr2 = new CNonTermRHS(globals,102,"TT",false,false);
		CNonTermRHS nnr3 = new CNonTermRHS(globals,103,"TT",true,true);
		CNonTermRHS nnr4 = new CNonTermRHS(globals,104,"FF",false,false);
		CNonTermRHS nnr5 = new CNonTermRHS(globals,105,"FF",true,false);
		CNonTermRHS nnr6 = new CNonTermRHS(globals,106,"EE",false,false);
		CNonTermRHS nnr7 = new CNonTermRHS(globals,107,"TT",true,false);

		CTermRHS ttt1 = new CTermRHS(globals,1,"+",false,false);
		CTermRHS ttt2 = new CTermRHS(globals,2,"*",false,false);
		CTermRHS ttt3 = new CTermRHS(globals,3,"(",true,true);
		CTermRHS ttt4 = new CTermRHS(globals,4,")",false,false);
		CTermRHS ttt5 = new CTermRHS(globals,5,"MAJHEN TERMINALCEK II",true,false);

		CNonTermRHS nnnr1 = new CNonTermRHS(globals,101,"EEE",true,true);
		CNonTermRHS nnnr2 = new CNonTermRHS(globals,102,"TTT",false,false);
		CNonTermRHS nnnr3 = new CNonTermRHS(globals,103,"TTT",true,true);
		CNonTermRHS nnnr4 = new CNonTermRHS(globals,104,"FFF",false,false);
		CNonTermRHS nnnr5 = new CNonTermRHS(globals,105,"FFF",true,false);
		CNonTermRHS nnnr6 = new CNonTermRHS(globals,106,"EEE",false,false);
		CNonTermRHS nnnr7 = new CNonTermRHS(globals,107,"TTT",true,false);

		CTermRHS tttt1 = new CTermRHS(globals,1,"+",false,false);
		CTermRHS tttt2 = new CTermRHS(globals,2,"*",false,false);
		CTermRHS tttt3 = new CTermRHS(globals,3,"(",true,true);
		CTermRHS tttt4 = new CTermRHS(globals,4,")",false,false);
		CTermRHS tttt5 = new CTermRHS(globals,5,"MAJHEN TERMINALCEK III",true,false);

		CNonTermRHS nnnnr1 = new CNonTermRHS(globals,101,"EEEE",true,true);
		CNonTermRHS nnnnr2 = new CNonTermRHS(globals,102,"TTTT",false,false);
		CNonTermRHS nnnnr3 = new CNonTermRHS(globals,103,"TTTT",true,true);
		CNonTermRHS nnnnr4 = new CNonTermRHS(globals,104,"FFFF",false,false);
		CNonTermRHS nnnnr5 = new CNonTermRHS(globals,105,"FFFF",true,false);
		CNonTermRHS nnnnr6 = new CNonTermRHS(globals,106,"EEEE",false,false);
		CNonTermRHS nnnnr7 = new CNonTermRHS(globals,107,"TTTT",true,false);

		/* left-hand sides - nonterminals */

		CNonTermLHS nl1 = new CNonTermLHS(globals,201,"E",true); //last is expanded!
		CNonTermLHS nl2 = new CNonTermLHS(globals,202,"T",true);
		CNonTermLHS nl3 = new CNonTermLHS(globals,203,"F",true);

		CNonTermLHS nnl1 = new CNonTermLHS(globals,201,"EE",true); //last is expanded!
		CNonTermLHS nnl2 = new CNonTermLHS(globals,202,"TT",true);
		CNonTermLHS nnl3 = new CNonTermLHS(globals,203,"FF",true);

		CNonTermLHS nnnl1 = new CNonTermLHS(globals,201,"EEE",true); //last is expanded!
		CNonTermLHS nnnl2 = new CNonTermLHS(globals,202,"TTT",true);
		CNonTermLHS nnnl3 = new CNonTermLHS(globals,203,"FFF",true);

		CNonTermLHS nnnnl1 = new CNonTermLHS(globals,201,"EEEE",true); //last is expanded!
		CNonTermLHS nnnnl2 = new CNonTermLHS(globals,202,"TTTT",true);
		CNonTermLHS nnnnl3 = new CNonTermLHS(globals,203,"FFFF",true);

		/* BNF */

		CGraphicsAlternative a1 = new CGraphicsAlternative();
		CGraphicsAlternative a2 = new CGraphicsAlternative();
		CGraphicsAlternative a3 = new CGraphicsAlternative();
		CGraphicsAlternative a4 = new CGraphicsAlternative();
		CGraphicsAlternative a5 = new CGraphicsAlternative();
		CGraphicsAlternative a6 = new CGraphicsAlternative();

		CGraphicsAlternative aa1 = new CGraphicsAlternative();
		CGraphicsAlternative aa2 = new CGraphicsAlternative();
		CGraphicsAlternative aa3 = new CGraphicsAlternative();
		CGraphicsAlternative aa4 = new CGraphicsAlternative();
		CGraphicsAlternative aa5 = new CGraphicsAlternative();
		CGraphicsAlternative aa6 = new CGraphicsAlternative();

		CGraphicsAlternative aaa1 = new CGraphicsAlternative();
		CGraphicsAlternative aaa2 = new CGraphicsAlternative();
		CGraphicsAlternative aaa3 = new CGraphicsAlternative();
		CGraphicsAlternative aaa4 = new CGraphicsAlternative();
		CGraphicsAlternative aaa5 = new CGraphicsAlternative();
		CGraphicsAlternative aaa6 = new CGraphicsAlternative();

		CGraphicsAlternative aaaa1 = new CGraphicsAlternative();
		CGraphicsAlternative aaaa2 = new CGraphicsAlternative();
		CGraphicsAlternative aaaa3 = new CGraphicsAlternative();
		CGraphicsAlternative aaaa4 = new CGraphicsAlternative();
		CGraphicsAlternative aaaa5 = new CGraphicsAlternative();
		CGraphicsAlternative aaaa6 = new CGraphicsAlternative();

		a1.add(nr1); a1.add(t1); a1.add(nr2);
		a2.add(nr7);
		a3.add(nr3); a3.add(t2); a3.add(nr4);
		a4.add(nr5);
		a5.add(t3); a5.add(nr6); a5.add(t4);
		a6.add(t5); 

		aa1.add(nnr1); aa1.add(tt1); aa1.add(nnr2);
		aa2.add(nnr7);
		aa3.add(nnr3); aa3.add(tt2); aa3.add(nnr4);
		aa4.add(nnr5);
		aa5.add(tt3); aa5.add(nnr6); aa5.add(tt4);
		aa6.add(tt5); 

		aaa1.add(nnnr1); aaa1.add(ttt1); aaa1.add(nnnr2);
		aaa2.add(nnnr7);
		aaa3.add(nnnr3); aaa3.add(ttt2); aaa3.add(nnnr4);
		aaa4.add(nnnr5);
		aaa5.add(ttt3); aaa5.add(nnnr6); aaa5.add(ttt4);
		aaa6.add(ttt5); 

		aaaa1.add(nnnnr1); aaaa1.add(tttt1); aaaa1.add(nnnnr2);
		aaaa2.add(nnnnr7);
		aaaa3.add(nnnnr3); aaaa3.add(tttt2); aaaa3.add(nnnnr4);
		aaaa4.add(nnnnr5);
		aaaa5.add(tttt3); aaaa5.add(nnnnr6); aaaa5.add(tttt4);
		aaaa6.add(tttt5); 

		CGraphicsProduction p1 = new CGraphicsProduction();
		CGraphicsProduction p2 = new CGraphicsProduction();
		CGraphicsProduction p3 = new CGraphicsProduction();
		CGraphicsProduction p4 = new CGraphicsProduction();

		CGraphicsProduction pp1 = new CGraphicsProduction();
		CGraphicsProduction pp2 = new CGraphicsProduction();
		CGraphicsProduction pp3 = new CGraphicsProduction();
		CGraphicsProduction pp4 = new CGraphicsProduction();

		CGraphicsProduction ppp1 = new CGraphicsProduction();
		CGraphicsProduction ppp2 = new CGraphicsProduction();
		CGraphicsProduction ppp3 = new CGraphicsProduction();
		CGraphicsProduction ppp4 = new CGraphicsProduction();

		CGraphicsProduction pppp1 = new CGraphicsProduction();
		CGraphicsProduction pppp2 = new CGraphicsProduction();
		CGraphicsProduction pppp3 = new CGraphicsProduction();
		CGraphicsProduction pppp4 = new CGraphicsProduction();

		p1.addLHS(nl1);
		p1.add(a1); p1.add(a2);
		p2.addLHS(nl2);
		p2.add(a3); p2.add(a4);
		p3.addLHS(nl3);
		p3.add(a5); p3.add(a6);

		pp1.addLHS(nnl1);
		pp1.add(aa1); pp1.add(aa2);
		pp2.addLHS(nnl2);
		pp2.add(aa3); pp2.add(aa4);
		pp3.addLHS(nnl3);
		pp3.add(aa5); pp3.add(aa6);

		ppp1.addLHS(nnnl1);
		ppp1.add(aaa1); ppp1.add(aaa2);
		ppp2.addLHS(nnnl2);
		ppp2.add(aaa3); ppp2.add(aaa4);
		ppp3.addLHS(nnnl3);
		ppp3.add(aaa5); ppp3.add(aaa6);

		pppp1.addLHS(nnnnl1);
		pppp1.add(aaaa1); pppp1.add(aaaa2);
		pppp2.addLHS(nnnnl2);
		pppp2.add(aaaa3); pppp2.add(aaaa4);
		pppp3.addLHS(nnnnl3);
		pppp3.add(aaaa5); pppp3.add(aaaa6);

		this.add(p1);
		this.add(p2);
		this.add(p3);
		this.add(pp1);
		this.add(pp2);
		this.add(pp3);
		this.add(ppp1);
		this.add(ppp2);
		this.add(ppp3);
		this.add(pppp1);
		this.add(pppp2);
		this.add(pppp3);
	}
}
