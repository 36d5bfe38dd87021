import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Alma.Backend;
import Alma.CConstNode;
import Alma.CParentNode;
import Alma.CStmtsNode;
import Alma.ErrorDialog;
import Alma.animation.Actor;
import Alma.animation.CanvasTest;
import Alma.animation.DrawingPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jgraph.JGraph;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of AlmaI, Compile with AnimateFrame, and CanvasTest, driven through Swing (run from
 * 001_Alma, under a display).
 */
public class AlmaTest {
	static final String PROGRAM = "15-03-2009 Lavanda\n"
			+ "1 Storage (body-white-wool 4, house-color-cotton 2)\n"
			+ "2 Shop (house-white-fiber 3, body-color-wool 1)\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		ProcessHandle.current().children().forEach(ProcessHandle::destroyForcibly);
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** Polls aCall until it returns non-null (20 s at most). */
	static <T> T waitFor(Callable<T> aCall) throws Exception {
		for (int i = 0; i < 200; i++) {
			T t = aCall.call();
			if (t != null)
				return t;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	static <T extends Component> List<T> all(Container aRoot, Class<T> aType, List<T> aResult) {
		for (Component c : aRoot.getComponents()) {
			if (aType.isInstance(c))
				aResult.add(aType.cast(c));
			if (c instanceof Container)
				all((Container) c, aType, aResult);
		}
		return aResult;
	}

	/** The first component of aType in a showing window that passes aTest, or null. */
	static <T extends Component> T find(Class<T> aType, Predicate<T> aTest) {
		for (Window w : Window.getWindows())
			if (w.isShowing())
				for (T c : all(w, aType, new ArrayList<T>()))
					if (aTest.test(c))
						return c;
		return null;
	}

	static AbstractButton button(Container aIn, String aText) {
		for (AbstractButton b : all(aIn, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (aText.equals(b.getText()))
				return b;
		return null;
	}

	static void click(AbstractButton aButton) throws Exception {
		SwingUtilities.invokeAndWait(aButton::doClick);
	}

	/** Clicks a button that opens a modal dialog, then picks aFile in that dialog's chooser. */
	static void choose(AbstractButton aButton, File aFile) throws Exception {
		SwingUtilities.invokeLater(aButton::doClick);
		JFileChooser fc = waitFor(() -> find(JFileChooser.class, c -> true));
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(aFile);
			fc.approveSelection();
		});
	}

	File file(String aName, String aText) throws Exception {
		File f = tmp.newFile(aName);
		Files.write(f.toPath(), aText.getBytes());
		return f;
	}

	@Test
	public void almaIAnimatesLavandaProgram() throws Exception {
		File prog = file("storage.lav", PROGRAM);
		// AlmaI: the child Compile starts with AlmaI's class path, runs on (its animation) and
		// prints no error; AlmaI stays responsive and shows the output once the child ends.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			SwingUtilities.invokeAndWait(AlmaI::new);
			choose(waitFor(() -> find(AbstractButton.class, b -> "Choose file".equals(b.getText()))), prog);
			ProcessHandle child = waitFor(() -> ProcessHandle.current().children().findFirst().orElse(null));
			waitFor(() -> out.toString().contains("Switching to default") ? out : null);
			Thread.sleep(2000);
			assertTrue(out.toString(), child.isAlive());
			CountDownLatch edt = new CountDownLatch(1);
			SwingUtilities.invokeLater(edt::countDown);
			assertTrue("event thread free while the child runs", edt.await(5, TimeUnit.SECONDS));
			child.destroyForcibly();
		} finally {
			System.setOut(stdout);
		}
		String shown = errorDialogText();
		assertTrue(shown, shown.startsWith("Switching to default"));
		assertFalse(shown, shown.matches("(?s).*(Error|Exception).*"));
		for (Window w : Window.getWindows())
			if (w instanceof ErrorDialog)
				w.dispose();

		// Compile in this JVM: AnimateFrame with graph, identifier table and source.
		new Thread(() -> {
			try {
				Compile.main(new String[] {prog.getPath()});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		// Backend asks for an entry point first.
		JOptionPane ask = waitFor(() -> find(JOptionPane.class, p -> true));
		click(button(ask, "No"));
		JFrame frame = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().startsWith("Alma - Program"))
					return (JFrame) w;
			return null;
		});
		JTable table = all(frame, JTable.class, new ArrayList<JTable>()).get(0);
		JTextPane source = all(frame, JTextPane.class, new ArrayList<JTextPane>()).get(0);
		JGraph graph = all(frame, JGraph.class, new ArrayList<JGraph>()).get(0);
		assertEquals(PROGRAM, source.getText());
		assertTrue(graph.getModel().getRootCount() > 0);

		// Forward: the table's values change and a source line is highlighted.
		String before = values(table);
		for (int i = 0; i < 40 && values(table).equals(before); i++)
			click(button(frame, "Forward"));
		assertNotEquals(before, values(table));
		assertEquals(1, source.getHighlighter().getHighlights().length);

		click(button(frame, "Zoom +"));
		assertEquals(1.1, graph.getScale(), 1e-9);
		click(button(frame, "Zoom -"));
		assertEquals(1.0, graph.getScale(), 1e-9);

		// File > Export graph (JPEG) writes <name>.jpg into the chosen folder.
		File jpg = new File(tmp.getRoot(), "tree.jpg");
		AbstractButton export = frame.getJMenuBar().getMenu(0).getItem(0);
		assertEquals("Export graph (JPEG)", export.getText());
		choose(export, new File(tmp.getRoot(), "tree"));
		JOptionPane done = waitFor(() -> find(JOptionPane.class, p -> true));
		assertEquals("Graph exported to file tree.jpg!", done.getMessage());
		assertTrue(jpg.length() > 0);
	}

	static String errorDialogText() throws Exception {
		return waitFor(() -> find(JTextArea.class,
				t -> SwingUtilities.getWindowAncestor(t) instanceof ErrorDialog)).getText();
	}

	static String values(JTable aTable) throws Exception {
		StringBuilder s = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			for (int r = 0; r < aTable.getRowCount(); r++)
				s.append(aTable.getValueAt(r, 0)).append('=').append(aTable.getValueAt(r, 3)).append(' ');
		});
		return s.toString();
	}

	@Test
	public void syntaxErrorIsShownInErrorDialogWithoutAnimation() throws Exception {
		File prog = file("bad.lav", PROGRAM.replace("cotton 2)", "cotton 2"));
		SwingUtilities.invokeAndWait(AlmaI::new);
		choose(waitFor(() -> find(AbstractButton.class, b -> "Choose file".equals(b.getText()))), prog);
		// The dialog opens once the child has ended: it opened no animation.
		String shown = errorDialogText();
		assertTrue(shown, shown.contains("bad.lav: ( 3, 1): Error:"));
		assertEquals(0, ProcessHandle.current().children().filter(ProcessHandle::isAlive).count());
	}

	/**
	 * Each step keeps a clone of the evaluation tree, and Rewrite walks it by these flags.
	 */
	@Test
	public void evaluationTreeSnapshotsAndSubtreeFlags() {
		CParentNode t = new Backend().convertTree(new CStmtsNode(
				new CStmtsNode(new CConstNode(1)), new CConstNode(2)));
		CParentNode snapshot = (CParentNode) t.clone();
		t.getChild().setEvaluateSubTree(true);
		t.getChild().getChild().setValue(1);
		// The snapshot shares no state with the tree it was taken from.
		assertFalse(snapshot.getChild().Evaluated());
		assertNull(snapshot.getChild().getChild().getValue());
		assertSame(snapshot, snapshot.getChild().getSibling().getParent());
		// A subtree flag reaches the children but not the next sibling.
		assertTrue(t.getChild().getChild().Evaluated());
		assertFalse(t.getChild().getSibling().Evaluated());
		assertTrue(t.isEvaluatedChild());
		assertFalse(t.isEvaluatedSibling1());
		// A missing child reads as evaluated.
		assertTrue(t.isEvaluatedSibling2());
		assertTrue(t.getChild().isEvaluatedSibling1());
	}

	@Test
	public void tableArrayShowsTheArrayInAFrameOfUsableSize() throws Exception {
		ArrayList values = new ArrayList(List.of(5, 7, 9));
		ArrayList ids = new ArrayList(List.of(new Alma.ident("a", "int", "VAR", 0, values, true)));
		Alma.TableArray table = new Alma.TableArray();
		SwingUtilities.invokeAndWait(() -> {
			table.setAndCreateTableArray(ids);
			table.addNewComponents();
		});
		assertEquals(600, table.getHeight());
		table.dispose();
	}

	@Test
	public void canvasTestMovesItsActors() throws Exception {
		CanvasTest.main(new String[0]);
		DrawingPanel panel = find(DrawingPanel.class, p -> true);
		assertNotNull(panel);
		Actor moved = null;
		for (Actor a : panel.getActors())
			if (!a.isIsAggregated())
				moved = a;
		assertEquals(-2, moved.getX());
		assertEquals(-5, moved.getY());
		// Every pose exists: painting the actors throws nothing.
		panel.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
	}
}
