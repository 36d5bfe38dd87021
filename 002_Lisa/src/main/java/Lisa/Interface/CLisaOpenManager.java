package Lisa.Interface;

import Lisa.Interface.Component.CFileMenu;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Open and save dialogs of the IDE; opened files go to an editor by their type (.lisa files with
 * the Lisa highlighting).
 */
public class CLisaOpenManager {
	/**
	 * Name of the buffer File › New file opens; it need not exist.
	 */
	private static final String newFileName = "No_Name.lisa";
	private static File directory = new File(System.getProperty("user.dir"));

	private static JFileChooser chooser(String aTitle) {
		JFileChooser chooser = new JFileChooser(directory);
		chooser.setDialogTitle(aTitle);
		chooser.addChoosableFileFilter(new FileNameExtensionFilter("Lisa specifications (*.lisa)", "lisa"));
		return chooser;
	}

	/**
	 * Asks for a file and opens it.
	 */
	public static void openFile() {
		JFileChooser chooser = chooser("Open");
		if (chooser.showOpenDialog(CLisa.application) != JFileChooser.APPROVE_OPTION) return;
		directory = chooser.getCurrentDirectory();
		openFile(chooser.getSelectedFile());
	}

	/**
	 * A file that doesn't exist gives an error message, except the new file buffer.
	 */
	public static void openFile(File aFile) {
		if (!aFile.exists() && !aFile.getName().equals(newFileName)) {
			CMessage.getMessage().error("File " + aFile.getPath() + " not found");
			return;
		}
		CFileMenu.openFile(aFile);
	}

	/**
	 * Asks for the name to save under; null when cancelled.
	 */
	public static File saveFile() {
		JFileChooser chooser = chooser("Save as");
		if (chooser.showSaveDialog(CLisa.application) != JFileChooser.APPROVE_OPTION) return null;
		directory = chooser.getCurrentDirectory();
		return chooser.getSelectedFile();
	}
}
