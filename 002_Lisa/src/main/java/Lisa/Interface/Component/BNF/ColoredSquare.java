/*
 * Paints a 12 by 12 icon: a 10-pixel square in the given colour, set one pixel in from the corner,
 * then outlined in black.
 */
package Lisa.Interface.Component.BNF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Menu icon: a square of one colour with a black outline.
 */
public class ColoredSquare implements Icon {
  private Color color;

  public ColoredSquare(Color theColor) {
    color = theColor;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(color);
    g.fillRect(x + 1, y + 1, 10, 10);
    // The outline is drawn after the fill so the fill cannot cover it.
    g.setColor(Color.black);
    g.drawRect(x + 1, y + 1, 10, 10);
  }

  public int getIconWidth() {
    return 12;
  }

  public int getIconHeight() {
    return 12;
  }
}
