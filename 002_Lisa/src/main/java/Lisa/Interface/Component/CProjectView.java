/*
 * Frame that shows a project as a tree and adds a project menu while it is open. The root node is
 * labelled with the project's "project.name" value and has one fixed child. The frame registers
 * with CLisa when built and claims focus when activated. On close it unregisters its actions,
 * itself and its focus; setting menus to null makes canRegister return false and canUnRegister
 * return true.
 */
package Lisa.Interface.Component;

import Lisa.Interface.ActionContainer;
import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CProject;
import Lisa.Interface.CResources;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;

import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class CProjectView extends CFrame implements MenuContainer, Registration {
  private ActionContainer actions = new CActionContainer();
  private JMenu[] menus = new JMenu[1];

  private DefaultMutableTreeNode rootNode;
  private JTree tree;
  private CProject project;
  DefaultTreeModel treeModel;

  public CProjectView(CProject aProject) {
    super(CResources.getResourceString("projectView"),"dialog.project");

    menus[0] = CMenu.createMenuResource("projectMenu", actions);

    setSize(300,400);
    
    project = aProject;  

    rootNode = new DefaultMutableTreeNode(project.get("project.name"));
    // The only child is this fixed name; no project files are added to the tree here.
    rootNode.add(new DefaultMutableTreeNode("No_Name.lisa"));
    treeModel = new DefaultTreeModel(rootNode);
    tree = new JTree(treeModel);
    
    getContentPane().add(new JScrollPane(tree));
    
    setVisible(true);
    
    CLisa.register(this);
  }

  /**
   * menus is set to null before CLisa.unregister, so canUnRegister already reports true during
   * unregistration.
   */
  public void close() {
    actions.unregisterAllActions();
    menus = null;
    CLisa.unregister(this);
    CLisa.unsetFocused(this);
    super.close();
  }

  public void windowActivated() {
    CLisa.setFocused(this);
  }

  public boolean canRegister() {
    if (menus != null) {
      return true;
    }
    return false;
  }

  public boolean canUnRegister() {
    if (menus == null) {
      return true;
    }
    return false;
  }

  public JMenu[] getMenu() {
    return menus;
  }

  public int getMenuPosition() {
    return 14;
  }

  public int getMenuActivation() {
    return 1;
  }
}
