/*
 * Outputable that collects printed text in a read-only, scrollable text area filling the panel;
 * println adds a newline after the string, print does not.
 */
package Alma;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextOutputPanel extends JPanel implements Outputable {

    JTextArea fTextArea = null;


    public TextOutputPanel() {

        setLayout(new GridLayout(1, 1));

        // setup scrolling area
	fTextArea = new JTextArea ();

	fTextArea.setEditable(false);

	JScrollPane area_scroll_pane =
	    new JScrollPane (fTextArea);

        add(area_scroll_pane);

}

    // Methods


        public void println ( String str ) {

    	fTextArea.append(str+'\n');
        }

        public void print  ( String str ) {
    	fTextArea.append(str);
        }

}
