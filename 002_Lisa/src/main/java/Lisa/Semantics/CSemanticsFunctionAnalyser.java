package Lisa.Semantics;

import Lisa.Interface.CMessage;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Scanner.CToken;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects the semantic functions of a grammar and analyses their attributes: which attributes
 * each nonterminal has, whether each is inherited (defined on a right-side occurrence) or
 * synthesized (defined on the left side), their language types, and whether all are defined.
 * References are written "E.val" (occurrence 0), "E[1].val" or "#Cat[0].value".
 */
public class CSemanticsFunctionAnalyser {

	/** CNonTerminalAttributes, one per nonterminal, the start symbol first */
	protected Vector attributes = new Vector();
	protected Vector imports = new Vector();
	protected Vector semanticsMethods = new Vector();
	private Vector semanticsFunctions = new Vector();
	private Vector classes = new Vector();
	/** "X.a" to the token of its first reference */
	private Hashtable uses = new Hashtable();
	/** The grammar */
	protected CTermNonTermList symbols;

	public CSemanticsFunctionAnalyser(CTermNonTermList aSymbols) {
		symbols = aSymbols;
		Vector productions = aSymbols.getProductions();
		if (aSymbols.getStartingSymbol() != null)
			addNonTerminal(aSymbols.getStartingSymbol().getName());
		for (int i = 0; i < productions.size(); i++)
			addNonTerminal(((CProduction) productions.elementAt(i)).getLeftSide().getName());
		for (int i = 0; i < aSymbols.size(); i++)
			if (!aSymbols.elementAt(i).isTerminal())
				addNonTerminal(aSymbols.elementAt(i).getName());
	}

	private void addNonTerminal(String aName) {
		if (find(aName) == null)
			attributes.addElement(new CNonTerminalAttributes(aName, aName.indexOf('$') == -1 ? "" : aName.substring(0, aName.indexOf('$'))));
	}

	private CNonTerminalAttributes find(String aName) {
		for (int i = 0; i < attributes.size(); i++)
			if (((CNonTerminalAttributes) attributes.elementAt(i)).getName().equals(aName))
				return (CNonTerminalAttributes) attributes.elementAt(i);
		return null;
	}

	public void addClass(CToken aClass) {
		classes.addElement(aClass.value());
	}

	public void addSemanticsFunction(CSemanticsFunction aFunction) {
		aFunction.attributes = attributes;
		semanticsFunctions.addElement(aFunction);
	}

	/**
	 * Records the attributes the function defines and reads. An attribute defined on the left side
	 * (index 0) is synthesized, one defined on a right-side occurrence inherited; an attribute used
	 * both ways is an error, reported at the reference.
	 */
	public boolean checkAttributes(CSemanticsFunction aFunction, int aRow, int aColumn) {
		boolean ok = true;
		String left = aFunction.getProduction().getLeftSide().getName();
		for (int i = 0; i < aFunction.getStatements().size(); i++) {
			for (int k = 0; k < 2; k++) {
				Vector elements = (Vector) (k == 0 ? aFunction.getDependentAttributes() : aFunction.getDependentFromAttributes()).elementAt(i);
				for (int j = 0; j < elements.size(); j++) {
					CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) elements.elementAt(j);
					CNonTerminalAttributes nt = find(el.getNonTerminalName());
					if (nt == null)
						continue;
					int kind = k == 1 ? CNonTerminalAttributes.cUnknown
							: (el.getIndex() == 0 && left.equals(el.getNonTerminalName()) ? CNonTerminalAttributes.cSynthesized : CNonTerminalAttributes.cInherited);
					String name = el.getNonTerminalName() + "." + el.getAttributeName();
					if (uses.get(name) == null && el.getToken() != null)
						uses.put(name, el.getToken());
					if (nt.addAttribute(el.getAttributeName(), kind) != CNonTerminalAttributes.cAttributeAdded) {
						CToken at = el.getToken() != null ? el.getToken() : aFunction.getToken();
						CMessage.getMessage().printError("Attribute '" + name.replace('$', '.') + "' is used both as inherited and as synthesized, or is not declared",
								at.row(), at.column(), at.fileName());
						ok = false;
					}
				}
			}
		}
		return ok;
	}

	/**
	 * Each attribute must be defined: a synthesized one in every production of its nonterminal,
	 * an inherited one wherever its nonterminal stands on a right side. An attribute only read
	 * is reported at its first reference.
	 */
	public boolean checkDefined() {
		boolean ok = true;
		for (int i = 0; i < attributes.size(); i++) {
			CNonTerminalAttributes nt = (CNonTerminalAttributes) attributes.elementAt(i);
			for (int j = 0; j < nt.getAttributesName().size(); j++) {
				String attr = (String) nt.getAttributesName().elementAt(j);
				if (nt.getType(attr) != CNonTerminalAttributes.cUnknown)
					continue;
				CToken at = (CToken) uses.get(nt.getName() + "." + attr);
				String text = "Attribute '" + (nt.getName() + "." + attr).replace('$', '.') + "' is never defined";
				if (at != null)
					CMessage.getMessage().printError(text, at.row(), at.column(), at.fileName());
				else
					CMessage.getMessage().error(text);
				ok = false;
			}
		}
		for (int f = 0; f < semanticsFunctions.size(); f++) {
			CSemanticsFunction function = (CSemanticsFunction) semanticsFunctions.elementAt(f);
			Vector inverse = new Vector();
			if (function.dependentAttributes(inverse) == null)
				continue;
			for (int i = 0; i < inverse.size(); i++) {
				CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) inverse.elementAt(i);
				boolean own = el.getIndex() == 0 && el.getNonTerminalName().equals(function.getProduction().getLeftSide().getName());
				int kind = find(el.getNonTerminalName()) == null ? CNonTerminalAttributes.cUnknown : find(el.getNonTerminalName()).getType(el.getAttributeName());
				if ((own ? CNonTerminalAttributes.cSynthesized : CNonTerminalAttributes.cInherited) != kind || defines(function, el))
					continue;
				CToken at = function.getToken();
				CMessage.getMessage().printError("Attribute '" + el.toString().replace('$', '.') + "' is not defined in production " + function.getProduction(),
						at.row(), at.column(), at.fileName());
				ok = false;
			}
		}
		return ok;
	}

	private boolean defines(CSemanticsFunction aFunction, CNonTerminalDependencyElement aElement) {
		for (int i = 0; i < aFunction.getDependentAttributes().size(); i++)
			if (((Vector) aFunction.getDependentAttributes().elementAt(i)).contains(aElement))
				return true;
		return false;
	}

	private int endOfName(String aReference) {
		int end = 0;
		while (end < aReference.length() && aReference.charAt(end) != '[' && aReference.charAt(end) != '.')
			end++;
		return end;
	}

	/** Index of the '.' that starts the attributes, or -1 */
	private int startOfAttributes(String aReference) {
		int end = endOfName(aReference);
		if (end < aReference.length() && aReference.charAt(end) == '[')
			end = aReference.indexOf(']', end) + 1;
		return end > 0 && end < aReference.length() && aReference.charAt(end) == '.' ? end : -1;
	}

	/** "E" of "E[1].val"; "" for a plain name */
	public String getNonTerminalName(String aReference) {
		int end = endOfName(aReference);
		return end == aReference.length() ? "" : aReference.substring(0, end);
	}

	/** "val" of "E[1].val.x" */
	public String getAttributeName(String aReference) {
		String all = getAllAttributes(aReference);
		if (all.length() == 0)
			return "";
		int end = all.indexOf('.', 1);
		return end == -1 ? all.substring(1) : all.substring(1, end);
	}

	/** ".val.x" of "E[1].val.x" */
	public String getAllAttributes(String aReference) {
		int start = startOfAttributes(aReference);
		return start == -1 ? "" : aReference.substring(start);
	}

	/** The occurrence index: 0 without "[n]", n with it, -2 if n is not a number, -1 for a plain name */
	public int getNonTerminalNumber(String aReference) {
		int end = endOfName(aReference);
		if (end == aReference.length())
			return -1;
		if (aReference.charAt(end) != '[')
			return 0;
		try {
			return Integer.parseInt(aReference.substring(end + 1, aReference.indexOf(']', end)).trim());
		} catch (Exception e) {
			return -2;
		}
	}

	/** The language of a reference "L$e.val" ("L"), or "" */
	public String getNonTerminalClass(String aReference) {
		String name = getNonTerminalName(aReference);
		return name.indexOf('$') == -1 ? "" : name.substring(0, name.indexOf('$'));
	}

	/**
	 * Maps each symbol occurrence "X[n]" of the production to its position: 0 for the left side,
	 * i+1 for the i-th right-side symbol. A right-side symbol named as the left side counts from 1.
	 */
	public Hashtable nonTerminals(CProduction aProduction) {
		Hashtable result = new Hashtable();
		Hashtable counts = new Hashtable();
		String left = aProduction.getLeftSide().getName();
		result.put(left + "[0]", Integer.valueOf(0));
		counts.put(left, Integer.valueOf(1));
		for (int i = 0; i < aProduction.size(); i++) {
			CTermNonTerm symbol = aProduction.elementAt(i);
			Integer count = (Integer) counts.get(symbol.getName());
			int index = count == null ? 0 : count.intValue();
			counts.put(symbol.getName(), Integer.valueOf(index + 1));
			result.put(symbol.getName() + "[" + index + "]", Integer.valueOf(i + 1));
		}
		return result;
	}

	public String setAttributeLanguageType(String aNonTerminal, String aAttribute, String aType) {
		return setAttributeLanguageType(aNonTerminal, aAttribute, aType, aNonTerminal);
	}

	/**
	 * Sets the language type of an attribute; "*" sets it for every nonterminal having the
	 * attribute whose type was not given by name. Null on success, else the error text ("never
	 * used" for an attribute no rule uses).
	 */
	public String setAttributeLanguageType(String aNonTerminal, String aAttribute, String aType, String aQualifiedName) {
		if (aNonTerminal.equals("*")) {
			boolean used = false;
			for (int i = 0; i < attributes.size(); i++) {
				CNonTerminalAttributes nt = (CNonTerminalAttributes) attributes.elementAt(i);
				if (nt.exists(aAttribute)) {
					used = true;
					if (!nt.isLanguageFixedType(aAttribute))
						nt.setLanguageType(aAttribute, aType, false);
				}
			}
			return used ? null : "Attribute '*." + aAttribute + "' is never used";
		}
		CNonTerminalAttributes nt = find(aNonTerminal);
		if (nt == null || !nt.exists(aAttribute))
			return "Attribute '" + aQualifiedName + "." + aAttribute + "' is never used";
		if (nt.isLanguageFixedType(aAttribute) && !aType.equals(nt.getLanguageType(aAttribute)))
			return "Type of attribute '" + aQualifiedName + "." + aAttribute + "' is already " + nt.getLanguageType(aAttribute);
		nt.setLanguageType(aAttribute, aType, true);
		return null;
	}

	/** Gives every reference of the functions the kind its attribute has */
	public void updateAttributes() {
		for (int f = 0; f < semanticsFunctions.size(); f++) {
			CSemanticsFunction function = (CSemanticsFunction) semanticsFunctions.elementAt(f);
			for (int i = 0; i < function.getStatements().size(); i++)
				for (int k = 0; k < 2; k++) {
					Vector elements = (Vector) (k == 0 ? function.getDependentAttributes() : function.getDependentFromAttributes()).elementAt(i);
					for (int j = 0; j < elements.size(); j++) {
						CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) elements.elementAt(j);
						CNonTerminalAttributes nt = find(el.getNonTerminalName());
						if (nt != null && el.getType() == CNonTerminalDependencyElement.cUnknown)
							el.setType(nt.getType(el.getAttributeName()));
					}
				}
		}
	}

	public void lockAttributes() {
		for (int i = 0; i < attributes.size(); i++)
			((CNonTerminalAttributes) attributes.elementAt(i)).lock();
	}

	public void setImports(Vector aImports) {
		imports = aImports;
	}

	public void setSemanticsMethods(Vector aMethods) {
		semanticsMethods = aMethods;
	}

	public Vector getImports() {
		return imports;
	}

	public Vector getSemanticsMethods() {
		return semanticsMethods;
	}

	public Vector getAttributes() {
		return attributes;
	}

	public Vector getSemanticsFunctions() {
		return semanticsFunctions;
	}
}
