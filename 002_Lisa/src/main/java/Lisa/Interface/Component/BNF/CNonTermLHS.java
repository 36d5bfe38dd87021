package Lisa.Interface.Component.BNF;

import java.awt.Color;
import java.awt.Graphics;

public class CNonTermLHS extends CGraphicsElement {

   /******************************************************************************
    * Implements graphics elements (class CGraphicsElement) for the Non-terminals
    * that appear as the left-hand side. It has one member:
    * private boolean expanded - Decides if the children of the nonterminal will
    *                            be shown or not.
    *******************************************************************************
    */

   private boolean expanded;

   //Constructors------------------------------------------------------------

    public CNonTermLHS(CGlobals theGlobals) {
        super(theGlobals);
        // Nonterminals created without arguments start expanded.
        expanded = true;
    }

    public CNonTermLHS(CGlobals theGlobals, int newId, String newName,
                           boolean newExpanded) {
        super(theGlobals, newId, newName);
        expanded = newExpanded;
    }

    public void setExpanded(boolean value) {
        expanded = value;
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
    * Draws the Non-terminals in the BNF panel at position (x0,y0) and with
    * size (sizeX, sizeY). Before drawing, the X-size of the rectangle is
    * determined based on the font and the length of the Non-terminal's name.
    */
    @Override
    public void draw(Graphics g) {
        // Only the box uses nonTermColor; the name is always black.
        g.setColor(Color.black);
        g.setFont(globals.nonTermLHSFont);
        int nameWidth = g.getFontMetrics().stringWidth(getName());
        // The box grows to fit the name plus 3 px each side and never shrinks. A 40 px name in a
        // 30 px box gives 46.
        setSizeX(globals.max(nameWidth + 6, getSizeX()));
        // This centers the name horizontally in screen coordinates. With x0=100, posX=20, sizeX=46
        // and nameWidth=40, nameX = 80 + 3 = 83.
        int nameX = getX0() - globals.posX + (int) (0.5 * (getSizeX() - nameWidth));
        // This places the baseline roughly at mid height. With sizeY=20 and fontSize=12, the
        // baseline is 16 - 1 = 15 px below the box top.
        int nameY = (getY0() - globals.posY + (int) (0.5 * (getSizeY() + globals.fontSize))) - 1;
        g.drawString(getName(), nameX, nameY);
        g.setColor(globals.nonTermColor);
        g.drawRect(getX0() - globals.posX, getY0() - globals.posY, getSizeX(), getSizeY());
    }//---draw(g)

    /**
    * Draws the Non-terminals in the Small BNF panel at position (x0,y0) and with
    * size (sizeX, sizeY).
    */
    @Override
    public void drawSmall(Graphics g, double factorX, double factorY) {
        // The overview shows the whole diagram, so positions are only scaled, never shifted by the
        // scroll position.
        int smallPosX = (int) (getX0() * factorX);
        int smallPosY = (int) (getY0() * factorY);
        // This keeps at least a 2x1 box so tiny elements stay visible. sizeX=40 at factor 0.04
        // gives 1, which is raised to 2.
        int smallSizeX = globals.max(2, (int) (getSizeX() * factorX));
        int smallSizeY = globals.max(1, (int) (getSizeY() * factorY));
        g.setColor(globals.nonTermColor);
        g.drawRect(smallPosX, smallPosY, smallSizeX, smallSizeY);
    }//---drawSmall(g)


}
