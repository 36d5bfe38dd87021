/*
 * Pairs a DefaultGraphCell vertex with a CTreeNode so either can be reached from the other; both
 * can be replaced through the setters.
 */
package Alma;

import Lisa.Parser.CTreeNode;

import org.jgraph.graph.DefaultGraphCell;

public class VertexNode {
    
    private DefaultGraphCell vertex;
    private CTreeNode node;
    
    public VertexNode (DefaultGraphCell vertex, CTreeNode node) {
        this.vertex = vertex;
        this.node = node;
    }
    
    public DefaultGraphCell getVertex() {
        return vertex;
    }

    public CTreeNode getNode() {
        return node;
    }

    public void setVertex(DefaultGraphCell vertex) {
        this.vertex = vertex;
    }

    public void setNode(CTreeNode node) {
        this.node = node;
    }
    
    
}
