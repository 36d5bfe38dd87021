package Lisa.Parser;

import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.util.Vector;

/**
 * Wrapper for a Parser, that extends this functionality
 * to incremental parsing.
 */
public class CIncrementalParser
    implements Parser, IncrementalParser {

    /**
     * Returns one injected token first and then delegates to the wrapped lexer. Parse uses it to
     * place a nonterminal name before the real input.
     */
    private class CWrappedLexicalAnalysis implements LexicalAnalysis {
        private CToken token;
        private LexicalAnalysis lexAn;
        private CToken lastToken;

        /**
        * Creates new instance of wrapped lexical analysis. It prepends
        * given token to <code>aLexAn</code> and feeds itself as lexical
        * analysis onto parser.
        */
        public CWrappedLexicalAnalysis(CToken aToken, LexicalAnalysis aLexAn) {
            token = aToken;
            lexAn = aLexAn;
        }

        public int getCategoryId(String aName) {
            return lexAn.getCategoryId(aName);
        }

        /**
        * Returns the category name from the
        * category id
        * @param aType category id
        * @return category name
        */
        public String getCategoryName(int aType) {
            return lexAn.getCategoryName(aType);
        }

        /**
         * The injected token is returned exactly once.
         */
        public CToken nextToken() {
            if (token != null) {
                lastToken = token;
                token = null;
            } else {
                lastToken = lexAn.nextToken();
            }
            System.out.println(lastToken);
            return lastToken;
        }

        public CToken currentToken() {
            return lastToken;
        }

        /**
         * Lookahead is not supported, so a parser that needs peekToken cannot be run through this
         * wrapper.
         */
        public CToken peekToken(int k) {
            throw new Error("Not supported in incremental parsing");
        }

        public CToken lexError(CToken aToken) {
            return lexAn.lexError(aToken);
        }

        /**
        * Delegates to the wrapped lexical analysis.
        * @param aToken token text to extend with.
        * @return result of the wrapped lexical analysis.
        */
        public CToken extend(final String aToken) {
            return lexAn.extend(aToken);
        }

        /**
        * Does nothing.
        * @param aStartState ignored.
        * @param aLine ignored.
        * @param aTokens ignored, left unchanged.
        * @return always 0.
        */
        public int scanLine(int aStartState, String aLine, Vector aTokens) {
            return 0;
        }

        /** Gets the maximum category id
        * @return The maximum category id.
        */
        public int maxCategoryId() {
           return lexAn.maxCategoryId();
        }
    }

    /**
     * The parser is expected to use a grammar from createIncrementalBNF, where a terminal named
     * after each nonterminal selects that nonterminal.
     */
    public Parser parser;
    public String startSymbol;

    public CIncrementalParser(Parser aParser, String aStartSymbol) {
        parser = aParser;
        startSymbol = aStartSymbol;
    }

    /**
     * Returns proper name of parser.
     */
    public String getParserName() {
        return "Incremental " + parser.getParserName();
    }

    public boolean canParse() { return parser.canParse(); }

    /**
     * Parses the input starting from the default start symbol.
     */
    public CSyntaxTree parse(LexicalAnalysis aLexicalAnalysis) {
        return parse(startSymbol, aLexicalAnalysis);
    }

    /**
     * Parsing of specified non-terminal from scanner. This is implementation of
     * incremental parsing.
     *
     */
    public CSyntaxTree parse(String aNonTerminalName, LexicalAnalysis aLexicalAnalysis) {
        // The token value is the requested nonterminal's name, matching the selector terminal in
        // the generated start production.
        LexicalAnalysis newLex = new CWrappedLexicalAnalysis(
                    new CToken(
                        aNonTerminalName, 0,
                        1, 1, false, false, "Start wrapper", 0,
                        "<wraped input>"),
                    aLexicalAnalysis
                );
        // run parser
        CSyntaxTree stree = parser.parse(newLex);
        if (stree != null) {
            // Child 0 is the injected selector terminal and child 1 is the subtree of the
            // requested nonterminal.
            stree.setRoot(stree.getRoot().getNodeAt(1));
        }
        return stree;
    }
}
