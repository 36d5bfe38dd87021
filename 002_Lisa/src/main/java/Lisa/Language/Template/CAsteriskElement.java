/*
 * Template element bound to a list argument: normal expansion writes the list's combined value,
 * while expandInCall, used when text for a template call is built, joins the individual values.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

import java.util.Vector;

class CAsteriskElement extends CTemplateElement{
    CListFormalArgument arg=null;

    public CAsteriskElement(CListFormalArgument aArg){
        arg =aArg;
    }

    public void expandToStream(CLisaScannerStream aStream){
        aStream.write( expand(),false);
    }
    /**
     * Joins the values with commas and no spaces, e.g. a, b and c give "a,b,c"; an empty list
     * gives "".
     */
    public String expandInCall(){
        String pom ="";
        
        Vector vect =arg.getValues();
        for(int i=0;i<vect.size();i++){
            pom += (String)vect.elementAt(i);
            if(i<vect.size()-1){
                pom += ",";

            }
        }
        return pom ;
    }

    public String expand(){
        return arg.getValue();
    }
    public String toString(){
        return arg.getName();
    }

}
