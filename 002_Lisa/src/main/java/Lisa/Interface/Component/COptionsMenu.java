/*
 * Builds the Options menu and carries out its entries. Each action key is registered in a
 * CActionContainer and bound to a handler method here or to an inline listener. The menu is then
 * created from the "optionsMenu" resource, and the object registers with CLisa as a menu container
 * and a system change listener. The handlers open property dialogs for compiler, run and editor
 * settings, show an editable table of environment variables, switch the Swing look and feel across
 * all Lisa frames, save settings and request garbage collection. The nested CActionsFrame lists
 * either every global action, with an Execute button, or a vector the caller supplies, such as the
 * open frames.
 */
package Lisa.Interface.Component;

import Lisa.Interface.ActionContainer;
import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Language.CCompilerProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class COptionsMenu implements Registration, MenuContainer, SystemChangeListener {
  private JMenu[] menus;
  /**
   * Holds every action of this menu under its resource key; the menu is built from it, and
   * systemStateChanged toggles entries in it.
   */
  private CActionContainer actions = new CActionContainer();

  private JMenuItem compileOptions;
  /**
   * Descriptors whose dialogs runOptions and compilerOptions show; each is kept for the life of
   * this menu.
   */
  private CRunProperties runProperties = new CRunProperties();
  private CCompilerProperties compilerProperties = new CCompilerProperties();
  

  /**
   * Runs on every system change. Disabling the editor-options action while no editor is active
   * keeps environmentEditor from being reached when CEditor.getActive() returns null.
   */
  public void systemStateChanged(Object aActor) {
    actions.setEnabled("optionsMenu.environment.aEditor",CEditor.getActive() != null);
  }

  public COptionsMenu() {
    super();

    // Only one top-level menu; getMenu returns this array as is.
    menus = new JMenu[1];

    // Registration comes before the menu is built, so the container already holds every action
    // when createMenuResource reads it.
    registerActions();
    JMenu options = CMenu.createMenuResource("optionsMenu", actions);
    menus[0] = options;

    // CLisa is told about this object only after menus[0] is set, so getMenu never returns an
    // unfilled slot.
    CLisa.register(this);
    CLisa.addSystemChangeListener(this);
  }

  /**
   * Lists Lisa's variables, the ($NAME)s of paths and commands, in a frame; an edited value is set
   * at once.
   */
  public void environmentVariables(ActionEvent e) {
    // Passing the keys through a TreeSet sorts them, so the rows appear in name order; each value
    // is fetched through getVariable rather than read from the map.
    Vector names = new Vector(new TreeSet(CResources.getEnvironment().keySet()));
    Object[][] rows = new Object[names.size()][];
    for (int i = 0; i < rows.length; i++)
      rows[i] = new Object[] {names.elementAt(i), CResources.getVariable(names.elementAt(i).toString())};
    // Only column 1 (Value) can be edited. setValueAt takes the variable name from column 0 of the
    // same row and passes the new text to CResources.setEnv.
    JTable table = new JTable(new DefaultTableModel(rows, new Object[] {"Variable", "Value"}) {
      public boolean isCellEditable(int aRow, int aColumn) {
        return aColumn == 1;
      }
      public void setValueAt(Object aValue, int aRow, int aColumn) {
        super.setValueAt(aValue, aRow, aColumn);
        CResources.setEnv(getValueAt(aRow, 0).toString(), aValue.toString());
      }
    });
    CFrame frame = new CFrame("Variables", "dialog.variables");
    frame.getContentPane().add(new JScrollPane(table));
    frame.setBounds(0,0,500,300);
    frame.setVisible(true);
  }

  public void compilerOptions(ActionEvent e) {
    // setProperties shows the dialog with the given title and size, and its result is disposed as
    // soon as it returns.
    compilerProperties.setProperties (CResources.getResourceString("compilerOptions"), new Dimension(493,418)).dispose();
  }

  public void runOptions(ActionEvent e) {
    runProperties.setProperties (CResources.getResourceString("runOptions"), new Dimension(354,346)).dispose();
  }

  public void environmentEditor(ActionEvent e) {
    // Requires an active editor, which the enabled state set in systemStateChanged ensures;
    // afterwards the editor is updated and repainted so the changed settings show.
    CEditor.getActive().getEditorProperties().setProperties(CResources.getResourceString("editorOptions"), new Dimension(524,600)).dispose();
    CEditor.getActive().update();
    CEditor.getActive().repaint();
  }

  /**
   * Installs the look-and-feel class named by aLF, then refreshes the main window and each frame
   * from CLisa.getLisaFrames; every element must be a CFrame or the cast fails. Any exception,
   * including an unknown class name, goes to fatalError.
   */
  public void setLF(String aLF) {
    try {
      UIManager.setLookAndFeel(aLF);
      SwingUtilities.updateComponentTreeUI(CLisa.application);
      Vector frames = CLisa.getLisaFrames();
      for (int i=0;i<frames.size();i++) {
      SwingUtilities.updateComponentTreeUI(((CFrame)frames.elementAt(i)).getFrame());
      }
    }
    catch (Exception ex) {
      CMessage.getMessage().fatalError("Unsuported Look & Feel",ex);
    }
  }

  /**
   * Window that lists either all global action names, kept current by systemStateChanged, or a
   * vector the caller supplies.
   */
  public static class CActionsFrame extends CFrame implements SystemChangeListener {
    public JList list;
    public JButton execute;
    public JButton close;

    public void systemStateChanged(Object aActor) {
      // The list is rebuilt only when the actor is an ActionContainer; other changes leave it as
      // it is.
      if (aActor instanceof ActionContainer) {
        list.setListData(getActions());
        list.revalidate();
        repaint();
      }
    }

    /**
     * Insertion sort into descending order: each key goes before the first element that is less
     * than or equal to it, or at the end if there is none. Keys a, c, b give [a], then [c, a],
     * then [c, b, a].
     */
    private Vector getActions() {
      Vector actions = new Vector();
      Enumeration w = CActionContainer.getGlobalActions().keys();
      while (w.hasMoreElements()) {
        boolean found = false;
        String insert = w.nextElement().toString();
        for (int i = 0; i < actions.size(); i++) {
          if (actions.elementAt(i).toString().compareTo(insert) <= 0) {
            found = true;
            actions.insertElementAt(insert, i);
            break;
          }
        }
        if (!found) actions.addElement(insert);
      }
      return actions;
    };

    /**
     * Monitor variant: shows aMonitor as given, has no Execute button and does not add itself as a
     * system change listener.
     */
    public CActionsFrame (Vector aMonitor, String aTitle) {
      super(aTitle, "dialog.actions");

      getContentPane().setLayout(new BorderLayout());

      list = new JList(aMonitor);

      JPanel panel = new JPanel();

      // Every size query holds the scroll pane at 260 pixels wide; the minimum height is taken
      // from the preferred height.
      JScrollPane scroll = new JScrollPane(list) {
        public Dimension getMaximumSize() {
          return new Dimension(260,super.getMaximumSize().height);
        }
        public Dimension getPreferredSize() {
          return new Dimension(260,super.getPreferredSize().height);
        }
        public Dimension getMinimumSize() {
          return new Dimension(260,super.getPreferredSize().height);
        }
      };

      panel.add(scroll);
      panel.setBorder(new TitledBorder("Monitor"));

      getContentPane().add("Center",panel);

      setBounds(0,0,300,230);

      panel = new JPanel ();

      close = new JButton("Close");
      close.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          close();
        }
      });
      panel.add(close);

      getContentPane().add("South",panel);

      setResizable(false);
      setVisible(true);
    }

    /**
     * Action variant: it registers for system changes so the list follows actions as they are
     * added or removed, and close removes the registration.
     */
    public CActionsFrame () {
      super("Actions", "dialog.actions");

      CLisa.addSystemChangeListener(this);

      getContentPane().setLayout(new BorderLayout());

      list = new JList(getActions());
      // Matches Execute's enabled state to the global enabled state of the selected action, and
      // leaves it unchanged when the selection is cleared. execute is created further down, which
      // works because this listener only runs on selection changes after construction.
      list.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          if (list.getSelectedValue() != null) execute.setEnabled(CActionContainer.getGlobalEnabled(list.getSelectedValue().toString()));
        }
      });

      JPanel panel = new JPanel();

      JScrollPane scroll = new JScrollPane(list);
      panel.add(scroll);
      panel.setBorder(new TitledBorder("Actions"));

      getContentPane().add("Center",panel);

      setBounds(0,0,300,230);

      panel = new JPanel ();

      execute = new JButton("Execute");
      execute.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Looks up the action by its displayed name and checks getEnabled again at click time,
          // because the action may have been disabled after the button was enabled.
          if (list.getSelectedValue() == null) return;
          String eaction = list.getSelectedValue().toString();
          ActionListener tl = ((CActionContainer.CAction)CActionContainer.getGlobalActions().get(eaction)).getAction();
          if (((CActionContainer.CAction)CActionContainer.getGlobalActions().get(eaction)).getEnabled()) {
           tl.actionPerformed(e);
          }
        }
      });
      panel.add(execute);

      close = new JButton("Close");
      close.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          close();
        }
      });
      panel.add(close);

      getContentPane().add("South",panel);

      setResizable(false);
      setVisible(true);
    }

    /**
     * The listener is removed before closing so that systemStateChanged no longer updates this
     * window.
     */
    public void close() {
      CLisa.removeSystemChangeListener(this);
      super.close();
    }
  };

  public void listActions(ActionEvent e) {
    new CActionsFrame();
  }

  public void listMonitor(ActionEvent e) {
    // Opens the monitor variant on the current list of Lisa frames.
    new CActionsFrame(CLisa.getLisaFrames(), "Frames");
  }

  public void saveSettings(ActionEvent e) {
    CLisaSetup.saveSettings();
  }

  public void gc(ActionEvent e) {
    // Both calls only ask the JVM to collect garbage and run pending finalizers.
    System.gc();
    System.runFinalization();
  }

  /**
   * The third argument of each registerAction call names a handler method of this class that takes
   * an ActionEvent. The look-and-feel keys use inline listeners that pass a class name to setLF.
   */
  private void registerActions() {
    actions.registerAction("optionsMenu.aGC",this,"gc");
    actions.registerAction("optionsMenu.environment.aVariables",this,"environmentVariables");
    actions.registerAction("optionsMenu.environment.aEditor",this,"environmentEditor");
    actions.registerAction("optionsMenu.aCompiler",this,"compilerOptions");
    actions.registerAction("optionsMenu.aRun",this,"runOptions");
    actions.registerAction("optionsMenu.aSaveSettings",this,"saveSettings");
    actions.registerAction("action.aList",this,"listActions");
    actions.registerAction("action.aMonitor",this,"listMonitor");
    actions.registerAction("lookFeel.aSetLookFeel(windows95)",new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setLF("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      }
    });
    actions.registerAction("lookFeel.aSetLookFeel(motif)", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setLF("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
      }
    });
    actions.registerAction("lookFeel.aSetLookFeel(metal)", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setLF("javax.swing.plaf.metal.MetalLookAndFeel");
      }
    });
  }

  public int getMenuPosition() {
    return 16;
  }

  public int getMenuActivation() {
    return 1;
  }

  public JMenu[] getMenu() {
    return menus;
  }

  public boolean canRegister() {
    return true;
  }

  public boolean canUnRegister() {
    return true;
  }
}
