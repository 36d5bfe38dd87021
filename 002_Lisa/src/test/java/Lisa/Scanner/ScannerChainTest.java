/*
 * Tests the scanner chain: regular definitions pass through CNDAutomataGenerator into a CAutomata,
 * which loses its epsilon edges, is made deterministic and is minimized before CLexAn scans with
 * it. CRDFGenerator and WriteScanner run as separate JVMs in a fresh temporary directory per test,
 * with the resource files copied there first. The scanners WriteScanner writes are compiled,
 * loaded and must give the same tokens as CLexAn. Tokens are compared as value:type@row,column
 * strings.
 */
package Lisa.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Test;

/**
 * The scanner chain: regular definitions to a minimal automaton, CLexAn over it, and the scanner
 * classes WriteScanner writes from the templates.
 */
public class ScannerChainTest {

	/**
	 * Recreated before each test, so cached automata and written scanners of one test are never
	 * seen by another.
	 */
	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("scanner").toFile();
		for (String name : new String[] {"defs.rdf", "input.txt", "bad.rdf"})
			Files.copy(getClass().getResourceAsStream("/scanner/" + name), new File(dir, name).toPath());
	}

	/**
	 * Runs a main class in its own JVM in dir, with dir as home (so BUFFERDIR lies in it).
	 */
	private String run(String aClass, String... aArgs) throws Exception {
		// The child gets the test's class path and runs with dir as its working folder; stderr is
		// merged into the returned text, and output is read fully before waitFor so a full pipe
		// cannot stall the child.
		Vector command = new Vector();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add("-Duser.home=" + dir);
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(aClass);
		for (String a : aArgs) command.add(a);
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}

	/**
	 * The four steps run in this order and each must succeed.
	 */
	private static CAutomata automaton(InputStream aDefinitions) throws Exception {
		CAutomata a = new CAutomata();
		assertTrue(new CNDAutomataGenerator(a).parseFile(aDefinitions, "test.rdf"));
		a.removeEpsilonEdges();
		assertTrue(a.convertToDeterministic());
		assertTrue(a.minimize(true));
		return a;
	}

	private static CAutomata automaton(String aDefinitions) throws Exception {
		return automaton(new ByteArrayInputStream(aDefinitions.getBytes()));
	}

	private static String tokens(LexicalAnalysis aScanner) {
		StringBuffer s = new StringBuffer();
		// Error tokens also have type -1 but are not EOF, so the loop ends only on an EOF token of
		// type -1.
		for (CToken t = aScanner.nextToken(); !t.isEOF() || t.type() != -1; t = aScanner.nextToken())
			s.append(t.value() + ":" + t.type() + "@" + t.row() + "," + t.column() + " ");
		return s.toString();
	}

	@Test
	public void rdfGeneratorPrintsTokensAndRebuildsDefinitionsWithCache() throws Exception {
		// the definitions in a subfolder: the cache keeps the folders of their path
		File sub = new File(dir, "d");
		sub.mkdir();
		Files.copy(new File(dir, "defs.rdf").toPath(), new File(sub, "defs.rdf").toPath());
		// The first run builds the automaton from the definitions; the second, on an unchanged
		// file, must load it from the cache.
		String first = run("Lisa.Scanner.CRDFGenerator", "d/defs.rdf", "input.txt");
		assertTrue(first, first.contains("'while' type 1 (While) at 1:1"));
		assertTrue(first, first.contains("'42.5' type 3 (Number) at 1:13"));
		assertTrue(first, first.contains("'x_1' type 2 (Identifier) at 2:3"));
		assertTrue(first, first.contains("While     while\n"));
		assertTrue(first, first.contains("Number     [0-9]+.[0-9]+ | [0-9]+"));
		String second = run("Lisa.Scanner.CRDFGenerator", "d/defs.rdf", "input.txt");
		assertTrue(second, second.contains("Loading automata"));
		assertTrue(second, second.contains("'<=' type 4 (Operator) at 1:10"));
		// a changed definitions file is not read from the cache
		File defs = new File(sub, "defs.rdf");
		Files.write(defs.toPath(), "Word [a-z]+\n".getBytes());
		// The file's time is pushed 5 seconds ahead, so it is surely newer than the cached
		// automaton.
		defs.setLastModified(defs.lastModified() + 5000);
		String third = run("Lisa.Scanner.CRDFGenerator", "d/defs.rdf", "input.txt");
		assertFalse(third, third.contains("Loading automata"));
		// With only Word defined, while gets type 1 under the name Word.
		assertTrue(third, third.contains("'while' type 1 (Word) at 1:1"));
	}

	@Test
	public void writtenScannersCompileAndGiveTheTokensOfCLexAn() throws Exception {
		String template = new File(Lisa.Interface.CResources.extendVariables("($TEMPLATES)/Scanner/Scanner.Compressed.template")).getPath();
		new File(dir, "c").mkdir();
		// The default template writes into dir and the compressed one into c, both under the class
		// name CMyScanner, so each is compiled into its own folder and loaded by its own loader.
		run("Lisa.Scanner.WriteScanner", "defs.rdf", "CMyScanner", "CMyScanner.java");
		run("Lisa.Scanner.WriteScanner", "defs.rdf", "CMyScanner", "c/CMyScanner.java", template, "compress");
		String expected = tokens(new CLexAn(automaton(new FileInputStream(new File(dir, "defs.rdf"))),
				new CScannerInputStream(new FileInputStream(new File(dir, "input.txt"))), "input.txt"));
		// A fixed prefix keeps the comparison from passing on two equally wrong outputs; for
		// example 42.5 is a Number at column 13 and x_1 opens row 2 at column 3.
		assertTrue(expected, expected.startsWith("while:1@1,1 x1:2@1,7 <=:4@1,10 42.5:3@1,13 do:2@1,18 x_1:2@2,3 "));
		for (String source : new String[] {"CMyScanner.java", "c/CMyScanner.java"}) {
			File classes = Files.createTempDirectory(dir.toPath(), "classes").toFile();
			assertEquals(source, 0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", classes.getPath(),
					"-cp", System.getProperty("java.class.path"), new File(dir, source).getPath()));
			Class c = new URLClassLoader(new java.net.URL[] {classes.toURI().toURL()}, getClass().getClassLoader()).loadClass("CMyScanner");
			LexicalAnalysis scanner = (LexicalAnalysis)c.getConstructor(InputStream.class, String.class)
					.newInstance(new FileInputStream(new File(dir, "input.txt")), "input.txt");
			assertEquals(source, expected, tokens(scanner));
		}
	}

	@Test
	public void malformedDefinitionIsReportedWithItsLineAndNoScannerIsWritten() throws Exception {
		String out = run("Lisa.Scanner.WriteScanner", "bad.rdf", "CBad", "CBad.java");
		// The position names row 2 of bad.rdf, and the failure leaves no source file behind.
		assertTrue(out, out.contains("bad.rdf: ( 2,"));
		assertFalse(new File(dir, "CBad.java").exists());
	}

	@Test
	public void definitionMatchingTheEmptyTextIsRejected() throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		CMessage.setMessage(new CAnsiTerminalMessage(new PrintStream(err), new PrintStream(err), new PrintStream(err)));
		CAutomata a = new CAutomata();
		// B b* matches the empty text, which would make the start state final, and is refused.
		assertFalse(new CNDAutomataGenerator(a).parseFile(new ByteArrayInputStream("A a\nB b*\n".getBytes()), "e.rdf"));
		assertTrue(err.toString(), err.toString().contains("Start state cannot be finite"));
	}

	@Test(timeout = 10000)
	public void blankLinesAndALastLineWithoutNewlineAreReadAndAnOpenBlockIsReported() throws Exception {
		// A blank line lies between the definitions and the last has no newline; B is still read,
		// so b scans with type 2.
		CLexAn lex = new CLexAn(automaton("A a\n\nB b"), new CScannerInputStream(new ByteArrayInputStream("ab".getBytes())), "t");
		assertEquals("a:1@1,1 b:2@1,2 ", tokens(lex));
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		CMessage.setMessage(new CAnsiTerminalMessage(new PrintStream(err), new PrintStream(err), new PrintStream(err)));
		// The brace opened on the line is never closed.
		assertFalse(new CNDAutomataGenerator(new CAutomata()).parseFile(new ByteArrayInputStream("A a { x\n".getBytes()), "o.rdf"));
		assertTrue(err.toString(), err.toString().contains("'}' expected"));
	}

	@Test
	public void longestMatchWinsEarlierDefinitionBreaksTiesAndUnknownTextIsSkippedAsError() throws Exception {
		CAutomata a = automaton("If if\nId [a-z]+\nNum [0-9]+(\\.[0-9]+)?\nignore \\ +\n");
		CLexAn lex = new CLexAn(a, new CScannerInputStream(new ByteArrayInputStream("if iff 1.x ?".getBytes())), "t");
		// iff is longer as an Id than If; if alone ties and the earlier If wins; Num's fraction
		// needs a digit after the dot, so 1 ends and . becomes an error token at column 9; ignore
		// produces no tokens.
		assertEquals("if:1@1,1 iff:2@1,4 1:3@1,8 .:-1@1,9 x:2@1,10 ?:-1@1,12 ", tokens(lex));
	}

	@Test(timeout = 10000)
	public void ignoreMatchingTheEmptyTextStillEndsEveryToken() throws Exception {
		CAutomata a = new CAutomata();
		CNDAutomataGenerator g = new CNDAutomataGenerator(a);
		g.addRegularExpression("Id", "[a-z]+", 1, a.getStartState(), null);
		// The ignore pattern matches the empty text, yet the scanner must still move past every
		// token; the space is skipped and ? at column 4 is an error.
		g.addRegularExpression("ignore", "\\ *", 0, a.getStartState(), null);
		a.removeEpsilonEdges();
		assertTrue(a.convertToDeterministic());
		assertTrue(a.minimize(true));
		CLexAn lex = new CLexAn(a, new CScannerInputStream(new ByteArrayInputStream("ab ?".getBytes())), "t");
		assertEquals("ab:1@1,1 ?:-1@1,4 ", tokens(lex));
		// the scanner written from the default template ends them too
		File source = new File(dir, "CEmpty.java");
		try (FileOutputStream out = new FileOutputStream(source)) {
			// Written from the default template as class CEmpty, with an empty Vector as the last
			// argument.
			new CScannerGenerator(a).WriteScanner(out, new FileInputStream(Lisa.Interface.CResources.extendVariables(
					"($TEMPLATES)/Scanner/Scanner.template")), "CEmpty", new Vector());
		}
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", dir.getPath(),
				"-cp", System.getProperty("java.class.path"), source.getPath()));
		Class c = new URLClassLoader(new java.net.URL[] {dir.toURI().toURL()}, getClass().getClassLoader()).loadClass("CEmpty");
		assertEquals("ab:1@1,1 ?:-1@1,4 ", tokens((LexicalAnalysis)c
				.getConstructor(InputStream.class, String.class).newInstance(new ByteArrayInputStream("ab ?".getBytes()), "t")));
	}

	@Test
	public void minimizeMergesOnlyStatesOfTheSameTypes() throws Exception {
		// After a or c the same b must follow, so both merge: start, middle and final state, the
		// highest numbered 2.
		assertEquals(2, automaton("X ab|cb\n").getMaxState());
		CAutomata a = automaton("A a\nB b\n");
		// The final states for A and B have different names, so they stay apart and the automaton
		// keeps three states.
		assertEquals(2, a.getMaxState());
		assertEquals("A", a.getFiniteStateName(a.getEdge(0, 'a')));
		assertEquals("B", a.getFiniteStateName(a.getEdge(0, 'b')));
	}

	@Test
	public void scanLineCarriesAnOpenTokenToTheNextLineAndExtendTakesTheLongestToken() throws Exception {
		// Built without input, for scanning line by line.
		CLexAn lex = new CLexAn(automaton("Comment \\{[^\\}]*\\}\nId [a-z]+\nignore \\ +\n"));
		Vector line = new Vector();
		// A comment still open at the end of the line leaves a nonzero state; passed to the next
		// line it continues the comment, which ends as the token d} of category Comment.
		int state = lex.scanLine(0, "ab {c", line);
		assertTrue(state != 0);
		line.clear();
		assertEquals(0, lex.scanLine(state, "d} e", line));
		assertEquals("d}", ((CToken)line.elementAt(0)).value());
		assertEquals(lex.getCategoryId("Comment"), ((CToken)line.elementAt(0)).type());
		// extend gives the longest token at the start of the text: abc before {, while {x holds no
		// complete token and gives type -1.
		assertEquals("abc", lex.extend("abc{").value());
		assertEquals(-1, lex.extend("{x").type());
	}
}
