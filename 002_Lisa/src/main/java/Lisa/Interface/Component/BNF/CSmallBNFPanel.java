package Lisa.Interface.Component.BNF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Overview of the whole BNF diagram, scaled to fit the panel, with the part shown in the main
 * panel framed in red. A click centres the main panel on the clicked point.
 */
public class CSmallBNFPanel extends JPanel {
  CMainPanel mainPanel;
  CGlobals globals;
  CGraphicsListOfProductions list;

  public CSmallBNFPanel(CMainPanel theMainPanel, CGlobals theGlobals, CGraphicsListOfProductions theList) {
    mainPanel = theMainPanel;
    globals = theGlobals;
    list = theList;
    setBackground(Color.white);
    setPreferredSize(new Dimension(globals.smallBNFX, globals.smallBNFY));
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        moveTo(e.getX(), e.getY());
      }
    });
  }

  /** Scale of the overview, as drawSmallBNF computes it. */
  private double factor(int small, int bnf, int visible) {
    return Math.min(1, (double) small / globals.max(bnf, visible));
  }

  /** Centres the main panel on the diagram point under the overview point x, y. */
  void moveTo(int x, int y) {
    double fx = factor(globals.smallBNFX, globals.bnfX, globals.visibleX);
    double fy = factor(globals.smallBNFY, globals.bnfY, globals.visibleY);
    globals.posX = globals.max(0, globals.min((int) (x / fx) - globals.visibleX / 2, globals.bnfX - globals.visibleX));
    globals.posY = globals.max(0, globals.min((int) (y / fy) - globals.visibleY / 2, globals.bnfY - globals.visibleY));
    globals.addHistory(globals.posX, globals.posY);
    globals.highWaterHistory = globals.currentPosHistory;
    mainPanel.navigationPanel.updateHistoryButtons();
    mainPanel.navigationPanel.repaintAll();
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    globals.smallBNFX = getWidth();
    globals.smallBNFY = getHeight();
    list.drawSmallBNF(g);
    double fx = factor(globals.smallBNFX, globals.bnfX, globals.visibleX);
    double fy = factor(globals.smallBNFY, globals.bnfY, globals.visibleY);
    g.setColor(Color.red);
    g.drawRect((int) (globals.posX * fx), (int) (globals.posY * fy),
               (int) (globals.visibleX * fx), (int) (globals.visibleY * fy));
  }
}
