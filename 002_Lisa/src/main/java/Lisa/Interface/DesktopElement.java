package Lisa.Interface;

import java.awt.Dimension;
import java.awt.Point;

/**
 * It defines a component that can be installed in CDesktopPane
 */

public interface DesktopElement {
	/**
	 * @return the dimension of the element
	 */
	public Dimension getSize();
	/**
	 * @return the position of the element
	 */
	public Point getLocation();
	/**
	 * set the position of the element
	 * @param point the new position
	 */
	public void setLocation(Point point);

}
