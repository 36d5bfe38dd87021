/*
 * Expands its child elements once for each position of the list arguments, either writing each
 * pass to a scanner stream or joining the passes into one string. On every pass all list arguments
 * share one cursor, and the loop stops as soon as any of them runs out. With no list arguments the
 * body is expanded once.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

class CRepeatListElement extends CListElement {

    CFormalArguments formArgs = null;
    /**
     * Index of the current pass, applied to every list argument; reset to 0 at the start of each
     * expansion.
     */
    int counter = 0;

    public CRepeatListElement(CFormalArguments aFormalArguments) {
	formArgs = aFormalArguments;
    }

    public void expandToStream(CLisaScannerStream aStream) {
	int i, j;
	boolean OK = true;
	counter = 0;
	CFormalArgument pom1 = null;
	CListFormalArgument pom2 = null;
	
	counter = 0;
	// Stays false when no argument is a list, so the do-while ends after one pass.
	boolean hasList = false;
	do {
	    for(i=0; i<formArgs.size(); i++) {
		pom1 = (CFormalArgument)formArgs.elementAt(i);
		if(pom1 instanceof CListFormalArgument) {
		    pom2 = (CListFormalArgument)pom1;
		    hasList = true;
		    // Combined with AND, so the shortest list decides the count. With lists of 3 and 2
		    // values, passes 0 and 1 produce output, and pass 2 fails on the second list and ends
		    // the loop.
		    OK &= pom2.setPosition(counter);
		}
	    }
	    
	    if(OK) {
		String temp1 = new String();
		String temp2 = new String();
		for(j=0; j<elements.size(); j++) {
		    temp2 = ((CTemplateElement)elements.elementAt(j)).expand();
		    // A null from any child throws away the whole pass, and the check after the loop tests
		    // the last temp2 to see this.
		    if(temp2==null) {
			break;
		    }
		    temp1 += temp2;
		}
		if(temp2!=null) {
		    aStream.write(temp1, false);
		}
	    }
	    counter++;
	} while(OK && hasList);
	return;
    }

    /**
     * Runs the same loop as expandToStream but gathers the passes into one string.
     */
    public String expand() {
	int i, j;
	boolean OK = true;
	counter = 0;
	CFormalArgument pom1 = null;
	CListFormalArgument pom2 = null;
	String tempRes = new String();

	counter = 0;
	boolean hasList = false;
	do {
	    for(i=0; i<formArgs.size(); i++) {
		pom1 = (CFormalArgument)formArgs.elementAt(i);
		if(pom1 instanceof CListFormalArgument) {
		    pom2 = (CListFormalArgument)pom1;
		    hasList = true;
		    OK &= pom2.setPosition(counter);
		}
	    }
	    
	    if(OK) {
		String temp1 = new String();
		String temp2 = new String();
		for(j=0; j<elements.size(); j++) {
		    temp2 = ((CTemplateElement)elements.elementAt(j)).expand();
		    if(temp2==null) {
			break;
		    }
		    temp1 += temp2;
		}
		if(temp2!=null) {
		    tempRes += temp1;
		}
	    }
	    counter++;
	} while(OK && hasList);
	return tempRes;
    }

    public String toString() {
	String pom = "RepeatList: ";

	for(int i=0; i<elements.size(); i++) {
	    pom += elements.elementAt(i).toString();
	}
	return pom;
    }
}
