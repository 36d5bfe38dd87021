/*
 * Opens file streams from one configured path, printing the stack trace and returning null when a
 * file cannot be opened.
 */
package Lisa.Interface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Creates output streams.
 */
public class COutputStreamFactory implements OutputStreamFactory {
  private String name;
  public COutputStreamFactory(String pName) {
    name=pName;
  }

  public OutputStream createSpecificStream(String pName) {
    try {
      File f=new File(name);
      // The new file sits beside the configured path; when that path has no parent directory, File
      // resolves pName on its own.
      return (new FileOutputStream(new File(f.getParentFile(),pName)));
    } catch(FileNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }
  public OutputStream createDefaultStream() {
    try {
      return(new FileOutputStream(name));
    } catch(FileNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }
}
