/*
 * Holds the BNF drawing area with a vertical and a horizontal scrollbar, and keeps the bars, the
 * scroll position in the shared CGlobals and the drawing in step. Moving a bar copies both bar
 * values into globals.posX/posY. repaintAll works the other way round: it pushes globals into the
 * bars and re-sizes them from the drawing area's current size against the full BNF extent. It then
 * marks the drawing as changed.
 */
package Lisa.Interface.Component.BNF;

import Lisa.Interface.CLisa;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class CMainPanel extends JPanel implements AdjustmentListener {

    CBNFPanel bnfPanel;
    JScrollBar vert, horz;
    CNavigationPanel navigationPanel;
    CGlobals globals;
    CGraphicsListOfProductions list;

    public CMainPanel(CNavigationPanel theNavigationPanel, CGlobals theGlobals,
            CGraphicsListOfProductions theList) {
        navigationPanel = theNavigationPanel;
        globals = theGlobals;
        list = theList;
        bnfPanel = new CBNFPanel(navigationPanel, globals, list);
        horz = new JScrollBar(JScrollBar.HORIZONTAL);
        vert = new JScrollBar(JScrollBar.VERTICAL);
        horz.addAdjustmentListener(this);
        vert.addAdjustmentListener(this);
        setLayout(new BorderLayout());
        add("Center", bnfPanel);
        add("East", vert);
        add("South", horz);
        // The drawing and the scrollbars follow the panel's size, from its first layout on.
        bnfPanel.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent e) {
                repaintAll();
            }
        });
    }

    void resizeHorz() {

        // visibleX is the drawing panel's current width, which is 0 before the first layout; that
        // is why the method returns early.
        globals.visibleX = bnfPanel.getSize().width;

        if (globals.visibleX <= 0) {
            System.out.println("Canvas has no width; can't resize scrollbar"
                    + bnfPanel.getSize().width);
            return;
        }

        // Clamps the view so it does not run past the right edge. Example: with bnfX 1000,
        // visibleX 400 and posX 700, the sum 1100 exceeds 1000, so posX becomes 600. With bnfX 300
        // and visibleX 400, the result -100 is raised to 0.
        if (globals.posX + globals.visibleX > globals.bnfX) {
            int newPosX = globals.bnfX - globals.visibleX;
            if (newPosX < 0) {
                newPosX = 0;
            }
            globals.posX = newPosX;
        }

        // Range 0..bnfX with an extent of visibleX, so the knob's length shows the visible
        // fraction of the drawing.
        horz.setValues(globals.posX, globals.visibleX, 0, globals.bnfX);

        // Arrow steps are 10% of the view and page steps 90%, so a page jump keeps a small
        // overlap. Example: a width of 400 gives steps of 40 and 360.
        horz.setUnitIncrement((int) (globals.visibleX * 0.1));
        horz.setBlockIncrement((int) (globals.visibleX * 0.9));

    }// resizeHorz()

    void resizeVert() {

        globals.visibleY = bnfPanel.getSize().height;

        if (globals.visibleY <= 0) {
            System.out.println("Canvas has no height; can't resize scrollbar"
                    + bnfPanel.getSize().height);
            return;
        }

        if (globals.posY + globals.visibleY > globals.bnfY) {
            int newPosY = globals.bnfY - globals.visibleY;
            if (newPosY < 0) {
                newPosY = 0;
            }
            globals.posY = newPosY;
        }

        vert.setValues(globals.posY, globals.visibleY, 0, globals.bnfY);

        vert.setUnitIncrement((int) (globals.visibleY * 0.1));
        vert.setBlockIncrement((int) (globals.visibleY * 0.9));

    }// resizeVert()

    /**
     * Called when one of the two scrollbars is moved
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        int oldX = globals.posX;
        int oldY = globals.posY;

        // Both bars are read on every event, whichever one fired it.
        globals.posX = horz.getValue();
        globals.posY = vert.getValue();

        // This check stops endless recursion. repaintAll sets the bar values, which fires this
        // listener again, but once bars and globals agree nothing repaints.
        if (globals.posX != oldX || globals.posY != oldY) {
            repaintAll();
        }
    }

    /**
     * Calls the two methods to resize the scrollbars, and marks the BNF panel
     * as changed
     */
    public void repaintAll() {
        // The position is captured first, because setting a bar fires adjustmentValueChanged,
        // which overwrites globals.posX/posY from the current values of both bars.
        int x = globals.posX;
        int y = globals.posY;

        horz.setValue(x);
        vert.setValue(y);

        resizeVert();
        resizeHorz();
        bnfPanel.changed();
        
        CLisa.updateTree(getParent());
    }
}
