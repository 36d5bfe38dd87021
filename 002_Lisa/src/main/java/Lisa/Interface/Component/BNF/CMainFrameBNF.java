/*
 * Builds the BNF viewer window, where one CGlobals object and one CGraphicsListOfProductions are
 * shared by a navigation column on the east side and a drawing panel in the centre. A menu bar
 * drives both panels. Menu choices either change the shared CGlobals state (scroll position,
 * history index, spacing, colours) or change the production list. Each choice then asks the
 * navigation panel to repaint, and that call also refreshes the main panel. The two panels hold
 * references to each other, so they are built in a fixed order and the missing link is filled in
 * afterwards. The Previous/Next handling repeats the logic of the navigation panel's history
 * buttons.
 */
package Lisa.Interface.Component.BNF;

import Lisa.Interface.Component.CFrame;
import Lisa.Parser.CTermNonTermList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

/**
 *
 * Usage: java CMainFrameBNF
 */
public class CMainFrameBNF extends CFrame implements ActionListener {
  /**
   * The one state object handed to the production list and both panels, so scroll position,
   * history, spacing and colours set here are seen everywhere.
   */
  CGlobals globals = new CGlobals();
  JMenuBar menuBar;
  JMenu file, action, options, help, optionsColoring, optionsSpacingHor, 
        optionsSpacingVer, optionsColoringNonTerm, optionsColoringTerm, 
        optionsColoringLinks;
  JMenuItem fileExit, actionExpand, actionCollapse, actionPrevious, actionNext,
            decreaseSpacingVer, increaseSpacingVer, decreaseSpacingHor,
            increaseSpacingHor, nonTermRed, nonTermGreen, nonTermBlue,
            nonTermYellow, nonTermBlack, termRed, termGreen, termBlue,
            termYellow, termBlack, linksRed, linksGreen, linksBlue,
            linksYellow, linksBlack, optionsSetDefault, helpAbout;
  /**
   * Both start null: the navigation panel is built before the main panel exists, and the link is
   * completed just after.
   */
  CNavigationPanel navigationPanel = null;
  CMainPanel mainPanel = null;
  CGraphicsListOfProductions list;
  /**
   * Grammar data from the parser; the main method passes null here.
   */
  CTermNonTermList termNonTermList = null;

  public CMainFrameBNF(CTermNonTermList theTermNonTermList) {
    super("frame.bnf", "BNF");
    termNonTermList = theTermNonTermList;
    // The production list is built first because both panels take it in their constructors.
    list = new CGraphicsListOfProductions(globals, termNonTermList);
    // mainPanel is still null at this point, so the navigation panel and its small BNF panel
    // receive null and are patched below.
    navigationPanel = new CNavigationPanel(mainPanel, globals, list);
    mainPanel = new CMainPanel(navigationPanel, globals, list);
    // Completes the mutual link, first for the panel and then for the small panel's own copy;
    // CNavigationPanel.repaintAll calls mainPanel.repaintAll, so it needs these two assignments
    // done before it is used.
    navigationPanel.mainPanel = mainPanel;
    navigationPanel.smallBNFPanel.mainPanel = mainPanel;
    // Seeds the position history with the origin 0,0 before any navigation takes place.
    globals.addHistory(0, 0);
    getContentPane().setLayout(new BorderLayout());
    // BorderLayout region names: the drawing fills the centre and the navigation column sits on
    // the right.
    getContentPane().add("Center", mainPanel);
    getContentPane().add("East", navigationPanel);
    menuBar = new JMenuBar();
    file = new JMenu("File");
    file.setMnemonic('F');
    fileExit        = new JMenuItem("Exit");
    fileExit.addActionListener(this);
    file.add(fileExit);
    menuBar.add(file);
    action = new JMenu("Action");
    action.setMnemonic('A');
    actionExpand = new JMenuItem("Expand All");
    actionExpand.addActionListener(this);
    action.add(actionExpand);
    actionCollapse = new JMenuItem("Collapse All");
    actionCollapse.addActionListener(this);
    action.add(actionCollapse);
    action.addSeparator();
    actionPrevious = new JMenuItem("Previous Position");
    actionPrevious.addActionListener(this);
    action.add(actionPrevious);
    actionNext = new JMenuItem("Next Position");
    actionNext.addActionListener(this);
    action.add(actionNext);
    menuBar.add(action);
    options = new JMenu("Options");
    options.setMnemonic('O');
    optionsSpacingHor = new JMenu("Horizontal Spacing");
    options.add(optionsSpacingHor);
    decreaseSpacingHor = new JMenuItem("Decrease");
    decreaseSpacingHor.addActionListener(this);
    optionsSpacingHor.add(decreaseSpacingHor);
    increaseSpacingHor = new JMenuItem("Increase");
    increaseSpacingHor.addActionListener(this);
    optionsSpacingHor.add(increaseSpacingHor);
    optionsSpacingVer = new JMenu("Vertical Spacing");
    options.add(optionsSpacingVer);
    decreaseSpacingVer = new JMenuItem("Decrease");
    decreaseSpacingVer.addActionListener(this);
    optionsSpacingVer.add(decreaseSpacingVer);
    increaseSpacingVer = new JMenuItem("Increase");
    increaseSpacingVer.addActionListener(this);
    optionsSpacingVer.add(increaseSpacingVer);
    options.addSeparator();
    optionsColoring = new JMenu("Coloring");
    optionsColoringNonTerm = new JMenu("NonTerminals");
    // Each colour item shows a swatch icon with its text to the right of it: a ColoredSquare for
    // non-terminals, a ColoredOval for terminals and a ColoredLink for links. Every item is routed
    // to actionPerformed, which tells them apart by object identity.
    nonTermYellow = new JMenuItem("Yellow");
    nonTermYellow.setHorizontalTextPosition(SwingConstants.RIGHT);
    nonTermYellow.setIcon(new ColoredSquare(Color.yellow));
    nonTermYellow.addActionListener(this);

    nonTermGreen = new JMenuItem("Green");
    nonTermGreen.setHorizontalTextPosition(SwingConstants.RIGHT);
    nonTermGreen.setIcon(new ColoredSquare(Color.green));
    nonTermGreen.addActionListener(this);

    nonTermBlue = new JMenuItem("Blue");
    nonTermBlue.setHorizontalTextPosition(SwingConstants.RIGHT);
    nonTermBlue.setIcon(new ColoredSquare(Color.blue));
    nonTermBlue.addActionListener(this);

    nonTermRed = new JMenuItem("Red");
    nonTermRed.setHorizontalTextPosition(SwingConstants.RIGHT);
    nonTermRed.setIcon(new ColoredSquare(Color.red));
    nonTermRed.addActionListener(this);

    nonTermBlack = new JMenuItem("Black");
    nonTermBlack.setHorizontalTextPosition(SwingConstants.RIGHT);
    nonTermBlack.setIcon(new ColoredSquare(Color.black));
    nonTermBlack.addActionListener(this);

    optionsColoringNonTerm.add(nonTermYellow);
    optionsColoringNonTerm.add(nonTermGreen);
    optionsColoringNonTerm.add(nonTermBlue);
    optionsColoringNonTerm.add(nonTermRed);
    optionsColoringNonTerm.add(nonTermBlack);

    optionsColoringTerm = new JMenu("Terminals");
    termYellow = new JMenuItem("Yellow");
    termYellow.setHorizontalTextPosition(SwingConstants.RIGHT);
    termYellow.setIcon(new ColoredOval(Color.yellow));
    termYellow.addActionListener(this);

    termGreen = new JMenuItem("Green");
    termGreen.setHorizontalTextPosition(SwingConstants.RIGHT);
    termGreen.setIcon(new ColoredOval(Color.green));
    termGreen.addActionListener(this);

    termBlue = new JMenuItem("Blue");
    termBlue.setHorizontalTextPosition(SwingConstants.RIGHT);
    termBlue.setIcon(new ColoredOval(Color.blue));
    termBlue.addActionListener(this);

    termRed = new JMenuItem("Red");
    termRed.setHorizontalTextPosition(SwingConstants.RIGHT);
    termRed.setIcon(new ColoredOval(Color.red));
    termRed.addActionListener(this);

    termBlack = new JMenuItem("Black");
    termBlack.setHorizontalTextPosition(SwingConstants.RIGHT);
    termBlack.setIcon(new ColoredOval(Color.black));
    termBlack.addActionListener(this);

    optionsColoringTerm.add(termYellow);
    optionsColoringTerm.add(termGreen);
    optionsColoringTerm.add(termBlue);
    optionsColoringTerm.add(termRed);
    optionsColoringTerm.add(termBlack);

    optionsColoringLinks = new JMenu("Links");
    linksYellow = new JMenuItem("Yellow");
    linksYellow.setHorizontalTextPosition(SwingConstants.RIGHT);
    linksYellow.setIcon(new ColoredLink(Color.yellow));
    linksYellow.addActionListener(this);

    linksGreen = new JMenuItem("Green");
    linksGreen.setHorizontalTextPosition(SwingConstants.RIGHT);
    linksGreen.setIcon(new ColoredLink(Color.green));
    linksGreen.addActionListener(this);

    linksBlue = new JMenuItem("Blue");
    linksBlue.setHorizontalTextPosition(SwingConstants.RIGHT);
    linksBlue.setIcon(new ColoredLink(Color.blue));
    linksBlue.addActionListener(this);

    linksRed = new JMenuItem("Red");
    linksRed.setHorizontalTextPosition(SwingConstants.RIGHT);
    linksRed.setIcon(new ColoredLink(Color.red));
    linksRed.addActionListener(this);

    linksBlack = new JMenuItem("Black");
    linksBlack.setHorizontalTextPosition(SwingConstants.RIGHT);
    linksBlack.setIcon(new ColoredLink(Color.black));
    linksBlack.addActionListener(this);

    optionsColoringLinks.add(linksYellow);
    optionsColoringLinks.add(linksGreen);
    optionsColoringLinks.add(linksBlue);
    optionsColoringLinks.add(linksRed);
    optionsColoringLinks.add(linksBlack);
    optionsColoring.add(optionsColoringNonTerm);
    optionsColoring.add(optionsColoringTerm);
    optionsColoring.add(optionsColoringLinks);
    options.add(optionsColoring);
    // Calls globals.setDefault and then recomputes positions, because spacing may be among what it
    // resets.
    optionsSetDefault = new JMenuItem("Set Default");
    optionsSetDefault.addActionListener(this);
    options.add(optionsSetDefault);
    menuBar.add(options);

    help = new JMenu("Help");
    help.setMnemonic('H');
    helpAbout       = new JMenuItem("About...");
    helpAbout.addActionListener(this);
    help.add(helpAbout);
    menuBar.add(help);

    // Attached before setVisible, so the menu bar is part of the first layout.
    setJMenuBar(menuBar);
    setTitle("BNF Viewer");
    setSize(800, 620);
    // Shown only at the end of construction, so resize events from the first layout find both
    // panels already linked.
    setVisible(true);
  }

  /**
  * Called from the menu, when an item is chosen.
  * If the action source is a JMenuItem, it performs the menu action.
  */
  public void actionPerformed(ActionEvent e) {
    // Only menu items are handled, and each branch compares object identity. Exit leaves before
    // the shared repaint at the end; every other branch falls through to it.
    if (e.getSource() instanceof JMenuItem) {
      JMenuItem item = (JMenuItem)e.getSource();
      // Ends the program immediately, so this branch never repaints.
      if      (item == fileExit)        System.exit(0);
      else if (item == actionPrevious)  {
        // Steps back only if an older entry exists. At the newest index (currentPosHistory equal
        // to highWaterHistory), the live position is first passed to addHistory before stepping
        // back. Example: with current 2 and highWater 4, nothing is added, current becomes 1, and
        // posX/posY are loaded from posHistory[1].
        if (globals.currentPosHistory > 0) {
          if (globals.currentPosHistory == globals.highWaterHistory)
            globals.addHistory(globals.posX, globals.posY);
          globals.currentPosHistory--;
          globals.posX = globals.posHistory[globals.currentPosHistory][0];
          globals.posY = globals.posHistory[globals.currentPosHistory][1];
          // Button enablement is refreshed before the repaint so the arrows match the new index.
          navigationPanel.updateHistoryButtons();
          navigationPanel.repaintAll();
        }
      } else if (item == actionNext) {
        // Moves forward only below highWaterHistory. Example: with current 1 and highWater 3,
        // current becomes 2 and posHistory[2] supplies posX/posY.
        if (globals.currentPosHistory < globals.highWaterHistory) {
          globals.currentPosHistory++;
          globals.posX = globals.posHistory[globals.currentPosHistory][0];
          globals.posY = globals.posHistory[globals.currentPosHistory][1];
          navigationPanel.updateHistoryButtons();
          navigationPanel.repaintAll();
        }
      } else if (item == actionExpand) list.expandAll();
      else if (item == actionCollapse) list.collapseAll();
      else if (item == decreaseSpacingHor) {
        // Element coordinates depend on the spacing, so every spacing change is followed by
        // calculatePositions; the repaint at the end then draws the new layout.
        globals.decreaseHorizontalSpacing();
        list.calculatePositions();
      } else if (item == increaseSpacingHor) {
        globals.increaseHorizontalSpacing();
        list.calculatePositions();
      } else if (item == decreaseSpacingVer) {
        globals.decreaseVerticalSpacing();
        list.calculatePositions();
      } else if (item == increaseSpacingVer) {
        globals.increaseVerticalSpacing();
        list.calculatePositions();
      } else if (item == nonTermYellow)    globals.nonTermColor = Color.yellow;
      else if (item == nonTermGreen)       globals.nonTermColor = Color.green;
      else if (item == nonTermBlue)        globals.nonTermColor = Color.blue;
      else if (item == nonTermRed)         globals.nonTermColor = Color.red;
      else if (item == nonTermBlack)       globals.nonTermColor = Color.black;
      else if (item == termYellow)         globals.termColor    = Color.yellow;
      else if (item == termGreen)          globals.termColor    = Color.green;
      else if (item == termBlue)           globals.termColor    = Color.blue;
      else if (item == termRed)            globals.termColor    = Color.red;
      else if (item == termBlack)          globals.termColor    = Color.black;
      else if (item == linksYellow)        globals.linksColor   = Color.yellow;
      else if (item == linksGreen)         globals.linksColor   = Color.green;
      else if (item == linksBlue)          globals.linksColor   = Color.blue;
      else if (item == linksRed)           globals.linksColor   = Color.red;
      else if (item == linksBlack)         globals.linksColor   = Color.black;
      else if (item == optionsSetDefault)  {
        // The same re-layout as for spacing, applied after restoring defaults.
        globals.setDefault();
        list.calculatePositions();
      } else if (item == helpAbout);
      // Runs for every handled item, including Previous/Next, which have already repainted. Colour
      // choices only set a field, so this call is what makes them visible.
      navigationPanel.repaintAll();
    }
  }

  public static void main(String[] args) {
    // Opens the viewer with no grammar, passing null as the production source.
    new CMainFrameBNF(null);
  }
}
