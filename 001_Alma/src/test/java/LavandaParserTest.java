/*
 * Tests the Lavanda scanner and parser on short texts. parse installs a message system that writes
 * into the messages buffer, so a test can read what the parser reported. Tree tests look at
 * production numbers; scanner tests look at a token's column, type and value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;
import Lisa.Parser.CSyntaxTree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * 001_Alma's Lavanda front end: CParser fed by CScanner.
 */
public class LavandaParserTest {
	/**
	 * JUnit 4 makes a new instance for each test, so each test starts with an empty buffer.
	 */
	private final ByteArrayOutputStream messages = new ByteArrayOutputStream();

	private CSyntaxTree parse(String aText) throws Exception {
		// The message system is global, so it is set again before every parse to point at this
		// instance's buffer.
		CMessage.setMessage(new CAnsiTerminalMessage(messages, messages, messages));
		CScanner scanner = new CScanner(new ByteArrayInputStream(aText.getBytes()), "test.lav");
		return new CParser().parse(scanner);
	}

	@Test
	public void parsesProgramIntoTreeOfProductionZero() throws Exception {
		CSyntaxTree tree = parse("15-03-2009 Lavanda\n"
				+ "1 Storage (body-white-wool 4, house-color-cotton 2)\n");
		assertNotNull(tree);
		assertEquals(0, tree.getRoot().getProdNumber());
		assertEquals(9, tree.getRoot().getNodeAt(0).getProdNumber());
	}

	@Test
	public void firstLineTokensStartAtColumnOne() throws Exception {
		CScanner scanner = new CScanner(new ByteArrayInputStream("15-03-2009 Lavanda\n1 Storage".getBytes()), "test.lav");
		// The first token has 10 characters, so after one space the second starts at column 12;
		// the token on the next line starts again at column 1.
		assertEquals(1, scanner.nextToken().column());
		assertEquals(12, scanner.nextToken().column());
		assertEquals(1, scanner.nextToken().column());
	}

	@Test
	public void characterNoTokenStartsWithGivesOneErrorTokenAndScanningGoesOn() throws Exception {
		CScanner scanner = new CScanner(new ByteArrayInputStream("1 @ Storage".getBytes()), "test.lav");
		scanner.nextToken();
		// The unknown character becomes one token of type -1, and the scanner then goes on to
		// return Storage.
		assertEquals(-1, scanner.nextToken().type());
		assertEquals("Storage", scanner.nextToken().value());
	}

	@Test
	public void missingParenthesisGivesMessageWithRowAndColumnAndNoTree() throws Exception {
		CSyntaxTree tree = parse("15-03-2009 Lavanda\n"
				+ "1 Storage (body-white-wool 4, house-color-cotton 2\n"
				+ "2 Shop (house-white-fiber 3, body-color-wool 1)\n");
		assertNull(tree);
		// The missing parenthesis is noticed only at the first token of row 3, so the message
		// names row 3, column 1.
		assertTrue(messages.toString(), messages.toString().contains("test.lav: ( 3, 1): Error:"));
	}
}
