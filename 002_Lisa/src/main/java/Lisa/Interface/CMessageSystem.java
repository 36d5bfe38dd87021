package Lisa.Interface;

/**
 * Preboot component that starts the GUI messaging system: the messages window with its list,
 * which becomes the current message system.
 */
public class CMessageSystem implements SystemChangeListener {

	public CMessageSystem() {
		CMessage old = (CMessage)CMessage.getMessage();
		CGUIMessage gui = new CGUIMessage(true);
		// The list registered itself with the message system current while it was built.
		gui.messageListeners.addAll(old.messageListeners);
		old.messageListeners.clear();
		CMessage.setMessage(gui);
	}

	public void systemStateChanged(Object aActivator) {
	}
}
