/*
 * A scrollable panel that shows a message list and supplies a "Messages" menu with next, previous
 * and clear commands. The constructor wires two scrollbars to a CMessagesList, registers for
 * messages and with CLisa, and builds the menu. Children are placed by hand with no layout
 * manager, and every resize, layout or paint repositions them. close reverses the registrations
 * and sets menus to null, which flips canRegister and canUnRegister.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CMessage;
import Lisa.Interface.CloseListener;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CMessages extends JPanel implements AdjustmentListener, MenuContainer, CloseListener, Registration {
  /**
   * Thickness in pixels of the scrollbar strips along the right and bottom edges.
   */
  public static final int cBorder = 15;
  private JMenu[] menus;

  /**
   * initMenu runs before CLisa.register, so menus is already set; canRegister reads it. The
   * actions field is declared at the bottom but is initialised before this body runs.
   */
  public CMessages(Vector aMessages) {
    setLayout(null);
    horizontal = new JScrollBar(JScrollBar.HORIZONTAL);
    vertical = new JScrollBar(JScrollBar.VERTICAL);
    add(horizontal);
    add(vertical);
    // The list receives the scrollbars themselves, so it can read their positions when drawing.
    list = new CMessagesList(horizontal, vertical, aMessages);
    add(list);
    horizontal.addAdjustmentListener(this);
    vertical.addAdjustmentListener(this);
    messages = aMessages;
    initMenu();
    CMessage.getMessage().addMessageListener(this);
    CLisa.register(this);
  }

  public void dirty() {
    list.dirty();
  }


  public boolean canClose() {
    return true;
  }

  /**
   * Setting menus to null makes canUnRegister true and canRegister false from here on.
   */
  public void close() {
    menus = null;
    CMessage.getMessage().removeMessageListener(this);
    CLisa.unregister(this);
    actions.unregisterAllActions();
    try {
      // Assumes the panel is nested five levels inside its JFrame. If the chain is shorter, the
      // exception raised is caught and ignored, and no window is disposed.
      Component c = getParent().getParent().getParent().getParent().getParent();
      if (c instanceof JFrame) {
        ((JFrame) c).dispose();
      }
    } catch (Exception e) {
    }
  }

  public void setBounds(Rectangle aRectangle) {
    super.setBounds(aRectangle);
    updateScrollbars();
  }

  public void paint(Graphics aGraphics) {
    updateScrollbars();
    super.paint(aGraphics);
  }

  public void update(Graphics aGraphics) {
    paint(aGraphics);
  }

  /**
   * For a 300×200 panel: the list gets 285×185, the vertical bar sits at x=285 with size 15×185,
   * and the horizontal bar sits at y=185 with size 285×15. The horizontal range is reset to
   * 0..maxLineSize with a visible amount of 10, keeping the current value.
   */
  public void updateScrollbars() {
    Dimension aDimension = getSize();
    list.setBounds(new Rectangle(0, 0, aDimension.width - cBorder, aDimension.height - cBorder));
    vertical.setBounds(aDimension.width - cBorder, 0, cBorder, aDimension.height - cBorder);
    horizontal.setBounds(0, aDimension.height - cBorder, aDimension.width - cBorder, cBorder);
    horizontal.setValues(horizontal.getValue(), 10, 0, maxLineSize);
  }

  public void doLayout() {
    super.doLayout();
    updateScrollbars();
  }

  public void setSize(Dimension aDimension) {
    super.setSize(aDimension);
    updateScrollbars();
  }

  public void setSize(int aWidth, int aHeight) {
    super.setSize(aWidth, aHeight);
    updateScrollbars();
  }

  /**
   * Moving either scrollbar only triggers a repaint, during which the list redraws using the new
   * scrollbar values.
   */
  public void adjustmentValueChanged(AdjustmentEvent aEvent) {
    repaint();
  }

  public void viewLast() {
    list.viewLast();
  }

  public void nextMessage() {
    list.nextMessage();
  }

  public void previousMessage() {
    list.previousMessage();
  }

  public void clear() {
    list.clear();
  }


  public JMenu[] getMenu() {
    return menus;
  }

  public int getMenuActivation() {
    return 1;
  }

  public int getMenuPosition() {
    return 15;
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


  private void initMenu() {
    menus = new JMenu[1];
    registerActions();
    menus[0] = CMenu.createMenuResource("messagesMenu", actions);
  }


  /**
   * Binds the three command names to this panel's navigation methods, and initMenu builds the menu
   * against them.
   */
  private void registerActions() {
    actions.registerAction("messages.aNext", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        nextMessage();
      }
    }
    );
    actions.registerAction("messages.aPrevious", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        previousMessage();
      }
    }
    );
    actions.registerAction("messages.aClear", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        clear();
      }
    }
    );
  }

  public String toString() {
    return "Messages";
  }

  private CActionContainer actions = new CActionContainer();
  private JScrollBar horizontal;
  private JScrollBar vertical;
  private int SelectedLine = 0;
  private Vector messages;
  /**
   * Upper bound of the horizontal scroll range. It is set only here.
   */
  private int maxLineSize = 400;
  private CMessagesList list;
}
