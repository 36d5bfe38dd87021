package Alma;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Reads a whole text file, e.g. the animated program's source for the editor pane.
 */
public class ReadFile {
	public ReadFile() {
	}

	/**
	 * The file's text; an empty string when it cannot be read.
	 */
	public String getContents(java.io.File aFile) {
		try {
			return new String(Files.readAllBytes(aFile.toPath()), Charset.defaultCharset());
		} catch (IOException e) {
			System.err.println("Cannot read " + aFile + ": " + e.getMessage());
			return "";
		}
	}
}
