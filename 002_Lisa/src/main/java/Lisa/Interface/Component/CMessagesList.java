/*
 * Draws a list of Message objects stacked top to bottom into an off-screen image and pans it with
 * two scroll bars supplied by the caller. The vertical bar's value is the pixel offset of the
 * view's top, and the horizontal bar shifts each row's contents left by ten pixels per unit. paint
 * redraws every visible row only when scroll, size or message count changed, and otherwise redraws
 * just the old and new selected rows. Mouse and key handlers move selectedMessage and call
 * messageSelected on that message, and layoutMe scrolls the selection to the top. print lays the
 * same rows out across the pages of a CPrintJob.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CComponentSetup;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.Message;
import Lisa.Interface.Printable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

/**
 * Class to show a list of Lisa messages.
 */
public class CMessagesList extends JComponent implements MouseListener,KeyListener,FocusListener,Printable {

    /**
     * The Vector is stored by reference, so messages the caller appends later appear on the next
     * paint, because the size change forces a full redraw.
     */
    public CMessagesList(JScrollBar aHorizontal,JScrollBar aVertical,Vector aMessages) {
        super();
		horizontal=aHorizontal;
		vertical=aVertical;
		messages=aMessages;
		setRequestFocusEnabled(true);
		addKeyListener(this);
		addMouseListener(this);
		addFocusListener(this);
		// A banner row is added to an empty list so that index 0 exists for selection, hit testing
		// and keyboard handling, all of which call elementAt.
		if (messages.size()==0) {
			messages.addElement(new CLisaMessage());
			repaint();
		}
  }

	/**
	 * Returns the total messages height.
	 */
  public int getMessagesHeight() {
	// Sums the heights of all rows; for example, the banner alone gives 30.
	int y=0;
	for (int i=0; i<messages.size();i++) {
		y+=((Message)messages.elementAt(i)).getMessageHeight();
	}
	return y;
  }

	/**
	 * Called when the component retrieves the focus.
	 */
  public void focusGained(FocusEvent e) { CLisa.setFocused(this); }

	/**
	 * Called when the component loses the focus.
	 */
  public void focusLost(FocusEvent e) { CLisa.unsetFocused(this); }

  /**
   * No list size equals -1, so the next paint treats everything as changed and redraws every
   * visible row.
   */
  public void dirty() {lastSize=-1;}
  /**
   * Double-buffered paint routine.
   */
  public void paint(Graphics aGraphics) {
		int MHeight=getMessagesHeight();
		int Height=getSize().height;
		int Width=getSize().width;
		// Pulls the selection back when the list has shrunk since it was set.
		if (selectedMessage>=messages.size()) selectedMessage=messages.size()-1;
		boolean Changed=false;
		firstPos=vertical.getValue();
		// This is a one-shot request from viewLast. For example, a total height of 500 and a view
		// height of 200 give firstPos 300. A negative result, when the content is shorter than the
		// view, is clamped to 0 below.
		if (viewTheLast) {viewTheLast=false;firstPos=MHeight-Height;}
		if (image==null) {
			image=createImage(Width,Height);
			Changed=true;
		} else if ((image.getHeight(null)!=Height) || (image.getWidth(null)!=Width)) {
			Changed=true;
			image=createImage(Width,Height);
		}
		// Without a full change, only the rows at lastPos and selectedMessage are repainted, and
		// the rest of the buffer is reused.
		Changed=(lastFirstPos!=firstPos) || Changed || (lastSize!=messages.size()) || (lastFirstY!=horizontal.getValue());
		lastFirstY=horizontal.getValue();lastFirstPos=firstPos;lastSize=messages.size();
		Graphics bGraphics=image.getGraphics();

// getting position		
		if (firstPos<0) firstPos=0;
		// lastFirstPos still holds the unclamped value, so clamping a negative position here also
		// forces a full redraw.
		Changed=(lastFirstPos!=firstPos) || Changed;
		int XPos=0; int i=0;int Yval=0;int diff=0;
		// Skips rows that end above firstPos. With heights 30,30,30 and firstPos 45, the loop
		// stops at row 1 with Yval 30, so that row is drawn starting 15 pixels above the top.
		while (i<messages.size() && Yval<firstPos-(diff=((Message)messages.elementAt(i)).getMessageHeight())) {Yval+=diff;i++;}
		Yoffs=firstPos-Yval;
		// XPos is the vertical drawing position of the current row.
		XPos=-Yoffs;
		int Lines=0;
		// i may reach messages.size() once, so the space below the last row can be filled.
		while ((XPos<Height) && (i<=messages.size())) {
			Lines++;
			Message message=null;
			int mheight=0;
			if (i<messages.size()) {message=(Message)messages.elementAt(i); mheight=message.getMessageHeight();}
			if (Changed || (i==lastPos) || (i==selectedMessage)) {
				if (i>=messages.size()) {
					bGraphics.setColor(CComponentSetup.cTextBgColor);
                    Color aColor=bGraphics.getColor();
                    int r=aColor.getRed();int g=aColor.getGreen();int b=aColor.getBlue();
                    // Fills 25 stripes, each Width/25+1 wide, with each channel darkened by k/75.
                    // A red value of 200 becomes 136 in the last stripe.
                    int sz=Width/25+1;
                    if (CLisaSetup.fullColor) {
                        for (int k=0;k<25;k++) {
                            bGraphics.setColor(new Color(r-(r*k/75),g-(g*k/75),b-(b*k/75)));
                            bGraphics.fillRect(sz*k,XPos,sz,Height);bGraphics.drawLine(sz*k-2,XPos,sz*k-2,XPos+Height);
                        }
                    } else 
                            bGraphics.fillRect(0,XPos,Width,Height);
					break;
				}
				bGraphics.setColor(message.getMessageBackground());
				Color aColor=bGraphics.getColor();
				// Even rows are darkened to 9/11 for alternating bands, so 220 becomes 180. The
				// selection colour on the next line overrides this.
				if (i%2==0) bGraphics.setColor(new Color(aColor.getRed()*9/11,aColor.getGreen()*9/11,aColor.getBlue()*9/11));
				if (selectedMessage==i)  bGraphics.setColor(CComponentSetup.cSelectedTextBgColor);
                aColor=bGraphics.getColor();
                int r=aColor.getRed();int g=aColor.getGreen();int b=aColor.getBlue();
                int sz=Width/25+1;
                if (CLisaSetup.fullColor) {
                    for (int k=0;k<25;k++) {
                        bGraphics.setColor(new Color(r-(r*k/75),g-(g*k/75),b-(b*k/75)));
                        bGraphics.fillRect(sz*k,XPos,sz,mheight);bGraphics.drawLine(sz*k-2,XPos,sz*k-2,XPos+mheight-1);
                    }
                } else bGraphics.fillRect(0,XPos,Width,mheight);
				// The row's origin is its top edge, moved left by ten pixels per horizontal scroll
				// unit and widened by the same amount, so the visible width stays covered.
				Graphics rowGraphics=bGraphics.create(
					-horizontal.getValue()*10,XPos,Width+horizontal.getValue()*10,mheight);
				message.paintMessage(rowGraphics,(selectedMessage==i),XPos,Height);
				rowGraphics.dispose();
			}
			XPos+=mheight;
			i++;
		}
		bGraphics.dispose();
		// Stores the selection so the next paint also redraws this row, which removes its
		// highlight after the selection moves.
		lastPos=selectedMessage;
		// The extent is the view height and the maximum is the total content height, so the bar's
		// range matches the scrollable content.
		vertical.setValues(firstPos,Height,0,MHeight);
		aGraphics.drawImage(image,0,0,null);
  }
  
  /**
   * View the bottom message.
   */
  public void viewLast() {viewTheLast=true;}

  /**
   * Goes straight to paint, which covers the whole area from the buffer.
   */
  public void update(Graphics aGraphics) {
  	paint(aGraphics);
  }

  public void mouseClicked(MouseEvent aEvent) {
	requestFocus();
	// getMessage sets foundMessage as a side effect, so it must run before the next line reads it.
	getMessage(aEvent.getX(),aEvent.getY()).messageSelected();
	selectedMessage=foundMessage;
	repaint();
  }

  public void mousePressed(MouseEvent aEvent) {
  	if (aEvent.isPopupTrigger()) {
		JPopupMenu popup=getMessage(aEvent.getX(),aEvent.getY()).getPopupMenu();
		// A message with no menu returns null, as the banner does.
		if (popup!=null) popup.show(this,aEvent.getX(),aEvent.getY());
	}
  }
	
  public void mouseReleased(MouseEvent aEvent) { }
  public void mouseEntered(MouseEvent aEvent) { }
  public void mouseExited(MouseEvent aEvent) { }
  
  /**
   * Select the next message.
   */
  public void nextMessage() {
  	selectedMessage++;
	// Clamping at the last index means Down on the last row keeps the selection there and fires
	// messageSelected again.
	if (selectedMessage>=messages.size()) selectedMessage=messages.size()-1;
	((Message)messages.elementAt(selectedMessage)).messageSelected();
	layoutMe();
  }
  
  /**
   * Select the previous message.
   */
  public void previousMessage() {
  	selectedMessage--;
	if (selectedMessage<0) selectedMessage=0;
	((Message)messages.elementAt(selectedMessage)).messageSelected();
	layoutMe();
  }

  /**
   * Scrolls the view to show the selected message.
   */
  public void layoutMe() {
		// Adds up the heights above the selection; with rows of 30 and 40 and selection 2, the
		// value is 70. The scroll bar's model may clamp this value so that value plus extent stays
		// within the maximum.
		int XPos=0;
		for (int currentMessage=0;currentMessage<selectedMessage;currentMessage++) 
			XPos+=((Message)messages.elementAt(currentMessage)).getMessageHeight();
		vertical.setValue(XPos);
		repaint();
  }

  /**
   * Discard all messages.
   */
  public void clear() {
  	// setSize(0) empties the shared Vector in place, then the banner is added back so the list is
  	// not empty.
  	messages.setSize(0);selectedMessage=0;horizontal.setValue(0);vertical.setValue(0);
	messages.addElement(new CLisaMessage());
	repaint();
  }

  public void keyPressed(KeyEvent aEvent) {
  	switch (aEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:((Message)messages.elementAt(selectedMessage)).messageSelected();
		break;
	  	case KeyEvent.VK_UP:previousMessage();
		break;
  		case KeyEvent.VK_DOWN: nextMessage();
		break;
  	}
  }

  public void keyReleased(KeyEvent aEvent) { }
  public void keyTyped(KeyEvent aEvent) { }

  /**
   * Pixel offset of the view's top within the total content height.
   */
  private int firstPos=0; 
  /**
   * The next fields hold values from the previous paint, which are compared to decide whether a
   * full redraw is needed.
   */
  private int lastFirstPos=0;
  private int lastPos=0;
  private int lastSize=0;
  private int lastFirstY=0;

  private JScrollBar horizontal;
  private JScrollBar vertical;
  private Vector messages;
  private int FontHeight=1;
  private Image image=null;
  private int selectedMessage=0;
  private int foundMessage=0;
  /**
   * Distance the first drawn row starts above the top of the view.
   */
  private int Yoffs=-1;
  /**
   * One-shot flag, set by viewLast and cleared in paint.
   */
  private boolean viewTheLast=false;
  
  /**
   * Hit tests by y only, stepping past rows whose bottom lies above y, starting from -firstPos.
   * With firstPos 0 and heights 30,30, y=45 gives row 1. A y below every row maps to the last row.
   */
  private Message getMessage(int x,int y) {
		foundMessage=0;
		int XPos=-firstPos;
		while (foundMessage<messages.size() && XPos+((Message)messages.elementAt(foundMessage)).getMessageHeight()<y) {
			XPos+=((Message)messages.elementAt(foundMessage)).getMessageHeight();
			foundMessage++;
		}
		if (foundMessage>=messages.size()) foundMessage=messages.size()-1;
		return (Message)messages.elementAt(foundMessage);
  }
  
  /**
   * Swing calls contains when locating the component under the pointer; this uses that call to set
   * the tooltip of the row under the pointer.
   */
  public boolean contains(int x,int y) {
  	Message m=getMessage(x,y);
	setToolTipText(m.getToolTipText());
  	return super.contains(x,y);
  }
  
  /**
   * Lisa message.
   */
  public class CLisaMessage implements Message {
  	public String getMessage() {return "Lisa 2.1";}
	public Color getMessageBackground() {return CComponentSetup.cTextBgColor;}
	private final int cHeight=30;
	public int getMessageHeight() {return cHeight;}
	public void paintMessage(Graphics g,boolean aSelected,int aPosition,int aHeight) {
		g.setFont(new Font("Times",Font.PLAIN,cHeight));
		FontMetrics fm=g.getFontMetrics();
		String s="Lisa";
		int width=fm.stringWidth(s)+10;
		g.setColor(new Color(244,200,50));
		g.fillRect(0,0,width,cHeight);
		g.setColor(new Color(122,100,25));
		// Drawing the label at nine one-pixel offsets in a darker shade, then once on top, gives
		// it an outline.
		for (int i=-1;i<2;i++)
				for (int j=-1;j<2;j++)
					g.drawString(s,i+5,j+fm.getHeight()-fm.getDescent());
		g.setColor(Color.black);
		g.drawString(s,5,0+fm.getHeight()-fm.getDescent());
		s="2.1";
		int width2=fm.stringWidth(s)+10;
		g.setColor(Color.black);
		g.fillRect(width,0,width2,cHeight);
		g.setColor(new Color(25,122,100));
		for (int i=-1;i<2;i++)
				for (int j=-1;j<2;j++)
					g.drawString(s,width+5+i,0+j+fm.getHeight()-fm.getDescent());
		g.setColor(new Color(50,244,200));
		g.drawString(s,width+5,0+fm.getHeight()-fm.getDescent());
		// width now spans both boxes, so the two text lines start to their right.
		width+=width2;
		g.setColor(CComponentSetup.cTextColor);
		if (aSelected) g.setColor(CComponentSetup.cSelectedTextColor);
		g.setFont(new Font("Times",Font.PLAIN,12));
		fm=g.getFontMetrics();
		s="Acme Research Group";
		g.drawString(s,width+10,0+fm.getHeight()-fm.getDescent());
		s="Example Institute";
		g.drawString(s,width+10,15+fm.getHeight()-fm.getDescent());
	}
	public void messageSelected() {}
	
	public JPopupMenu getPopupMenu() {return null;}
	public String getToolTipText() {return "Nice work";}
  }

	/**
	 * Returns the title for the component.
	 * @return the title for the component
	 */
	public String getTitle() {return "Messages";}

	public JComponent getSetupPanel() {return null;}

	/** 
	 * Prints all messages.
	 */
	public void print(CPrintJob aPrintJob) {
  		Dimension d=aPrintJob.getPageDimension();
		Graphics bGraphics=null;
		// yPos starts beyond the page bottom, so the first row always opens a new page.
		int yPos=d.height+100;int firstPosY=0;
		for (int i=0; i<messages.size();i++) {
			Message mes=(Message) messages.elementAt(i);
			int height=mes.getMessageHeight();
			int Offset=0;
			if (d.height<yPos+height) {
				if (height>100 && bGraphics==null && height>d.height) {bGraphics=aPrintJob.newPage();bGraphics.setFont(CComponentSetup.cEditorFont);yPos=0;}
				// Rows taller than 100 are split across pages. With a page height of 1000, yPos
				// 900 and a row of 2300, the first 100 pixels print here and the loop prints full
				// pages at Offset 100 and 1100. The last 200 pixels go on a new page with Offset
				// 2100. Shorter rows that do not fit move to the next page whole.
				if (height>100 && bGraphics!=null) {
		  			Offset=d.height-yPos;
	    			bGraphics.setColor(mes.getMessageBackground());
    				Color aColor=mes.getMessageBackground();
					if (i%2==0) bGraphics.setColor(new Color(aColor.getRed()*9/11,aColor.getGreen()*9/11,aColor.getBlue()*9/11));
					bGraphics.fillRect(0,yPos,d.width,d.height-yPos);
					mes.paintMessage(bGraphics.create(0,yPos,d.width,d.height-yPos),false,0,d.height-yPos);
					while (height-Offset>d.height) {
						bGraphics=aPrintJob.newPage();
		    			bGraphics.setColor(mes.getMessageBackground());
		    			aColor=mes.getMessageBackground();
						if (i%2==0) bGraphics.setColor(new Color(aColor.getRed()*9/11,aColor.getGreen()*9/11,aColor.getBlue()*9/11));
      					bGraphics.fillRect(0,0,d.width,d.height);
					bGraphics.setFont(CComponentSetup.cEditorFont);
						mes.paintMessage(bGraphics.create(0,-Offset,d.width,Offset+d.height),false,0,height);
						Offset+=d.height;
					}
				}
				bGraphics=aPrintJob.newPage();
				bGraphics.setFont(CComponentSetup.cEditorFont);
				yPos=0;
			}
    		bGraphics.setColor(mes.getMessageBackground());
    		Color aColor=mes.getMessageBackground();
			if (i%2==0) bGraphics.setColor(new Color(aColor.getRed()*9/11,aColor.getGreen()*9/11,aColor.getBlue()*9/11));
			bGraphics.fillRect(0,yPos,d.width,height-Offset);
			// The row is shifted up by Offset so only its unprinted part lands on this page.
			mes.paintMessage(bGraphics.create(0,yPos-Offset,d.width,height),false,0,height);
			yPos+=height-Offset;
		}
		// Ends the print job after the last row.
		aPrintJob.end();
	}
	
}
