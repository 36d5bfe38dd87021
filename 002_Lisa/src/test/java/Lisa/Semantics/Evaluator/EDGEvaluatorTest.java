/*
 * Checks the evaluator that CWriteEDGStatements generates for the files under
 * src/test/resources/edg. Each run of generate parses grammar.bnf and a semantics file, builds
 * DG*, writes a Java class into a temporary folder and compiles it with the system compiler.
 * evaluate then loads that class, parses "10-2-3" with the LR(1) parser and reads val. evaluate
 * uses the symbols that generate stores, so generate must run first. The evaluator options and the
 * thread statistics flag outlive a test, so setUp and tearDown set and restore them around every
 * test.
 */
package Lisa.Semantics.Evaluator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Parser.CBNFParser;
import Lisa.Parser.CScanner;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.LR.LR1.CLR1Parser;
import Lisa.Semantics.CDependencyGraph;
import Lisa.Semantics.CSemanticsFunctionReader;
import Lisa.Semantics.SemanticsJobTest.Tokens;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Lenic Tree Walk Evaluator (CWriteEDGStatements) jobs, on a difference grammar whose
 * inherited accumulator starts from a synthesized count of the same node (not L-attributed):
 * "10-2-3" has 3 terms, so val = 300+10-2-3 = 305.
 */
public class EDGEvaluatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ByteArrayOutputStream messages = new ByteArrayOutputStream();
	private CTermNonTermList symbols;
	/**
	 * Captured once per test instance, before setUp clears the flag, so tearDown can put the
	 * global value back.
	 */
	private boolean statistics = CEvaluatorThread.statistics;

	/** Plain evaluator threads: the statistical ones open their analysis window */
	@Before
	public void setUp() {
		// Output, error and other messages all go to one buffer, so a test can search it for a
		// file name, a position and "Error".
		CMessage.setMessage(new CAnsiTerminalMessage(messages, messages, messages));
		CEvaluatorThread.statistics = false;
	}

	@After
	public void tearDown() {
		CEvaluatorThread.statistics = statistics;
		// Resets the options, so an option changed in one test does not reach the next.
		defaults();
	}

	/** The options are static: back to their defaults */
	private void defaults() {
		CWriteEDGStatementsProperties options = new CWriteEDGStatementsProperties();
		options.setThreadMode(false);
		options.setSafeMode(false);
		options.setDebug(false);
		options.setUnrollLoops(true);
		options.setNodeType("CTreeNode");
		options.setNodeName("_node");
	}

	private static String data(String aName) {
		// A relative path is resolved against the working directory, so the tests must run from
		// the module root.
		return new File("src/test/resources/edg/" + aName).getAbsolutePath();
	}

	/** Reads grammar.bnf and aSmf and writes evaluator aClass with the current options; its source, null if refused */
	private String generate(String aSmf, String aClass) throws Exception {
		symbols = new CTermNonTermList();
		// Fills the symbols field, which evaluate later hands to the LR(1) parser.
		new CBNFParser(new CScanner(new FileInputStream(data("grammar.bnf")), data("grammar.bnf"))).Start(symbols);
		CSemanticsFunctionReader reader = new CSemanticsFunctionReader(symbols, new FileInputStream(data(aSmf)), data(aSmf));
		assertTrue(reader.read());
		CDependencyGraph graph = new CDependencyGraph(reader.getAttributes(), reader.getSemanticsFunctions());
		// The I/O graph edges passed to the generator below exist only after makeEDG has
		// succeeded.
		assertTrue(graph.makeEDG());
		EvaluatorGenerator generator = new CWriteEDGStatements(reader.getSemanticsFunctions(), reader.getProductions(),
				reader.getAttributes(), graph.getIOGraph().getEdges());
		File source = new File(folder.getRoot(), aClass + ".java");
		try (FileOutputStream out = new FileOutputStream(source)) {
			// A refused grammar, such as loop.smf, returns null before compiling. The try block
			// still closes the partly written file.
			if (!generator.generate(out, aClass, reader.getImports(), reader.getSemanticsMethods()))
				return null;
		}
		// The classpath is the location that holds CTreeNode, so the generated code can use the
		// parser classes. A return of 0 means the compile succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp",
				new File(CTreeNode.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				"-d", folder.getRoot().getPath(), source.getPath()));
		return new String(Files.readAllBytes(source.toPath()));
	}

	/** Evaluates "10-2-3", parsed by the LR(1) parser, with the compiled evaluator aClass; the start symbol's val */
	private int evaluate(String aClass) throws Exception {
		Object tree = new CLR1Parser(symbols).parse(new Tokens("10-2-3")).getRoot();
		// The test's own loader is the parent, so CTreeNode in the generated class is the same
		// class as here, and the lookup of evaluate(CTreeNode) matches.
		Class evaluator = new URLClassLoader(new java.net.URL[] {folder.getRoot().toURI().toURL()}, getClass().getClassLoader()).loadClass(aClass);
		Object value = evaluator.getMethod("evaluate", CTreeNode.class).invoke(evaluator.getDeclaredConstructor().newInstance(), tree);
		return value.getClass().getField("val").getInt(value);
	}

	@Test
	public void generatedEvaluatorComputesValInDependencyOrder() throws Exception {
		String source = generate("semantics.smf", "EDGEvaluator");
		assertTrue(source, source.contains("public static class _CL_36R {") && source.contains("_acc_evaluated_")
				&& source.contains("public _CL_36S evaluate(CTreeNode _node)"));
		assertEquals(305, evaluate("EDGEvaluator"));
	}

	@Test
	public void eachOptionChangesTheOutputAsNamedAndItStillCompiles() throws Exception {
		String plain = generate("semantics.smf", "Option");
		CWriteEDGStatementsProperties options = new CWriteEDGStatementsProperties();
		Runnable[] set = {() -> options.setThreadMode(true), () -> options.setSafeMode(true), () -> options.setDebug(true),
				() -> options.setUnrollLoops(false), () -> options.setNodeType("Lisa.Parser.CTreeNode"), () -> options.setNodeName("_tree")};
		// marks[i] belongs to set[i]: text that appears in the output only when that option is
		// set.
		String[] marks = {".joinThread();", "is not evaluated for the statement at", "_debug.debug(_debug.cEnterNode",
				"for (int _i = 1; _i < 2; _i++) L$R[_i] = new _CL_36R();", "((Lisa.Parser.CTreeNode)_node.getNodeAt(1))", "_tree.getTokenAt(0)"};
		for (int i = 0; i < set.length; i++) {
			// Resets all options before each step, so option i is the only difference from the
			// plain output.
			defaults();
			set[i].run();
			String source = generate("semantics.smf", "Option" + i);
			// The class name is replaced first (for example "Option3" becomes "Option"), so the
			// option alone must account for the difference.
			assertNotEquals(plain, source.replace("Option" + i, "Option"));
			assertTrue(marks[i], source.contains(marks[i]));
			// the debug evaluator opens the debugger window: compiled only
			if (i != 2)
				assertEquals(305, evaluate("Option" + i));
		}
	}

	@Test
	public void cyclicGrammarIsRefusedWithAMessage() throws Exception {
		assertNull(generate("loop.smf", "Loop"));
		assertTrue(messages.toString(), messages.toString().contains("loop.smf: ( 1, 3): Error"));
	}
}
