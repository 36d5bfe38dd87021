package Lisa.Language;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Writes the compiler source by filling the template with the class name,
 * scanner, parser and evaluator.
 */
public class CWriteCompiler {

    /**
     * Two header comment lines are written first. The template is then copied byte by byte, with
     * %0 to %3 replaced by the class, scanner, parser and evaluator text.
     */
    public void writeCompiler(OutputStream aCompiler, InputStream aTemplate, String aClass, String aScanner, String aParser, String aEvaluator) throws IOException
	{
     
        PrintWriter  Out = new PrintWriter(aCompiler);
        Out.print("//Lisa 2.0  \n");
        Out.print("//Laboratory for Computer Arhitectures and Programming Languages \n");
        int Char;
        //Read the template
        
        while((Char=aTemplate.read())!=-1){ 
            //find %->commands
            if(((char)Char) =='%'){
                // Any other character after '%' is dropped together with the '%'. A '%' at the end
                // of the stream reads -1 and outputs nothing.
                Char=aTemplate.read();
                switch((char)Char){
                    case '0':Out.print(aClass);break;
                    case '1':Out.print(aScanner);break;
                    case '2':Out.print(aParser);break;
                    case '3':Out.print(aEvaluator);break;
                    default:break;
                }
            }else{
                //not found % so just writing template on output
                Out.print((char)Char);
            }
        }

        // The stream is flushed but not closed; aCompiler stays with the caller.
        Out.flush();


	}
}
