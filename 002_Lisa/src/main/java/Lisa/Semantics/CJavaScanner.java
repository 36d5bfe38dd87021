/*
 * Reads the whole input stream into one string, then cuts it into tokens on demand while tracking
 * the row and column of each token's start. The constructor scans the first token, so currentToken
 * is set before any caller asks for it, and each nextToken call replaces it. The first character
 * of a token picks its branch: white space or comment, name, digit, quote, or else operator. A
 * read error ends the text where it stopped.
 */
package Lisa.Semantics;

import Lisa.Scanner.CToken;

import java.io.InputStream;

/**
 * Scanner of Java tokens in .smf files. Types: -1 end of input, 1 white space and comments, 2
 * keyword, 3 identifier, 4 number, 5 string or character literal, 6 operator or separator, 10
 * attribute reference ("E.val", "E[1].val", "#Cat[0].value"), 11 indexed name without attribute
 * ("E[1]"). A name may start with '#' (a category) and hold '$'.
 */
public class CJavaScanner {

	/**
	 * Padded with spaces so the lookup of " name " matches whole words only, never a part such as
	 * "do" inside "double".
	 */
	private static final String keywords = " abstract boolean break byte case catch char class continue default do double else extends final finally float for if implements import instanceof int interface long new null package private protected public return short static super switch this throw throws try void while true false ";
	/**
	 * Any operator not listed here is one character long.
	 */
	private static final String[] operators = {"==", "!=", "<=", ">=", "&&", "||", "++", "--", "+=", "-=", "*=", "/=", "<<", ">>"};

	private String text;
	private String fileName;
	/**
	 * pos indexes text, and row and column are the 1-based place of pos.
	 */
	private int pos = 0, row = 1, column = 1;
	private CToken current = null;

	public CJavaScanner(InputStream aStream, String aFileName) {
		fileName = aFileName;
		StringBuffer buffer = new StringBuffer();
		try {
			int c;
			while ((c = aStream.read()) != -1)
				buffer.append((char) c);
		} catch (java.io.IOException e) {
		}
		text = buffer.toString();
		nextToken();
	}

	public CToken currentToken() {
		return current;
	}

	private char at(int aPos) {
		// Past the end this returns '\0', so lookahead needs no bounds check;
		// Character.isJavaIdentifierPart accepts '\0', so isIdPart excludes it.
		return aPos < text.length() ? text.charAt(aPos) : '\0';
	}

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
		return Character.isJavaIdentifierPart(c) && c != '\0';
	}

	/** Reads a name and returns false if none starts here */
	private boolean name() {
		// A '#' starts a name only if an identifier start follows it, so "#1" is not a name.
		if (!Character.isJavaIdentifierStart(at(pos)) && !(at(pos) == '#' && Character.isJavaIdentifierStart(at(pos + 1))))
			return false;
		advance(1);
		while (isIdPart(at(pos)))
			advance(1);
		return true;
	}

	public CToken nextToken() {
		if (pos >= text.length())
			return current = new CToken(true, row, column, fileName);
		int start = pos, startRow = row, startColumn = column, type;
		char c = text.charAt(pos);
		if (Character.isWhitespace(c) || (c == '/' && (at(pos + 1) == '/' || at(pos + 1) == '*'))) {
			while (pos < text.length()) {
				c = text.charAt(pos);
				if (Character.isWhitespace(c))
					advance(1);
				else if (c == '/' && at(pos + 1) == '/') {
					while (pos < text.length() && text.charAt(pos) != '\n')
						advance(1);
				} else if (c == '/' && at(pos + 1) == '*') {
					int end = text.indexOf("*/", pos + 2);
					// An unclosed block comment takes the rest of the text.
					advance((end == -1 ? text.length() : end + 2) - pos);
				} else
					break;
			}
			type = 1;
		} else if (name()) {
			type = keywords.indexOf(" " + text.substring(start, pos) + " ") != -1 ? 2 : 3;
			if (type == 3) {
				int save = pos, saveRow = row, saveColumn = column;
				if (at(pos) == '[') {
					int end = text.indexOf(']', pos);
					// The brackets count only when closed on the same line, so "E[1]" becomes type
					// 11.
					if (end != -1 && text.substring(pos + 1, end).indexOf('\n') == -1) {
						advance(end + 1 - pos);
						type = 11;
					}
				}
				// Each ".name" extends the token, so both "E[1].val" and "E.val.x" become type 10.
				while (at(pos) == '.' && Character.isJavaIdentifierStart(at(pos + 1))) {
					advance(1);
					name();
					type = 10;
				}
				// A second '[', as in "E[1][2]", rewinds to the plain name "E" with type 3.
				if (type == 11 && at(pos) == '[') {
					pos = save;
					row = saveRow;
					column = saveColumn;
					type = 3;
				}
			}
		} else if (Character.isDigit(c)) {
			// Letters and dots stay in the number, so "0x1F" and "1.5e3" are each one token.
			while (isIdPart(at(pos)) || at(pos) == '.')
				advance(1);
			type = 4;
		} else if (c == '"' || c == '\'') {
			advance(1);
			while (pos < text.length() && text.charAt(pos) != c && text.charAt(pos) != '\n')
				advance(text.charAt(pos) == '\\' && pos + 1 < text.length() ? 2 : 1);
			if (at(pos) == c)
				advance(1);
			type = 5;
		} else {
			int length = 1;
			for (int i = 0; i < operators.length; i++)
				if (text.startsWith(operators[i], pos))
					length = 2;
			advance(length);
			type = 6;
		}
		// The text is the raw slice, so literals keep their quotes.
		return current = new CToken(text.substring(start, pos), type, startColumn, startRow, false, false, "", fileName);
	}
}
