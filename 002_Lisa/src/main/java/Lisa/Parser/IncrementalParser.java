package Lisa.Parser;

import Lisa.Scanner.LexicalAnalysis;

/**
 * A parser that can start from any nonterminal of the grammar.
 */
public interface IncrementalParser {

	public CSyntaxTree parse(String aNonTerminal, LexicalAnalysis aScanner);
}
