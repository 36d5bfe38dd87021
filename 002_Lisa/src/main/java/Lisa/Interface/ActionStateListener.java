/*
 * Callback for action state changes, with the three type codes passed as aType.
 */
package Lisa.Interface;

public interface ActionStateListener
{
	final int cDeactivated=0;

	final int cActivated=1;

	final int cUnregistrated=2;

	public void actionStateChanged(int aType, Object aObject);

}
