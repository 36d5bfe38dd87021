/*
 * Graph model that refuses to attach either end of an edge to the port already holding its other
 * end.
 */
package Alma;

import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.Edge;

class MyModel extends DefaultGraphModel {

    public boolean acceptsSource(Object edge, Object port) {
        return (((Edge) edge).getTarget() != port);
    }

    public boolean acceptsTarget(Object edge, Object port) {
        return (((Edge) edge).getSource() != port);
    }
}
