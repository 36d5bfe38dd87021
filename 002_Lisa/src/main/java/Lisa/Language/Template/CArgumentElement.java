/*
 * Template element that stands for one formal argument: both expansion methods yield the
 * argument's current value, set by its connect call, and toString labels it with the argument
 * name.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

class CArgumentElement extends CTemplateElement{
    CFormalArgument arg=null;

    public CArgumentElement(CFormalArgument aArg){
        arg=aArg;
    }

    public void expandToStream(CLisaScannerStream aStream){
        aStream.write(arg.getValue(),false);
    }
    public String expand(){
        return arg.getValue();
    }
    public String toString(){
        return "Argument:"+ arg.getName();
    }
}
