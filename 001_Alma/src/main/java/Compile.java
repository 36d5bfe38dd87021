/*
 * Runs in the child process. It picks a karel or Lavanda scanner and parser by the file extension,
 * parses the file, evaluates the tree, and hands the resulting syntax tree to an AnimateFrame for
 * display. Messages go to standard output, which the launching window reads.
 */
import Alma.AnimateFrame;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Interface.CTime;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.Parser;
import Lisa.Scanner.LexicalAnalysis;

import java.io.FileInputStream;

public class Compile
{
	public static void main (String[] args) throws Exception
	{
    		CMessage.setMessage (new CAnsiTerminalMessage(System.out, System.out, System.out));
		AnimateFrame frame = new AnimateFrame ();
		CTime timer = new CTime ();

		// The source path must be the first argument; a .karel file is karel, any other Lavanda.
		boolean karel = args[0].endsWith (".karel");
		LexicalAnalysis scanner = karel ? new CKarelScanner (new FileInputStream(args[0]), args[0])
			: new CScanner (new FileInputStream(args[0]), args[0]);
		Parser parser = karel ? new CKarelParser () : new CParser ();
  		timer.start ();
	
		CSyntaxTree tree = parser.parse (scanner);

		if (tree != null)
      		{
			Object t = null;
			timer.start ();
			t = karel ? new CEvaluator ().evaluate (tree.getRoot ()) : new CEvaluator2 ().evaluate (tree.getRoot ());
			timer.current ();

			// Reflection requires the evaluator's result to expose a public field named dast that
			// holds a CSyntaxTree; otherwise the exception leaves main.
			frame.setRoot (((CSyntaxTree) t.getClass().getField ("dast").get (t)));

			if (args.length > 0)
			{
				frame.setFile (args[0]);
				frame.createBackend ();
				frame.initComponents ();
				frame.setVisible ();       
			}
			else System.exit (0);
		}
	}
}
