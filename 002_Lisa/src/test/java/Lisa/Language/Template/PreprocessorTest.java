package Lisa.Language.Template;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The specification preprocessor run as TemplateTest: imports, template definitions and uses,
 * and the errors of a missing import and an undefined template.
 */
public class PreprocessorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String file(String aName, String aText) throws Exception {
		File file = new File(folder.getRoot(), aName);
		FileWriter out = new FileWriter(file);
		out.write(aText);
		out.close();
		return file.getPath();
	}

	/** Runs TemplateTest on the file; its output (streams and messages) */
	private String run(String aFile) throws Exception {
		PrintStream oldOut = System.out, oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		System.setErr(System.out);
		try {
			TemplateTest.main(new String[] {aFile});
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		return out.toString();
	}

	@Test
	public void importsAndTemplateUseAreExpanded() throws Exception {
		String base = file("b.lisa", "language Base {\n  lexicon { Num [0-9]+ }\n}\n");
		String out = run(file("spec.lisa", "import \"" + base + "\";\n"
				+ "template <nonterminal N; terminal op> rule Binary {\n"
				+ "  N ::= N op N compute { N[0].val = N[1].val op N[2].val; };\n}\n"
				+ "language Calc extends Base {\n  rule E {\n    Binary<E, +>\n"
				+ "    E ::= #Num compute { E.val = 1; }; // one\n  }\n}\n"));
		assertTrue(out, out.contains("import \"" + base + "\";\nlanguage Calc extends Base {"));
		assertTrue(out, out.contains("E ::= E + E compute { E[0].val = E[1].val + E[2].val; };\n"
				+ "    E ::= #Num compute { E.val = 1; }; // one\n  }\n}"));
		assertTrue(out, out.contains("language Base {\n  lexicon { Num [0-9]+ }\n}"));
		assertFalse(out, out.contains("template") || out.contains("rule Binary"));
	}

	@Test
	public void missingImportAndUndefinedTemplateAreReported() throws Exception {
		String out = run(file("bad.lisa", "import \"missing.lisa\";\nlanguage Calc {\n  rule E {\n    Unknown<E, +>\n  }\n}\n"));
		assertTrue(out, out.contains("bad.lisa: ( 1, 8): Error: Imported file \"missing.lisa\" not found"));
		assertTrue(out, out.contains("bad.lisa: ( 5, 3): Error: Undefined template Unknown"));
	}

	/** '[' and OTHER are told apart: a list argument repeats a production holding a category */
	@Test
	public void listArgumentRepeatsProductionWithCategory() throws Exception {
		String out = run(file("ops.lisa", "template <nonterminal N; terminal ops*> rule Ops {\n"
				+ "  { N ::= N ops #Num; }\n}\nrule E {\n  Ops<E, [+, -]>\n}\n"));
		assertTrue(out, out.contains("E ::= E + #Num; E ::= E - #Num;"));
		assertFalse(out, out.contains("Error"));
	}

	/** files importing each other are each filtered once, and a brace without a list argument is one pass */
	@Test(timeout = 20000)
	public void importCyclesAndListFreeBracesEnd() throws Exception {
		String a = new File(folder.getRoot(), "a.lisa").getPath(), b = new File(folder.getRoot(), "b.lisa").getPath();
		file("b.lisa", "import \"" + a + "\";\nlanguage B {\n}\n");
		String out = run(file("a.lisa", "import \"" + b + "\";\nlanguage A {\n}\n"));
		assertTrue(out, out.contains("language A {") && out.contains("language B {"));
		out = run(file("one.lisa", "template <nonterminal N> rule One {\n  { N ::= N #Num; }\n}\nrule E {\n  One<E>\n}\n"));
		assertTrue(out, out.contains("E ::= E #Num;\n}"));
	}

	/** a template cut off by the end of its file is an error, not an endless read */
	@Test(timeout = 20000)
	public void templateEndingWithTheFileIsReported() throws Exception {
		String out = run(file("cut.lisa", "template <nonterminal N> compute C {\n  N.val"));
		assertTrue(out, out.contains("cut.lisa: ( 2, 8): Error: '=' expected"));
	}
}
