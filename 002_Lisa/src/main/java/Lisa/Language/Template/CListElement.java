/*
 * Composite template element that keeps child elements in insertion order. Expansion, streaming
 * and toString each visit the children in that order and concatenate or forward their output. A
 * list therefore behaves like the sequence of its parts.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

import java.util.Vector;

/**
 * Class that represents list of CTemplateElements.
 */
public class CListElement extends CTemplateElement implements ElementList {
        Vector elements=null;

        public CListElement(){
            elements=new Vector();

        }

        public void expandToStream(CLisaScannerStream aStream){
            for(int i=0;i<elements.size();i++){
                ((CTemplateElement) elements.elementAt(i)).expandToStream(aStream);
            }
        }

        /**
         * An empty list expands to ""; a child whose expand returns null adds the text "null"
         * through string concatenation.
         */
        public String expand(){
            String pom="";
            for(int i=0;i<elements.size();i++){
                pom+=((CTemplateElement) elements.elementAt(i)).expand();
            }
            return pom;
        }

        public void add(CTemplateElement aElement){
            elements.addElement(aElement);
        }

        public String toString(){
           String pom="";
            for(int i=0;i<elements.size();i++){
                pom+=((CTemplateElement) elements.elementAt(i)).toString();
            }
            return pom;
        }
}
