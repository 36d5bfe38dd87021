/*
 * Provides the File menu and its toolbar: new, open, save, save as, save all, print, print
 * preview, page setup and exit. The constructor pairs each action key with a handler method,
 * builds the toolbar and menu, then registers the menu with CLisa. After that, systemStateChanged
 * enables the save and print actions from the focused object and the registered objects. The
 * handlers act on those same objects through CLisa.getFocused and CLisa.getRegistered.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CCleanLady;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaOpenManager;
import Lisa.Interface.CLisaThread;
import Lisa.Interface.CMessage;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.CPrintPreviewJob;
import Lisa.Interface.CProject;
import Lisa.Interface.CResources;
import Lisa.Interface.CloseListener;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Printable;
import Lisa.Interface.Registration;
import Lisa.Interface.Saveable;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;
import Lisa.Language.CLangScanner;
import Lisa.Scanner.ScannerAutomata;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JToolBar;

/**
 * Menu for file operations implementation.
 */
public class CFileMenu extends CMenu implements Registration, MenuContainer, ToolBarContainer, SystemChangeListener {
    /**
     * Recomputes the enabled state of each save and print action whenever the system state
     * changes. For example, focusing a Printable titled Main adds " Main" to the print entry's
     * text, and losing that focus restores the plain resource text.
     */
    public void systemStateChanged(Object aActor) {
        Object focused = CLisa.getFocused();
        
        if (focused instanceof Saveable && focused != null) {
            this.setEnabled("fileMenu.aSave", true);
            this.setEnabled("fileMenu.aSaveAs", true);
        } else {
            this.setEnabled("fileMenu.aSave", false);
            this.setEnabled("fileMenu.aSaveAs", false);
        }

        if (focused instanceof Printable && focused != null) {
            getItem("fileMenu.print").setText(CResources.getResourceString("fileMenu.print") + " " + ((Printable)focused).getTitle());
            this.setEnabled("fileMenu.aPrint", true);
            this.setEnabled("fileMenu.aPrintPreview", true);
        } else {
            getItem("fileMenu.print").setText(CResources.getResourceString("fileMenu.print"));
            this.setEnabled("fileMenu.aPrint", false);
            this.setEnabled("fileMenu.aPrintPreview", false);
        }
                
        // Only whether this count is zero matters below.
        int Count = 0;
        
        Vector registered = CLisa.getRegistered();
        
        for (int i=0; i < registered.size(); i++) {
            Object o = registered.elementAt(i);
            if (o instanceof Saveable) {
                Count++;
            }
        }
        
        // Save All is enabled from the registered Saveable count, matching what saveFileAll saves.
        if (Count == 0) {
            this.setEnabled("fileMenu.aSaveAll", false);
        } else {
            this.setEnabled("fileMenu.aSaveAll", true);
        }
    }
    
    private static String[] menuDef = {"fileMenu"};
        
    /**
     * getMenus
     *
     * @return Name of menus containted in this JMenu
     */
    public String[] getMenus() {
        return menuDef;
    }

    /**
     * Stores itself as the current file menu first, so getCurrent returns the newest instance.
     * Actions are registered before the toolbar and menu are created from the same keys.
     */
    public CFileMenu() {
        super();
        //register callback actions
        currentFileMenu = this;
        registerActions();
        toolBar = createToolBar(menuDef[0],this);
        menus   = createMenu();
        CLisa.register(this);
    }

    /**
     * Opens a file in the editor. Names ending in .lisa in any letter case, such as Demo.LISA, get
     * a CLangScanner; other files open with a null scanner.
     */
    public  static  void    openFile(File aFile) {
        ScannerAutomata lexical = null;
        
        if (aFile.getName().toLowerCase().endsWith(".lisa")) {
            lexical = new CLangScanner();
        }
        
        CEditor.openFile(aFile.getAbsolutePath(),lexical);
        CEditor.setVisibleEditor(true);        
    }

    /**
     * Starts a new document through the open manager under the fixed relative name No_Name.lisa,
     * then shows the editor.
     */
    public  void    newFile(ActionEvent e) {
        CLisaOpenManager.openFile(new File("No_Name.lisa"));
        CEditor.setVisibleEditor(true);
    }

    public  void    newProject(ActionEvent e) {
        new CProjectView(new CProject("No_Name","No_Name"));
    }
    
    public  void    openFile(ActionEvent e) {
        CLisaOpenManager.openFile();
        CEditor.setVisibleEditor(true);
    }

    /**
     * The save action is enabled only while the focus is Saveable (see systemStateChanged), and
     * this cast relies on that.
     */
    public  void    saveFile(ActionEvent e) {
        Saveable save = (Saveable)CLisa.getFocused();

        if (save != null) {
            save.save();
        }
    }

    /**
     * Asks for a target file first and reads the focused object only afterwards. A null result
     * skips saving; otherwise the focused Saveable is saved to the chosen absolute path.
     */
    public  void    saveFileAs(ActionEvent e) {
        File f = CLisaOpenManager.saveFile();

        if (f != null) {
            if (f.exists()) {
            }

            ((Saveable)CLisa.getFocused()).saveAs(f.getAbsolutePath());
        }
    }

    /**
     * Saves each registered Saveable in registration order. With none registered,
     * systemStateChanged keeps this action disabled.
     */
    public void saveFileAll(ActionEvent e) {
        Vector		registered	= CLisa.getRegistered();
        for (int i=0;i<registered.size();i++) {
            Object	o	= registered.elementAt(i);
            if (o instanceof Saveable) {((Saveable)o).save();}
        }
    }

    /**
     * Ends the process only if every CloseListener agrees. Cleanup runs either way.
     */
    public  void    exit(ActionEvent e) {
        Vector          registered = CLisa.getRegistered();
        boolean         canClose = true;

        for (int i=0;i<registered.size();i++) {
            Object  o       = registered.elementAt(i);
            // canClose() is called before the &&, so every listener is asked even after one
            // refuses. Answers true, false, true give false, and all three listeners are still
            // asked.
            if (o instanceof CloseListener) {canClose = ((CloseListener)o).canClose() && canClose;}
        }

        CCleanLady.clean();
        
        if (canClose) {            
            // Message handling is shut down before the JVM exits with status 0.
            CMessage.getMessage().exit();
            System.exit(0);
        }
    }

    /**
     * Prints on a CLisaThread started here. The focused object is read when that thread runs, not
     * when the menu is clicked.
     */
    public void print(ActionEvent e) {
        CLisaThread	t;

        t = new CLisaThread(new Runnable() {
            // Job settings: A4 paper, one copy, output name lisa.ps; the orientation comes from Print
            // setup.
            private String  printPaper = "a4";
            private String  printName ="lisa.ps";
            // Orientation is read when this Runnable is created, that is, when Print is chosen.
            // Any orientation other than portrait prints as landscape.
            private boolean printLandscape = pageFormat.getOrientation() != PageFormat.PORTRAIT;
            private int     printDestType = 1;
            private String  printOptions = null;
            private int     printCopies = 1;
            
            public void run() {
                Printable p     = (Printable)CLisa.getFocused();
                if (p!=null)   {
                    p.print(new CPrintJob(p.getTitle(),printDestType,printName,printCopies,printOptions,printLandscape,printPaper));
                }
            }
        });

        t.start();
    }

    /**
     * Same pattern as print, but hands the Printable a preview job carrying only its title.
     */
    public void printPreview(ActionEvent e)    {
        CLisaThread	t;

        t = new CLisaThread(new Runnable() {
            public void run()   {
                Printable p     = (Printable)CLisa.getFocused();
                if (p!=null)   {
                    p.print(new CPrintPreviewJob(p.getTitle()));
                }
            }
        });

        t.start();
    }

    /**
     * Page dialog; the orientation chosen is used by the next print.
     */
    public void printSetup(ActionEvent e)    {
        // pageDialog returns the original format if the dialog is cancelled, so cancelling keeps
        // the previous orientation.
        pageFormat = PrinterJob.getPrinterJob().pageDialog(pageFormat);
    }

    /**
     * A default PageFormat until printSetup replaces it.
     */
    private PageFormat pageFormat = new PageFormat();

    
    /**
     * Pairs each action key with the name of a handler method above. systemStateChanged toggles
     * these same keys.
     */
    private void registerActions()  {
        registerAction("fileMenu.aNewFile",this,"newFile");
        registerAction("fileMenu.aNewProject",this,"newProject");
        registerAction("fileMenu.aOpen",this,"openFile");
        registerAction("fileMenu.aSave",this,"saveFile");
        registerAction("fileMenu.aSaveAs",this,"saveFileAs");
        registerAction("fileMenu.aSaveAll",this,"saveFileAll");
        registerAction("fileMenu.aPrint",this,"print");
        registerAction("fileMenu.aPrintPreview",this,"printPreview");
        registerAction("fileMenu.aPrintSetup",this,"printSetup");
        registerAction("fileMenu.aExit",this,"exit");      
        setEnabled("fileMenu.print", false);
    }

    /**
     * Returns the most recently constructed file menu, or null before any exists.
     */
    public static CFileMenu	getCurrent()	{return currentFileMenu;}
    
    private static CFileMenu    currentFileMenu=null;
    
    /**
     * getMenuPosition
     *
     * @return Position
     */
    public int getMenuPosition() {
        // Lower than the help menu's 200.
        return 0;
    }

    private JToolBar	toolBar;
    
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
        return "File";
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
}
