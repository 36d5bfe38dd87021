/*
 * Holds the settings of the visit evaluator generator and describes them to the property
 * interface: four boolean switches (thread mode, attribute checking, debug code, loop unrolling)
 * and two identifier strings for the tree node type and name. Values live in static fields, so
 * every instance of this class reads and writes the same settings. initProperties builds six
 * descriptors whose names match the get/set pairs here, putting the switches in the "Settings"
 * section and the identifiers in "Idnetifiers".
 */
package Lisa.Semantics.Evaluator;

import Lisa.Interface.Property.CBooleanProperty;
import Lisa.Interface.Property.CProperty;
import Lisa.Interface.Property.CPropertyDescriptor;

import java.io.Serializable;

/**
 * Class holding properties of the evaluator
 */
public class CVisitEvaluatorGeneratorProperties extends CPropertyDescriptor
           implements Serializable {

    public boolean getThreadMode() {
        return threadMode;
    }

    public void setThreadMode(boolean aMode) {
        threadMode = aMode;
    }

    public boolean getSafeMode() {
        return safeMode;
    }

    public void setSafeMode(boolean aSafeMode) {
        safeMode = aSafeMode;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean aDebug) {
        debug = aDebug;
    }

    public boolean getUnrollLoops() {
        return unrollLoops;
    }

    public void setUnrollLoops(boolean aLoop) {
        unrollLoops = aLoop;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String aNodeType) {
        nodeType = aNodeType;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String aNodeName) {
        nodeName = aNodeName;
    }

    /**
     * Static, so a change through any instance is seen by all of them; these are the defaults
     * until a setter runs.
     */
    private static boolean threadMode = false;
    private static boolean safeMode = false;
    private static boolean debug = false;
    private static String nodeType = "CTreeNode";
    private static String nodeName = "_node";
    private static boolean unrollLoops = true;
    /**
     * Transient, so it is not serialized with the object and has to be rebuilt by initProperties.
     */
    private transient CProperty properties[] = null;

    public CVisitEvaluatorGeneratorProperties() {
        // Builds the descriptor array only when it does not exist yet.
        if (properties != null)
             return;
        initProperties();
    }

    protected void initProperties() {
        // Size must match the six entries filled below; their index order is the order
        // getProperties returns.
        properties = new CProperty[6];
        properties[0] = new CBooleanProperty(this, "ThreadMode", "Thread mode",
                 "Enable multithraded evaluator");
        properties[0].setSection("Settings");
        properties[1] = new CBooleanProperty(this, "SafeMode", "Check all needed attributes",
                 "Chek if every atribute needed for evaluation of the statment is evaluated");
        properties[1].setSection("Settings");
        properties[2] = new CBooleanProperty(this, "Debug", "Include debug information in evaluator",
                 "Include debugging code into evaluator with all stages");
        properties[2].setSection("Settings");
        properties[3] = new CBooleanProperty(this, "UnrollLoops", "Unroll all loops",
                 "Unroll loops for speedup");
        properties[3].setSection("Settings");
        properties[4] = new CProperty(this, "NodeType", "Tree node type",
                 "Set of the node type");
        properties[4].setSection("Idnetifiers");
        properties[5] = new CProperty(this, "NodeName", "Tree node name",
                 "Set of the node name");
        properties[5].setSection("Idnetifiers");
    }

    public CProperty[] getProperties() {
        return properties;
    }

    public String getPropertiesName() {
        return "Visit evaluator settings";
    }
};
