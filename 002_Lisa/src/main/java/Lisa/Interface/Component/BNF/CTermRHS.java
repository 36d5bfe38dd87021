/*
 * Models one terminal symbol of a production in the BNF diagram and paints it twice: full size in
 * the main view, and as a small oval in the overview. The two flags set how its link to the
 * previous element is drawn.
 */
package Lisa.Interface.Component.BNF;

import java.awt.Graphics;

/**
 * A terminal on the right-hand side of a production: a rounded box in termColor, linked to the
 * element before it like CNonTermRHS.
 */
public class CTermRHS extends CGraphicsElement {
  boolean firstInAlternative;
  boolean firstAlternative;

  public CTermRHS(CGlobals theGlobals, int newId, String newName,
                  boolean newFirstInAlternative, boolean newFirstAlternative) {
    super(theGlobals, newId, newName);
    firstInAlternative = newFirstInAlternative;
    firstAlternative = newFirstAlternative;
  }

  /**
   * Paint order is link first, then the black name, then the outline. The box is shifted by the
   * scroll offset posX, posY, and its arc size equals its height, so both ends come out as
   * semicircles.
   */
  public void draw(Graphics g) {
    g.setFont(globals.termFont);
    CNonTermRHS.drawLink(this, g, firstInAlternative, firstAlternative);
    g.setColor(java.awt.Color.black);
    CNonTermRHS.drawName(this, g);
    g.setColor(globals.termColor);
    g.drawRoundRect(getX0() - globals.posX, getY0() - globals.posY, getSizeX(), getSizeY(),
                    getSizeY(), getSizeY());
  }

  /**
   * The lower bounds of 2 by 1 pixels keep a terminal visible even when scaling would shrink it to
   * nothing.
   */
  public void drawSmall(Graphics g, double factorX, double factorY) {
    g.setColor(globals.termColor);
    g.drawOval((int) (getX0() * factorX), (int) (getY0() * factorY),
               globals.max(2, (int) (getSizeX() * factorX)), globals.max(1, (int) (getSizeY() * factorY)));
  }
}
