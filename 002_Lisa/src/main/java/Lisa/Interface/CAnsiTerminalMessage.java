/*
 * Message sink for a text terminal. Each warning, possible error, error and plain print goes to
 * its own stream, wrapped in escape codes from terminalCodes, is flushed, and is then passed on to
 * CMessage's own handling. The entries are picked by role: index 3 for warnings, 0 for possible
 * errors, 2 for errors, 4 to close every line, and 5 to end a progress line.
 */
package Lisa.Interface;

import java.io.OutputStream;
import java.io.PrintWriter;

public class CAnsiTerminalMessage extends CMessage
{



    public static String terminalCodesVT100[] = new String[]
       {
          "\033[1m",
          "\033[0m",
          "\033[7m",
          "\033[5m",
          "\033[0m",
          "\r",
          "Lisa version 2.0.1"
       };


    public static String terminalCodesColor[] = new String[]
        {
          "\033[01;33m",
          "\033[0m",
          "\033[01;31m",
          "\033[01;32m",
          "\033[0m",
          "\r",
          "\033[01;32mLisa \033[0mversion \033[01;33m2.0\033[0m"
        };


       /**
        * The table the methods read; it starts as the colour one. Any table put here needs at
        * least six entries, since index 5 is read.
        */
       public static String[] terminalCodes =terminalCodesColor;

    private PrintWriter outputStream = null;
    private PrintWriter errorStream = null;
    private PrintWriter warningStream = null;

    public CAnsiTerminalMessage(OutputStream aStream, OutputStream aWarStream, OutputStream aErrStream)
    {
		outputStream = new PrintWriter(aStream);
		warningStream = new PrintWriter(aWarStream);
		errorStream = new PrintWriter(aErrStream);
    }


    synchronized public Message warning(String aString, CExtendedMessage aObject)
    {
      warningStream.println(terminalCodes[3] + aString + terminalCodes[4]);
      warningStream.flush();
      return(super.warning(aString,aObject));
    }


    synchronized public Message possibleError(String aString, CExtendedMessage aObject)
    {
      warningStream.println(terminalCodes[0] + aString + terminalCodes[4]);
      warningStream.flush();
      return(super.possibleError(aString,aObject));
    }


    synchronized public Message error(String aString, CExtendedMessage aObject)
    {
      errorStream.println(terminalCodes[2] + aString + terminalCodes[4]);
      errorStream.flush();
      return(super.error(aString,aObject));
    }


    synchronized public Message print(String aString, CExtendedMessage aObject)
    {
      outputStream.println(terminalCodes[4] + aString + terminalCodes[4]);
      outputStream.flush();
      return(super.print(aString,aObject));
    }

	/**
	 * Reports the message and the exception's text through error, prints the stack trace, and then
	 * runs the base handling.
	 */
	public void fatalError(String aString, Throwable aException)
	{
		error(aString+"\nReason: "+aException.toString());
		aException.printStackTrace();
		super.fatalError(aString,aException);
	}

	/**
	 * Draws a 20-column bar that ends in a carriage return, so the next call overwrites it; for
	 * example, 37 gives 7 '#' and 13 spaces. At 100 or more, the value is clamped and the line is
	 * blanked with 50 spaces.
	 */
	public void progress(String aName, int aPercent)
	{
		if (!CLisaSetup.showProgress)
			return;

		 if (aPercent>100) aPercent=100;
		 if (aPercent!=100)
		 {
			outputStream.print("Working:  "+aPercent+" %  [");
			for (int i=0;i<aPercent/5;i++)
			{
				outputStream.print("#");
			}
			for (int i=aPercent/5;i<20;i++)
				outputStream.print(" ");
			outputStream.print("]"+terminalCodes[5]);
			outputStream.flush();
		   }	 else
		{
				outputStream.print("                                                  "+terminalCodes[5]);
				outputStream.flush();

		   }
	}

    public boolean isGUI() {return (false);}

    public boolean visible() {return (false);}

}
