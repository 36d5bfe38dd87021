/*
 * A registry of actions by name: a listener or an object's method is registered under a name, then
 * looked up, enabled, watched through ActionStateListeners and unregistered singly or all
 * together.
 */
package Lisa.Interface;

import java.awt.event.ActionListener;

public interface ActionContainer
{
	public ActionListener getAction(String aActionName);

	public void registerAction(String aActionName, ActionListener aListener);

	public void registerAction(String aActionName,Object aObject,String aMethod);

	public void setEnabled(String aAction, boolean aEnabled);

	public boolean getEnabled(String aAction);

	public void unregisterAction(String aActionName);

	public void unregisterAllActions();

	public void addActionStateListener(String aActionName, ActionStateListener aListener);

	public void removeActionStateListener(String aActionName, ActionStateListener aListener);
	
}
