package Alma;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Non-modal window that lists the messages a compile run printed, one per line.
 */
public class ErrorDialog extends JDialog {
	private TextOutputPanel output = new TextOutputPanel();

	public ErrorDialog(Frame aOwner) {
		super(aOwner, "Alma - messages", false);
		getContentPane().add(output);
		setSize(500, 250);
		setLocationRelativeTo(aOwner);
	}

	public void println(String aLine) {
		output.println(aLine);
	}

	public void makeVisible() {
		setVisible(true);
	}
}
