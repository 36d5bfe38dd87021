/*
 * Serves the editor's characters, read once at construction, as an InputStream, returning one char
 * value per single read. Mark and reset let a reader rewind within a counted limit.
 */
package Lisa.Interface.Component.Editor;

import java.io.IOException;
import java.io.InputStream;

public class CEditorStream extends InputStream {
	private StringBuffer buffer;
	private int streamPos = 0;
	/**
	 * Counts down with each read after mark; reset fails once it is negative, so a reset before
	 * any mark fails because it starts at -1.
	 */
	private int markedPos = -1;
	private int readLimit = -1;

	public CEditorStream(CSwingEditor aEditor) {
		buffer = new StringBuffer();
		buffer.append(aEditor.getChars());
	}

	public int read() throws IOException {
		if (streamPos < buffer.length()) {
			readLimit--;
			return buffer.charAt(streamPos++);
		}
		return -1;
	}

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int count = 0;
		int rd = -1;
		// Stops after len characters or at the end of the buffer.
		while (len-- > 0 && (rd = read()) != -1) {
			b[off++] = (byte)rd;
			count++;
		}
		// -1 at the end of the stream, as InputStream requires
		if (count == 0 && len >= 0) return -1;
		return count;
	}

	/**
	 * Clamps at the end: with 10 characters, position 7 and n of 5, the position becomes 10 and 3
	 * is returned.
	 */
	public long skip(long n) throws IOException {
		if (n + streamPos < buffer.length()) {
			streamPos += n;
			return n;
		} else {
			int st = streamPos;
			streamPos = buffer.length();
			return streamPos - st;
		}
	}

	public int available() throws IOException {
		return buffer.length() - streamPos;
	}

	/**
	 * Drops the buffer reference.
	 */
	public void close() throws IOException {
		buffer = null;
	}

	public synchronized void mark(int readlimit) {
		readLimit = readlimit;
		markedPos = streamPos;
	}

	public synchronized void reset() throws IOException {
		if (readLimit < 0)
			throw new IOException("Read limit exceeded");
		streamPos = markedPos;
	}

	public boolean markSupported() {
		return true;
	}
}
