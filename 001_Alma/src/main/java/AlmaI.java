/*
 * Shows the start window, a logo above a Choose file button. Choosing a file starts a background
 * thread that runs the Compile program on that file in a separate Java process and reads its
 * merged output line by line. Each line goes to the console and, through the Swing event thread,
 * to an ErrorDialog. That dialog is made visible after the child ends, if any output arrived.
 */
import Alma.ErrorDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AlmaI extends JFrame
{
	public AlmaI()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();

		JPanel     panel1, panel2, panel3;
		panel1 = new JPanel ();
		panel2 = new JPanel ();
		panel3 = new JPanel (new BorderLayout ());

		JButton b = new JButton ("Choose file");

		b.addActionListener (new ActionListener ()
		{
			public void actionPerformed (ActionEvent e)
			{
				JFileChooser fc = new JFileChooser ();
				int returnVal = fc.showOpenDialog (null);

				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					// Declared final so the anonymous Runnable can capture it.
					final String file = fc.getSelectedFile ().getAbsolutePath ();
					// The child's output is read on its own thread, so this window stays
					// responsive while the animation runs.
					new Thread (new Runnable ()
					{
						public void run ()
						{
							compile (file);
						}
					}).start ();
				}
			}
		});

		// The image path is resolved against the working directory.
		JLabel image = new JLabel (new ImageIcon("Images/logoAlma4.png"));

		panel1.add (image);
		panel2.setBackground (Color.white);
		panel2.add (b);
		panel3.add (panel1, "Center");
		panel3.add (panel2, "South");

		setTitle ("Alma System");
		getContentPane ().add (panel3);

      		setLocation((int)screenSize.getWidth()/2-200, (int)screenSize.getHeight()/2-200); 
	
		// Closing this window exits the whole program.
		setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
		pack ();
		setResizable (false);
		setVisible (true);
	}

	/**
	 * Runs "java Compile file" with this program's class path and collects what the child
	 * prints (standard output and standard error) in an ErrorDialog, shown when the child has
	 * printed something and ended.
	 */
	private void compile (String file)
	{
		String zeile = null;
		String ausgabe = new String ();
		try
		{
			// Uses the java launcher of the running JVM and passes the same class path, so the
			// child can find Compile and the classes it loads.
			String java = new File (System.getProperty ("java.home"), "bin" + File.separator + "java").getPath ();
			ProcessBuilder pb = new ProcessBuilder (java, "-cp", System.getProperty ("java.class.path"), "Compile", file);
			// Merging standard error into standard output lets one reader drain both streams.
			pb.redirectErrorStream (true);
			Process p = pb.start ();
			BufferedReader input = new BufferedReader (new InputStreamReader (p.getInputStream ()));

			System.out.println ("Here is the standard output of the command:\n");
			final ErrorDialog errD = new ErrorDialog (null);

			// The loop ends when the child process closes its output.
			while ((zeile = input.readLine ()) != null)
			{
				// Lines are joined without separators, because this text only serves the later
				// test of whether any output arrived.
				ausgabe = ausgabe + zeile;
				System.out.println (zeile);
				// A final copy is needed because zeile changes on each loop pass and the Runnable
				// runs later.
				final String line = zeile;
				SwingUtilities.invokeLater (new Runnable ()
				{
					public void run ()
					{
						errD.println (line);
					}
				});
			}

			input.close ();

			if (ausgabe.length() > 0)
				SwingUtilities.invokeLater (new Runnable ()
				{
					public void run ()
					{
						errD.makeVisible ();
					}
				});
		}
		catch (IOException ioe)
		{
			// A failure to start the child or to read its output ends the whole program with
			// status -1.
			System.out.println("exception happened - here's what I know: ");
			ioe.printStackTrace ();
			System.exit (-1);
		}
	}

	public static void main (String args[])
	{
		AlmaI ai = new AlmaI ();
	}
}
