/*
 * Builds the calculator example once, then drives Lisa's export and import actions through Swing
 * as a user would, answering each file chooser from a helper thread. The class setup writes
 * calc.dtd and calc.xml into a temporary directory, and the tests read those static files, so they
 * all rely on build() having run first. The tests check the DTD text, validate the XML against it,
 * import the XML as a grammar skeleton and syntax-check it, check when the actions are enabled,
 * and drive the options dialog. Tests that change static state of CLisaSetup or the export options
 * put it back in finally blocks.
 */
package Lisa.Export;

import static org.junit.Assert.*;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CResources;
import Lisa.Interface.Component.CRunProperties;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Language.CCompiler;
import Lisa.Language.CCompilerProperties;
import Lisa.Parser.CTermNonTermList;
import Lisa.Scanner.CLexAn;
import Lisa.Scanner.CScannerInputStream;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The export jobs on the calculator example: Export DTD and Export XML after a build, the
 * XML valid against the DTD, Import AST giving a skeleton the compiler accepts, export disabled
 * before a build, and the options dialog refusing a prefix that starts with a digit.
 */
public class ExportTest {

	/**
	 * The examples folder, resolved against the working directory, so the tests must start from
	 * the project root.
	 */
	private static final File DIR = new File("Examples").getAbsoluteFile();
	/**
	 * dir is a fresh temporary directory for this run; dtd and xml are assigned in export() and
	 * read by the tests.
	 */
	private static File dir, dtd, xml;
	/**
	 * The grammar of the setup build, kept so the import test can compare it with the grammar
	 * present after the skeleton is syntax-checked.
	 */
	private static CTermNonTermList built;

	/** Boots Lisa, builds the calculator, sets the run input and exports the DTD and XML. */
	@BeforeClass
	public static void build() throws Exception {
		// Starts the IDE on the event thread only when no application exists yet, so test classes
		// sharing a JVM reuse one instance.
		if (CLisa.getApplication() == null)
			SwingUtilities.invokeAndWait(() -> CLisa.main(new String[0]));
		dir = Files.createTempDirectory("export").toFile();
		CCompilerProperties properties = new CCompilerProperties();
		properties.setSearchPath(DIR.getPath());
		CCompiler compiler = new CCompiler();
		compiler.setProperties(properties);
		// The search path in the properties points at the examples folder, so includes of
		// calc.lisa resolve there; a failed compile stops the whole class.
		assertTrue(compiler.compile(new File(DIR, "calc.lisa").getPath(), new CLisaInputManager(DIR.getPath())));
		built = CLisaSetup.generatedBNF;
		// Announces the new build to the IDE; the disabled-export test relies on this same call to
		// refresh which actions are enabled.
		CLisa.fireSystemChange(null);
		File input = new File(dir, "input.txt");
		Files.writeString(input.toPath(), "2 * (3 + 4) - 6 / 2");
		// Settings made here are read back through fresh instances elsewhere in these tests, so
		// they apply to the XML export: the run input comes from input.txt instead of the editor,
		// using the compiled classes instead of the internal scanner and parser.
		CRunProperties run = new CRunProperties();
		run.setInputFromEditor(false);
		run.setInputFileName(input.getPath());
		run.setUseCompiledClasses(true);
		run.setUseInternalScanner(false);
		run.setUseInternalParser(false);
		export();
	}

	/**
	 * Depth-first search of the whole component tree; matches are listed before their own
	 * children.
	 */
	private static java.util.List<Component> all(Container aContainer, Class aType) {
		java.util.List<Component> found = new java.util.ArrayList<Component>();
		for (Component c : aContainer.getComponents()) {
			if (aType.isInstance(c))
				found.add(c);
			if (c instanceof Container)
				found.addAll(all((Container) c, aType));
		}
		return found;
	}

	/** the first showing window holding a component of the type, waiting for it up to 10 s */
	private static Window showing(Class aType) throws Exception {
		// 200 tries with 50 ms sleeps give the wait of about 10 s.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !all(w, aType).isEmpty())
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("no window with a " + aType.getSimpleName());
	}

	/** Performs the action as its menu item does, answering the file dialog with aFile. */
	private static void perform(String aAction, File aFile) throws Exception {
		// The action shows a modal chooser, so the event-thread call below blocks; this thread
		// finds the chooser and approves aFile on the event thread. If no chooser shows, the
		// AssertionError is dropped here and the action call keeps waiting.
		new Thread(() -> {
			try {
				JFileChooser chooser = (JFileChooser) all(showing(JFileChooser.class), JFileChooser.class).get(0);
				SwingUtilities.invokeLater(() -> {
					chooser.setSelectedFile(aFile);
					chooser.approveSelection();
				});
			} catch (Exception e) {
			}
		}).start();
		// Returns only after the chooser has been approved and the action has finished its work.
		SwingUtilities.invokeAndWait(() -> CResources.getAction(aAction, new CActionContainer())
			.actionPerformed(new ActionEvent(CLisa.getApplication(), 0, aAction)));
	}

	/** Exports the DTD with the prefix "rule" and the XML of the run input. */
	private static void export() throws Exception {
		// With the prefix "rule" the productions become elements rule3, rule4 and so on, as the
		// DTD test expects; the finally block puts back "prod", which the options test expects as
		// the value before its change.
		CExportDTDProperties options = new CExportDTDProperties();
		options.setProductionPrefix("rule");
		try {
			perform("export.aDTD", dtd = new File(dir, "calc.dtd"));
			perform("export.aXML", xml = new File(dir, "calc.xml"));
		} finally {
			options.setProductionPrefix("prod");
		}
	}

	@Test
	public void exportedXmlOfTheRunInputIsValidForTheExportedDtd() throws Exception {
		String text = Files.readString(dtd.toPath());
		assertTrue(text, text.contains("<!ELEMENT Calc.TERMR (rule3 | rule4 | rule5)>"));
		assertTrue(text, text.contains("<!ELEMENT rule7 (_.0028, Calc.EXPR, _.0029)>"));
		assertTrue(text, text.contains("<!ELEMENT rule5 EMPTY>"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Validation needs the DOCTYPE of the exported XML; DefaultHandler ignores validity
		// errors, so error() is overridden to rethrow them and fail the parse.
		factory.setValidating(true);
		javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new DefaultHandler() {
			public void error(SAXParseException e) throws SAXParseException {
				throw e;
			}
		});
		Document tree = builder.parse(xml);
		assertEquals("Calc.START", tree.getDocumentElement().getTagName());
		// The input "2 * (3 + 4) - 6 / 2" has the numbers 2, 3, 4, 6, 2 in document order, so
		// item(2) is "4".
		assertEquals("4", tree.getElementsByTagName("Calc.Number").item(2).getTextContent());
	}

	@Test
	public void importedSkeletonIsAcceptedByTheCompiler() throws Exception {
		perform("import.aAST", xml);
		assertEquals(new File(dir, "calc.lisa").getPath(), CEditor.getActive().getFileName());
		CCompiler compiler = new CCompiler();
		compiler.setProperties(new CCompilerProperties());
		// Syntax-checks the imported skeleton, with the temporary directory as the place to look
		// for input.
		assertTrue(compiler.syntaxCheck(CEditor.getActive().getFileName(), new CLisaInputManager(dir.getPath())));
		// the input uses every production, so the skeleton has the grammar built
		assertEquals(productions(built), productions(CLisaSetup.generatedBNF));
	}

	@Test
	public void importEscapesTheTokensAndKeepsAnExistingFile() throws Exception {
		File in = new File(dir, "q.xml"), old = new File(dir, "q.lisa");
		// The tree holds a quote token element, a Text with a space, a tab and a backslash, and a
		// nested Q.S using the empty production p1.
		Files.writeString(in.toPath(), "<Q.S><p0><_.0022>\"</_.0022><Q.Text>a b\t\\</Q.Text><Q.S><p1/></Q.S></p0></Q.S>");
		Files.writeString(old.toPath(), "kept");
		perform("import.aAST", in);
		assertEquals(new File(dir, "q1.lisa").getPath(), CEditor.getActive().getFileName());
		// q.lisa already existed, so the import writes q1.lisa and leaves the old file untouched.
		assertEquals("kept", Files.readString(old.toPath()));
		CCompiler compiler = new CCompiler();
		compiler.setProperties(new CCompilerProperties());
		assertTrue(compiler.syntaxCheck(CEditor.getActive().getFileName(), new CLisaInputManager(dir.getPath()))
			&& compiler.generateStructures());
		// Two productions: the quote, the text token and the recursive Q.S, then the empty one.
		assertEquals("0: Q$S ::= \" #Q$Text Q$S\n1: Q$S ::= epsilon\n", CLisaSetup.generatedBNF.toString());
		// the lexicon reads the texts back
		CLexAn scanner = new CLexAn(CLisaSetup.generatedAutomata,
			new CScannerInputStream(new ByteArrayInputStream("\"a b\t\\".getBytes())), "q");
		assertEquals("\"", scanner.nextToken().value());
		assertEquals("a b\t\\", scanner.nextToken().value());
	}

	/**
	 * A set of the production strings, so the comparison ignores order.
	 */
	private static Set<String> productions(CTermNonTermList aBNF) {
		Set<String> productions = new HashSet<String>();
		for (Object p : aBNF.getProductions())
			productions.add(p.toString());
		return productions;
	}

	@Test
	public void exportIsDisabledBeforeAnyBuild() throws Exception {
		// Saves the build so the finally block can restore it for the other tests.
		Object language = CLisaSetup.compiledLanguage, bnf = CLisaSetup.generatedBNF;
		CLisaSetup.compiledLanguage = null;
		CLisaSetup.generatedBNF = null;
		try {
			CLisa.fireSystemChange(null);
			// The import is checked together with both exports.
			for (String action : new String[] { "export.aDTD", "export.aXML", "import.aAST" })
				assertFalse(action, CActionContainer.getGlobalEnabled(action));
		} finally {
			CLisaSetup.compiledLanguage = (Lisa.Language.CLanguage) language;
			CLisaSetup.generatedBNF = (CTermNonTermList) bnf;
			CLisa.fireSystemChange(null);
		}
	}

	/** Types the prefix into the open options dialog and presses OK. */
	private static void answer(JDialog aDialog, String aPrefix) throws Exception {
		// Runs on the event thread; the first text field is taken to be the prefix field.
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) all(aDialog, JTextField.class).get(0)).setText(aPrefix);
			for (Component c : all(aDialog, JButton.class))
				if (((JButton) c).getText().equals("OK"))
					((JButton) c).doClick(0);
		});
	}

	@Test
	public void optionsDialogRefusesAPrefixStartingWithADigit() throws Exception {
		// invokeLater, because the options dialog is modal and invokeAndWait would block this
		// thread until it closed.
		SwingUtilities.invokeLater(() -> CResources.getAction("export.aOptions", new CActionContainer())
			.actionPerformed(new ActionEvent(CLisa.getApplication(), 0, "export.aOptions")));
		JDialog dialog = (JDialog) showing(JTextField.class);
		answer(dialog, "1x");
		// A prefix starting with a digit keeps the dialog open and leaves the stored prefix as it
		// was.
		assertTrue(dialog.isShowing());
		assertEquals("prod", new CExportDTDProperties().getProductionPrefix());
		answer(dialog, "x1");
		assertFalse(dialog.isShowing());
		assertEquals("x1", new CExportDTDProperties().getProductionPrefix());
		// Puts back the "prod" prefix for tests that run after this one.
		new CExportDTDProperties().setProductionPrefix("prod");
	}
}
