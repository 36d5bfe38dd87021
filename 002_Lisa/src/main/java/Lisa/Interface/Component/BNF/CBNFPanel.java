/*
 * Shows the grammar productions drawn by the list on a gray Swing panel, keeping the drawing in an
 * off-screen image that is reused between paints. A mouse press is moved into diagram coordinates
 * by adding the scroll offset from globals and passed to list.elementNonTerm. A nonzero result
 * makes the list recompute positions and the navigation panel repaint everything, and a result of
 * 2 also refreshes the history buttons. The cached image is built only when it is null, so
 * changed() must be called before a repaint for new content to show.
 */
package Lisa.Interface.Component.BNF;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public class CBNFPanel extends JPanel implements MouseListener {	
  CNavigationPanel navigationPanel;
  CGlobals globals;  
  CGraphicsListOfProductions list;
  
  /**
   * Cached rendering of the visible area; null means the next update rebuilds it.
   */
  Image offImage=null;
  Graphics offGraphics;
  
  public CBNFPanel(CNavigationPanel theNavigationPanel, CGlobals theGlobals, CGraphicsListOfProductions theList) {
    navigationPanel = theNavigationPanel;
    globals = theGlobals;
    list = theList;
    
    setBackground(java.awt.Color.gray);
    
    addMouseListener(this);
  }
  
  public void mousePressed(MouseEvent e) {
    // Panel coordinates become diagram coordinates, e.g. a press at 10,20 with posX 100 and posY 0
    // is tested at 110,20.
    int x = e.getX()+globals.posX;
    int y = e.getY()+globals.posY;
   
    int found = list.elementNonTerm(x,y);
    // Zero means the press hit nothing, so no layout or repaint happens.
    if (found!=0) {
      if (found==2) {
        navigationPanel.updateHistoryButtons();
      }
      list.calculatePositions();
      navigationPanel.repaintAll();
    }
  }

  public void mouseReleased(MouseEvent e) {
    
  }
  
  public void mouseClicked(MouseEvent e) {
    
  }
  
  public void mouseEntered(MouseEvent e) {
    
  }
  
  public void mouseExited(MouseEvent e) {
    
  }
  
  public void update(Graphics g) {
    if (offImage==null) {
      // The image takes the visible size at the time it is built and keeps it until changed()
      // clears it.
      offImage = createImage(globals.visibleX,globals.visibleY);
      offGraphics = offImage.getGraphics();
      offGraphics.setColor(java.awt.Color.white);
      offGraphics.fillRect(0,0,globals.visibleX-1,globals.visibleY-1);
      
      list.drawVisibleProductions(offGraphics);
    }
    
    g.drawImage(offImage,0,0,java.awt.Color.white,null);
  }

  public void changed() {
    offImage = null;
  }
  
  /**
   * Delegating to update lets every paint reuse the cached image instead of redrawing the
   * productions.
   */
  public void paint(Graphics g) {
    update(g);
  }

}
