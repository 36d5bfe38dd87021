package Lisa.Interface;

/**
 * The threads Lisa starts for its actions, compilations and message updates.
 */
public class CLisaThread extends Thread {

	public CLisaThread() {
		super();
	}

	public CLisaThread(String aName) {
		super(aName);
	}

	public CLisaThread(Runnable aTarget) {
		super(aTarget);
	}
}
