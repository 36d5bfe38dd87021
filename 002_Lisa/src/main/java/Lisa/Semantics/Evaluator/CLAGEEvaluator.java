/*
 * Generates Java source for an attribute-grammar evaluator from semantic functions, productions
 * and attribute declarations. generate calls writeFunctions, which writes a class whose evaluate
 * method switches on the root node's production and calls one private method per production.
 * generateFunction emits each of those methods and uses visit to insert child-subtree switches
 * just before a child's attributes are first read. generate then adds one nested static holder
 * class per nonterminal and closes the class and the stream. The writer, imports and settings are
 * instance state, so generate must run before the other emitting methods; debug is static and
 * shared by all instances.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Interface.Property.CPropertyDescriptor;
import Lisa.Interface.Property.Properties;
import Lisa.Interface.Property.PropertyObject;
import Lisa.Interface.Property.PropertySetup;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Scanner.CToken;
import Lisa.Semantics.CNonTerminalAttributes;
import Lisa.Semantics.CNonTerminalDependencyElement;
import Lisa.Semantics.CSemanticsFunction;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CLAGEEvaluator implements EvaluatorGenerator, PropertySetup, PropertyObject {
    /**
     * Tokens whose values are copied verbatim after the fixed imports; generate sets this before
     * writeFunctions reads it.
     */
    private Vector imports;
    /**
     * Created for each generate call over the caller's stream and closed at its end, which also
     * closes that stream.
     */
    private PrintWriter out;
    /**
     * One semantics function per production; the left side of the first one decides the root type
     * that evaluate returns.
     */
    private Vector semanticsFunctions;
    private Vector productions;
    /**
     * CNonTerminalAttributes entries, each of which yields one nested holder class with parallel
     * name and type vectors.
     */
    private Vector attributes;

    public int requiredGrammar() { return 3; }
    public String getEvaluatorName() { return "L Attribute Grammar Evaluator"; }

    /**
     * Holder class name for a nonterminal, e.g. "Expr" becomes "_CExpr".
     */
    private String giveType(String aString) { return "_C" + giveName(aString); }
    /**
     * Method name built from the production number, so production 4 yields "P4"; evaluate and
     * visit call these names.
     */
    private String giveName(CProduction prod) { return "P" + prod.getProdNumber(); }

    /**
     * Maps any string to a Java identifier: letters stay, the listed punctuation gets a mnemonic
     * escape, and anything else, digits included, becomes '_' plus its char code. A literal '_' is
     * doubled so it is never read as the start of an escape; e.g. "a_b (x)" gives "a__b_P_SPx_EP".
     */
    static String giveName(String aString) {
        StringBuffer S = new StringBuffer(100);
        for (int i = 0; i < aString.length(); i++) {
            char c = aString.charAt(i);
            switch (c) {
                case '_' : S.append("__"); break;
                case ' ' : S.append("_P"); break;
                case '(' : S.append("_SP"); break;
                case ')' : S.append("_EP"); break;
                case ';' : S.append("_W"); break;
                case ':' : S.append("_U"); break;
                case '.' : S.append("_FS"); break;
                case '=' : S.append("_EQ"); break;
                case '<' : S.append("_LD"); break;
                case '>' : S.append("_GT"); break;
                default :
                    if ((c >= 'a') && (c <= 'z') || (c >= 'A') && (c <= 'Z'))
                        S.append(c);
                    else S.append('_').append((int) c);
            }
        }
        return S.toString();
    }

    /**
     * Emits the full evaluator source: imports, evaluate and the production methods through
     * writeFunctions, then one holder class per nonterminal, then the closing brace. Always
     * returns true.
     */
    public boolean generate(OutputStream aSourceFile, String aClassName, Vector aImports, Vector aSemanticsFunctions) {
        out = new PrintWriter(aSourceFile);
        imports = aImports;
        writeFunctions(aClassName, aSemanticsFunctions);
        for (int i = 0; i < attributes.size(); i++) {
            CNonTerminalAttributes Temp = (CNonTerminalAttributes) attributes.elementAt(i);
            // In debug mode holders extend CEvaluatorNonTerminal and each attribute also gets an
            // evaluated flag.
            if (debug)
                print("public static class " + giveType(Temp.getName()) + " extends CEvaluatorNonTerminal {");
            else
                print("public static class " + giveType(Temp.getName()) + " {");
            // Names and types are parallel vectors read at the same index j, so they must have
            // equal length.
            Vector Attributes = Temp.getAttributesName();
            Vector AttributesTypes = Temp.getAttributesTypes();
            for (int j = 0; j < Attributes.size(); j++) {
                String S = (String) Attributes.elementAt(j);
                String T = (String) AttributesTypes.elementAt(j);
                print(" public " + T + " " + S + ";");
                if (debug) print(" public boolean  _" + S + "_evaluated_=false;");
            }
            print(" public String toString() {");
            // '$' in the nonterminal name is shown as '.'; each attribute then adds "name:value:"
            // and, in debug mode, its evaluated flag.
            print(" return \"" + Temp.getName().replace('$', '.') + "\\n\"");
            for (int j = 0; j < Attributes.size(); j++) {
                String S = (String) Attributes.elementAt(j);
                String T = (String) AttributesTypes.elementAt(j);
                print("+\"" + S + ":\"+String.valueOf(" + S + ")+\":\"");
                if (debug) print(" +String.valueOf(_" + S + "_evaluated_)+\"\\n\"");
            }
            print(";}");
            // Generated attribute count, e.g. 3 for a holder with three attributes.
            print(" int _num_of_attr_to_eval = " + Attributes.size() + ";");
            print("}\n");
        }
        print("}");
        // Closing the writer flushes the generated text and closes the caller's stream.
        out.close();
        return true;
    }

    /**
     * Needs out and imports already set, as generate does. Writes imports, opens the class, emits
     * evaluate and every production method, then appends the aSemanticsMethods tokens verbatim as
     * extra members.
     */
    public void writeFunctions(String aClassName, Vector aSemanticsMethods) {
        print("import Lisa.Scanner.*;");
        print("import Lisa.Parser.*;");
        for (int wq = 0; wq < imports.size(); wq++)
            out.print(((CToken) imports.elementAt(wq)).value());
        if (debug) print("import Lisa.Semantics.Evaluator.*;");
        print("public class " + aClassName + "{");
        if (debug) print(" public EvaluatorDebugger _debug;");
        // The root nonterminal is the left side of the first semantics function; evaluate creates
        // its holder, fills it and returns it.
        CSemanticsFunction Function = (CSemanticsFunction) semanticsFunctions.elementAt(0);
        String RetType = giveType(Function.getProduction().getLeftSide().getName());
        print(" public " + RetType + " evaluate(" + nodeType + " " + nodeName + ")");
        print("  {");
        print("     "+RetType+" value = new " + RetType + "();");
        if (debug)
            print("   _debug = new " + evaluatorDebugger + "(" + nodeName + ");");
        print("    switch (" + nodeName +".getProdNumber()) { ");
        for (int i = 0; i < semanticsFunctions.size(); i++) {
            CSemanticsFunction f = (CSemanticsFunction) semanticsFunctions.elementAt(i);
            // Only productions whose left side is the same object as the root's, compared by
            // reference, get a case; the label is the list index i while the called method is
            // named from getProdNumber.
            if (f.getProduction().getLeftSide() == Function.getProduction().getLeftSide()) {
                print("     case " + i + ": " + giveName(f.getProduction()) + "("+nodeName+", value); break;");
            }
        }
        print("    } ");
        print("   return value;");
        print("  }");
        for (int i = 0; i < semanticsFunctions.size(); i++)
            generateFunction((CSemanticsFunction) semanticsFunctions.elementAt(i));
        for (int i = 0; i < aSemanticsMethods.size(); i++)
            out.print(((CToken) aSemanticsMethods.elementAt(i)).value());
    }

    /**
     * Builds, as text, a switch over the production number of the child at position prod of the
     * current node. Each production of the element's nonterminal gets a case calling its method
     * with that child and the holder array element, e.g. T[0] at position 2 gives cases calling
     * Pn(_node.getNodeAt(2), T[0]). Any other number throws Error when the evaluator runs.
     */
    private String visit(CNonTerminalDependencyElement el, int prod) {
        String nodeAcc = nodeName+".getNodeAt("+prod+")";
        StringBuffer ret = new StringBuffer(100);
        ret.append("\n    switch (").append(nodeAcc).
                append(".getProdNumber()) { // ").append(el.toString()).append("\n");
        for (int i = 0; i < productions.size(); i++) {
            CProduction Temp = (CProduction) productions.elementAt(i);
            if (Temp.getLeftSide().getName().equals(el.getNonTerminalName()))
                ret.append("       case ").append(Temp.getProdNumber()).append(" : ").append(giveName(Temp)).
                        append('(').append(nodeAcc).append(", ").append(el.getNonTerminalName()).append('[').append(el.getIndex()).append("]); break;\n");
        }
        ret.append("       default : throw new Error(\"Invalid production in evaluation procedure\");\n     } ");
        return ret.toString();
    }

    /**
     * Emits one private method per production that takes the tree node and the left side's holder.
     */
    private void generateFunction(CSemanticsFunction aFunction) {
        CProduction production = aFunction.getProduction();
        String NonTerminalName = production.getLeftSide().getName();
        Vector dependency = aFunction.getDependentFromAttributes();
        Vector dependent = aFunction.getDependentAttributes();
        Vector statements = aFunction.getStatements();
        Vector statementsTokens = aFunction.getStatementsTokens();
        print(" // " + production.toString() + " \n");
        print(" private void " + giveName(production) + "(CTreeNode " + nodeName + ", " + giveType(NonTerminalName) +
                " _value)");
        print("  {");
        if (debug) print("_debug.setNodeAttributes(_value, " + nodeName + ");");
        if (debug) print("\n   _debug.debug(_debug.cEnterNode," + nodeName + ",null, null, 0,0);");
        // indexes counts the occurrences of each nonterminal, with the left side counted as its
        // first; nonterminals maps "Name[k]" to its right-side position, and the left side
        // "Name[0]" maps to -1. For E ::= E + T this gives E->2, T->1 and E[0]->-1, E[1]->0,
        // T[0]->2.
        Hashtable indexes = new Hashtable();
        Hashtable nonterminals = new Hashtable();
        indexes.put(NonTerminalName, new Integer(1));
        nonterminals.put(NonTerminalName + "[0]", new Integer(-1));
        for (int i = 0; i < production.size(); i++) {
            CTermNonTerm term = (CTermNonTerm) production.elementAt(i);
            if (!term.isTerminal()) {
                Integer Num = (Integer) indexes.get(term.getName());
                int Number = 0;
                if (Num != null) Number = Num.intValue();
                nonterminals.put(term.getName() + "[" + Number + "]", new Integer(i));
                indexes.put(term.getName(), new Integer(Number + 1));
            }
        }
        // Declares one holder array per nonterminal; for E ::= E + T, E[0] is _value while E[1]
        // and T[0] are new holders. Hashtable key order is unspecified, so the declaration order
        // may vary.
        for (Enumeration e = indexes.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            print("   " + giveType(name) + " " + name + "[] = new " + giveType(name) + "[" + indexes.get(name) + "];");
            int num = ((Integer) indexes.get(name)).intValue();
            int startInd = 0;
            if (name.equals(NonTerminalName)) {
                print("   " + name + "[0] = _value;");
                startInd = 1;
            }
            for (int i = startInd; i < num; i++)
                print("   " + name + "[" + i + "] = new " + giveType(name) + "();");
        }
        // definedAttributes marks visited children by "Name[k]" and assigned attributes by the
        // element's text; used records which statements the first pass emitted.
        Hashtable definedAttributes = new Hashtable();
        Hashtable used = new Hashtable();
        // Walks right-side positions from left to right and, at each position w, emits every
        // statement that assigns an attribute of the occurrence at w, so attributes of children
        // are set in left-to-right order.
        for (int w = 0; w < production.size(); w++) {
            production.elementAt(w);
            int i = 0;
            while (i < statements.size()) {
                Vector dep = (Vector) dependent.elementAt(i);
                boolean Found = false;
                for (int j = 0; j < dep.size(); j++) {
                    CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) dep.elementAt(j);
                    String name = el.getNonTerminalName() + "[" + el.getIndex() + "]";
                    // Every dependent element must name an occurrence present in nonterminals,
                    // otherwise the unboxing here fails.
                    if (((Integer) nonterminals.get(name)).intValue() == w)
                        Found = true;
                }
                if (Found) {
                    used.put(new Integer(i), dependent.elementAt(i));
                    dep = (Vector) dependency.elementAt(i);
                    for (int j = 0; j < dep.size(); j++) {
                        CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) dep.elementAt(j);
                        String name = el.getNonTerminalName() + "[" + el.getIndex() + "]";
                        used.put(new Integer(i), name);
                        Object o = definedAttributes.get(name);
                        // A child subtree is visited just before the first statement that reads
                        // its attributes; the left side's own occurrence [0] is never visited
                        // because it is the current node.
                        if ((o == null) && ((el.getIndex() != 0) || (!el.getNonTerminalName().equals(NonTerminalName)))) {
                            print(visit(el, ((Integer) nonterminals.get(name)).intValue()));
                            definedAttributes.put(name, el);
                        }
                    }
                    dep = (Vector) dependent.elementAt(i);
                    // The statement is copied verbatim and followed by a comment listing its
                    // targets and sources.
                    print("   " + statements.elementAt(i) + "// " + dependent.elementAt(i) + " <- " +
                            dependency.elementAt(i));
                    for (int j = 0; j < dep.size(); j++) {
                        CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) dep.elementAt(j);
                        definedAttributes.put(el.toString(), el);
                        if (debug) print("   "+el.getNonTerminalName() + "[" + el.getIndex() + "]._" +
                                el.getAttributeName() + "_evaluated_ = true;");

                        if (debug) {
                            CToken token = (CToken) statementsTokens.elementAt(i);
                            String sel = el.getNonTerminalName() + "[" + el.getIndex() + "]";
                            Object o = nonterminals.get(sel);
                            // Inherited targets on right-side occurrences are reported against the
                            // child node; all other targets are reported as synthesized changes on
                            // the current node.
                            if (o != null && el.isInherited()) {
                                print("   _debug.setNodeAttributes(" + sel + ", " + nodeName + ".getNodeAt(" + o.toString() + "));");
                                print("   _debug.debug(_debug.cChangeInheritedAttribute," + nodeName + ".getNodeAt(" +
                                        o.toString() + "),\"" + el.getAttributeName() + "\",\"" + safeString(token.fileName()) + "\"," + token.row() + "," +
                                        token.column() + ");");
                            } else
                                print("   _debug.debug(_debug.cChangeSynthesizedAttribute," + nodeName + ",\"" + el.getAttributeName() + "\",\"" +
                                        safeString(token.fileName()) + "\"," + token.row() + "," + token.column() + ");");
                        }
                    }
                }
                i++;
            }
        }
        // Second pass emits the statements the first pass did not, such as those that only assign
        // left-side attributes at position -1, after visiting any children they read. A statement
        // with no dependent elements never sets Found, so it is not emitted.
        int i = 0;
        while (i < statements.size()) {
                Vector dep = (Vector) dependent.elementAt(i);
                boolean Found = false;
                for (int j = 0; j < dep.size(); j++) {
                    CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) dep.elementAt(j);
                    String name = el.getNonTerminalName() + "[" + el.getIndex() + "]";
                    if (used.get(new Integer(i)) == null)
                        Found = true;
                }
                if (Found) {
                    dep = (Vector) dependency.elementAt(i);
                    for (int j = 0; j < dep.size(); j++) {
                        CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) dep.elementAt(j);
                        String name = el.getNonTerminalName() + "[" + el.getIndex() + "]";
                        used.put(new Integer(i), name);
                        Object o = definedAttributes.get(name);
                        if ((o == null) && ((el.getIndex() != 0) || (!el.getNonTerminalName().equals(NonTerminalName)))) {
                            print(visit(el, ((Integer) nonterminals.get(name)).intValue()));
                            definedAttributes.put(name, el);
                            if (debug) print("   "+el.getNonTerminalName() + "[" + el.getIndex() + "]._" +
                                    el.getAttributeName() + "_evaluated_ = true;");
                        }
                    }
                    dep = (Vector) dependent.elementAt(i);
                    print("   " + statements.elementAt(i) + "// " + dependent.elementAt(i) + " <- " +
                            dependency.elementAt(i));
                    for (int j = 0; j < dep.size(); j++) {
                        CNonTerminalDependencyElement el = (CNonTerminalDependencyElement) dep.elementAt(j);
                        definedAttributes.put(el.toString(), el);
                        if (debug) print("   "+el.getNonTerminalName() + "[" + el.getIndex() + "]._" +
                                el.getAttributeName() + "_evaluated_ = true;");

                        if (debug) {
                            CToken token = (CToken) statementsTokens.elementAt(i);
                            String sel = el.getNonTerminalName() + "[" + el.getIndex() + "]";
                            Object o = nonterminals.get(sel);
                            if (o != null && el.isInherited()) {
                                print("   _debug.setNodeAttributes(" + sel + ", " + nodeName + ".getNodeAt(" + o.toString() + "));");
                                print("   _debug.debug(_debug.cChangeInheritedAttribute," + nodeName + ".getNodeAt(" +
                                        o.toString() + "),\"" + el.getAttributeName() + "\",\"" + safeString(token.fileName()) + "\"," + token.row() + "," +
                                        token.column() + ");");
                            } else
                                print("   _debug.debug(_debug.cChangeSynthesizedAttribute," + nodeName + ",\"" + el.getAttributeName() + "\",\"" +
                                        safeString(token.fileName()) + "\"," + token.row() + "," + token.column() + ");");
                        }
                    }
                }
                i++;
            }
            // In debug mode a leave-node event is emitted before the method body closes.
            if (debug) print("\n   _debug.debug(_debug.cLeaveNode," + nodeName + ",null, null, 0,0);");
        print("  }");
    }

    /**
     * Writes one line per call.
     */
    private void print(String aData) { out.println(aData); }

    /**
     * Stores the vectors but does not keep aIOEdges; the settings keep their defaults unless
     * setProperties is called.
     */
    public CLAGEEvaluator(Vector aSemanticsFunctions, Vector aProductions, Vector aAttributes, Vector aIOEdges) {
        semanticsFunctions = aSemanticsFunctions;
        productions = aProductions;
        attributes = aAttributes;
    }

    public CLAGEEvaluator(CPropertyDescriptor aDescriptor, Vector aSemanticsFunctions, Vector aProductions,
                          Vector aAttributes) {
        this(aSemanticsFunctions, aProductions, aAttributes, null);
        setProperties(aDescriptor);
    }

    /**
     * Only a CLAGProperties descriptor is read; any other leaves the settings unchanged. debug and
     * nodeType are static, so the values apply to every evaluator instance.
     */
    public void setProperties(Properties aDescriptor) {
        if (aDescriptor instanceof CLAGProperties) {
            CLAGProperties desc = (CLAGProperties) aDescriptor;
            debug = desc.getDebug();
            nodeType = desc.getNodeType();
            nodeName = desc.getNodeName();
        }
    }

    /**
     * Escapes backslash and double quote so the text can go inside a generated string literal,
     * e.g. C:\a"b becomes C:\\a\"b.
     */
    static String safeString(String aString) {
        StringBuffer t = new StringBuffer(50);
        for (int i = 0; i < aString.length(); i++) {
            char c = aString.charAt(i);
            switch(c) {
                case '\\' : t.append("\\\\"); break;
                case '"' : t.append("\\\""); break;
                default : t.append(c);
            }
        }
        return t.toString();
    }

    /**
     * Parameter name for the tree node in the generated methods.
     */
    private String nodeName = "_node";
    /**
     * Parameter type of the generated evaluate method; it is public and static, so all instances
     * share it.
     */
    public static String nodeType = "CTreeNode";
    /**
     * Class that the generated evaluate instantiates in debug mode.
     */
    private String evaluatorDebugger = "CEvaluatorDebugger";
    private static boolean debug = false;
}
