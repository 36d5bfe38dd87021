/*
 * Starts Lisa from Main with a build command on calc.lisa, waits for it, and keeps the generated
 * Java sources as the reference output. The tests then use the IDE's global actions, menus and
 * option dialogs on the event thread, and waitIdle() polls until no compile work of the Compile
 * menu is left. Generated compilers are run in a separate JVM and judged by their last output
 * line. Option dialogs are opened with invokeLater because they are modal, then found by title and
 * driven through their buttons and text fields. Settings changed by a test are restored in finally
 * blocks, since the property objects share their values across instances.
 */
package Lisa.Interface.Component;

import static org.junit.Assert.*;

import Lisa.Export.CExportDTDProperties;
import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CLisaThread;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Main;
import Lisa.Interface.Message;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.Component.Editor.CEditorProperties;
import Lisa.Interface.Component.Editor.CSwingEditor;
import Lisa.Language.CCompilerProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The compile and options jobs that go through the IDE: Build from the command line and the Compile menu,
 * error messages that lead to the editor, Pause, Resume and Stop, and the Options menu.
 */
public class CompileOptionsMenuTest {

	private static final File CALC = new File("Examples", "calc.lisa").getAbsoluteFile();
	/**
	 * The sources a build writes into JAVADIR; their texts after the command-line build are the
	 * reference for the later tests.
	 */
	private static final String[] FILES = { "CScanner.java", "CParser.java", "CIncrementalParser.java",
		"CEvaluator.java", "Compile.java" };
	/**
	 * Used both to set up the search path and to restore options changed by the tests.
	 */
	private static CCompilerProperties compiler = new CCompilerProperties();
	private static CCompileMenu menu;
	/**
	 * File name to source text, as written by the command-line build.
	 */
	private static Map<String, String> built = new HashMap<String, String>();

	/** Starts Lisa as `Main calc.lisa -command compile.aBuild` and waits for the build. */
	@BeforeClass
	public static void buildFromTheCommandLine() throws Exception {
		// calc.lisa includes its siblings, so the search path is its own folder.
		compiler.setSearchPath(CALC.getParent());
		Main.main(new String[] { CALC.getPath(), "-command", "compile.aBuild" });
		// The Compile menu registered by the started IDE; if several are registered, the last one
		// is used.
		for (Object o : CLisa.getRegistered())
			if (o instanceof CCompileMenu)
				menu = (CCompileMenu) o;
		waitIdle();
		for (String name : FILES)
			built.put(name, Files.readString(javaFile(name).toPath()));
	}

	private static File javaFile(String aName) {
		return new File(CResources.getResourceString("JAVADIR"), aName);
	}

	/** Waits until no compilation thread of the Compile menu runs. */
	private static void waitIdle() throws Exception {
		// Up to 1200 checks 100 ms apart, about two minutes; the sleep is in the loop update, so
		// it runs only after a check that found work still going.
		for (int i = 0; i < 1200; i++, Thread.sleep(100)) {
			// Busy while the menu flag is set or any CLisaThread has a frame from CCompileMenu or
			// one of its nested classes on its stack.
			boolean running = menu.compiling;
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
				for (StackTraceElement e : t.getValue())
					running |= t.getKey() instanceof CLisaThread && e.getClassName().startsWith(CCompileMenu.class.getName());
			if (!running)
				return;
		}
		fail("the compilation does not end");
	}

	/** Runs a global action, as its menu item does, on the event thread; it must be enabled. */
	private static void action(String aName) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Fails on a disabled action before running it, so a test cannot pass by running
			// something the menu would not offer.
			CActionContainer.CAction a = (CActionContainer.CAction) CActionContainer.getGlobalActions().get(aName);
			assertTrue(aName, a.getEnabled());
			a.getAction().actionPerformed(new ActionEvent(menu, 0, aName));
		});
	}

	private static String messages() {
		StringBuilder s = new StringBuilder();
		for (Object m : CMessage.getMessage().getMessages())
			s.append(((Message) m).getMessage()).append('\n');
		return s.toString();
	}

	/** The last line the generated compiler aClass writes when run on aInput. */
	private static String run(String aClass, String aInput) throws Exception {
		// The input goes to a temporary file, whose path is passed as the program argument.
		File input = File.createTempFile("calc", ".txt");
		Files.writeString(input.toPath(), aInput);
		// A separate JVM with the compiled classes ahead of the test class path; stderr is merged
		// so an exception also shows up as output.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			CResources.getResourceString("CLASSTMPDIR") + File.pathSeparator + System.getProperty("java.class.path"),
			aClass, input.getPath()).redirectErrorStream(true).start();
		// Reads all output before waitFor, so a full pipe cannot stall the child process.
		String out = new String(p.getInputStream().readAllBytes()).trim();
		p.waitFor();
		// Only the last line, after trimming, e.g. "14" for "2 * (3 + 4)".
		return out.substring(out.lastIndexOf('\n') + 1).trim();
	}

	private static List<Component> all(Container aContainer, Class<?> aType) {
		List<Component> found = new ArrayList<Component>();
		for (Component c : aContainer.getComponents()) {
			if (aType.isInstance(c))
				found.add(c);
			// The items of a JMenu sit in its popup menu, not among its children, so the popup is
			// searched instead.
			if (c instanceof JMenu)
				found.addAll(all(((JMenu) c).getPopupMenu(), aType));
			else if (c instanceof Container)
				found.addAll(all((Container) c, aType));
		}
		return found;
	}

	/** Runs the modal dialog of action aName and returns it once it shows. */
	private static JDialog dialog(String aName, String aTitle) throws Exception {
		// Runs the action later because the dialog is modal; this thread then polls 100 times at
		// 50 ms, about 5 s, for a showing dialog with that title.
		SwingUtilities.invokeLater(() -> ((CActionContainer.CAction) CActionContainer.getGlobalActions().get(aName))
			.getAction().actionPerformed(new ActionEvent(menu, 0, aName)));
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && aTitle.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
		throw new AssertionError("no dialog " + aTitle);
	}

	/** Presses the button aText of aWindow; off the event thread, waits until the window has gone. */
	private static void press(Window aWindow, String aText) {
		Runnable click = () -> {
			for (Component c : all(aWindow, AbstractButton.class))
				if (aText.equals(((AbstractButton) c).getText())) {
					((AbstractButton) c).doClick(0);
					return;
				}
			throw new AssertionError("no button " + aText);
		};
		try {
			// On the event thread the click runs at once, and may block there if it opens another
			// modal dialog; off it, the click is queued and then up to 5 s are given for the
			// window to close.
			if (SwingUtilities.isEventDispatchThread()) {
				click.run();
				return;
			}
			SwingUtilities.invokeAndWait(click);
			for (int i = 0; i < 100 && aWindow.isShowing(); i++)
				Thread.sleep(50);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The text field next to the check box or label aText of aWindow. */
	private static JTextField field(Window aWindow, String aText) {
		// Finds the check box or label by its text and returns the first text field in the same
		// parent, relying on each option being laid out in its own panel.
		for (Component c : all(aWindow, Component.class))
			if (c instanceof AbstractButton && aText.equals(((AbstractButton) c).getText())
				|| c instanceof javax.swing.JLabel && aText.equals(((javax.swing.JLabel) c).getText()))
				for (Component k : c.getParent().getComponents())
					if (k instanceof JTextField)
						return (JTextField) k;
		throw new AssertionError("no field " + aText);
	}

	/** Opens aFile in an editor, or shows its editor, and makes that the active one. */
	private static CSwingEditor open(File aFile) throws Exception {
		// One-element array so the lambda can hand the editor back to this thread.
		CSwingEditor[] editor = new CSwingEditor[1];
		SwingUtilities.invokeAndWait(() -> CEditor.activate(editor[0] = CEditor.openFile(aFile.getPath(), null)));
		return editor[0];
	}

	/**
	 * The last frame of the class in Lisa's list, so the most recently opened one.
	 */
	private static Object frame(Class<?> aClass) {
		Object found = null;
		for (Object f : CLisa.getLisaFrames())
			if (aClass.isInstance(f))
				found = f;
		return found;
	}

	@Test
	public void buildReportsEachStageWritesTheNamedFilesAndTheCompilerEvaluates() throws Exception {
		String out = messages();
		for (String stage : new String[] { "Preprocessing", "structures of language Calc", "Generating scanner CScanner.java",
			"Generating parser CParser.java (LR(1))", "Generating evaluator CEvaluator.java", "Generating compiler Compile.java",
			"calc.lisa compiled" })
			assertTrue(stage + "\n" + out, out.contains(stage));
		for (String name : FILES)
			assertTrue(name, new File(CResources.getResourceString("CLASSTMPDIR"), name.replace(".java", ".class")).exists());
		// 2 * (3 + 4) = 14, printed by the generated compiler.
		assertEquals("14", run("Compile", "2 * (3 + 4)"));
	}

	@Test
	public void aCompileErrorMessageLeadsTheEditorToItsRowAndColumn() throws Exception {
		File bad = new File(Files.createTempDirectory("lisa").toFile(), "bad.lisa");
		// Drops the semicolon after a rule, so the compiler reports something "expected".
		Files.writeString(bad.toPath(), Files.readString(CALC.toPath()).replace("EXPRR.val; } ;", "EXPRR.val; }"));
		open(bad);
		action("compile.aCompile");
		waitIdle();
		// Index of the first message containing "expected", which sets how many times the
		// next-message item is pressed.
		int error = 0;
		while (!((Message) CMessage.getMessage().getMessages().elementAt(error)).getMessage().contains("expected"))
			error++;
		// Moves the caret to the start so the position checked below comes only from the message
		// steps.
		SwingUtilities.invokeAndWait(() -> CEditor.getActive().setCaretPosition(0));
		JMenu messagesMenu = null;
		for (int i = 0; i < CLisa.getApplication().getJMenuBar().getMenuCount(); i++)
			if ("Messages".equals(CLisa.getApplication().getJMenuBar().getMenu(i).getText()))
				messagesMenu = CLisa.getApplication().getJMenuBar().getMenu(i);
		// The first item of the Messages menu is taken as the step to the next message.
		JMenuItem next = (JMenuItem) all(messagesMenu.getPopupMenu(), JMenuItem.class).get(0);
		for (int i = 0; i < error; i++)
			SwingUtilities.invokeAndWait(() -> next.doClick(0));
		CSwingEditor ed = CEditor.getActive();
		assertEquals(bad.getPath(), ed.getFileName());
		// ( 17, 3): the 17th row, the 3rd column
		int line = ed.getLineOfOffset(ed.getCaretPosition());
		assertEquals(16, line);
		assertEquals(2, ed.getCaretPosition() - ed.getLineStartOffset(line));
		SwingUtilities.invokeAndWait(() -> ed.close());
	}

	@Test
	public void compileAndLinkThenEachGenerateItemGiveTheFilesOfBuild() throws Exception {
		open(CALC);
		// Deleting the sources first makes sure the comparison below sees files written by this
		// test.
		for (String name : FILES)
			javaFile(name).delete();
		action("compile.aCompileLink");
		waitIdle();
		// Each generate item is run alone and waited for, and together they must give the same
		// texts as the command-line build.
		for (String generate : new String[] { "Scanner", "Parser", "IncrementalParser", "Evaluator", "Compiler" }) {
			action("compile.aGenerate" + generate);
			waitIdle();
		}
		for (String name : FILES)
			assertEquals(name, built.get(name), Files.readString(javaFile(name).toPath()));
	}

	@Test
	public void pauseResumeAndStopActOnARunningBuild() throws Exception {
		open(CALC);
		action("compile.aBuild");
		// The thread of the build just started, checked below for being alive.
		Thread build = menu.currentThread;
		// pause and resume are called off the event thread: a paused build may hold a lock it needs
		menu.pauseResumeCompilation(null);
		int count = CMessage.getMessage().getMessages().size();
		// While paused, no new message may appear within one second and the thread must still be
		// alive.
		Thread.sleep(1000);
		assertTrue(build.isAlive() && menu.compiling);
		assertEquals(count, CMessage.getMessage().getMessages().size());
		menu.pauseResumeCompilation(null);
		waitIdle();
		assertTrue(messages(), messages().contains("calc.lisa compiled"));

		action("compile.aBuild");
		build = menu.currentThread;
		// Stopping must end the thread within 10 s, report termination, never report success, and
		// leave Build enabled again.
		action("compile.aStopCompilation");
		build.join(10000);
		assertFalse(build.isAlive() || menu.compiling);
		assertTrue(messages().contains("terminated"));
		assertFalse(messages().contains("calc.lisa compiled"));
		assertTrue(CActionContainer.getGlobalEnabled("compile.aBuild"));
	}

	@Test
	public void optionDialogsChangeTheNextBuildAndEditorAndRefuseAMissingFile() throws Exception {
		// Compiler: another compiler file name is used by the next build
		JDialog d = dialog("optionsMenu.aCompiler", CResources.getResourceString("compilerOptions"));
		// The field next to the "generate compiler" option holds the compiler file name, so the
		// next build writes CalcCompile.java.
		field(d, CResources.getResourceString("compilerOptions.compiler.generateCompiler")).setText("CalcCompile.java");
		press(d, "OK");
		try {
			open(CALC);
			action("compile.aBuild");
			waitIdle();
			assertEquals("14", run("CalcCompile", "2 * (3 + 4)"));
		} finally {
			// Puts back the compiler file name and deletes the extra source so later builds and
			// comparisons are unaffected.
			compiler.setGenerateCompilerValue("Compile.java");
			javaFile("CalcCompile.java").delete();
		}
		// Editor: a colour of a category is used by the editors opened next
		CSwingEditor ed = CEditor.getActive();
		d = dialog("optionsMenu.environment.aEditor", CResources.getResourceString("editorOptions"));
		JDialog editor = d;
		SwingUtilities.invokeAndWait(() -> {
			// The category list is recognised by "[Lex error]" as its first entry; index 2 is
			// selected and the colour chooser set to red.
			for (Component c : all(editor, JList.class))
				if ("[Lex error]".equals(((JList) c).getModel().getElementAt(0)))
					((JList) c).setSelectedIndex(2);
			((JColorChooser) all(editor, JColorChooser.class).get(0)).setColor(Color.red);
		});
		press(d, "OK");
		File other = File.createTempFile("other", ".lisa");
		Files.writeString(other.toPath(), "language A { }\n");
		assertNotSame(ed, open(other));
		// The editor opened after OK reports red for its font attribute 1.
		assertEquals(Color.red, CEditor.getActive().getFontAttribute(1).getColor());
		// Run: a missing input file is refused until the file exists
		CRunProperties run = new CRunProperties();
		// Saves the run options so the finally block can put them back.
		String input = run.getInputFileName();
		boolean fromEditor = run.getInputFromEditor();
		// A valid input file from disk, so only the value typed below makes the dialog refuse.
		run.setInputFileName(CALC.getPath());
		run.setInputFromEditor(false);
		try {
			JDialog runDialog = dialog("optionsMenu.aRun", CResources.getResourceString("runOptions"));
			String inputField = CResources.getResourceString("runOptions.common.inputFileName");
			field(runDialog, inputField).setText("/no/such/input");
			// Queued on the event thread, because OK shows a modal warning and the click stays
			// blocked until it is answered.
			SwingUtilities.invokeLater(() -> press(runDialog, "OK"));
			JDialog warning = null;
			// Polls for the warning up to 100 times at 50 ms.
			for (int i = 0; i < 100 && warning == null; i++, Thread.sleep(50))
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && "Warning".equals(((JDialog) w).getTitle()))
						warning = (JDialog) w;
			// the warning cancelled, the dialog stays open; with a file that exists OK closes it
			press(warning, "Cancel");
			SwingUtilities.invokeAndWait(() -> assertTrue(runDialog.isShowing()));
			field(runDialog, inputField).setText(CALC.getPath());
			press(runDialog, "OK");
			assertFalse(runDialog.isShowing());
			assertEquals(CALC.getPath(), run.getInputFileName());
		} finally {
			run.setInputFileName(input);
			run.setInputFromEditor(fromEditor);
		}
	}

	@Test
	public void aBuildCompilesWithASpaceInTheAdditionalClassPath() throws Exception {
		CRunProperties run = new CRunProperties();
		String classPath = run.getAdditionalClassPath();
		File compiled = new File(CResources.getResourceString("CLASSTMPDIR"), "Compile.class");
		try {
			// The temporary directory name contains a space, and the build must still produce
			// Compile.class with it on the class path.
			run.setAdditionalClassPath(Files.createTempDirectory("extra classes").toString());
			compiled.delete();
			open(CALC);
			action("compile.aBuild");
			waitIdle();
			assertTrue(messages(), compiled.exists());
		} finally {
			run.setAdditionalClassPath(classPath);
		}
	}

	@Test
	public void saveSettingsKeepsTheOptionValuesForTheNextStart() throws Exception {
		// HOME points at a new directory so the settings file is written there and not into the
		// real home.
		File home = Files.createTempDirectory("home").toFile();
		String oldHome = CResources.getVariable("HOME");
		CResources.setEnv("HOME", home.getPath());
		CRunProperties run = new CRunProperties();
		CExportDTDProperties dtd = new CExportDTDProperties();
		// The colour table of the first editor setting, changed in place so its saved value can be
		// checked after reloading.
		Object[][] colours = (Object[][]) CEditorProperties.getEditorSettings().values().iterator().next();
		String path = compiler.getSearchPath(), classPath = run.getAdditionalClassPath();
		try {
			// Values that differ from the defaults, saved by the action below.
			compiler.setSearchPath("/a:/b");
			compiler.setGenerateIncrementalParser(false);
			run.setAdditionalClassPath("/extra");
			dtd.setProductionPrefix("p");
			colours[0][0] = Color.blue;
			action("optionsMenu.aSaveSettings");
			assertTrue(new File(home, ".lisa/settings.properties").exists());
			// Every value is changed after saving, including the variable itself, so the asserts
			// show that loadSettings read them back from the file.
			compiler.setSearchPath("x");
			compiler.setGenerateIncrementalParser(true);
			run.setAdditionalClassPath("y");
			CResources.setEnv("ADDITIONALCLASSPATH", "y");
			dtd.setProductionPrefix("q");
			colours[0][0] = Color.black;
			CLisaSetup.loadSettings();
			assertEquals("/a:/b", compiler.getSearchPath());
			assertFalse(compiler.getGenerateIncrementalParser());
			assertEquals("/extra", run.getAdditionalClassPath());
			assertEquals("/extra", CResources.getVariable("ADDITIONALCLASSPATH"));
			assertEquals("p", dtd.getProductionPrefix());
			colours = (Object[][]) CEditorProperties.getEditorSettings().values().iterator().next();
			assertEquals(Color.blue, colours[0][0]);
		} finally {
			CResources.setEnv("HOME", oldHome);
			compiler.setSearchPath(path);
			compiler.setGenerateIncrementalParser(true);
			run.setAdditionalClassPath(classPath);
		}
	}

	@Test
	public void variablesGarbageActionsMonitorAndLookAndFeelDoWhatTheySay() throws Exception {
		// Variables: Lisa's variables, an edited value is set
		action("optionsMenu.environment.aVariables");
		// The Variables action opens a frame, taken as the last of Lisa's frames, whose table
		// lists name and value.
		JTable table = (JTable) all(((CFrame) CLisa.getLisaFrames().lastElement()).getContentPane(), JTable.class).get(0);
		int row = 0;
		while (!"PWD".equals(table.getValueAt(row, 0)))
			row++;
		assertEquals(System.getProperty("user.dir"), table.getValueAt(row, 1));
		int pwd = row;
		// Editing the value column sets the variable; the next line puts PWD back.
		SwingUtilities.invokeAndWait(() -> table.setValueAt("/elsewhere", pwd, 1));
		assertEquals("/elsewhere", CResources.getVariable("PWD"));
		CResources.setEnv("PWD", System.getProperty("user.dir"));
		// Garbage collection
		WeakReference<Object> garbage = new WeakReference<Object>(new Object[1000]);
		action("optionsMenu.aGC");
		assertNull(garbage.get());
		// the action list executes the chosen action: the monitor, which lists Lisa's frames
		action("action.aList");
		// The action list frame; choosing the monitor there and pressing execute opens a second
		// frame of the same class.
		COptionsMenu.CActionsFrame list = (COptionsMenu.CActionsFrame) frame(COptionsMenu.CActionsFrame.class);
		SwingUtilities.invokeAndWait(() -> {
			list.list.setSelectedValue("action.aMonitor", true);
			list.execute.doClick(0);
		});
		COptionsMenu.CActionsFrame monitor = (COptionsMenu.CActionsFrame) frame(COptionsMenu.CActionsFrame.class);
		assertNotSame(list, monitor);
		assertTrue(monitor.list.getModel().getSize() >= 2);
		// The monitor lists Lisa's frames, with the action list second to last.
		assertSame(list, monitor.list.getModel().getElementAt(monitor.list.getModel().getSize() - 2));
		// Look and feel
		action("lookFeel.aSetLookFeel(motif)");
		assertEquals("Motif", UIManager.getLookAndFeel().getID());
		action("lookFeel.aSetLookFeel(metal)");
		assertEquals("Metal", UIManager.getLookAndFeel().getID());
	}
}
