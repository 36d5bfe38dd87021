package Lisa.Interface;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPopupMenu;

/**
 * An interface implemented by all elements that can be contained in the message window
 * as an atomic message.
 * this interface is used in CDefaultMessage to get messages to show
 * 
 */
public interface Message {
	
	/**
	 * @return the message associated to this element
	 */
	public String getMessage();

	/**
	 * paint the message in the main message window
	 * @param g the graphics where we must draw
	 * @param Selected true if the mouse is over the message
	 * @param aPosition the start position of the message
	 * @param aHeight the max height of the message
	 */
	public void paintMessage(Graphics g,boolean Selected,int aPosition,int aHeight);
	
	/**
	 * @return the background color of the message
	 */
	public Color getMessageBackground();
	
	/**
	 * @return the height of the message
	 */
	public int getMessageHeight();

	/**
	 * action when the user choose the message. e.g. set jump to file on double click
	 */
	public void messageSelected();

	/**
	 * @return the text to use as tool tip for this message
	 */
	public String getToolTipText();

	/**
	 * @return the menu to show when user right click on a message
	 * can return null in this cas a default menu is returned
	 */
	public JPopupMenu getPopupMenu();
}
