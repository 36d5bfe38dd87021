package Lisa.Parser;

import Lisa.Scanner.CToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Scanner of .bnf files as CLanguage.generateBNF writes them (one production a line,
 * "L$e ::= L$e + L$t ;"), read by CBNFParser. Words are separated by white space: "::=",
 * "|", "epsilon", ";" (a production's end when it is the last word of its line, else a terminal),
 * "#Lang$Name" a category, a word with '$' a nonterminal, anything else a terminal. A backslash
 * makes the next character plain text, so "\|" is the terminal "|". Token types are CBNFParser's.
 */
public class CScanner {

	private String text;
	private String fileName;
	private int pos = 0;
	private int row = 1;
	private int column = 1;

	public CScanner(InputStream aStream, String aFileName) {
		fileName = aFileName;
		StringBuffer buffer = new StringBuffer();
		try {
			Reader reader = new InputStreamReader(aStream);
			int ch;
			while ((ch = reader.read()) != -1)
				buffer.append((char) ch);
		} catch (IOException e) {
			Lisa.Interface.CMessage.getMessage().error(e.toString());
		}
		text = buffer.toString();
	}

	private void advance() {
		if (text.charAt(pos++) == '\n') {
			row++;
			column = 1;
		} else
			column++;
	}

	public CToken nextToken() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			advance();
		if (pos >= text.length())
			return new CToken(true, row, column, fileName);
		int startRow = row, startColumn = column;
		StringBuffer value = new StringBuffer();
		boolean escaped = false;
		while (pos < text.length() && !Character.isWhitespace(text.charAt(pos))) {
			if (text.charAt(pos) == '\\' && pos + 1 < text.length()) {
				advance();
				escaped = true;
			}
			value.append(text.charAt(pos));
			advance();
		}
		String word = value.toString();
		int type = CBNFParser.TERMINAL;
		if (!escaped) {
			if (word.equals("::="))
				type = CBNFParser.PRODUCTION;
			else if (word.equals("|"))
				type = CBNFParser.ALTERNATIVE;
			else if (word.equals("epsilon"))
				type = CBNFParser.EPSILON;
			else if (word.equals(";") && lastOnLine())
				type = CBNFParser.STOP;
			else if (word.startsWith("#") && word.length() > 1)
				type = CBNFParser.TERMINAL_CATEGORY;
			else if (word.indexOf('$') != -1)
				type = CBNFParser.NONTERMINAL;
		}
		return new CToken(word, type, startColumn, startRow, false, false, "", 0, fileName);
	}

	private boolean lastOnLine() {
		for (int i = pos; i < text.length() && text.charAt(i) != '\n'; i++)
			if (!Character.isWhitespace(text.charAt(i)))
				return false;
		return true;
	}

	/**
	 * The id a symbol of the grammar gets: the token type of its kind ("NONTERMINAL", "TERMINAL",
	 * "EPSILON"); any other name is a category.
	 */
	public int getCategoryId(String aName) {
		if (aName.equals("NONTERMINAL"))
			return CBNFParser.NONTERMINAL;
		if (aName.equals("TERMINAL"))
			return CBNFParser.TERMINAL;
		if (aName.equals("EPSILON"))
			return CBNFParser.EPSILON;
		return CBNFParser.TERMINAL_CATEGORY;
	}
}
