package Alma;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * class Read 
 * @extends class JDialog 
 * make window for interaction with user operation read
 */

public class Read extends JDialog
{
	/** panel holding the label */
	private JPanel p1 = new JPanel(new BorderLayout() );
	/** panel holding the buttons */
	private JPanel p2 = new JPanel();
	/** panel holding the text field */
	private JPanel p3 = new JPanel( new BorderLayout() );
	/** main panel */
        private JPanel p4 = new JPanel( new BorderLayout() );
	/** prompt label */
	private JLabel label = new JLabel("Please type the value:");
	/** field for the value */
	private JTextField text = new JTextField();
	/** ok button */
	private JButton ok = new JButton("Ok");
	/** cancel button */
	private JButton cancel = new JButton("Cancel");
	/** value typed by the user */
	private String value = new String();

/** 
 * Read constructor
 * @param frame parent frame
 */

	public Read(JFrame frame)
	{
		super(frame,"Reading value",true);
		// Empty panels on all four sides act as margins around the label and the text field.
		p1.add(new JPanel(), BorderLayout.NORTH);
		p1.add(new JPanel(), BorderLayout.SOUTH);
		p1.add(new JPanel(), BorderLayout.EAST);
		p1.add(new JPanel(), BorderLayout.WEST);
		p1.add(label, BorderLayout.CENTER);
		p3.add(new JPanel(), BorderLayout.NORTH);
		p3.add(new JPanel(), BorderLayout.SOUTH);
		p3.add(new JPanel(), BorderLayout.EAST);
		p3.add(new JPanel(), BorderLayout.WEST);
		p3.add(text, BorderLayout.CENTER);
		p2.add(ok);
		p2.add(cancel);
		p4.add(p1, BorderLayout.NORTH);
		p4.add(p3, BorderLayout.CENTER);
		p4.add(p2, BorderLayout.SOUTH);
		getContentPane().add(p4);
		setSize(200, 150);
		setLocation(400, 400);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// value is updated even when the text is empty.
				value = text.getText();
				if (value.length() != 0) {
					// Hiding the modal dialog returns control to the code that showed it, which
					// can then read value.
					setVisible(false);
				} else {
					// Empty input keeps the dialog open until a non-empty value is typed.
					JOptionPane.showMessageDialog(null, "Empty value not valid!", "Alma information", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}

	/**
	 * @return value typed by the user
	 */
	public String getValue()
	{
		return value;
	}

}
