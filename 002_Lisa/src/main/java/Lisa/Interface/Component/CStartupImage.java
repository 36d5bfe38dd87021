/*
 * Splash window shown at startup: a black 320 by 200 window, centred on the screen, showing an
 * image with a message line. getStartupImage creates a small off-screen Frame as the window's
 * owner, and dispose releases that frame together with the window. setText replaces the message
 * while startup runs.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CResources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class CStartupImage extends Window {
  private static Frame tempFrame;

  public static CStartupImage getStartupImage() {
    try {
      tempFrame = new Frame("Console");
      // Negative coordinates keep the owner frame off screen. Any failure, such as having no
      // display, makes the method return null.
      tempFrame.setBounds(-40,-40,20,20);
      return new CStartupImage(tempFrame);
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * tempFrame is cleared before it is disposed, so a second dispose call skips it.
   */
  public void dispose() {
    if (tempFrame != null) {
      Frame f = tempFrame;
      tempFrame = null;
      f.dispose();
    }
    super.dispose();
  }

  public CStartupImage(Frame aFrame) {
    this(aFrame,imageOfLisa);
  }

  public CStartupImage(Frame aFrame, Image aImage) {
	super(aFrame);
    // Lowers the calling thread to minimum priority, and the change remains after the constructor
    // returns.
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    Dimension D = Toolkit.getDefaultToolkit().getScreenSize();
    image = new CImage(aImage);
    add(image);
    // The licence text is shown only for the default image, compared by reference.
    if (aImage==imageOfLisa) image.setMessage(CResources.getResourceString("LICENCE"));
    setLayout(null);
    // Centred on the screen; for example, on a 1024 by 768 screen the origin is (352, 284).
    setBounds (new Rectangle((D.width - 320)/2,(D.height - 200)/2,320,200));
    image.setBounds(0,0,320,200);
    setBackground(Color.black);
    setVisible(true);
  }

  public void setText(String aText) {
    image.setMessage(aText);
  }

  /**
   * Paints directly, without the default clearing of the background.
   */
  public void update(Graphics g) {
    paint(g);
  }

  CImage image = null;

  static Image imageOfLisa;

  static {
    String s = CResources.getResourceString("RESOURCES") + "images/lisa.gif";
    imageOfLisa = CResources.loadIcon("images/lisa.gif").getImage();
  }
}
