/*
 * Builds the help window: a CHTMLPane in the centre, with this frame passed as its owner so the
 * pane can set the title, and a top bar of buttons made by CResources from "help.*" names together
 * with a search field. setPage sends new URLs to the pane's history and shows the window again;
 * print passes the job to the pane.
 */
package Lisa.Interface.Component.Help;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.CResources;
import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Printable;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CHelpFrame extends CFrame implements Printable {

	private CHTMLPane html;
	private JButton back, prev, home, search;
	private CActionContainer actions = new CActionContainer();

public CHelpFrame(URL help) {
	
	// "Help" is only the starting title; the pane's updateTitle replaces it with the page title.
	super("Help", "dialog.help");
	
	 html = new CHTMLPane(help, this);
	 
    home = CResources.createButton("help.home", actions);
    back = CResources.createButton("help.back", actions);
    prev = CResources.createButton("help.forward", actions);
	JTextField toFind = new JTextField(11);
    search = CResources.createButton("help.search", actions);
  
	JPanel panel = new JPanel();
	JPanel west = new JPanel();
	panel.setLayout(new BorderLayout());
	west.add(home);
	west.add(back);
	west.add(prev);
	west.add(new JLabel("Search: "));
	west.add(toFind);
	west.add(search);	
	panel.add(west, BorderLayout.WEST);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(html,  BorderLayout.CENTER);	
	getContentPane().add(panel,  BorderLayout.NORTH);
	
	setSize(445,400);
	setVisible(true);
	
}
public void windowActivated() {
	CLisa.setFocused(this);
}
 /**
  * Records a new history entry through setURL and shows the frame again if it was hidden.
  */
 public void setPage(URL help) {
 	html.setURL(help);
	setVisible(true);
 }
/**
 * Hides rather than disposes, so a later setPage shows the same frame with its history.
 */
public void close() {
	setVisible(false);
}
public void print(CPrintJob aPrintJob) {
	html.print(aPrintJob);
}
/**
 * Returns null, so this frame offers no print setup panel.
 */
public JComponent getSetupPanel() {
	return null;
}
}
