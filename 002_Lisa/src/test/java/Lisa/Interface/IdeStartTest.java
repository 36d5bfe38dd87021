/*
 * Drives the running IDE through its Swing components the way a user would. A one-time setup
 * writes a small specification into a temporary directory and starts Main unless an application
 * already exists. Most tests then find menus by label and click items on the event dispatch
 * thread. Helpers walk component trees, including menu popups, answer file dialogs from a
 * background thread, and poll with a 15 second limit for effects that arrive later. All tests
 * share one IDE, its active editor and its message list, so each test opens or focuses the editor
 * it needs, and one test checks command-line options in a separate JVM.
 */
package Lisa.Interface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Component.CProjectView;
import Lisa.Interface.Component.Editor.CAttribute;
import Lisa.Interface.Component.Editor.CCompleteRecord;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.Component.Editor.CLisaDocument;
import Lisa.Interface.Component.Editor.CSwingEditor;
import Lisa.Interface.Component.Help.CHelpFrame;
import Lisa.Interface.Component.Help.xml.CScanner;
import Lisa.Interface.Component.Help.xml.CTAG;
import Lisa.Interface.Component.Help.xml.CXML2HTML;
import Lisa.Interface.Component.Help.xml.CXMLParser;
import Lisa.Language.CLangScanner;
import Lisa.Scanner.CScannerInputStream;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The IDE started by Main: main window, messages, editors, files, printing, help and windows.
 */
public class IdeStartTest {
	/**
	 * Temporary directory that holds the specification and every other file the tests write; it is
	 * shared by all tests.
	 */
	private static File dir;
	/**
	 * Written from text once, but Save in editorOnASpecification rewrites it, so later tests must
	 * not assume it still equals text.
	 */
	private static File spec;
	/**
	 * The offsets checked in editorOnASpecification depend on this layout: offset 2 lies inside
	 * "language" (0 to 7) and offset 10 inside "Calc" (9 to 12).
	 */
	private static final String text = "language Calc {\n  lexicon {\n    Number [0-9]+\n  }\n"
		+ "  rule Start {\n    START ::= #Number compute { START.val = #Number.value(); };\n  }\n}\n";

	/**
	 * Runs once for the class, before any test, so the file and the IDE exist before the first
	 * menu is searched.
	 */
	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("ide").toFile();
		spec = new File(dir, "spec.lisa");
		Files.write(spec.toPath(), text.getBytes());
		// one IDE per JVM: another test class may have started it already
		if (CLisa.getApplication() == null) Main.main(new String[0]);
	}

	/**
	 * Blocks until r has run on the event dispatch thread; an AssertionError thrown inside comes
	 * back wrapped in an InvocationTargetException, so it still fails the test. It must not be
	 * called from that thread itself.
	 */
	private static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Checks c every 100 ms and fails with "timed out" once 15000 ms have passed; an exception
	 * from c ends the wait at once.
	 */
	private static void waitFor(Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!c.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * Depth-first search that returns matches in tree order. Items of a JMenu live in its popup,
	 * not among its children, so the popup is searched in place of the children; a matching JMenu
	 * is added before its own items.
	 */
	private static List<Component> all(Container c, Class<?> type) {
		List<Component> found = new ArrayList<Component>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) found.add(k);
			if (k instanceof JMenu) found.addAll(all(((JMenu)k).getPopupMenu(), type));
			else if (k instanceof Container) found.addAll(all((Container)k, type));
		}
		return found;
	}

	/**
	 * Matches the whole label exactly against top-level menus only; returns null when none
	 * matches, and callers assert on that.
	 */
	private static JMenu menu(JMenuBar bar, String label) {
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (bar.getMenu(i).getText().equals(label)) return bar.getMenu(i);
		return null;
	}

	/** Clicks the menu item with that label, as the user does. */
	private static void click(final JMenu m, final String label) throws Exception {
		edt(new Runnable() {
			public void run() {
				// Items match by prefix, in popup order, so a short label such as "Save" picks
				// whichever of "Save", "Save as" and "Save all" comes first.
				for (Component c : all(m.getPopupMenu(), JMenuItem.class))
					if (((JMenuItem)c).getText().startsWith(label)) {
						// A disabled item fails the test rather than being clicked silently;
						// doClick(0) fires the action with no pressed delay.
						assertTrue(label + " enabled", c.isEnabled());
						((JMenuItem)c).doClick(0);
						return;
					}
				throw new AssertionError("no item " + label);
			}
		});
	}

	private static JMenu fileMenu() {
		return menu(CLisa.getApplication().getJMenuBar(), "File");
	}

	/** Answers the next file dialog with the file. */
	private static void choose(final File f) {
		// The click that opens the dialog runs inside invokeAndWait and does not return until the
		// modal dialog closes, so the answer must come from another thread, started before that
		// click.
		new Thread() {
			public void run() {
				try {
					waitFor(new Callable<Boolean>() {
						public Boolean call() throws Exception {
							for (Window w : Window.getWindows())
								if (w.isShowing() && !all(w, JFileChooser.class).isEmpty()) {
									final JFileChooser fc = (JFileChooser)all(w, JFileChooser.class).get(0);
									// The chooser is changed on the event dispatch thread; this
									// polling thread only finds it.
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											fc.setSelectedFile(f);
											fc.approveSelection();
										}
									});
									return true;
								}
							return false;
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
	}

	/**
	 * Passes the path as a command-line argument would be passed; the returned editor is whatever
	 * CEditor reports active afterwards. For a file that cannot be read, that is the editor that
	 * was already active.
	 */
	private static CSwingEditor open(final File f) throws Exception {
		edt(new Runnable() {
			public void run() {
				CLisa.getApplication().setArguments(new String[] {f.getPath()});
			}
		});
		CSwingEditor ed = CEditor.getActive();
		CLisa.setFocused(ed);
		return ed;
	}

	/**
	 * Uses the platform default charset, as the write in start does, so the comparisons agree.
	 */
	private static String fileText(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void mainWindowWithMenusAndMessages() throws Exception {
		JMenuBar bar = CLisa.getApplication().getJMenuBar();
		// Checks the fixed top-level menus and that the content pane holds at least one button,
		// such as a tool bar.
		for (String m : new String[] {"File", "Window", "Help", "Messages"}) assertNotNull(m, menu(bar, m));
		assertFalse(all(CLisa.getApplication().getContentPane(), AbstractButton.class).isEmpty());
		// Next selects a message: a file position message opens its file at the row
		CMessage.getMessage().clear();
		CMessage.getMessage().print("first");
		CMessage.getMessage().printError("wrong", 6, 5, spec.getPath());
		JMenu messages = menu(bar, "Messages");
		click(messages, "Next");
		assertEquals(spec.getAbsolutePath(), CEditor.getActive().getFileName());
		assertEquals(5, CEditor.getActive().getLineOfOffset(CEditor.getActive().getCaretPosition()));
		click(messages, "Previous");
		click(messages, "Clear");
		// Only checks that no remaining message mentions "wrong"; other messages may remain.
		for (Object m : CMessage.getMessage().getMessages()) assertFalse(((Message)m).getMessage().contains("wrong"));
	}

	@Test
	public void listAndCommandsAndExitFromTheCommandLine() throws Exception {
		// Starts a separate JVM with the same class path, so exiting cannot end this test run;
		// -list prints the action names, and an unknown -command is reported on stderr.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), "Lisa.Interface.Main", spec.getPath(), "-list", "-command", "no.aSuch",
			"-command", "fileMenu.aExit");
		pb.directory(dir);
		Process p = pb.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		// Both streams are drained on their own threads so that a full pipe buffer cannot stall
		// the child before it exits.
		Thread t = pipe(p.getInputStream(), out), u = pipe(p.getErrorStream(), err);
		// waitFor with a timeout returns false if the child is still running after 60 seconds.
		assertTrue("Exit quits", p.waitFor(60, TimeUnit.SECONDS));
		// Joining makes sure all output has been copied before the buffers are searched.
		t.join();
		u.join();
		assertEquals(0, p.exitValue());
		assertTrue(out.toString().contains("fileMenu.aSaveAll"));
		assertTrue(out.toString().contains("help.aAbout"));
		assertTrue(err.toString().contains("No such action no.aSuch"));
	}

	/**
	 * Copies until end of stream on a new thread and returns the started thread so the caller can
	 * join it; read errors are ignored.
	 */
	private static Thread pipe(final InputStream in, final ByteArrayOutputStream out) {
		Thread t = new Thread() {
			public void run() {
				try {
					in.transferTo(out);
				} catch (Exception e) {
				}
			}
		};
		t.start();
		return t;
	}

	@Test
	public void editorOnASpecification() throws Exception {
		final CSwingEditor ed = open(spec);
		assertEquals(text, ed.getText());
		// highlighting: the keyword and the name have the scanner's categories
		CLisaDocument doc = (CLisaDocument)ed.getDocument();
		assertEquals(CLangScanner.cReservedWord, ((CAttribute)doc.getAttributeContent().getAttribute(2)).getType());
		assertEquals(CLangScanner.cIdentifier, ((CAttribute)doc.getAttributeContent().getAttribute(10)).getType());
		// The first of the editor's menus, which holds Undo, Redo, Cut, Paste and Find.
		final JMenu edit = ed.getMenu()[0];
		edt(new Runnable() {
			public void run() {
				ed.setCaretPosition(0);
				// Inserts "// calc\n" at offset 0, so Undo must give back exactly text and Redo
				// must bring the line back.
				ed.replaceSelection("// calc\n");
			}
		});
		click(edit, "Undo");
		assertEquals(text, ed.getText());
		click(edit, "Redo");
		assertTrue(ed.getText().startsWith("// calc\n"));
		edt(new Runnable() {
			public void run() {
				// Offsets 3 to 7 cover "calc", so Cut leaves "// \n" at the start.
				ed.select(3, 7);
			}
		});
		click(edit, "Cut");
		assertTrue(ed.getText().startsWith("// \n"));
		// The system clipboard can be filled after the action returns, so Paste waits until it has
		// contents.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null) != null;
			}
		});
		edt(new Runnable() {
			public void run() {
				ed.setCaretPosition(0);
				// Leaves the caret at 3, right after "// ", where Paste puts "calc" back.
				ed.setCaretPosition(3);
			}
		});
		click(edit, "Paste");
		assertTrue(ed.getText().startsWith("// calc\n"));
		CLisa.setFocused(ed);
		click(fileMenu(), "Save");
		assertEquals(ed.getText(), fileText(spec));
		// Find selects the next occurrence
		click(edit, "Find");
		// Assumes the Find window is the frame most recently added to the list.
		CFrame find = (CFrame)CLisa.getLisaFrames().lastElement();
		final JTextField what = (JTextField)all(find.getContentPane(), JTextField.class).get(0);
		edt(new Runnable() {
			public void run() {
				ed.setCaretPosition(0);
				what.setText("Number");
				// postActionEvent acts like pressing Enter in the field; from the caret at 0, the
				// first "Number" is the one in the lexicon.
				what.postActionEvent();
			}
		});
		assertEquals(ed.getText().indexOf("Number"), ed.getSelectionStart());
		edt(new Runnable() {
			public void run() {
				what.postActionEvent();
			}
		});
		// The second search finds the next occurrence, the one after the first '#', so its start
		// minus one equals indexOf("#Number").
		assertEquals(ed.getText().indexOf("#Number"), ed.getSelectionStart() - 1);
		find.close();
		// Ctrl+Space offers the completions of the prefix before the caret
		edt(new Runnable() {
			public void run() {
				// Puts the caret two characters into "START", so the prefix before it is "ST".
				ed.setCaretPosition(ed.getText().indexOf("START ::=") + 2);
				// Calls the keymap action directly with a synthetic event instead of sending a key
				// press.
				ed.getKeymap().getAction(KeyStroke.getKeyStroke("control SPACE")).actionPerformed(new ActionEvent(ed, 0, ""));
			}
		});
		List<String> offered = new ArrayList<String>();
		// Collects CCompleteRecord names from every list in a showing window, because the
		// completion list is not looked up by name.
		for (Window w : Window.getWindows())
			for (Component c : all(w, JList.class))
				for (int i = 0; w.isShowing() && i < ((JList)c).getModel().getSize(); i++)
					if (((JList)c).getModel().getElementAt(i) instanceof CCompleteRecord)
						offered.add(((CCompleteRecord)((JList)c).getModel().getElementAt(i)).getName());
		assertTrue(offered.toString(), offered.contains("START"));
		edt(new Runnable() {
			public void run() {
				ed.doneComplete();
			}
		});
		// Save as asks for the name
		File other = new File(dir, "other.lisa");
		CLisa.setFocused(ed);
		// The chooser thread must be started before the click, which blocks until the dialog
		// closes.
		choose(other);
		click(fileMenu(), "Save as");
		assertEquals(ed.getText(), fileText(other));
		assertEquals(other.getPath(), ed.getFileName());
	}

	@Test
	public void filesNewOpenMissingAndSaveAll() throws Exception {
		File a = new File(dir, "a.lisa"), b = new File(dir, "b.txt");
		Files.write(a.toPath(), "language A { }\n".getBytes());
		Files.write(b.toPath(), "plain\n".getBytes());
		int before = CEditor.getEditors().size();
		// A file that does not exist adds no editor, and the last message must name the file.
		open(new File(dir, "missing.lisa"));
		assertEquals(before, CEditor.getEditors().size());
		Message last = (Message)CMessage.getMessage().getMessages().lastElement();
		assertTrue(last.getMessage().contains("missing.lisa"));
		click(fileMenu(), "New file");
		final CSwingEditor created = CEditor.getActive();
		// A new file gets the name No_Name.lisa.
		assertEquals("No_Name.lisa", new File(created.getFileName()).getName());
		edt(new Runnable() {
			public void run() {
				created.close();
			}
		});
		// Opening through the dialog stores the absolute path as the editor's file name.
		choose(b);
		click(fileMenu(), "Open");
		assertEquals(b.getAbsolutePath(), CEditor.getActive().getFileName());
		final CSwingEditor ea = open(a), eb = CEditor.openFile(b.getPath(), null);
		edt(new Runnable() {
			public void run() {
				ea.append("x");
				eb.append("y");
			}
		});
		click(fileMenu(), "Save all");
		// The appended text has no newline, so each file must end exactly with the appended
		// character.
		assertEquals("language A { }\nx", fileText(a));
		assertEquals("plain\ny", fileText(b));
	}

	@Test
	public void printPreviewProjectAndExitAsksCloseListeners() throws Exception {
		// Output goes to lisa.ps in the working directory; deleting it first makes sure that a
		// length above zero comes from this print.
		File ps = new File("lisa.ps");
		ps.delete();
		open(spec);
		click(fileMenu(), "Print");
		// The file counts as complete once its length is above zero and has not changed over one
		// second, that is, once the writer has stopped growing it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				long n = ps.length();
				Thread.sleep(1000);
				return n > 0 && n == ps.length();
			}
		});
		assertTrue(new String(Files.readAllBytes(ps.toPath())).startsWith("%!PS"));
		ps.delete();
		// Print preview opens its window later, so the count taken here is compared while polling.
		int frames = CLisa.getLisaFrames().size();
		click(fileMenu(), "Print preview");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return CLisa.getLisaFrames().size() > frames;
			}
		});
		click(fileMenu(), "New project");
		assertTrue(CLisa.getLisaFrames().lastElement() instanceof CProjectView);
		// a listener that refuses keeps the IDE open
		final boolean[] asked = new boolean[1];
		Registration no = new Refusing(asked);
		CLisa.register(no);
		click(fileMenu(), "Exit");
		// The veto keeps the shared IDE running for the other tests; the listener is unregistered
		// afterwards so later Exit clicks are not refused.
		assertTrue(asked[0]);
		CLisa.unregister(no);
	}

	/**
	 * Both a Registration and a CloseListener: canClose records the call and returns false to veto
	 * closing, while registering and unregistering are always allowed.
	 */
	private static class Refusing implements Registration, CloseListener {
		private boolean[] asked;

		Refusing(boolean[] aAsked) {
			asked = aAsked;
		}

		public boolean canClose() {
			asked[0] = true;
			return false;
		}

		public void close() {
		}

		public boolean canRegister() {
			return true;
		}

		public boolean canUnRegister() {
			return true;
		}
	}

	@Test
	public void printedMessagesSplitATallMessageAcrossPagesWithoutBlankRest() throws Exception {
		File ps = File.createTempFile("messages", ".ps");
		StringBuilder text = new StringBuilder("tall");
		for (int i = 0; i < 120; i++) text.append("\nline ").append(i);
		java.util.Vector messages = new java.util.Vector();
		messages.addElement(new CMessageInformation(text.toString(), 0, null));
		messages.addElement(new CMessageInformation("short", 0, null));
		CPrintJob job = new CPrintJob("messages", CPrintJob.cFile, ps.getPath(), 1, null, false, "a4");
		// Page height and message heights are compared in the same units, taken from an A4 file
		// print job.
		int page = job.getPageDimension().height, tall = ((Message)messages.elementAt(0)).getMessageHeight();
		int rest = tall % page;
		// The data must give at least three page parts with room to spare; for example, a page of
		// 800 and a tall message of 2000 leave a rest of 400, and the short message must fit in
		// that rest.
		assertTrue(tall + " " + page, tall > 2 * page && rest > 0 && rest + ((Message)messages.elementAt(1)).getMessageHeight() <= page);
		new Lisa.Interface.Component.CMessagesList(new javax.swing.JScrollBar(), new javax.swing.JScrollBar(), messages).print(job);
		// every part of the tall message on a page of its own, the short one below its last part
		String out = new String(Files.readAllBytes(ps.toPath()));
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
		// "%%Page:" marker; for 2000 over 800 that is 2 full pages plus 1 page holding the rest
		// and the short message.
		assertEquals(tall / page + 1, out.split("%%Page:", -1).length - 1);
	}

	/**
	 * Reads the HTML of the first editor pane in the help frame on the event dispatch thread.
	 */
	private static String page(final CHelpFrame f) throws Exception {
		final String[] s = new String[1];
		edt(new Runnable() {
			public void run() {
				s[0] = ((JEditorPane)all(f.getContentPane(), JEditorPane.class).get(0)).getText();
			}
		});
		return s[0];
	}

	/**
	 * Polls until both the page text and the title "Help - " plus aTitle have appeared, since
	 * pages load after the click.
	 */
	private static void showsPage(final CHelpFrame f, final String aText, final String aTitle) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return page(f).contains(aText) && f.getTitle().equals("Help - " + aTitle);
			}
		});
	}

	/**
	 * Finds buttons by tool tip and clicks every button that matches.
	 */
	private static void press(final CHelpFrame f, final String tip) throws Exception {
		edt(new Runnable() {
			public void run() {
				for (Component c : all(f.getContentPane(), AbstractButton.class))
					if (tip.equals(((AbstractButton)c).getToolTipText())) ((AbstractButton)c).doClick(0);
			}
		});
	}

	@Test
	public void helpPagesAndHistory() throws Exception {
		JMenu help = menu(CLisa.getApplication().getJMenuBar(), "Help");
		click(help, "About");
		CHelpFrame f = null;
		// Takes the last help frame in the list of frames.
		for (Object o : CLisa.getLisaFrames()) if (o instanceof CHelpFrame) f = (CHelpFrame)o;
		showsPage(f, "compiler generator", "About Lisa");
		click(help, "Index");
		showsPage(f, "Lisa help index", "Lisa help index");
		click(help, "Interfaces");
		showsPage(f, "tool bars", "Interfaces");
		press(f, "Home");
		showsPage(f, "Lisa help home", "Lisa help home");
		// The home page links to the About page, which the link below activates.
		assertTrue(page(f).contains("help://lisa/about.html"));
		press(f, "Back");
		// History is About, Index, Interfaces, Home, so Back gives Interfaces and Forward gives
		// Home again.
		showsPage(f, "tool bars", "Interfaces");
		press(f, "Forward");
		showsPage(f, "Lisa help home", "Lisa help home");
		// a link
		final JEditorPane pane = (JEditorPane)all(f.getContentPane(), JEditorPane.class).get(0);
		// new URL accepts the help scheme only when a handler for it is installed; otherwise it
		// throws MalformedURLException.
		final HyperlinkEvent link = new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, new URL("help://lisa/about.html"));
		edt(new Runnable() {
			public void run() {
				pane.fireHyperlinkUpdate(link);
			}
		});
		showsPage(f, "compiler generator", "About Lisa");
		// Back returns to Home, so following a link adds a history entry.
		press(f, "Back");
		showsPage(f, "Lisa help home", "Lisa help home");
	}

	@Test
	public void windowMenuActsOnTheOpenWindows() throws Exception {
		File second = new File(dir, "second.lisa");
		Files.write(second.toPath(), text.getBytes());
		// A second editor is opened first so that one editor remains after Close removes the one
		// for spec.
		open(second);
		final CSwingEditor ed = open(spec);
		JMenu window = menu(CLisa.getApplication().getJMenuBar(), "Window");
		click(window, "Relayout");
		click(window, "Internal frames");
		assertTrue(CFrame.internalFrames);
		click(window, "Internal frames");
		assertFalse(CFrame.internalFrames);
		// Close acts on ed, which is active because spec was opened last.
		click(window, "Close");
		assertFalse(CEditor.getEditors().contains(ed));
		// another editor becomes the active one, with its Edit and Compile menus
		edt(new Runnable() {
			public void run() {
			}
		});
		assertTrue(CEditor.getEditors().contains(CEditor.getActive()));
		assertNotNull(menu(CLisa.getApplication().getJMenuBar(), "Edit"));
		assertNotNull(menu(CLisa.getApplication().getJMenuBar(), "Compile"));
	}

	@Test
	public void standaloneEditor() throws Exception {
		// The standalone editor shows its own frame, titled "test", which is found below among the
		// showing windows.
		CSwingEditor.main(new String[] {spec.getPath()});
		CSwingEditor found = null;
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof javax.swing.JFrame && "test".equals(((javax.swing.JFrame)w).getTitle()))
				found = (CSwingEditor)all(w, CSwingEditor.class).get(0);
		assertNotNull(found);
		assertEquals(fileText(spec), found.getText());
		// alone it has no main window when its frame gets the focus
		final CSwingEditor alone = found;
		edt(new Runnable() {
			public void run() {
				// With no application set, activateImp must cope without a main window; the
				// finally block restores it so the other tests still find the IDE.
				CLisa application = CLisa.application;
				CLisa.application = null;
				try {
					CLisa.activateImp(alone);
				} finally {
					CLisa.application = application;
				}
			}
		});
	}
	@Test
	public void inputManagerSearchesThePathAndReadsOpenEditors() throws Exception {
		File sub = new File(dir, "sub");
		sub.mkdir();
		File x = new File(sub, "x.lisa");
		Files.write(x.toPath(), "saved".getBytes());
		// The path lists a directory that does not exist before sub, so resolving must skip it and
		// find x.lisa in sub.
		String path = new File(dir, "none").getPath() + File.pathSeparator + sub.getPath();
		assertEquals(x.getPath(), CLisaInputManager.resolveFileName("x.lisa", path));
		// A name found nowhere on the path comes back unchanged, and openFile then returns null.
		assertEquals("y.lisa", CLisaInputManager.resolveFileName("y.lisa", path));
		CLisaInputManager manager = new CLisaInputManager(path);
		assertNull(manager.openFile("y.lisa"));
		assertEquals("saved", new String(manager.openFile("x.lisa").readAllBytes()));
		final CSwingEditor ed = open(x);
		edt(new Runnable() {
			public void run() {
				ed.append(" and unsaved");
			}
		});
		// Once x.lisa is open in an editor, the manager reads the editor's unsaved text rather
		// than the file.
		assertTrue(new String(manager.openFile("x.lisa").readAllBytes()).startsWith("saved and unsaved"));
		edt(new Runnable() {
			public void run() {
				// Saves and closes so no modified editor is left for the other tests.
				ed.save();
				ed.close();
			}
		});
	}

	@Test
	public void helpXmlBecomesHtml() throws Exception {
		String xml = "<?xml version=\"1.0\"?><!-- note --><page title=\"T\"><section title=\"S\">"
			+ "<b>x <i>y</b> <link href=\"help://a/b.html\">go</link> <arg name=\"q\"/></section></page>";
		CScanner scanner = new CScanner(new CScannerInputStream(new java.io.ByteArrayInputStream(xml.getBytes())));
		CTAG root = new CXMLParser(scanner).parse();
		java.io.StringWriter out = new java.io.StringWriter();
		java.util.Hashtable args = new java.util.Hashtable();
		args.put("q", "asked");
		new CXML2HTML().transform(root, new java.io.PrintWriter(out), args);
		assertEquals("<html><head><title>T</title></head><body><h1>T</h1><h2>S</h2><b>x <i>y</i></b> "
			+ "<a href=\"help://a/b.html\">go</a> asked</body></html>", out.toString());
	}
}
