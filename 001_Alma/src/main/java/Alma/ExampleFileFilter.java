/*
 * Filters a Swing file chooser. Folders always pass, and a file passes when the lower-cased text
 * after its last dot is one of the added extensions.
 */
package Alma;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files with one of the added extensions.
 */
public class ExampleFileFilter extends FileFilter {
	private ArrayList<String> extensions = new ArrayList<String>();
	private String description = "";

	public ExampleFileFilter() {
	}

	public void addExtension(String aExtension) {
		// Stored lower-cased so that the contains check in accept ignores case.
		extensions.add(aExtension.toLowerCase());
	}

	public void setDescription(String aDescription) {
		description = aDescription;
	}

	public boolean accept(File aFile) {
		String name = aFile.getName().toLowerCase();
		int dot = name.lastIndexOf('.');
		// dot > 0 rejects names such as ".alm" (dot 0). "A.ALM" gives "alm".
		return aFile.isDirectory() || (dot > 0 && extensions.contains(name.substring(dot + 1)));
	}

	public String getDescription() {
		// Extensions "alm" and "txt" with description "Programs" give "Programs (*.alm, *.txt)".
		return description + " (*." + String.join(", *.", extensions) + ")";
	}
}
