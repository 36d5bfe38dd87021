/*
 * Keeps actions by name in two tables: this container's own, and a static one that every container
 * shares, so an action registered through one container can be found through any other.
 * Registering wraps a listener, or an object's public method that takes an ActionEvent, in a
 * CAction, stores it in both tables and fires a system change. Unregistering removes the own
 * entry, but the shared entry only when it holds that same action. Enabling works on the own table
 * only and tells the action's state listeners; the thread variant runs each call on a new
 * CLisaThread.
 */
package Lisa.Interface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CActionContainer
	implements ActionContainer
{
	/**
	 * Shared by all containers; a later registration under the same name replaces the earlier one
	 * here.
	 */
	private static Hashtable globalActions=new Hashtable();
	private Hashtable actions=new Hashtable();

	public ActionListener getAction(String aActionName)
	{
		// The own table is searched first, then the shared one; a name found in neither gives
		// null.
		Action list=(Action)(actions.get(aActionName));
		if (list==null) list=(CAction)(globalActions.get(aActionName));
		if (list==null) return(null);
		return(list.getAction());
	}

	public void registerAction(String aActionName, ActionListener aListener)
	{
		Action action=new CAction(aActionName,aListener);
		actions.put(aActionName,action);
		globalActions.put(aActionName,action);
		// Fired after both tables are updated, so listeners that query enabled states already see
		// the new action.
		CLisa.fireSystemChange(this);
	}

	public void registerAction(String aActionName,Object aObject,String aMethod)
	{
		registerAction(aActionName,new CMethodAction(aObject,aMethod,aActionName));
	}

	/**
	 * With aThreadMode true, each event runs the method on its own thread, so the caller does not
	 * wait for it.
	 */
	public void registerAction(String aActionName,Object aObject,String aMethod,boolean aThreadMode)
	{
		if (aThreadMode)
			registerAction(aActionName,new CMethodThreadAction(aObject,aMethod,aActionName));
		else
			registerAction(aActionName,new CMethodAction(aObject,aMethod,aActionName));
	}

	public Hashtable getActions()
	{
		return (actions);
	}

	public static Hashtable getGlobalActions()
	{
		return (globalActions);
	}

	public void setEnabled(String aAction, boolean aEnabled)
	{
		Action action=(Action)(actions.get(aAction));
		// Only this container's actions can be switched; an unknown name is logged as a debug
		// message and nothing changes.
		if (action==null) {CMessage.getMessage().debug("Action "+aAction+" not found for listener: Registered actions are"+actions+" "+globalActions);return;}

		// Skipping an unchanged value keeps state listeners from hearing a change that did not
		// happen, because CAction.setEnabled always fires.
		if (action.getEnabled() != aEnabled)
			action.setEnabled(aEnabled);
	}

	public boolean getEnabled(String aAction)
	{
		Action action=(Action)(actions.get(aAction));
		// Falls back to the shared table; a name unknown to both tables reads as disabled.
		if (action==null) return (getGlobalEnabled(aAction));
		return(action.getEnabled());
	}

	public static boolean getGlobalEnabled(String aAction)
	{
		Action action=(Action)(globalActions.get(aAction));
		if (action==null) return (false);
		return(action.getEnabled());
	}

    /**
     * Looks the method up once, at construction: it must be public and take exactly one
     * ActionEvent. If the lookup fails, a fatal error is reported and method stays null.
     */
    private static class CMethodAction
		implements ActionListener
	{
	    protected Method method;
        protected Object object;
        protected String action;

        public CMethodAction(Object aObject, String aMethod, String aAction)
		{
			action=aAction;object=aObject;

			try
			{
				Class[] argtypes=new Class[1];
				argtypes[0]=Class.forName("java.awt.event.ActionEvent");

				method=aObject.getClass().getMethod(aMethod,argtypes);
			}
			catch (Exception e)
			{
				CMessage.getMessage().fatalError("Invalid action", e);
			}
		}

		public void actionPerformed(ActionEvent e)
		{
			Object[] t = new Object[1];
			t[0]=e;

			try
			{
				// An exception thrown by the called method arrives wrapped in
				// InvocationTargetException, so its cause is what gets reported.
				method.invoke(object,t);
			}
			catch (InvocationTargetException x)
			{
				CMessage.getMessage().fatalError("Error executing action "+action,x.getTargetException());
			}
			catch (Exception x)
			{
				CMessage.getMessage().fatalError("Invalid action"+action, x);
			}
		}
	}
	 /**
	  * Reuses the superclass lookup, but each event starts a new thread, so actionPerformed
	  * returns at once and any failure is reported from that thread.
	  */
	 private static class CMethodThreadAction
		extends CMethodAction
	{
		public CMethodThreadAction(Object aObject, String aMethod,String aAction)
		{
			super(aObject,aMethod,aAction);
		}

	    /**
	     * Holds its own copies of the method, target, name and event, because run executes later,
	     * on the new thread.
	     */
	    public static class CThreadAction extends CLisaThread
	    {
	        protected Method method;
            protected Object object;
    		protected ActionEvent e;
    		protected String action;

    	    public CThreadAction(Method method,Object object, String action,ActionEvent e)
    		{
                this.method=method;
                this.object=object;
                this.e=e;
                this.action=action;
    	    }
	        public void run()
	        {
                Object[] t = new Object[1];
                t[0]=e;

                try
                {
                    method.invoke(object,t);
                }
                catch (InvocationTargetException x)
                {
                    CMessage.getMessage().fatalError("Error executing action "+action,x.getTargetException());
                }
                catch (Exception x)
                {
                    CMessage.getMessage().fatalError("Invalid action"+action, x);
                }
	        }
	    }

		public void actionPerformed(ActionEvent e)
		{
		    Thread t=new CThreadAction(method, object, action,e);
			t.start();
		}
	}

	public void unregisterAction(String aActionName)
	{
		// The identity check leaves the shared entry alone when another container has since
		// registered a different action under this name.
		if (globalActions.get(aActionName)==actions.get(aActionName)) globalActions.remove(aActionName);
		actions.remove(aActionName);
		CLisa.fireSystemChange(this);
	}

	public void unregisterAllActions()
	{
		Enumeration e=actions.keys();
		while (e.hasMoreElements()) unregisterAction(e.nextElement().toString());
	}

	/**
	 * When the collector finalizes this container, its actions leave both tables.
	 */
	public void finalize()
	{
		unregisterAllActions();
	}

	/**
	 * Inner class; its listener list is per action, not per container.
	 */
	public	class CAction
		implements Action
	{
		private ActionListener actionListener;
		private boolean enabled;
		private String name;
		private Vector listeners;

		public CAction(String aName, ActionListener aActionListener)
		{
			this(aName,aActionListener,true);
		}

		public String toString()
		{
		  return ("Action: "+name+" enabled="+enabled);
		}

		public CAction(String aName, ActionListener aActionListener, boolean aEnabled)
		{
			actionListener = aActionListener;
			name=aName;
			// The list must exist before setEnabled below, because setEnabled fires to the
			// listeners.
			listeners=new Vector();
			setEnabled(aEnabled);
		}

		public ActionListener getAction()
		{
			return (actionListener);
		}

		public boolean getEnabled()
		{
			return (enabled);
		}

		public void setEnabled(boolean aEnabled)
		{
			enabled = aEnabled;
			if (enabled)
			fireActionStateChanged(ActionStateListener.cActivated);
			else
			fireActionStateChanged(ActionStateListener.cDeactivated);
		}

		public String getName()
		{
			return (name);
		}

		public void execute(ActionEvent e)
		{
			getAction().actionPerformed(e);
		}

		/**
		 * An exception from one listener is printed and stops the remaining listeners from being
		 * told.
		 */
		private void fireActionStateChanged(int aType)
		{
		  try
		  {

			for(int i=0;i<listeners.size();i++)
			{
				((ActionStateListener)listeners.elementAt(i)).actionStateChanged(aType,this);
			}
		  }catch(Exception e){e.printStackTrace();}
		}

		public void addActionStateListener(ActionStateListener aListener)
		{
			listeners.addElement(aListener);
		}

		public void removeActionStateListener(ActionStateListener aListener)
		{
			listeners.removeElement(aListener);
		}
	}

	/**
	 * Falls back to the shared table, whereas removeActionStateListener looks only in the own
	 * table.
	 */
	public void addActionStateListener(String aActionName, ActionStateListener aListener)
	{
		Action action=(Action)(actions.get(aActionName));
		if (action==null) action=(Action)(globalActions.get(aActionName));
		if (action==null) {CMessage.getMessage().debug("Action "+aActionName+" not found for listener: Registered actions are"+actions+" "+globalActions);return;}
		action.addActionStateListener(aListener);
	}

	public void removeActionStateListener(String aActionName, ActionStateListener aListener)
	{
		Action action=(Action)(actions.get(aActionName));
		if (action==null) return;
		action.removeActionStateListener(aListener);
	}

}
