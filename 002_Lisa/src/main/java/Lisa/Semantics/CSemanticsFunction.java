package Lisa.Semantics;

import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Scanner.CToken;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The semantic rules of one production: its statements in parallel with their targets (the
 * attribute occurrences each defines), their sources (the occurrences each reads) and the token
 * that ends each statement.
 */
public class CSemanticsFunction {

	private CProduction production;
	private CToken token;
	private Vector statements = new Vector();
	private Vector statementsTokens = new Vector();
	private Vector dependentAttributes = new Vector();
	private Vector dependentFromAttributes = new Vector();
	/** CNonTerminalAttributes of the grammar, set by the analyser the function is added to */
	Vector attributes = null;

	public CSemanticsFunction(CProduction aProduction, CToken aToken) {
		production = aProduction;
		token = aToken;
	}

	public CSemanticsFunction(CProduction aProduction, String aFileName, int aRow, int aColumn) {
		this(aProduction, new CToken("{", 0, aColumn, aRow, false, false, "", aFileName));
	}

	public void addStatement(CStatement aStatement, Vector aTargets, Vector aSources, CToken aToken) {
		statements.addElement(aStatement.toString());
		dependentAttributes.addElement(aTargets);
		dependentFromAttributes.addElement(aSources);
		statementsTokens.addElement(aToken);
	}

	public CProduction getProduction() {
		return production;
	}

	CToken getToken() {
		return token;
	}

	/** Statement texts (Strings) */
	public Vector getStatements() {
		return statements;
	}

	public Vector getStatementsTokens() {
		return statementsTokens;
	}

	/** Per statement, a Vector of the CNonTerminalDependencyElements it defines */
	public Vector getDependentAttributes() {
		return dependentAttributes;
	}

	/** Per statement, a Vector of the CNonTerminalDependencyElements it reads */
	public Vector getDependentFromAttributes() {
		return dependentFromAttributes;
	}

	/**
	 * Numbers every attribute occurrence of the production (each attribute of the left side X[0]
	 * and of each right-side nonterminal occurrence, plus any other occurrence the statements
	 * name). aInverse gets the occurrences by number; the result maps each occurrence to its
	 * number. Null if the attributes are not known.
	 */
	public Hashtable dependentAttributes(Vector aInverse) {
		if (attributes == null)
			return null;
		Hashtable result = new Hashtable();
		Hashtable counts = new Hashtable();
		String left = production.getLeftSide().getName();
		addOccurrences(left, 0, result, aInverse);
		counts.put(left, Integer.valueOf(1));
		for (int i = 0; i < production.size(); i++) {
			CTermNonTerm symbol = production.elementAt(i);
			if (symbol.isTerminal())
				continue;
			Integer count = (Integer) counts.get(symbol.getName());
			int index = count == null ? 0 : count.intValue();
			counts.put(symbol.getName(), Integer.valueOf(index + 1));
			addOccurrences(symbol.getName(), index, result, aInverse);
		}
		for (int i = 0; i < statements.size(); i++) {
			addUsed((Vector) dependentAttributes.elementAt(i), result, aInverse);
			addUsed((Vector) dependentFromAttributes.elementAt(i), result, aInverse);
		}
		return result;
	}

	private void addOccurrences(String aName, int aIndex, Hashtable aResult, Vector aInverse) {
		for (int i = 0; i < attributes.size(); i++) {
			CNonTerminalAttributes nt = (CNonTerminalAttributes) attributes.elementAt(i);
			if (!nt.getName().equals(aName))
				continue;
			Vector names = nt.getAttributesName();
			for (int j = 0; j < names.size(); j++) {
				String name = (String) names.elementAt(j);
				CNonTerminalDependencyElement el = new CNonTerminalDependencyElement(aName, aIndex, name,
						nt.getType(name), findToken(aName, aIndex, name));
				if (aResult.get(el) == null) {
					aResult.put(el, Integer.valueOf(aInverse.size()));
					aInverse.addElement(el);
				}
			}
		}
	}

	private void addUsed(Vector aElements, Hashtable aResult, Vector aInverse) {
		for (int i = 0; i < aElements.size(); i++)
			if (aResult.get(aElements.elementAt(i)) == null) {
				aResult.put(aElements.elementAt(i), Integer.valueOf(aInverse.size()));
				aInverse.addElement(aElements.elementAt(i));
			}
	}

	/** The token of the first statement reference to the occurrence, else the function's token */
	private CToken findToken(String aName, int aIndex, String aAttribute) {
		CNonTerminalDependencyElement key = new CNonTerminalDependencyElement(aName, aIndex, aAttribute);
		for (int i = 0; i < statements.size(); i++) {
			Vector[] lists = {(Vector) dependentAttributes.elementAt(i), (Vector) dependentFromAttributes.elementAt(i)};
			for (int k = 0; k < 2; k++) {
				int found = lists[k].indexOf(key);
				if (found != -1 && ((CNonTerminalDependencyElement) lists[k].elementAt(found)).getToken() != null)
					return ((CNonTerminalDependencyElement) lists[k].elementAt(found)).getToken();
			}
		}
		return token;
	}

	/**
	 * Orders the statements so that each comes after the statements defining what it reads (the
	 * sources hold the closed DG* once makeEDG has run). Statements of a cycle keep their order.
	 */
	public void sortStatements() {
		int size = statements.size();
		Vector order = new Vector();
		boolean[] placed = new boolean[size];
		boolean progress = true;
		while (order.size() < size && progress) {
			progress = false;
			for (int i = 0; i < size; i++) {
				if (placed[i] || !ready(i, placed))
					continue;
				placed[i] = true;
				order.addElement(Integer.valueOf(i));
				progress = true;
				break;
			}
		}
		for (int i = 0; i < size; i++)
			if (!placed[i])
				order.addElement(Integer.valueOf(i));
		statements = permute(statements, order);
		statementsTokens = permute(statementsTokens, order);
		dependentAttributes = permute(dependentAttributes, order);
		dependentFromAttributes = permute(dependentFromAttributes, order);
	}

	/** True if no unplaced statement other than i defines a source of statement i */
	private boolean ready(int i, boolean[] aPlaced) {
		Vector sources = (Vector) dependentFromAttributes.elementAt(i);
		for (int j = 0; j < statements.size(); j++) {
			if (j == i || aPlaced[j])
				continue;
			Vector targets = (Vector) dependentAttributes.elementAt(j);
			for (int k = 0; k < targets.size(); k++)
				if (sources.contains(targets.elementAt(k)))
					return false;
		}
		return true;
	}

	private Vector permute(Vector aVector, Vector aOrder) {
		Vector result = new Vector();
		for (int i = 0; i < aOrder.size(); i++)
			result.addElement(aVector.elementAt(((Integer) aOrder.elementAt(i)).intValue()));
		return result;
	}

	public String toString() {
		return production.toString();
	}
}
