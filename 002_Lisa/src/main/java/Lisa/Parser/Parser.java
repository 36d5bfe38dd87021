package Lisa.Parser;

import Lisa.Scanner.LexicalAnalysis;

/**
 * A parser that builds a syntax tree from the tokens of a scanner.
 */
public interface Parser {

	public boolean canParse();

	public String getParserName();

	/**
	 * The syntax tree of the input, or null when the input could not be parsed.
	 */
	public CSyntaxTree parse(LexicalAnalysis aScanner);
}
