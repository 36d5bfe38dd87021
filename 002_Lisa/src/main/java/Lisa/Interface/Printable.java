package Lisa.Interface;

import javax.swing.JComponent;

/**
 * is implemented by all the components of LISA that want to print the content
 * to the printer
 * 
 */
public interface Printable {

	/**
	 * when called prints the content of this component to the printer whith
	 * the specified parameters. Use the print methods of CPrintJob to print the content
	 * @param aPrintJob the print job with all the information for the orintink
	 */
	public void print(CPrintJob aPrintJob);
	/**
	 * @return the title for this printing job
	 */
	public String getTitle();

	/**
	 * when a printjob is created the setup panel for the components implementing this interface
	 * is returned and added to the print dialog
	 */
	public JComponent getSetupPanel();
}
