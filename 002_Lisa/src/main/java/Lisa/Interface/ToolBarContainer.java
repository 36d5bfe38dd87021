package Lisa.Interface;

import javax.swing.JToolBar;

/**
 * To send messages to the system an interface, the system modify its tool
 * bar according to the information brought back by such interface
 * 
 */

public interface ToolBarContainer {
	/**
	 * to poll the interface only when become active
	 */
	public final static int cToolBarWhenActive = 0;

	/**
	 * to poll the interface only at registration
	 */
    public final static int cToolBarWhenRegister=1;
	
	/**
	 * @return the way the interface is polled
	 */
    public int getToolBarActivation();
	
	/**
	 * @return the JToolBar to add to the main tool bar
	 */
    public JToolBar getToolBar();
	
	/**
	 * @return the name of menus in the tool bar
	 */
	public String getToolBarName();
}
