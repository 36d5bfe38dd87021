/*
 * Describes the editor's options as two properties: a syntax-highlight table and a boolean
 * auto-indent flag, each filed under a section named from resources. The highlight property keeps
 * one row per lexical category, each holding a color, a font and an integer priority. It caches
 * that table in a static map keyed by the joined category names, so later instances built for the
 * same scanner share the same array. Its panel links the font, style, size and category lists with
 * a color chooser. Choosing a category first saves the edits to the previous row and then loads
 * the new row into the controls; updateField writes the table back through setValue.
 */
package Lisa.Interface.Component.Editor;

import Lisa.Interface.CLisa;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Property.CBooleanProperty;
import Lisa.Interface.Property.CProperty;
import Lisa.Interface.Property.CPropertyDescriptor;
import Lisa.Scanner.LexicalAnalysis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CEditorProperties extends CPropertyDescriptor {
	private CProperty[] properties;
	private Object[][] fontColor = null;
	/**
	 * Shared by every instance; maps the category-name key built in CSyntaxHighlightProperty.init
	 * to that scanner's color/font/priority table.
	 */
	private static Hashtable editorSettings = new Hashtable();

  public static Hashtable getEditorSettings() {
	  return editorSettings;
  }
	
	public static void setEditorSettings(Hashtable obj) {
		editorSettings = obj;
	}
	
	/**
	 * Static, so a value set through one instance is seen by all of them.
	 */
	private static boolean autoIdent = true;
	public boolean getAutoIdent() {
		return autoIdent;
	}
	public void setAutoIdent(boolean aValue) {
		autoIdent = aValue;
	}

	/**
	 * Paired with the "FontColor" instance-variable name passed to the highlight property in
	 * initProperties.
	 */
	public Object[][] getFontColor() {
		return fontColor;
	}
	public void setFontColor(Object[][] aValue) {
		fontColor = aValue;
	}
	
	public CEditorProperties(LexicalAnalysis aLexicalAnalysis) {		
		initProperties(aLexicalAnalysis);
	}
	
	/**
	 * Index 0 is always the highlight table and index 1 the auto-indent flag; each section title
	 * comes from the resource bundle.
	 */
	public void initProperties(LexicalAnalysis aLexicalAnalysis) {
		properties = new CProperty[2];
		properties[0] =
		    new CSyntaxHighlightProperty(
		        this,
		        "FontColor",
		        "editorOptions.syntaxHighlight",
		        aLexicalAnalysis);
		properties[0].setSection(
		    CResources.getResourceString("editorOptions.syntaxHighlight"));
	  properties[1] =
	      new CBooleanProperty(
	          this,
	          "AutoIdent",
	          "editorOptions.common.autoIdent");
	  properties[1].setSection(
	      CResources.getResourceString("editorOptions.common"));
	}

	/**
	 * With no scanner, the highlight table gets only its two fixed rows.
	 */
	public void initProperties() {
		initProperties(null);
	}
	public CProperty[] getProperties() {
		return properties;
	}
	public String getPropertiesName() {
		return "Editor";
	}
	/**
	 * Accepts any values; nothing is checked here.
	 */
	public boolean validate() {
		return true;
	}
	/**
	 * The value is an Object[n][3] table: column 0 a Color, column 1 a Font, column 2 an Integer
	 * priority; n is maxCategoryId() + 3 with a scanner, else 2.
	 */
	public static class CSyntaxHighlightProperty extends CProperty implements ListSelectionListener {
		private int fontSize = 14;
		private String fontName = "Monospaced";
		private Object[][] value;
		private LexicalAnalysis lexicalAnalysis;
		private JTextField text;
		private JList list, type, size, category;
		private JColorChooser colorChooser;
		private JTextField priority;

		public CSyntaxHighlightProperty(
		    Object aOwner,
		    String aInstanceVar,
		    String aName,
		    String aDescription,
		    Icon aIcon,
		    LexicalAnalysis aLexicalAnalysis) {
			super(aOwner, aInstanceVar, aName, aDescription, aIcon);
			lexicalAnalysis = aLexicalAnalysis;
			init();
		}
		public CSyntaxHighlightProperty(
		    Object aOwner,
		    String aInstanceVar,
		    String aName,
		    String aDescription,
		    LexicalAnalysis aLexicalAnalysis) {
			this(aOwner, aInstanceVar, aName, aDescription, null, aLexicalAnalysis);
		}
		public CSyntaxHighlightProperty(
		    Object aOwner,
		    String aInstanceVar,
		    String aResource,
		    LexicalAnalysis aLexicalAnalysis) {
			super(aOwner, aInstanceVar, aResource);
			lexicalAnalysis = aLexicalAnalysis;
			init();
		}
		/**
		 * Reuses the table cached for this scanner's category names, or reads the current value
		 * and fills in a default table when it is null, then caches it. For example,
		 * maxCategoryId() 4 gives a five-name key and, if nothing is cached and the value is null,
		 * a 7-row table of black plain 14-point Monospaced text with priority 0. Exceptions from
		 * getValue and setValue are swallowed.
		 */
		private void init() {
			// settings are cached per set of category names
			String crc = "";
			if (lexicalAnalysis != null)
				for (int i = 0; i <= lexicalAnalysis.maxCategoryId(); i++)
					crc += "|" + lexicalAnalysis.getCategoryName(i + 1);
			// On a cache hit, the shared array itself is pushed into the property and the defaults
			// are skipped.
			if (((CEditorProperties)owner).getEditorSettings().get(crc) != null) {
				value =
				    (Object[][])((CEditorProperties)owner).getEditorSettings().get(crc);
				try {
					setValue(value);
				}
				catch (Exception e) {
				}
				return;
			}

			try {
				value = (Object[][])getValue();
				Font f = new Font(fontName, Font.PLAIN, fontSize);
				if (value == null) {
					int count = 2;
					if (lexicalAnalysis != null) {
						count = lexicalAnalysis.maxCategoryId() + 3;
					}
					value = new Object[count][3];
					for (int i = 0; i < value.length; i++) {
						value[i][0] = Color.black;
						value[i][1] = f;
						value[i][2] = new Integer(0);
					}
					setValue(value);
				}
				((CEditorProperties)owner).getEditorSettings().put(crc, value);
			}
			catch (Exception e) {
			}
		}
		/**
		 * Category row whose edits are still held in the controls; -1 until the first category is
		 * chosen.
		 */
		private int lastSelected = -1;
		  JScrollPane textScroller;
		/**
		 * Puts the font, style and size lists in the center, a sample field at the top, the
		 * category list with its priority field on the west, and a color chooser at the bottom.
		 * Selecting category 0 last fires valueChanged, which loads row 0 into the controls.
		 */
		protected void installComponents(JPanel aPanel) {
			String[] fonts = Toolkit.getDefaultToolkit().getFontList();
			JPanel fontPanel = aPanel;
			fontPanel.setLayout(new BorderLayout());
			JPanel listPanel = new JPanel();
			listPanel.setBorder(new TitledBorder("Fonts"));
			fontPanel.add("Center", listPanel);
			Vector real = new Vector();
			for (int i = 0; i < fonts.length; i++) {
				Font x = new Font(fonts[i], Font.PLAIN, 12);
				int[] dt = Toolkit.getDefaultToolkit().getFontMetrics(x).getWidths();
				// treat the font as fixed-width if 'M' and 'i' are equally wide
				if (dt['M'] == dt['i'])
					real.addElement(fonts[i]);
			}
			// If no font passes the width test, every font is listed and an error message is
			// shown.
			if (real.size() > 0)
				list = new JList(real);
			else {
				list = new JList(fonts);
				CMessage.getMessage().fatalError(
				    "No fixed font found.\nUsing nonfixed",
				    new Throwable());
			}
			list.addListSelectionListener(this);
			CScrollPane scroll = new CScrollPane(list, new Dimension(100, 120));
			String[] types = { "normal", "bold", "italic", "bolditalic" };
			type = new JList(types);
			type.setSelectedIndex(0);
			type.addListSelectionListener(this);
			listPanel.add(scroll);
			scroll = new CScrollPane(type, new Dimension(100, 120));
			// Sizes run from 8 to 157, so index 4 preselects 12.
			String[] sizes = new String[150];
			for (int i = 0; i < sizes.length; i++)
				sizes[i] = String.valueOf(i + 8);
			size = new JList(sizes);
			size.setSelectedIndex(4);
			size.addListSelectionListener(this);
			listPanel.add(scroll);
			scroll = new CScrollPane(size, new Dimension(80, 120));
			listPanel.add(scroll);

			text = new JTextField("AaBbCc");
			textScroller = new CScrollPane(text, new Dimension(300, 80));
			fontPanel.add("North", textScroller);

			int count = 2;
			if (lexicalAnalysis != null)
				count = lexicalAnalysis.maxCategoryId() + 3;
			// The list index is used directly as the table row in valueChanged, so entries 0 and 1
			// label the two fixed rows.
			String ltypes[] = new String[count];
			for (int i = 0; i < ltypes.length - 2; i++)
				ltypes[i + 1] = lexicalAnalysis.getCategoryName(i);
			ltypes[0] = "[Lex error]";
			ltypes[1] = "[Ignored]";
			category = new JList(ltypes);
			category.addListSelectionListener(this);

			JPanel x = new JPanel();
			x.setLayout(new BorderLayout());
			scroll = new CScrollPane(category, new Dimension(150, 120));

			x.add("Center", scroll);
			priority = new JTextField();
			x.add("South", priority);

			aPanel.add("West", x);
			fontPanel.add("South", colorChooser = new JColorChooser());
			category.setSelectedIndex(0);
		}
		/**
		 * Copies the chooser color, the sample font and the priority text into row lastSelected.
		 * Non-integer priority text leaves the stored priority unchanged. Callers must ensure
		 * lastSelected is not -1.
		 */
		public void updateColors() {
			Object[] data = value[lastSelected];
			data[0] = colorChooser.getColor();
			data[1] = text.getFont();
			try {
				data[2] = new Integer(priority.getText());
			}
			catch (Exception e) {
			}
		}
		/**
		 * A change in any list but the category one restyles the sample from the font, style and
		 * size lists; a size change also resizes every row's font while keeping its name and
		 * style. A category change saves the previous row, then loads the new row into the
		 * controls.
		 */
		public void valueChanged(ListSelectionEvent e) {
			if (list.getSelectedValue() != null && e.getSource() != category) {
				int btype = 0;
				// Style index 0 is plain, 1 bold, 2 italic and 3 bold italic.
				switch (type.getSelectedIndex()) {
					case 1 :
						btype = Font.BOLD;
						break;
					case 2 :
						btype = Font.ITALIC;
						break;
					case 3 :
						btype = Font.BOLD | Font.ITALIC;
				}
				text.setFont(
				    new Font(
				        list.getSelectedValue().toString(),
				        btype,
				        Integer.valueOf(size.getSelectedValue().toString()).intValue()));
				text.setForeground(colorChooser.getColor());
				if (e.getSource() == size) {
					for (int i = 0; i < value.length; i++) {
						Font f = (Font)value[i][1];
						value[i][1] =
						    new Font(
						        f.getName(),
						        f.getStyle(),
						        Integer.valueOf(size.getSelectedValue().toString()).
						            intValue());
					}
				}
				CLisa.updateTree(textScroller);
			}
			if (e.getSource() == category) {
				if (lastSelected != -1) {
					updateColors();
				}
				lastSelected = category.getSelectedIndex();
				if (lastSelected == -1) {
					return;
				}
				Object[] data = value[lastSelected];
				Font font = (Font)data[1];
				// Setting these lists fires valueChanged again, so a different size here resizes
				// every row to this row's size.
				list.setSelectedValue(font.getName(), true);
				size.setSelectedValue(String.valueOf(font.getSize()), true);
				// The inverse of the style switch: bold adds 1 and italic adds 2, so a bold italic
				// font selects index 3.
				int ftype = 0;
				if (font.isBold()) {
					ftype++;
				}
				if (font.isItalic()) {
					ftype += 2;
				}
				type.setSelectedIndex(ftype);
				colorChooser.setColor((Color)data[0]);
				priority.setText(((Integer)data[2]).toString());
				text.setForeground(colorChooser.getColor());
				CLisa.updateTree(textScroller);
			}
		}
		/**
		 * Does nothing while panel is null; otherwise saves the current row's edits and writes the
		 * whole table back.
		 */
		public void updateField()
		    throws
		      NoSuchMethodException,
		      SecurityException,
		      IllegalAccessException,
		      InvocationTargetException {
			if (panel != null) {
				updateColors();
				setValue(value);
			}
		}
		/**
		 * Reports the dimension given at construction as its preferred, minimum and maximum size,
		 * so layouts neither stretch nor shrink it.
		 */
		public static class CScrollPane extends JScrollPane {
			private Dimension dimension;
			public CScrollPane(Container x, Dimension d) {
				super(x);
				dimension = d;
			}
			public Dimension getMaximumSize() {
				return getPreferredSize();
			}
			public Dimension getPreferredSize() {
				return dimension;
			}
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		}
	}
}
