/*
 * Expands a template call nested in a template: the child elements are expanded into argument
 * text, that text is rescanned with a template scanner, parsed into argument lists, and the named
 * template from the shared table is bound to those lists and expanded into the output stream.
 * Tokens of type 27 are skipped by nextToken and peekToken. Parsing is a small recursive descent
 * over the token codes 21, 22, 24 and 30 to 33 produced by that scanner.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;
import Lisa.Scanner.CToken;

import java.util.Hashtable;
import java.util.Vector;

class CCallTemplateElement extends CListElement{
    String name=null;



    CStringInputStream parameters=null;
    /**
     * Text of the type-27 tokens skipped by the latest nextToken call; reset to empty on each
     * call.
     */
    String filtrated = "";

    /**
     * Assigned in expandToStream; every token method uses it, so they can run only after a scanner
     * was created.
     */
    CTemplateScanner scanner=null;
    Hashtable templates;

    /**
     * Keeps only the token's text as the called template's name; the table maps names to CTemplate
     * objects.
     */
    public CCallTemplateElement(CToken aName,Hashtable aTemplates){
        name=aName.value();
        templates =aTemplates;

    }
    public void expandToStream(CLisaScannerStream aStream){
        try{
        // The argument text is wrapped in "<" and ">" before scanning. If creating the scanner
        // throws, a message is printed and nothing is expanded.
        scanner= new CTemplateScanner(new CStringInputStream("<"+ expand()+">"),name );
        }catch(Exception e){
            System.out.println("Ne morem kreirati scanner");
            return;
        }
        TEMPLATE_CALL1(aStream);
    }

    /**
     * Calls expandInCall rather than expand on each child, so a CAsteriskElement child contributes
     * its comma-joined values.
     */
    public String expand(){
        String pom="";
        for(int i=0;i<elements.size();i++){
            pom+=((CTemplateElement) elements.elementAt(i)).expandInCall();
        }
        return pom;
    }
    public String getFiltrated(){
        return filtrated;
    }

    public CToken currentToken(){
        return scanner.currentToken();
    }

    /**
     * The boolean argument is ignored. Advances once, then keeps advancing over type-27 tokens
     * until another token or EOF, e.g. tokens 27, 27, 24 return the 24 with filtrated holding both
     * skipped texts.
     */
    public CToken nextToken(boolean b){
        scanner.nextToken();

        this.filtrated="";
        // tokens of type 27 are skipped and collected into filtrated
        while(scanner.currentToken().type()==27 && ! scanner.currentToken().isEOF()  ){

            filtrated += currentToken().value();
            scanner.nextToken();

        }
        return scanner.currentToken();
    }


    /**
     * Looks ahead from offset a, stepping past type-27 tokens, and returns the first other token
     * or an EOF; unlike nextToken it leaves filtrated alone.
     */
    public CToken peekToken(int a)  {
        int i=a;
        CToken tok=null;
        do{
            tok=scanner.peekToken(i);
            i++;
        }while(tok.type()==27 && ! tok.isEOF());
        return tok;
    }

    /**
     * Builds one parameter from token text until a 24 or 21 token, EOF, or a 33 not balanced by an
     * earlier 32 in this parameter; for 32 x 33 33 the first 33 is kept and the loop stops at the
     * second. The body runs at least once, so the token current on entry is taken even if it is a
     * terminator. Type-30 tokens go to PARENTHASIS, and the ending token stays current.
     */
    public String PARAMETER(){
        int oklepaji=0;
        String param="";

        do{
           if(currentToken().type()==30){
                param=PARENTHASIS(param);
            }else{
                if(currentToken().type()==32){
                    oklepaji++;
                }
                if(currentToken().type()==33){
                    oklepaji--;
                }
                param+=currentToken().value();
                nextToken(false);
            }
        }while(currentToken().type()!=24 && !(currentToken().type()==33 && oklepaji==0) && currentToken().type()!=21 &&!  currentToken().isEOF());

        return param;
    }


    /**
     * Each argument is either one parameter or, when it starts with a 32 token, parameters read
     * until a 33 token, which is then passed. Every argument becomes its own Vector of strings,
     * and arguments are read until a 21 token or EOF.
     */
    public void TEMPLATE_CALL1( CLisaScannerStream stream) {
        Vector args=new Vector();
        Vector pom=null;
        String templateName=name;
        String parameter=null;

        // Together with the advance at the top of the loop, two tokens are passed before the first
        // argument and one before each later argument.
        nextToken(false);

        do{

            nextToken(false);
            pom= new Vector();
            // In this branch an advance precedes every parameter, passing the 32 first and then
            // each separator PARAMETER stopped at.
            if(currentToken().type()==32){

                do{
                    nextToken(false);
                    parameter=PARAMETER();
                    pom.addElement(parameter);
                }while(currentToken().type()!=33 && ! currentToken().isEOF());
                nextToken(false);
            }else{
                parameter=PARAMETER();
                pom.addElement(parameter);
            }
            args.addElement(pom);
        }while(currentToken().type()!=21 && ! currentToken().isEOF());

        // Passes the 21 that ended the list, so error messages report the position of the token
        // after it.
        nextToken(false);
        // A template missing from the table or a count mismatch in connect only prints to standard
        // error; nothing is written to the stream.
        if(templates.get(templateName)!=null){
            System.out.println("call "+templateName);

            if (((CTemplate)templates.get(templateName)).connect(args) ){
            ((CTemplate)templates.get(templateName)).expandToStream(stream);
            }else{
                System.err.println(currentToken().fileName()+" | ("+  currentToken().row()+" : "+ currentToken().column()+") Wrong number of arguments in template call ("+templateName+") " );  }
        }else{  System.err.println("Can't find template "+templateName+" used in file "+currentToken().fileName()+" !!!" );  }
        }




    /**
     * Alternative parser: parameters are split at 24 tokens, an argument ends at 22 or 21, and
     * parameter text is gathered without PARAMETER's 32 and 33 counting.
     */
    public void TEMPLATE_CALL( CLisaScannerStream stream) {
        Vector args=new Vector();
        Vector pom=null;
        String templateName=name;
        String parameter=null;

        nextToken(false);

        do{
            pom= new Vector();
            do{
                nextToken(false);
                parameter="";
                do{
                    if(currentToken().type()==30){
                        parameter=PARENTHASIS(parameter);
                    }else{
                        parameter+=currentToken().value();
                        nextToken(false);
                    }
                }while(currentToken().type()!=24 && currentToken().type()!=22 &&  currentToken().type()!=21  && ! currentToken().isEOF());

                pom.addElement(parameter);
            }while(currentToken().type()!=22 && currentToken().type()!=21 && ! currentToken().isEOF());

            args.addElement(pom);
        }while(currentToken().type()!=21 && ! currentToken().isEOF());

        nextToken(false);
        if(templates.get(templateName)!=null){
            if (((CTemplate)templates.get(templateName)).connect(args) ){
            ((CTemplate)templates.get(templateName)).expandToStream(stream);
            }else{
                System.err.println(currentToken().fileName()+" | ("+  currentToken().row()+" : "+ currentToken().column()+") Wrong number of arguments in template call ("+templateName+") " );  }
        }else{  System.err.println("Can't find template "+templateName+" used in file "+currentToken().fileName()+" !!!" );  }
    }

    /**
     * Takes a 30 token, everything up to its matching 31, and that 31, appending all their text to
     * param; a missing 31 only prints a message. If the current token is not 30, param comes back
     * unchanged.
     */
    public String PARENTHASIS(String param){
        if(currentToken().type()==30){
            param+=currentToken().value();
            nextToken(false);
            param=BETWEEN_PARENTHASIS(param);

            if(currentToken().type()==31){
                param+=currentToken().value();
                nextToken(false);

            }else{
                System.err.println("Missing )");
            }

        }
        return param;
    }
    /**
     * Recurses once per token: a nested 30 opens a deeper group whose matching 31 is taken before
     * going on, other tokens are appended through PART, and a 31 or EOF ends the group without
     * being taken. For 30 a 30 b 31 31, PARENTHASIS takes the outer 30, this method collects a,
     * 30, b and 31, and stops at the last 31.
     */
    public String BETWEEN_PARENTHASIS(String param){
        if(currentToken().type()==30){
              param+=currentToken().value();
              nextToken(false);
              param=BETWEEN_PARENTHASIS(param);

              if(currentToken().type()==31){
                 param+=currentToken().value();
                 nextToken(false);
                 param=BETWEEN_PARENTHASIS(param);
              }else{
                  System.err.println("Missing )");
              }
        }else  if(currentToken().type()==31 || currentToken().isEOF()){

        }else{
              param=PART(param);
              param=BETWEEN_PARENTHASIS(param);
        }
        return param;
    }

    /**
     * Appends and passes one token that is neither 30 nor 31; on those two it leaves param and the
     * position unchanged.
     */
    public String PART(String param){

        if(currentToken().type()==30 || currentToken().type()==31  ) {

        }else{
            param+=currentToken().value();
            nextToken(false);
        }
        return param;
    }

}
