/*
 * Stores the editor text in a growable char array and keeps a Vector of attributes in step with
 * it, one slot per character. Text starts as a single newline, and the bounds checks keep that
 * newline last. insert and delete do the edits. They shift the attribute slots and the weakly held
 * positions, and the undoable edits they return replay the opposite operation.
 */
package Lisa.Interface.Component.Editor;

import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Document content of the editor: the text in one array, and one attribute (or null) per offset,
 * kept in step with every insert and remove.
 */
public class CAttributeContent implements AbstractDocument.Content {
	/**
	 * Starts with one newline, which count and the one attribute slot match.
	 */
	private char[] data = {'\n'};
	private int count = 1;
	private Vector attributes = new Vector();
	/**
	 * Weak references to the positions handed out; collected ones are dropped on the next edit.
	 */
	private Vector marks = new Vector();

	public CAttributeContent() {
		attributes.setSize(1);
	}

	private class CMark implements Position {
		int offset;

		CMark(int aOffset) {
			offset = aOffset;
		}

		public int getOffset() {
			return offset;
		}
	}

	public Position createPosition(int aOffset) throws BadLocationException {
		if (aOffset < 0 || aOffset > count) throw new BadLocationException("Invalid position", aOffset);
		CMark mark = new CMark(aOffset);
		marks.addElement(new WeakReference(mark));
		return mark;
	}

	public int length() {
		return count;
	}

	public UndoableEdit insertString(final int aWhere, final String aText) throws BadLocationException {
		// aWhere must be below count, so text always goes in before the final newline.
		if (aWhere < 0 || aWhere >= count) throw new BadLocationException("Invalid insert", aWhere);
		insert(aWhere, aText);
		return new AbstractUndoableEdit() {
			public void undo() {
				super.undo();
				delete(aWhere, aText.length());
			}

			public void redo() {
				super.redo();
				insert(aWhere, aText);
			}
		};
	}

	public UndoableEdit remove(final int aWhere, final int aCount) throws BadLocationException {
		// The range may not reach the last character. With count 5, remove(2, 2) is allowed and
		// remove(2, 3) is rejected.
		if (aWhere < 0 || aWhere + aCount >= count) throw new BadLocationException("Invalid remove", aWhere + aCount);
		// The removed text is copied before deleting, so undo can insert it again.
		final String text = new String(data, aWhere, aCount);
		delete(aWhere, aCount);
		return new AbstractUndoableEdit() {
			public void undo() {
				super.undo();
				insert(aWhere, text);
			}

			public void redo() {
				super.redo();
				delete(aWhere, aCount);
			}
		};
	}

	private void insert(int aWhere, String aText) {
		int n = aText.length();
		if (count + n > data.length) {
			// The array grows to the larger of double its length and the size needed. With length
			// 16, count 16 and 3 new characters it grows to 32.
			char[] d = new char[Math.max(2 * data.length, count + n)];
			System.arraycopy(data, 0, d, 0, count);
			data = d;
		}
		System.arraycopy(data, aWhere, data, aWhere + n, count - aWhere);
		aText.getChars(0, n, data, aWhere);
		count += n;
		// New characters get null attributes until a scanner pass sets them.
		for (int i = 0; i < n; i++) attributes.insertElementAt(null, aWhere);
		// a position at 0 stays at the start
		for (int i = 0; i < marks.size(); i++) {
			CMark m = mark(i);
			// Positions whose objects were collected are dropped, and i-- keeps the loop from
			// skipping the next entry.
			if (m == null) marks.removeElementAt(i--);
			else if (m.offset >= Math.max(aWhere, 1)) m.offset += n;
		}
	}

	private void delete(int aWhere, int aCount) {
		System.arraycopy(data, aWhere + aCount, data, aWhere, count - aWhere - aCount);
		count -= aCount;
		for (int i = 0; i < aCount; i++) attributes.removeElementAt(aWhere);
		// Positions after the removed range move back, positions inside it collapse to aWhere, and
		// earlier ones stay. With delete(3, 2), position 7 becomes 5 and position 4 becomes 3.
		for (int i = 0; i < marks.size(); i++) {
			CMark m = mark(i);
			if (m == null) marks.removeElementAt(i--);
			else if (m.offset >= aWhere + aCount) m.offset -= aCount;
			else if (m.offset > aWhere) m.offset = aWhere;
		}
	}

	private CMark mark(int i) {
		return (CMark)((WeakReference)marks.elementAt(i)).get();
	}

	public String getString(int aWhere, int aLength) throws BadLocationException {
		if (aWhere < 0 || aLength < 0 || aWhere + aLength > count) throw new BadLocationException("Invalid range", aWhere + aLength);
		return new String(data, aWhere, aLength);
	}

	public void getChars(int aWhere, int aLength, Segment aText) throws BadLocationException {
		if (aWhere < 0 || aLength < 0 || aWhere + aLength > count) throw new BadLocationException("Invalid range", aWhere + aLength);
		// Shares the backing array without copying it, and the next growing insert may replace
		// that array.
		aText.array = data;
		aText.offset = aWhere;
		aText.count = aLength;
	}

	/**
	 * Null for an offset without attribute.
	 */
	public Object getAttribute(int aPos) {
		if (aPos < 0 || aPos >= attributes.size()) return null;
		return attributes.elementAt(aPos);
	}

	public void setAttribute(int aPos, CAttribute aAttribute) {
		// Grows the vector when aPos is past its end.
		if (aPos >= attributes.size()) attributes.setSize(aPos + 1);
		attributes.setElementAt(aAttribute, aPos);
	}

	public void clearAttributes() {
		// The size is kept and only the entries become null, so the slots still match the
		// characters.
		int n = attributes.size();
		attributes.clear();
		attributes.setSize(n);
	}

	public char getChar(int aPos) {
		return data[aPos];
	}

	/**
	 * The backing array itself; its first length() characters are the text.
	 */
	public char[] getData() {
		return data;
	}
}
