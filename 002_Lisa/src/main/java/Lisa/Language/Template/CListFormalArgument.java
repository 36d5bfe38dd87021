/*
 * Holds a named list of string values plus a cursor for use as a template argument that repeats.
 * The cursor picks the current value, and first, last, pred and succ read around it. Out-of-range
 * or failed reads give null instead of throwing.
 */
package Lisa.Language.Template;

import java.util.Vector;

class CListFormalArgument extends CFormalArgument {

    public Vector values = null;
    public int position = 0;

    public CListFormalArgument(String aName) {
	super(aName);
    }

    public String getValue() {
	try {
	    // Any failure here, such as no list being connected, an index out of range or an element
	    // that is not a String, clears the cached value and returns null.
	    value = (String)values.elementAt(position);
	} catch(Exception e) {
	    value = null;
	    return null;
	}
	return value;
    }

    public void setValue(String aValue) {
	value = aValue;
    }

    /**
     * Accepts only indexes 0 to size-1. With 3 values, setPosition(3) returns false and keeps the
     * old cursor, and CRepeatListElement uses that false to end its loop.
     */
    public boolean setPosition(int pos) {
	if((pos>=0)&&(pos<values.size())) {
	    position = pos;
	    return true;
	} else {
	    return false;
	}
    }

    public Vector getValues() {
	return values;
    }

    public void connect(Vector aArgs) {
	values = aArgs;
	// Reads index 0 directly, so an empty vector throws here rather than giving null as first()
	// does.
	value = (String)aArgs.elementAt(0);
	position = 0;
    }

    public String first() {
	String pom = null;

	try {
	    pom = (String)values.elementAt(0);
	    return pom;
	} catch(Exception e) {
	    return null;
	}
    }

    public String last() {
	String pom = null;

	try {
	    pom = (String)values.elementAt(values.size()-1);
	    return pom;
	} catch(Exception e) {
	    return null;
	}
    }

    public String pred() {
	String pom = null;

	try {
	    // At position 0 this asks for index -1, which throws and yields null; succ gives null the
	    // same way at the last position.
	    pom = (String)values.elementAt(position-1);
	    return pom;
	} catch(Exception e) {
	    return null;
	}
    }

    public String succ() {
	String pom = null;

	try {
	    pom = (String)values.elementAt(position+1);
	    return pom;
	} catch(Exception e) {
	    return null;
	}
    }
}
