package Lisa.Interface;

/**
 * Defines an object that is notified by the system of any changes. 
 * It is used by the main menu, for example.
 * 
 */
public interface SystemChangeListener {
	/** 
	 * This method is called every time the system wants to notify the change of some state
	 * so that listeners can do a proper updates.
	 * @param anActivatedElement anActivatedElement is an eventual object that has generated the change, null in the other cases. 
	 */
	public void systemStateChanged(Object anActivatedElement);
}
