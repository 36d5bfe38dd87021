/*
 * Shows a window that lists each semantic function of a dependency graph by its production.
 * Selecting an entry renders that function's graph through CDGImager and shows it as a label in a
 * scrolled panel beside the list. Images are produced lazily on first selection and cached by list
 * index in images, and last holds the label currently shown so it can be swapped. The viewer marks
 * itself focused in CLisa when activated, unmarks on close, and prints through the same imager.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CLisa;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.Printable;
import Lisa.Semantics.CDGImager;
import Lisa.Semantics.CDependencyGraph;
import Lisa.Semantics.CSemanticsFunction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*-----------------------------------------
CDGViewer:
Displays dependency graphs
-----------------------------------------*/

public class CDGViewer extends CFrame implements Printable {
    /**
     * Built from the graph and this frame; it renders the image for each function and handles
     * printing.
     */
    private CDGImager imager;
    private CDependencyGraph DG;

    JList list = null;
    /**
     * A cache that runs parallel to the list; an entry stays null until that index is first
     * selected.
     */
    Image images[];
    JPanel panel;
    /**
     * The label currently in panel; it is removed before the next one is added, so the panel holds
     * at most one image.
     */
    Component last = null;

    public CDGViewer(CDependencyGraph aDG) {
        super("DG Viewer", "dialog.dg");

        DG = aDG;
        imager = new CDGImager(DG, getFrame());
        // Both arrays have one slot per semantic function. The loop below fills
        // every name, and list indexes map directly to image indexes.
        images = new Image[DG.getSemanticsFunctions().size()];

        String names[] = new String[DG.getSemanticsFunctions().size()];

        getContentPane().setLayout(new BorderLayout());

        /*----------Creating list panel----------*/
        for (int i = 0; i < DG.getSemanticsFunctions().size(); i++) {
            CSemanticsFunction Fun = (CSemanticsFunction) DG.getSemanticsFunctions().elementAt(i);
            names[i] = Fun.getProduction().toString();
        }

        list = new JList<>(names);
        // Width is clamped to 300 preferred, 200 minimum and 400 maximum, while the heights come
        // from the superclass (the minimum uses the preferred height).
        JScrollPane scroll = new JScrollPane(list) {
            public Dimension getMaximumSize() {
                return new Dimension(400, super.getMaximumSize().height);
            }

            public Dimension getPreferredSize() {
                return new Dimension(300, super.getPreferredSize().height);
            }

            public Dimension getMinimumSize() {
                return new Dimension(200, super.getPreferredSize().height);
            }
        };

        list.addListSelectionListener(new ListSelectionListener() {
            // With no selection, getSelectedIndex returns -1, so getImage returns null and no new
            // label is added.
            public void valueChanged(ListSelectionEvent e) {
                if (last != null) panel.remove(last);
                Image image = getImage(list.getSelectedIndex());
                if (image != null) {
                    panel.add(last = new JLabel(new ImageIcon(image)));
                    panel.revalidate();
                }
            }
        });

        /*Keep the list scroll for the split pane*/
        JScrollPane listScroll = scroll;

        /*----------Creating image panel----------*/
        panel = new JPanel();

        panel.setBackground(Color.white);
        panel.setLayout(new BorderLayout());

        /*Create scroll*/
        scroll = new JScrollPane(panel) {
            public Dimension getMaximumSize() {
                return new Dimension(400, super.getMaximumSize().height);
            }

            public Dimension getPreferredSize() {
                return new Dimension(300, super.getPreferredSize().height);
            }

            public Dimension getMinimumSize() {
                return new Dimension(200, super.getPreferredSize().height);
            }
        };

        /*Add panel to the window*/
        JSplitPane splitPane =
                new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, scroll);
        // The list goes on the left and the image panel on the right.
        getContentPane().add(splitPane);
        /*----------Displaying----------*/
        setBounds(new Rectangle(0, 0, 600, 300));

        // The window is shown as soon as it is constructed.
        setVisible(true);
    }

    /**
     * -1 stands for no selection; otherwise the first request calls imager.getDG with the index
     * and 20, and later requests return the cached image, so selecting entry 2 twice renders it
     * only once.
     */
    public Image getImage(int aIndex) {
        if (aIndex == -1) return null;
        if (images[aIndex] == null) images[aIndex] = imager.getDG(aIndex, 20);
        return images[aIndex];
    }

    /**
     * Marks this viewer as the focused component in CLisa.
     */
    public void windowActivated() {
        System.out.println("Setting");
        CLisa.setFocused(this);
    }

    /**
     * Closes the frame first and then removes this viewer as the focused component.
     */
    public void close() {
        super.close();
        System.out.println("Closing");
        CLisa.unsetFocused(this);
    }

    /**
     * Printing is passed to the imager with the argument 10.
     */
    public void print(CPrintJob aPrintJob) {
        imager.print(aPrintJob, 10);
    }

    public String getTitle() {
        return "DG";
    }

    /**
     * The viewer provides no setup panel.
     */
    public JComponent getSetupPanel() {
        return null;
    }
}
