package Alma;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.jgraph.JGraph;

/**
 * The two graphs of a function call in tabs: "Arguments" first, then "Function", which is
 * enabled only once the arguments are done.
 */
public class TabbedPane extends JTabbedPane {
	public TabbedPane(JGraph aArgs, JGraph aBody) {
		addTab("Arguments", new JScrollPane(aArgs));
		addTab("Function", new JScrollPane(aBody));
		setEnabledAt(1, false);
	}

	public JScrollPane getComponentAt(int aIndex) {
		return (JScrollPane) super.getComponentAt(aIndex);
	}

	/**
	 * Enables the function tab and shows it.
	 */
	public void enableSndPane() {
		setEnabledAt(1, true);
		setSelectedIndex(1);
	}
}
