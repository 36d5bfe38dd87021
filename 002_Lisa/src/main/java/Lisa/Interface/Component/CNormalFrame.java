package Lisa.Interface.Component;

import Lisa.Interface.CLisa;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JRootPane;

/** 
 * Extension of JFrame to provide communication between CLisa and CFrame.
 */
public class CNormalFrame extends JFrame implements WindowListener {

	public CNormalFrame(String aTitle,CFrame aOwner) {
		super(aTitle);
		// Closing goes through owner.close() in windowClosing instead of Swing hiding the frame.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(this);
		owner=aOwner;
	}

  /**
   * Sets the root pane for this frame.
   * @param aPane the root pane
   * @see javax.swing.JFrame#setRootPane
   */
	public void setRootPane(JRootPane aPane) {
		// Widens JFrame's protected setRootPane to public.
		super.setRootPane(aPane);
	}
	
	public void windowActivated(WindowEvent e) {owner.windowActivated();}
	public void windowClosed(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {owner.close();}
	public void windowDeactivated(WindowEvent e) {owner.windowDeactivated();}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void processComponmentKeyEvent(KeyEvent e) {System.out.println(e);}

	/**
	 * Forwards the events to Lisa.
	 * @param e the event
	 */
	protected void processKeyEvent(KeyEvent e) {
  		// Normal listeners receive the key first, and it is forwarded to Lisa only when an
  		// application is set.
  		super.processKeyEvent(e);
		if (CLisa.application!=null) CLisa.processKeyEvents(e);
	}

	private CFrame owner;
	
}
