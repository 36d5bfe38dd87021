/*
 * Shows messages in Swing, either in its own messages frame or in a CMessages component added to a
 * caller's container. The component is bound to the shared list from getMessages, and clear
 * empties both the component and the base list. Fatal errors appear in a dialog, and their stack
 * traces are written into the message list. Progress is shown as a single progress message kept at
 * the end of the list.
 */
package Lisa.Interface;

import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Component.CMessages;

import java.awt.Container;
import java.awt.Dimension;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

public class CGUIMessage extends CMessage
{
  private long cSleepTime = 20;
  private CFrame MWindow = null;
  private CMessages messageComponent = null;
  private CProgressMessage progressMessage;

  public CGUIMessage(boolean init)
  {
    // When init is false, no window is built and visible reports false.
    if (init)
      initGui();
  }

  public CGUIMessage(Container aParent)
  {
    messageComponent = new CMessages(getMessages());
    aParent.add(messageComponent);
    // Unlike the frame variant, this constructor creates an updater over the listener list.
    messageUpdater = new CMessageUpdater(messageListeners);
    clear();
  }

  private void initGui()
  {
    try
    {
      MWindow = new CFrame("Messages", "dialog.messages", false);
      MWindow.setSize(new Dimension(500,200));
      messageComponent = new CMessages(getMessages());
      MWindow.getContentPane().add(messageComponent);
      MWindow.addCloseListener(messageComponent);
      MWindow.setVisible(true);
      MWindow.repaint();
      update();
    }
    catch (Throwable exception)
    { 
      // Any failure while building the window is reported on standard error, and construction
      // still completes.
      System.err.println("Warning: Could not use graphics interface. Using console. Reason:"+ exception.toString());
    }
  }

  public boolean visible()
  {
    if (MWindow != null)
      return MWindow.isShowing();
    return false;
  }

  public void clear()
  {
    if (messageComponent != null)
      messageComponent.clear();
    super.clear();
  }

  public void fatalError(String aString, Throwable aException)
  {
    if (aException == null)
    {
      JOptionPane.showMessageDialog(CLisa.application, aString, "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    aException.printStackTrace();
    if (aException instanceof InvocationTargetException)
    {
      CMessage.getMessage().error("Invocation target exception");
      // From here on, the wrapped cause is reported instead of the wrapper.
      aException = ((InvocationTargetException)aException).getTargetException();
    }
    PrintWriter ff;
    aException.printStackTrace(ff = new PrintWriter(new OutputStreamWriter(new CMessageOutputStream('\b'))));
    ff.flush();
    JOptionPane.showMessageDialog(CLisa.application, aString+"\nReason: "+ aException.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    aException.printStackTrace();
    super.fatalError(aString, aException);
  }

  public void progress(String aName, int aPercent)
  {
    // Progress is dropped entirely when the setup disables it, and values above 100 are clamped so
    // that 100 always ends the entry.
    if (!CLisaSetup.showProgress) return;
    if (aPercent > 100) aPercent = 100;
    if (progressMessage == null)
    {
      progressMessage = new CProgressMessage(aName);
      addMessage(progressMessage);
    }
    else
    {
      progressMessage.setMessage(aName);
    }
    progressMessage.setProgress(aPercent);
    remove(progressMessage); // re-add to move it to the end of the list
    addMessage(progressMessage); 
    // Reaching 100 removes the entry and forgets it, so the next call starts a fresh progress
    // message.
    if (aPercent == 100)
    {
      remove(progressMessage);
      progressMessage = null;
    }
    update();
  }

  public boolean isGUI()
  {
    return true;
  }

}
