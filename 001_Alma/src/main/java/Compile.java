import Alma.AnimateFrame;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Interface.CTime;
import Lisa.Parser.CSyntaxTree;

import java.io.FileInputStream;

public class Compile
{
	public static void main (String[] args) throws Exception
	{
    		// All three message channels go to standard output, the one stream AlmaI reads and
    		// shows.
    		CMessage.setMessage (new CAnsiTerminalMessage(System.out, System.out, System.out));
		AnimateFrame frame = new AnimateFrame ();
		CTime timer = new CTime ();

		// The source path must be the first argument.
		CScanner scanner = new CScanner (new FileInputStream(args[0]), args[0]);
		CParser parser = new CParser ();
  		timer.start ();
	
		CSyntaxTree tree = parser.parse (scanner);

		if (tree != null)
      		{
      			CEvaluator2 eval = new CEvaluator2 ();

			CEvaluator2._CLavanda_36LAVANDA t = null;
			timer.start ();
			t = eval.evaluate (tree.getRoot ());
			timer.current ();

			// The evaluation result needs a public field named dast; otherwise reflection throws
			// here.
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
