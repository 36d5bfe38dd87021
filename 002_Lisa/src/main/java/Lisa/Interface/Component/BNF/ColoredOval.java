/*
 * Paints a 12 by 12 icon: a 10-pixel oval in the given colour, set one pixel in from the corner,
 * then outlined in black.
 */
package Lisa.Interface.Component.BNF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Menu icon: an oval of one colour with a black outline.
 */
public class ColoredOval implements Icon {
  private Color color;

  public ColoredOval(Color theColor) {
    color = theColor;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(color);
    g.fillOval(x + 1, y + 1, 10, 10);
    // The outline is drawn after the fill so the fill cannot cover it.
    g.setColor(Color.black);
    g.drawOval(x + 1, y + 1, 10, 10);
  }

  public int getIconWidth() {
    return 12;
  }

  public int getIconHeight() {
    return 12;
  }
}
