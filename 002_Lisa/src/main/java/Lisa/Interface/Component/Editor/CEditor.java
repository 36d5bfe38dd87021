package Lisa.Interface.Component.Editor;

import Lisa.Interface.CLisa;
import Lisa.Interface.CMessage;
import Lisa.Interface.Component.CFrame;
import Lisa.Language.CLangScanner;
import Lisa.Scanner.ScannerAutomata;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * Registry of the open editors: each CSwingEditor sits in its own CFrame; the one that had the
 * focus last is the active editor, whose Edit menu and tool bar are shown.
 */
public class CEditor {
	private static Vector editors = new Vector();
	private static Hashtable frames = new Hashtable();
	private static CSwingEditor active = null;
	private static boolean visibleEditor = false;

	public static CSwingEditor getActive() {
		return active;
	}

	public static Vector getEditors() {
		return editors;
	}

	/**
	 * Returns the editor already open on the file, or opens one; .lisa files get completion, and
	 * without a scanner the Lisa highlighting. Null when the editor cannot be built.
	 */
	public static CSwingEditor openFile(String aFileName, ScannerAutomata aScanner) {
		String path = new File(aFileName).getAbsolutePath();
		for (int i = 0; i < editors.size(); i++) {
			CSwingEditor editor = (CSwingEditor)editors.elementAt(i);
			if (new File(editor.getFileName()).getAbsolutePath().equals(path)) {
				((CFrame)frames.get(editor)).toFront();
				return editor;
			}
		}
		try {
			CompletitionManager complete = null;
			if (path.toLowerCase().endsWith(".lisa")) {
				complete = new CLisaCompletitionManager();
				if (aScanner == null) aScanner = new CLangScanner();
			}
			CSwingEditor editor = new CSwingEditor(path, aScanner, complete);
			CFrame frame = new CFrame(new File(path).getName(), "dialog.editor");
			frame.getContentPane().add(new JScrollPane(editor));
			frame.addCloseListener(editor);
			frame.setSize(600, 400);
			editors.addElement(editor);
			frames.put(editor, frame);
			if (visibleEditor) frame.setVisible(true);
			activate(editor);
			return editor;
		} catch (Exception e) {
			CMessage.getMessage().error("Cannot open " + aFileName + ": " + e);
			return null;
		}
	}

	/**
	 * Shows or hides the frames of all open editors.
	 */
	public static void setVisibleEditor(boolean aVisible) {
		visibleEditor = aVisible;
		for (int i = 0; i < editors.size(); i++) {
			CFrame frame = (CFrame)frames.get(editors.elementAt(i));
			if (frame.isShowing() != aVisible) frame.setVisible(aVisible);
		}
	}

	/**
	 * Makes the editor the active one; the previous one's menus are hidden.
	 */
	public static void activate(CSwingEditor aEditor) {
		if (active != null && active != aEditor) deactivate(active);
		active = aEditor;
		try {
			CLisa.activate(aEditor);
		} catch (IllegalArgumentException e) {
		}
		CLisa.fireSystemChange(null);
	}

	public static void deactivate(CSwingEditor aEditor) {
		try {
			CLisa.deactivate(aEditor);
		} catch (IllegalArgumentException e) {
		}
		if (active == aEditor) active = null;
	}

	/**
	 * Drops the editor from the registry and closes its frame if still open.
	 */
	public static void close(CSwingEditor aEditor) {
		editors.removeElement(aEditor);
		if (active == aEditor) active = null;
		if (active == null && !editors.isEmpty()) activate((CSwingEditor)editors.lastElement());
		CFrame frame = (CFrame)frames.remove(aEditor);
		if (frame != null) {
			frame.removeCloseListener(aEditor);
			if (frame.isShowing()) frame.close();
		}
	}

	public static void setTitle(CSwingEditor aEditor, String aTitle) {
		CFrame frame = (CFrame)frames.get(aEditor);
		if (frame != null) frame.setTitle(aTitle);
	}
}
