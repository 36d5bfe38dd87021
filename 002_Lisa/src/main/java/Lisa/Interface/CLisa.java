/*
 * Builds and runs the single main application window, which holds the menu bar, a toolbar strip
 * and the desktop pane. Startup loads settings, then instantiates the components named in the
 * "lisa.preboot" and "lisa.boot" resources as system-change listeners. Child frames are tracked
 * through add and remove, and components that supply menus or toolbars go through register,
 * activate, deactivate and unregister. Those calls are routed through invoke or coinvoke so that
 * the real work runs on the Swing event thread. Shared static state (registered objects, shown
 * menus, toolbar panels, the focused object) keeps these static calls tied to the one application
 * instance.
 */
package Lisa.Interface;

import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Component.CInternalFrame;
import Lisa.Interface.Component.CMenu;
import Lisa.Interface.Component.CNormalFrame;
import Lisa.Interface.Component.CStartupImage;
import Lisa.Interface.Component.Editor.CEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The main window. This frame contain the desktop reference and a toolbar reference.
 * It also containes the main menubar.
 */
public class CLisa extends JFrame implements DesktopElement {

	/**
	 * Set by initLisa to the frame being built; add creates a frame lazily while this is null, and
	 * many static methods skip UI work until it is set.
	 */
	public static CLisa application = null;

	public static String lisaPath = "/export/home/lisa/current/";
	
    /**
     * Evaluated once from the initial lisaPath; initLisa later replaces both values with the
     * "LISA" and "RESOURCES" resource strings.
     */
    public static String resourcePath = lisaPath + "Resources/";

	private JMenuBar menuBar;
	private JDesktopPane desktop;
	private JComponent toolPanel;

	/**
	 * The window menu.
	 */
	private JMenu     window;
	/**
	 * Parallel to the menu bar's components: entry j holds the position value of the menu at index
	 * j, and showMenu and hideMenu keep the two lists in step.
	 */
	private Vector    menuPositions;

	/** Map between Frames and corresponding reference in the window menu */
	private static Hashtable windows = new Hashtable();

	/** Collection with all the child windows currently open */
	private static Vector            		 frames    = new Vector();

	/**
	 * Maps each shown ToolBarContainer to the panel that wraps its toolbar, so hideToolBar can
	 * remove that exact panel.
	 */
	private static Hashtable				 toolPanels= new Hashtable();

	/** The startup image */
	static CStartupImage StartupImg = null;

	/**
	   Construct a Lisa-frame. Creates the menu bar and loads the preboot components,
	   the file menu component and the remaining boot components.
	 */
	public CLisa() {
		StartupImg = CStartupImage.getStartupImage();
		setTitle(CResources.getResourceString("lisaTitle"));
		// Only the file menu flag is set here, so this constructor gives a minimal frame, used
		// when add needs an application before one exists.
		initLisa(true, false, false, false, false);
		setVisible(true);
		if(StartupImg!=null) {
			StartupImg.setVisible(false);
			StartupImg.dispose();
		}
	}

	/**
	 * The flags gate only the first five "lisa.boot" entries, read in the order file, run,
	 * options, compile, view; entries from index 5 on are always loaded.
	 */
	private void initLisa(boolean aFileMenu, boolean aRunMenu, boolean aCompileMenu, boolean aViewMenu, boolean aOptionsMenu) {
		
		CLisaSetup.loadSettings();
		// Called after loadSettings so the paths come from the loaded resources rather than the
		// static defaults.
		lisaPath = CResources.getResourceString("LISA");
		resourcePath = CResources.getResourceString("RESOURCES");
		application = this;
		Dimension D = Toolkit.getDefaultToolkit().getScreenSize();
		menuPositions = new Vector();
		getContentPane().setLayout(new BorderLayout());
		initLisaMenu();
		toolPanel   = new JPanel();
		toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// With internal frames the window covers the whole screen to host the desktop; otherwise
		// it is a strip 90 pixels high holding only the menus and toolbars.
		if(CFrame.internalFrames) 
			setBounds(0,0, D.width, D.height);
		else
			setBounds(new Rectangle(0, 0, D.width, 90));
		if (StartupImg != null) StartupImg.setText("Initializing system...");
		desktop = new JDesktopPane();
		super.getContentPane().add("Center", desktop);
		super.getContentPane().add("North",toolPanel);

		if(StartupImg != null) {
			StartupImg.setText("Initializing messaging system...");
		} else {
			// Without a startup image, messages go to standard output through an ANSI terminal
			// writer.
			CMessage.setMessage(new CAnsiTerminalMessage(System.out, System.out, System.out));
		}
		CMessage.getMessage().setDebugLevel(0);
		String[] initsp = CResources.getResourceArray("lisa.preboot");
		for (int i = 0; i < initsp.length; i++) {
			loadComponent("lisa.preboot." + initsp[i]);
		}
		String[] inits = CResources.getResourceArray("lisa.boot");
		if (aFileMenu)    loadComponent("lisa.boot." + inits[0]);
		if (aRunMenu)     loadComponent("lisa.boot." + inits[1]);
		if (aOptionsMenu) loadComponent("lisa.boot." + inits[2]);
		if (aCompileMenu) loadComponent("lisa.boot." + inits[3]);
		if (aViewMenu)    loadComponent("lisa.boot." + inits[4]);
		for (int i = 5; i < inits.length; i++) {
			loadComponent("lisa.boot." + inits[i]);
		}
		// fireSystemChange returns early while initMode is true, so components loaded above get no
		// notification until all are in place; this single call then informs them all together.
		initMode = false;
		fireSystemChange(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		if(StartupImg != null) StartupImg.setText("Ready");
		// Waits in steps of 3 seconds while a startup image exists and is not yet showing.
		while(StartupImg != null && !StartupImg.isShowing()) {
			try	{
				Thread.sleep(3000);
			} catch (Exception e) {
			}
		}
	}

	public static CLisa getApplication() {
		return application;
	}

	/**
	 * The resource key names a class, which is built with its no-argument constructor and cast to
	 * SystemChangeListener. Any failure (missing key or class, wrong type, constructor error) ends
	 * the process with exit status 1.
	 */
	private void loadComponent(String comp) {
		try {
			if(StartupImg != null)
				StartupImg.setText("Loading " + CResources.getResourceString(comp + ".description") + " ...");
			SystemChangeListener cmp = (SystemChangeListener)Class.forName(CResources.getResourceString(comp)).newInstance();
			addSystemChangeListener(cmp);
		} catch (Exception e) {
			System.err.println("Failed to load resource " + comp);
			System.exit(1);
		}
	}

	/**
	   Constructs the Lisa application with all boot components loaded and
	   processes the command line arguments.
	   @param args The argument parameters
	*/
	public CLisa(String[] args) {
		StartupImg = CStartupImage.getStartupImage();
		setTitle(CResources.getResourceString("lisaTitle"));
		// Enables all five optional boot entries before the command line is processed, so actions
		// named by -command are already registered.
		initLisa(true, true, true, true, true);
		setArguments(args);
		if(StartupImg!=null) StartupImg.setText("");
		setVisible(true);
		CEditor.setVisibleEditor(true);
		if (StartupImg != null) {
			StartupImg.setVisible(false);
			StartupImg.dispose();
		}
	}

	/**
	   Constructs a CLisa frame with the menubar.
	   The title of the frame is given by the string parameter
	   @param aTitle the title of the frame
	 */
	public CLisa(String aTitle,
				 boolean aFileMenu,
				 boolean aRunMenu,
				 boolean aCompileMenu,
				 boolean aViewMenu,
				 boolean aOptionsMenu) {
		super(aTitle);
		initLisa(aFileMenu, aRunMenu, aCompileMenu, aViewMenu, aOptionsMenu);
	}

	/**
	 * "-command name" runs the global action of that name and consumes the next argument; "-list"
	 * prints every global action name; other dash options are ignored and plain arguments are
	 * opened as files. Example: {"-command", "x", "a.txt"} runs action x, then opens a.txt.
	 */
	public void setArguments(String[] args)	{
		for (int i = 0; i < args.length; i++) {
			if(args[i].charAt(0) == '-') {
				if(args[i].equals("-command") && args.length > i + 1) {
					CActionContainer.CAction ac = (CActionContainer.CAction)CActionContainer.getGlobalActions().get(args[i+1]);
					if(ac != null) {
						ActionListener tl = ac.getAction();
						tl.actionPerformed(new ActionEvent(this, 0, "command"));
					} else
						System.err.println("No such action " + args[i+1]);
					i = i + 1;
				} else if(args[i].equals("-list")) {
					Enumeration e = CActionContainer.getGlobalActions().keys();
					while(e.hasMoreElements())
						System.out.println(e.nextElement());
				}
			} else {
				if(StartupImg != null) StartupImg.setText("Loading " + args[i]);
				CLisaOpenManager.openFile(new File(args[i]));
			}
		}
	}

	public void viewReLayout(ActionEvent e) {
		CFrame.getDesktopManager().reLayout();
	}

	/**
	 * A check-box menu item sets internal-frame mode to its state; any other event source toggles
	 * the current mode.
	 */
	public void viewInternalFrames(ActionEvent e) {
		Object o = e.getSource();
		if(o instanceof JCheckBoxMenuItem) {
			boolean state = ((JCheckBoxMenuItem)o).getState();
			CFrame.setInternalFrame(state);
		} else
			CFrame.setInternalFrame(!CFrame.internalFrames);
	}

	public static void processKeyEvents(KeyEvent e) {
		if(application != null) {
			application.processKeyEvent(e);
		}
	}

	/**
	 * A focused CFrame closes itself. Any other focused component is first detached from its
	 * parent, which is then revalidated, and closed afterwards. In both cases the focus is cleared
	 * and a system change is fired.
	 */
	public void closeWindow(ActionEvent e) {
		if (focused != null) {
			if(focused instanceof CFrame) {
				((CloseListener)focused).close();
				focused = null;
				fireSystemChange(application);
				return;
			}
			Container c = ((Component)focused).getParent();
			if(c != null) {
				c.remove(((Component)focused));
				CLisa.updateTree(c);
			}
			((CloseListener)focused).close();
			focused = null;
			fireSystemChange(application);
		}
	}

	/** Initialises window menu and properties */
	private void initLisaMenu() {

		// Binds each action name to the method of this object with that name, which is why
		// viewReLayout, viewInternalFrames and closeWindow are public with an ActionEvent
		// parameter.
		actions.registerAction("window.aRelayout",this,"viewReLayout");
		actions.registerAction("window.aInternalFrames",this,"viewInternalFrames");
		actions.registerAction("window.aClose",this,"closeWindow");

		menuBar = new JMenuBar();
		setJMenuBar(menuBar);

        window = CMenu.createMenuResource("windowMenu",actions);
		// After this the window menu is the only menu bar entry, and its position value is
		// recorded next so showMenu can place later menus before or after it.
		menuBar.add(window);
		// Add window menu position
		menuPositions.addElement(new Integer(34));

	}

	// The main method of the application
	public static void main(String[] args) {
		new CLisa(args);
	}

	/**
	   Adds a window to Lisa. All createted windows must add itself to a Lisa-window.
	   This method also add a menu item to the windowmenu.
	   @see #remove
	*/
	public static void add(CFrame aComponent) {

		if (application == null)
			new CLisa();

		frames.addElement(aComponent);

		if (aComponent.getWindowRegistration()) {
			JMenuItem item = new JMenuItem(aComponent.getTitle());
			item.addActionListener(new CWindowAction(aComponent));
			windows.put(aComponent, item);
			application.window.add(item);
		}

		if(CFrame.internalFrames)
			application.desktop.add(aComponent.getFrame());

	}

	/**
	 * Brings its frame to the front when its window-menu item is chosen.
	 */
	private static class CWindowAction implements ActionListener {

		private CFrame frame;

		public CWindowAction(CFrame aFrame) {
			frame = aFrame;
		}

		public void actionPerformed(ActionEvent e) {
			frame.toFront();
		}

	}


	/**
	   Removes the window from Lisa. This method should be added to all the
	   windows used in the Lisa-application
	   @see #add
	*/
	public static void remove(CFrame aComponent) {


		if (aComponent.getWindowRegistration()) {
			JMenuItem item = (JMenuItem)windows.get(aComponent);
			windows.remove(aComponent);
			application.window.remove(item);
		}

		frames.removeElement(aComponent);

		if(CFrame.internalFrames) application.desktop.remove(aComponent.getFrame());

	}

	/**
	   Returns all the windows in LISA
	   @return Vector with child frames
	   @see #add
	   @see #remove
	*/
	public static Vector getLisaFrames()
	{
		return frames;
	}

	private static Vector registred = new Vector();
	private static Hashtable shownMenus = new Hashtable();

	/**
	 * Each menu goes before the first existing menu with a higher position value, or an equal
	 * value and a title that sorts later; otherwise it is appended. Example: values [10, 34] and a
	 * menu with value 20 go in at index 1, giving [10, 20, 34].
	 */
	private void showMenu(MenuContainer aObject) 
	{
		JMenu[] menus = aObject.getMenu();
		shownMenus.put(aObject,menus);
		for(int i=0;i<menus.length;i++) {
			boolean Found = false;
			Component[] c = menuBar.getComponents();
			for(int j=0;j<c.length;j++) {
				int a = ((Integer)menuPositions.elementAt(j)).intValue();
				int b = aObject.getMenuPosition();
				if (b < a || (a == b && ((JMenu)c[j]).getText().compareTo(menus[i].getText()) > 0)) {
					menuBar.add(menus[i],j);
					menuPositions.insertElementAt(new Integer(aObject.getMenuPosition()),j);
					Found = true;
					break;
				}
			}
			if (!Found) {
				menuBar.add(menus[i]);
				menuPositions.addElement(new Integer(aObject.getMenuPosition()));
			}			   
		}
		CLisa.updateTree(menuBar);
	}

	/**
	 * Matches menus by identity against those stored by showMenu, and removes the same index from
	 * menuPositions to keep the lists parallel.
	 */
	private void hideMenu(MenuContainer aObject) 
	{
		JMenu[] menus = (JMenu[])shownMenus.get(aObject);
		if(menus == null) return;
		for(int i=0;i<menus.length;i++) {		
			for(int j=0;j<menuBar.getMenuCount();j++) {
				JMenu m = menuBar.getMenu(j);
				if (m == menus[i]) {
					menuBar.remove(j);
					menuPositions.removeElementAt(j);
				}
			}			   
		}
		CLisa.updateTree(menuBar);
	}

	/**
	 * Each toolbar is wrapped in its own panel inside the left-aligned tool strip. A second call
	 * for the same object does nothing, and a null toolbar adds nothing.
	 */
	private void showToolBar(ToolBarContainer aObject) 
	{
		if(toolPanels.get(aObject) != null) return;
		JToolBar t = aObject.getToolBar();
		if(t != null) {
			JPanel panel = new JPanel();
			panel.add(t);
			toolPanels.put(aObject,panel);
			application.toolPanel.add(panel);
		}
		CLisa.updateTree(application.toolPanel);
	}

	private void hideToolBar(ToolBarContainer aObject) 
	{
		JPanel panel = (JPanel)toolPanels.get(aObject);
		if(panel == null) return;
		application.toolPanel.remove(panel);
		toolPanels.remove(aObject);
		CLisa.updateTree(application.toolPanel);
	}

	/**
	 * Passes a null target to invoke, so the static registerImp runs on the event thread and
	 * finishes before this returns.
	 */
	public static void register(Registration aObject) 
	{
		Object[] objs = new Object[1];
		objs[0]                = aObject;
		invoke("Lisa.Interface.CLisa",null,"registerImp",objs);
		CMessage.getMessage().debug("Registring " + aObject + " reg:" + registred);
	}

	/**
	 * A registered object is first unregistered, which hides its menus and toolbar, and is then
	 * added again. Menus with activation value 1 appear at registration; those with 0 wait for
	 * activate. A toolbar with activation value 1 appears now; otherwise activate shows it.
	 */
	public static void registerImp(Registration aObject)
	{
		if(!aObject.canRegister()) return;
		if (registred.indexOf(aObject) != -1) {
			CMessage.getMessage().debug("Unrregistring " + aObject + " it was allready registred.");
			unregister(aObject);
		}
		registred.addElement(aObject);
		if (aObject instanceof MenuContainer) {
			MenuContainer obj = (MenuContainer)aObject;
			if(obj.getMenuActivation() == 1 && application != null)
				application.showMenu(obj);
		}
		if (aObject instanceof ToolBarContainer) {
			ToolBarContainer obj = (ToolBarContainer)aObject;
			if(obj.getToolBarActivation() == 1 && application != null)
				application.showToolBar(obj);
		}
	}

	/**
	 * Keeps a window-menu item's text in line with its frame's new title; objects without an item
	 * are ignored.
	 */
	public static void updateTitle(Object aObject, String aTitle) {
		JMenuItem item = (JMenuItem)windows.get(aObject);
		if(item != null) item.setText(aTitle);
	}

	public static void unregister(Registration aObject)
	{
		Object[] objs = new Object[1];
		objs[0]                = aObject;
		invoke("Lisa.Interface.CLisa",null,"unregisterImp",objs);
		CMessage.getMessage().debug("UnRegistring " + aObject + " reg:" + registred);
	}

	/**
	 * Clears focus and activation and hides menus and toolbar before dropping the object. An
	 * object that refuses unregistration is left alone, and one that was never registered causes
	 * IllegalArgumentException.
	 */
	public static void unregisterImp(Registration aObject)
	{
		if(!aObject.canUnRegister()) {
			CMessage.getMessage().debug("Cannot unregister " + aObject);
			return;			
		}
		if (registred.indexOf(aObject) != -1) {
			unsetFocused(aObject);
			deactivateImp(aObject);
			activated.remove(aObject);
			registred.removeElement(aObject);
			if (aObject instanceof MenuContainer  && application != null) {
				application.hideMenu((MenuContainer)aObject);				
			}
			if (aObject instanceof ToolBarContainer) {
				ToolBarContainer obj = (ToolBarContainer)aObject;
				if(application != null) application.hideToolBar(obj);
			}
			return;
		}
		throw new IllegalArgumentException("Container not registered");
	}

	/**
	 * Used as a set: each activated object maps to itself.
	 */
	private static Hashtable activated = new Hashtable();

	/**
	 * The activated map is updated at once, before the queued activateImp runs, so repeated calls
	 * queue only one activation. It throws if the object is not registered.
	 */
	public static void activate(Registration aObject)
	{
		if (activated.get(aObject) == null) {
			if (registred.indexOf(aObject) == -1) throw new IllegalArgumentException("Container not registered");
			activated.put(aObject,aObject);
			Object[] objs = new Object[1];
			objs[0]                = aObject;
			coinvoke("Lisa.Interface.CLisa",null,"activateImp",objs);
		}
	}

	/**
	 * Shows menus only for activation value 0, since value 1 menus were shown at registration.
	 * Toolbars always go through showToolBar, which skips any already shown.
	 */
	public static void activateImp(Registration aObject)
	{
		if (registred.indexOf(aObject) != -1) {
			if (aObject instanceof MenuContainer) {
				MenuContainer obj = (MenuContainer)aObject;
				if(obj.getMenuActivation() == 0 && application != null)
					application.showMenu(obj);
			}
			if (aObject instanceof ToolBarContainer && application != null) application.showToolBar((ToolBarContainer)aObject);
			return;
		}
		throw new IllegalArgumentException("Container not registered");
	}

	/**
	 * Mirror of activate: removes the mark right away and queues deactivateImp on the event thread
	 * without waiting.
	 */
	public static void deactivate(Registration aObject)
	{
		if (activated.get(aObject) != null) {
			if (registred.indexOf(aObject) == -1) throw new IllegalArgumentException("Container not registered");
			activated.remove(aObject);
			Object[] objs = new Object[1];
			objs[0]                = aObject;
			coinvoke("Lisa.Interface.CLisa",null,"deactivateImp",objs);
		}
	}

	public static void deactivateImp(Registration aObject)
	{
		if (registred.indexOf(aObject) != -1) {
			if (aObject instanceof MenuContainer) {
				MenuContainer obj = (MenuContainer)aObject;
				if(obj.getMenuActivation() == 0 && application != null)
					application.hideMenu(obj);
			}
			if (aObject instanceof ToolBarContainer) {
				ToolBarContainer obj = (ToolBarContainer)aObject;
				application.hideToolBar(obj);
			}
		}
	}

	/**
	 * Both checks return true only once the application instance exists.
	 */
	public boolean canUnRegister()
	{
		if (application != null) return true;
		return false;
	}

	public boolean canRegister()
	{
		if (application != null) return true;
		return false;
	}
	
	public static void addSystemChangeListener(SystemChangeListener aListener)
	{
		systemChangeListeners.addElement(aListener);
	}
	
	public static void removeSystemChangeListener(SystemChangeListener aListener)
	{
		systemChangeListeners.removeElement(aListener);
	}
	
	/**
	 * Runs the listeners synchronously on the event thread through invoke, unless startup is still
	 * in progress.
	 */
	public static void fireSystemChange(Object aActor)
	{
		if(initMode) return;
		Object[] objs = new Object[1];
		objs[0]                = aActor;
		invoke("Lisa.Interface.CLisa",null,"fireSystemChangeImp",objs);
	}
	
	/**
	 * Listeners are called in the order they were added.
	 */
	public static void fireSystemChangeImp(Object aActor)
	{
		for(int i=0;i<systemChangeListeners.size();i++) {
			((SystemChangeListener)systemChangeListeners.elementAt(i)).systemStateChanged(aActor);
		}
	}
	
	private static Vector systemChangeListeners = new Vector();

	/**
	 * The current help URL
	 */
	private static String helpURL;

	/**
	 * The frame types are swapped for their root panes so the whole window content is laid out
	 * again. The order invalidate, validate, repaint recomputes layout before drawing.
	 */
	public static void updateTree(Container aComponent) {
		if (aComponent instanceof CLisa)
			aComponent = ((CLisa)aComponent).getRootPane();
		if (aComponent instanceof CNormalFrame)
			aComponent = ((CNormalFrame)aComponent).getRootPane();
		if (aComponent instanceof CInternalFrame)
			aComponent = ((CInternalFrame)aComponent).getRootPane();
		aComponent.invalidate();
		aComponent.validate();
		aComponent.repaint();
	}

	/**
	 * Makes the protected Swing method callable from the static processKeyEvents.
	 */
	public void processKeyEvent(KeyEvent e) {
		super.processKeyEvent(e);
	}

	public static void invoke(Object aObject, String aMethod, Object[] args) {
		invoke(aObject.getClass(),aObject,aMethod,args);
	}
	
	public static void invoke(String aClass, Object aObject, String aMethod, Object[] args) {
		try	{
			invoke(Class.forName(aClass),aObject,aMethod,args);
		} catch (Throwable r) {
			CMessage.getMessage().fatalError("Error loading invoking class",r);
		}
	}
	
	public static void coinvoke(String aClass, Object aObject, String aMethod, Object[] args) {
		try	{
			coinvoke(Class.forName(aClass),aObject,aMethod,args);
		} catch (Throwable r) {
			CMessage.getMessage().fatalError("Error loading invoking class",r);
		}
	}
	
	/**
	 * Returns the first public method with the given name and argument count whose parameter types
	 * accept each argument's runtime class, or null if none does. A null argument is typed as
	 * Object, so it only matches an Object parameter, and primitive parameters never match boxed
	 * arguments.
	 */
	private static Method resolve(Class c,Object aObject, String aMethod, Object[] args) throws Exception {
		Class[]    types   = new Class[args.length];
		for(int i=0;i<args.length;i++) {
			if(args[i] != null)
				types[i] = args[i].getClass();
			else
				types[i] = Class.forName("java.lang.Object");
		}		
		Method[] m = c.getMethods();
		Method f = null;
		for(int i=0;i<m.length;i++) {
			if (m[i].getName().equals(aMethod)) {
				Class[] t = m[i].getParameterTypes();
				if (t.length == types.length) {
					boolean Ok = true;
					for(int w=0;w<t.length;w++) {
						if (!t[w].isAssignableFrom(types[w])) {
							Ok = false;
							break;
						}
					}
					if (Ok) {
						f = m[i];
						break;
					}
				}
				
			}
		}
		return f;
	}
	
	/**
	 * Off the event thread it blocks in invokeAndWait until the method has run. On the event
	 * thread it calls directly, since waiting there would never finish. All failures are reported
	 * through fatalError rather than thrown.
	 */
	public static void invoke(Class c,Object aObject, String aMethod, Object[] args) 
	{
		try	{
			Method f = resolve(c,aObject,aMethod,args);
			if (f == null) throw new NoSuchMethodException(aMethod);
			// run on the event dispatch thread and wait for completion
			if(SwingUtilities.isEventDispatchThread())
				f.invoke(aObject,args);
			else
				SwingUtilities.invokeAndWait(new CInvoker(f,args,aObject));
		} catch (java.lang.reflect.InvocationTargetException x) {
			CMessage.getMessage().fatalError("Error executing action",x.getTargetException());
		} catch (Throwable e) {
			CMessage.getMessage().fatalError("Error invoking invoker",e);
		}
	}
	
	/**
	 * Returns as soon as the call is queued; errors thrown by the target method are reported later
	 * from CInvoker.run.
	 */
	public static void coinvoke(Class c,Object aObject, String aMethod, Object[] args) 
	{
		try	{
			Method f = resolve(c,aObject,aMethod,args);
			if (f == null) throw new NoSuchMethodException(aMethod);
			// queue on the event dispatch thread without waiting
			SwingUtilities.invokeLater(new CInvoker(f,args,aObject));
		} catch (java.lang.reflect.InvocationTargetException x) {
			CMessage.getMessage().fatalError("Error executing action",x.getTargetException());
		} catch (Throwable e) {
			CMessage.getMessage().fatalError("Error invoking invoker",e);
		}
	}
	
	/**
	 * Carries a resolved method, its arguments and its target (null for static methods) to the
	 * event thread, and reports the cause of any failure through fatalError.
	 */
	private static class CInvoker implements Runnable {
		
		private Method     method;
		private Object[]   objs;
		private Object     object;
		
		public CInvoker(Method aMethod, Object[] aObjs, Object aObject)	{
			method     = aMethod;
			objs       = aObjs;
			object     = aObject;
		}
		
		public void run() {
			try	{
				method.invoke(object,objs);
			} catch (java.lang.reflect.InvocationTargetException x) {
				CMessage.getMessage().fatalError("Error executing action",x.getTargetException());
			} catch (Throwable e) {
				CMessage.getMessage().fatalError("Error in updater thread",e);
			}
		}
	}

	/**
	 * The object whose window currently has focus; closeWindow acts on it and unregisterImp clears
	 * it.
	 */
	private static Object    focused = null;
	private static CActionContainer actions = new CActionContainer();
	private static boolean initMode = true; 

    public static void setFocused(Object aObject) 
	{
		focused = aObject;
        // The close action is enabled only when the new focus can be closed, which the casts in
        // closeWindow rely on.
        actions.setEnabled("window.aClose",aObject instanceof CloseListener); 
		CLisa.fireSystemChange(application);
	}

    public static Object getFocused() 
	{
		return focused;
	}

    public static void unsetFocused(Object aObject) 
	{
		// Only clears focus when the given object still holds it, so a stale call cannot remove
		// another window's focus.
		if (focused == aObject) {
			focused = null;
			actions.setEnabled("window.aClose",false);
			CLisa.fireSystemChange(application);
		}
	}

    public static Vector getRegistered() 
	{
		return registred;
	}

	public static void setDefaultHelpState() 
	{		
		helpURL = CResources.getResourceString("help.default");
	}

	public static void setHelpState(String aDesc, String aURL) 
	{
		// A null URL keeps the current help URL.
		if(aURL != null) helpURL = aURL;			
	}

	public static String getHelpURL() 
	{
		return helpURL;
		
	}
}
