/*
 * Runs the template preprocessor on the file named by the first argument and prints each filtered
 * stream to standard output; if that file can't be opened, only an error line is printed.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

import java.util.Enumeration;
import java.util.Hashtable;

 public class TemplateTest
{

public static void main(String[] args) throws Exception
{
  Lisa.Interface.CMessage.setMessage(new Lisa.Interface.CAnsiTerminalMessage(System.out, System.out, System.err));
  CTemplatePreProcessor processor = new CTemplatePreProcessor(new TemplateTestInputManager());
  Hashtable inputStreams = processor.filter(args[0]);
  if (inputStreams == null) {
    System.err.println("Cannot open file: " + args[0]);
    return;
  }
  int c;
  // Hashtable order is unspecified, so imported files may print before the main one.
  for (Enumeration e = inputStreams.elements(); e.hasMoreElements(); ) {
    CLisaScannerStream stream = (CLisaScannerStream) e.nextElement();
    while ((c=stream.read()) != -1)
      System.out.print((char) c);
    System.out.println();
    System.out.flush();
  }
} //end main
} //end class TemplateTest
