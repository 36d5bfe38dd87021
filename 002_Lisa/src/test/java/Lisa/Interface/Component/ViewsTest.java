/*
 * Checks syntax tree layout and painting on small hand-built CWNode trees, the help page HTML, the
 * editor, and the views of a compiled language. node() and tree() build the trees and collect each
 * node in a Vector, which find() searches by label. build() boots Lisa once, then runs a syntax
 * check on the small Calc specification in SPEC and generates its structures; the BNF, dependency
 * graph, automata and state inspector tests use the generated structures. Helpers find registered
 * objects, frames and nested components, read private fields by reflection, checksum what a
 * component paints and capture printed messages.
 */
package Lisa.Interface.Component;

import static org.junit.Assert.*;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CPrintPreviewJob;
import Lisa.Interface.Component.Automata.CAutomataFrame;
import Lisa.Interface.Component.Automata.CAutomataView;
import Lisa.Interface.Component.Automata.CInspectorFrame;
import Lisa.Interface.Component.Automata.CSpring;
import Lisa.Interface.Component.BNF.CBNFPanel;
import Lisa.Interface.Component.BNF.CGlobals;
import Lisa.Interface.Component.BNF.CGraphicsElement;
import Lisa.Interface.Component.BNF.CGraphicsListOfProductions;
import Lisa.Interface.Component.BNF.CMainFrameBNF;
import Lisa.Interface.Component.BNF.CNavigationPanel;
import Lisa.Interface.Component.BNF.CSmallBNFPanel;
import Lisa.Interface.Component.Editor.CLisaEditorKit;
import Lisa.Interface.Component.Editor.CSwingEditor;
import Lisa.Interface.Component.Help.xml.CScanner;
import Lisa.Interface.Component.Help.xml.CXML2HTML;
import Lisa.Interface.Component.Help.xml.CXMLParser;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeCanvas;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeFrame;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeSetup;
import Lisa.Interface.Component.SyntaxTree.CWNode;
import Lisa.Interface.Component.SyntaxTree.CWTFactory;
import Lisa.Interface.Component.SyntaxTree.TreeNodePainter;

import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The IDE's views and the syntax tree views they rest on: the tree layout, the tree frame
 * painting through its painter, and the views of a compiled language.
 */
public class ViewsTest {

	/**
	 * Shared by all nodes made in this class, so each node gets a different number.
	 */
	private static int serial = 0;

	/** A 40x12 node appended as the last child of aParent. */
	private static CWNode node(String aName, CWNode aParent, Vector aAll) {
		// Each node is 40 wide and 12 high, as the layout test relies on.
		CWNode n = new CWNode(aName, aParent, null, null, 40, 12, 3, serial++);
		if (aParent != null) {
			// A new child is linked after the last existing sibling, so children keep the order in
			// which they are added.
			if (aParent.child == null)
				aParent.child = n;
			else {
				CWNode s = aParent.child;
				while (s.sibling != null)
					s = s.sibling;
				s.sibling = n;
			}
		}
		// Each node also goes into aAll, so tests can loop over every node and find one by label.
		aAll.addElement(n);
		return n;
	}

	/** root -> a, b, c; b -> b1..b4 */
	private static CWNode tree(Vector aAll) {
		// Eight nodes in all: root; a, b, c; and b1 to b4 under b.
		CWNode root = node("root", null, aAll);
		node("a", root, aAll);
		CWNode b = node("b", root, aAll);
		node("c", root, aAll);
		for (int i = 1; i <= 4; i++)
			node("b" + i, b, aAll);
		return root;
	}

	private static CWNode find(Vector aAll, String aName) {
		// Returns the first node whose label equals aName, or null if there is none.
		for (int i = 0; i < aAll.size(); i++)
			if (((CWNode) aAll.elementAt(i)).label.equals(aName))
				return (CWNode) aAll.elementAt(i);
		return null;
	}

	@Test
	public void treeLayoutPutsChildrenRightOfParentAndSubtreesApart() {
		Vector all = new Vector();
		CWNode root = tree(all);
		CSyntaxTreeSetup setup = new CSyntaxTreeSetup();
		new CWTFactory(null, setup).layout(root);
		CWNode a = find(all, "a"), b = find(all, "b"), c = find(all, "c"), b4 = find(all, "b4");

		// Children sit one parent_dist to the right of their parent's right edge, at both levels
		// of the tree.
		assertEquals(root.pos.x + root.width + setup.parent_dist, b.pos.x);
		assertEquals(b.pos.x + b.width + setup.parent_dist, b4.pos.x);
		// Each pair of the 8 nodes, 28 pairs in all, must be apart on x or on y, with each node's
		// border added on both sides.
		for (int i = 0; i < all.size(); i++)
			for (int j = i + 1; j < all.size(); j++) {
				CWNode n = (CWNode) all.elementAt(i), m = (CWNode) all.elementAt(j);
				boolean apart = n.pos.x + n.width + n.border <= m.pos.x - m.border || m.pos.x + m.width + m.border <= n.pos.x - n.border
						|| n.pos.y + n.height + n.border <= m.pos.y - m.border || m.pos.y + m.height + m.border <= n.pos.y - n.border;
				assertTrue(n.label + " overlaps " + m.label, apart);
			}
		// the parent is centred on its first and last child; c tucks in under b, left of b's children
		assertEquals((a.pos.y + c.pos.y) / 2, root.pos.y, 1);
		assertTrue(c.pos.y < b4.pos.y);
		assertEquals(10, setup.picY1);
		assertSame(setup, b4.getSetup());

		int height = setup.picHeight;
		// Closing b hides b1 to b4, so a new layout gives a shorter picture.
		b.closed = true;
		new CWTFactory(null, setup).layout(root);
		assertTrue(setup.picHeight < height);
	}

	@Test
	public void treeFramePaintsVisibleNodesAndClickClosesANode() throws Exception {
		Vector all = new Vector();
		CWNode root = tree(all);
		final Set painted = new HashSet();
		final int[] offset = new int[2];
		// The painter records each painted label and the offsets of its last call.
		TreeNodePainter painter = new TreeNodePainter() {
			public void paintNode(Graphics g, FontMetrics fm, CWNode aNode, int offX, int offY) {
				painted.add(aNode.label);
				offset[0] = offX;
				offset[1] = offY;
			}
		};
		final CSyntaxTreeFrame[] frame = new CSyntaxTreeFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new CSyntaxTreeFrame(root, true, painter, false);
			frame[0].setVisible(true);
		});
		CSyntaxTreeCanvas canvas = frame[0].getSyntaxTreePanel().getSyntaxTreeCanvas();
		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		// Paints into a 400 x 400 image without a screen; none of the 8 nodes is closed, so all
		// are painted.
		SwingUtilities.invokeAndWait(() -> canvas.paint(image.getGraphics()));
		assertEquals(all.size(), painted.size());

		// scrolled, the painter gets the visible origin as offset
		SwingUtilities.invokeAndWait(() -> {
			// After scrolling, the offsets passed to the painter must match the tree's visible
			// origin.
			frame[0].getSyntaxTreePanel().setScrollbars(5, 7);
			canvas.paint(image.getGraphics());
		});
		assertEquals(root.getSetup().visibleX1, offset[0]);
		assertEquals(root.getSetup().visibleY1, offset[1]);

		// a click on b closes it: its children are no longer painted and the picture shrinks
		CWNode b = find(all, "b");
		int height = root.getSetup().picHeight;
		painted.clear();
		SwingUtilities.invokeAndWait(() -> {
			// Subtracting the visible origin turns b's tree coordinates into canvas coordinates;
			// the 2 pixels put the press inside b.
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, b.pos.x + 2 - root.getSetup().visibleX1,
					b.pos.y + 2 - root.getSetup().visibleY1, 1, false));
			canvas.paint(image.getGraphics());
		});
		assertTrue(b.closed);
		// b is still drawn but its children are not.
		assertTrue(painted.contains("b") && !painted.contains("b1"));
		assertTrue(root.getSetup().picHeight < height);
		SwingUtilities.invokeAndWait(() -> frame[0].close());
	}

	@Test
	public void printingATreeFrameFootsTheLastRowAndKeepsTheView() throws Exception {
		Vector all = new Vector();
		// Sixty children under one root make a tall, narrow picture that prints as one column of
		// several pages.
		CWNode root = node("root", null, all);
		for (int i = 0; i < 60; i++)
			node("n" + i, root, all);
		final CSyntaxTreeFrame[] frame = new CSyntaxTreeFrame[1];
		final Vector footers = new Vector();
		final int[] view = new int[2];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new CSyntaxTreeFrame(root, false, (g, fm, n, x, y) -> {}, false);
			frame[0].setVisible(true);
			frame[0].getSyntaxTreePanel().setScrollbars(5, 7);
			view[0] = root.getSetup().visibleX1;
			view[1] = root.getSetup().visibleY1;
			// The job is subclassed only to record each page's footer flag before the page is made
			// as usual.
			frame[0].print(new CPrintPreviewJob("tree") {
				public Graphics newPage(String aHeader, String aFooter, boolean aDrawHeader, boolean aDrawFooter, boolean aBordered) {
					footers.addElement(Boolean.valueOf(aDrawFooter));
					return super.newPage(aHeader, aFooter, aDrawHeader, aDrawFooter, aBordered);
				}
			});
		});
		// one column of pages: only the bottom one gets the footer
		assertTrue(footers.size() > 1);
		assertEquals(Boolean.TRUE, footers.lastElement());
		assertEquals(Boolean.FALSE, footers.firstElement());
		// Holds the scroll origin set before printing; the two asserts after it show printing left
		// the view as it was.
		assertEquals(7, view[1]);
		assertEquals(view[0], root.getSetup().visibleX1);
		assertEquals(view[1], root.getSetup().visibleY1);
		SwingUtilities.invokeAndWait(() -> frame[0].close());
	}

	@Test
	public void helpPageKeepsTheEntitiesOfTitlesAndLinks() {
		// Both the title and the link's query hold &amp;, which the HTML must keep escaped.
		String xml = "<page title=\"Scanner &amp; parser\"><link href=\"help://lisa/a.xml?x=1&amp;y=2\">A</link></page>";
		StringWriter html = new StringWriter();
		// The text passes through the scanner, the parser and the HTML transform, in that order.
		new CXML2HTML().transform(new CXMLParser(new CScanner(new Lisa.Scanner.CScannerInputStream(new ByteArrayInputStream(xml.getBytes())))).parse(),
				new PrintWriter(html), null);
		assertTrue(html.toString(), html.toString().contains("<title>Scanner &amp; parser</title>"));
		assertTrue(html.toString(), html.toString().contains("href=\"help://lisa/a.xml?x=1&amp;y=2\""));
	}

	@Test
	public void editorBreaksAnEmptyLineOnceAndCompletesTheWholeWord() throws Exception {
		File file = File.createTempFile("edit", ".lisa");
		file.deleteOnExit();
		final String[] asked = new String[1];
		// The completion source records the word it is asked for and offers no completions.
		final CSwingEditor editor = new CSwingEditor(file.getPath(), new Lisa.Language.CLangScanner(), (aName, aString, aManager, aOffset) -> {
			asked[0] = aString;
			return new Vector();
		});
		JFrame window = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			window.getContentPane().add(editor);
			window.setSize(300, 200);
			window.setVisible(true);
			// On an empty editor the break action must insert exactly one newline.
			CLisaEditorKit.aInsertBreakAction.actionPerformed(new ActionEvent(editor, 0, ""));
		});
		assertEquals("\n", editor.getText());
		SwingUtilities.invokeAndWait(() -> {
			editor.setText("lan");
			// With the caret after "lan", completion must ask for the whole word before the caret.
			editor.setCaretPosition(3);
			editor.complete();
			editor.doneComplete();
			window.dispose();
		});
		assertEquals("lan", asked[0]);
	}

	// ---- the views of a compiled language

	private static final String SPEC = "language Calc {\n"
			+ "  lexicon {\n    Number [0-9]+\n    Operator \\+\n    ignore [\\ \\0x09\\0x0A\\0x0D]+\n  }\n"
			+ "  attributes int *.val;\n"
			+ "  rule Expr {\n"
			+ "    EXPR ::= TERM \"+\" EXPR compute { EXPR.val = TERM.val + EXPR[1].val; }\n"
			+ "           | TERM compute { EXPR.val = TERM.val; };\n"
			+ "    TERM ::= #Number compute { TERM.val = Integer.valueOf(#Number.value()).intValue(); };\n"
			+ "  }\n}\n";

	/** Boots Lisa as its main does and builds the structures of a small specification. */
	@BeforeClass
	public static void build() throws Exception {
		// Boots Lisa as its main does.
		SwingUtilities.invokeAndWait(() -> CLisa.main(new String[0]));
		File spec = File.createTempFile("calc", ".lisa");
		spec.deleteOnExit();
		Files.write(spec.toPath(), SPEC.getBytes());
		Lisa.Language.CCompiler compiler = new Lisa.Language.CCompiler();
		compiler.setProperties(new Lisa.Language.CCompilerProperties());
		// Because of &&, structures are generated only after the syntax check succeeds; both must
		// succeed.
		assertTrue(compiler.syntaxCheck(spec.getPath(), new CLisaInputManager(".")) && compiler.generateStructures());
	}

	/**
	 * Returns the first registered object of aClass, or null.
	 */
	private static Object registered(Class aClass) {
		for (Object o : CLisa.getRegistered())
			if (aClass.isInstance(o))
				return o;
		return null;
	}

	private static Object lastFrame(Class aClass) {
		// Searches from the newest frame back, so the latest frame of aClass is returned.
		Vector frames = CLisa.getLisaFrames();
		for (int i = frames.size() - 1; i >= 0; i--)
			if (aClass.isInstance(frames.elementAt(i)))
				return frames.elementAt(i);
		return null;
	}

	private static Component component(Container aContainer, Class aClass) {
		// Depth-first search for the first component of aClass, or null.
		for (Component c : aContainer.getComponents()) {
			if (aClass.isInstance(c))
				return c;
			Component found = c instanceof Container ? component((Container) c, aClass) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static Object field(Object aObject, String aName) throws Exception {
		// Looks the field up on the object's own runtime class, so it must be declared there and
		// not in a superclass.
		java.lang.reflect.Field f = aObject.getClass().getDeclaredField(aName);
		f.setAccessible(true);
		return f.get(aObject);
	}

	private static void press(Component aComponent, int aX, int aY) {
		// A single press with click count 1, dispatched straight to the component; callers do this
		// on the event thread.
		aComponent.dispatchEvent(new MouseEvent(aComponent, MouseEvent.MOUSE_PRESSED, 0, 0, aX, aY, 1, false));
	}

	/** A checksum of what aComponent shows. */
	private static int picture(Component aComponent) throws Exception {
		// The image takes the component's size, so the component must be laid out with a non-zero
		// size first.
		BufferedImage image = new BufferedImage(aComponent.getWidth(), aComponent.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> aComponent.paint(image.getGraphics()));
		// A hash of all pixels: different hashes prove two pictures differ.
		return java.util.Arrays.hashCode(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
	}

	/** What aAction prints as messages. */
	private static String printed(Runnable aAction) throws Exception {
		ByteArrayOutputStream messages = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(messages, true);
		// Replaces the message sink and does not restore it, so later messages also go to this
		// buffer.
		CMessage.setMessage(new CAnsiTerminalMessage(out, out, out));
		// The action runs on the event thread, and the method waits for it to finish before
		// reading the buffer.
		SwingUtilities.invokeAndWait(aAction);
		return messages.toString();
	}

	@Test
	public void viewMenuShowsTheCompiledLanguage() throws Exception {
		CViewMenu view = (CViewMenu) registered(CViewMenu.class);
		Object bnf = CLisaSetup.generatedBNF, dg = CLisaSetup.generatedDG, automata = CLisaSetup.generatedAutomata;
		// With the generated structures cleared, the four view actions must be disabled; after
		// they are restored they must be enabled again.
		CLisaSetup.generatedBNF = null;
		CLisaSetup.generatedDG = null;
		CLisaSetup.generatedAutomata = null;
		view.systemStateChanged(null);
		for (String action : new String[] { "view.aFirstFollow", "view.aBNF", "view.aDG", "view.aAutomata" })
			assertFalse(action, view.getEnabled(action));
		CLisaSetup.generatedBNF = (Lisa.Parser.CTermNonTermList) bnf;
		CLisaSetup.generatedDG = (Lisa.Semantics.CDependencyGraph) dg;
		CLisaSetup.generatedAutomata = (Lisa.Scanner.Automata) automata;
		view.systemStateChanged(null);
		for (String action : new String[] { "view.aFirstFollow", "view.aBNF", "view.aDG", "view.aAutomata" })
			assertTrue(action, view.getEnabled(action));

		String sets = printed(() -> view.viewFirstFollow(null));
		// The printed sets must include FOLLOW for both nonterminals and at least one FIRST set.
		assertTrue(sets, sets.contains("FOLLOW(Calc.EXPR)=") && sets.contains("FOLLOW(Calc.TERM)=") && sets.contains("FIRST("));

		// BNF: every production, then previous/next and the overview move through them
		SwingUtilities.invokeAndWait(() -> view.viewBNF(null));
		CMainFrameBNF bnfFrame = (CMainFrameBNF) lastFrame(CMainFrameBNF.class);
		CGraphicsListOfProductions list = (CGraphicsListOfProductions) field(bnfFrame, "list");
		CGlobals globals = (CGlobals) field(bnfFrame, "globals");
		// One entry per rule in SPEC: EXPR and TERM.
		assertEquals(2, list.count());
		SwingUtilities.invokeAndWait(() -> {
			// A 300 x 100 window shows only part of the productions, so moving between them
			// changes posY.
			bnfFrame.setSize(300, 100);
			bnfFrame.getFrame().validate();
		});
		CBNFPanel bnfPanel = (CBNFPanel) component(bnfFrame.getContentPane(), CBNFPanel.class);
		CNavigationPanel navigation = (CNavigationPanel) component(bnfFrame.getContentPane(), CNavigationPanel.class);
		JButton previous = (JButton) navigation.getComponent(0), next = (JButton) navigation.getComponent(1);
		CSmallBNFPanel small = (CSmallBNFPanel) component(bnfFrame.getContentPane(), CSmallBNFPanel.class);
		// The first element of the first alternative of the first production.
		CGraphicsElement term = list.getAt(0).getAt(0).getAt(0);
		// Subtracting the scroll position maps picture coordinates to panel coordinates; the press
		// must move the view down.
		SwingUtilities.invokeAndWait(() -> press(bnfPanel, term.getX0() - globals.posX + 2, term.getY0() - globals.posY + 2));
		int jumped = globals.posY;
		assertTrue(jumped > 0);
		assertTrue(previous.isEnabled());
		// previous goes back to the top and next returns to the position the press jumped to.
		SwingUtilities.invokeAndWait(() -> previous.doClick());
		assertEquals(0, globals.posY);
		assertTrue(next.isEnabled());
		SwingUtilities.invokeAndWait(() -> next.doClick());
		assertEquals(jumped, globals.posY);
		SwingUtilities.invokeAndWait(() -> previous.doClick());
		// A press on the bottom row of the small overview panel scrolls the main view down.
		SwingUtilities.invokeAndWait(() -> press(small, 0, small.getHeight() - 1));
		assertTrue(globals.posY > 0);
		// Collapse All (its button) and Expand All (its menu item) redraw the view at once
		int unfolded = picture(bnfPanel);
		// Component 3 of the navigation panel is the Collapse All button.
		SwingUtilities.invokeAndWait(() -> ((JButton) navigation.getComponent(3)).doClick());
		int folded = picture(bnfPanel);
		assertNotEquals(unfolded, folded);
		JMenuItem expand = (JMenuItem) field(bnfFrame, "actionExpand");
		SwingUtilities.invokeAndWait(() -> expand.doClick());
		assertNotEquals(folded, picture(bnfPanel));

		// Window > Close, now CViewMenu's action, still closes the focused window
		SwingUtilities.invokeAndWait(() -> {
			// Focus is set in the same task as the close action, so no other window can take the
			// focus in between.
			CLisa.setFocused(bnfFrame);
			((CActionContainer.CAction) CActionContainer.getGlobalActions().get("window.aClose"))
				.getAction().actionPerformed(new ActionEvent(this, 0, "close"));
		});
		assertFalse(CLisa.getLisaFrames().contains(bnfFrame));

		SwingUtilities.invokeAndWait(() -> view.viewDG(null));
		// one row per production: a click on the last one, then on the first, shows a graph
		CDGViewer dgViewer = (CDGViewer) lastFrame(CDGViewer.class);
		// The last row is selected first and then the first row; afterwards last must not be null.
		SwingUtilities.invokeAndWait(() -> dgViewer.list.setSelectedIndex(dgViewer.list.getModel().getSize() - 1));
		SwingUtilities.invokeAndWait(() -> dgViewer.list.setSelectedIndex(0));
		assertNotNull(dgViewer.last);

		SwingUtilities.invokeAndWait(() -> view.viewAutomata(null));
		CAutomataView automataView = (CAutomataView) component(((CAutomataFrame) lastFrame(CAutomataFrame.class)).getContentPane(),
				CAutomataView.class);
		// Polls up to 5 seconds for the automaton view to report a preferred width above 1.
		for (int i = 0; i < 100 && automataView.getPreferredSize().width <= 1; i++)
			Thread.sleep(50);
		assertTrue(automataView.getPreferredSize().width > 1);
	}

	@Test
	public void clickAboveTheLastProductionLeavesItAsItIs() throws Exception {
		CViewMenu view = (CViewMenu) registered(CViewMenu.class);
		SwingUtilities.invokeAndWait(() -> view.viewBNF(null));
		CMainFrameBNF bnfFrame = (CMainFrameBNF) lastFrame(CMainFrameBNF.class);
		CGraphicsListOfProductions list = (CGraphicsListOfProductions) field(bnfFrame, "list");
		CGlobals globals = (CGlobals) field(bnfFrame, "globals");
		CBNFPanel bnfPanel = (CBNFPanel) component(bnfFrame.getContentPane(), CBNFPanel.class);
		// The last production's left side; its expanded state is saved to compare after the press.
		Lisa.Interface.Component.BNF.CNonTermLHS last = list.getAt(list.count() - 1).getLHS();
		boolean expanded = last.getExpanded();
		// in the band of the production before it, at the column of the left sides
		SwingUtilities.invokeAndWait(() -> press(bnfPanel, last.getX0() + 1 - globals.posX, last.getY0() - 1 - globals.posY));
		assertEquals(expanded, last.getExpanded());
		SwingUtilities.invokeAndWait(() -> bnfFrame.close());
	}

	@Test
	public void automataMenuInspectsCreatesAndGeneratesDefinitions() throws Exception {
		CAutomataMenu menu = (CAutomataMenu) registered(CAutomataMenu.class);
		menu.systemStateChanged(null);
		assertTrue(menu.getEnabled("automata.aStateInspector") && menu.getEnabled("automata.aGenRegular"));

		SwingUtilities.invokeAndWait(() -> menu.stateInspector(null));
		CInspectorFrame inspector = (CInspectorFrame) lastFrame(CInspectorFrame.class);
		assertEquals("State inspector", inspector.getTitle());
		JList states = (JList) component(inspector.getContentPane(), JList.class);
		// One list row for each state, 0 up to the highest state number.
		assertEquals(CLisaSetup.generatedAutomata.getMaxState() + 1, states.getModel().getSize());
		int start = CLisaSetup.generatedAutomata.getStartState();
		// The row of the start state is marked "(start)".
		assertTrue(states.getModel().getElementAt(start).toString().contains("(start)"));

		String definitions = printed(() -> menu.generateRegularExpression(null));
		// The printed definitions must name both lexicon entries of SPEC.
		assertTrue(definitions, definitions.contains("Number") && definitions.contains("Operator"));

		// New automata opens an empty automaton view, which then is the shown one
		SwingUtilities.invokeAndWait(() -> menu.newAutomata(null));
		CAutomataFrame empty = (CAutomataFrame) lastFrame(CAutomataFrame.class);
		// A highest type of -1 means the new automaton has no types.
		assertEquals(0, ((CAutomataView) component(empty.getContentPane(), CAutomataView.class)).getAutomata().getMaxType() + 1);
		// focused and asked in one event, so no window activation comes in between
		assertFalse(printed(() -> {
			CLisa.setFocused(empty);
			menu.generateRegularExpression(null);
		}).contains("Number"));
	}

	@Test
	public void commandLineViewersOpen() throws Exception {
		File rdf = File.createTempFile("defs", ".rdf");
		rdf.deleteOnExit();
		// A definitions file with two definitions.
		Files.write(rdf.toPath(), "Number [0-9]+\nName [a-z]+\n".getBytes());
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The single line on standard input and the captured output are both swapped back in
		// finally, even if main fails.
		System.setIn(new ByteArrayInputStream("\n".getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			CSpring.main(new String[] { rdf.getPath() });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// The text that main must print.
		assertTrue(printed.toString().contains("19999  Max f"));
		assertNotNull(lastFrame(CAutomataFrame.class));

		// Run with no arguments, the BNF main must open a frame that is showing.
		SwingUtilities.invokeAndWait(() -> CMainFrameBNF.main(new String[0]));
		CMainFrameBNF bnf = (CMainFrameBNF) lastFrame(CMainFrameBNF.class);
		assertTrue(bnf.isShowing());
	}
}
