package Lisa.Scanner;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Writes a scanner class for an automaton by filling in a scanner template.
 */
public interface ScannerGenerator {

	/**
	 * @param aOut where the scanner source goes
	 * @param aTemplate the scanner template
	 * @param aClassName name of the scanner class
	 * @param aSemantics semantics function of each token type (java code or null)
	 */
	public void WriteScanner(OutputStream aOut, InputStream aTemplate, String aClassName, Vector aSemantics) throws Exception;
}
