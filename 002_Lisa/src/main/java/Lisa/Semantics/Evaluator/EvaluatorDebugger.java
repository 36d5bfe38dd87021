package Lisa.Semantics.Evaluator;

import Lisa.Parser.CTreeNode;

/**
 * A EvaluatorDebugger interface.
 * Evaluator-generator implemeted in LiSA can generate for it
 * debugging statements inserted in the generated evaluator.
 */
public interface EvaluatorDebugger {
    /**
     * Values for the aKind argument of debug. Node entry and exit, then changes of synthesized and
     * inherited attributes.
     */
    public final static int cEnterNode = 0;
    public final static int cLeaveNode = 1;
    public final static int cChangeSynthesizedAttribute = 2;
    public final static int cChangeInheritedAttribute = 3;

    public void debug(int aKind, CTreeNode aNode, String aAttr,
             String aValue, int aLevel, int aUsered);

    public void setNodeAttributes(Object aAttributes, CTreeNode aNode);
}
