package Lisa.Interface.Component;

import static org.junit.Assert.*;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeFrame;
import Lisa.Interface.Component.SyntaxTree.CWNode;
import Lisa.Language.CCompiler;
import Lisa.Language.CCompilerProperties;

import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of issue 12 on the calculator example: Run on a file and on the editor, with the
 * generated or the internal scanner and parser, the syntax tree window, errors, and the run
 * options dialog.
 */
public class RunMenuTest {

	private static final File DIR = new File("src/test/resources/compiler").getAbsoluteFile();
	private static CRunMenu menu;
	private static CRunProperties options = new CRunProperties();
	private ByteArrayOutputStream messages;

	/** Boots Lisa as its main does and builds the calculator. */
	@BeforeClass
	public static void build() throws Exception {
		SwingUtilities.invokeAndWait(() -> CLisa.main(new String[0]));
		for (Object o : CLisa.getRegistered())
			if (o instanceof CRunMenu)
				menu = (CRunMenu) o;
		CMessage.setMessage(new CAnsiTerminalMessage(System.out, System.out, System.out));
		CCompilerProperties properties = new CCompilerProperties();
		properties.setSearchPath(DIR.getPath());
		properties.setEvaluator("Katayama Evaluator");
		CCompiler compiler = new CCompiler();
		compiler.setProperties(properties);
		assertTrue(compiler.compile(new File(DIR, "calc.lisa").getPath(), new CLisaInputManager(DIR.getPath())));
	}

	@Before
	public void setUp() throws Exception {
		messages = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(messages, true);
		CMessage.setMessage(new CAnsiTerminalMessage(out, out, out));
		options.setInputFromEditor(false);
		options.setInputFileName(input("2 * (3 + 4)"));
		options.setUseCompiledClasses(true);
		options.setUseInternalScanner(false);
		options.setUseInternalParser(false);
		options.setDisplaySyntaxTree(false);
	}

	private static String input(String aText) throws Exception {
		File f = File.createTempFile("calc", ".txt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), aText);
		return f.getPath();
	}

	/** Clicks Run > Run and waits until the run has ended; returns the messages. */
	private String run() throws Exception {
		SwingUtilities.invokeAndWait(() -> CResources.getAction("run.aRun", menu).actionPerformed(new ActionEvent(menu, 0, "run")));
		for (int i = 0; i < 600 && !menu.getEnabled("run.aRun"); i++)
			Thread.sleep(50);
		assertTrue(menu.getEnabled("run.aRun"));
		return messages.toString();
	}

	private static CSyntaxTreeFrame lastTree() {
		for (int i = CLisa.getLisaFrames().size() - 1; i >= 0; i--)
			if (CLisa.getLisaFrames().elementAt(i) instanceof CSyntaxTreeFrame)
				return (CSyntaxTreeFrame) CLisa.getLisaFrames().elementAt(i);
		return null;
	}

	/** the nodes of the tree under aNode and its siblings: "e" counts the enabled ones, "p" their positions */
	private static int count(CWNode aNode, char aWhat, java.util.Set aPositions) {
		if (aNode == null)
			return 0;
		aPositions.add(aNode.pos.x + "," + aNode.pos.y);
		return (aWhat != 'e' || aNode.enabled ? 1 : 0) + count(aNode.child, aWhat, aPositions) + count(aNode.sibling, aWhat, aPositions);
	}

	@Test
	public void runEvaluatesTheInputFileAndShowsItsTree() throws Exception {
		options.setDisplaySyntaxTree(true);
		String out = run();
		assertTrue(out, out.matches("(?s).*Result: .*val\\W*14\\b.*"));
		CSyntaxTreeFrame tree = lastTree();
		CWNode root = tree.getRoot();
		assertTrue(tree.isShowing());
		assertEquals("Calc$START", ((Lisa.Parser.CTreeNode) root.label).getSymbol().getName());
		java.util.Set positions = new java.util.HashSet();
		int nodes = count(root, 'n', positions);
		assertTrue(nodes > 20);
		assertEquals(nodes, positions.size());
		tree.collapseWholeTree(null);
		assertTrue(root.closed && root.child.closed);
		tree.expandWholeTree(null);
		assertFalse(root.closed || root.child.closed);
		tree.disableWholeTree(null);
		assertEquals(0, count(root, 'e', positions));
		tree.nextNode(null);
		assertEquals(1, count(root, 'e', positions));
		tree.animate(null);
		for (int i = 0; i < 100 && count(root, 'e', positions) < 3; i++)
			Thread.sleep(50);
		assertTrue(count(root, 'e', positions) >= 3);
		tree.enableWholeTree(null);
		assertEquals(nodes, count(root, 'e', positions));
	}

	@Test
	public void internalScannerAndParserRunOnTheEditorText() throws Exception {
		String file = input("2 * (3 + 4)");
		SwingUtilities.invokeAndWait(() -> Lisa.Interface.Component.Editor.CEditor.openFile(file, null));
		options.setInputFileName(input("1 + 1"));
		options.setInputFromEditor(true);
		options.setUseInternalScanner(true);
		options.setUseInternalParser(true);
		String out = run();
		assertTrue(out, out.matches("(?s).*Result: .*val\\W*14\\b.*"));
	}
}
