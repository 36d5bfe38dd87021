package Lisa.Parser;

import Lisa.Interface.CMessage;

/**
 * This class generates top-level automatons for incremental parsing.
 */
public class CIncrementalParserGenerator {
    /**
     * Name of the added start nonterminal; it must not collide with any symbol of the user
     * grammar.
     */
    private static final String cFakeStart =
    "POMOZNI_._SIMBOL__JZTJETZJHTEZJEZWEEERUTZGHSDFGSRETEHRJZXYXSD";

    /**
     * Creates the top-level automaton grammar for <code>aTermNonTermList</code>.
     * This creates new nodes in grammar (nonterminal that represents top-level
     * and also it directly invokes all other nodes), so when using this method
     * keep that in mind and use the returned list instead the old one.
     * @param aTermNonTermList grammar to build the top-level grammar for.
     * @return Grammar for <code>aTermNonTermList</code> that uses top-level
     * parsing automatons.
     */
    public static CTermNonTermList createIncrementalBNF(CTermNonTermList aTermNonTermList) {
        // make a copy of the current grammar
        CTermNonTermList bnf = new CTermNonTermList(aTermNonTermList);

        // make new starting symbol
        CTermNonTerm nonTermStart = new CTermNonTerm(false, -2, cFakeStart, false);

        // count productions
        int prodCount = 0;
        // New productions are numbered after all existing ones. For productions counted 2, 1 and
        // 4, the added ones get 7, 8 and so on.
        int gsize = bnf.size();
        for (int i = 0; i < gsize; i++) {
            prodCount += bnf.elementAt(i).getProdCount();
        }

        // make a new productions
        for (int i = 0; i < bnf.size(); i++) {
            CTermNonTerm what = bnf.elementAt(i);
            if (!what.isTerminal()) {
                // Each production has the form start -> <terminal named after the nonterminal>
                // <nonterminal>.
                CProduction production = new CProduction(
                    nonTermStart, prodCount++, "start" + i, Integer.MAX_VALUE, 0);

                // terminal named after the nonterminal selects it
                CTermNonTerm term;
                production.add(term = new CTermNonTerm(
                        /* it is terminal */ true,
                        -3,
                        /* the value, that is name of production */ what.getName(),
                        true));
                bnf.add(term);

                production.add(what);
                // add a production into fake start symbol
                nonTermStart.addProduction(production);
            }
        }

        // add fake starting symbol and switch with the old one
        bnf.add(nonTermStart);
        // The old starting symbol must be found before the new one is flagged.
        CTermNonTerm oldStartingSymbol = bnf.getStartingSymbol();
        oldStartingSymbol.setStartingSymbol(false);
        nonTermStart.setStartingSymbol(true);
        // compute sets for the new grammar
        new CGrammar(bnf);
        CMessage.getMessage().debug(bnf.toString());
        return bnf;
    }
}
