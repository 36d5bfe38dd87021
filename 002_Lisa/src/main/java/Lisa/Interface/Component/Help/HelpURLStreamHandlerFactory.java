/*
 * Returns a HelpURLStreamHandler for the protocol "help" in any letter case, and null for any
 * other protocol, so Java uses its default handlers.
 */
package Lisa.Interface.Component.Help;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class HelpURLStreamHandlerFactory implements URLStreamHandlerFactory {

    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (protocol.equalsIgnoreCase("help"))
            return new HelpURLStreamHandler();
        return null;
    }
}
