package Lisa.Semantics.Evaluator;

import Lisa.Interface.Property.Properties;
import Lisa.Interface.Property.PropertyObject;
import Lisa.Interface.Property.PropertySetup;
import Lisa.Language.CLanguage;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Scanner.CToken;
import Lisa.Semantics.CDependencyGraph;
import Lisa.Semantics.CNonTerminalAttributes;
import Lisa.Semantics.CNonTerminalDependencyElement;
import Lisa.Semantics.CSemanticsFunction;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The default evaluator generator, "Lenic Tree Walk Evaluator". It writes a demand-driven tree-walk
 * evaluator: a holder class per nonterminal with its attributes and their _..._evaluated_ flags,
 * and a method per production and synthesized attribute that evaluates, from the DG* and the IO
 * graph, each attribute after the ones it depends on. The holders of a node's children are kept
 * in the node's attribute list until every attribute of the node is evaluated. Options come from
 * CWriteEDGStatementsProperties.
 */
public class CWriteEDGStatements implements EvaluatorGenerator, PropertySetup, PropertyObject {
	private Vector semanticsFunctions;
	private Vector attributes;
	/** String[] {nonterminal, synthesized attribute, inherited attribute it depends on} */
	private Vector ioEdges;
	private PrintWriter out;

	private boolean threadMode, safeMode, debug, unrollLoops;
	private String nodeType, nodeName;

	/** State of the method being written: occurrence "X[k]" to its right-side position (-1 = left) */
	private Hashtable positions;
	/** "X[k].a" to the index of the statement defining it */
	private Hashtable defined;
	/** "X[k].a" already evaluated by the code written so far */
	private Hashtable done;
	/** Object[] {thread variable, position} of child evaluations started and not yet joined */
	private Vector pending;
	private int threadCount;

	public CWriteEDGStatements(Vector aSemanticsFunctions, Vector aProductions, Vector aAttributes, Vector aIOEdges) {
		semanticsFunctions = aSemanticsFunctions;
		attributes = aAttributes;
		ioEdges = aIOEdges;
		setProperties(new CWriteEDGStatementsProperties());
	}

	/** Takes the settings of a CWriteEDGStatementsProperties; any other kind is ignored. */
	public void setProperties(Properties aProperties) {
		if (aProperties instanceof CWriteEDGStatementsProperties) {
			CWriteEDGStatementsProperties desc = (CWriteEDGStatementsProperties) aProperties;
			threadMode = desc.getThreadMode();
			safeMode = desc.getSafeMode();
			debug = desc.getDebug();
			unrollLoops = desc.getUnrollLoops();
			nodeType = desc.getNodeType();
			nodeName = desc.getNodeName();
		}
	}

	public int requiredGrammar() {
		return cAbsoluteNonCircularGrammar;
	}

	public String getEvaluatorName() {
		return "Lenic Tree Walk Evaluator";
	}

	/**
	 * Refuses (false, with the loop errors of CDependencyGraph) a grammar whose dependencies have a
	 * cycle; else writes the evaluator class aClassName.
	 */
	public boolean generate(OutputStream aSourceFile, String aClassName, Vector aImports, Vector aSemanticsMethods) {
		CDependencyGraph graph = new CDependencyGraph(attributes, semanticsFunctions);
		if (!graph.isDGCreated() || !graph.makeEDG() || graph.checkLoops())
			return false;
		out = new PrintWriter(aSourceFile);
		for (int i = 0; i < aImports.size(); i++)
			out.print(((CToken) aImports.elementAt(i)).value());
		print("");
		print("import Lisa.Parser.*;");
		print("import Lisa.Scanner.*;");
		if (debug || threadMode)
			print("import Lisa.Semantics.Evaluator.*;");
		print("");
		print("/* The traversal is activated for the root of the parse tree */");
		print("public class " + aClassName + " {");
		if (debug)
			print(" public EvaluatorDebugger _debug;");
		writeEvaluate();
		for (int i = 0; i < semanticsFunctions.size(); i++) {
			CSemanticsFunction function = (CSemanticsFunction) semanticsFunctions.elementAt(i);
			CNonTerminalAttributes nt = nonTerminal(function.getProduction().getLeftSide().getName());
			for (int j = 0; nt != null && j < nt.getAttributesName().size(); j++) {
				String attribute = (String) nt.getAttributesName().elementAt(j);
				if (nt.getType(attribute) != CNonTerminalAttributes.cInherited)
					writeMethod(function, attribute);
			}
		}
		print("/* Functions */");
		for (int i = 0; i < aSemanticsMethods.size(); i++)
			out.print(((CToken) aSemanticsMethods.elementAt(i)).value());
		print("");
		for (int i = 0; i < attributes.size(); i++)
			writeHolder((CNonTerminalAttributes) attributes.elementAt(i));
		print("}");
		out.close();
		return true;
	}

	/** evaluate(CTreeNode): evaluates the synthesized attributes of the start symbol, returns its holder */
	private void writeEvaluate() {
		String start = ((CSemanticsFunction) semanticsFunctions.elementAt(0)).getProduction().getLeftSide().getName();
		String type = giveType(start);
		print("public " + type + " evaluate(CTreeNode " + nodeName + ") {");
		print("  " + type + " _value = new " + type + "();");
		if (debug)
			print("  _debug = new CEvaluatorDebugger(" + nodeName + ");");
		CNonTerminalAttributes nt = nonTerminal(start);
		for (int j = 0; nt != null && j < nt.getAttributesName().size(); j++) {
			String attribute = (String) nt.getAttributesName().elementAt(j);
			if (nt.getType(attribute) != CNonTerminalAttributes.cInherited)
				writeCall("_value", cast(nodeName), start, attribute, -1);
		}
		print("  return _value;");
		print("} /* evaluate */");
		print("");
	}

	/**
	 * The method evaluating attribute aAttribute of the left side of aFunction's production. The
	 * holders of the occurrences are arrays named as the nonterminals (the statements' X[k]), left
	 * side first with its slot 0 the caller's holder; the node's attribute list keeps them.
	 */
	private void writeMethod(CSemanticsFunction aFunction, String aAttribute) {
		CProduction production = aFunction.getProduction();
		String left = production.getLeftSide().getName();
		Vector names = new Vector();
		Hashtable counts = new Hashtable();
		positions = new Hashtable();
		names.addElement(left);
		counts.put(left, new Integer(1));
		positions.put(left + "[0]", new Integer(-1));
		for (int i = 0; i < production.size(); i++) {
			CTermNonTerm term = production.elementAt(i);
			if (term.isTerminal())
				continue;
			Integer count = (Integer) counts.get(term.getName());
			int number = count == null ? 0 : count.intValue();
			if (count == null)
				names.addElement(term.getName());
			positions.put(term.getName() + "[" + number + "]", new Integer(i));
			counts.put(term.getName(), new Integer(number + 1));
		}
		defined = new Hashtable();
		Vector targets = aFunction.getDependentAttributes();
		for (int i = 0; i < targets.size(); i++) {
			Vector t = (Vector) targets.elementAt(i);
			for (int j = 0; j < t.size(); j++)
				defined.put(key((CNonTerminalDependencyElement) t.elementAt(j)), new Integer(i));
		}
		done = new Hashtable();
		pending = new Vector();
		threadCount = 0;

		String method = methodName(production, aAttribute);
		print("/* semantic rules for the nonterminal " + left.replace('$', '.') + " */");
		print(" void " + method + "(" + giveType(left) + " _value, " + nodeType + " " + nodeName + ")");
		print(" {");
		print(" Object[] _attributeList = null;");
		for (int i = 0; i < names.size(); i++)
			print("  " + giveType((String) names.elementAt(i)) + "[] " + names.elementAt(i) + " = {null};");
		print("  if (" + nodeName + ".getAttributes() == null) /* No attribute exists */");
		print("  {");
		print("    _attributeList = new Object[" + names.size() + "];");
		print("    " + nodeName + ".setAttributes(_attributeList);");
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			String type = giveType(name);
			int count = ((Integer) counts.get(name)).intValue();
			print("    _attributeList[" + i + "] = " + name + " = new " + type + "[" + count + "];");
			int first = 0;
			if (i == 0) {
				print("    " + name + "[0] = _value;");
				first = 1;
			}
			if (!unrollLoops && first < count)
				print("    for (int _i = " + first + "; _i < " + count + "; _i++) " + name + "[_i] = new " + type + "();");
			else
				for (int k = first; k < count; k++)
					print("    " + name + "[" + k + "] = new " + type + "();");
		}
		print("  } /* if */");
		print("  else /* Attribute exists */");
		print("  {");
		print("    _attributeList = " + nodeName + ".getAttributes();");
		for (int i = 0; i < names.size(); i++)
			print("    " + names.elementAt(i) + " = (" + giveType((String) names.elementAt(i)) + "[])_attributeList[" + i + "];");
		print("  }");
		if (debug) {
			print("  _debug.setNodeAttributes(_value, " + nodeName + ");");
			print("  _debug.debug(_debug.cEnterNode, " + nodeName + ", null, null, 0, 0);");
		}
		demand(left, 0, aAttribute, aFunction);
		join();
		if (debug)
			print("  _debug.debug(_debug.cLeaveNode, " + nodeName + ", null, null, 0, 0);");
		print("  if (" + left + "[0]._num_of_attr_to_eval == 0) { " + nodeName + ".setAttributes(null); }");
		print("} /* " + method + " */");
		print("");
	}

	/**
	 * Writes the code evaluating occurrence aName[aIndex].aAttribute after what it depends on: the
	 * statement defining it in this production, or the child's method for a synthesized attribute
	 * of a child, after the child's inherited attributes it may read (IO graph). An inherited
	 * attribute of the left side is the caller's.
	 */
	private void demand(String aName, int aIndex, String aAttribute, CSemanticsFunction aFunction) {
		String key = aName + "[" + aIndex + "]." + aAttribute;
		if (done.get(key) != null)
			return;
		done.put(key, key);
		Integer statement = (Integer) defined.get(key);
		if (statement != null) {
			writeStatement(aFunction, statement.intValue());
			return;
		}
		Integer position = (Integer) positions.get(aName + "[" + aIndex + "]");
		CNonTerminalAttributes nt = nonTerminal(aName);
		if (position == null || position.intValue() < 0 || nt == null || nt.getType(aAttribute) == CNonTerminalAttributes.cInherited)
			return;
		for (int i = 0; i < ioEdges.size(); i++) {
			String[] edge = (String[]) ioEdges.elementAt(i);
			if (edge[0].equals(aName) && edge[1].equals(aAttribute))
				demand(aName, aIndex, edge[2], aFunction);
		}
		for (int i = 0; i < pending.size(); i++)
			if (((Object[]) pending.elementAt(i))[1].equals(position))
				join();
		writeCall(aName + "[" + aIndex + "]", cast(nodeName + ".getNodeAt(" + position + ")"), aName, aAttribute, position.intValue());
	}

	/** Statement aIndex of aFunction, after its sources, once (guarded by its first target's flag) */
	private void writeStatement(CSemanticsFunction aFunction, int aIndex) {
		Vector sources = (Vector) aFunction.getDependentFromAttributes().elementAt(aIndex);
		Vector targets = (Vector) aFunction.getDependentAttributes().elementAt(aIndex);
		for (int i = 0; i < sources.size(); i++) {
			CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) sources.elementAt(i);
			demand(el.getNonTerminalName(), el.getIndex(), el.getAttributeName(), aFunction);
		}
		join();
		CToken token = (CToken) aFunction.getStatementsTokens().elementAt(aIndex);
		String place = CLAGEEvaluator.safeString(token.fileName() + " (" + token.row() + ", " + token.column() + ")");
		print("  if (!" + flag((CNonTerminalDependencyElement) targets.elementAt(0)) + ")");
		print("  {");
		for (int i = 0; safeMode && i < sources.size(); i++) {
			CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) sources.elementAt(i);
			print("    if (!" + flag(el) + ") throw new Error(\"" + CLAGEEvaluator.safeString(key(el).replace('$', '.')) +
					" is not evaluated for the statement at " + place + "\");");
		}
		String text = ((String) aFunction.getStatements().elementAt(aIndex)).trim();
		print("    " + text.replace(CLanguage.getTokenIdentifier() + "(", nodeName + ".getTokenAt("));
		for (int i = 0; i < targets.size(); i++) {
			CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) targets.elementAt(i);
			String holder = el.getNonTerminalName() + "[" + el.getIndex() + "]";
			done.put(key(el), el);
			print("    " + flag(el) + " = true;");
			print("    " + holder + "._num_of_attr_to_eval--;");
			if (!debug)
				continue;
			Integer position = (Integer) positions.get(holder);
			if (position != null && position.intValue() >= 0 && el.isInherited()) {
				String child = nodeName + ".getNodeAt(" + position + ")";
				print("    _debug.setNodeAttributes(" + holder + ", " + child + ");");
				print("    _debug.debug(_debug.cChangeInheritedAttribute, " + child + ", \"" + el.getAttributeName() + "\", \"" +
						CLAGEEvaluator.safeString(token.fileName()) + "\", " + token.row() + ", " + token.column() + ");");
			} else
				print("    _debug.debug(_debug.cChangeSynthesizedAttribute, " + nodeName + ", \"" + el.getAttributeName() + "\", \"" +
						CLAGEEvaluator.safeString(token.fileName()) + "\", " + token.row() + ", " + token.column() + ");");
		}
		print("  }");
	}

	/**
	 * Calls, unless aHolder.aAttribute is evaluated, the method of the node's production for
	 * aAttribute. In thread mode a child's (aPosition >= 0) call runs in a CEvaluatorThread, joined
	 * before the next statement, before another call on the same child, or at the method's end.
	 */
	private void writeCall(String aHolder, String aNode, String aName, String aAttribute, int aPosition) {
		boolean thread = threadMode && aPosition >= 0;
		String variable = "_thread" + threadCount++;
		if (thread)
			print("  CEvaluatorThread " + variable + " = null;");
		print("  if (!" + aHolder + "._" + aAttribute + "_evaluated_)");
		print("  {");
		print("    switch (" + aNode + ".getProdNumber()) {");
		for (int i = 0; i < semanticsFunctions.size(); i++) {
			CProduction production = ((CSemanticsFunction) semanticsFunctions.elementAt(i)).getProduction();
			if (!production.getLeftSide().getName().equals(aName))
				continue;
			String method = methodName(production, aAttribute);
			print("      case " + production.getProdNumber() + ": /* semantic rules for the nonterminal " + aName.replace('$', '.') + " */");
			if (thread) {
				print("        " + variable + " = CEvaluatorThread.newThread(" + aHolder + ", " + aNode + ", new EvaluatorThread() {");
				print("          public void run(Object aNonTerminal, CTreeNode aNode) { " + method + "((" + giveType(aName) +
						")aNonTerminal, " + cast("aNode") + "); } });");
				print("        " + variable + ".start();");
			} else
				print("        " + method + "(" + aHolder + ", " + aNode + ");");
			print("        break;");
		}
		print("      default: /* This will never be reached when dealing with a correctly built parse tree */");
		print("        throw new Error(\"Invalid production in evaluation procedure\");");
		print("    } /* switch */");
		print("  } /* if */");
		if (thread)
			pending.addElement(new Object[] {variable, new Integer(aPosition)});
	}

	/** Waits for the child evaluations started in thread mode */
	private void join() {
		for (int i = 0; i < pending.size(); i++) {
			String variable = (String) ((Object[]) pending.elementAt(i))[0];
			print("  if (" + variable + " != null) " + variable + ".joinThread();");
		}
		pending.removeAllElements();
	}

	private void writeHolder(CNonTerminalAttributes aNonTerminal) {
		Vector names = aNonTerminal.getAttributesName();
		Vector types = aNonTerminal.getAttributesTypes();
		print("public static class " + giveType(aNonTerminal.getName()) + (debug ? " extends CEvaluatorNonTerminal" : "") + " {");
		for (int i = 0; i < names.size(); i++) {
			print("   public " + types.elementAt(i) + " " + names.elementAt(i) + " ; ");
			print("   public boolean   _" + names.elementAt(i) + "_evaluated_ = false;");
		}
		print("   public String toString() {");
		print("   String s = \"" + aNonTerminal.getName().replace('$', '.') + "\";");
		for (int i = 0; i < names.size(); i++)
			print("   s+= \"\\n\"+\"" + names.elementAt(i) + ":\"+" + names.elementAt(i) + "+\":\"+_" + names.elementAt(i) + "_evaluated_;");
		print("   return s;");
		print("   }");
		print("   int _num_of_attr_to_eval=" + names.size() + ";");
		print("}");
		print("");
	}

	private CNonTerminalAttributes nonTerminal(String aName) {
		for (int i = 0; i < attributes.size(); i++)
			if (((CNonTerminalAttributes) attributes.elementAt(i)).getName().equals(aName))
				return (CNonTerminalAttributes) attributes.elementAt(i);
		return null;
	}

	private String key(CNonTerminalDependencyElement aElement) {
		return aElement.getNonTerminalName() + "[" + aElement.getIndex() + "]." + aElement.getAttributeName();
	}

	private String flag(CNonTerminalDependencyElement aElement) {
		return aElement.getNonTerminalName() + "[" + aElement.getIndex() + "]._" + aElement.getAttributeName() + "_evaluated_";
	}

	/** A tree node expression as the node type of the options */
	private String cast(String aNode) {
		return nodeType.equals("CTreeNode") ? aNode : "((" + nodeType + ")" + aNode + ")";
	}

	private String methodName(CProduction aProduction, String aAttribute) {
		return CLAGEEvaluator.giveName(aProduction.toString()) + "_" + aAttribute;
	}

	private String giveType(String aName) {
		return "_C" + CLAGEEvaluator.giveName(aName);
	}

	private void print(String aData) {
		out.println(aData);
	}
}
