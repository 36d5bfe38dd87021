/*
 * JGraph vertex wrapping a user object, set up as an opaque, resizable cell with a black line
 * border and placed at the given bounds.
 */
package Alma;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

public class MyEllipseGraphCell extends DefaultGraphCell {

    public MyEllipseGraphCell(Object userObject, Rectangle2D bounds) {
        super(userObject);
        initialize(bounds);
    }

    private void initialize(Rectangle2D bounds) {
        GraphConstants.setOpaque(getAttributes(), true);
        GraphConstants.setBorder(getAttributes(), BorderFactory.createLineBorder(Color.BLACK));
        GraphConstants.setBorderColor(getAttributes(), Color.black);
        GraphConstants.setSizeable(getAttributes(), true);
        // The bounds are stored as given, so the caller alone decides where the cell appears and
        // how large it is.
        GraphConstants.setBounds(getAttributes(), bounds);
    }
}
