package Lisa.Interface;

import Lisa.Interface.Component.CMessages;
import Lisa.Scanner.CToken;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * This class handles messages in Lisa. All messages are handled through
 * this class, and it then divides the information between the different
 * message displaying components.
 *
 * @alias CMessage
 * @home interface
 */
public abstract class CMessage implements IMessage {
  /**
   * If true, the last message written will automatically viewed (e.g.
   * scrolled).
   */
  public static boolean viewLast = true;
  /**
   * Bitmap for OK button
   * @aspect public
   */
  public static final int btOk=4;
  /**
   * Bitmap for cancel button
   * @aspect public
   */
  public static final int btCancel=8;
  /**
   * Bitmap for retry button
   * @aspect public
   */
  public static final int btRetry=16;

  /**
   * Implemented by subclasses. The GUI flag decides whether file-position messages include the row
   * and column in their text.
   */
  abstract public boolean isGUI();
  abstract public boolean visible();
  private Vector messages;
  /* The level of debugging (<0 is no debugging). */
  protected int debugLevel=0;
  /* A list of all message listening components. */
  protected Vector messageListeners=new Vector();
  /* The messager updater used to track all changes in messages. */
  protected CMessageUpdater messageUpdater;
  /**
   * A connection to lisa sender, in order to send messages and specifications
   * to lisa.
   * @alias lisaSender
   */
    private CLisaSender lisaSender;
  /**
   * Used to indicate a message box. Returned value means that this feature
   * is not supported.
   */
  public int dialog(String aMessage,int aType) {return 0;}
  /**
   * Created lazily by getMessage. setMessage replaces it wholesale, so later getMessage calls
   * return the replacement.
   */
  private static IMessage singleton=null;
  /**
   * Returns a reference to the current Message subsystem in use.
   */
  public static IMessage getMessage() {
    // The first call with no subsystem set creates a CGUIMessage(false) and keeps it for all later
    // calls.
    if(singleton==null)
      return singleton=new CGUIMessage(false);
    return singleton;
  }
  /**
   * Set the current Message subsystem in use.
   */
  public static void setMessage(IMessage pMessage) {singleton=pMessage;}

  /**
   * Protected constructor, used internally.
   *
   * @exclude
   * @memo
   */
  protected CMessage() {
    messages=new Vector();
    // The updater gets the same listener Vector, not a copy. Listeners added or removed later are
    // seen by the updater without registering again.
    messageUpdater=new CMessageUpdater(messageListeners);
  }
  /**
   * A manager class for message components. It makes sure that they
   * updates and repaints themselves only when needed.
   */
  public class CMessageUpdater extends CLisaThread {
    /**
     * The list of all listeneres to update.
     */
    private Vector listeners;


    /**
     * Has the list been changed?
     */
    private boolean changed=true;
    /**
     * Keeps a reference to the caller's Vector, so changes to that Vector are visible here.
     */
    public CMessageUpdater(Vector aListeners) {
      super("Lisa messanger updater");
      listeners=aListeners;
    }
    /**
     * Notifies the updater that there have occurred a change
     * (a repaint are needed).
     */
    public synchronized void
    fireChange() {
      changed=true;
      // The thread starts only once there is at least one listener. The isAlive check stops a
      // second start while it runs; run never returns, so after the first start this only sets the
      // flag. A change made before any listener exists leaves the flag set, so the first repaint
      // covers it.
      if(!isAlive()&&listeners.size()>0) start();
    }
    /**
     * Updates all the registred listeners (if any);
     * @memo
     */
    public void run() {
      // Polls every 100 ms, so many fireChange calls within one interval produce one repaint per
      // listener.
      while(true) {
        try {
          Thread.sleep(100);
        } catch(Exception e) {

        }
        if(changed) {
          changed=false;
          for(int i=0;i<listeners.size();i++) {
            // Every registered listener must be a CMessages, or this cast throws.
            CMessages messageComponent=(CMessages)listeners.elementAt(i);
            messageComponent.viewLast();
            messageComponent.repaint();
          }
        }
      }
    }

  }
  /**
   * Sets the detail level used for debugging. This means that all debug
   * messages with a messages.debug(message,level) call with a level smaller
   * than the supplied level will be printed.
   *
   * @memo
   */
  public void setDebugLevel(int aLevel) {
    // Only debug calls with debugLevel > |level| print. The default 0, or any negative value,
    // prints nothing.
    debugLevel=aLevel;
  }

  /**
   * Removes the supplied message from the message list.
   *
   * @memo
   */
  public synchronized void remove(Message aMessage) {
    messages.removeElement(aMessage);
    update();
  }
  /**
   * Notifies all the components that there has been a change, and that they
   * should repaint themself.
   *
   * @memo
   */
  public void update() {
  for(int i=0;i<messageListeners.size();i++) {
    ((CMessages)messageListeners.elementAt(i)).dirty();
  }
  messageUpdater.fireChange();
  }


  private void pause() {
  }
  /**
   * Prints a debug message, if the detail level are above the defined level.
   * (Set usind setDebugLevel(level)). The debug message is printed
   * regardless if the message component is a GUI object or not.
   *
   * @memo
   */
  public void debug(String aString,int aLevel) {
    // The comparison is strict. Level 5 needs debugLevel 6 or more.
    if(debugLevel>Math.abs(aLevel)) {
      String Pos="";
      String all="";
      StringWriter x=new StringWriter();
      PrintWriter pr=new PrintWriter(x);
      try {
        // The exception is thrown only to capture the current stack trace as text. It never leaves
        // this method.
        throw new Exception("Debug exception");
      } catch(Exception e) {
        e.printStackTrace(pr);
        pr.flush();
        Pos=x.getBuffer().toString();
        // The trace starts with the exception line, then this method's frame. Skipping two
        // newlines reaches the caller's frame. A negative level skips one more, so calls routed
        // through debug(String) report that method's caller rather than debug(String) itself.
        int NL=aLevel<0?-1:0;
        int i;
        for(i=0;i<Pos.length()&&NL<2;i++) {
          if(Pos.charAt(i)=='\n') NL++;
        }
        Pos=Pos.substring(i);
        NL=0;
        // Keeps just the one frame line, including its trailing newline.
        for(i=0;i<Pos.length()&&NL<1;i++) {
          if(Pos.charAt(i)=='\n') NL++;
        }
        Pos=Pos.substring(0,i);
        // The level is always printed as a positive number.
        if(aLevel<0) aLevel=-aLevel;
        print("Debug("+aLevel+")"+Pos+":"+aString);
      }
    }
  }
  /**
   * Writes a serious error message.
   *
   * @memo
   */
  public void fatalError(String aString,Throwable aException) {
    // With a null exception nothing is sent. Even with one, the text goes only to the sender and
    // is never added to the message list.
    if(aException!=null) send("Fatal error:"+aString,aException);
  }

  /**
   * This class should normally be called with a level argument.
   *
   * @exclude
   * @memo
   */
  public void debug(String aString) {
    // The negative level marks the extra wrapper frame to skip. It behaves as level 5 for the
    // threshold.
    debug(aString,-5);
  }
  /**
   * Adds a message to the messager.
   *
   * @memo
   */
  public synchronized void addMessage(Message aMessage) {
    messages.addElement(aMessage);
    send("General message",aMessage.getMessage());
    update();
  }
  /**
   * Adds a message to the messager.
   *
   * @memo
   */
  public synchronized Message print(String aString,CExtendedMessage aObject) {
    send("Message",aString);
    // When messages are switched off, the text is still sent and a message object is still
    // returned, but it is not stored or shown.
    if(!CLisaSetup.showMessages) return new CMessageInformation(aString,0,aObject);
    Message message;
    // Type code 0 is a normal message. 1 is a warning, 2 an error and 3 a possible error;
    // CMessageInformation picks its colours from these codes.
    addMessage(message=new CMessageInformation(aString,0,aObject));
    update();
    return message;
  }
  /**
   * Adds a message to the messager.
   *
   * @memo
   */
  public Message print(String aString) {
    return print(aString,null);
  }
  /**
   * Adds (and prints) a warning message
   *
   * @memo
   */
  public Message warning(String aString) {
    return warning(aString,null);
  }
  /**
   * Empties the stored list only. Listeners stay registered and are told to repaint.
   */
  public void clear() {
    messages.setSize(0);
    update();
  }
  /**
   * Adds (and prints) a warning message
   *
   * @memo
   */
  public synchronized Message warning(String aString,CExtendedMessage aObject) {
    send("Waring",aString);
    // Only warnings (and plain messages) can be suppressed by setup flags. Errors and possible
    // errors are always stored.
    if(!CLisaSetup.showWarnings) return new CMessageInformation(aString,1,aObject);
    Message message;
    addMessage(message=new CMessageInformation(aString,1,aObject));
    update();
    return message;
  }
  /**
   * Adds a possible error message to the messager.
   *
   * @memo
   */
  public Message possibleError(String aString) {
    return possibleError(aString,null);
  }
  /**
   * Adds a possible error message to the messager, with
   * position data retrived from the given token.
   *
   * @memo
   */
  public Message printPossibleError(String aErrorMessage,CToken aPosition) {
    // aPosition must not be null.
    return printPossibleError(aErrorMessage,aPosition.row(),aPosition.column(),aPosition.fileName());
  }
  /**
   * Adds an error message to the messager, with
   * position data retrived from the given token.
   *
   * @memo
   */
  public Message printError(String aErrorMessage,CToken aPosition) {
    return printError(aErrorMessage,aPosition.row(),aPosition.column(),aPosition.fileName());
  }
  /**
   * Adds a message to the messager, with
   * position data retrived from the given token.
   *
   * @memo
   */
  public Message printMessage(String aErrorMessage,CToken aPosition) {
    return print(aErrorMessage,aPosition.row(),aPosition.column(),aPosition.fileName());
  }
  /**
   * Adds (and prints) a possible error message. The row and column are
   * only part of the text if not in GUI mode.
   *
   * @memo
   */
  public Message printPossibleError(String aErrorMessage,int aRow,int aColumn,String aFileName,String hurl) {
    // Unlike printError, printWarning and print, this keeps the full path in the text, not just
    // the file name.
    CExtendedMessage Message=new CFilePositionMessage(aErrorMessage,aFileName,aRow,aColumn,hurl);
    if(!isGUI())
      return possibleError(aFileName+": ( "+aRow+", "+aColumn+"): Possible error: "+aErrorMessage+".",Message);
    else
      return possibleError(aFileName+": Possible error: "+aErrorMessage+".",Message);
  }
  /**
   * Adds (and prints) a possible error message.
   *
   * @memo
   */
  public synchronized Message possibleError(String aString,CExtendedMessage aObject) {
    send("Possible error",aString);
    Message message;
    addMessage(message=new CMessageInformation(aString,3,aObject));
    update();
    return message;
  }
  /**
   * Adds (and prints) an error message.
   *
   * @memo
   */
  public Message error(String aString) {
    return error(aString,null);
  }
  /**
   * Retrieves the list of all messages.
   *
   * @memo
   */
  public Vector getMessages() {
    // Returns the live list, not a copy. Changes made through it skip the update notification.
    return messages;
  }
  /**
   * Registers a new GUI component to the message updater. Once
   * registered this component has to listen to the global message updater,
   * which will notify the component of any changes in the messager.
   *
   * @memo
   */
  public void addMessageListener(CMessages aListener) {
    messageListeners.addElement(aListener);
  }
  /**
   * Removes the given GUI component from the listening list.
   *
   * @memo
   */
  public void removeMessageListener(CMessages aListener) {
    messageListeners.removeElement(aListener);
  }
  /**
   * Adds (and prints) a serious error message.
   *
   * @memo
   */
  public synchronized Message error(String aString,CExtendedMessage aObject) {
    send("Error",aString);
    Message message;
    addMessage(message=new CMessageInformation(aString,2,aObject));
    update();
    return message;
  }

  /**
   * Adds (and prints) an error message.
   *
   * @memo
   */
  public Message printError(String aErrorMessage,int aRow,int aColumn,String aFileName) {
    return printError(aErrorMessage,aRow,aColumn,aFileName,null);
  }
  public Message printWarning(String aErrorMessage,int aRow,int aColumn,String aFileName) {
    return printWarning(aErrorMessage,aRow,aColumn,aFileName,null);
  }
  public Message printPossibleError(String aErrorMessage,int aRow,int aColumn,String aFileName) {
    return printPossibleError(aErrorMessage,aRow,aColumn,aFileName,null);
  }
  /**
   * Adds (and prints) a message.
   *
   * @memo
   */
  public Message print(String aErrorMessage,int aRow,int aColumn,String aFileName) {
    return print(aErrorMessage,aRow,aColumn,aFileName,null);
  }


  /**
   * Adds (and prints) an error message. The row and column are
   * only part of the text if not in GUI mode.
   *
   * @memo
   */
  public Message printError(String aErrorMessage,int aRow,int aColumn,String aFileName,String url) {
    CExtendedMessage Message=new CFilePositionMessage(aErrorMessage,aFileName,aRow,aColumn,url);
    String file=null;
    if(aFileName!=null) {
      // Only the last path element is shown, e.g. "/src/a/b.lisa" becomes "b.lisa". The position
      // message still holds the full path. A null name appears as "null" in the text.
      file=(new File(aFileName)).getName();
    }
    // Non-GUI text example: "b.lisa: ( 3, 7): Error: msg.".
    if(!isGUI())
      return error(file+": ( "+aRow+", "+aColumn+"): Error: "+aErrorMessage+".",Message);
    else
      return error(file+": Error: "+aErrorMessage+".",Message);
  }
  /**
   * Adds (and prints) a warning message. The row and column are
   * only part of the text if not in GUI mode.
   *
   * @memo
   */
  public Message printWarning(String aErrorMessage,int aRow,int aColumn,String aFileName,String hurl) {
    CExtendedMessage Message=new CFilePositionMessage(aErrorMessage,aFileName,aRow,aColumn,hurl);
    String file=null;
    if(aFileName!=null) {
      file=(new File(aFileName)).getName();
    }
    if(!isGUI())
      return warning(file+": ( "+aRow+", "+aColumn+"): Warning: "+aErrorMessage+".",Message);
    else
      return warning(file+": Warning: "+aErrorMessage+".",Message);
  }
  /**
   * Adds (and prints) a normal message
   *
   * @memo
   */
  public Message print(String aMessage,int aRow,int aColumn,String aFileName,String hurl) {
    CExtendedMessage Message=new CFilePositionMessage(aMessage,aFileName,aRow,aColumn,hurl);
    String file=null;
    if(aFileName!=null) {
      file=(new File(aFileName)).getName();
    }
    if(!isGUI())
      return print(file+": ( "+aRow+", "+aColumn+"): "+aMessage+".",Message);
    else
      return print(file+": "+aMessage+".",Message);
  }



  /**
   * Sends the specification object to Lisa.
   *
   * @alias send
   * @memo
   */
  public void send(String aDescription,Object o) {
    // Does nothing when no sender is set. The description and the object go out as two separate
    // sends, in that order.
    if(lisaSender!=null) {
      lisaSender.send(aDescription);
      lisaSender.send(o);
    }
  }
  /**
   * Closes any connections to Lisa, and exits program.
   *
   * @alias exit
   * @memo
   */
  public void exit()  {
    // Only closes the sender connection. Nothing here ends the process.
    if(lisaSender!=null) {
      lisaSender.close();
    }
  }
}
