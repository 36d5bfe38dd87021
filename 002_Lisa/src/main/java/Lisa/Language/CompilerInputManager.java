package Lisa.Language;

import java.io.InputStream;

/**
 * This interface provides a capability to manage input streams for extern files.
 * The user of LISA has to provide an implementation of this interface this way
 * LISA acquires an access to files.
 */
public interface CompilerInputManager {
     /**
      * Implementations map aFileName to an open stream for LISA to read.
      */
     InputStream openFile(String aFileName);
}
