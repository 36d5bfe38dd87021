/*
 * Tests each parser generator end to end. A grammar is read from a .bnf resource through CScanner
 * and CBNFParser into a CTermNonTermList, and a generator class is built over it by reflection.
 * The generator writes its parser source from its template, which is compiled with the system Java
 * compiler into a temporary folder and loaded with a URLClassLoader. The loaded parser reads input
 * through a CLexAn over the automaton built once from expr.rdf in setUp, and its tree, turned into
 * text by the tree helpers, must match a fixed string and, where the generator is itself a Parser,
 * the generator's own parse. All messages land in the shared errors buffer, so tests that look for
 * a message reset it first.
 */
package Lisa.Parser;

import static org.junit.Assert.*;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Interface.COutputStreamFactory;
import Lisa.Interface.CResources;
import Lisa.Interface.TemplateSource;
import Lisa.Scanner.Automata;
import Lisa.Scanner.CAutomataGenerator;
import Lisa.Scanner.CLexAn;
import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import javax.tools.ToolProvider;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the parser generators: each reads an expression grammar from a .bnf file (CScanner,
 * CBNFParser), writes its parser from its template, which compiles and parses the input of a
 * CLexAn over an .rdf into the tree the generator's own parse gives; syntax errors, conflicts,
 * FIRST/FOLLOW, incremental parsing and undefined nonterminals.
 */
public class ParserGeneratorsTest {

	/**
	 * The input every generated parser reads; the expected trees below spell out how each grammar
	 * derives it.
	 */
	private static final String INPUT = "a + b * ( c + 1 )";
	/**
	 * Each node prints as symbol#production(children), and a leaf's token text follows it in
	 * quotes; epsilon children mark empty productions of the E$E2 and T2 tails of ll1.bnf.
	 */
	private static final String LL1_TREE = "E$E#0(E$T#3(E$F#7(#id'a') E$T2#5(epsilon)) E$E2#1(+'+' E$T#3(E$F#7(#id'b') "
			+ "E$T2#4(*'*' E$F#6(('(' E$E#0(E$T#3(E$F#7(#id'c') E$T2#5(epsilon)) E$E2#1(+'+' E$T#3(E$F#8(#num'1') E$T2#5(epsilon)) "
			+ "E$E2#2(epsilon))) )')') E$T2#5(epsilon))) E$E2#2(epsilon)))";
	/**
	 * In lr.bnf E$E nests E on its left, so in a + b * ( c + 1 ) the product sits under the right
	 * operand of +.
	 */
	private static final String LR_TREE = "E$E#0(E$E#1(E$T#3(E$F#5(#id'a'))) +'+' E$T#2(E$T#3(E$F#5(#id'b')) *'*' "
			+ "E$F#4(('(' E$E#0(E$E#1(E$T#3(E$F#5(#id'c'))) +'+' E$T#3(E$F#6(#num'1'))) )')')))";
	/**
	 * Tests index this array, so the order matters: 0 stack parser, 1 LR(0), 2 SLR(1), 3 LALR, 4
	 * simple precedence; syntaxErrorGivesPositionAndNoTree pairs each index with a grammar at the
	 * same position.
	 */
	private static final String[] GENERATORS = { "Lisa.Parser.CStackParserGenerator", "Lisa.Parser.LR.LR0.CLR0",
			"Lisa.Parser.LR.SLR.CSLR1", "Lisa.Parser.LR.LALR.CLALRParserGenerator",
			"Lisa.Parser.LR.SOP.CSimPreParGenerator" };

	/**
	 * Static, so the sink installed once in setUp is shared by all tests; old output stays in it
	 * until a test calls reset.
	 */
	private static ByteArrayOutputStream errors = new ByteArrayOutputStream();
	/**
	 * Built once from expr.rdf in setUp and only read afterwards, by every scanner the tests
	 * create.
	 */
	private static Automata automata;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void setUp() throws Exception {
		// Only the second and third streams feed errors, where tests search for messages; the
		// first goes to a buffer no test reads.
		CMessage.setMessage(new CAnsiTerminalMessage(new ByteArrayOutputStream(), errors, errors));
		CAutomataGenerator generator = new CAutomataGenerator();
		generator.generateAutomata(path("expr.rdf"));
		automata = generator.getAutomata();
	}

	/**
	 * Turns a resource under /parser/ into a file path, because the grammar and automaton readers
	 * are given paths; this needs the resources to lie in a directory and not inside a jar.
	 */
	private static String path(String aName) throws Exception {
		return new File(ParserGeneratorsTest.class.getResource("/parser/" + aName).toURI()).getPath();
	}

	/**
	 * Start must return 0, so a grammar with errors fails the test before any generator sees a
	 * partial list.
	 */
	private static CTermNonTermList grammar(String aName) throws Exception {
		CTermNonTermList list = new CTermNonTermList();
		assertEquals(0, new CBNFParser(new CScanner(new FileInputStream(path(aName)), aName)).Start(list));
		return list;
	}

	private static LexicalAnalysis scanner(String aText) {
		// A fresh scanner on each call keeps parses from sharing an input position; input.txt is
		// only the name that error messages carry.
		return new CLexAn(automata, new CScannerInputStream(new ByteArrayInputStream(aText.getBytes())), "input.txt");
	}

	private static ParserGenerator generator(String aClass, CTermNonTermList aGrammar) throws Exception {
		// Every generator must offer a public constructor taking a CTermNonTermList;
		// listedGeneratorsNameThemselvesWithoutAGrammar passes null to it.
		return (ParserGenerator) Class.forName(aClass).getConstructor(CTermNonTermList.class).newInstance(aGrammar);
	}

	/**
	 * Symbol, production number and children; a leaf shows its symbol and the text of its token.
	 */
	private static String tree(CSyntaxTree aTree) {
		// A failed parse gives null, so two failed parses compare equal, which the LALR loop
		// relies on for its invalid inputs.
		return aTree == null ? null : tree(aTree.getRoot());
	}

	private static String tree(CTreeNode aNode) {
		// A leaf returns only its symbol name; its token text is appended by the parent from the
		// same child slot, giving for example #id'a'.
		StringBuilder s = new StringBuilder(aNode.getSymbol().getName());
		if (aNode.size() == 0)
			return s.toString();
		s.append('#').append(aNode.getProdNumber()).append('(');
		for (int i = 0; i < aNode.size(); i++) {
			CToken token = aNode.getTokenAt(i);
			// Children are separated by single spaces; a child slot without a token adds no
			// quotes, as in E$T2#5(epsilon).
			s.append(i > 0 ? " " : "").append(tree(aNode.getNodeAt(i))).append(token != null ? "'" + token.value() + "'" : "");
		}
		return s.append(')').toString();
	}

	/**
	 * Writes the parser class from the generator's template, as the compiler does, compiles it
	 * against the project classes and loads it.
	 */
	private Parser generateParser(ParserGenerator aGenerator, String aClassName) throws Exception {
		// The source file carries the class name so that the compiled class can be loaded below
		// under aClassName.
		File source = new File(folder.getRoot(), aClassName + ".java");
		// The preferred template name may hold resource variables; extendVariables turns it into
		// the file path opened in getDeafaultTemplate.
		final String template = CResources.extendVariables(aGenerator.getPreferredTemplateName());
		assertTrue(aGenerator.generateParser(new COutputStreamFactory(source.getPath()), aClassName,
				new TemplateSource() {
					// Null for every name, so the default template is the only one offered.
					public InputStream getSpecificTemplate(String aName) {
						return null;
					}

					// Opens the template file on each call; a file that cannot be opened yields
					// null instead of an exception.
					public InputStream getDeafaultTemplate() {
						try {
							return new FileInputStream(template);
						} catch (Exception e) {
							return null;
						}
					}
				}));
		// The location the project classes come from, given as the class path so the generated
		// source compiles against Parser and the runtime.
		String classes = new File(Parser.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// A result of 0 means the compile succeeded; the null streams leave diagnostics on the
		// standard streams.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", classes, "-d",
				folder.getRoot().getPath(), source.getPath()));
		// The test's own loader is the parent, so the loaded class shares the Parser type with the
		// test and the cast succeeds.
		ClassLoader loader = new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, getClass().getClassLoader());
		return (Parser) loader.loadClass(aClassName).getConstructor().newInstance();
	}

	private void generatedParsesAsGenerator(String aGenerator, String aGrammar, String aTree) throws Exception {
		ParserGenerator generator = generator(aGenerator, grammar(aGrammar));
		assertTrue(generator.canGenerate());
		assertEquals(aTree, tree(generateParser(generator, "GeneratedParser").parse(scanner(INPUT))));
		// A generator that is also a Parser must give the same tree as the parser it wrote.
		if (generator instanceof Parser)
			assertEquals(aTree, tree(((Parser) generator).parse(scanner(INPUT))));
	}

	@Test
	public void stackParserOfAnLL1Grammar() throws Exception {
		generatedParsesAsGenerator(GENERATORS[0], "ll1.bnf", LL1_TREE);
	}

	@Test
	public void lr0ParserOfAGrammarWithEpsilon() throws Exception {
		// LR(0) gets the LL(1) grammar with its epsilon productions and must reach the stack
		// parser's tree.
		generatedParsesAsGenerator(GENERATORS[1], "ll1.bnf", LL1_TREE);
	}

	@Test
	public void slr1ParserOfALeftRecursiveGrammar() throws Exception {
		generatedParsesAsGenerator(GENERATORS[2], "lr.bnf", LR_TREE);
	}

	@Test
	public void lalr1ParserOfALeftRecursiveGrammar() throws Exception {
		generatedParsesAsGenerator(GENERATORS[3], "lr.bnf", LR_TREE);
		// a reduce under a lookahead other than the end of input; a token no action takes is an error
		String[] inputs = { "( 3 , 4 , 5 )", "( 7 )", "( 3 4 )", "a b" };
		// Paired with inputs by index: the first three use list.bnf, the last lr.bnf.
		String[] grammars = { "list.bnf", "list.bnf", "list.bnf", "lr.bnf" };
		for (int i = 0; i < inputs.length; i++) {
			ParserGenerator generator = generator(GENERATORS[3], grammar(grammars[i]));
			// The SLR(1) generator's own parse serves as the expected tree for both LALR parsers.
			String expected = tree(((Parser) generator(GENERATORS[2], grammar(grammars[i]))).parse(scanner(inputs[i])));
			// Only the first two inputs are valid; for "( 3 4 )" and "a b" the SLR(1) parse must
			// already be null.
			assertEquals(inputs[i], i < 2, expected != null);
			// Reset here so the position check only sees this input's messages.
			errors.reset();
			assertEquals(inputs[i], expected, tree(generateParser(generator, "ListParser" + i).parse(scanner(inputs[i]))));
			// The error sits at the unexpected token: in "( 3 4 )" the 4 at column 5, in "a b" the
			// b at column 3.
			assertTrue(errors.toString(), i < 2 || errors.toString().contains("input.txt: ( 1, " + (i < 3 ? 5 : 3) + ")"));
			if (i < 2)
				assertEquals(inputs[i], expected, tree(((Parser) generator).parse(scanner(inputs[i]))));
		}
	}

	@Test
	public void lr0AndSlr1KeepStatesApartAndRejectCategoriesTheGrammarLacks() throws Exception {
		// After y only S$B may follow, so "y c d" must fail although x c d is valid, which needs
		// the state after x c kept apart from the state after y c; "y 5 e" holds a number, which
		// this grammar has no terminal for.
		String bnf = "S$S ::= x S$A | x S$B | y S$B ;\nS$A ::= c d ;\nS$B ::= c e ;\n";
		// i takes 1 and 2, the LR(0) and SLR(1) generators, which are also Parsers.
		for (int i = 1; i < 3; i++) {
			CTermNonTermList list = new CTermNonTermList();
			assertEquals(0, new CBNFParser(new CScanner(new ByteArrayInputStream(bnf.getBytes()), "s.bnf")).Start(list));
			ParserGenerator generator = generator(GENERATORS[i], list);
			Parser generated = generateParser(generator, "StateParser" + i);
			for (String input : new String[] { "y c d", "y 5 e" }) {
				assertNull(GENERATORS[i] + input, ((Parser) generator).parse(scanner(input)));
				assertNull(GENERATORS[i] + input, generated.parse(scanner(input)));
			}
			// The valid sentence y c e still parses, so the nulls above are not from a parser that
			// rejects everything.
			assertNotNull(GENERATORS[i], generated.parse(scanner("y c e")));
		}
	}

	@Test
	public void slr1ReducesAtTheEndOfInputOnlyWhereTheEndMayFollow() throws Exception {
		// After a x either S$A or S$B may be reduced and only the next token, c or d, decides; the
		// end of input follows neither, so "a x" must be rejected.
		String bnf = "S$S ::= a S$A c | a S$B d ;\nS$A ::= x ;\nS$B ::= x ;\n";
		CTermNonTermList list = new CTermNonTermList();
		assertEquals(0, new CBNFParser(new CScanner(new ByteArrayInputStream(bnf.getBytes()), "s.bnf")).Start(list));
		ParserGenerator generator = generator(GENERATORS[2], list);
		assertTrue(generator.canGenerate());
		Parser generated = generateParser(generator, "EndParser");
		// Because d follows, x is reduced to S$B, production 3, inside the second alternative of
		// S$S, production 1.
		assertEquals("S$S#1(a'a' S$B#3(x'x') d'd')", tree(generated.parse(scanner("a x d"))));
		assertNull(generated.parse(scanner("a x")));
	}

	@Test
	public void simplePrecedenceParser() throws Exception {
		generatedParsesAsGenerator(GENERATORS[4], "sop.bnf", "E$E#0(E$E#1(E$T1#2(E$T#4(E$F#6(#id'a')))) +'+' "
				+ "E$T1#2(E$T#3(E$T#4(E$F#6(#id'b')) *'*' E$F#5(('(' E$E1#8(E$E#0(E$E#1(E$T1#2(E$T#4(E$F#6(#id'c')))) +'+' "
				+ "E$T1#2(E$T#4(E$F#7(#num'1'))))) )')'))))");
	}

	@Test
	public void syntaxErrorGivesPositionAndNoTree() throws Exception {
		String[] grammars = { "ll1.bnf", "ll1.bnf", "lr.bnf", "lr.bnf", "sop.bnf" };
		for (int i = 0; i < GENERATORS.length; i++) {
			ParserGenerator generator = generator(GENERATORS[i], grammar(grammars[i]));
			errors.reset();
			// "a + ( b" stops before its closing parenthesis; column 8 is just past b, where the
			// end of input is met.
			assertNull(GENERATORS[i], generateParser(generator, "ErrorParser" + i).parse(scanner("a + ( b")));
			assertTrue(GENERATORS[i] + errors, errors.toString().contains("input.txt: ( 1, 8)"));
			if (generator instanceof Parser) {
				assertNull(((Parser) generator).parse(scanner("a + ( b")));
				// an error is not carried over to the next input
				assertNotNull(GENERATORS[i], ((Parser) generator).parse(scanner(INPUT)));
			}
		}
	}

	@Test
	public void conflictIsReportedByTheGenerator() throws Exception {
		for (int i = 0; i < GENERATORS.length; i++) {
			ParserGenerator generator = generator(GENERATORS[i], grammar("amb.bnf"));
			assertFalse(GENERATORS[i], generator.canGenerate());
			// Index 0 is checked only through canGenerate; every other generator must also refuse
			// to write a parser, even given an empty template.
			if (i > 0)
				assertFalse(GENERATORS[i], generator.generateParser(new COutputStreamFactory(
						new File(folder.getRoot(), "Conflict.java").getPath()), "Conflict", new TemplateSource() {
							public InputStream getSpecificTemplate(String aName) {
								return null;
							}

							public InputStream getDeafaultTemplate() {
								return new ByteArrayInputStream(new byte[0]);
							}
						}));
		}
	}

	@Test
	public void listedGeneratorsNameThemselvesWithoutAGrammar() throws Exception {
		// Class names listed under this resource key; each must be constructible with a null
		// grammar, report a name and refuse to generate.
		Object[] names = CResources.getResourceArray("compilerOptions.parser.parsers");
		for (int i = 0; i < names.length; i++) {
			ParserGenerator generator = generator((String) names[i], null);
			assertNotNull(generator.getParserGeneratorName());
			assertFalse(generator.canGenerate());
		}
	}

	@Test
	public void grammarGivesFirstFollowAndTellsLL1() throws Exception {
		CTermNonTermList list = grammar("ll1.bnf");
		assertTrue(new CGrammar(list).isLL1());
		assertEquals("[#id, #num, (]", list.findElement("E$T", false, false).getFirstSet().toString());
		// E$E2 may derive the empty string, so epsilon is in its FIRST set next to +.
		assertEquals("[+, epsilon]", list.findElement("E$E2", false, false).getFirstSet().toString());
		assertEquals("[)]", list.findElement("E$E2", false, false).getFollowSet().toString());
		assertEquals("[), *, +]", list.findElement("E$F", false, false).getFollowSet().toString());
		// lr.bnf is left-recursive, which no LL(1) grammar can be.
		assertFalse(new CGrammar(grammar("lr.bnf")).isLL1());
	}

	@Test
	public void incrementalParserStartsAtAChosenNonterminal() throws Exception {
		// The incremental BNF from lr.bnf is handed to the LALR generator, which parses as well.
		CTermNonTermList list = CIncrementalParserGenerator.createIncrementalBNF(grammar("lr.bnf"));
		Parser parser = (Parser) generator(GENERATORS[3], list);
		// Parsing starts at E$T, not the start symbol, and gives the subtree of b * ( c + 1 ) with
		// the same production numbers as in LR_TREE.
		CSyntaxTree fragment = new CIncrementalParser(parser, "E$E").parse("E$T", scanner("b * ( c + 1 )"));
		assertEquals("E$T#2(E$T#3(E$F#5(#id'b')) *'*' E$F#4(('(' E$E#0(E$E#1(E$T#3(E$F#5(#id'c'))) +'+' E$T#3(E$F#6(#num'1'))) )')'))",
				tree(fragment));
	}

	@Test
	public void undefinedNonterminalIsReported() throws Exception {
		errors.reset();
		// E$T is used but never defined, so Start returns 2 instead of 0 and the message names the
		// symbol.
		String bnf = "E$E ::= E$E + E$T | E$T ;\n";
		CBNFParser parser = new CBNFParser(new CScanner(new ByteArrayInputStream(bnf.getBytes()), "undefined.bnf"));
		assertEquals(2, parser.Start(new CTermNonTermList()));
		assertTrue(errors.toString(), errors.toString().contains("Undefined production 'E$T'"));
	}

	@Test
	public void bnfScannerReadsWhatGenerateBNFWrites() throws Exception {
		// In the text \| reads as the token |; the first ; is followed by more symbols and scans
		// with the same type as the terminal x, while a ; ending a line gets a type of its own.
		String bnf = "L$s ::= L$e ; #L$id \\| epsilon ;\nL$e ::= x ;\n";
		CScanner scanner = new CScanner(new ByteArrayInputStream(bnf.getBytes()), "l.bnf");
		int[] types = { 2, 5, 2, 8, 7, 8, 3, 6, 2, 5, 8, 6 };
		String[] values = { "L$s", "::=", "L$e", ";", "#L$id", "|", "epsilon", ";", "L$e", "::=", "x", ";" };
		for (int i = 0; i < types.length; i++) {
			CToken token = scanner.nextToken();
			assertEquals(values[i], token.value());
			assertEquals(values[i], types[i], token.type());
			// The first eight tokens lie on row 1; row 2 starts with L$e.
			assertEquals(i < 8 ? 1 : 2, token.row());
		}
		assertTrue(scanner.nextToken().isEOF());
	}
}
