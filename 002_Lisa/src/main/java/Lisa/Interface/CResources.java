/*
 * Loads the Lisa resource bundle once at class initialization, builds a table of global variables
 * and creates working directories; if the bundle is missing the process exits. Strings fetched by
 * key are expanded: ($name) references resolve first against bundle keys, and any left over
 * against the variable table and then system properties. On top of that it builds cached icons,
 * menu items and toolbar buttons from key suffixes such as -Icon, -Key, -Help-Tip and -Action.
 * Each item's clicks and enabled state are tied to a named action in an ActionContainer. All state
 * is static.
 */
package Lisa.Interface;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/** This class provides access to Lisa resources given by the 
    Lisa.properties file 
*/
public class CResources {

    /**
     * Set in the static block; other methods can assume it is non-null, because a failed load
     * exits the process.
     */
    private static ResourceBundle resources; // local resource bundle

    /**
     * Read by extendVariables before system properties are tried; changed later only through
     * setEnv.
     */
    private static Hashtable environment; // Lisa environment variabler

    public static long resourceStartupTime = System.currentTimeMillis();

    /**
     * Expanded value of the RESOURCES key, used by loadIcon as the file-system prefix of last
     * resort.
     */
    private static String resourcePath; // path where resources are located

    /**
     * Keyed by the exact path given to loadIconResource, so "Resources/a.gif" and
     * "/Resources/a.gif" are separate entries; failed loads are not stored and are retried on each
     * call.
     */
    private static Hashtable iconCache = new Hashtable(); // cache for icons

    /**
     * MediaTracker needs a Component to construct, so a bare Panel is created just for that.
     */
    private static MediaTracker mediaTracker = new MediaTracker(new Panel());

    /**
     * Never changed, so every tracked image uses id 0.
     */
    private static int imageId = 0;


    static {
	System.out.println("Lisa version 2.1, 1997-2000 Example Lab, 2004-2005, Example Group, Example University");
	environment = new Hashtable();
	// Induce the resources: In case there are no sources 
	// exit with error;
	try {
	    // The bundle must be loaded before any getResource* call below, since they all read it.
	    resources = 
		ResourceBundle.getBundle("Lisa",Locale.getDefault());
	}
	catch (MissingResourceException mre) {
	    System.err.println("Lisa.properties not found");
	    System.exit(1);
	}

	// Lisa.properties file found, load environment variables
	resourcePath = getResourceString("RESOURCES");
	// These values are expanded now, while the table holds only entries added so far; ($HOME) used
	// inside LISA or TEMPLATES stays unresolved, because HOME is added afterwards and no system
	// property is named HOME.
	environment.put("LISA",getResourceString("LISA"));
	environment.put("TEMPLATES",getResourceString("TEMPLATES"));
	environment.put("HOME",System.getProperty("user.home"));
	environment.put("CLASSPATH",System.getProperty("java.class.path"));
	environment.put("PWD",System.getProperty("user.dir"));
	environment.put("OS",
			System.getProperty("os.name")+" "+
			System.getProperty("os.arch")+" "+ 
			System.getProperty("os.version"));
	environment.put("VERSION","2.0");
	environment.put("AUTHOR","(C) 1997-2000 Example Lab, Example University");


	// make directories
	try {
	    File f;
	    // File.mkdirs reports failure by returning false, not by throwing, so a directory that
	    // cannot be created goes unnoticed; a missing key creates a directory named after the key
	    // itself, relative to the working directory.
	    f=new File(getResourceString("CLASSTMPDIR"));
	    f.mkdirs();
	    f=new File(getResourceString("BUFFERDIR"));
	    f.mkdirs();
	    f=new File(getResourceString("JAVADIR"));
	    f.mkdirs();
	}
	catch (Exception w) {
	}
    }

    
    /**
     * Blocks the caller until the image is decoded, so sizes read right after are valid.
     */
    private static void loadImage (Image image)
    {
       // Every image shares id 0 and is removed after its wait, so the tracker holds only the
       // current image. An interrupted wait is ignored.
       mediaTracker.addImage (image, imageId); 
       try { mediaTracker.waitForID (imageId); }
       catch (Exception e) {}
       mediaTracker.removeImage (image, imageId);
    }


    /**
     * Looks the name up relative to this class's package (or from the classpath root if it starts
     * with '/'), then under /LisaRoot/; returns null when neither exists or the lookup throws.
     */
    public synchronized static InputStream getResourceStream(String pName) {
	try {
        InputStream resource =  
           CResources.class.getResourceAsStream(pName);
        if(resource == null)
          resource = 
            CResources.class.getResourceAsStream("/LisaRoot/" + pName);      
       return resource;
	} catch(Exception e) {
	    return null;
	}
    }

    /**
     * Returns a cached icon when present; otherwise reads the whole stream into memory, builds the
     * image from those bytes and waits for it to decode before caching it. Any failure prints a
     * stack trace and yields null.
     */
    private synchronized static ImageIcon loadIconResource(String gifFile) {
        if(iconCache.containsKey(gifFile))
          return (ImageIcon)iconCache.get(gifFile);

       try {
        InputStream resource =  
           CResources.class.getResourceAsStream(gifFile);
      
            if(resource == null) {
                resource = 
                    CResources.class.getResourceAsStream("/LisaRoot/" + gifFile);      
                if(resource == null) return null;
            }
            BufferedInputStream in = new BufferedInputStream(resource);
            ByteArrayOutputStream out = new ByteArrayOutputStream(4024);
        byte buffer[] = new byte[4024];
        int n;

        // Copies in 4024-byte chunks until read returns -1 at end of stream.
        while((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        in.close();
        out.flush();

        buffer = out.toByteArray();
        // An empty resource gives null with a warning and is not cached.
        if(buffer.length == 0) {
            System.err.println("warning: " + gifFile
                               + " is zero-length");
            return null;
                                                                                
        }

        Image image = Toolkit.getDefaultToolkit ().createImage (buffer);
        // Waiting here makes getIconWidth valid as soon as the icon is returned, which
        // getResourceIcon depends on.
        loadImage (image);       
        ImageIcon icon = new ImageIcon(image);          
        iconCache.put(gifFile, icon);
        return icon;

       } catch(Exception e) { e.printStackTrace();}
       return null;
    }
    
    /**
     * For "open.gif" it tries "Resources/open.gif" relative to the package, then
     * "/Resources/open.gif", each also under /LisaRoot/, and finally the file
     * resourcePath+"open.gif". The file-based ImageIcon constructor does not return null, so this
     * method only returns non-null icons; a failed load shows up as width -1.
     */
    public static ImageIcon loadIcon(String aFileName, String aDescription) {
        String FileName="Resources/"+aFileName;

        // Without a GUI nothing is loaded; the empty icon has width -1.
        if (!CMessage.getMessage().isGUI()) return new ImageIcon();
        ImageIcon icon=loadIconResource(FileName);
        if (icon==null) {
                FileName="/"+FileName;
                icon=loadIconResource(FileName);
        }
        if (icon==null)
                icon=new ImageIcon(resourcePath+aFileName,aDescription);
        return icon;
    }

    public static ImageIcon loadIcon(String aFileName) {
        return loadIcon(aFileName,"No desc");
    }

    // This returns the global Lisa variables
    public static String getVariable(String aName) {
	return (String)environment.get(aName);
    }

    // The table of the global Lisa variables, name to value
    public static Hashtable getEnvironment() {
	return environment;
    }

    // Extends variables..
    public static String extendVariables(String aName) {

	int Repeat=0;
	char c;
	StringBuffer result=new StringBuffer(aName.length()*2);

	for (int i=0;i<aName.length();i++) {
	    c=aName.charAt(i);
	    
	    switch (c) {
	    // A '(' not followed by '$', or at the very end, is copied as plain text.
	    case '(': // Check if the parenthesis starts a ($name) variable
		if (i+1<aName.length()) {
		    if (aName.charAt(i+1)=='$') {
			// Skips "($"; the inner loop stops on ')', which the for loop's i++ then steps over.
			i=i+2;
			StringBuffer name=new StringBuffer();
			while (i<aName.length()) {
			    c=aName.charAt(i);
			    if (c==')') break;
			    name.append(c);
			    i++;
			}
			String t=(String)environment.get(name.toString());
			if (t==null) {
			    t=System.getProperty(name.toString());
			}

			if (t!=null) {
			    result.append(t);
			    // Check if the value contains ($ so that we repeat the expansion
			    if (t.indexOf("($")!=-1) Repeat++;
			} else result.append("($"+name.toString()+")");
		    } else result.append(c);
		} else result.append(c);
		break;
	    default: result.append(c);
	    } // of switch
	} // of for
	String r=result.toString();
	if (Repeat>0) r=extendVariables(r);
	return r;
    }

    /**
     * Same scan as extendVariables, but names resolve against bundle keys. After any repeat pass,
     * a result with unresolved references goes through extendVariables. Example: with bundle
     * entries JAVADIR=($LISA)/java and LISA=/opt/lisa, "($JAVADIR)" gives "/opt/lisa/java", while
     * "($user.dir)" with no such key is filled from the system property.
     */
    public static String extendResources(String aName) {
	int Unresolved=0,Repeat=0;
	char c;
	StringBuffer result=new StringBuffer(aName.length()*2);

	for (int i=0;i<aName.length();i++) {
	    c=aName.charAt(i);
	    
	    switch (c) {
	    case '(': // Check if the parenthesis starts a ($name) variable
		if (i+1<aName.length()) {
		    if (aName.charAt(i+1)=='$') {
			i=i+2;
			StringBuffer name=new StringBuffer();
			while (i<aName.length()) {
			    c=aName.charAt(i);
			    if (c==')') break;
			    name.append(c);
			    i++;
			}

			String t=null;
			try {
			    // An unknown key or a non-string value throws; either is swallowed and leaves t
			    // null.
			    t=resources.getString(name.toString()).toString();
			} catch(Exception w) {}
			if (t!=null) {
			    result.append(t); 
			    // Check if the value contains ($ so that we repeat the expansion
			    if (t.indexOf("($")!=-1) Repeat++;
			} else {
			    result.append("($"+name.toString()+")");
			    Unresolved++;
			}
		    } else result.append(c);
		} else result.append(c);
		break;
	    default: result.append(c);
	    } // of switch
	} // of for
	String r=result.toString();
	if (Repeat>0) r=extendResources(r);
	if (Unresolved>0) return extendVariables(r);
	return r;
    }

    /**
     * Unlike getResourceString, a missing key gives null, so callers use this to test whether an
     * optional key exists.
     */
    public static Object getResource(String aResource) {
	try {
	    return resources.getObject(aResource);
	} catch (MissingResourceException e) {
	    return null;
	}
    }


    /**
     * Returns char 0 for an empty value; a missing key yields the key's own first letter, because
     * getResourceString returns the key.
     */
    public static char getResourceChar(String aResource) {
	String s=getResourceString(aResource);
	if (s.length()>0) return s.charAt(0);
	return 0;
    }

    public static boolean getResourceBoolean(String aResource) {
	String s=getResourceString(aResource);
	// Case-insensitive, so "TRUE" and "True" are true; anything else, including a missing key, is
	// false.
	return (s.toLowerCase().equals("true"));
    }


    /** Returns the array of all string values of resource.
	@param aResource string key of the resource 
    */
    public static String[] getResourceArray(String aResource) {
	try {
	    String s1;
	    s1=resources.getString(aResource);
	    Vector x=new Vector();
	    StringBuffer w=new StringBuffer();
	    for (int i=0;i<s1.length();i++) {
		if (s1.charAt(i)!=',') w.append(s1.charAt(i));
		else {x.addElement(w.toString().trim());w.setLength(0);}
	    }
	    x.addElement(w.toString().trim());
	    String[] s=new String[x.size()];
	    for (int i=0;i<s.length;i++) s[i]=extendResources(x.elementAt(i).toString());
	    return s;
	} catch (MissingResourceException e) {
	    System.out.println("No definition for resource "+aResource);
	    return null;
	}
    }

    /** Gets resource icon.
	@param aResource string key of the resource 
    */
    public static ImageIcon getResourceIcon(String aResource) {
	ImageIcon ic=loadIcon(getResourceString(aResource));
	if (ic==null) return null;
	// Width is the only failure signal, since loadIcon returns an icon even when no image loaded.
	if (ic.getIconWidth()<=0) return null;
	return ic;
    }

    /**
     * A missing key returns the key itself, so the UI shows the key name; any other exception
     * prints a trace and returns null.
     */
    public static String getResourceString(String aResource) {
	try {
	    String s1 = resources.getString(aResource);
	    s1=extendResources(s1); 
	    return s1;
	} catch (MissingResourceException e) {
	    return aResource;
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}

    }

    /** Returns resource string with %n placeholders replaced by the given objects.
	@param aResource string key of resource
	@param first first interpolation object
    */
    public static String getResourceString(String aResource,Object first) {
	return getResourceString(aResource,first,null,null);
    }

    /** Returns resource string with %n placeholders replaced by the given objects.
	@param aResource string key of resource
	@param first first interpolation object
	@param second next interpolation object
    */
    public static String getResourceString(String aResource,Object first,Object second) {
	return getResourceString(aResource,first,second,null);
    }

    /** Returns resource string with %n placeholders replaced by the given objects.
	@param aResource string key of resource
	@param first first interpolation object
	@param second next interpolation object
	@param third   next interpolation object
	@return string value of resource
    */
    public static String getResourceString(String aResource,Object first,Object second,Object third) {
	// Unused slots stay null, so a placeholder beyond the supplied objects throws and the method
	// returns null.
	Object[] a=new Object[3];
	a[0]=first;
	a[1]=second;
	a[2]=third;
	return getResourceString(aResource,a);

    }

    /**
     * After expansion, each '%' and the digits after it are replaced by aObjects[n-1].toString():
     * "Saved %1 of %2" with {"a.txt",3} gives "Saved a.txt of 3". A '%' with no digits indexes -1;
     * that exception is caught and the method returns null.
     */
    public static String getResourceString(String aResource,Object[] aObjects) {
	try {
	    String s=resources.getString(aResource);
	    s=extendResources(s);
	    StringBuffer buf=new StringBuffer();
	    char c;
	    for (int i=0;i<s.length();i++) {
		c=s.charAt(i);
		if (c=='%') {
		    int num=0;
		    i++;
		    while (i<s.length()) {
			if (s.charAt(i)<'0' || s.charAt(i)>'9') break;
			num=10*num+(s.charAt(i)-'0');
			i++;
		    }
		    // Steps back onto the last digit so the for loop's i++ lands on the next character.
		    i--;
		    buf.append(aObjects[num-1].toString());
		} else buf.append(c);
	    }
	    return buf.toString();
	} catch (MissingResourceException e) {
	    return aResource;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return null;
    }

    public static JMenuItem getResourceMenuItem(String aResource) {
	return getResourceMenuItem(aResource,0);
    }

    public static JMenuItem getResourceCheckMenuItem(String aResource) {
	return getResourceMenuItem(aResource,1);
    }
	    

    public static JMenuItem getResourceRadioMenuItem(String aResource) {
	return getResourceMenuItem(aResource,2);
    }

    
    /**
     * aChecked 1 builds a checkbox item, 2 a radio item, any other value a plain item. The label
     * is the expanded resource; optional -Icon, -Key and -Help-Tip keys add an icon, an
     * accelerator and a hover help listener. A gray copy of the icon, decoded before use, becomes
     * the disabled icon.
     */
    protected synchronized static JMenuItem getResourceMenuItem(String aResource,int aChecked) {

	ImageIcon icon=null;
	if (getResource(aResource+"-Icon")!=null) 
	    icon=loadIcon(getResourceString(aResource+"-Icon"),aResource);
	JMenuItem item=null;
        if (aChecked==1) { 
	    if (icon==null) 
		item=new JCheckBoxMenuItem(getResourceString(aResource));
	    else 
		item=new JCheckBoxMenuItem(getResourceString(aResource),icon);
        } else if (aChecked==2) {
	    if (icon==null)
		item=new JRadioButtonMenuItem(getResourceString(aResource));
	    else 
		item=new JRadioButtonMenuItem(getResourceString(aResource),icon);
        } else {
	    if (icon==null) 
		item=new JMenuItem(getResourceString(aResource));
	    else 
		item=new JMenuItem(getResourceString(aResource),icon);
	}
	item.setHorizontalTextPosition(SwingConstants.RIGHT);

	if (getResource(aResource+"-Key")!=null) {
	    KeyStroke stroke=
		getKeyStroke(getResourceString(aResource+"-Key"));
	    // KeyStroke parsing returns null for text it cannot read; the item then keeps no
	    // accelerator and a message is printed.
	    if (stroke!=null) item.setAccelerator(stroke);
	    else System.out.println("Invalid keystroke for "+aResource+" "+getResourceString(aResource+"-Key"));
        }
	String tip=null;
	String url=null;
	if (getResource(aResource+"-Help-Tip")!=null) {
	    tip=getResourceString(aResource+"-Help-Tip");
	    Object reference=getResource(aResource+"-Help-Reference");
	    if (reference!=null) url=reference.toString();
	    item.addMouseListener(new CHelpInfo(tip,url));
	}
	
	// loadIcon can return an icon with no image when no GUI is present, so the gray copy is made
	// only when an image exists.
	if (icon!=null && icon.getImage()!=null) {
	    Image dimage=  GrayFilter.createDisabledImage(icon.getImage());
	    loadImage (dimage);
	    item.setDisabledIcon(new ImageIcon(dimage));
	}
	
	return item;
    }

    /**
     * While the pointer is over the component, shows its tip and optional reference (null if no
     * -Help-Reference key) through CLisa, and restores the default help on exit.
     */
    public static class CHelpInfo extends MouseAdapter {
	private String tip,url;
	public CHelpInfo(String aTip,String aUrl) {tip=aTip;url=aUrl;}
	@Override
	public void mouseEntered(MouseEvent e) {
	    CLisa.setHelpState(tip,url);
	}
	@Override
	public void mouseExited(MouseEvent e) {CLisa.setDefaultHelpState();}
    }

    /**
     * The command name comes from the -Action key; without one the command is the literal
     * "X-Action" text. The initial enabled state is set here as well as through the state
     * listener, so the item starts in step with the action.
     */
    private static void registerAction(String aResource,
				       JMenuItem aItem,ActionContainer aActions) {
	String Command=getResourceString(aResource+"-Action");
	aItem.addActionListener(getAction(Command,aActions));
	aActions.addActionStateListener(Command, new CMenuAction(aItem));
	aItem.setEnabled(aActions.getEnabled(Command));
    }


    /**
     * Ignores events whose object is not an Action; the event type is not used.
     */
    public static class CMenuAction implements ActionStateListener {
	private JMenuItem menuItem;
	public CMenuAction(JMenuItem aMenuItem) {menuItem=aMenuItem;}
	public void actionStateChanged(int aType, Object aObject) {
	    if (aObject instanceof Action) {
		Action action=(Action)aObject;
		menuItem.setEnabled(action.getEnabled());
	    }
	}
    }


    /**
     * Builds the plain item first, then wires it to its action.
     */
    public static JMenuItem getResourceMenuItem(String aResource,ActionContainer aActions) {
	JMenuItem item=getResourceMenuItem(aResource);
	registerAction(aResource,item,aActions);
	return item;
    }

    public static JMenuItem getResourceCheckMenuItem(String aResource,ActionContainer aActions) {
	JMenuItem item=getResourceCheckMenuItem(aResource);
	registerAction(aResource,item,aActions);
	return item;
    }

    public static JMenuItem getResourceRadioMenuItem(String aResource,ActionContainer aActions) {
	JMenuItem item=getResourceRadioMenuItem(aResource);
	registerAction(aResource,item,aActions);
	return item;
    }

    // "Alt+U" is equivalent to "alt U"
    private static KeyStroke getKeyStroke(String aKeyStroke) {

	// Check first for "+" as is used in Lisa.property file
	String t=aKeyStroke;
	String modifier="";
	int i;
	// Removes only the first, case-sensitive occurrence of each prefix and emits the modifier
	// words in fixed order: "Ctrl+Shift+S" becomes "shift control S".
	if ((i=t.indexOf("Alt+"))!=-1) {
	    t=t.substring(0,i)+t.substring(i+4,t.length());
	    modifier=modifier+"alt ";
	}
	if ((i=t.indexOf("Shift+"))!=-1) {
	    t=t.substring(0,i)+t.substring(i+6,t.length());
	    modifier=modifier+"shift ";
	}
	if ((i=t.indexOf("Ctrl+"))!=-1) {
	    t=t.substring(0,i)+t.substring(i+5,t.length());
	    modifier=modifier+"control ";
	}
	return KeyStroke.getKeyStroke(modifier+t);
    }


    /**
     * Affects only later expansions; values expanded at class initialization, such as
     * resourcePath, stay as they were.
     */
    public static void setEnv(String env, String value) {
	environment.put(env,value);
    }

    // Actions
    public static ActionListener getAction(String aAction,ActionContainer aActions) {
	// The listener is looked up by name at click time, so actions registered in the container
	// after wiring still run.
	return new CResourceAction(aActions,aAction);
    }

    public static class CResourceAction implements ActionListener {

	private ActionContainer container;
	private String action;

	public CResourceAction(ActionContainer aContainer,String aAction) {
	    container=aContainer;
	    action=aAction;
	}


	/** Performs the action if it is enabled. */

	public void actionPerformed(ActionEvent e) {
	  // The message is sent before the enabled check, so clicks on disabled actions are reported
	  // too.
	  CMessage.getMessage().send("Executing action",action);
	  if (!container.getEnabled(action)) return;
	  ActionListener act=container.getAction(action);
	  if (act!=null) {
            try {
              act.actionPerformed(e);
            } catch (ThreadDeath r) {
              throw r;
            } catch (Throwable w) {
              CMessage.getMessage().fatalError("Error executing action "+action,w);
            }
	  } else System.out.println("!!! FAILED Request for action "+action);
	}

	/**
	 * Runnable that replays a saved event on a listener, reporting any Throwable as fatal.
	 */
	public static class CRunAction implements Runnable {
	    private ActionEvent e;
	    private ActionListener l;
	    public CRunAction(ActionEvent w,ActionListener lw) {e=w;l=lw;}
	    public void run() {
                try {
                    l.actionPerformed(e);
                } catch (Throwable t) {
		    CMessage.getMessage().fatalError("Error executin action",t);
		}
	    }
	}
    }



    /**
     * The icon comes from the -Icon key and is null when missing or not loaded; the tooltip is the
     * expanded resource itself. Help hover and action wiring work as for menu items.
     */
    public synchronized static JButton createButton(String aResource,ActionContainer aActions) {
	ImageIcon icon;
	JButton button=new JButton(icon=getResourceIcon(aResource+"-Icon"));
	String baction=getResourceString(aResource+"-Action");
	button.addActionListener(getAction(baction,aActions));
	button.setEnabled(aActions.getEnabled(baction));
	// Help
	String tip=null;
	String url=null;
	if (getResource(aResource+"-Help-Tip")!=null) {
	    tip=getResourceString(aResource+"-Help-Tip");
	    Object reference=getResource(aResource+"-Help-Reference");
	    if (reference!=null) url=reference.toString();
	    button.addMouseListener(new CHelpInfo(tip,url));
	}
	// Resource string
	button.setToolTipText(getResourceString(aResource));
	aActions.addActionStateListener(baction,new CButtonActionListener(button));
	// getResourceIcon only returns icons of positive width, so the image here is loaded.
	if (icon!=null) {
	    Image dimage=  GrayFilter.createDisabledImage(icon.getImage());
	    loadImage (dimage);
	    button.setDisabledIcon(new ImageIcon(dimage));
	}


	return button;
    }


    /**
     * Keeps the button's enabled state equal to its Action's; events carrying other objects are
     * ignored.
     */
    public static class CButtonActionListener implements ActionStateListener {
	private JButton button;
	public CButtonActionListener(JButton aButton) {button=aButton;}

	public void actionStateChanged(int aType, Object aObject) {
	    if (aObject instanceof Action) {	   
		Action action=(Action)aObject;
		button.setEnabled(action.getEnabled());
	    }
	}
    }

  

}
