package Lisa.Semantics.Evaluator;

import java.io.OutputStream;
import java.util.Vector;

/**
 * A class implementing this interface can generate a evaluator for a given grammar.
 * Evaluator name is obtainable trough a getEvaluatorName() method
 */
public interface EvaluatorGenerator {

    /**
     * Grammar classes that requiredGrammar may return. A generator should only be applied to
     * grammars of the class it reports.
     */
    public final static int cCircularGrammar = 0;
    public final static int cNonCircularGrammar = 1;
    public final static int cAbsoluteNonCircularGrammar = 2;
    public final static int cLAttributeGrammar = 3;
    public final static int cSAttributeGrammar = 4;

    /**
     * Every generator has to know what class of grammar it can process
     * evaluate a evaluator only on grammars of given class
     * @return one of the cCircularGrammar, cNonCircularGrammar,
     *         cAbsoluteNonCircularGrammar, cLAttributeGrammar, cSAttributeGrammar
     */
    public int requiredGrammar();

    /**
     * Generates a evaluator and writes it to the given stream
     */
    public boolean generate(OutputStream out, String outputName,
             Vector importFiles, Vector nodes);

    /**
     * Name under which this generator's evaluator is known.
     */
    public String getEvaluatorName();
}
