package Lisa.Interface.Component.BNF;

import java.awt.Graphics;

/**
 * A nonterminal on the right-hand side of a production: a box in nonTermColor, linked to the
 * element before it (or, as first element, to the left-hand side or the alternative above).
 * Clicking it jumps to its definition.
 */
public class CNonTermRHS extends CGraphicsElement {
  boolean firstInAlternative;
  boolean firstAlternative;

  public CNonTermRHS(CGlobals theGlobals, int newId, String newName,
                     boolean newFirstInAlternative, boolean newFirstAlternative) {
    super(theGlobals, newId, newName);
    firstInAlternative = newFirstInAlternative;
    firstAlternative = newFirstAlternative;
  }

  public void draw(Graphics g) {
    g.setFont(globals.nonTermRHSFont);
    drawLink(this, g, firstInAlternative, firstAlternative);
    int x = getX0() - globals.posX;
    int y = getY0() - globals.posY;
    g.setColor(java.awt.Color.black);
    drawName(this, g);
    g.setColor(globals.nonTermColor);
    g.drawRect(x, y, getSizeX(), getSizeY());
  }

  public void drawSmall(Graphics g, double factorX, double factorY) {
    g.setColor(globals.nonTermColor);
    g.drawRect((int) (getX0() * factorX), (int) (getY0() * factorY),
               globals.max(2, (int) (getSizeX() * factorX)), globals.max(1, (int) (getSizeY() * factorY)));
  }

  /**
   * Draws the line that leads into e from the left in linksColor: from the element before it, from
   * the left-hand side for the first element of the first alternative, and for the first element of
   * a later alternative a branch down from the row above.
   */
  static void drawLink(CGraphicsElement e, Graphics g, boolean first, boolean firstAlternative) {
    CGlobals gl = e.globals;
    int x = e.getX0() - gl.posX;
    int y = e.getY0() - gl.posY + e.getSizeY() / 2;
    g.setColor(gl.linksColor);
    if (first && !firstAlternative) {
      int branch = x - gl.horizontalSpacing / 2;
      g.drawLine(branch, y, x, y);
      g.drawLine(branch, y, branch, y - e.getSizeY() - gl.verticalSpacing);
    } else
      g.drawLine(x - gl.horizontalSpacing, y, x, y);
  }

  /** Writes the name of e centred in its box, the box widened to fit it. */
  static void drawName(CGraphicsElement e, Graphics g) {
    CGlobals gl = e.globals;
    int nameWidth = g.getFontMetrics().stringWidth(e.getName());
    e.setSizeX(gl.max(nameWidth + 6, e.getSizeX()));
    g.drawString(e.getName(), e.getX0() - gl.posX + (e.getSizeX() - nameWidth) / 2,
                 e.getY0() - gl.posY + (e.getSizeY() + gl.fontSize) / 2 - 1);
  }
}
