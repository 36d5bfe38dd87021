package Lisa.Interface;

import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.Component.Editor.CEditorStream;
import Lisa.Interface.Component.Editor.CSwingEditor;
import Lisa.Language.CompilerInputManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Opens the files a compilation reads: names are looked up along a search path, and a file open
 * in an editor is read from the editor's text (unsaved changes included).
 */
public class CLisaInputManager implements CompilerInputManager {
	private String searchPath;

	/**
	 * aSearchPath may hold ($NAME) variables; they are expanded here.
	 */
	public CLisaInputManager(String aSearchPath) {
		searchPath = CResources.extendVariables(aSearchPath == null ? "." : aSearchPath);
	}

	/**
	 * Null when the file cannot be opened.
	 */
	public InputStream openFile(String aFileName) {
		String path = new File(resolveFileName(aFileName, searchPath)).getAbsolutePath();
		for (int i = 0; i < CEditor.getEditors().size(); i++) {
			CSwingEditor editor = (CSwingEditor)CEditor.getEditors().elementAt(i);
			if (new File(editor.getFileName()).getAbsolutePath().equals(path)) return new CEditorStream(editor);
		}
		try {
			return new FileInputStream(path);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The file as given if it exists (or is absolute), else the first directory of the path
	 * (separated by File.pathSeparator) that holds it; the name unchanged when none does.
	 */
	public static String resolveFileName(String aFileName, String aExpandedSearchPath) {
		File file = new File(aFileName);
		if (file.isAbsolute() || file.exists() || aExpandedSearchPath == null) return aFileName;
		StringTokenizer dirs = new StringTokenizer(aExpandedSearchPath, File.pathSeparator);
		while (dirs.hasMoreTokens()) {
			File f = new File(dirs.nextToken().trim(), aFileName);
			if (f.exists()) return f.getPath();
		}
		return aFileName;
	}
}
