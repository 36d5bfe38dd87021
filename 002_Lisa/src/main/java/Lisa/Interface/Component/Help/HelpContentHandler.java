/*
 * Reads a connection's whole input stream into one String; HelpURLConnection.getContent uses it,
 * which lets CHTMLPane.updateTitle search the page text.
 */
package Lisa.Interface.Component.Help;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

public class HelpContentHandler extends ContentHandler {
    
    static final int BUFFER_SIZE = 128;
    public Object getContent(URLConnection uc) throws IOException {
        InputStream in = uc.getInputStream();
        // A null stream gives null content.
        if (in==null) {
            return null;
        }
        StringBuffer result = new StringBuffer(1024);
        byte[] buf = new byte[BUFFER_SIZE];
        try {
        while(true) {
            int bytesRead = in.read(buf);
            if (bytesRead == -1) {
                break;
            }
            // Each chunk of up to 128 bytes is turned into text with the platform default charset.
            result.append(new String(buf, 0, bytesRead));
        }
        } finally {
            in.close();
        }
        return result.toString();
    }
}
