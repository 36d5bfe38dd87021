/*
 * Command-line driver: argv[0] is a grammar file parsed into a symbol list, argv[1] a semantics
 * file read against it, and an optional argv[2] gives a magnification. If reading succeeds, it
 * builds the dependency graph, reports the time taken and any loops, then prints the graphs
 * through a print job or, if the job is canceled, shows each function's graph image in its own
 * frame. The work runs on a low-priority thread that main starts and joins.
 */
package Lisa.Semantics;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CLisa;
import Lisa.Interface.CMessage;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.CTime;
import Lisa.Interface.Component.CFrame;
import Lisa.Parser.CBNFParser;
import Lisa.Parser.CScanner;
import Lisa.Parser.CTermNonTermList;

import java.awt.Image;
import java.awt.Rectangle;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SemanticsTest extends Thread {

	public void run() {
		FileInputStream Stream = null;
		FileInputStream Stream1 = null;
		try {
			this.setPriority(Thread.MIN_PRIORITY);
			CTermNonTermList symbols = new CTermNonTermList();
			Stream = new FileInputStream(argv[1]);
			Stream1 = new FileInputStream(argv[0]);
			// Magnification defaults to 1; a value of 0 skips both printing and display.
			int Mag = 1;
			if (argv.length == 3) {
				Mag = (new Integer(argv[2])).intValue();
			}
			CScanner scanner = new CScanner(Stream1,argv[0]);
			CBNFParser parser = new CBNFParser(scanner); 
			parser.Start(symbols);
			CSemanticsFunctionReader Reader = new CSemanticsFunctionReader(symbols,Stream,argv[1]);
			if (Reader.read()) {
				CMessage.getMessage().debug("Reading was OK");
				CMessage.getMessage().print(Reader.getAttributes().toString());
				CDependencyGraph Graph = new CDependencyGraph(Reader.getAttributes(),Reader.getSemanticsFunctions());
				CTime Time = new CTime();
			 	Time.start();
			 	if (Graph.makeEDG()) {
			 		CMessage.getMessage().print("DG* was calculated in "+Time.current()+" s.");
			 		// A detected loop is reported, but the images are still produced.
			 		if (Graph.checkLoops()) {
			 			CMessage.getMessage().error("Error: Canont build static evaluator!");
			 		}
			 		if (Mag != 0) {
				 		CPrintJob Job = new CPrintJob("DG* graphs of "+argv[1]);
				 		CDGImager Img = new CDGImager(Graph);
				 		if (!Job.isCanceled()) {
				 			Img.print(Job,Mag);
				 			// After printing, it returns, and the finally block still closes both
				 			// streams.
				 			return;
				 		}
						Image[] X = new Image[Graph.getSemanticsFunctions().size()+1];
						// A temporary frame holding Img is made displayable with addNotify before
						// the images are drawn, then disposed.
						JFrame Fr2 = new JFrame("");
						Fr2.addNotify();
						Fr2.getContentPane().add(Img);
						for(int i = 0; i < Graph.getSemanticsFunctions().size();i++) {
							X[i] = Img.getDG(i,Mag);
							// Percentage of images done, e.g. with 3 functions it reports 33, 66
							// and 100.
							CMessage.getMessage().progress("Creating DG* images",((i+1)*100)/Graph.getSemanticsFunctions().size());
						}
						Fr2.dispose();
						Fr2 = null;
						for(int i =0; i < Graph.getSemanticsFunctions().size();i++) {
							CSemanticsFunction Fun = (CSemanticsFunction) Graph.getSemanticsFunctions().elementAt(i);
							CFrame Fr = new CFrame("frame.none",Fun.getProduction().toString());
							Fr.getContentPane().add(Img);
							Image Test = X[i];
							JLabel Lab = new JLabel(new ImageIcon(Test));
							Fr.getContentPane().add(Lab);
				 			Fr.setBounds(new Rectangle(0,0,Test.getWidth(null)+10,Test.getHeight(null)+10));
				 			Fr.setVisible(true);
						}
			 		}
			 	} else {
			 		CMessage.getMessage().error("Error: Could not create DG*");
			 	}
			} else {
				CMessage.getMessage().debug("Reading failed");
			}
			Stream.close();
		} catch (Exception e) {
			CMessage.getMessage().error(e.toString());
			e.printStackTrace();
		} finally {
			// Each close has its own try, so a failure closing one stream does not stop the other
			// from being closed.
			try {
				if (Stream1 != null) Stream1.close();
			} catch (IOException ex) {
			}
			try {
				if (Stream != null) Stream.close();
			} catch (IOException ex) {
			}
		}
	}
	private static String[] argv = null;
	public static void main(String[] args) throws Exception {
		argv = args;
		CLisa z=new CLisa();
		// Messages go to a terminal sink writing to standard output and standard error.
		CMessage.setMessage(new CAnsiTerminalMessage(System.out,System.out,System.err));
		SemanticsTest t = new SemanticsTest();
		t.start();
		t.join();
		// main never returns after the worker finishes, so the process stays alive, along with any
		// open frames, until it is stopped from outside.
		while(true) {
			Thread.sleep(100);
		}
	}
}
