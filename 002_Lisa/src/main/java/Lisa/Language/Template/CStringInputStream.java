/*
 * Serves a string's characters one by one as an InputStream.
 */
package Lisa.Language.Template;

import java.io.IOException;
import java.io.InputStream;

class CStringInputStream extends InputStream {

    String string = null;
    int i;

    public CStringInputStream(String aString) {
	string = new String(aString);
	i = 0;
    }

    /**
     * Returns the character under the cursor and moves on, or -1 past the end.
     */
    public int read() throws IOException {
	int j = i;

	if(i<string.length()) {
	    i++;
	    return string.charAt(j);
	} else {
	    return -1;
	}
    }
}
