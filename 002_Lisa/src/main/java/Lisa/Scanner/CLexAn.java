package Lisa.Scanner;

import java.io.IOException;
import java.util.Vector;

/**
 * A scanner over any deterministic Automata, as the generated scanners run over their fixed
 * tables: the longest match wins, tokens of type 0 are dropped by nextToken, and text no token
 * starts with becomes a one-character token of type -1. scanLine scans one editor line, extend
 * finds the longest token at the start of a string.
 */
public class CLexAn implements LexicalAnalysis, ScannerAutomata {

	private Automata automata;
	private CScannerInputStream stream;
	private String fileName;
	/**
	 * The lookahead character, -1 at the end of the input, and its row and column.
	 */
	private int currentChar;
	private int charRow;
	private int charColumn;
	private int markChar;
	private int markRow;
	private int markColumn;
	private Vector tokens = new Vector();
	private CToken lastToken = null;

	/**
	 * A scanner for scanLine and extend only.
	 */
	public CLexAn(Automata aAutomata) {
		automata = aAutomata;
	}

	public CLexAn(Automata aAutomata, CScannerInputStream aStream, String aFileName) {
		this(aAutomata);
		stream = aStream;
		fileName = aFileName;
		readChar();
	}

	private void readChar() {
		charRow = stream.getRow();
		charColumn = stream.getColumn();
		currentChar = stream.read();
	}

	public CToken nextToken() {
		if (tokens.size() > 0) lastToken = (CToken)tokens.remove(0);
		else lastToken = readNextToken();
		return lastToken;
	}

	public CToken currentToken() {
		return lastToken;
	}

	public CToken peekToken(int aOffset) {
		if (aOffset == 0) return lastToken;
		while (tokens.size() < aOffset) tokens.addElement(readNextToken());
		return (CToken)tokens.elementAt(aOffset - 1);
	}

	/**
	 * The longest token at the lookahead, skipping tokens of type 0; at the end an empty token of
	 * type -1 with isEOF set.
	 */
	private CToken readNextToken() {
		while (true) {
			if (currentChar == -1) return new CToken(true, charRow, charColumn, fileName);
			int row = charRow, column = charColumn;
			int state = automata.getStartState(), lastState = -1, lastLength = 0;
			StringBuffer text = new StringBuffer();
			while (true) {
				if (getFiniteStateType(state) != -1) {
					lastState = state;
					lastLength = text.length();
					stream.mark(Integer.MAX_VALUE);
					markChar = currentChar;
					markRow = charRow;
					markColumn = charColumn;
				}
				int next = edge(state, currentChar);
				if (next == -1) break;
				text.append((char)currentChar);
				readChar();
				state = next;
			}
			if (lastState == -1) {
				if (text.length() == 0) {
					text.append((char)currentChar);
					readChar();
				}
				return new CToken(text.toString(), -1, column, row, false, false, null, state, fileName, new Vector());
			}
			if (lastState != state) {
				try {
					stream.reset();
				} catch (IOException e) {
				}
				currentChar = markChar;
				charRow = markRow;
				charColumn = markColumn;
			}
			int type = getFiniteStateType(lastState);
			if (type != 0)
				return new CToken(text.substring(0, lastLength), type, column, row, lastLength == 0, false,
						getCategoryName(type), lastState, fileName, getFiniteVector(lastState));
			if (lastLength == 0) {
				String rest = String.valueOf((char)currentChar);
				readChar();
				return new CToken(rest, -1, column, row, false, false, null, lastState, fileName, new Vector());
			}
		}
	}

	private int edge(int aState, int aCharacter) {
		try {
			return aCharacter == -1 ? -1 : automata.getEdge(aState, aCharacter);
		} catch (AutomataException e) {
			return -1;
		}
	}

	public CToken lexError(CToken aToken) {
		return new CToken(aToken.value(), -1, aToken.column(), aToken.row(), aToken.isEmpty(), aToken.isEOF(),
				aToken.name(), aToken.state(), aToken.fileName(), aToken.types());
	}

	/**
	 * Scans aLine from aState, the state the previous line ended in, and adds its tokens, type 0
	 * included, to aTokens with their offset in the line as column. Text the line leaves unfinished
	 * is added with isEOF set.
	 * @return the state the next line starts in: 0 when the line ends in an accepting state
	 */
	public int scanLine(int aState, String aLine, Vector aTokens) {
		int state = aState, start = 0, pos = 0, lastType = -1, lastPos = 0;
		Vector lastTypes = new Vector();
		while (pos < aLine.length()) {
			int next = edge(state, aLine.charAt(pos));
			if (next == -1) {
				int type = getFiniteStateType(state);
				Vector types = getFiniteVector(state);
				if (type == -1) {
					type = lastType;
					types = lastTypes;
					pos = lastPos;
				}
				if (pos == start) pos++;
				aTokens.addElement(new CToken(aLine.substring(start, pos), type, start, 0, false, false, "", state, "", types));
				start = lastPos = pos;
				lastType = -1;
				lastTypes = new Vector();
				state = automata.getStartState();
			} else {
				if (getFiniteStateType(state) != -1) {
					lastType = getFiniteStateType(state);
					lastTypes = getFiniteVector(state);
					lastPos = pos;
				}
				pos++;
				state = next;
			}
		}
		if (start != pos)
			aTokens.addElement(new CToken(aLine.substring(start, pos), getFiniteStateType(state), start, 0, false, true, "",
					state, "", getFiniteVector(state)));
		return getFiniteStateType(state) != -1 ? automata.getStartState() : state;
	}

	/**
	 * The longest token at the start of aText; type -1 and an empty value when none starts there.
	 */
	public CToken extend(String aText) {
		int state = automata.getStartState(), lastState = -1, lastLength = 0;
		for (int i = 0; state != -1; i++) {
			if (getFiniteStateType(state) != -1) {
				lastState = state;
				lastLength = i;
			}
			state = i < aText.length() ? edge(state, aText.charAt(i)) : -1;
		}
		if (lastState == -1) return new CToken("", -1, 0, 0, true, false, null, 0, "", new Vector());
		int type = getFiniteStateType(lastState);
		return new CToken(aText.substring(0, lastLength), type, 0, 0, lastLength == 0, false, getCategoryName(type),
				lastState, "", getFiniteVector(lastState));
	}

	public int maxCategoryId() {
		return automata.getMaxType();
	}

	public int getCategoryId(String aName) {
		return automata.getType(aName);
	}

	public String getCategoryName(int aId) {
		return aId == -1 ? "" : automata.getName(aId);
	}

	public int getStartState() {
		return automata.getStartState();
	}

	public int getEdge(int aState, int aCharacter) throws AutomataException {
		return automata.getEdge(aState, aCharacter);
	}

	public int getFiniteStateType(int aState) {
		return automata.getFiniteStateType(aState);
	}

	public Vector getFiniteVector(int aState) {
		return automata.getFiniteVector(aState);
	}
}
