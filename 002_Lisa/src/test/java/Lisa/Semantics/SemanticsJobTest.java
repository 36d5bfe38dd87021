package Lisa.Semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Parser.CBNFParser;
import Lisa.Parser.CScanner;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.LR.LR1.CLR1Parser;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;
import Lisa.Semantics.Evaluator.CKatayamaEvaluator;
import Lisa.Semantics.Evaluator.CLAGEEvaluator;
import Lisa.Semantics.Evaluator.EvaluatorGenerator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The semantics jobs: reading a grammar and its .smf, DG* and its loop check, the errors of a
 * semantics file, and the Katayama and L-attributed evaluators generated for an L-attributed
 * grammar (a difference "10-2-3" computed left to right through an inherited accumulator).
 */
public class SemanticsJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The buffer is not cleared between read calls in a test, so later asserts also see earlier
	 * messages.
	 */
	private ByteArrayOutputStream messages = new ByteArrayOutputStream();
	private CTermNonTermList symbols;
	private CSemanticsFunctionReader reader;

	@Before
	public void setUp() {
		CMessage.setMessage(new CAnsiTerminalMessage(messages, messages, messages));
	}

	private static String data(String aName) {
		return new File("src/test/resources/semantics/" + aName).getAbsolutePath();
	}

	/** Reads grammar.bnf and aSmf; the result of read() */
	private boolean read(String aSmf) throws Exception {
		symbols = new CTermNonTermList();
		new CBNFParser(new CScanner(new FileInputStream(data("grammar.bnf")), data("grammar.bnf"))).Start(symbols);
		reader = new CSemanticsFunctionReader(symbols, new FileInputStream(data(aSmf)), data(aSmf));
		// Each call replaces symbols and reader, and graph and evaluate then use the newest ones.
		return reader.read();
	}

	private CDependencyGraph graph() {
		CDependencyGraph graph = new CDependencyGraph(reader.getAttributes(), reader.getSemanticsFunctions());
		// A failed makeEDG stops the test here, before checkLoops or checkType run.
		assertTrue(graph.makeEDG());
		return graph;
	}

	@Test
	public void semanticsTestReadsAttributesAndBuildsDGStarWithoutLoop() throws Exception {
		// SemanticsTest takes its arguments from a private static argv field. Setting it through
		// reflection makes run() use these two files and "0".
		Field argv = SemanticsTest.class.getDeclaredField("argv");
		argv.setAccessible(true);
		argv.set(null, new String[] {data("grammar.bnf"), data("semantics.smf"), "0"});
		new SemanticsTest().run();
		String out = messages.toString();
		assertTrue(out, out.contains("L$E -> acc inherited, val synthesized"));
		assertTrue(out, out.contains("DG* was calculated"));
		assertFalse(out, out.contains("Error"));

		assertTrue(read("semantics.smf"));
		CDependencyGraph graph = graph();
		CDGImager imager = new CDGImager(graph);
		for (int i = 0; i < graph.getSemanticsFunctions().size(); i++) {
			BufferedImage image = (BufferedImage) imager.getDG(i, 1);
			// Each semantics function's graph image must be wider than 50 pixels, and the pixel in
			// the middle column of row 25 must not be 0.
			assertTrue(image.getWidth() > 50 && image.getRGB(image.getWidth() / 2, 25) != 0);
		}
	}

	@Test
	public void cycleAndUndefinedAttributeAreReportedWithPosition() throws Exception {
		assertTrue(read("loop.smf"));
		// checkLoops returns true for the cycle in loop.smf and writes the positioned error
		// asserted next.
		assertTrue(graph().checkLoops());
		assertTrue(messages.toString(), messages.toString().contains("loop.smf: ( 1, 3): Error"));

		// The undefined-attribute message is appended to the same buffer, after the loop error.
		assertFalse(read("undefined.smf"));
		assertTrue(messages.toString(), messages.toString().contains("undefined.smf: ( 3, 26): Error: Attribute 'L.T.size' is never defined"));
	}

	/** Generates the evaluator from aSmf, compiles it and evaluates "10-2-3" parsed by the LR(1) parser */
	private int evaluate(String aClass, String aSmf) throws Exception {
		assertTrue(read(aSmf));
		CDependencyGraph graph = graph();
		// Both generators are used here only after checkType has classed the grammar as
		// L-attributed.
		assertEquals(CDependencyGraph.cLAttributeGrammar, graph.checkType());
		// Only the name "KatayamaEvaluator" selects CKatayamaEvaluator; any other name gets
		// CLAGEEvaluator.
		EvaluatorGenerator generator = aClass.equals("KatayamaEvaluator")
				? (EvaluatorGenerator) new CKatayamaEvaluator(reader.getSemanticsFunctions(), reader.getProductions(), reader.getAttributes(), graph.getIOGraph().getEdges())
				: new CLAGEEvaluator(reader.getSemanticsFunctions(), reader.getProductions(), reader.getAttributes(), graph.getIOGraph().getEdges());
		File source = new File(folder.getRoot(), aClass + ".java");
		assertTrue(generator.generate(new FileOutputStream(source), aClass, reader.getImports(), reader.getSemanticsMethods()));
		// The classpath is the location of CSemanticsFunction, which lets the generated source use
		// the semantics and parser classes.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", new File(CSemanticsFunction.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(), "-d", folder.getRoot().getPath(), source.getPath()));

		Object tree = new CLR1Parser(symbols).parse(new Tokens("10-2-3")).getRoot();
		Class evaluator = new URLClassLoader(new java.net.URL[] {folder.getRoot().toURI().toURL()}, getClass().getClassLoader()).loadClass(aClass);
		Object value = evaluator.getMethod("evaluate", Lisa.Parser.CTreeNode.class).invoke(evaluator.getDeclaredConstructor().newInstance(), tree);
		Field val = value.getClass().getField("val");
		val.setAccessible(true);
		return val.getInt(value);
	}

	@Test
	public void katayamaEvaluatorComputesVal() throws Exception {
		assertEquals(5, evaluate("KatayamaEvaluator", "semantics.smf"));
	}

	@Test
	public void lAttributedEvaluatorComputesVal() throws Exception {
		assertEquals(5, evaluate("LAGEvaluator", "semantics.smf"));
	}

	/** R has no attributes: val is the first number */
	@Test
	public void katayamaEvaluatorCompilesForNonterminalWithoutAttributes() throws Exception {
		assertEquals(10, evaluate("KatayamaEvaluator", "katayama.smf"));
	}

	@Test
	public void lAttributedEvaluatorWritesEachStatementOnce() throws Exception {
		evaluate("LAGEvaluator", "semantics.smf");
		String source = new String(java.nio.file.Files.readAllBytes(new File(folder.getRoot(), "LAGEvaluator.java").toPath()));
		// A limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
		// number of matches even at the end. For example, "a= number(x)b= number(y)" gives 3
		// pieces, which means 2 occurrences.
		assertEquals(source, 1, source.split("= number\\(", -1).length - 1);
	}

	@Test
	public void strayBraceIsReportedAndComparisonIsNoAssignment() throws Exception {
		assertFalse(read("brace.smf"));
		assertTrue(messages.toString(), messages.toString().contains("brace.smf: ( 1, 37): Error: Unmatched '}'"));

		assertTrue(messages.toString(), read("compare.smf"));
		assertEquals(CDependencyGraph.cLAttributeGrammar, graph().checkType());
	}

	/** Numbers (category L$num, id 1) and '-' of a one-line input */
	public static class Tokens implements LexicalAnalysis {
		private String text;
		/**
		 * Index of the next unread character in text.
		 */
		private int pos = 0;
		private CToken current;

		public Tokens(String aText) {
			text = aText;
		}

		/**
		 * At the end of text it returns the token built with true, at 1-based column pos + 1. For
		 * "10-2-3" the tokens are "10" at 1, "-" at 3, "2" at 4, "-" at 5, "3" at 6, then the end
		 * at 7.
		 */
		public CToken nextToken() {
			if (pos >= text.length())
				return current = new CToken(true, 1, pos + 1, "input");
			int start = pos;
			while (pos < text.length() && Character.isDigit(text.charAt(pos)))
				pos++;
			// When no digit was read, one character becomes the token, so the scan always moves
			// on.
			if (pos == start)
				pos++;
			String value = text.substring(start, pos);
			// A "-" gets category 2; a digit run or any other single character gets 1, the id that
			// getCategoryId gives L$num.
			return current = new CToken(value, value.equals("-") ? 2 : 1, start + 1, 1, false, false, "", "input");
		}

		public CToken currentToken() {
			return current;
		}

		public int getCategoryId(String aName) {
			return aName.equals("L$num") ? 1 : -1;
		}

		public CToken peekToken(int aOffset) {
			return null;
		}

		public CToken lexError(CToken aToken) {
			return aToken;
		}

		public int scanLine(int aState, String aLine, Vector aTokens) {
			return 0;
		}

		public CToken extend(String aText) {
			return null;
		}

		/**
		 * Matches the highest category id that nextToken hands out.
		 */
		public int maxCategoryId() {
			return 2;
		}

		public String getCategoryName(int aId) {
			return null;
		}
	}
}
