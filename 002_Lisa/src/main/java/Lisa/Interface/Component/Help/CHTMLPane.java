/*
 * Shows help pages in a read-only, scrollable HTML editor pane and keeps a back/forward history of
 * visited URLs in a Vector with a current index. setURL records a URL through addAddress and then
 * loads it, link clicks record the URL and hand loading to a queued CPageLoader, and back/forward
 * only move the index and reload. A listener on the pane's "page" property reads the page's title
 * into the owning CHelpFrame. Actions are registered under "help.*" names with the method names
 * back, forward, home and search, and their enabled state follows the index.
 */
package Lisa.Interface.Component.Help;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CPrintJob;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class CHTMLPane extends JPanel implements HyperlinkListener, PropertyChangeListener {
	private JEditorPane html;
	private CHelpFrame frame;
	/**
	 * Visited URLs in visit order; index points at the entry on screen and is -1 until the first
	 * page is recorded.
	 */
	private Vector addresses;
	private int index;
	private CActionContainer actions = new CActionContainer();
	private Cursor defaultCursor;

 public CHTMLPane(URL help, CHelpFrame aFrame) {
	
	try {	
		addresses = new Vector();
		index = -1;
		
		// Registered before setURL below, because addAddress sets the enabled state of these
		// actions.
		registerActions();

		frame = aFrame;
		html = new JEditorPane();
		html.setEditable(false);
		// JEditorPane loads every page after the first in the background, so the title follows
		// the loaded page.
		html.addPropertyChangeListener("page", this);
		// Records the first history entry, so index becomes 0.
		setURL(help);
		html.addHyperlinkListener(this);
		
		JScrollPane scroller = new JScrollPane();
		scroller.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

		JViewport vp = scroller.getViewport();
	  	vp.add(html);
		vp.setBackingStoreEnabled(true);
		
		setLayout(new BorderLayout());
		add(scroller, BorderLayout.CENTER);	

		// Saved here so that leaving a link, or finishing a load in CPageLoader, can bring back
		// the pane's own cursor.
		defaultCursor = html.getCursor();

		// Sets the title for the first page; if reading the page fails, updateTitle catches the
		// error and keeps "Help".
		updateTitle();

	} catch (Exception e) {
		e.printStackTrace();
	}
}
 
/**
 * Back and Forward start disabled because there is no history yet; Search is registered but left
 * disabled.
 */
private void registerActions() {
	actions.registerAction("help.aBack", this,"back");
	actions.setEnabled("help.aBack", false);
	actions.registerAction("help.aForward", this,"forward");
	actions.setEnabled("help.aForward", false);
	actions.registerAction("help.aHome", this,"home");
	actions.setEnabled("help.aHome", true);
	actions.registerAction("help.aSearch", this,"search");
	actions.setEnabled("help.aSearch", false);
}
public void back(ActionEvent e) {
	goBack();
 }
public void forward(ActionEvent e) {
	goForward();
 }
public void home(ActionEvent e) {
	goHome();
 }
 public void search(ActionEvent e) {
	System.out.println("Searcham...");
 }
private void addAddress(URL address) {

	// Back is enabled once some page is already current, so the page being added has one behind
	// it.
	actions.setEnabled("help.aBack", index>=0);
	actions.setEnabled("help.aForward", false);

	// drop the forward history beyond the current position
	int i;
	// Forward entries are cut before appending: with [A,B,C] and index 0, visiting D gives [A,D]
	// and index 1.
	for (i=addresses.size()-1	;i>index; i--) {
		addresses.removeElementAt(i);
	}
	addresses.addElement(address);
	index = addresses.size()-1;
}
/**
 * Steps back without recording; for example, going from index 2 to 1 keeps Back enabled, and going
 * from 1 to 0 disables it.
 */
public void goBack() {
	index--;
	actions.setEnabled("help.aBack", index > 0);
	actions.setEnabled("help.aForward", true);
	setURLImp((URL)addresses.elementAt(index));
	
	System.out.println("Back");
}
/**
 * Goes through setURL, so the index page becomes a new history entry and any forward entries are
 * dropped.
 */
public void goHome() {

	try {
		// Building a help: URL needs a stream handler for that protocol, such as the one
		// HelpURLStreamHandlerFactory returns; without one the constructor throws
		// MalformedURLException, which is only printed.
		URL homeURL = new URL("help://lisa/Index.xml");
		setURL(homeURL);
	} catch (MalformedURLException e) {	System.out.println(e.getMessage());};
	
 }
/**
 * Forward is disabled once the index reaches the last entry, for example index 2 of entries 0 to
 * 2.
 */
public void goForward() {
	index++;
	setURLImp((URL)addresses.elementAt(index));
	
	if (index >= addresses.size()-1) {
		actions.setEnabled("help.aForward", false);
	}
	actions.setEnabled("help.aBack", index > 0);

 }
/**
 * Loads a page without touching the history; a failure is printed and the current page stays.
 */
private void setURLImp(URL aUrl) {
	try {

		html.setPage(aUrl);
		
	} catch (Throwable t) {
		t.printStackTrace();
	}
}
public void setURL(URL aUrl) {
	addAddress(aUrl);
	setURLImp(aUrl);
}
public void propertyChange(PropertyChangeEvent e) {
	updateTitle();
}
public void hyperlinkUpdate(HyperlinkEvent e) {
	if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
		linkActivated(e);
	} else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
		html.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
	} else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
		html.setCursor(defaultCursor);
	}
}

/**
 * Frame link events change a frame inside the current document, so they are not recorded. The wait
 * cursor is set first and loading is queued, so the cursor change can be seen before the load
 * starts.
 */
protected void linkActivated(HyperlinkEvent e) {
	Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	if (!(e instanceof HTMLFrameHyperlinkEvent)) {
		addAddress(e.getURL());
	}
	
	html.setCursor(waitCursor);
	SwingUtilities.invokeLater(new CPageLoader(e, defaultCursor));
}

/**
 * Opens the page URL again and takes its content as text (HelpContentHandler for help: URLs), then
 * looks for the tags without regard to case. For "<TITLE> Intro </TITLE>", start+7 skips the tag
 * and the title becomes "Help - Intro".
 */
public void updateTitle() {
	String title = "Help";
	try {
	  String content = html.getPage().openConnection().getContent().toString();
	  String lowerContent = content.toLowerCase();
	  int start = lowerContent.indexOf("<title>");
	  int end = lowerContent.indexOf("</title>");
	  if ( start != -1 && end != -1 ) {
	    title = "Help - "+content.substring(start+7,end).trim();
	  }
	} catch (Exception e) {
	  e.printStackTrace();
	}
          	
	frame.setTitle(title);
 }
 
 /**
  * Runs twice: first loads the link and requeues itself with url cleared, then restores the
  * cursor and repaints.
  */
 class CPageLoader implements Runnable 
{
	/**
	 * The activated link; null marks the second run, which restores the cursor.
	 */
	HyperlinkEvent url;
	Cursor cursor;
				
	CPageLoader(HyperlinkEvent e, Cursor c) 
	{
		url = e;
		cursor = c;
	}
	public void run() 
	{	
		if (url == null) {
		// restore the original cursor
			html.setCursor(cursor);

			Container parent = html.getParent();
			parent.repaint();
		} else {
			// The source is the pane that fired the event, so the page loads into that pane.
			JEditorPane pane = (JEditorPane) url.getSource();
			if (url instanceof HTMLFrameHyperlinkEvent) {
			    HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)url;
			    HTMLDocument doc = (HTMLDocument)pane.getDocument();
			    // A frame link loads into its target frame inside the current HTML document.
			    doc.processHTMLFrameHyperlinkEvent(evt);
			} else {
				try {
					pane.setPage(url.getURL());
				} catch (Throwable t) {
				   	t.printStackTrace();
				}
			
			}
			url = null;
			// Requeued so the cursor is restored only after the events already queued behind this
			// load.
			SwingUtilities.invokeLater(this);
		}
	}
}
/**
 * Splits the view into strips of page height and paints the root view shifted up by yPos for each
 * page: a 1500-high view with 700-high pages prints at yPos 0, 700 and 1400, giving three pages.
 */
public void print(CPrintJob aPrintJob) {
Dimension pageSize = aPrintJob.getPageDimension();
 Graphics bGraphics = null;
   Dimension viewSize = html.getSize();
   for (int yPos = 0; yPos < viewSize.height; yPos += pageSize.height)
   {
      // print a page
      bGraphics = aPrintJob.newPage();
    	html.getUI().getRootView(html).paint(bGraphics, new Rectangle(0,-yPos,pageSize.width,viewSize.height));
   
}
   aPrintJob.end();

	
}
}
