package Lisa.Interface.Component.BNF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Menu icon: a short thick line of one colour, as the links between elements are drawn.
 */
public class ColoredLink implements Icon {
  private Color color;

  public ColoredLink(Color theColor) {
    color = theColor;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(color);
    g.fillRect(x, y + 5, 12, 3);
  }

  public int getIconWidth() {
    return 12;
  }

  public int getIconHeight() {
    return 12;
  }
}
