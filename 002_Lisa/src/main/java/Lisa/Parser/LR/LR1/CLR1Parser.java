/*
 * Builds a canonical LR(1) parser for a copy of a grammar. The constructor adds a new start
 * symbol, with one production that leads to the old start, and an end-of-input terminal. It then
 * indexes the productions by number and makes one parse symbol per local id. buildStates grows the
 * item sets from the start item by moving the dot over each symbol. buildTable turns their
 * transitions and completed items into shift, reduce, accept and goto entries, plus one default
 * reduction per state. parse runs the table on a scanner's tokens, and generateParser copies a
 * template filled with symbol data and gzipped serialised tables.
 */
package Lisa.Parser.LR.LR1;

import Lisa.Interface.CMessage;
import Lisa.Interface.OutputStreamFactory;
import Lisa.Interface.TemplateSource;
import Lisa.Parser.CGrammar;
import Lisa.Parser.CParseSymbol;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CProduction;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.Parser;
import Lisa.Parser.ParserGenerator;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Array;
import java.util.Stack;
import java.util.zip.GZIPOutputStream;

/**
 * The canonical LR(1) parser generator, Lisa's default parser. It augments the grammar with a new
 * start symbol and an end-of-input terminal, builds the LR(1) states and the action and goto
 * table, parses with it directly, and writes a table-driven parser class from LR1.template.
 */
public class CLR1Parser implements ParserGenerator, Parser {

	/**
	 * These are the values table.operation returns. parse treats any value that is not shift,
	 * reduce or accept as a syntax error.
	 */
	private static final int cOP_ERROR = -1;
	private static final int cOP_SHIFT = 1;
	private static final int cOP_REDUCE = 2;
	private static final int cOP_ACCEPT = 3;

	/* names no specification can give a symbol */
	public static final String cEndName = "$__JZTJETZJHTE32ZJEZWEEER43252543GSRETEHRJZXYXSD";
	public static final String cStartName = "POMOZNI_ZACETNI_SIMBOL__JZTJETZJHTEZJEZWEEERUTZGHSDFGSRETEHRJZXYXSD";

	/* a byte array literal per class stays below the size limit of a class initialiser */
	private static final int cChunk = 4000;

	/**
	 * This is a deep copy of the constructor's argument, so the added start and end symbols and
	 * the changed start flag stay out of the caller's list.
	 */
	private CTermNonTermList symbols;
	private CTermNonTerm endSymbol, startSymbol;
	/**
	 * Indexed by production number; the added start production takes the last slot.
	 */
	private CProduction[] productions;
	/**
	 * Parallel to symbols: the entry at i is the parse symbol of the symbol whose local id is i.
	 */
	private CParseSymbol[] parseSymbols;
	private CLR1States states;
	private CLR1Table table;
	/**
	 * For each state: the first non-start reduction met in column order, how many symbols it pops
	 * (0 for epsilon), and the column it was found in. -1 marks a state with none. These arrays
	 * are only written into the generated parser.
	 */
	private int[] errorReduceProduction, errorReduceAmount, errorReduceExpSymbol;
	/**
	 * True only when buildTable found no conflict; canParse and canGenerate both return it.
	 */
	private boolean created = false;
	/**
	 * Counts unsettled shift/reduce conflicts. Reduce/reduce conflicts are tracked by ok in
	 * buildTable instead.
	 */
	private int conflicts = 0;

	public CLR1Parser(CTermNonTermList aSymbols) {
		// A null grammar leaves every field unset and created false, so the instance can neither
		// parse nor generate.
		if (aSymbols == null)
			return;
		symbols = new CTermNonTermList(aSymbols);
		CTermNonTerm oldStart = symbols.getStartingSymbol();
		if (oldStart == null) {
			CMessage.getMessage().error("LR(1): the grammar has no starting symbol");
			return;
		}
		// count is taken before the start production exists and becomes its number. productions
		// has count + 1 slots indexed by number, so the grammar's numbers must run from 0 to count
		// - 1. With productions 0 to 9, the new one is number 10.
		int count = symbols.getProductions().size();
		// The old start loses its flag, so getStartingSymbol afterwards finds only the added start
		// symbol.
		oldStart.setStartingSymbol(false);
		endSymbol = new CTermNonTerm(true, 0, cEndName, true);
		endSymbol.setStreamTerminator(true);
		startSymbol = new CTermNonTerm(false, 0, cStartName, false);
		startSymbol.setStartingSymbol(true);
		CProduction startProd = new CProduction(startSymbol, count);
		startProd.add(oldStart);
		startSymbol.addProduction(startProd);
		// add sorts both new symbols in and renumbers the local ids. Every id-indexed array below
		// is therefore built after this point.
		symbols.add(endSymbol);
		symbols.add(startSymbol);
		symbols.setStreamTerminator(endSymbol);
		new CGrammar(symbols);

		productions = new CProduction[count + 1];
		for (int i = 0; i < symbols.size(); i++)
			for (int j = 0; j < symbols.elementAt(i).getProdCount(); j++) {
				CProduction prod = symbols.elementAt(i).productionAt(j);
				productions[prod.getProdNumber()] = prod;
			}
		parseSymbols = new CParseSymbol[symbols.size()];
		for (int i = 0; i < symbols.size(); i++) {
			CTermNonTerm s = symbols.elementAt(i);
			// The three kinds of symbol (nonterminal, terminal with the term-or-category flag,
			// category) each get their own parse symbol class. Each parse symbol's id is the
			// symbol's local id.
			if (!s.isTerminal())
				parseSymbols[i] = new CParseSymbolNonTerm(s.getName(), i, s.getNullable());
			else if (s.getTermOrCategory())
				parseSymbols[i] = new CParseSymbolTerm(s.getName(), i, s.isEpsilon(), s.getNullable());
			else
				parseSymbols[i] = new CParseSymbolCategory(s.getName(), i, s.getNullable());
		}
		// The states must exist before the table is filled from their transitions.
		buildStates(startProd);
		created = buildTable();
	}

	private void buildStates(CProduction aStartProd) {
		states = new CLR1States();
		// The first state holds the start production with the dot at position 0 and the end
		// terminal as its only lookahead.
		CLR1Lookahead end = new CLR1Lookahead();
		end.addSymbol(endSymbol);
		CLR1State first = new CLR1State();
		first.add(new CLR1Configuration(aStartProd, 0, end));
		first.epsilonClosure(symbols);
		states.addState(first);
		// This is a worklist. Each state is expanded once, and states added during the expansion
		// are picked up by later rounds until none is left unvisited.
		for (int s; (s = states.getNextUnvisited()) != -1;) {
			states.markVisited(s);
			CLR1State state = states.getState(s);
			for (int x = 0; x < symbols.size(); x++) {
				CTermNonTerm symbol = symbols.elementAt(x);
				if (symbol.isEpsilon())
					continue;
				CLR1State next = new CLR1State();
				// The transition keeps the highest priority among the productions of the moving
				// items, together with that production's associativity. On a tie the first one
				// seen stays. reduces later uses this priority as the shift side.
				int priority = 0, assoc = 0;
				for (int i = 0; i < state.numOfItems(); i++)
					if (state.itemAt(i).dotPrecedesSymbol(symbol)) {
						next.addItemMoveDot(state.itemAt(i));
						CProduction prod = state.itemAt(i).getProduction();
						if (prod.getPriority() > priority) {
							priority = prod.getPriority();
							assoc = prod.getAssoc();
						}
					}
				if (next.numOfItems() == 0)
					continue;
				// If existsStateBase finds a matching state, that state is reused. Only a new
				// state is closed and added, which ends the loop once no new item sets appear.
				int target = states.existsStateBase(next);
				if (target == -1) {
					next.epsilonClosure(symbols);
					target = states.addState(next);
				}
				state.addTransition(symbol, target, symbols, priority, assoc);
			}
		}
	}

	/**
	 * Fills the action and goto table; a conflict that no priority settles makes the grammar not
	 * LR(1).
	 */
	private boolean buildTable() {
		boolean ok = true;
		// The table has one row per state and one column per symbol's local id.
		int n = states.size(), m = symbols.size();
		table = new CLR1Table(n, m);
		errorReduceProduction = new int[n];
		errorReduceAmount = new int[n];
		errorReduceExpSymbol = new int[n];
		for (int s = 0; s < n; s++) {
			CLR1State state = states.getState(s);
			errorReduceProduction[s] = -1;
			errorReduceExpSymbol[s] = -1;
			for (int x = 0; x < m; x++) {
				CTermNonTerm symbol = symbols.elementAt(x);
				int target = state.getTransition(x);
				// Nonterminal columns only ever hold goto entries.
				if (!symbol.isTerminal()) {
					if (target != -1)
						table.setGoto(s, x, target);
					continue;
				}
				if (symbol.isEpsilon())
					continue;
				// reduce is the completed item getCompletedItem gives for column x, if there is
				// one. More than one such item is reported as a reduce/reduce conflict, and the
				// table then counts as failed.
				CLR1Configuration reduce = state.nrOfCompletedItems(x) > 0 ? state.getCompletedItem(x) : null;
				if (state.nrOfCompletedItems(x) > 1) {
					ok = false;
					CMessage.getMessage().error("LR(1): reduce/reduce conflict in state " + s + " on '" + symbol.getName() + "'");
				}
				// With no reduction, a transition gives a shift and otherwise the cell stays
				// empty. A completed start item accepts. A reduction with no competing transition
				// reduces, and a shift/reduce clash is settled by reduces.
				if (reduce == null) {
					if (target != -1)
						table.setShift(s, x, target);
				} else if (reduce.getProduction().getLeftSide() == startSymbol)
					table.setAccept(s, x);
				else if (target == -1 || reduces(reduce.getProduction(), state, x, s, symbol))
					table.setReduce(s, x, reduce.getProduction().getProdNumber());
				else
					table.setShift(s, x, target);
				// Only the first non-start reduction in column order is kept for each state.
				if (reduce != null && errorReduceProduction[s] == -1 && reduce.getProduction().getLeftSide() != startSymbol) {
					CProduction prod = reduce.getProduction();
					errorReduceProduction[s] = prod.getProdNumber();
					// An epsilon production pops nothing, so its amount is 0; A ::= B c gives 2.
					errorReduceAmount[s] = prod.elementAt(0).isEpsilon() ? 0 : prod.size();
					errorReduceExpSymbol[s] = x;
				}
			}
		}
		// Either kind of conflict makes created false.
		return ok && conflicts == 0;
	}

	/**
	 * Settles a shift/reduce conflict by the priorities and associativity of the productions.
	 */
	private boolean reduces(CProduction aProd, CLR1State aState, int aSymbol, int aStateId, CTermNonTerm aTerm) {
		// The shift side's priority is the one buildStates stored on the transition.
		int shiftPriority = aState.getTransitionPriority(aSymbol);
		// When neither side has a priority, the conflict is reported and counted, and false puts a
		// shift in the table.
		if (aProd.getPriority() == 0 && shiftPriority == 0) {
			CMessage.getMessage().error("LR(1): shift/reduce conflict in state " + aStateId + " on '" + aTerm.getName() + "'");
			conflicts++;
			return false;
		}
		// Higher priority wins: a reduction of priority 2 against a shift of priority 1 reduces.
		// On equal priorities, a left-associative production reduces and any other associativity
		// shifts.
		if (aProd.getPriority() != shiftPriority)
			return aProd.getPriority() > shiftPriority;
		return aProd.getAssoc() == CProduction.cLeftAssoc;
	}

	public String getParserName() {
		return "LR(1)";
	}

	public String getParserGeneratorName() {
		return "LR(1)";
	}

	public String getPreferredTemplateName() {
		return "($TEMPLATES)/Parser/LR/LR1.template";
	}

	public boolean canParse() {
		return created;
	}

	public boolean canGenerate() {
		return created;
	}

	private int symbolOf(CToken aToken) {
		// End of input with type -1 maps to the added end terminal.
		if (aToken.isEOF() && aToken.type() == -1)
			return endSymbol.getLocalId();
		int terminal = -1;
		// A term-or-category match is returned at once. Otherwise the last matching category is
		// kept, so a literal terminal beats a category. -1 means nothing matched, and parse then
		// reports a syntax error.
		for (int i = 0; i < parseSymbols.length; i++)
			if (symbols.elementAt(i).isTerminal() && parseSymbols[i].compareToToken(aToken)) {
				if (symbols.elementAt(i).getTermOrCategory())
					return i;
				terminal = i;
			}
		return terminal;
	}

	/**
	 * Parses the tokens of the scanner with the table; the first error is reported with its
	 * position and gives no tree.
	 */
	public CSyntaxTree parse(LexicalAnalysis aScanner) {
		if (!created)
			return null;
		// Each category gets its id from the scanner, looked up by its name without the first
		// character.
		for (int i = 0; i < parseSymbols.length; i++)
			if (parseSymbols[i] instanceof CParseSymbolCategory)
				((CParseSymbolCategory) parseSymbols[i]).setCategoryId(
						aScanner.getCategoryId(parseSymbols[i].getName().substring(1)));
		// The two stacks move together. Each shift or reduce pushes one state and one node, and a
		// reduction pops one of each per right-side symbol. State 0 stays at the bottom of the
		// state stack.
		Stack stateStack = new Stack(), nodes = new Stack();
		stateStack.push(Integer.valueOf(0));
		CToken token = aScanner.nextToken();
		for (;;) {
			int state = ((Integer) stateStack.peek()).intValue();
			int symbol = symbolOf(token);
			int op = symbol == -1 ? cOP_ERROR : table.operation(state, symbol);
			if (op == cOP_SHIFT) {
				CTreeNode node = new CTreeNode(parseSymbols[symbol]);
				node.setToken(token);
				nodes.push(node);
				stateStack.push(table.destination(state, symbol));
				token = aScanner.nextToken();
			} else if (op == cOP_REDUCE) {
				CProduction prod = productions[table.getProductionNumber(state, symbol)];
				CTreeNode node = new CTreeNode(parseSymbols[prod.getLeftSide().getLocalId()]);
				node.setProdNumber(prod.getProdNumber());
				// An epsilon production pops nothing and gets a single epsilon leaf as its child.
				if (prod.elementAt(0).isEpsilon())
					node.addNode(new CTreeNode(parseSymbols[prod.elementAt(0).getLocalId()]));
				else {
					CTreeNode[] children = new CTreeNode[prod.size()];
					// Popping fills the children from the last one, so they end up in right-side
					// order. For E ::= E + T, the popped T goes to index 2.
					for (int i = children.length - 1; i >= 0; i--) {
						stateStack.pop();
						children[i] = (CTreeNode) nodes.pop();
					}
					node.setNodes(children);
				}
				// The goto is taken from the state now on top, the one that was current before the
				// right side was shifted.
				int left = ((Integer) stateStack.peek()).intValue();
				stateStack.push(table.destination(left, prod.getLeftSide().getLocalId()));
				nodes.push(node);
			} else if (op == cOP_ACCEPT) {
				CSyntaxTree tree = new CSyntaxTree();
				// At accept the top node is the tree of the grammar's own start symbol. The added
				// start production is never reduced, so it has no node.
				tree.setRoot((CTreeNode) nodes.peek());
				return tree;
			} else {
				// Parsing stops at the first error and does no recovery.
				CMessage.getMessage().printError("Syntax error at '" + token.value() + "'", token.row(),
						token.column(), token.fileName());
				return null;
			}
		}
	}

	public boolean generateParser(OutputStreamFactory aFactory, String aClassName, TemplateSource aTemplate) {
		if (!created) {
			CMessage.getMessage().error("The grammar is not LR(1)");
			return false;
		}
		try {
			// Both the template and the output are read and written as UTF-8.
			writeParser(new PrintWriter(new OutputStreamWriter(aFactory.createDefaultStream(), "UTF-8")), aClassName,
					new InputStreamReader(aTemplate.getDeafaultTemplate(), "UTF-8"));
			return true;
		} catch (IOException e) {
			CMessage.getMessage().error("LR(1): cannot write the parser: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Copies the template; %n is the class name, %s the number of symbols, %y the symbol names,
	 * %i the end, start and epsilon ids, %a the symbol and production arrays, %r and %c the table
	 * size and %e the compressed tables; %% is %.
	 */
	private void writeParser(PrintWriter aOut, String aClassName, Reader aTemplate) throws IOException {
		int c;
		while ((c = aTemplate.read()) != -1) {
			// Characters other than % are copied unchanged; after a % the next character selects
			// what is written.
			if (c != '%') {
				aOut.write(c);
				continue;
			}
			c = aTemplate.read();
			switch (c) {
			case 'n': aOut.print(aClassName); break;
			case 's': aOut.print(symbols.size()); break;
			// %r gives the row count (states) and %c the column count (symbols), which is the
			// shape of the table.
			case 'r': aOut.print(states.size()); break;
			case 'c': aOut.print(symbols.size()); break;
			case 'y':
				for (int i = 0; i < symbols.size(); i++)
					aOut.println("\t\tsymbols.symbols[" + i + "].symbolName=\"" + escape(symbols.elementAt(i).getName()) + "\";");
				break;
			case 'i':
				CTermNonTerm epsilon = symbols.getEpsilon();
				aOut.println("\t\teofSymbolId=" + endSymbol.getLocalId() + ";");
				aOut.println("\t\tstartSymbolId=" + startSymbol.getLocalId() + ";");
				// The epsilon id is -1 when the grammar has no epsilon symbol.
				aOut.print("\t\tepsilonID=" + (epsilon == null ? -1 : epsilon.getLocalId()) + ";");
				break;
			case 'a': writeArrays(aOut); break;
			case 'e': writeTables(aOut); break;
			// An unknown letter is written without its %, so %% yields %.
			default: aOut.write(c);
			}
		}
		aTemplate.close();
		aOut.close();
	}

	private void writeArrays(PrintWriter aOut) {
		int n = symbols.size();
		boolean[] terminal = new boolean[n], termOrCat = new boolean[n], epsilon = new boolean[n], nullable = new boolean[n];
		int[] type = new int[n];
		for (int i = 0; i < n; i++) {
			CTermNonTerm s = symbols.elementAt(i);
			terminal[i] = s.isTerminal();
			termOrCat[i] = s.isTerminal() && s.getTermOrCategory();
			epsilon[i] = s.isEpsilon();
			nullable[i] = s.getNullable();
			// Type codes: 2 is a nonterminal, 1 a term-or-category terminal, 3 a category.
			type[i] = !s.isTerminal() ? 2 : s.getTermOrCategory() ? 1 : 3;
		}
		int[] left = new int[productions.length], size = new int[productions.length];
		boolean[] isEpsilon = new boolean[productions.length];
		for (int i = 0; i < productions.length; i++) {
			// These arrays are indexed by production number, so they line up with the production
			// numbers in the table.
			left[i] = productions[i].getLeftSide().getLocalId();
			size[i] = productions[i].size();
			isEpsilon[i] = productions[i].elementAt(0).isEpsilon();
		}
		aOut.println("\t//translates all symbols to those that are terminal and false for other symbol types");
		aOut.println("\tboolean [] isTerminalArray =" + list(terminal) + ";\n");
		aOut.println("\t//marks all symbols that are either terminal or category in same array as isTerminalArray");
		aOut.println("\tboolean [] termOrCatArray =" + list(termOrCat) + ";\n");
		aOut.println("\t//translates symbol into number that tells us the symbol type");
		aOut.println("\tint [] symbolTypeArray =" + list(type) + ";\n");
		aOut.println("\t//translates symbol to true /false if symbol is epsilon");
		aOut.println("\tboolean [] symbolEpsilonArray = " + list(epsilon) + ";\n");
		aOut.println("\t// translates symbol to true /false if symbol is nullable");
		aOut.println("\tboolean [] symbolNullableArray =" + list(nullable) + ";\n");
		aOut.println("\t//translates production to left side");
		aOut.println("\tint[] prodLeftSideArray = " + list(left) + ";\n");
		aOut.println("\t//translates production to it's size, right side count");
		aOut.println("\tint[] prodSizeArray = " + list(size) + ";\n");
		aOut.println("\t//translates production to true/false if production is epsilon");
		aOut.println("\tboolean[] prodIsEpsilonArray = " + list(isEpsilon) + ";\n");
		aOut.println("\t//nuber of production in grammar");
		aOut.print("\tint nrProductions = " + productions.length + ";");
	}

	/**
	 * The tables as gzipped serialised objects in byte array literals, in the order the template's
	 * static initialiser reads them.
	 */
	private void writeTables(PrintWriter aOut) throws IOException {
		int n = states.size(), m = symbols.size();
		// The table is flattened to plain int arrays, with -1 where a cell has no destination.
		int[][] next = new int[n][m], operation = new int[n][m], production = new int[n][m];
		for (int s = 0; s < n; s++)
			for (int x = 0; x < m; x++) {
				Integer d = table.destination(s, x);
				next[s][x] = d == null ? -1 : d.intValue();
				operation[s][x] = table.operation(s, x);
				production[s][x] = table.getProductionNumber(s, x);
			}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(bytes));
		// The six objects are written in a fixed order, and the generated static initialiser must
		// read them back in that same order.
		out.writeObject(errorReduceProduction);
		out.writeObject(errorReduceAmount);
		out.writeObject(errorReduceExpSymbol);
		out.writeObject(next);
		out.writeObject(operation);
		out.writeObject(production);
		out.close();
		byte[] data = bytes.toByteArray();
		// This is ceiling division: 9500 bytes give 3 chunks of at most 4000 bytes each.
		int chunks = (data.length + cChunk - 1) / cChunk;
		StringBuffer names = new StringBuffer();
		for (int k = 0; k < chunks; k++) {
			aOut.println("\tstatic class EC" + k + " {");
			aOut.print("\t\tstatic byte[]encodedString=\n\t\t\t{");
			for (int i = k * cChunk; i < Math.min(data.length, (k + 1) * cChunk); i++)
				aOut.print(data[i] + ((i + 1) % 30 == 0 ? ",\n\t\t\t\t" : ","));
			aOut.println("};\n\t}");
			// EC lists the chunk arrays in order, together with the total length, so the reader
			// can join them again.
			names.append(k == 0 ? "" : ", ").append("EC" + k + ".encodedString");
		}
		aOut.println("\tstatic class EC {");
		aOut.println("\t\tstatic byte[][] encodedString = { " + names + " };");
		aOut.println("\t\tstatic int length = " + data.length + ";");
		aOut.print("\t}");
	}

	/**
	 * An array of ints or booleans as a Java array initialiser.
	 */
	private static String list(Object aValues) {
		StringBuffer s = new StringBuffer("{");
		// Array reflection lets one method serve both int[] and boolean[]. The values 1 and 2 give
		// "{1, 2}".
		for (int i = 0; i < Array.getLength(aValues); i++)
			s.append(i == 0 ? "" : ", ").append(Array.get(aValues, i));
		return s.append("}").toString();
	}

	private static String escape(String aName) {
		// Backslashes are doubled first, so the backslashes added in front of quotes are not
		// doubled again.
		return aName.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
