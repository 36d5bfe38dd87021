package Lisa.Scanner;

import java.util.Vector;

/**
 * A token read by a scanner: its text, its category (type; -1 for an error or the end of input),
 * its position, the scanner state that accepted it and every category that state accepts.
 */
public class CToken {

	private String value;
	private int type;
	private int column;
	private int row;
	private boolean empty;
	private boolean eof;
	private String name;
	private int state;
	private String fileName;
	private Vector types;

	public CToken(String aValue, int aType, int aColumn, int aRow, boolean aEmpty, boolean aEOF,
			String aName, int aState, String aFileName, Vector aTypes) {
		value = aValue;
		type = aType;
		column = aColumn;
		row = aRow;
		empty = aEmpty;
		eof = aEOF;
		name = aName;
		state = aState;
		fileName = aFileName;
		types = aTypes;
		if (types == null) {
			types = new Vector();
			types.addElement(Integer.valueOf(aType));
		}
	}

	public CToken(String aValue, int aType, int aColumn, int aRow, boolean aEmpty, boolean aEOF,
			String aName, int aState, String aFileName) {
		this(aValue, aType, aColumn, aRow, aEmpty, aEOF, aName, aState, aFileName, null);
	}

	public CToken(String aValue, int aType, int aColumn, int aRow, boolean aEmpty, boolean aEOF,
			String aName, String aFileName) {
		this(aValue, aType, aColumn, aRow, aEmpty, aEOF, aName, -1, aFileName, null);
	}

	/**
	 * An empty token of type -1 at the given position: the end of input when aEOF holds, else a
	 * character that starts no token.
	 */
	public CToken(boolean aEOF, int aRow, int aColumn, String aFileName) {
		this("", -1, aColumn, aRow, true, aEOF, "", -1, aFileName, new Vector());
	}

	/**
	 * The same token with another text.
	 */
	public CToken(CToken aToken, String aValue) {
		this(aValue, aToken.type, aToken.column, aToken.row, aToken.empty, aToken.eof, aToken.name,
				aToken.state, aToken.fileName, aToken.types);
	}

	public String value() {
		return value;
	}

	public int type() {
		return type;
	}

	public int row() {
		return row;
	}

	public int column() {
		return column;
	}

	public int state() {
		return state;
	}

	public String fileName() {
		return fileName;
	}

	public String name() {
		return name;
	}

	public boolean isEOF() {
		return eof;
	}

	public boolean isEmpty() {
		return empty;
	}

	public Vector types() {
		return types;
	}

	/**
	 * The token itself: generated semantic code reads a terminal's token as getTokenAt(i).token().
	 */
	public CToken token() {
		return this;
	}

	public String toString() {
		return "'" + value + "' type " + type + (name != null && name.length() > 0 ? " (" + name + ")" : "")
				+ " at " + row + ":" + column + (eof ? " EOF" : "");
	}
}
