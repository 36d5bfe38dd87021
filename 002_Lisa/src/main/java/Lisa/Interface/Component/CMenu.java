/*
 * Builds Swing menus and toolbars from resource definitions and routes their commands through an
 * action container. createMenu asks the subclass for top-level resource names. createMenuImp then
 * recursively reads each name's caption, mnemonic and "-Items" list, plus each item's "-Type", and
 * records the built items under "resource.item" keys so getItem can find them. setupToolBar walks
 * the same definitions to make toolbar buttons. Every action method delegates to one private
 * CActionContainer.
 */
package Lisa.Interface.Component;

import Lisa.Interface.ActionContainer;
import Lisa.Interface.ActionStateListener;
import Lisa.Interface.CActionContainer;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;

import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;

public abstract class CMenu implements ActionContainer {
  /**
   * Holds the registered actions. Because createMenu passes this object as the ActionContainer,
   * the menu items it builds resolve their commands here.
   */
  private CActionContainer actionContainer = new CActionContainer();
  /**
   * Maps "resource.item" keys to built items. Only createMenu fills it; createMenuResource passes
   * null, so items built that way are not recorded.
   */
  private Hashtable menusList = new Hashtable();
  /**
   * Static, so it is shared by every CMenu instance and by the static builders. Radio items with
   * the same group key, even in different menus, join one ButtonGroup, and only one of them can be
   * selected at a time.
   */
  private static Hashtable groups = new Hashtable();

  public ActionListener getAction(String aActionName) {
    return actionContainer.getAction(aActionName);
  }

  public void unregisterAction(String aActionName) {
    actionContainer.unregisterAction(aActionName);
  }

  public void unregisterAllActions() {
    actionContainer.unregisterAllActions();
  }

  public void registerAction(String aActionName, ActionListener aListener) {
    actionContainer.registerAction(aActionName, aListener);
  }

  public void registerAction(String aActionName, Object aObject, String aMethod) {
    actionContainer.registerAction(aActionName, aObject, aMethod);
  }

  public void registerAction(String aActionName, Object aObject, String aMethod, boolean aThread) {
    actionContainer.registerAction(aActionName, aObject, aMethod, aThread);
  }

  /**
   * Returns null for any key createMenu did not record. For example, "file.save" is found only
   * after createMenu has built a "file" menu listing "save".
   */
  public JMenuItem getItem(String aName) {
    return (JMenuItem) menusList.get(aName);
  }

  public abstract String[] getMenus();

  /**
   * Two-step lookup: the resource aResource + "-Action" names a command, which is then resolved
   * against the container.
   */
  public ActionListener getResourceAction(String aResource) {
    return getActionCommand(CResources.getResourceString(aResource + "-Action"));
  }

  public ActionListener getActionCommand(String aCommand) {
    return CResources.getAction(aCommand, actionContainer);
  }

  public boolean getEnabled(String aAction) {
    return actionContainer.getEnabled(aAction);
  }

  public void addActionStateListener(String aActionName, ActionStateListener aListener) {
    actionContainer.addActionStateListener(aActionName, aListener);
  }

  public void removeActionStateListener(String aActionName, ActionStateListener aListener) {
    actionContainer.removeActionStateListener(aActionName, aListener);
  }

  public void setEnabled(String aAction, boolean aState) {
    actionContainer.setEnabled(aAction, aState);
  }


  /**
   * Builds one top-level JMenu per name from getMenus, in the same order, and records each item in
   * menusList.
   */
  public JMenu[] createMenu() {
    String menuNames[] = getMenus();
    JMenu menus[] = new JMenu[menuNames.length];
    for (int i = 0; i < menuNames.length; i++) {
      String resource = menuNames[i];
      JMenu menu = createMenuImp(resource, this, menusList);
      menus[i] = menu;
    }
    return menus;
  }

  public static JMenu createMenuResource(String aResource, ActionContainer aActions) {
    return createMenuImp(aResource, aActions, null);
  }

  /**
   * Each nested level extends the dotted prefix, so an item "next" under submenu "find" of "edit"
   * is keyed "edit.find.next".
   */
  protected static JMenu createMenuImp(String resource, ActionContainer aActions, Hashtable aMenusList) {
    JMenu menu = new JMenu(CResources.getResourceString(resource));
    menu.setMnemonic(CResources.getResourceChar(resource + "-Key"));
    String[] items = CResources.getResourceArray(resource + "-Items");
    // With no "-Items" definition, the result is an empty menu that still has its caption and
    // mnemonic.
    if (items == null) {
      CMessage.getMessage().debug("No menu items definition for resource " + resource);
      return menu;
    }
    for (int j = 0; j < items.length; j++) {
      String item = items[j];
      String menuItemType = CResources.getResourceString(resource + "." + item + "-Type");
      if (menuItemType.equals("Menu")) {
        menu.add(createMenuImp(resource + "." + item, aActions, aMenusList));
      } else if (menuItemType.equals("Checked")) {
        JMenuItem menuItem = CResources.getResourceCheckMenuItem(resource + "." + item, aActions);
        menu.add(menuItem);
        if (aMenusList != null) {
          aMenusList.put(resource + "." + item, menuItem);
        }
      } else if (menuItemType.startsWith("Radio")) {
        // The group key is the type text from its first dot onward, with the dot included. For
        // example, "Radio.size" gives ".size".
        String groupName = menuItemType.substring(menuItemType.indexOf('.'));
        ButtonGroup buttonGroup = (ButtonGroup) groups.get(groupName);
        if (buttonGroup == null) {
          buttonGroup = new ButtonGroup();
        }
        groups.put(groupName, buttonGroup);
        JMenuItem menuItem = CResources.getResourceRadioMenuItem(resource + "." + item, aActions);
        buttonGroup.add((JRadioButtonMenuItem) menuItem);
        menu.add(menuItem);
        if (aMenusList != null) {
          aMenusList.put(resource + "." + item, menuItem);
        }
      } else if (item.equals("-")) {
        menu.addSeparator();
      } else {
        JMenuItem menuItem = CResources.getResourceMenuItem(resource + "." + item, aActions);
        menu.add(menuItem);
        if (aMenusList != null) {
          aMenusList.put(resource + "." + item, menuItem);
        }
      }
    }
    return menu;
  }

  public static JToolBar createToolBar(String aResource, ActionContainer aActions) {
    JToolBar toolBar = new JToolBar();
    setupToolBar(aResource, toolBar, aActions);
    return toolBar;
  }

  /**
   * Submenus are not nested here. Their items are appended inline to the same toolbar, and the
   * shared dotted prefixes keep their resource keys distinct.
   */
  private static void setupToolBar(String aResource, JToolBar aToolBar, ActionContainer aActions) {
    String[] items = CResources.getResourceArray(aResource + "-Items");
    if (items == null) {
      CMessage.getMessage().debug("No menu items definition for resource " + aResource);
      return;
    }
    for (int j = 0; j < items.length; j++) {
      String item = items[j];
      String menuItemType = CResources.getResourceString(aResource + "." + item + "-Type");
      if (menuItemType.equals("Menu")) {
        setupToolBar(aResource + "." + item, aToolBar, aActions);
      } else if (menuItemType.equals("Checked") || menuItemType.startsWith("Radio.")) {
        // No buttons
      } else if (item.equals("-")) {
        aToolBar.addSeparator();
      } else if (CResources.getResource(aResource + "." + item + "-Icon") != null) {
        // Only plain items that have an "-Icon" resource get a button; plain items without an icon
        // are skipped without a message.
        aToolBar.add(CResources.createButton(aResource + "." + item, aActions));
      }
    }
  }

}
