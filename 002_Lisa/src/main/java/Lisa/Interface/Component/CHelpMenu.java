/*
 * Provides the Help menu, whose about, online, index and interfaces pages appear in one help
 * window. The constructor registers the actions, builds the menu, installs the help URL stream
 * handler factory and registers with CLisa. Each action builds a URL and passes it to showURL,
 * which creates the help window on first use and only changes its page afterwards.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CLisa;
import Lisa.Interface.Component.Help.CHelpFrame;
import Lisa.Interface.Component.Help.HelpURLStreamHandlerFactory;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

public class CHelpMenu extends CMenu implements Registration, MenuContainer, ToolBarContainer, SystemChangeListener {    
    /**
     * The help actions do not depend on system state, so nothing is updated.
     */
    public void systemStateChanged(Object aActor) {
    }
        
    private static String[] menuDef = {"helpMenu"};
        
    /**
     * getMenus
     *
     * @return Name of menus containted in this JMenu
     */
    public String[] getMenus() {
        return menuDef;
    }

    public CHelpMenu() {
        super();

        // now register callback actions
        registerActions();

        menus   = createMenu();

        // The JVM accepts a URL stream handler factory only once and throws an Error on a second
        // call, so only one CHelpMenu can be built per run.
        URL.setURLStreamHandlerFactory(new HelpURLStreamHandlerFactory ());
        
        CLisa.register(this);
    }

    /**
     * Creates the help window on the first request and reuses it afterwards.
     */
    private void	showURL(URL help)   {
        if (frame==null)    {
            frame = new CHelpFrame(help);
        } else {
            frame.setPage(help);
        }
    }
    
    /**
     * Any failure is ignored, so no page appears if the URL cannot be opened.
     */
    public void about(ActionEvent e) {
        try {
            showURL(new URL("help://lisa/about.html"));
        } catch (Exception e1) {}
    }

    public void online(ActionEvent e) {
        try {
            showURL(new URL("http://project.example/lisa/"));
        } catch (Exception e1) {}
    }

    /**
     * Uses CLisa's help URL when it is set and well formed, and otherwise the built-in index. A
     * malformed help URL falls back silently, while any other failure is shown in an error dialog.
     */
    public void index(ActionEvent e) {
        try {
            URL url = null;
            if (CLisa.getHelpURL() != null) {
                try {
                    url = new URL(CLisa.getHelpURL());
                } catch (MalformedURLException e2) {}
            }
            if (url == null) {
                url = new URL("help://lisa/index.html");
            }
            showURL(url);
        } catch (Exception e1) {
            JOptionPane.showMessageDialog(null, e1.toString(), "Help", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void interfaces(ActionEvent e) {
        try {
            showURL(new URL("help://interfaces/index.html"));
        } catch (Exception e1) {}
    }

    private void registerActions() {
        registerAction("help.aAbout",this,		"about");
        registerAction("help.aOnline",this,		"online");
        registerAction("help.aIndex",this,		"index");
        registerAction("help.aInterfaces",this,	"interfaces");
    }

    /**
     * getMenuPosition
     *
     * @return Position
     */
    public int getMenuPosition() {
        // Comes after the file menu, which reports position 0.
        return 200;
    }

    /**
     * An empty toolbar; no buttons are added to it here.
     */
    private JToolBar toolBar = new JToolBar();
    
    /**
     * getToolBar
     *
     * @return JToolBar
     */
    public JToolBar getToolBar() {
        return toolBar;
    }

    /**
     * getMenuActivation
     *
     * @return Menu activation
     */
    public int getMenuActivation() {
        return 1;
    }

    private     JMenu[]	menus;
    /**
     * getMenu
     *
     * @return JMenu
     */
    public JMenu[] getMenu() {
        return menus;
    }

    /**
     * getToolBarActivation
     *
     * @return ToolBar activation
     */
    public int getToolBarActivation() {
        return 1;
    }

    /**
     * getToolBarName
     *
     * @return ToolBar name
     */
    public String getToolBarName() {
        return "Help";
    }

    /**
     * canRegister
     *
     * @return true
     */
    public boolean canRegister() {
        return true;
    }

    /**
     * canUnRegister
     *
     * @return true
     */
    public boolean canUnRegister() {
        return true;
    }

    /**
     * Null until the first help page is requested.
     */
    private CHelpFrame	frame;
}
