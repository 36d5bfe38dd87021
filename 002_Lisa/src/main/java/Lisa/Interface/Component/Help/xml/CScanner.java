/*
 * Reads a CScannerInputStream with one character of lookahead, in two modes switched by inTag.
 * Outside a tag it gathers text up to '<', then returns the opening token and enters tag mode.
 * Inside a tag it skips whitespace and returns one punctuation, quoted value or name token per
 * call, until '>' or '/>' leaves the mode. Each token carries the row and column where it starts.
 */
package Lisa.Interface.Component.Help.xml;

import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.CToken;

/**
 * Scanner of XML help pages. Outside a tag it returns text (cText, entities kept as written);
 * inside one the tag parts. Comments, &lt;?...?&gt; and &lt;!...&gt; declarations are skipped.
 */
public class CScanner {
	public static final int cEOF = -1;
	public static final int cOpen = 1;        // <
	public static final int cCloseOpen = 2;   // </
	public static final int cEnd = 3;         // >
	public static final int cEmptyEnd = 4;    // />
	public static final int cName = 5;
	public static final int cEquals = 6;
	public static final int cValue = 7;       // quoted, quotes removed
	public static final int cText = 8;

	private CScannerInputStream in;
	private boolean inTag = false;

	public CScanner(CScannerInputStream aStream) {
		in = aStream;
	}

	private CToken token(String aValue, int aType, int aRow, int aColumn) {
		return new CToken(aValue, aType, aColumn, aRow, false, aType == cEOF, null, -1, null);
	}

	public CToken nextToken() {
		StringBuffer b = new StringBuffer();
		if (!inTag) {
			int row = in.getRow(), column = in.getColumn();
			while (in.peek() != -1 && in.peek() != '<') b.append((char)in.read());
			// Text is returned before the end test, so text at the end of the input comes first
			// and the next call gives cEOF.
			if (b.length() > 0) return token(b.toString(), cText, row, column);
			if (in.peek() == -1) return token("", cEOF, row, column);
			in.read();
			if (in.peek() == '!' || in.peek() == '?') {
				skipDeclaration();
				// Example: for "<!-- a -->x" the comment is skipped and the recursive call returns
				// the text "x".
				return nextToken();
			}
			inTag = true;
			if (in.peek() == '/') {
				in.read();
				return token("</", cCloseOpen, row, column);
			}
			return token("<", cOpen, row, column);
		}
		while (in.peek() != -1 && Character.isWhitespace((char)in.peek())) in.read();
		int row = in.getRow(), column = in.getColumn();
		int c = in.read();
		if (c == -1) return token("", cEOF, row, column);
		if (c == '>') {
			inTag = false;
			return token(">", cEnd, row, column);
		}
		if (c == '/' && in.peek() == '>') {
			in.read();
			inTag = false;
			return token("/>", cEmptyEnd, row, column);
		}
		if (c == '=') return token("=", cEquals, row, column);
		if (c == '"' || c == '\'') {
			while (in.peek() != -1 && in.peek() != c) b.append((char)in.read());
			in.read();
			return token(b.toString(), cValue, row, column);
		}
		b.append((char)c);
		while (in.peek() != -1 && "=>/\"' \t\r\n".indexOf(in.peek()) == -1) b.append((char)in.read());
		return token(b.toString(), cName, row, column);
	}

	/**
	 * Skips a comment, declaration or processing instruction; the '<' is already read.
	 */
	private void skipDeclaration() {
		StringBuffer b = new StringBuffer();
		int c;
		while ((c = in.read()) != -1) {
			b.append((char)c);
			// After "!--" only a '>' that ends "-->" stops the loop, so "<!-- a > b -->" is
			// skipped whole; other declarations end at their first '>'.
			if (c == '>' && (!b.toString().startsWith("!--") || b.toString().endsWith("-->"))) return;
		}
	}
}
