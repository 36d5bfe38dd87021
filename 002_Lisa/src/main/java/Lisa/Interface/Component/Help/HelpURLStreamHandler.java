/*
 * Serves help: URLs from application resources. The host and path become a resource path, the file
 * extension decides the content type, and XML files are parsed and transformed into HTML, with the
 * query arguments passed to the transform. connect opens nothing, so getInputStream does all the
 * work each time it is called, and a missing resource gives a small "not found" HTML page.
 */
package Lisa.Interface.Component.Help;

import Lisa.Interface.CResources;
import Lisa.Interface.Component.Help.xml.CScanner;
import Lisa.Interface.Component.Help.xml.CTAG;
import Lisa.Interface.Component.Help.xml.CXML2HTML;
import Lisa.Interface.Component.Help.xml.CXMLParser;
import Lisa.Scanner.CScannerInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Hashtable;

public class HelpURLStreamHandler extends URLStreamHandler {
	
   protected URLConnection openConnection(URL u) throws IOException {
        return new HelpURLConnection(u);
    }
    
    class HelpURLConnection extends URLConnection{
    	private CXML2HTML xml2html = new CXML2HTML();
    	
        public HelpURLConnection(URL u) throws IOException {
            super(u);
        }
        /**
         * Only sets the flag; the resource is opened in getInputStream.
         */
        public synchronized void connect() throws IOException {
            connected = true;
        }
        /**
         * The query is removed before the extension is checked, so "/Index.xml?x=1" is served as
         * text/html.
         */
        public String getContentType() {
			String name = urlFileName(url.getFile()); 
            if(name.endsWith(".html")) {
                return "text/html";
            } else if(name.endsWith(".gif")) {
                return "image/gif";
            } else if(name.endsWith(".jpg")) {
                return "image/jpeg";
            } else if(name.endsWith(".xml")) {
            		return "text/html"; //The xml is parsed and shown as HTML file
            } else {
                return "text/plain";
            }
        }
        public InputStream getInputStream() throws IOException {
			String base;
        		if (url.getHost().equals("Resources")) base="";
        		else base= "/LisaRoot/Resources/help/";
        		String file = base + url.getHost() + urlFileName(url.getFile());
        		System.out.println(file);
        		System.out.println(getContentType());
        	InputStream is = CResources.getResourceStream(file);
			System.out.println("Requesting "+url+" file="+file+" and got "+is);

			// Returns a page instead of throwing, so the pane shows the missing path as a message.
			if  (is==null) return new ByteArrayInputStream(("<HTML><BODY><H1>Help reference not found</H1>"+url.getFile()+"</BODY></HTML>").getBytes());

			if (urlFileName(url.getFile()).endsWith(".xml")) {
				CTAG tag;
				try {
					CScanner scanner = new CScanner(new CScannerInputStream(is));
					CXMLParser parser = new CXMLParser(scanner);
					tag = parser.parse();
				} finally {
					// The resource stream is closed after parsing, even if parsing throws.
					is.close();
				}
 				ByteArrayOutputStream bo = new ByteArrayOutputStream();
 				PrintWriter pw = new PrintWriter(new OutputStreamWriter(bo)); 
 				xml2html.transform(tag, pw, urlRequestArgs(url.getFile()));
				// Closing flushes the writer; without it, buffered HTML would be missing from the
				// bytes returned.
				pw.close();
				return new ByteArrayInputStream(bo.toByteArray());
			} else {
				return is;
			}	
       }
        /**
         * HelpContentHandler calls getInputStream again, so an XML page is parsed and transformed
         * once more.
         */
        public Object getContent() throws IOException {
        	HelpContentHandler ch = new HelpContentHandler();
            return ch.getContent(this);
        }
    }
	/**
	 * Returns the path up to the first '?', or all of it if there is none.
	 */
	public String urlFileName(String aFn) {
		int i = aFn.indexOf('?');
		if (i != -1) {
			return aFn.substring(0, i);
		} else {
			return aFn;
		}
	}
	/**
	 * Parses the query after '?' into a table: "/p.xml?a=1&b=2" gives {a=1, b=2}, and a path
	 * without '?' gives an empty table.
	 */
	protected Hashtable urlRequestArgs(String aFn) {
		int i = aFn.indexOf('?');
   		if (i != -1) {
	   		Hashtable args = new Hashtable();
	   		StringBuffer key = null, value = null;
	   		char ch;
       		String param = aFn.substring(i+1);
       		int index = 0;
       		while (index < param.length()) {
				key = new StringBuffer();
				value = new StringBuffer();
       			ch = param.charAt(index);
       			while ((ch != '=')) {
       				key.append(ch);
       				index++;
       				if (index >= param.length()) break;
	       			ch = param.charAt(index);       				       				       				
       			}
       			index++;
       			// A key with nothing after it, such as a trailing "x" or "x=", is not added and
       			// parsing stops there.
       			if (index >= param.length()) return args;
       			ch = param.charAt(index);
       			while ((ch != '&')) {
       				value.append(ch);
       				index++;
       				if (index >= param.length()) break;
	       			ch = param.charAt(index);       				       				       				
       			}
       			index++;
       			args.put(key.toString(), value.toString());
       		}
       		return args;
    	} else {
    		return new Hashtable();
    	}
	
	}
 }
