/*
 * Holds the evaluator settings (debug flag, node type and node name) that
 * CLAGEEvaluator.setProperties copies, and describes them as three editable properties. The values
 * are static, so all instances share them.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Interface.Property.CBooleanProperty;
import Lisa.Interface.Property.CProperty;
import Lisa.Interface.Property.CPropertyDescriptor;

import java.io.Serializable;

public class CLAGProperties extends CPropertyDescriptor implements Serializable {
    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean aDebug) {
        debug = aDebug;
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
     * The defaults match those of CLAGEEvaluator.
     */
    private static boolean debug = false;
    private static String nodeType = "CTreeNode";
    private static String nodeName = "_node";
    /**
     * Transient, so it is not written on serialization; the constructor builds it.
     */
    private transient CProperty properties[] = null;

    public CLAGProperties() {
        if (properties!= null) return;
        initProperties();
    }

    protected void initProperties() {
        // The property names "Debug", "NodeType" and "NodeName" match the getter and setter pairs
        // above.
        properties = new CProperty[3];
        properties[0] = new CBooleanProperty(this, "Debug", "Include debug information in evaluator",
                "Include debugging code into evaluator with all stages");
        properties[0].setSection("Settings");
        properties[1] = new CProperty(this, "NodeType", "Tree node type",
                "Set of the node type");
        properties[1].setSection("Idnetifiers");
        properties[2] = new CProperty(this, "NodeName", "Tree node name",
                "Set of the node name");
        properties[2].setSection("Idnetifiers");
    }

    public CProperty [] getProperties() {
        return properties;
    }

    public String getPropertiesName() {
        return "Lenic Tree Walk Evaluator settings";
    }
}
