/*
 * Exercises small runtime pieces directly: the scanner example run on a temporary spec, the
 * datagram stream sending a file to a local socket, the order and copying of CTermNonTermList, the
 * token slots of CTreeNode, and how CScannerInputStream and CLisaScannerStream track marks, rows
 * and columns. Tests that run a main send System.out and System.err into one buffer and restore
 * both afterwards.
 */
package Lisa;

import static org.junit.Assert.*;

import Lisa.Interface.CDatagramOutputStream;
import Lisa.Language.CScannerExample;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Scanner.CLisaScannerStream;
import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.CToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.file.Files;
import org.junit.Test;

/**
 * The jobs of the runtime core: the scanner example, the datagram stream, and the rules of the
 * symbol list, the tree and the scanner streams that every part rests on.
 */
public class RuntimeCoreTest {

	/**
	 * Both streams go into one buffer so error messages and tokens are checked in one place;
	 * finally restores the originals even when main throws.
	 */
	private static String runExample(String... aArgs) throws Exception {
		PrintStream old = System.out, oldErr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		System.setErr(System.out);
		try {
			CScannerExample.main(aArgs);
		} finally {
			System.setOut(old);
			System.setErr(oldErr);
		}
		return out.toString();
	}

	@Test
	public void scannerExamplePrintsEveryTokenToTheEnd() throws Exception {
		File f = File.createTempFile("spec", ".lisa");
		Files.write(f.toPath(), "language Calc {\n  x = 42;\n}\n".getBytes());
		String out = runExample(f.getPath());
		assertTrue(out, out.contains("'language'"));
		assertTrue(out, out.contains("'Calc'"));
		// In "  x = 42;" two spaces, x, space, = and space come first, so 4 begins at column 7 of
		// row 2.
		assertTrue(out, out.contains("'42' type 8 (Number) at 2:7"));
		assertTrue(out, out.contains("EOF"));
		// Without arguments the example prints an error containing this text instead of scanning.
		assertTrue(runExample().contains("Napacno stevilo argumentov"));
	}

	@Test
	public void datagramStreamSendsLinesThenClosePacket() throws Exception {
		File f = File.createTempFile("lines", ".txt");
		Files.write(f.toPath(), "first\nsecond\n".getBytes());
		// Port 8080 must be free; the socket is bound before main runs so no packet is missed, and
		// the timeout ends receive after 5 seconds instead of hanging.
		try (DatagramSocket socket = new DatagramSocket(8080)) {
			socket.setSoTimeout(5000);
			CDatagramOutputStream.main(new String[] { "localhost", f.getPath() });
			byte[] buf = new byte[9000];
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			StringBuilder text = new StringBuilder();
			do {
				// receive shrinks the length to the last packet, so it is reset before each call.
				p.setLength(buf.length);
				socket.receive(p);
				// The first five bytes are a header whose byte 4 holds the packet kind; the loop
				// runs while that kind is cData, so it ends on the close packet, whose payload
				// adds nothing to the text.
				text.append(new String(buf, 5, p.getLength() - 5));
			} while (buf[4] == CDatagramOutputStream.cData);
			assertEquals(CDatagramOutputStream.cCloseConnection, buf[4]);
			assertEquals("first\nsecond\n", text.toString());
		}
	}

	@Test
	public void symbolListKeepsOrderEpsilonLastAndCopiesProductions() {
		CTermNonTermList list = new CTermNonTermList();
		CTermNonTerm eps = new CTermNonTerm(true, 0, "epsilon", true);
		eps.setEpsilon(true);
		CTermNonTerm e = new CTermNonTerm(false, 0, "E", false);
		CTermNonTerm plus = new CTermNonTerm(true, 0, "+", true);
		list.add(eps);
		list.add(e);
		list.add(plus);
		// Added as epsilon, E, +, the list holds + at 0 and epsilon last, and the local ids are
		// renumbered to match the positions.
		assertSame(plus, list.elementAt(0));
		assertSame(eps, list.elementAt(2));
		for (int i = 0; i < list.size(); i++)
			assertEquals(i, list.elementAt(i).getLocalId());
		CProduction p = new CProduction(e, 0);
		p.add(e);
		p.add(plus);
		e.addProduction(p);

		// The copy has its own symbols, and its production points to them on both sides instead of
		// to the original's symbols.
		CTermNonTermList copy = new CTermNonTermList(list);
		CTermNonTerm e2 = copy.findElement("E", false, false);
		assertNotSame(e, e2);
		CProduction p2 = e2.productionAt(0);
		assertSame(e2, p2.getLeftSide());
		assertSame(e2, p2.elementAt(0));
		assertSame(copy.findElement("+", true, true), p2.elementAt(1));
		assertSame(copy.getEpsilon(), copy.elementAt(2));
		assertEquals(1, copy.getProductions().size());
	}

	@Test
	public void treeNodeGivesTokenOfChildSlot() {
		CTreeNode parent = new CTreeNode(new CParseSymbolNonTerm("A", 0));
		parent.createNodes(new java.util.Vector(java.util.Arrays.asList(
				new CParseSymbolNonTerm("B", 1), new CParseSymbolNonTerm("C", 2))));
		CToken t = new CToken("x", 2, 1, 1, false, false, "Identifier", "f");
		parent.addToken(null);
		parent.getNodeAt(1).setToken(t);
		// Slot 0 got an explicit null token; slot 1's token was set on the child node itself, and
		// the parent reports it for that slot.
		assertNull(parent.getTokenAt(0));
		assertSame(t, parent.getTokenAt(1).token());
		assertNotEquals(parent.getNodeAt(0).toString(), parent.getNodeAt(1).toString());
	}

	@Test
	public void peekKeepsTheCallersMark() throws Exception {
		CScannerInputStream in = new CScannerInputStream(new ByteArrayInputStream("abc".getBytes()));
		in.mark(10);
		in.read();
		// peek inside the caller's mark must leave that mark alone, so reset still goes back to
		// before a.
		assertEquals('b', in.peek());
		in.reset();
		assertEquals('a', in.read());
		// Columns give the position of the next character and start at 1, so after reading a the
		// column is 2.
		assertEquals(2, in.getColumn());
	}

	@Test
	public void scannerStreamsKeepRowsAndColumns() throws Exception {
		CScannerInputStream in = new CScannerInputStream(new ByteArrayInputStream("ab\ncd".getBytes()));
		in.read();
		in.mark(10);
		assertEquals('b', in.peek());
		in.read();
		in.read();
		// Reading the newline moves to row 2, column 1; reset restores the row and column saved
		// with the mark.
		assertEquals(2, in.getRow());
		assertEquals(1, in.getColumn());
		in.reset();
		assertEquals(1, in.getRow());
		assertEquals(2, in.getColumn());

		CLisaScannerStream s = new CLisaScannerStream();
		s.write("a\n", true);
		s.write("XY", false);
		s.setPosition(7, 3);
		s.write("z", true);
		s.read();
		s.read();
		assertEquals(2, s.getRow());
		assertEquals(1, s.getColumn());
		s.read();
		assertEquals(2, s.getRow());
		s.read();
		// Rows and columns are those of the next character: after Y the next is z, written after
		// setPosition(7, 3).
		assertEquals(7, s.getRow());
		assertEquals(3, s.getColumn());
	}
}
