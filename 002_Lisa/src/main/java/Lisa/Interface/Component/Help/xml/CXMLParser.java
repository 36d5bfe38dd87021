package Lisa.Interface.Component.Help.xml;

import Lisa.Scanner.CToken;

import java.util.Stack;

/**
 * Builds the CTAG tree of an XML page from a CScanner. It is lenient: an unmatched end tag closes
 * the elements opened after the matching one, and elements still open at the end are closed.
 */
public class CXMLParser {
	private CScanner scanner;

	public CXMLParser(CScanner aScanner) {
		scanner = aScanner;
	}

	/**
	 * The document root (name null) holding the top-level elements and texts.
	 */
	public CTAG parse() {
		CTAG root = new CTAG(null);
		Stack open = new Stack();
		open.push(root);
		CToken t = scanner.nextToken();
		while (t.type() != CScanner.cEOF) {
			CTAG current = (CTAG)open.peek();
			if (t.type() == CScanner.cText) {
				current.addChild(t.value());
			} else if (t.type() == CScanner.cOpen) {
				t = scanner.nextToken();
				CTAG tag = new CTAG(t.value());
				current.addChild(tag);
				t = scanner.nextToken();
				while (t.type() == CScanner.cName) {
					String name = t.value();
					String value = name;
					t = scanner.nextToken();
					if (t.type() == CScanner.cEquals) {
						t = scanner.nextToken();
						value = t.value();
						t = scanner.nextToken();
					}
					tag.setAttribute(name, value);
				}
				if (t.type() == CScanner.cEnd) open.push(tag);
			} else if (t.type() == CScanner.cCloseOpen) {
				t = scanner.nextToken();
				String name = t.value();
				while (t.type() != CScanner.cEnd && t.type() != CScanner.cEOF) t = scanner.nextToken();
				for (int i = open.size() - 1; i > 0; i--) {
					if (name.equals(((CTAG)open.elementAt(i)).getName())) {
						open.setSize(i);
						break;
					}
				}
			}
			t = scanner.nextToken();
		}
		return root;
	}
}
