package Lisa.Scanner;

/**
 * The preprocessed text of one specification file. Text copied from the source keeps the rows
 * and columns it had there; text put in by a template expansion takes the position it was put in
 * at.
 */
public class CLisaScannerStream extends CScannerInputStream {

	private StringBuffer text = new StringBuffer();
	private int[] rows = new int[256];
	private int[] columns = new int[256];
	private int row = 1;
	private int column = 1;
	private int position = 0;
	private int markPosition = 0;

	public CLisaScannerStream() {
	}

	public void write(String aText, boolean aFromSource) {
		for (int i = 0; i < aText.length(); i++) {
			char c = aText.charAt(i);
			if (text.length() == rows.length) {
				rows = java.util.Arrays.copyOf(rows, rows.length * 2);
				columns = java.util.Arrays.copyOf(columns, columns.length * 2);
			}
			rows[text.length()] = row;
			columns[text.length()] = column;
			text.append(c);
			if (aFromSource) {
				if (c == '\n') {
					row++;
					column = 1;
				} else
					column++;
			}
		}
	}

	/**
	 * The source position of the text written next.
	 */
	public void setPosition(int aRow, int aColumn) {
		row = aRow;
		column = aColumn;
	}

	public int read() {
		return position < text.length() ? text.charAt(position++) : -1;
	}

	public int peek() {
		return position < text.length() ? text.charAt(position) : -1;
	}

	public int getRow() {
		return position < text.length() ? rows[position] : row;
	}

	public int getColumn() {
		return position < text.length() ? columns[position] : column;
	}

	public void mark(int aReadLimit) {
		markPosition = position;
	}

	public void reset() {
		position = markPosition;
	}
}
