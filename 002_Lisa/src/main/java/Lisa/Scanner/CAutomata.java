package Lisa.Scanner;

import java.io.Serializable;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A scanner automaton over the characters 0 to 255. It starts nondeterministic, with epsilon
 * edges (character -10) and several targets per character, as CNDAutomataGenerator builds it from
 * regular expressions; removeEpsilonEdges, convertToDeterministic and minimize turn it into the
 * minimal deterministic automaton a scanner runs on. State 0 is the start state throughout. A state
 * may accept several token types; the lowest one is its primary type (an earlier definition wins).
 */
public class CAutomata implements Automata, Serializable {

	/**
	 * state -> column -> targets; a row is maxRealChar + 1 wide or shorter, a missing cell has no edge.
	 */
	protected int[][][] edges = new int[16][][];
	/**
	 * Highest column in use.
	 */
	protected int maxRealChar = -1;
	/**
	 * Column of each character.
	 */
	protected int[] charTable = new int[256];

	private int[][] epsilonEdges = new int[16][];
	/**
	 * Accepted types of each state in ascending order, null for a state that accepts none.
	 */
	private int[][] finiteTypes = new int[16][];
	/**
	 * The definition each state was built for.
	 */
	private int[] internalTypes = new int[16];
	private Vector names = new Vector();
	private int maxState = 0;
	private int maxType = -1;

	public CAutomata() {
		for (int i = 0; i < charTable.length; i++) charTable[i] = i;
	}

	/**
	 * Makes room for both states; -1 stands for no state.
	 */
	protected void ensure(int aState, int aNextState) {
		int max = Math.max(aState, aNextState);
		if (max >= edges.length) {
			int size = Math.max(max + 1, edges.length * 2);
			edges = Arrays.copyOf(edges, size);
			epsilonEdges = Arrays.copyOf(epsilonEdges, size);
			finiteTypes = Arrays.copyOf(finiteTypes, size);
			internalTypes = Arrays.copyOf(internalTypes, size);
		}
		if (max > maxState) maxState = max;
	}

	public void setEdge(int aState, int aCharacter, int aNextState) throws AutomataException {
		setRealEdge(aState, aCharacter == -10 ? -10 : charTable[aCharacter], aNextState);
	}

	/**
	 * Adds aNextState to the targets of aColumn, or to the epsilon edges for -10.
	 */
	protected void setRealEdge(int aState, int aColumn, int aNextState) throws AutomataException {
		ensure(aState, aNextState);
		if (aNextState == -1) return;
		if (aColumn == -10) {
			epsilonEdges[aState] = addTarget(epsilonEdges[aState], aNextState);
			return;
		}
		if (maxRealChar < aColumn) maxRealChar = aColumn;
		int[][] row = edges[aState];
		if (row == null || row.length <= aColumn) {
			row = row == null ? new int[maxRealChar + 1][] : Arrays.copyOf(row, maxRealChar + 1);
			edges[aState] = row;
		}
		row[aColumn] = addTarget(row[aColumn], aNextState);
	}

	private static int[] addTarget(int[] aTargets, int aState) {
		if (aTargets == null) return new int[] {aState};
		for (int t : aTargets) if (t == aState) return aTargets;
		int[] targets = Arrays.copyOf(aTargets, aTargets.length + 1);
		targets[aTargets.length] = aState;
		return targets;
	}

	private int[] targets(int aState, int aCharacter) {
		if (aState < 0 || aState > maxState || aCharacter < 0 || aCharacter >= charTable.length) return null;
		int[][] row = edges[aState];
		int column = charTable[aCharacter];
		return row == null || column >= row.length ? null : row[column];
	}

	public void setFiniteState(int aState, int aType) {
		ensure(aState, -1);
		finiteTypes[aState] = aType == -1 ? null : new int[] {aType};
		if (aType > maxType) maxType = aType;
	}

	/**
	 * Names the primary type of aState.
	 */
	public void setStateName(int aState, String aName) {
		int type = getFiniteStateType(aState);
		if (type == -1) return;
		if (names.size() <= type) names.setSize(type + 1);
		names.setElementAt(aName, type);
	}

	public void setInternalType(int aState, int aType) {
		ensure(aState, -1);
		internalTypes[aState] = aType;
	}

	public int getFreeState() {
		ensure(maxState + 1, -1);
		return maxState;
	}

	public int getStartState() {
		return 0;
	}

	/**
	 * The only target, -1 when there is none.
	 * @throws AutomataException when the character leads to several states
	 */
	public int getEdge(int aState, int aCharacter) throws AutomataException {
		int[] targets = targets(aState, aCharacter);
		if (targets == null) return -1;
		if (targets.length > 1) throw new AutomataException("State " + aState + " is nondeterministic on " + aCharacter);
		return targets[0];
	}

	public int[] getEdgeVector(int aState, int aCharacter) {
		int[] targets = targets(aState, aCharacter);
		return targets == null ? null : (int[])targets.clone();
	}

	/**
	 * The epsilon targets of aState, null when it has none.
	 */
	public int[] getEpsilonEdge(int aState) {
		return aState > maxState || epsilonEdges[aState] == null ? null : (int[])epsilonEdges[aState].clone();
	}

	/**
	 * The primary type of aState, counting the states it reaches by epsilon edges; -1 for none.
	 */
	public int getFiniteStateType(int aState) {
		int[] types = acceptedTypes(aState);
		return types == null ? -1 : types[0];
	}

	/**
	 * The primary type first, then the other accepted types; null for a state that accepts none.
	 */
	public Vector getFiniteVector(int aState) {
		int[] accepted = acceptedTypes(aState);
		if (accepted == null) return null;
		Vector types = new Vector();
		for (int t : accepted) types.addElement(new Integer(t));
		return types;
	}

	/**
	 * The name of aType, "" when it has none.
	 */
	public String getName(int aType) {
		Object name = aType >= 0 && aType < names.size() ? names.elementAt(aType) : null;
		return name == null ? "" : (String)name;
	}

	public int getType(String aName) {
		return names.indexOf(aName);
	}

	public String getFiniteStateName(int aState) {
		int type = getFiniteStateType(aState);
		return type == -1 ? null : getName(type);
	}

	/**
	 * True when no state has epsilon edges or two targets on one character.
	 */
	public boolean isDeterministic() {
		for (int i = 0; i <= maxState; i++) {
			if (epsilonEdges[i] != null) return false;
			if (edges[i] != null) for (int[] t : edges[i]) if (t != null && t.length > 1) return false;
		}
		return true;
	}

	public int getMaxChar() {
		return charTable.length - 1;
	}

	public int getMaxState() {
		return maxState;
	}

	public int getMaxType() {
		return maxType;
	}

	/**
	 * The states aState reaches by one or more epsilon edges.
	 */
	private BitSet closure(int aState) {
		BitSet closure = new BitSet();
		Vector stack = new Vector();
		stack.addElement(new Integer(aState));
		while (!stack.isEmpty()) {
			int t = ((Integer)stack.remove(stack.size() - 1)).intValue();
			if (epsilonEdges[t] != null) for (int n : epsilonEdges[t]) if (!closure.get(n)) {
				closure.set(n);
				stack.addElement(new Integer(n));
			}
		}
		closure.clear(aState);
		return closure;
	}

	/**
	 * The types aState accepts, including those of the states it reaches by epsilon edges.
	 */
	private int[] acceptedTypes(int aState) {
		if (aState > maxState) return null;
		int[] types = finiteTypes[aState];
		if (epsilonEdges[aState] == null) return types;
		BitSet closure = closure(aState);
		for (int t = closure.nextSetBit(0); t >= 0; t = closure.nextSetBit(t + 1)) types = mergeTypes(types, finiteTypes[t]);
		return types;
	}

	/**
	 * Gives every state the character edges and accepted types of the states it reaches by epsilon
	 * edges, then drops the epsilon edges.
	 */
	public void removeEpsilonEdges() throws AutomataException {
		for (int s = 0; s <= maxState; s++) {
			BitSet closure = closure(s);
			for (int t = closure.nextSetBit(0); t >= 0; t = closure.nextSetBit(t + 1)) {
				finiteTypes[s] = mergeTypes(finiteTypes[s], finiteTypes[t]);
				if (edges[t] != null) for (int c = 0; c < edges[t].length; c++)
					if (edges[t][c] != null) for (int n : edges[t][c]) setRealEdge(s, c, n);
			}
		}
		epsilonEdges = new int[edges.length][];
	}

	private static int[] mergeTypes(int[] aTypes, int[] aOther) {
		if (aOther == null) return aTypes;
		if (aTypes == null) return aOther;
		TreeSet all = new TreeSet();
		for (int t : aTypes) all.add(new Integer(t));
		for (int t : aOther) all.add(new Integer(t));
		int[] merged = new int[all.size()];
		int i = 0;
		for (Object t : all) merged[i++] = ((Integer)t).intValue();
		return merged;
	}

	/**
	 * Subset construction over the states reachable from the start state, which stays state 0.
	 * @return always true
	 */
	public boolean convertToDeterministic() throws AutomataException {
		removeEpsilonEdges();
		Vector sets = new Vector();
		Hashtable index = new Hashtable();
		BitSet start = new BitSet();
		start.set(0);
		sets.addElement(start);
		index.put(start, new Integer(0));
		Vector rows = new Vector();
		Vector types = new Vector();
		for (int d = 0; d < sets.size(); d++) {
			BitSet set = (BitSet)sets.elementAt(d);
			int[][] row = new int[maxRealChar + 1][];
			int[] accepted = null;
			for (int s = set.nextSetBit(0); s >= 0; s = set.nextSetBit(s + 1))
				accepted = mergeTypes(accepted, finiteTypes[s]);
			for (int c = 0; c <= maxRealChar; c++) {
				BitSet target = new BitSet();
				for (int s = set.nextSetBit(0); s >= 0; s = set.nextSetBit(s + 1))
					if (edges[s] != null && c < edges[s].length && edges[s][c] != null)
						for (int n : edges[s][c]) target.set(n);
				if (target.isEmpty()) continue;
				Integer t = (Integer)index.get(target);
				if (t == null) {
					t = new Integer(sets.size());
					index.put(target, t);
					sets.addElement(target);
				}
				row[c] = new int[] {t.intValue()};
			}
			rows.addElement(row);
			types.addElement(accepted);
		}
		setStates(rows, types);
		return true;
	}

	/**
	 * Replaces all states by the given rows and accepted types.
	 */
	private void setStates(Vector aRows, Vector aTypes) {
		int size = aRows.size();
		edges = (int[][][])aRows.toArray(new int[size][][]);
		finiteTypes = (int[][])aTypes.toArray(new int[size][]);
		epsilonEdges = new int[size][];
		internalTypes = new int[size];
		maxState = size - 1;
	}

	public boolean minimize() throws AutomataException {
		return minimize(true);
	}

	/**
	 * Merges states that accept the same types and lead to equal states on every character, by
	 * refining the partition into such groups until it is stable.
	 * @param aMerge false leaves the automaton as it is
	 * @return false when the automaton is not deterministic
	 */
	public boolean minimize(boolean aMerge) throws AutomataException {
		if (!isDeterministic()) return false;
		if (!aMerge) return true;
		int[] block = new int[maxState + 1];
		int count = 0;
		while (true) {
			Hashtable keys = new Hashtable();
			int[] next = new int[maxState + 1];
			for (int s = 0; s <= maxState; s++) {
				StringBuffer key = new StringBuffer(Arrays.toString(finiteTypes[s])).append(block[s]);
				for (int c = 0; c <= maxRealChar; c++) {
					int t = getEdge(s, c);
					key.append(',').append(t == -1 ? -1 : block[t]);
				}
				Integer b = (Integer)keys.get(key.toString());
				if (b == null) keys.put(key.toString(), b = new Integer(keys.size()));
				next[s] = b.intValue();
			}
			block = next;
			if (keys.size() == count) break;
			count = keys.size();
		}
		Vector rows = new Vector();
		Vector types = new Vector();
		for (int s = 0; s <= maxState; s++) {
			if (block[s] < rows.size()) continue;
			int[][] row = new int[maxRealChar + 1][];
			for (int c = 0; c <= maxRealChar; c++) {
				int t = getEdge(s, c);
				if (t != -1) row[c] = new int[] {block[t]};
			}
			rows.addElement(row);
			types.addElement(finiteTypes[s]);
		}
		setStates(rows, types);
		return true;
	}
}
