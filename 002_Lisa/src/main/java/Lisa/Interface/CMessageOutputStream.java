/*
 * Collects written bytes into a buffer and hands each completed piece, cut at the delimiter, to
 * processMessage; flush and close also hand over leftover text, so a last line without a delimiter
 * still gets reported.
 */
package Lisa.Interface;

import java.io.IOException;
import java.io.OutputStream;

public class CMessageOutputStream extends OutputStream {
  private StringBuffer buffer;
  private String owner="";
  private char delimiter='\n';
  public CMessageOutputStream() {
    buffer=new StringBuffer(100);
  }
  public CMessageOutputStream(char aDelimiter) {
    buffer=new StringBuffer(100);
    delimiter=aDelimiter;
  }
  public CMessageOutputStream(String aOwner) {
    this();
    owner=aOwner;
  }

  /**
   * Hook called once per completed piece; by default each piece is reported through error() on the
   * current message subsystem.
   */
  public void processMessage(String aString) {
    CMessage.getMessage().error(aString);
  }

  public void close() throws IOException {
    if(buffer.length()>0) {
      processMessage(buffer.toString());
      buffer.setLength(0);
    }
    super.close();
  }
  public void flush() throws IOException {
    if(buffer.length()>0) {
      processMessage(buffer.toString());
      buffer.setLength(0);
    }
    super.flush();
  }
  /**
   * Each byte becomes one char, and the delimiter itself is never stored in the buffer.
   */
  public void write(int b) throws IOException {
    if(b!=delimiter) buffer.append((char)b);
    else {
      processMessage(buffer.toString());
      buffer.setLength(0);
    }
  }


}
