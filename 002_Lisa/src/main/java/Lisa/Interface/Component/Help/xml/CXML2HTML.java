package Lisa.Interface.Component.Help.xml;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Writes a parsed help page as HTML. Help tags: &lt;page title&gt; (the HTML page, title as
 * heading), &lt;section title&gt; (a titled section), &lt;link href&gt; (a link),
 * &lt;arg name/&gt; (the value of that URL query argument). Other elements are copied as they
 * are.
 */
public class CXML2HTML {

	public CXML2HTML() {
	}

	public void transform(CTAG aTag, PrintWriter aOut, Hashtable aUrlArgs) {
		String name = aTag.getName();
		if ("page".equals(name)) {
			String title = attr(aTag.getAttribute("title"));
			aOut.print("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>");
			children(aTag, aOut, aUrlArgs);
			aOut.print("</body></html>");
		} else if ("section".equals(name)) {
			aOut.print("<h2>" + attr(aTag.getAttribute("title")) + "</h2>");
			children(aTag, aOut, aUrlArgs);
		} else if ("link".equals(name)) {
			aOut.print("<a href=\"" + attr(aTag.getAttribute("href")) + "\">");
			children(aTag, aOut, aUrlArgs);
			aOut.print("</a>");
		} else if ("arg".equals(name)) {
			Object value = aUrlArgs == null ? null : aUrlArgs.get(aTag.getAttribute("name"));
			if (value != null) aOut.print(text(value.toString()));
		} else if (name == null) {
			children(aTag, aOut, aUrlArgs);
		} else {
			aOut.print("<" + name);
			Enumeration keys = aTag.getAttributes().keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				aOut.print(" " + key + "=\"" + aTag.getAttribute(key) + "\"");
			}
			aOut.print(">");
			children(aTag, aOut, aUrlArgs);
			aOut.print("</" + name + ">");
		}
	}

	private void children(CTAG aTag, PrintWriter aOut, Hashtable aUrlArgs) {
		for (int i = 0; i < aTag.getChildren().size(); i++) {
			Object child = aTag.getChildren().elementAt(i);
			if (child instanceof CTAG) transform((CTAG)child, aOut, aUrlArgs);
			else aOut.print(child);
		}
	}

	private static String attr(String aValue) {
		return aValue == null ? "" : aValue;
	}

	private static String text(String aText) {
		if (aText == null) return "";
		return aText.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
