package Lisa.Interface.Component.Editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * One entry offered by completion: a name, its kind (1 lexicon or value, 2 rule, 3 nonterminal,
 * 4 terminal, 6 attribute, 7 keyword) and the language it was found in (null, a name or a
 * CLisaCompletitionManager.CTLanguage).
 */
public class CCompleteRecord {
	private static final String[] kinds = {"", "lexicon", "rule", "nonterminal", "terminal", "", "attribute", "keyword"};
	private Object language;
	private int type;
	private String name;

	public CCompleteRecord(Object aLanguage, int aType, String aName) {
		language = aLanguage;
		type = aType;
		name = aName;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/**
	 * Shows the name, then the kind and the language in grey.
	 */
	public static class CCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList aList, Object aValue, int aIndex, boolean aSelected, boolean aFocus) {
			CCompleteRecord r = (CCompleteRecord)aValue;
			String kind = r.type >= 0 && r.type < kinds.length ? kinds[r.type] : "";
			String text = "<html>" + r.name.replace("&", "&amp;").replace("<", "&lt;") + " <font color=gray>" + kind
				+ (r.language == null ? "" : " " + r.language) + "</font></html>";
			return super.getListCellRendererComponent(aList, text, aIndex, aSelected, aFocus);
		}
	}
}
