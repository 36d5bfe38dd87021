package Lisa.Interface;

import javax.swing.JMenu;

/**
 * Represent the interface to create an element that is a menu or cantains one or more menu.
 * 
 */
public interface MenuContainer {
	/**
	 * @return the array of menu of the container 
	 */
	public JMenu[] getMenu();

	/** 
	 * show the menu inside the array when this element is actived 
	 */
	public final static int cMenuWhenActive  =0;

	/**
	 * show the menu inside the array when this element is registered
	 */
	public final static int cMenuWhenRegister=1;

	/**
	 * @return one of the two cases above
	 */
	public int getMenuActivation();

	/**
	 * the position of the first menu of the container in the main menu bar.
	 * 0 means to show the element at position 0 in the menu bar.
	 * if the value is greater than the nubmer of menu after getMenuPosition()
	 * the menu of the container will be added at the end of the menu bar
	 * @return the position in the menu bar
	 */
	public int getMenuPosition();
}
