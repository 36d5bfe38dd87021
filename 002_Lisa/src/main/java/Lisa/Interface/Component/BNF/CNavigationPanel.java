/*
 * Builds the right-hand column: previous/next history buttons, expand-all and collapse-all
 * buttons, and a small overview panel below them, laid out on a 12-column grid. The button
 * handlers either move through the position history kept in the shared CGlobals or expand/collapse
 * every production. They then call repaintAll, which repaints this column and delegates to the
 * main panel. mainPanel may be null right after construction; CMainFrameBNF assigns it, and the
 * small panel's copy, afterwards.
 */
package Lisa.Interface.Component.BNF;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class CNavigationPanel extends JPanel implements ActionListener {

    CSmallBNFPanel smallBNFPanel;
    /**
     * One constraint object per child, in the order the children are added.
     */
    GridBagConstraints[] constraint = new GridBagConstraints[5];
    JButton previous, next, expandAll, collapseAll;
    Icon previousIcon, previousIconDisabled, nextIcon, nextIconDisabled;
    CMainPanel mainPanel;
    CGlobals globals;
    CGraphicsListOfProductions list;

    public CNavigationPanel(CMainPanel theMainPanel, CGlobals theGlobals,
            CGraphicsListOfProductions theList) {

        mainPanel = theMainPanel;
        globals = theGlobals;
        list = theList;
        // Receives whatever mainPanel was passed in, which is null when built from CMainFrameBNF;
        // the frame sets the small panel's field later.
        smallBNFPanel = new CSmallBNFPanel(mainPanel, globals, list);
        setBackground(Color.gray);
        GridBagLayout gbLayout = new GridBagLayout();
        setLayout(gbLayout);

        for (int i = 0; i < 5; i++) {
            constraint[i] = new GridBagConstraints();
        }

        // Rows 0 and 1 each hold two buttons, six columns wide, at gridx 0 and gridx 6; the
        // overview panel spans all 12 columns from row 2.
        constraint[0].gridwidth = 6;
        constraint[0].gridheight = 1;
        constraint[0].gridx = 0;
        constraint[0].gridy = 0;
        constraint[0].weightx = 1.0;
        constraint[0].weighty = 1.0;
        // ImageIcon loads these images by file name, relative to the working directory.
        previousIcon = new ImageIcon("previous.gif");
        previousIconDisabled = new ImageIcon("previousdis.gif");
        previous = new JButton(previousIcon);
        // The button starts out showing the disabled icon; updateHistoryButtons swaps the icon
        // together with the enabled state.
        previous.setIcon(previousIconDisabled);
        previous.setDisabledIcon(previousIconDisabled);
        add(previous);
        previous.addActionListener(this);
        gbLayout.setConstraints(previous, constraint[0]);

        constraint[1].gridwidth = 6;
        constraint[1].gridheight = 1;
        constraint[1].gridx = 6;
        constraint[1].gridy = 0;
        constraint[1].weightx = 1.0;
        constraint[1].weighty = 1.0;
        nextIcon = new ImageIcon("next.gif");
        nextIconDisabled = new ImageIcon("nextdis.gif");
        next = new JButton(nextIcon);
        next.setIcon(nextIconDisabled);
        next.setDisabledIcon(nextIconDisabled);
        add(next);
        next.addActionListener(this);
        gbLayout.setConstraints(next, constraint[1]);

        constraint[2].gridwidth = 6;
        constraint[2].gridheight = 1;
        constraint[2].gridx = 0;
        constraint[2].gridy = 1;
        constraint[2].weightx = 1.0;
        constraint[2].weighty = 1.0;
        Icon expandAllIcon = new ImageIcon("expandall.gif");
        expandAll = new JButton(expandAllIcon);
        add(expandAll);
        expandAll.addActionListener(this);
        gbLayout.setConstraints(expandAll, constraint[2]);

        constraint[3].gridwidth = 6;
        constraint[3].gridheight = 1;
        constraint[3].gridx = 6;
        constraint[3].gridy = 1;
        constraint[3].weightx = 1.0;
        constraint[3].weighty = 1.0;
        Icon collapseAllIcon = new ImageIcon("collapseall.gif");
        collapseAll = new JButton(collapseAllIcon);
        add(collapseAll);
        collapseAll.addActionListener(this);
        gbLayout.setConstraints(collapseAll, constraint[3]);

        constraint[4].gridwidth = 12;
        constraint[4].gridheight = 24;
        constraint[4].gridx = 0;
        constraint[4].gridy = 2;
        // The overview panel's weights of 10, against 1 for the buttons, give it most of the extra
        // space when the column grows.
        constraint[4].weightx = 10.0;
        constraint[4].weighty = 10.0;
        add(smallBNFPanel);
        gbLayout.setConstraints(smallBNFPanel, constraint[4]);
    }//----Constructor

    /**
     * Called from the buttons, on the button-press.
     * If the action source is a JButton, it performs the button action
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JButton) {
            JButton button = (JButton) e.getSource();
            if (button == previous) {
                // Same history logic as the frame's Previous Position menu item: at the newest
                // index the live position goes to addHistory, then the index steps back and the
                // stored position is loaded.
                if (globals.currentPosHistory > 0) {
                    if (globals.currentPosHistory == globals.highWaterHistory) {
                        globals.addHistory(globals.posX, globals.posY);
                    }
                    globals.currentPosHistory--;
                    globals.posX = globals.posHistory[globals.currentPosHistory][0];
                    globals.posY = globals.posHistory[globals.currentPosHistory][1];
                    updateHistoryButtons();
                    repaintAll();
                }
            } else if (button == next) {
                // Example: with currentPosHistory 0 and highWaterHistory 2, the index becomes 1
                // and posX/posY come from posHistory[1].
                if (globals.currentPosHistory < globals.highWaterHistory) {
                    globals.currentPosHistory++;
                    globals.posX = globals.posHistory[globals.currentPosHistory][0];
                    globals.posY = globals.posHistory[globals.currentPosHistory][1];
                    updateHistoryButtons();
                    repaintAll();
                }
            } else if (button == expandAll) {
                // Unlike the menu path, the buttons repaint right here, since no shared repaint
                // follows.
                list.expandAll();
                repaintAll();
            } else if (button == collapseAll) {
                list.collapseAll();
                repaintAll();
            }//--- if-else
        }//--- if
    }//--- actionPerformed(e)

    /**
     * Sets both arrows from the history index. The cases are tested in order, so an empty history
     * (highWaterHistory 0) disables both arrows, even though currentPosHistory is 0 then too.
     * Example: with highWater 3, current 3 gives previous on and next off, and current 1 turns
     * both on.
     */
    public void updateHistoryButtons() {
        if (globals.highWaterHistory == 0) {
            previous.setEnabled(false);
            previous.setIcon(previousIconDisabled);
            next.setEnabled(false);
            next.setIcon(nextIconDisabled);
        } else if (globals.currentPosHistory == 0) {
            previous.setEnabled(false);
            previous.setIcon(previousIconDisabled);
            next.setEnabled(true);
            next.setIcon(nextIcon);
        } else if (globals.currentPosHistory == globals.highWaterHistory) {
            previous.setEnabled(true);
            previous.setIcon(previousIcon);
            next.setEnabled(false);
            next.setIcon(nextIconDisabled);

        } else {
            previous.setEnabled(true);
            previous.setIcon(previousIcon);
            next.setEnabled(true);
            next.setIcon(nextIcon);
        }
    }// void updateHistoryButtons()

    public void repaintAll() {
        // Repaints this column and then refreshes the main panel's scrollbars and drawing;
        // mainPanel must already be set.
        repaint();
        mainPanel.repaintAll();
    }//----repaintAll()
}
