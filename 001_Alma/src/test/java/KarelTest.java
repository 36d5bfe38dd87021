import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Alma.FuncDialog;
import Alma.animation.Actor;
import Alma.animation.DrawingPanel;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Language.CCompiler;
import Lisa.Language.CCompilerProperties;
import Lisa.Parser.LR.LR1.CLR1Parser;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/**
 * The karel jobs of AlmaI and Compile: a .karel file goes through CKarelScanner, CKarelParser and
 * CEvaluator into AnimateFrame (run from 001_Alma, under a display).
 */
public class KarelTest {
	static final File DIR = new File("src/test/resources/karel").getAbsoluteFile();

	@After
	public void tearDown() {
		ProcessHandle.current().children().forEach(ProcessHandle::destroyForcibly);
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void almaIAnimatesKarelProgram() throws Exception {
		File prog = new File(DIR, "robot.karel");
		// AlmaI shows what the child Compile prints on its own standard output too.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			SwingUtilities.invokeAndWait(AlmaI::new);
			AlmaTest.choose(AlmaTest.waitFor(() -> AlmaTest.find(AbstractButton.class,
					b -> "Choose file".equals(b.getText()))), prog);
			// The child stays up with its animation and prints no error.
			ProcessHandle child = AlmaTest.waitFor(() -> ProcessHandle.current().children().findFirst().orElse(null));
			Thread.sleep(3000);
			assertTrue(out.toString(), child.isAlive());
			assertFalse(out.toString(), out.toString().matches("(?s).*(Error|Exception).*"));
			child.destroyForcibly();
		} finally {
			System.setOut(stdout);
		}

		// The read dialog asks for the beepers in the bag (2), then the sensors: next to a beeper
		// (1), front clear (1), front clear (0). Forward is pressed in the MOVE and turnright
		// dialogs while they are open.
		animate(prog, new String[] {"2", "1", "1", "0"}, Arrays.asList(",,,", "0,,,", "0,0,,", "0,0,90,", "0,0,90,2",
				"0,1,90,2", "0,1,90,3", "0,1,180,3", "0,1,270,3", "0,1,0,3", "1,1,0,3", "1,1,0,2"),
				Arrays.asList("0,0,0", "0,0,90", "0,1,90", "0,1,180", "0,1,270", "0,1,0", "1,1,0"));
		for (Window w : Window.getWindows())
			w.dispose();
		// An instruction whose body begins with a call: its dialog opens MOVE's dialogs in turn.
		assertEquals(Arrays.asList("step-twice", "MOVE", "step-twice", "MOVE", "step-twice"),
				animate(new File(DIR, "steptwice.karel"), new String[] {"2"}, Arrays.asList(",,,", "0,,,", "0,0,,",
						"0,0,90,", "0,0,90,2", "0,1,90,2", "0,2,90,2"), Arrays.asList("0,0,0", "0,0,90", "0,1,90", "0,2,90")));
	}

	/** An IF without ELSE whose condition is false goes on with the next statement. */
	@Test
	public void ifWithoutElseOnFalseConditionGoesOn() throws Exception {
		animate(new File(DIR, "ifnoelse.karel"), new String[] {"2", "0"}, Arrays.asList(",,,", "0,,,", "0,0,,",
				"0,0,90,", "0,0,90,2", "0,1,90,2"), Arrays.asList("0,0,0", "0,0,90", "0,1,90"));
	}

	/**
	 * Runs aProg through Compile in this JVM, answers the read dialogs with aAnswers and presses
	 * Forward in the topmost window until all are answered and the last of aStates
	 * (posX,posY,angle,beepers) is shown in the main window; checks the states and the robot's
	 * poses and returns the function dialogs that opened.
	 */
	static ArrayList<String> animate(File aProg, String[] aAnswers, List<String> aStates, List<String> aPoses)
			throws Exception {
		new Thread(() -> {
			try {
				Compile.main(new String[] {aProg.getPath()});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		JOptionPane ask = AlmaTest.waitFor(() -> AlmaTest.find(JOptionPane.class, p -> true));
		AlmaTest.click(AlmaTest.button(ask, "No"));
		JFrame frame = AlmaTest.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().startsWith("Alma - Program"))
					return (JFrame) w;
			return null;
		});
		int asked = 0;
		ArrayList<String> states = new ArrayList<String>(), poses = new ArrayList<String>();
		ArrayList<String> calls = new ArrayList<String>();
		Window top = null;
		for (int step = 0; asked < aAnswers.length || !states.contains(aStates.get(aStates.size() - 1)) || top != frame;
				step++) {
			assertTrue(states.toString(), step < 100);
			SwingUtilities.invokeAndWait(() -> {});
			JOptionPane read = AlmaTest.find(JOptionPane.class, JOptionPane::getWantsInput);
			if (read != null) {
				String answer = aAnswers[asked++];
				SwingUtilities.invokeAndWait(() -> {
					AlmaTest.all(read, JTextField.class, new ArrayList<JTextField>()).get(0).setText(answer);
					AlmaTest.button(read, UIManager.getString("OptionPane.okButtonText")).doClick();
				});
				continue;
			}
			top = frame;
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof FuncDialog)
					top = w;
			if (top instanceof FuncDialog)
				add(calls, ((FuncDialog) top).getTitle().substring("Function call: ".length()));
			Properties ids = new Properties();
			ids.load(new StringReader(AlmaTest.values(AlmaTest.all(top, JTable.class, new ArrayList<JTable>()).get(0))
					.replace(' ', '\n')));
			add(states, ids.get("posX") + "," + ids.get("posY") + "," + ids.get("angle") + "," + ids.get("beepers"));
			for (Actor a : AlmaTest.all(top, DrawingPanel.class, new ArrayList<DrawingPanel>()).get(0).getActors())
				add(poses, a.getX() + "," + a.getY() + "," + a.getAngle());
			SwingUtilities.invokeLater(AlmaTest.button(top, "Forward")::doClick);
		}
		assertEquals(aStates, states);
		assertEquals(aPoses, poses);
		return calls;
	}

	/** Adds aValue unless it is the last one. */
	static void add(ArrayList<String> aList, String aValue) {
		if (aList.isEmpty() || !aList.get(aList.size() - 1).equals(aValue))
			aList.add(aValue);
	}

	@Test
	public void syntaxErrorIsShownInErrorDialogWithoutAnimation() throws Exception {
		SwingUtilities.invokeAndWait(AlmaI::new);
		AlmaTest.choose(AlmaTest.waitFor(() -> AlmaTest.find(AbstractButton.class,
				b -> "Choose file".equals(b.getText()))), new File(DIR, "bad.karel"));
		String shown = AlmaTest.errorDialogText();
		assertTrue(shown, shown.contains("bad.karel: ( 7, 30): Error:"));
		assertEquals(0, ProcessHandle.current().children().filter(ProcessHandle::isAlive).count());
	}

	/**
	 * karel.lisa, read by Lisa's CCompiler, gives the grammar of the committed CKarelParser: the
	 * LR(1) parser of its BNF builds the same tree, with the production numbers CEvaluator reads.
	 */
	@Test
	public void karelSpecificationGivesTheCommittedParsersTree() throws Exception {
		CMessage.setMessage(new CAnsiTerminalMessage(new ByteArrayOutputStream(), System.out, System.out));
		CCompilerProperties properties = new CCompilerProperties();
		properties.setLanguage("");
		CCompiler compiler = new CCompiler();
		compiler.setProperties(properties);
		assertTrue(compiler.syntaxCheck(new File("karel.lisa").getAbsolutePath(), new CLisaInputManager(".")));
		CLR1Parser generated = new CLR1Parser(CLisaSetup.generatedBNF);
		File prog = new File(DIR, "robot.karel");
		String expected = LR1ParserTest.shape(new CKarelParser().parse(new CKarelScanner(new FileInputStream(prog), "")).getRoot());
		assertEquals(expected, LR1ParserTest.shape(generated.parse(new CKarelScanner(new FileInputStream(prog), "")).getRoot()));
	}
}
