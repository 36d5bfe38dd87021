/*
 * Boots the Lisa GUI once, compiles the calc.lisa example from the Examples directory, then drives
 * the Run menu's run action and checks the messages it prints. setUp captures every message in a
 * fresh buffer and resets the shared options to a baseline: file input "2 * (3 + 4)", generated
 * classes, no syntax tree. run() fires the action on the Swing thread and polls until the action
 * is enabled again. Other tests also cover the syntax tree frame, syntax errors, the evaluator
 * debugger, the structure view and the Run options dialog.
 */
package Lisa.Interface.Component;

import static org.junit.Assert.*;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Component.SyntaxTree.CStructureElement;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeFrame;
import Lisa.Interface.Component.SyntaxTree.CWNode;
import Lisa.Language.CCompiler;
import Lisa.Language.CCompilerProperties;
import Lisa.Semantics.Evaluator.CEvaluatorDebugger;
import Lisa.Semantics.Evaluator.CEvaluatorNonTerminal;
import Lisa.Semantics.Evaluator.CWriteEDGStatementsProperties;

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
 * The run jobs on the calculator example: Run on a file and on the editor, with the
 * generated or the internal scanner and parser, the syntax tree window, errors, and the run
 * options dialog.
 */
public class RunMenuTest {

	/**
	 * The absolute form is used twice: as the compiler's search path and as the root of the input
	 * manager.
	 */
	private static final File DIR = new File("Examples").getAbsoluteFile();
	/**
	 * Set by build() from CLisa's registered objects and shared by every test; if several CRunMenu
	 * objects were registered, the last one found wins.
	 */
	private static CRunMenu menu;
	private static CRunProperties options = new CRunProperties();
	private static CCompiler compiler;
	/**
	 * A new buffer per test, so run() returns only what this test printed, though two run() calls
	 * in one test return the first run's text again.
	 */
	private ByteArrayOutputStream messages;

	/** Boots Lisa as its main does and builds the calculator. */
	@BeforeClass
	public static void build() throws Exception {
		// main runs on the event thread and invokeAndWait blocks until it returns, so the
		// registered objects exist when the loop below scans them.
		SwingUtilities.invokeAndWait(() -> CLisa.main(new String[0]));
		for (Object o : CLisa.getRegistered())
			if (o instanceof CRunMenu)
				menu = (CRunMenu) o;
		CCompilerProperties properties = new CCompilerProperties();
		properties.setSearchPath(DIR.getPath());
		compiler = new CCompiler();
		compiler.setProperties(properties);
		// Every test relies on this compilation, so build() fails here rather than letting later
		// runs fail on nothing built.
		assertTrue(compiler.compile(new File(DIR, "calc.lisa").getPath(), new CLisaInputManager(DIR.getPath())));
	}

	@Before
	public void setUp() throws Exception {
		messages = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(messages, true);
		// The same stream is passed three times, so all messages end up in one buffer, in the
		// order they were printed.
		CMessage.setMessage(new CAnsiTerminalMessage(out, out, out));
		options.setInputFromEditor(false);
		// 2 * (3 + 4) evaluates to 14, the value the tests look for in the output.
		options.setInputFileName(input("2 * (3 + 4)"));
		options.setUseCompiledClasses(true);
		options.setUseInternalScanner(false);
		options.setUseInternalParser(false);
		options.setDisplaySyntaxTree(false);
	}

	private static String input(String aText) throws Exception {
		// Each call makes a new temporary file, deleted when the JVM exits, so tests never share
		// input files.
		File f = File.createTempFile("calc", ".txt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), aText);
		return f.getPath();
	}

	/** Clicks Run > Run and waits until the run has ended; returns the messages. */
	private String run() throws Exception {
		// The action is fired synchronously on the event thread; the loop below then waits for Run
		// to be enabled again, polling every 50 ms up to 600 times, about 30 seconds.
		SwingUtilities.invokeAndWait(() -> CResources.getAction("run.aRun", menu).actionPerformed(new ActionEvent(menu, 0, "run")));
		for (int i = 0; i < 600 && !menu.getEnabled("run.aRun"); i++)
			Thread.sleep(50);
		// Fails the test if the run did not end within the polling time.
		assertTrue(menu.getEnabled("run.aRun"));
		return messages.toString();
	}

	private static CSyntaxTreeFrame lastTree() {
		// Searches from the newest frame back, so the tree of the latest run is returned; returns
		// null when no tree frame is open.
		for (int i = CLisa.getLisaFrames().size() - 1; i >= 0; i--)
			if (CLisa.getLisaFrames().elementAt(i) instanceof CSyntaxTreeFrame)
				return (CSyntaxTreeFrame) CLisa.getLisaFrames().elementAt(i);
		return null;
	}

	/** Counts the nodes under aNode and its siblings ('e': the enabled ones) and adds their positions to aPositions. */
	private static int count(CWNode aNode, char aWhat, java.util.Set aPositions) {
		// The recursion follows child and sibling links, so a call on a root counts the root and
		// all its descendants. Any aWhat other than 'e' counts every node. The "x,y" strings go
		// into a set, so equal positions count once.
		if (aNode == null)
			return 0;
		aPositions.add(aNode.pos.x + "," + aNode.pos.y);
		return (aWhat != 'e' || aNode.enabled ? 1 : 0) + count(aNode.child, aWhat, aPositions) + count(aNode.sibling, aWhat, aPositions);
	}

	@Test
	public void runEvaluatesTheInputFileAndShowsItsTree() throws Exception {
		options.setDisplaySyntaxTree(true);
		String out = run();
		// (?s) lets . match newlines; the output must hold "Result:" and, later, "val", non-word
		// characters and 14 as a whole word.
		assertTrue(out, out.matches("(?s).*Result: .*val\\W*14\\b.*"));
		CSyntaxTreeFrame tree = lastTree();
		CWNode root = tree.getRoot();
		assertTrue(tree.isShowing());
		assertEquals("Calc$START", ((Lisa.Parser.CTreeNode) root.label).getSymbol().getName());
		java.util.Set positions = new java.util.HashSet();
		int nodes = count(root, 'n', positions);
		assertTrue(nodes > 20);
		// Positions equal in number to nodes means no two nodes were laid out on the same spot.
		assertEquals(nodes, positions.size());
		tree.collapseWholeTree(null);
		// Checking the root and its first child shows the collapse reached below the top level.
		assertTrue(root.closed && root.child.closed);
		tree.expandWholeTree(null);
		assertFalse(root.closed || root.child.closed);
		tree.disableWholeTree(null);
		// After disabling, no node counts as enabled. The position set is reused but only gets the
		// same positions again.
		assertEquals(0, count(root, 'e', positions));
		tree.nextNode(null);
		// A single nextNode enables exactly one node.
		assertEquals(1, count(root, 'e', positions));
		tree.animate(null);
		// animate keeps enabling nodes over time, so the test waits up to 5 seconds for at least
		// three.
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
		// The input file holds "1 + 1" while the editor holds "2 * (3 + 4)", so a result of 14
		// shows the editor text was read and the file ignored.
		options.setInputFileName(input("1 + 1"));
		options.setInputFromEditor(true);
		options.setUseInternalScanner(true);
		options.setUseInternalParser(true);
		String out = run();
		assertTrue(out, out.matches("(?s).*Result: .*val\\W*14\\b.*"));
	}

	@Test
	public void aSyntaxErrorOrNothingBuiltStopsTheRunWithAMessage() throws Exception {
		// Row 2, column 6 is the ")" that comes where an operand is expected, which the message
		// must report.
		options.setInputFileName(input("2 *\n(3 + )"));
		String out = run();
		assertTrue(out, out.contains("( 2, 6): Error"));
		assertFalse(out, out.contains("Result"));

		// Clearing the compiled language makes Run find nothing built; the finally block restores
		// it so the later tests still have the calculator.
		Object language = CLisaSetup.compiledLanguage;
		CLisaSetup.compiledLanguage = null;
		try {
			assertTrue(run().contains("Nothing to run"));
		} finally {
			CLisaSetup.compiledLanguage = (Lisa.Language.CLanguage) language;
		}
	}

	private static Object field(Object aObject, String aName) throws Exception {
		// Looks the field up on CEvaluatorDebugger itself, so only fields declared there, not in a
		// superclass, can be read.
		java.lang.reflect.Field f = CEvaluatorDebugger.class.getDeclaredField(aName);
		f.setAccessible(true);
		return f.get(aObject);
	}

	@Test
	public void theDebuggerStepsThroughTheEvaluationAndShowsEachValue() throws Exception {
		// no tree gives an empty window
		SwingUtilities.invokeAndWait(() -> new CEvaluatorDebugger(null).close());
		// With debug on, the evaluator is generated again; the loop below then expects a debugger
		// window from the next run.
		new CWriteEDGStatementsProperties().setDebug(true);
		try {
			assertTrue(compiler.generateEvaluator());
			// The action is fired directly rather than through run(), because Run stays disabled
			// while the debugger holds the evaluation, so run() would wait in vain.
			SwingUtilities.invokeAndWait(() -> CResources.getAction("run.aRun", menu).actionPerformed(new ActionEvent(menu, 0, "run")));
			CEvaluatorDebugger debugger = null;
			// Polls up to 200 times, about 10 seconds; the sleep sits in the update part, so the
			// first check comes without delay.
			for (int i = 0; i < 200 && debugger == null; i++, Thread.sleep(50))
				for (Object frame : CLisa.getLisaFrames())
					if (frame instanceof CEvaluatorDebugger)
						debugger = (CEvaluatorDebugger) frame;
			// each step computes one attribute, whose value the tree then shows
			for (int i = 0; i < 200 && field(debugger, "currentAttribute") == null; i++) {
				// Steps until an attribute has been computed, at most 200 steps.
				debugger.step(null);
				Thread.sleep(100);
			}
			Object node = field(debugger, "currentEditNode"), attribute = field(debugger, "currentAttribute");
			// connections maps each tree node to its evaluator object, which holds the attribute
			// values of that node.
			CEvaluatorNonTerminal values = (CEvaluatorNonTerminal) ((java.util.Hashtable) field(debugger, "connections")).get(node);
			assertTrue(values.isEvaluated((String) attribute));
			assertNotNull(values.getValue((String) attribute));
			// a statement step stops at the next debug event of another row
			Object row = field(debugger, "lastStatementPos");
			debugger.statementStep(null);
			// Waits up to 5 seconds for the position to change. The extra 300 ms pause and the
			// check that the position then stays the same show the step stopped instead of running
			// on.
			for (int i = 0; i < 100 && row.equals(field(debugger, "lastStatementPos")); i++)
				Thread.sleep(50);
			Object next = field(debugger, "lastStatementPos");
			Thread.sleep(300);
			assertNotEquals(row, next);
			assertEquals(next, field(debugger, "lastStatementPos"));
			// Run stays disabled while the debugger holds the evaluation.
			assertFalse(menu.getEnabled("run.aRun"));
			// trace with a delay, stop, then run to the end
			javax.swing.JComboBox delay = (javax.swing.JComboBox) ((java.awt.Container) debugger.getToolBar().getComponent(debugger.getToolBar().getComponentCount() - 1)).getComponent(1);
			delay.setSelectedItem("200 ms");
			debugger.trace(null);
			Thread.sleep(500);
			debugger.stop(null);
			Thread.sleep(300);
			assertFalse(menu.getEnabled("run.aRun"));
			// Once the debugger lets the evaluation finish, run() fires Run again and waits for it
			// to be enabled; the collected messages must then hold the result 14.
			debugger.run(null);
			String out = run();
			assertTrue(out, out.matches("(?s).*Result: .*val\\W*14\\b.*"));
		} finally {
			// Turning debug off and generating the evaluator again keeps the debugger out of the
			// other tests.
			new CWriteEDGStatementsProperties().setDebug(false);
			compiler.generateEvaluator();
		}
	}

	@Test
	public void viewStructureShowsTheStructureOfTheInput() throws Exception {
		CViewMenu view = null;
		for (Object o : CLisa.getRegistered())
			if (o instanceof CViewMenu)
				view = (CViewMenu) o;
		// Refreshes the view menu against the current state before its action is used.
		view.systemStateChanged(null);
		CViewMenu v = view;
		SwingUtilities.invokeAndWait(() -> CResources.getAction("view.aStructure", v).actionPerformed(new ActionEvent(v, 0, "structure")));
		// The structure frame is the newest frame in the list.
		CFrame frame = (CFrame) CLisa.getLisaFrames().lastElement();
		CStructureElement structure = (CStructureElement) ((javax.swing.JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
		javax.swing.tree.DefaultMutableTreeNode root = (javax.swing.tree.DefaultMutableTreeNode) structure.getModel().getRoot();
		assertEquals("Calc.START", root.toString());
		String leaves = "";
		// Walks the leaves left to right, joining their texts with spaces.
		for (javax.swing.tree.DefaultMutableTreeNode leaf = root.getFirstLeaf(); leaf != null; leaf = leaf.getNextLeaf())
			leaves += leaf + " ";
		// The tokens of the input "2 * (3 + 4)" must appear quoted and in input order.
		assertTrue(leaves, leaves.matches(".*'2'.*'\\*'.*'\\('.*'3'.*'\\+'.*'4'.*'\\)'.*"));
	}

	/** Opens Options > Run as the menu does; returns the dialog once it shows. */
	private static java.awt.Container runOptions() throws Exception {
		// invokeLater only posts the action, so this thread is free to look for the dialog in the
		// loop below.
		SwingUtilities.invokeLater(() -> ((Lisa.Interface.CActionContainer.CAction) Lisa.Interface.CActionContainer.getGlobalActions()
				.get("optionsMenu.aRun")).getAction().actionPerformed(new ActionEvent(menu, 0, "options")));
		// Checks every 50 ms, up to 100 times, for a showing dialog titled "Run options"; returns
		// null after about 5 seconds.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w instanceof javax.swing.JDialog && w.isShowing() && "Run options".equals(((javax.swing.JDialog) w).getTitle()))
					return (java.awt.Container) w;
		return null;
	}

	/** The button or check box showing aText, or the field after the label showing it. */
	private static java.awt.Component find(java.awt.Container aContainer, String aText) {
		// Depth first. A matching label returns the component right after it in the same
		// container, so the field must follow its label there.
		java.awt.Component[] all = aContainer.getComponents();
		for (int i = 0; i < all.length; i++) {
			if (all[i] instanceof javax.swing.AbstractButton && aText.equals(((javax.swing.AbstractButton) all[i]).getText()))
				return all[i];
			if (all[i] instanceof javax.swing.JLabel && aText.equals(((javax.swing.JLabel) all[i]).getText()))
				return all[i + 1];
			java.awt.Component found = all[i] instanceof java.awt.Container ? find((java.awt.Container) all[i], aText) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** Ticks "Display syntax tree", types a class path and closes the dialog with aButton. */
	private static void editRunOptions(String aButton) throws Exception {
		java.awt.Container dialog = runOptions();
		// All three edits and the closing click run in one event-thread task.
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.JCheckBox) find(dialog, "Display syntax tree")).doClick();
			((javax.swing.JTextField) find(dialog, "Additional class path")).setText("/tmp/extra");
			((javax.swing.JButton) find(dialog, aButton)).doClick();
		});
		// Waits up to 5 seconds for the dialog to close, so the asserts see the values after the
		// dialog is done.
		for (int i = 0; i < 100 && dialog.isShowing(); i++)
			Thread.sleep(50);
	}

	@Test
	public void runOptionsDialogWritesTheValuesBackOnOkOnly() throws Exception {
		// The class path is saved here and written back in finally, so later tests see the
		// original value.
		String path = options.getAdditionalClassPath();
		try {
			editRunOptions("Cancel");
			// Cancel leaves the values setUp gave: no syntax tree and the old class path.
			assertFalse(options.getDisplaySyntaxTree());
			assertEquals(path, options.getAdditionalClassPath());
			editRunOptions("OK");
			assertTrue(options.getDisplaySyntaxTree());
			// OK writes both edited values back to the options.
			assertEquals("/tmp/extra", options.getAdditionalClassPath());
		} finally {
			options.setAdditionalClassPath(path);
		}
	}
}
