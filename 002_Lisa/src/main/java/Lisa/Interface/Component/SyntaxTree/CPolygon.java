package Lisa.Interface.Component.SyntaxTree;

import java.util.Vector;

/**
 * Layout contour of a subtree: for consecutive x intervals the topmost and bottommost y that the
 * subtree's boxes cover, relative to the subtree's root. Each element is {x1, x2, top, bottom},
 * sorted by x and not overlapping.
 */
public class CPolygon {
	Vector segments = new Vector();

	public CPolygon() {
	}

	/** A contour of one box. */
	CPolygon(int x1, int x2, int top, int bottom) {
		segments.addElement(new int[] { x1, x2, top, bottom });
	}

	/** This contour moved by dx, dy. */
	CPolygon shift(int dx, int dy) {
		CPolygon p = new CPolygon();
		for (int i = 0; i < segments.size(); i++) {
			int[] s = (int[]) segments.elementAt(i);
			p.segments.addElement(new int[] { s[0] + dx, s[1] + dx, s[2] + dy, s[3] + dy });
		}
		return p;
	}

	/**
	 * How far aBelow must move down so that it lies under this contour wherever their x intervals
	 * overlap; Integer.MIN_VALUE when they share no x.
	 */
	int distance(CPolygon aBelow) {
		int d = Integer.MIN_VALUE;
		int i = 0, j = 0;
		while (i < segments.size() && j < aBelow.segments.size()) {
			int[] a = (int[]) segments.elementAt(i);
			int[] b = (int[]) aBelow.segments.elementAt(j);
			if (a[0] < b[1] && b[0] < a[1])
				d = Math.max(d, a[3] - b[2]);
			if (a[1] < b[1])
				i++;
			else
				j++;
		}
		return d;
	}

	/** The contour covering both this one and aOther. */
	CPolygon union(CPolygon aOther) {
		java.util.TreeSet xs = new java.util.TreeSet();
		addBreaks(xs);
		aOther.addBreaks(xs);
		CPolygon p = new CPolygon();
		int[] last = null;
		int[] index = new int[2];
		Integer prev = null;
		for (java.util.Iterator it = xs.iterator(); it.hasNext();) {
			Integer x = (Integer) it.next();
			if (prev != null) {
				int[] a = cover(prev.intValue(), x.intValue(), index, 0);
				int[] b = aOther.cover(prev.intValue(), x.intValue(), index, 1);
				if (a != null || b != null) {
					int top = a == null ? b[2] : b == null ? a[2] : Math.min(a[2], b[2]);
					int bottom = a == null ? b[3] : b == null ? a[3] : Math.max(a[3], b[3]);
					if (last != null && last[1] == prev.intValue() && last[2] == top && last[3] == bottom)
						last[1] = x.intValue();
					else
						p.segments.addElement(last = new int[] { prev.intValue(), x.intValue(), top, bottom });
				}
			}
			prev = x;
		}
		return p;
	}

	private void addBreaks(java.util.TreeSet aXs) {
		for (int i = 0; i < segments.size(); i++) {
			int[] s = (int[]) segments.elementAt(i);
			aXs.add(Integer.valueOf(s[0]));
			aXs.add(Integer.valueOf(s[1]));
		}
	}

	/**
	 * The segment covering the interval x1..x2, or null. Intervals are asked for from left to
	 * right, so the search goes on from aIndex[aWhich].
	 */
	private int[] cover(int x1, int x2, int[] aIndex, int aWhich) {
		while (aIndex[aWhich] < segments.size() && ((int[]) segments.elementAt(aIndex[aWhich]))[1] <= x1)
			aIndex[aWhich]++;
		if (aIndex[aWhich] == segments.size())
			return null;
		int[] s = (int[]) segments.elementAt(aIndex[aWhich]);
		return s[0] <= x1 && x2 <= s[1] ? s : null;
	}
}
