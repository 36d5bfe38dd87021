/*
 * A single-line message that draws a progress bar beside its text; setProgress and setMessage
 * change what the next paint shows, and selecting it does nothing.
 */
package Lisa.Interface;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;

public class CProgressMessage implements Message {
  private int progress;
  private String message;
  public CProgressMessage(String aMessage) {
    message=aMessage;
  }
  public String getMessage() {
    return message;
  }
  public Color getMessageBackground() {
    return CComponentSetup.cTextBgColor;
  }
  public void setMessage(String aMessage) {
    message=aMessage;
  }
  public void setProgress(int aPercent) {
    progress=aPercent;
  }
  /**
   * Always one font line high, even if the text contains newlines.
   */
  public int getMessageHeight() {
    FontMetrics metrics=Toolkit.getDefaultToolkit().getFontMetrics(CComponentSetup.cDefaultFont);
    return metrics.getHeight();
  }
  public void paintMessage(Graphics g,boolean aSelected,int aPosition,int aHeight) {
  g.setFont(CComponentSetup.cDefaultFont);
    FontMetrics metrics=g.getFontMetrics();
    // The selection colour only affects the message text; the bar and label set their own colours
    // afterwards.
    if(aSelected)
      g.setColor(CComponentSetup.cSelectedTextColor);
    else
      g.setColor(CComponentSetup.cTextColor);
          // Text starts at x=210, just right of the 202-pixel bar outline.
          g.drawString(message,210,metrics.getHeight()-metrics.getDescent());
          g.setColor(new Color(200,200,20));
          // Bar width is progress*2 pixels, so 50 fills 100 pixels and 100 fills 200, inside the
          // outline.
          g.fillRect(1,0,progress*2,metrics.getHeight());
          g.setColor(Color.black);
          // The outline is drawn after the fill so the border stays visible.
          g.drawRect(0,0,202,metrics.getHeight());
          g.drawString(progress+"%",90,metrics.getHeight()-metrics.getDescent());

           }

  /**
   * Tells that this message has been selected, and that it
   * shall perform the required action.
   *
   * @memo
   */
  public void messageSelected() {
  }

    public JPopupMenu getPopupMenu() {
        return null;
    }

    public String getToolTipText() {
        return null;
    }
}
