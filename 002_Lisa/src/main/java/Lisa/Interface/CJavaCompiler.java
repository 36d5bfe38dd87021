/*
 * Runs the configured Java compiler command on one file and turns its output into messages.
 * compile builds the argument list and starts the process with its output streams merged. It feeds
 * that output through processStream into a CJavaMessageStream, which reports each line either as a
 * plain error or, when the line carries a file-position marker, as a positioned error. The result
 * is then reported from the exit status.
 */
package Lisa.Interface;

import Lisa.Language.CCompilerProperties;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class CJavaCompiler
{

  private static CCompilerProperties properties = new CCompilerProperties();

  public CJavaCompiler(String aFileName)
  {
  }

  /**
   * Copies the stream byte by byte until end of input. It then closes the message stream before
   * the input, and closes the input even if the first close fails.
   */
  public static void processStream(InputStream i) throws IOException
  {
    OutputStream o = new CJavaMessageStream();
    int r;
    try
    {
      while ((r = i.read()) != -1)
        o.write(r);
    }
    finally
    {
      try
      {
        o.close();
      }
      finally
      {
        i.close();
      }
    }
  }

  public static Vector compile(String aFile)
  {
    try
    {
      CMessage.getMessage().print("Compiling program "+aFile);
      String command = 
        CResources.extendResources(properties.getJavacCommand())+" "+aFile;
      System.out.println(command);
      // The command is split before its variables are expanded, so a value with spaces stays one
      // argument.
      StringTokenizer st = new StringTokenizer(properties.getJavacCommand());
      String[] cmdarray = new String[st.countTokens()+1];
      for (int k = 0; st.hasMoreTokens(); k++)
        cmdarray[k] = CResources.extendResources(st.nextToken());
      cmdarray[cmdarray.length-1] = aFile;
      // stderr and stdout come through one stream, so neither can fill up and block javac.
      Process p = new ProcessBuilder(cmdarray).redirectErrorStream(true).start();
      // The output is read to its end before the exit status is polled.
      processStream(p.getInputStream());
      boolean comp = false;
      boolean ok = false;
      int ret;
      // poll until the process has terminated
      while (!ok)
      {
        try
        {
          ret = p.exitValue();
          ok = true;
          comp = ret == 0;
        }
        catch(Exception e)
        {
          Thread.yield();
        }
      }
      if (ok)
        if (comp)
          CMessage.getMessage().print("Successfull");
        else
          CMessage.getMessage().error("Compilation ended with error status!");
    }
    catch (Exception e)
    {
      CMessage.getMessage().error("Error executing java compiler:"+e);
      CMessage.getMessage().error("Compilation ended with error status!");
      // A failed launch returns null; otherwise an empty Vector is returned whatever the exit
      // status.
      return null;
    }
   return new Vector();
 }

 static class CJavaMessageStream extends CMessageOutputStream
 {
  
   public void processMessage(String aString)
   {
     int i = aString.indexOf("FileInfo::");
     // Lines without the marker are reported as plain errors.
     if (i == -1)
     {
       CMessage.getMessage().error(aString);       
     }
     else
     {
       // After the marker, the text is split into a file name ending at a single quote, two
       // skipped characters, a row ending at a comma, and a column without its last character.
       String fileName, p = aString.substring(i+1+11);
       int row, column, w;
       w = p.indexOf('\'');
       fileName = p.substring(0, w);
       p = p.substring(w+2, p.length());
       System.out.println(p);
       w = p.indexOf(',');
       row = Integer.valueOf(p.substring(0, w)).intValue();
       p = p.substring(w+1, p.length()-1);
       column = Integer.valueOf(p).intValue();
       System.out.println("FileName:"+fileName+" "+row+","+column);
       CMessage.getMessage().printError(aString, row, column, fileName);
     }
   }

   public void flush() throws IOException
   {
   
   }
 }
}
