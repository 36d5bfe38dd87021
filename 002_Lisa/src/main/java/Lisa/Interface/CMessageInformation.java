package Lisa.Interface;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;

/**
 * Contains messages that can be shown on the different messaging frames.
 *
 * @alias CMessageInformation
 * @home interface
 */
public class CMessageInformation implements Message {
  /**
   * 0 means not yet measured. The height is computed once and then reused.
   */
  private int messageHeight;
  /**
   * The main message
   */
  public String message;
  /**
   * The type of message, as defined in Message
   */
  public int type;
  /**
   * The extended message data (if any)
   */
  public CExtendedMessage data;





  CMessageInformation(String aMessage,int aType,CExtendedMessage aData) {
    // Tabs become single spaces. aMessage must not be null.
    message=aMessage.replace('\t',' ');
    type=aType;
    data=aData;
  }
  /**
   * Returns the message if available
   *
   * @exclude
   * @memo
   */
  public String getMessage() {
    return message;
  }

  /**
   * Returns the background color of this message.
   */
  public Color getMessageBackground() {
    Color color;
    // Codes 2, 1 and 3 are error, warning and possible error. Any other code uses the plain
    // colour.
    if(type==2) color=CComponentSetup.cErrorTextBgColor;
        else            if(type==1) color=CComponentSetup.cWarningTextBgColor;
        else            if(type==3) color=CComponentSetup.cPossibleErrorTextBgColor;
        else          color=CComponentSetup.cTextBgColor;
      return color;

  }
  /**
   * Returns the height of this message.
   */
  public int getMessageHeight() {
    if(messageHeight!=0) return messageHeight;
    FontMetrics metrics=Toolkit.getDefaultToolkit().getFontMetrics(CComponentSetup.cDefaultFont);
    int MessageLines=1;
    for(int i=0;i<message.length();i++) if(message.charAt(i)=='\n') MessageLines++;
    // One line per newline plus one, e.g. "a\nb" with a 15 px font height gives 30.
    messageHeight=metrics.getHeight()*(MessageLines);
    return messageHeight;
  }
  /**
   * Paints the message on the given graphics object.
   */
  public void paintMessage(Graphics g,boolean aSelected,int aPosition,int aHeight) {
  g.setFont(CComponentSetup.cDefaultFont);
    FontMetrics metrics=g.getFontMetrics();
    if(type==2) {
      g.setColor(CComponentSetup.cErrorTextColor);
    } else if(type==1) {
      g.setColor(CComponentSetup.cWarningTextColor);
    } else if(type==3) {
      g.setColor(CComponentSetup.cPossibleErrorTextColor);
    } else
      g.setColor(CComponentSetup.cTextColor);
    // The selection colour overrides the type colour.
    if(aSelected)
      g.setColor(CComponentSetup.cSelectedTextColor);
    int yPos=0;
    StringBuffer buf=new StringBuffer(100);
    int Height=metrics.getHeight();
    int Descent=metrics.getDescent();
    for(int i=0;i<message.length();i++) {
      if(message.charAt(i)=='\n') {
        // aPosition is this message's offset in the view. Drawing stops once a line's top reaches
        // aHeight, and lines ending above 0 are skipped.
        if(yPos+aPosition>=aHeight) return;

        if(yPos+Height+aPosition>=0)
          g.drawString(buf.toString(),0,yPos+Height-Descent);
        yPos+=Height;
        buf.setLength(0);
      } else
        buf.append(message.charAt(i));
    }
          // The text after the last newline is always drawn, without the visibility checks.
          g.drawString(buf.toString(),0,yPos+metrics.getHeight()-metrics.getDescent());
  }

  /**
   * Tells that this message has been selected, and that it
   * shall perform the required action.
   *
   * @memo
   */
  public void messageSelected() {
    // Without extended data, selecting the message does nothing. The type is passed so the action
    // can depend on it.
    if(data!=null)
      data.action(type);
  }

    public JPopupMenu getPopupMenu() {
        return null;
    }

    public String getToolTipText() {
        return null;
    }
}
