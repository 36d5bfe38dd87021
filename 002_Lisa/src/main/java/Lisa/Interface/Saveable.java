package Lisa.Interface;

/**
* This interface must be implemented by classes that within the system 
* support some concept of persistence in a file. 
* For example, the text editor, but not the help.
*/
public interface Saveable {
	
	/**
	* Saves the cuurent configuration to disk
	*/
	public void save();
	
	/**
	* Saves the cuurent configuration to disk, but using the new file name provided
	*/
	public void saveAs(String aFileName);
}
