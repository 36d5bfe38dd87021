package Lisa.Interface.Component.Help.xml;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An element of a parsed XML page: name, attributes and children (CTAG elements and String
 * texts). The document root has a null name.
 */
public class CTAG {
	private String name;
	private Hashtable attributes = new Hashtable();
	private Vector children = new Vector();

	public CTAG(String aName) {
		name = aName;
	}

	public String getName() {
		return name;
	}

	public Hashtable getAttributes() {
		return attributes;
	}

	/**
	 * Null when the attribute is absent.
	 */
	public String getAttribute(String aName) {
		return (String)attributes.get(aName);
	}

	public void setAttribute(String aName, String aValue) {
		attributes.put(aName, aValue);
	}

	public Vector getChildren() {
		return children;
	}

	public void addChild(Object aChild) {
		children.addElement(aChild);
	}
}
