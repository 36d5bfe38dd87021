package Lisa.Interface;

import Lisa.Language.CLanguage;
import Lisa.Parser.CTermNonTermList;
import Lisa.Scanner.Automata;
import Lisa.Semantics.CDependencyGraph;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Lisa's global settings, and what the last compilation produced for the views.
 */
public class CLisaSetup {

	public static boolean internalFrames = false;
	public static boolean fullColor = true;
	public static boolean showMessages = true;
	public static boolean showWarnings = true;
	public static boolean showProgress = true;
	public static boolean generateComments = true;
	public static boolean measureTime = false;

	public static CLanguage compiledLanguage = null;
	public static CTermNonTermList generatedBNF = null;
	public static Automata generatedAutomata = null;
	public static CDependencyGraph generatedDG = null;

	private static final String[] names = { "internalFrames", "fullColor", "showMessages", "showWarnings",
			"showProgress", "generateComments", "measureTime" };

	/**
	 * The settings file: the SETTINGS resource, by default in the user's home.
	 */
	private static String settingsFile() {
		return CResources.getResourceString("SETTINGS");
	}

	public static void loadSettings() {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(settingsFile())) {
			p.load(in);
		} catch (IOException e) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			String v = p.getProperty(names[i]);
			if (v != null)
				setFlag(i, Boolean.valueOf(v).booleanValue());
		}
	}

	public static void saveSettings() {
		Properties p = new Properties();
		for (int i = 0; i < names.length; i++)
			p.setProperty(names[i], String.valueOf(getFlag(i)));
		try (FileOutputStream out = new FileOutputStream(settingsFile())) {
			p.store(out, "Lisa settings");
		} catch (IOException e) {
			CMessage.getMessage().error("Cannot save the settings to " + settingsFile() + ": " + e.getMessage());
		}
	}

	private static boolean getFlag(int aIndex) {
		switch (aIndex) {
		case 0: return internalFrames;
		case 1: return fullColor;
		case 2: return showMessages;
		case 3: return showWarnings;
		case 4: return showProgress;
		case 5: return generateComments;
		default: return measureTime;
		}
	}

	private static void setFlag(int aIndex, boolean aValue) {
		switch (aIndex) {
		case 0: internalFrames = aValue; break;
		case 1: fullColor = aValue; break;
		case 2: showMessages = aValue; break;
		case 3: showWarnings = aValue; break;
		case 4: showProgress = aValue; break;
		case 5: generateComments = aValue; break;
		default: measureTime = aValue;
		}
	}
}
