/*
 * Stores a template's name, its ordered elements and its formal arguments. Identifiers are turned
 * into argument, asterisk or text elements by looking them up among the formal arguments.
 * Expansion joins what each element produces, and connect binds actual argument values to the
 * formal arguments.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

import java.util.Vector;

public class CTemplate implements ElementList {

    String name = null;
    Vector elements = null;
    public CFormalArguments formalArguments = null;

    public CTemplate() { 
	elements = new Vector();
	formalArguments = new CFormalArguments();
    }

    /**
     * Chooses the element type for an identifier from aType and from whether a formal argument
     * already has that name.
     */
    public CTemplateElement resolveID(String aName, int aType) {
	CFormalArgument pom = null;

	// Type 17 always yields an argument element, and an unknown name is registered as a new
	// CGenFormalArgument so later lookups of that name share it.
	if(aType==17) {
	    if((pom=formalArguments.find(aName))!=null) {
		return new CArgumentElement(pom);
	    } else {
		pom = new CGenFormalArgument(aName);
		formalArguments.add(pom);
		return new CArgumentElement(pom);
	    }
	} else {
	    if((pom = formalArguments.find(aName))!=null) {
		if(aType==15) {
		    // The cast needs the found argument to be a CListFormalArgument.
		    return new CAsteriskElement((CListFormalArgument)pom);
		} else {
		    return new CArgumentElement(pom);    
		}
	    }
	    // Names with no matching formal argument become literal text.
	    return new CTextElement(aName);
	}
    }

    public void addID(String aID) {
	CFormalArgument pom = null;

	if((pom=formalArguments.find(aID))!=null) {
	    add(new CArgumentElement(pom));
	} else {
	    add(new CTextElement(aID));
	}
    }

    public void add(CTemplateElement aElement) {
	elements.addElement(aElement);
    }

    public void addFormalArgument(CFormalArgument aArg) {
	formalArguments.addElement(aArg);
	formalArguments.markNotGenerated();
    }

    public void expandToStream(CLisaScannerStream aStream) {
	for(int i=0; i<elements.size(); i++) {
	    ((CTemplateElement)elements.elementAt(i)).
		expandToStream(aStream);
	}
    }

    public String expand() {
	String pom = new String();

	for(int i=0; i<elements.size(); i++) {
	    // Each element's expand result is appended in order, with no separator.
	    pom += ((CTemplateElement)elements.elementAt(i)).expand();
	}
	return pom;
    }

    public String toString() {
	String pom = name+" | ";

	for(int i=0; i<elements.size(); i++) {
	    pom += elements.elementAt(i).toString();
	}
	return pom;
    }

    public String getName() {
	return name;
    }

    public void setName(String aName) {
	name = aName;
    }

    /**
     * Returns whatever the formal-argument list reports from binding aArgs.
     */
    public boolean connect(Vector aArgs) {
	return formalArguments.connect(aArgs);
    }
}
