/*
 * Wraps a byte stream for a scanner and keeps the row and column of the next unread character.
 * Peek takes one character early and holds it until read, and mark and reset save and restore that
 * held character with the position, so a rewind replays the same text at the same row and column.
 */
package Lisa.Scanner;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream for scanners: one character of lookahead, mark and reset, and the row and
 * column of the next unread character.
 */
public class CScannerInputStream extends InputStream {

	private InputStream stream;
	private int row = 1;
	private int column = 1;
	private int markRow = 1;
	private int markColumn = 1;
	/**
	 * -2 marks an empty lookahead; it cannot clash with -1, the end of input, or any byte value.
	 */
	private static final int NONE = -2;
	private int peeked = NONE;
	private int markPeeked = NONE;

	public CScannerInputStream(InputStream aStream) {
		// mark and reset are passed on to the wrapped stream, so a stream without mark support is
		// buffered first.
		stream = aStream.markSupported() ? aStream : new BufferedInputStream(aStream);
	}

	protected CScannerInputStream() {
	}

	public int read() {
		int c = peeked;
		peeked = NONE;
		try {
			// A character held by peek is returned before the stream is read again; a read error
			// counts as the end of input.
			if (c == NONE)
				c = stream.read();
		} catch (IOException e) {
			c = -1;
		}
		if (c == '\n') {
			row++;
			column = 1;
		} else if (c != -1)
			column++;
		return c;
	}

	/**
	 * The next character, left unread.
	 */
	public int peek() {
		try {
			if (peeked == NONE)
				peeked = stream.read();
			return peeked;
		} catch (IOException e) {
			return -1;
		}
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public boolean markSupported() {
		return true;
	}

	public void mark(int aReadLimit) {
		stream.mark(aReadLimit);
		// A held character has already left the wrapped stream, so the stream's own reset cannot
		// give it back; it is saved here instead.
		markPeeked = peeked;
		markRow = row;
		markColumn = column;
	}

	public void reset() throws IOException {
		stream.reset();
		peeked = markPeeked;
		row = markRow;
		column = markColumn;
	}
}
