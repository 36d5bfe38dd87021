package Lisa.Scanner;

import java.util.Vector;

/**
 * A scanner: reads tokens from its input and names its token categories.
 */
public interface LexicalAnalysis {

	public CToken nextToken();

	public CToken currentToken();

	/**
	 * The token aOffset places after the current one, without consuming it.
	 */
	public CToken peekToken(int aOffset);

	/**
	 * The same token marked as a lexical error (type -1).
	 */
	public CToken lexError(CToken aToken);

	/**
	 * Scans one line starting in aState, appends its tokens to aTokens and returns the state the
	 * next line starts in.
	 */
	public int scanLine(int aState, String aLine, Vector aTokens);

	/**
	 * The longest token at the start of aText.
	 */
	public CToken extend(String aText);

	public int maxCategoryId();

	public int getCategoryId(String aName);

	public String getCategoryName(int aId);
}
