package Lisa.Interface;

import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;
import Lisa.Scanner.ScannerAutomata;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * it is used for print tokens in the messages
 * 
 */
public class CTokenMessage implements Message {
	/** token for print*/
	private CToken token;
	/** the lexical analyzer that read the token */
	private LexicalAnalysis lexical;
	/** message to jump to the place where the token is in the editor */
	private CExtendedMessage extended;

	//width of tokens parts, used for align
	private static int widths[] = new int[3];

	//index of widths array
	private final static int cValue = 0;
	/**
	 * Indexes into widths, one per aligned column: value, type and possible types.
	 */
	private final static int  cType = 1;
	private final static int  cTypes = 2;

	//spacing among parts of token
	private final static int spacing = 10;

	/**
	 * The header row gets this menu as well; its lexical is null, so the menu action passes null
	 * to the active editor.
	 */
	private JPopupMenu popMenu;

	/** 
	 * constructor, initialize data structures
	 */
	public CTokenMessage(){
		//initialize the menu, with only one entry the set lexical action
		initPopup();
		//initialize width to 0
		widths = new int[3];
	}

	/**
	  * initialize the pop menu.
	  * the pop menu has only one voice: set token position to the active window
	  */
	private void initPopup(){
		// The popup is built per message, so every message owns its own menu and listener.
		popMenu = new JPopupMenu(CResources.getResourceString("tokenPopMenu"));

		//create just one menu
		JMenuItem item = new JMenuItem(CResources.getResourceString("tokenPopMenu.setLexicalToEditor"));
		popMenu.add(item);
		item.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// The cast requires lexical to be a ScannerAutomata or null. Nothing happens
					// when no editor is active.
					if(CEditor.getActive()!=null)
						CEditor.getActive().setScanner((ScannerAutomata)lexical);	
				}
			});
	}

	/**
	 * CTokenMessage constructor
	 * @param aToken the token represented by this message
	 * @param aLexical the lexical analyzer that generated the token
	 */
	public CTokenMessage(CToken aToken,LexicalAnalysis aLexical)
	{
		//initialize the menu, with only one entry the set lexical action
		initPopup();

		token = aToken;
		lexical = aLexical;

		// This constructor requires a non-null token. Only the no-arg header row leaves extended
		// null, which messageSelected checks.
		extended = new CFilePositionMessage(token.toString(),token.fileName(),token.row(),token.column(),null);
	
	}

	/**
	 * @return the lexical analyzer that generated the token
	 */
	public LexicalAnalysis getLexical(){
		return lexical;
	}

	/**
	 * @return the message that should be printed
	 */
	public String getMessage(){
		// A null token marks the column header row, which has no message text.
		if(token==null) return "";
		return token.toString();
	}

	/**
	 * @return the background color for the message
	 */
	public Color getMessageBackground(){
		// The header row is told apart by its yellow background.
		if(token==null) return Color.yellow;
		return CComponentSetup.cTextBgColor;
	}

	/**
	 * @return the height of the message
	 */
	public int getMessageHeight(){
		FontMetrics metrics;
		int MessageLines;

		metrics       = Toolkit.getDefaultToolkit().getFontMetrics(CComponentSetup.cDefaultFont);

		// Only the value can span several lines; the other columns are drawn on the first line.
		// For example, value "a\nb\nc" with a 15px font height gives 3 * 15 = 45.
		MessageLines = 1;
		
		if(token!=null){
			String cMessage = token.value();
			for(int i=0;i<cMessage.length();i++)
				if(cMessage.charAt(i)=='\n')
					MessageLines++;
		}
	
		return metrics.getHeight() * MessageLines;
	}


	/**
	 * check the width of a string that represent a token and set the width of the param to be the max passed to this function
	 * @param aValue the string of the param
	 * @param g the graphics where the message should be paint
	 * @param aType the index of the token param
	 */
	private void checkWidth(String aValue,Graphics g,int aType){
		// Column widths only grow and are shared by every message. A wide token widens the columns
		// of all rows painted after it.
		int Width = g.getFontMetrics().stringWidth(aValue);
		if (Width>widths[aType]) widths[aType] = Width;
	}

	/**
	 * paint the line of a token
	 * @param g the graphics where the line should be printed
	 * @param value the value of the token
	 * @param type the type of the token
	 * @param types all the possible types of the token
	 * @param other other possible info, like the lexical field
	 * @param aPosition the starting position of the message
	 * @param aHeight the maximum height of the message
	 */
	private void drawLine(Graphics g,		
						 		String value,
						 		String type,
						 		String types,
						 		String other,
								int aPosition,
								int aHeight)
	{	int XPos,YPos,Height,pHeight,Desc,t;
		FontMetrics metrics = g.getFontMetrics();

		XPos = spacing;
		Height = getMessageHeight();

		// Nulls become the text "null", so stringWidth and drawString never receive a null string.
		if(value==null)
			value=new String("null");

		if(type==null)
			type=new String("null");

		if(types==null)
			types=new String("null");

		if(other==null)
			other=new String("null");

		// Widths are updated before drawing, so this row always fits its own columns.
		checkWidth(value,g,cValue);
		checkWidth(type,g,cType);
		checkWidth(types,g,cTypes);

		// The left border is at x 0, because XPos starts at spacing.
		g.drawLine(XPos-spacing,0,XPos-spacing,Height);


		YPos		= 0;
		pHeight	= metrics.getHeight();
		Desc = metrics.getDescent();

		// Only lines that overlap the visible range are drawn. aPosition + YPos is the top of the
		// line on screen, and aHeight is the bottom limit. The last line is always drawn.
		while((t = value.indexOf('\n'))!=-1)
		{	if(aPosition+YPos+pHeight>=0 && aPosition+YPos<=aHeight)
				g.drawString(value.substring(0,t),XPos,YPos+pHeight-Desc);

			value = value.substring(t+1,value.length());
			YPos	+= pHeight;
		}

		g.drawString(value,XPos,YPos+metrics.getHeight()-metrics.getDescent());

		// For example, with a value width of 40 the separator is at 50 and the type text starts at
		// 60.
		XPos = widths[cValue] + 2*spacing;

		g.drawLine(XPos - spacing, 0, XPos - spacing, Height);
		g.drawString(type,XPos, metrics.getHeight()-metrics.getDescent());

		XPos += widths[cType] + 2*spacing;

		g.drawLine(XPos - spacing, 0, XPos - spacing, Height);
		g.drawString(types,XPos, metrics.getHeight()-metrics.getDescent());

		XPos += widths[cTypes] + 2*spacing;

		g.drawLine(XPos - spacing, 0, XPos - spacing, Height);
		g.drawString(other,XPos, metrics.getHeight()-metrics.getDescent());

		g.drawLine(XPos - spacing, 0, XPos - spacing, Height);
	}

	/**
	 * paint the message
	 * @param g the graphics where the message should be paint
	 * @param aSelected true when the token should be painted as selected
	 * @param aPosition position of the top-left corner of the message in the screen
	 * @param aHeight the maximum height of the message
	 */
	public void paintMessage(Graphics g,boolean aSelected, int aPosition,int aHeight){

		g.setFont(CComponentSetup.cDefaultFont);

		if(aSelected)
			g.setColor(CComponentSetup.cSelectedTextColor);
		else
			g.setColor(CComponentSetup.cTextColor);

		// A type of -1 is either end of input or a lexical error, and the last column says which.
		if(token==null)
			drawLine(g,"Value","Type","Types","Other", aPosition,aHeight);
		else
		if(token.type()!=-1)
			drawLine(g,token.value(),token.name(),token.types().toString(),"",aPosition,aHeight);
		else
		if(token.isEOF())
			drawLine(g,token.value(),token.name(),token.types().toString(),"EOF",aPosition,aHeight);
		else
			drawLine(g,token.value(),token.name(),token.types().toString(),"lexical error",aPosition,aHeight);
	}

	/**
	 * Jumps to the token's file position. The header row has no position.
	 */
	public void messageSelected(){
		if(extended != null) 
			extended.action(0);
	}

	/**
	 * @return the popup menu to be shown when right click of the mouse is clicked 
	 */
	public JPopupMenu getPopupMenu(){
		return popMenu;
	}

	/**
	 * @return the tip to be shown when the mouse stops over the message
	 */
	public String getToolTipText(){
		// The header row has no position, so it has no tooltip.
		if(token!=null){
			return "(" + token.row() + ", " + token.column() + ")";
		}
		else
			return null;
	}
}
