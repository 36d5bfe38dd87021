/*
 * Compiles the calculator example from the Examples directory with CCompiler and checks what each
 * step publishes through CLisaSetup. Some tests build a complete compiler and run the generated
 * Compile class in a child JVM on an expression. setUp sends all messages into one buffer that
 * assertions search, and sets the compiler property values, which tearDown writes back. The steps
 * are called in order, syntax check, then structures, then the generators, because each later step
 * works on what the earlier ones produced.
 */
package Lisa.Language;

import static org.junit.Assert.*;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.IMessage;
import Lisa.Parser.ParserGenerator;
import Lisa.Semantics.Evaluator.EvaluatorGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of CCompiler on the calculator example: the syntax check, the structures, each
 * generator, the build of a compiler that evaluates an expression, an extending language, the
 * grammar check, and errors reported at their file, row and column.
 */
public class CompilerTest {

	/**
	 * Resolved against the working directory, so the tests must run from the directory that
	 * contains Examples.
	 */
	private static final File DIR = new File("Examples").getAbsoluteFile();
	private static final String CALC = new File(DIR, "calc.lisa").getPath();
	private IMessage oldMessage;
	/**
	 * A single buffer receives all three streams of the terminal message sink; a test can reset it
	 * to see only its own messages.
	 */
	private ByteArrayOutputStream messages = new ByteArrayOutputStream();
	private CCompilerProperties properties;
	/**
	 * Kept in the order search path, language, parser, evaluator; tearDown restores them by these
	 * indexes.
	 */
	private String[] oldProperties;

	@Before
	public void setUp() {
		oldMessage = CMessage.getMessage();
		CMessage.setMessage(new CAnsiTerminalMessage(messages, messages, messages));
		properties = new CCompilerProperties();
		oldProperties = new String[] { properties.getSearchPath(), properties.getLanguage(), properties.getParser(),
			properties.getEvaluator() };
		properties.setSearchPath(DIR.getPath());
		properties.setLanguage("");
		properties.setParser("LR(1)");
		properties.setEvaluator("Lenic Tree Walk Evaluator");
	}

	@After
	public void tearDown() {
		CMessage.setMessage(oldMessage);
		properties.setSearchPath(oldProperties[0]);
		properties.setLanguage(oldProperties[1]);
		properties.setParser(oldProperties[2]);
		properties.setEvaluator(oldProperties[3]);
	}

	/**
	 * A fresh compiler for each step sequence, sharing the properties set in setUp.
	 */
	private CCompiler compiler() {
		CCompiler compiler = new CCompiler();
		compiler.setProperties(properties);
		return compiler;
	}

	/** the last line the generated compiler writes when run on aInput */
	private static String run(String aInput) throws Exception {
		File input = File.createTempFile("calc", ".txt");
		Files.writeString(input.toPath(), aInput);
		// CLASSTMPDIR comes first on the class path so that the freshly generated Compile class is
		// loaded; stderr is merged into stdout.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			CResources.getResourceString("CLASSTMPDIR") + File.pathSeparator + System.getProperty("java.class.path"),
			"Compile", input.getPath()).redirectErrorStream(true).start();
		// Reads all output before waitFor so that the child cannot stall on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		// Returns the last line that is not blank: for "a\n14\n", the trimmed text has its last
		// newline at 1, substring(2) gives "14\n", and the trim gives "14". Single-line output
		// gives index -1 + 1 = 0, so the whole text is kept.
		return out.substring(out.trim().lastIndexOf('\n') + 1).trim();
	}

	@Test
	public void syntaxCheckReadsTheLanguage() {
		assertTrue(messages.toString(), compiler().syntaxCheck(CALC, new CLisaInputManager(DIR.getPath())));
		assertEquals("Calc", CLisaSetup.compiledLanguage.getName());
		assertNotNull(CLisaSetup.generatedBNF.getStartingSymbol());
	}

	@Test
	public void aRegularDefinitionIsTheRestOfItsLine() throws Exception {
		File spec = new File(Files.createTempDirectory("lisa").toFile(), "calc.lisa");
		Files.writeString(spec.toPath(), Files.readString(new File(CALC).toPath())
			.replace("\\( | \\)", "\\( | \\) | \\\"[^\\\"]*\\\"  // a comment"));
		assertTrue(messages.toString(), compiler().syntaxCheck(spec.getPath(), new CLisaInputManager(DIR.getPath())));
		assertEquals("\\+ | \\- | \\* | \\/ | \\( | \\) | \\\"[^\\\"]*\\\"", ((CRegularExpression)((CIdentifier)
			CLisaSetup.compiledLanguage.resolve("Operator").elementAt(0)).getValue()).getRegularExpression());
	}

	@Test
	public void generateStructuresPublishesAutomataAndDependencyGraph() {
		CCompiler compiler = compiler();
		assertTrue(compiler.syntaxCheck(CALC, new CLisaInputManager(DIR.getPath())));
		assertTrue(messages.toString(), compiler.generateStructures());
		assertTrue(CLisaSetup.generatedAutomata.isDeterministic());
		// The calculator example yields 11 semantic functions in the dependency graph.
		assertEquals(11, CLisaSetup.generatedDG.getSemanticsFunctions().size());
	}

	@Test
	public void eachGenerateStepWritesAndCompilesItsFile() throws Exception {
		CCompiler compiler = compiler();
		assertTrue(compiler.syntaxCheck(CALC, new CLisaInputManager(DIR.getPath())) && compiler.generateStructures());
		assertTrue(compiler.generateScanner());
		assertTrue(compiler.generateParser());
		assertTrue(compiler.generateIncrementalParser());
		assertTrue(compiler.generateEvaluator());
		assertTrue(messages.toString(), compiler.generateCompiler());
		for (String name : new String[] { "CScanner", "CParser", "CIncrementalParser", "CEvaluator", "Compile" }) {
			assertTrue(name, new File(CResources.getResourceString("JAVADIR"), name + ".java").exists());
			assertTrue(name, new File(CResources.getResourceString("CLASSTMPDIR"), name + ".class").exists());
		}
		// 2 * (3 + 4) = 14, so the generated compiler must keep the parentheses and operator
		// precedence.
		assertEquals("14", run("2 * (3 + 4)"));
	}

	@Test
	public void buildWithEachOfferedParserAndEvaluatorEvaluates() throws Exception {
		String[] parsers = CCompilerProperties.supportedParsers, evaluators = CCompilerProperties.supportedEvaluators;
		boolean incremental = properties.getGenerateIncrementalParser();
		properties.setGenerateIncrementalParser(false);
		try {
			// every parser and every evaluator in some build
			for (int i = 0; i < Math.max(parsers.length, evaluators.length); i++) {
				// Each generator is made with null arguments only to read the display name that
				// the properties expect.
				properties.setParser(((ParserGenerator)Class.forName(parsers[i % parsers.length])
					.getConstructor(Lisa.Parser.CTermNonTermList.class).newInstance((Object)null)).getParserGeneratorName());
				properties.setEvaluator(((EvaluatorGenerator)Class.forName(evaluators[i % evaluators.length]).getConstructor(
					Vector.class, Vector.class, Vector.class, Vector.class).newInstance(null, null, null, null)).getEvaluatorName());
				String choice = properties.getParser() + ", " + properties.getEvaluator();
				boolean built = compiler().compile(CALC, new CLisaInputManager(DIR.getPath()));
				// the example's epsilon productions are outside simple precedence: refused, not a crash
				if (parsers[i % parsers.length].endsWith("CSimPreParGenerator")) {
					assertFalse(choice, built);
					continue;
				}
				assertTrue(choice + messages, built);
				assertEquals(choice, "14", run("2 * (3 + 4)"));
			}
		} finally {
			properties.setGenerateIncrementalParser(incremental);
		}
	}

	@Test
	public void anExtendingLanguageOverridesAndExtendsRules() throws Exception {
		assertTrue(messages.toString(), compiler().compile(new File(DIR, "calcmod.lisa").getPath(),
			new CLisaInputManager(DIR.getPath())));
		assertEquals("CalcMod", CLisaSetup.compiledLanguage.getName());
		assertEquals("8", run("7 % 4 + 1"));
	}

	@Test
	public void checkGrammarReportsTheClassesOfTheGrammar() {
		assertTrue(compiler().syntaxCheck(CALC, new CLisaInputManager(DIR.getPath())));
		assertTrue(CCompiler.checkGrammar(CLisaSetup.generatedBNF));
		assertTrue(messages.toString(), messages.toString().contains("The grammar is LR(1)"));
	}

	@Test
	public void errorsAreReportedAtTheirFileRowAndColumn() throws Exception {
		String calc = Files.readString(new File(CALC).toPath());
		// Each case holds the text to replace, its replacement, and the expected message after
		// "bad.lisa: "; errors may come from either of the two steps below.
		String[][] cases = {
			{ "EXPR.val = EXPRR.val; } ;", "EXPR.val = EXPRR.val; }", "( 17, 3): Error: 1: ; expected, found 'EXPRR'" },
			{ "START ::= EXPR compute", "START ::= EXPRESSION compute", "( 12, 13): Error: 29: Nonterminal EXPRESSION is not defined" },
			{ "FACTOR.val = EXPR.val;", "FACTOR.val = EXPR.value;", "( 31, 50): Error: Attribute 'Calc.EXPR.value' is never defined" },
			{ "| \"(\" EXPR", "| \"[\" EXPR", "( 31, 14): Error: 31: Terminal [ is not defined by the lexicon" },
			{ "language Calc {", "language Calc extends Base {", "( 2, 23): Error: 3: Language Base is not defined" },
			{ "rule Term", "rule overrides Term", "( 22, 17): Error: 4: Term is not defined in a super language" } };
		File bad = new File(Files.createTempDirectory("lisa").toFile(), "bad.lisa");
		for (String[] c : cases) {
			Files.writeString(bad.toPath(), calc.replace(c[0], c[1]));
			// Reset so that the check sees only this case's messages.
			messages.reset();
			CCompiler compiler = compiler();
			// The && runs generateStructures only after the syntax check passes.
			assertFalse(c[1], compiler.syntaxCheck(bad.getPath(), new CLisaInputManager(DIR.getPath()))
				&& compiler.generateStructures());
			assertTrue(messages.toString(), messages.toString().contains("bad.lisa: " + c[2]));
		}
	}

	/** a file of imports alone compiles the language the Language option names; an empty one is refused */
	@Test
	public void aFileOfImportsOnlyCompilesTheNamedLanguage() throws Exception {
		File spec = new File(Files.createTempDirectory("lisa").toFile(), "main.lisa");
		Files.writeString(spec.toPath(), "import \"" + CALC + "\";\n");
		properties.setLanguage("Calc");
		assertTrue(messages.toString(), compiler().syntaxCheck(spec.getPath(), new CLisaInputManager(DIR.getPath())));
		assertEquals("Calc", CLisaSetup.compiledLanguage.getName());
		// an empty file still has no language
		Files.writeString(spec.toPath(), "");
		// An empty file is refused even though the Language option still names Calc.
		assertFalse(compiler().syntaxCheck(spec.getPath(), new CLisaInputManager(DIR.getPath())));
		assertTrue(messages.toString(), messages.toString().contains("main.lisa: ( 1, 1): Error: 1: language expected, found 'end of file'"));
	}

	/** a language without a lexicon gets the error of no regular definitions */
	@Test
	public void aLanguageWithoutLexiconIsReported() throws Exception {
		File spec = new File(Files.createTempDirectory("lisa").toFile(), "nolex.lisa");
		Files.writeString(spec.toPath(), "language L {\n\tattributes int *.val;\n\trule S {\n"
			+ "\t\tS ::= \"a\" compute { S.val = 1; } ;\n\t}\n}\n");
		CCompiler compiler = compiler();
		assertTrue(messages.toString(), compiler.syntaxCheck(spec.getPath(), new CLisaInputManager(DIR.getPath())));
		// The syntax check accepts the file, but building the structures fails without a lexicon.
		assertFalse(compiler.generateStructures());
		assertTrue(messages.toString(), messages.toString().contains("No regular definitions"));
	}
}
