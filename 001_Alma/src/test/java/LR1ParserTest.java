/*
 * Checks Lisa's LR(1) generator on the Lavanda grammar. CLR1Parser writes a parser class from the
 * LR1 template into a temporary directory, and the system Java compiler and a new class loader
 * turn it into a live Parser. That parser, CParser and the generator parsing by itself must give
 * equal shape strings. An ambiguous grammar must be refused for both generating and parsing.
 */
import static org.junit.Assert.*;

import Lisa.Interface.COutputStreamFactory;
import Lisa.Interface.TemplateSource;
import Lisa.Parser.CBNFParser;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.Parser;
import Lisa.Parser.LR.LR1.CLR1Parser;
import Lisa.Interface.CResources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Test;

/**
 * Lisa's default parser generator on the Lavanda grammar: the parser class it writes parses the
 * Lavanda sample into the same tree as the committed CParser it once generated.
 */
public class LR1ParserTest {

	static final String PROGRAM = "15-03-2009 Lavanda\n1 Storage (body-white-wool 4, house-color-cotton 2)\n"
			+ "2 Shop (house-white-fiber 3, body-color-wool 1)\n";

	static CTermNonTermList lavanda() throws Exception {
		CTermNonTermList list = new CTermNonTermList();
		InputStream in = LR1ParserTest.class.getResourceAsStream("/Lavanda.bnf");
		assertEquals(0, new CBNFParser(new Lisa.Parser.CScanner(in, "Lavanda.bnf")).Start(list));
		return list;
	}

	/**
	 * CScanner here is the Lavanda scanner of the default package, not Lisa.Parser.CScanner, so
	 * every Parser gets the same tokens; "sample" is the file name that error messages begin with.
	 */
	static CSyntaxTree parse(Parser aParser, String aText) throws Exception {
		return aParser.parse(new CScanner(new ByteArrayInputStream(aText.getBytes()), "sample"));
	}

	/* symbols and production numbers of the whole tree */
	static String shape(CTreeNode aNode) {
		if (aNode == null)
			return "null";
		// Each node gives its symbol name and production number, then each child followed by a
		// space, inside parentheses: a node X of production 2 with one leaf Y of production 5
		// gives "X2(Y5() )".
		StringBuilder s = new StringBuilder(aNode.getSymbol().getName() + aNode.getProdNumber() + "(");
		for (int i = 0; i < aNode.size(); i++)
			s.append(shape(aNode.getNodeAt(i))).append(' ');
		return s.append(')').toString();
	}

	@Test
	public void generatedParserGivesTheCommittedParsersTree() throws Exception {
		CLR1Parser generator = new CLR1Parser(lavanda());
		assertTrue(generator.canGenerate());
		File dir = Files.createTempDirectory("lr1").toFile();
		final String template = CResources.extendVariables(CResources.getResourceString("TEMPLATES")) + "/Parser/LR/LR1.template";
		assertTrue(generator.generateParser(new COutputStreamFactory(dir + "/CLavandaParser.java"), "CLavandaParser",
				new TemplateSource() {
					public InputStream getSpecificTemplate(String aName) { return null; }
					public InputStream getDeafaultTemplate() {
						try { return new FileInputStream(template); } catch (Exception e) { return null; }
					}
				}));
		// The test's own class path is passed so the generated source compiles against the Lisa
		// classes; run returns 0 only when compilation succeeds.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp",
				System.getProperty("java.class.path"), "-d", dir.getPath(), dir + "/CLavandaParser.java"));
		// The class exists only in the temporary directory, so it is loaded through a class loader
		// on that directory and needs a public no-argument constructor.
		Parser generated = (Parser) new URLClassLoader(new URL[] { dir.toURI().toURL() })
				.loadClass("CLavandaParser").getDeclaredConstructor().newInstance();

		String expected = shape(parse(new CParser(), PROGRAM).getRoot());
		assertEquals(expected, shape(parse(generated, PROGRAM).getRoot()));
		assertEquals(expected, shape(parse(generator, PROGRAM).getRoot()));
		// The text stops before the closing parenthesis, so the generator's own parse must give no
		// tree.
		assertNull(parse(generator, "15-03-2009 Lavanda\n1 Storage (body-white-wool 4\n"));
	}

	@Test
	public void conflictsMakeTheGrammarNotLR1() throws Exception {
		CTermNonTermList list = new CTermNonTermList();
		// E ::= E + E lets a + b + c group two ways, so the LR(1) tables get a conflict.
		String ambiguous = "E$e ::= E$e + E$e ;\nE$e ::= #E$num ;\n";
		new CBNFParser(new Lisa.Parser.CScanner(new ByteArrayInputStream(ambiguous.getBytes()), "amb.bnf")).Start(list);
		CLR1Parser generator = new CLR1Parser(list);
		assertFalse(generator.canGenerate());
		assertFalse(generator.canParse());
	}
}
