package Lisa.Interface;

import Lisa.Interface.Component.CMessages;
import Lisa.Scanner.CToken;

import java.util.Vector;

/**
 * Interface that define behaviour of a message area for screen messages of Standard Error.
 * 
 */
public interface IMessage {

/** Constant for normal message level */
public final static int cMessage = 0;
/** Constant for a warning level */
public final static int cWarning = 1;
/** Constant for an error level */
public final static int cError = 2;
/** Constant for a possible error level */
public final static int cPossibleError = 3;
/** Constant for a trace level */
public final static int cTrace = 4;

/** True if a gui is available and message can be printed. */
public boolean isGUI();

/** True if gui is visible */
public boolean visible();

/** Set debugging Level, and reset Listener is necessary.
 * @param aDebugLevel aDebugLevel is the level of debugging.
 */
public void setDebugLevel(int aDebugLevel);

/** Remove a message from the current list of message of the area
 * @param aMessage aMessage is the messages to be removed.
 */
public void remove(Message aMessage);

/**
 * Ask component to update its informations
 */
public void update();

/** Send to Standard Error a streams on Debugging message
 * @param aMessage aMessage is the message to send.
 * @param aLevel aLevel is the level of debugging.
 */
public void debug(String aMessage, int aLevel);

/** Send to Standard Error a streams of fatal messages, and call again the method (in case it is not
 *  thrown to screen with respect to other method).
 * @param aMessage aMessage is the fatals message to send.
 * @param aException aException is the exception starting the fatal error.
*/
public void  fatalError(String aMessage, Throwable aException);

/** Send to Standard Error a streams of debugging messages
 * @param aMessage aMessage is the debugging message to send.
*/
public void debug(String aMessage);

/** Asks for a Yes/No dialog message.
 * @param aMessage aMessage is the confirmation message to print.
 * @param aType aType is the type of dialog (e.g. yes_no or yes_no_cancel).
 * @return value reflecting users choice (e.g. 0 yes, 1 no).
 */
public int dialog(String aMessage, int aType);

/**
 * Append a predefied Message to the current message area.
 * @param aMessage aMessage is the message to add.
 */
public void addMessage(Message aMessage);

/** Print out an ordinary message (aMessage of type cMessage)
 * @param aMessage aMessage is the message to be sent.
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public Message print(String aMessage, CExtendedMessage aFeedBack);

/** Print out an ordinary message (aMessage of type cMessage)
 * @param aMessage aMessage is the message to be sent.
 */
public Message print(String aMessage);

/** Print out a warning message (aMessage of type cWarning)
 * @param aMessage aMessage is the message to be sent.
 */
public Message warning(String aMessage);

/** Clear the current message area.
 */
public void clear();

/** Print out a warning message (aMessage of type cWarning)
 * @param aMessage aMessage is the message to be sent.
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public  Message warning(String aMessage, CExtendedMessage aFeedBack);

/**
 * Prints aMessage at the cPossibleError level, with no file position or feedback.
 */
public  Message possibleError(String aMessage);

/** Same as printError(), but it specifies a token which causes the possible error */
public  Message printPossibleError(String aMessage,CToken aToken);

/** Same as printError(), but it specifies a token which causes the error */
public  Message printError(String aMessage,CToken aToken);

/** Same as print(), but it specifies a token which causes the message */
public  Message printMessage(String aMessage,CToken aToken);

/** Print out a possible error (aMessage of type cPossibleError)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message.
 * @param aColumn aColumn is the column reference for possible error message.
 * @param aFileName aFileName is the file name for possible error message.
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public  Message printPossibleError(String aMessage, int aRow, int aColumn, String aFileName, String aFeedBack);

/**
 * Same as possibleError(String), with a feedback message attached to the entry.
 */
public  Message possibleError(String aMessage, CExtendedMessage aFeedBack);

/** Print out an error (aMessage of type cError)
 * @param aMessage aMessage is the message to be sent.
 */
public  Message error(String aMessage);

/**
 * Registers a CMessages component so it is told about messages sent to this area.
 */
public void addMessageListener(CMessages aListener);
/**
 * Undoes addMessageListener for the given component.
 */
public void removeMessageListener(CMessages aListener);

/** Print out an error message (aMessage of type cError)
 * @param aMessage aMessage is the message to be sent.
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public  Message error(String aMessage, CExtendedMessage aFeedBack);

/**
 * Reports the progress of a running task. The meaning and range of aAmount are left to the
 * implementation.
 */
public void progress(String aMessage, int aAmount);

/** Print out an error message (aMessage of type cError)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 */
public Message printError(String aMessage, int aRow, int aColumn, String aFileName);

/** Print out a warning message (aMessage of type cWarning)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 */
public Message printWarning(String aMessage, int aRow, int aColumn, String aFileName);

/** Print out a possible error message (aMessage of type cPossibleError)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 */
public Message printPossibleError(String aMessage, int aRow, int aColumn, String aFileName);

/** Print out an ordinary message (aMessage of type cMessage)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 */
public Message print(String aMessage, int aRow, int aColumn, String aFileName);

/** Print out an error message (aMessage of type cError)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public Message printError(String aMessage, int aRow, int aColumn, String aFileName, String aFeedBack);

/** Print out a warning message (aMessage of type cWarning)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public Message printWarning(String aMessage, int aRow, int aColumn, String aFileName, String aFeedBack);

/** Print out an ordinary message (aMessage of type cMessage)
 * @param aMessage aMessage is the message to be sent.
 * @param aRow aRow is the row reference for possible error message
 * @param aColumn aColumn is the column reference for possible error message
 * @param aFileName aFileName is the file reference for possible error message
 * @param aFeedBack aFeedBack is the return message from function (Feedback prefers).
 */
public Message print(String aMessage, int aRow, int aColumn, String aFileName, String aFeedBack);

/** Stop running thread and exit to system */
public void exit();

/** Send a generic message to the message area
 * @param aMessage the message sent
 * @param aContent the content associated to the message
 */
public void send(String aMessage,Object aContent);

/**
 * @return a vector contining the messages currently shown
 */
public Vector getMessages();
}
