/*
 * Template element that applies one of four position functions to a list argument and emits the
 * result. The function code chosen at construction selects first, last, pred or succ on the
 * argument. toString shows the choice as, for example, FIRST[name].
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

class CCallFunctionElement extends CTemplateElement{
    CListFormalArgument arg=null;
    int function=0;

    /**
     * Function codes; any other value makes expandToStream write nothing, expand return null and
     * toString print only the bracketed argument name.
     */
    public static final int FIRST=0;
    public static final int LAST=1;
    public static final int PRED=2;
    public static final int SUCC=3;
    public CCallFunctionElement(CListFormalArgument aArg, int aFunction){
        arg=aArg;
        function=aFunction;
    }

    public void expandToStream(CLisaScannerStream aStream){
        switch(function){
        case FIRST:  aStream.write(arg.first(),false);break;
        case LAST:   aStream.write(arg.last(),false);break;
        case PRED:   aStream.write(arg.pred(),false);break;
        case SUCC:   aStream.write(arg.succ(),false);break;
        default:break; }
    }

    public String expand(){
        switch(function){
        case FIRST:   return arg.first();
        case LAST:    return arg.last();
        case PRED:    return arg.pred();
        case SUCC:    return arg.succ();
        default:      return null;
        }
    }
    public String toString(){
        String pom="";
        switch(function){
        case FIRST:  pom+="FIRST";break;
        case LAST:    pom+="LAST";break;
        case PRED:    pom+="PRED";break;
        case SUCC:    pom+="SUCC";break;
        default:break; }
        pom +="[";
        pom +=arg.getName();
        pom +="]";
        return pom;
    }
}
