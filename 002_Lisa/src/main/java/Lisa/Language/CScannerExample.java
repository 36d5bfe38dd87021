/*
 * Runs the main scanner as a command-line demo: with exactly one file argument it prints each
 * token the scanner returns, and with any other argument count it reports an error through the
 * terminal message sink.
 */
package Lisa.Language;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

/**
 * This class is a demo of how the scanner can be used.
 */

public class CScannerExample {
    public static void main(String[] args)throws Exception {
        LexicalAnalysis Lexical;
        FileInputStream Vhod;
        CToken Token;

        // All output goes through CMessage, so the terminal sink is installed before anything else
        // runs.
        CMessage.setMessage(new CAnsiTerminalMessage(System.out,System.out,System.err));
        if (args.length == 1) {
            Vhod = new FileInputStream(args[0]);
            try {
            Lexical = new CMainScanner(new CScannerInputStream(new BufferedInputStream(Vhod,65535)),args[0]);

            // The test comes after printing, so the final EOF or type -1 token is printed too.
            do {
                Token=Lexical.nextToken();
                CMessage.getMessage().print(Token.toString());
            } while(Token.type()!= -1 && !Token.isEOF());
            } finally {
                // Closes the file even when scanning throws.
                Vhod.close();
            }
        } else    CMessage.getMessage().error("Napacno stevilo argumentov!");
    }

}
