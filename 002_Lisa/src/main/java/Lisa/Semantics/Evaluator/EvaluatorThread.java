/*
 * Callback that runs evaluation for a nonterminal and its parse tree node.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Parser.CTreeNode;

public interface EvaluatorThread {
    public void run(Object aNonTerminal, CTreeNode aNode);
}
