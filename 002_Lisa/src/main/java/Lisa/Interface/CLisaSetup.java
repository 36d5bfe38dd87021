/*
 * Keeps Lisa's global switches in static fields and moves them to and from the properties file
 * named by the SETTINGS resource. loadSettings and saveSettings handle the same three groups: the
 * seven flags listed in names, the non-final static String and boolean fields of four property
 * classes under "Class.field" keys, and the editor's font and colour tables. generatedBNF and the
 * fields near it are set elsewhere; KarelTest, for one, reads generatedBNF after a syntax check.
 */
package Lisa.Interface;

import Lisa.Export.CExportDTDProperties;
import Lisa.Interface.Component.CRunProperties;
import Lisa.Interface.Component.Editor.CEditorProperties;
import Lisa.Language.CCompilerProperties;
import Lisa.Language.CLanguage;
import Lisa.Parser.CTermNonTermList;
import Lisa.Scanner.Automata;
import Lisa.Semantics.CDependencyGraph;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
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

	/**
	 * A name's position is the index getFlag and setFlag switch on. Their default case covers
	 * every index from 6 on, so a new flag needs a case in both.
	 */
	private static final String[] names = { "internalFrames", "fullColor", "showMessages", "showWarnings",
			"showProgress", "generateComments", "measureTime" };

	/**
	 * The property classes whose options are kept too: their static String and boolean fields,
	 * the variables behind the get/set pairs their CProperty arrays name.
	 */
	private static final Class[] options = { CCompilerProperties.class, CRunProperties.class,
			CEditorProperties.class, CExportDTDProperties.class };

	/**
	 * The key of the editor's font and colour table of one set of scanner categories.
	 */
	private static final String editorSettings = "CEditorProperties.editorSettings";

	/**
	 * The settings file: the SETTINGS resource, by default in the user's home.
	 */
	private static String settingsFile() {
		return CResources.getResourceString("SETTINGS");
	}

	public static void loadSettings() {
		Properties p = new Properties();
		// A missing or unreadable file returns before any setting changes, so every field keeps
		// its current value.
		try (FileInputStream in = new FileInputStream(settingsFile())) {
			p.load(in);
		} catch (IOException e) {
			return;
		}
		for (int i = 0; i < names.length; i++) {
			String v = p.getProperty(names[i]);
			// A key missing from the file leaves its flag alone; Boolean.valueOf gives true only
			// for "true" in any case, so any other text sets false.
			if (v != null)
				setFlag(i, Boolean.valueOf(v).booleanValue());
		}
		for (int i = 0; i < options.length; i++) {
			Field[] fields = optionFields(options[i]);
			for (int j = 0; j < fields.length; j++) {
				// Null entries are the fields that are not options. An option x of CRunProperties
				// is read from the key CRunProperties.x.
				String v = fields[j] == null ? null : p.getProperty(options[i].getSimpleName() + "." + fields[j].getName());
				if (v != null)
					setOption(options[i], fields[j], v);
			}
		}
		// each row: colour, font name, style, size, priority
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
			String key = e.nextElement().toString();
			// A table's key in the file is this prefix plus its own key, the same form
			// saveSettings writes.
			if (!key.startsWith(editorSettings))
				continue;
			String[] rows = p.getProperty(key).split(";");
			Object[][] value = new Object[rows.length][];
			for (int i = 0; i < rows.length; i++) {
				// A row such as -16777216,Monospaced,1,12,3 gives the colour with its alpha taken
				// from the high byte, a bold 12-point Monospaced font, and priority 3.
				String[] v = rows[i].split(",");
				value[i] = new Object[] { new Color(Integer.parseInt(v[0]), true),
						new Font(v[1], Integer.parseInt(v[2]), Integer.parseInt(v[3])), Integer.valueOf(v[4]) };
			}
			// A table already held under the same key is replaced.
			CEditorProperties.getEditorSettings().put(key.substring(editorSettings.length()), value);
		}
	}

	/**
	 * The options of aClass; a null entry for each other field.
	 */
	private static Field[] optionFields(Class aClass) {
		// getDeclaredFields gives only the class's own fields, so inherited options are not kept.
		Field[] fields = aClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			int m = fields[i].getModifiers();
			// setAccessible lets private options be read and set. Other fields are nulled in place
			// rather than dropped.
			if (Modifier.isStatic(m) && !Modifier.isFinal(m)
					&& (fields[i].getType() == String.class || fields[i].getType() == boolean.class))
				fields[i].setAccessible(true);
			else
				fields[i] = null;
		}
		return fields;
	}

	/**
	 * Sets the field, then calls its setter too where the class has one, for what the setter does
	 * besides (an environment variable, a mirrored flag).
	 */
	private static void setOption(Class aClass, Field aField, String aValue) {
		String name = aField.getName();
		// A boolean option takes Boolean.valueOf of the text, which Field.set unboxes; a String
		// option takes the text as it is.
		Object value = aField.getType() == boolean.class ? (Object)Boolean.valueOf(aValue) : aValue;
		try {
			aField.set(null, value);
			// A field abc gives the setter name setAbc.
			String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
			java.lang.reflect.Method[] methods = aClass.getMethods();
			// Each public one-argument method with that name is called on a new instance made by
			// the public no-argument constructor. A class without that constructor throws
			// NoSuchMethodException, and the field keeps the value already set.
			for (int i = 0; i < methods.length; i++)
				if (methods[i].getName().equals(setter) && methods[i].getParameterTypes().length == 1)
					methods[i].invoke(aClass.getConstructor().newInstance(), value);
		} catch (NoSuchMethodException e) {
			// no instance to call the setter on: the field is enough
		} catch (Exception e) {
			// Any other failure is reported, and the field may already hold the new value.
			CMessage.getMessage().error("Cannot set the option " + name + ": " + e);
		}
	}

	public static void saveSettings() {
		Properties p = new Properties();
		for (int i = 0; i < names.length; i++)
			p.setProperty(names[i], String.valueOf(getFlag(i)));
		for (int i = 0; i < options.length; i++) {
			Field[] fields = optionFields(options[i]);
			for (int j = 0; j < fields.length; j++)
				try {
					if (fields[j] != null)
						p.setProperty(options[i].getSimpleName() + "." + fields[j].getName(), String.valueOf(fields[j].get(null)));
				} catch (IllegalAccessException e) {
				}
		}
		for (Enumeration e = CEditorProperties.getEditorSettings().keys(); e.hasMoreElements();) {
			String key = e.nextElement().toString();
			Object[][] value = (Object[][])CEditorProperties.getEditorSettings().get(key);
			StringBuffer rows = new StringBuffer();
			for (int i = 0; i < value.length; i++) {
				Font f = (Font)value[i][1];
				// getRGB includes alpha, matching new Color(int, true) in loadSettings. Rows are
				// joined by ';' with no leading separator, so split(";") gives them back.
				rows.append(i > 0 ? ";" : "").append(((Color)value[i][0]).getRGB()).append(',').append(f.getName())
						.append(',').append(f.getStyle()).append(',').append(f.getSize()).append(',').append(value[i][2]);
			}
			p.setProperty(editorSettings + key, rows.toString());
		}
		// The home directory's subfolder may not exist yet on the first save; if mkdirs fails, the
		// FileOutputStream below throws and the error is reported.
		new File(settingsFile()).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(settingsFile())) {
			p.store(out, "Lisa settings");
		} catch (IOException e) {
			CMessage.getMessage().error("Cannot save the settings to " + settingsFile() + ": " + e.getMessage());
		}
	}

	/**
	 * The cases follow the order of names, so a flag is read from and written to the same key.
	 */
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
