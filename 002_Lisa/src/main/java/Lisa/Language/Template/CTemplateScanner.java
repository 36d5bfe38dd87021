/*
 * Reads the whole stream into text at construction, then cuts it lazily into tokens that carry
 * their starting row and column. nextToken and peekToken share a lookahead queue: peeking scans
 * tokens ahead and stores them, and nextToken drains that queue before scanning again, so peeking
 * never changes the token sequence.
 */
package Lisa.Language.Template;

import Lisa.Scanner.CToken;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Scanner of .lisa text for the template preprocessor. Token numbers are the constants of
 * CTemplateFilter and CTemplateBuilder. White space and comments come back as WHITESPACE tokens,
 * so the filter can copy the layout. "name*" is an ID_ASTERISK and "name:" a GEN_ID, both with the
 * bare name as value.
 */
public class CTemplateScanner {

	/**
	 * Each word's type is its list position plus one, so "template" is 1 and "function" is 14; a
	 * reserved word never takes a '*' or ':' suffix.
	 */
	private static final Hashtable reserved = new Hashtable();
	static {
		String[] words = {"template", "import", "rule", "compute", "first", "last", "pred", "succ",
				"nonterminal", "terminal", "value", "attributes", "type", "function"};
		for (int i = 0; i < words.length; i++)
			reserved.put(words[i], Integer.valueOf(i + 1));
	}

	private static final String singles = "{}<>;.,=()[]|";
	/**
	 * Must stay index-aligned with singles: the character at index i gets singleTypes[i], so ';'
	 * at index 4 gives SEMICOLON.
	 */
	private static final int[] singleTypes = {CTemplateFilter.BODY_OPEN, CTemplateFilter.BODY_CLOSE,
			CTemplateFilter.LESS_THAN, CTemplateFilter.GREATER_THAN, CTemplateFilter.SEMICOLON,
			CTemplateFilter.FULLSTOP, CTemplateFilter.COMMA, CTemplateFilter.ASSIGNMENT,
			CTemplateFilter.OPEN_PAR, CTemplateFilter.CLOSE_PAR, CTemplateFilter.OPEN_LIST,
			CTemplateFilter.CLOSE_LIST, CTemplateFilter.ALTERNATIVE};

	private String text;
	private String fileName;
	private int pos = 0, row = 1, column = 1;
	private CToken current = null;
	/** Tokens read ahead by peekToken */
	private Vector ahead = new Vector();

	/**
	 * Each byte read becomes one char, and a read failure becomes an unchecked exception naming
	 * the file.
	 */
	public CTemplateScanner(InputStream aInput, String aFileName) {
		fileName = aFileName;
		StringBuffer buffer = new StringBuffer();
		try {
			int c;
			while ((c = aInput.read()) != -1)
				buffer.append((char) c);
			aInput.close();
		} catch (java.io.IOException e) {
			throw new RuntimeException("Cannot read " + fileName, e);
		}
		text = buffer.toString();
	}

	public CToken currentToken() {
		return current;
	}

	public CToken nextToken() {
		current = ahead.isEmpty() ? scan() : (CToken) ahead.remove(0);
		return current;
	}

	/** The token aOffset places after the current one (0 is the current token) */
	public CToken peekToken(int aOffset) {
		if (aOffset == 0)
			return current;
		// A larger offset scans until enough tokens are queued; peekToken(2) with an empty queue
		// scans twice.
		while (ahead.size() < aOffset)
			ahead.addElement(scan());
		return (CToken) ahead.elementAt(aOffset - 1);
	}

	private char at(int aPos) {
		// Returning '\0' past the end lets lookahead such as at(pos + 1) skip bounds checks.
		return aPos < text.length() ? text.charAt(aPos) : '\0';
	}

	/**
	 * Keeps row and column in step with pos: a newline restarts at column 1 of the next row.
	 */
	private void advance(int aCount) {
		for (; aCount > 0; aCount--) {
			if (text.charAt(pos++) == '\n') {
				row++;
				column = 1;
			} else
				column++;
		}
	}

	private boolean isIdPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}

	private CToken scan() {
		// Every call after the end of input returns a fresh EOF token at the final position.
		if (pos >= text.length())
			return new CToken(true, row, column, fileName);
		int start = pos, startRow = row, startColumn = column, type;
		String value = null;
		char c = text.charAt(pos);
		// A slash opens a comment only before '/' or '*'; a lone '/' becomes OTHER.
		if (Character.isWhitespace(c) || (c == '/' && (at(pos + 1) == '/' || at(pos + 1) == '*'))) {
			while (pos < text.length()) {
				c = text.charAt(pos);
				if (Character.isWhitespace(c))
					advance(1);
				else if (c == '/' && at(pos + 1) == '/') {
					while (pos < text.length() && text.charAt(pos) != '\n')
						advance(1);
				} else if (c == '/' && at(pos + 1) == '*') {
					// An unclosed block comment runs to the end of the text.
					int end = text.indexOf("*/", pos + 2);
					advance((end == -1 ? text.length() : end + 2) - pos);
				} else
					break;
			}
			type = CTemplateFilter.WHITESPACE;
		} else if (Character.isLetter(c) || c == '_') {
			while (isIdPart(at(pos)))
				advance(1);
			value = text.substring(start, pos);
			Integer word = (Integer) reserved.get(value);
			type = word != null ? word.intValue() : CTemplateFilter.ID;
			// "x*" is ID_ASTERISK only when no identifier character follows the star, so "x*y"
			// stays ID; a colon followed by another colon is left alone, so "A::=" gives ID then
			// PRODUCTION.
			if (word == null && at(pos) == '*' && !isIdPart(at(pos + 1))) {
				type = CTemplateFilter.ID_ASTERISK;
				advance(1);
			} else if (word == null && at(pos) == ':' && at(pos + 1) != ':') {
				type = CTemplateFilter.GEN_ID;
				advance(1);
			}
		} else if (Character.isDigit(c)) {
			while (isIdPart(at(pos)))
				advance(1);
			type = CTemplateFilter.OTHER;
		} else if (c == '"' || c == '\'') {
			advance(1);
			// A literal stops at its quote or the line's end, and a backslash skips the next
			// character.
			while (pos < text.length() && text.charAt(pos) != c && text.charAt(pos) != '\n')
				advance(text.charAt(pos) == '\\' && pos + 1 < text.length() ? 2 : 1);
			if (at(pos) == c)
				advance(1);
			type = c == '"' ? CTemplateFilter.STRING : CTemplateFilter.OTHER;
		} else if (text.startsWith("::=", pos)) {
			advance(3);
			type = CTemplateFilter.PRODUCTION;
		} else {
			int i = singles.indexOf(c);
			type = i == -1 ? CTemplateFilter.OTHER : singleTypes[i];
			advance(1);
		}
		// Names already hold their bare text without the suffix; every other token takes its full
		// source span.
		if (value == null)
			value = text.substring(start, pos);
		return new CToken(value, type, startColumn, startRow, false, false, "", fileName);
	}
}
