package Lisa.Interface;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.filechooser.FileFilter;

/**
 * Handles one kind of file for opening. accept reports, as an int, whether a file is handled; the
 * other methods give its preview, icon, names and descriptions.
 */
public interface OpenManager {
	/** 
	* Test if a file is opened for this manager.
	*/
	public int accept(File f);

	/**
	* Create a previewer for a file: a JComponent containing informations about
	* a given file.
	*/
	public JComponent filePreviewer(File f);

	/**
	* Get an icon for the file.
	*/
	public Icon getIcon(File f);

	/**
	* Perform some action with file.
	*/
	public void open(File f);

	/**
	* Get FileFilter needed for file selections.
	*/
    public FileFilter getFileFilter();

	/**
	* Return info about file
	*/
	public String getDescription(File f);

	/**
	* Return a short type descption of the file.
	*/
	public String getTypeDescription(File f);	

	/**
	* Get user recognisable file name.
	*/
	public String getName(File f);	
}
