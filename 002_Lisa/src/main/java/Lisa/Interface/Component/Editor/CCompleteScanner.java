/*
 * Splits Lisa specification text into coarse tokens for completion, looking one character ahead.
 * The lookahead sits in next. read() consumes it and updates the offset, row and column, and
 * nextToken() chooses a token type from the first character and the lookahead. At the end of
 * input, or on an I/O error, it returns an end token; at the end of input it first closes the
 * stream.
 */
package Lisa.Interface.Component.Editor;

import Lisa.Scanner.CToken;

import java.io.IOException;
import java.io.InputStream;

/**
 * Coarse scanner of a Lisa specification for completion. Token types: -1 end, 1 keyword,
 * 3 name, 4 attribute reference (name[n].attr), 5 #Name, 7 ::=, 8 |, 9 { or }, 10 any other
 * text (strings, numbers, operators), 12 newline, 14 blanks and comments.
 */
public class CCompleteScanner {
	/**
	 * Spaces around each word let the indexOf test below match whole words only.
	 */
	private static final String keywords = " language extends lexicon rule overrides import attributes method epsilon compute ";
	private InputStream in;
	private String fileName;
	private int next;
	private int pos = 0;
	private int row = 1;
	private int column = 1;
	private CToken current;

	public CCompleteScanner(InputStream aStream, String aFileName) throws IOException {
		in = aStream;
		fileName = aFileName;
		// Reads the first character as the lookahead.
		next = in.read();
	}

	/**
	 * Offset in the text just after the current token.
	 */
	public int getPos() {
		return pos;
	}

	public CToken currentToken() {
		return current;
	}

	private int read() throws IOException {
		int c = next;
		next = in.read();
		pos++;
		if (c == '\n') {
			row++;
			column = 1;
		} else column++;
		return c;
	}

	private static boolean isName(int c) {
		return c == '_' || (c >= 0 && Character.isLetterOrDigit((char)c));
	}

	public CToken nextToken() {
		// Row and column are taken before reading, so the token records where it starts.
		int r = row, col = column;
		int type;
		StringBuffer text = new StringBuffer();
		try {
			if (next == -1) {
				in.close();
				return current = new CToken(true, r, col, fileName);
			}
			int c = read();
			text.append((char)c);
			if (c == '\n') type = 12;
			else if (c == '{' || c == '}') type = 9;
			else if (c == '|') type = 8;
			else if (Character.isWhitespace((char)c)) {
				while (next != '\n' && next != -1 && Character.isWhitespace((char)next)) text.append((char)read());
				type = 14;
			} else if (c == '/' && next == '/') {
				while (next != '\n' && next != -1) text.append((char)read());
				type = 14;
			} else if (c == '/' && next == '*') {
				text.append((char)read());
				while (next != -1 && !(text.length() > 3 && text.charAt(text.length() - 1) == '/' && text.charAt(text.length() - 2) == '*')) text.append((char)read());
				type = 14;
			} else if (c == '#') {
				while (isName(next)) text.append((char)read());
				type = 5;
			} else if (isName(c) && !Character.isDigit((char)c)) {
				while (isName(next)) text.append((char)read());
				type = keywords.indexOf(" " + text + " ") != -1 ? 1 : 3;
				// name[n].attr and name.attr are one attribute reference
				while (next == '[' || next == '.') {
					int close = next == '[' ? ']' : -2;
					text.append((char)read());
					while (isName(next) || next == close) {
						text.append((char)read());
						if (close == ']' && text.charAt(text.length() - 1) == ']') break;
					}
					type = 4;
				}
			} else if (c == '"' || c == '\'') {
				while (next != -1 && next != c && next != '\n') {
					// A backslash and the character after it are taken together. The string also
					// stops at a newline.
					if (next == '\\') text.append((char)read());
					if (next != -1) text.append((char)read());
				}
				if (next == c) text.append((char)read());
				type = 10;
			} else if (c == ':' && next == ':') {
				text.append((char)read());
				if (next == '=') {
					text.append((char)read());
					type = 7;
				} else type = 10;
			} else {
				while (Character.isDigit((char)c) && next != -1 && Character.isDigit((char)next)) text.append((char)read());
				type = 10;
			}
		} catch (IOException e) {
			return current = new CToken(true, r, col, fileName);
		}
		return current = new CToken(text.toString(), type, col, r, false, false, null, -1, fileName);
	}
}
