/*
 * Runs a built language on an input from the Run and Stop actions. run() starts a CLisaThread that
 * calls runInput(), and stop() kills it. runInput() gets a tree from the static parse(), can show
 * it in a tree window, then loads the evaluator class by name and calls its one-argument evaluate
 * method on a CEvaluatorThread. It waits for that thread, then prints the result or reports the
 * failure. The field currentThread holds the shared state: it is non-null exactly while a run is
 * in progress, and every change to it is announced through CLisa.fireSystemChange so
 * systemStateChanged can switch the two actions.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CClassLoader;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CLisaThread;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.Component.Editor.CEditorStream;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeFrame;
import Lisa.Interface.Component.SyntaxTree.CWNode;
import Lisa.Interface.Component.SyntaxTree.TreeNodePainter;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;
import Lisa.Language.CCompilerProperties;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.Parser;
import Lisa.Scanner.CLexAn;
import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.LexicalAnalysis;
import Lisa.Semantics.Evaluator.CEvaluatorDebugger;
import Lisa.Semantics.Evaluator.CEvaluatorThread;
import Lisa.Semantics.Evaluator.EvaluatorThread;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.JMenu;
import javax.swing.JToolBar;

/**
 * The "Run" menu: runs the language built last on the input chosen in the run options (Options ›
 * Run) - scans and parses it with the generated classes or the internal scanner and parser, shows
 * the syntax tree and evaluates it.
 */
public class CRunMenu extends CMenu implements Registration, MenuContainer, ToolBarContainer, SystemChangeListener {
  private JToolBar toolBar;
  private JMenu[] menus;
  /**
   * Static, so the static parse() and every instance read the same run options.
   */
  private static CRunProperties runProperties = new CRunProperties();
  /**
   * The thread of the running run, or null when idle. The Run and Stop buttons and the cleanup in
   * run() depend on it.
   */
  private Thread currentThread = null;
  /**
   * Set by runInput while it evaluates, so stop() can end the evaluator as well.
   */
  private CEvaluatorThread evaluatorThread = null;

  public CRunMenu() {
    registerAction("run.aRun", this, "run");
    registerAction("run.aStop", this, "stop");
    toolBar = CMenu.createToolBar(menuDef[0], this);
    menus = createMenu();
    CLisa.register(this);
  }

  private static String menuDef[] = {"runMenu"};

  public String[] getMenus() {
    return menuDef;
  }

  /**
   * Run is enabled only while idle, and Stop only while a run is in progress.
   */
  public void systemStateChanged(Object aActivator) {
    setEnabled("run.aRun", currentThread == null);
    setEnabled("run.aStop", currentThread != null);
  }

  public void run(ActionEvent e) {
    // A second Run while a run is in progress is ignored.
    if (currentThread != null) return;
    CLisaThread t = new CLisaThread(new Runnable() {
      public void run() {
        try {
          runInput();
        } finally {
          // a run ended by stop() has been cleared and announced there
          if (currentThread == Thread.currentThread()) {
            currentThread = null;
            evaluatorThread = null;
            CLisa.fireSystemChange(CRunMenu.this);
          }
        }
      }
    });
    // Set before start(), so the finally block above finds its own thread recorded. The
    // announcement then turns Run off and Stop on.
    currentThread = t;
    CLisa.fireSystemChange(this);
    t.start();
  }

  public void stop(ActionEvent e) {
    Thread t = currentThread;
    if (t == null) return;
    // The evaluator is stopped first. currentThread is cleared before the run thread is killed, so
    // that thread's finally block sees a mismatch and does not announce the end a second time.
    if (evaluatorThread != null) evaluatorThread.stop();
    currentThread = null;
    t.stop();
    CMessage.getMessage().warning("Run terminated by user");
    CLisa.fireSystemChange(this);
  }

  /**
   * Parses the run input, shows its tree when asked and prints what the evaluator returns.
   */
  void runInput() {
    CSyntaxTree tree = parse();
    // parse() has already reported any failure. A tree without a root leaves nothing to evaluate.
    if (tree == null || tree.getRoot() == null) return;
    CTreeNode root = tree.getRoot();
    if (runProperties.getDisplaySyntaxTree()) {
      new CSyntaxTreeFrame(CTreeNodePainter.pretvoriDrevo(root), true, "Syntax tree", new CTreeNodePainter()).setVisible(true);
    }
    final Object evaluator;
    final Method evaluate;
    try {
      // A fresh CClassLoader loads the evaluator class on every run, and the class needs a public
      // no-argument constructor. Catching Throwable turns a missing class, a failing constructor
      // or a missing evaluate method into one warning.
      evaluator = new CClassLoader().loadClass(runProperties.getEvaluatorClass()).newInstance();
      evaluate = findMethod(evaluator.getClass(), "evaluate");
    } catch (Throwable x) {
      CMessage.getMessage().warning("No evaluator '" + runProperties.getEvaluatorClass() + "' to run: " + x);
      return;
    }
    // A one-element array lets the anonymous class hand its result back, since the locals it uses
    // must be final.
    final Object[] result = new Object[1];
    evaluatorThread = CEvaluatorThread.newThread(evaluator, root, new EvaluatorThread() {
      public void run(Object aEvaluator, CTreeNode aNode) {
        try {
          result[0] = evaluate.invoke(aEvaluator, aNode);
        } catch (InvocationTargetException x) {
          // The wrapper from reflection is removed, so the report names the exception the
          // evaluator itself threw.
          result[0] = x.getTargetException();
        } catch (Exception x) {
          result[0] = x;
        }
      }
    });
    evaluatorThread.start();
    // Blocks the run thread until evaluation ends. Only after that is result[0] read.
    evaluatorThread.joinThread();
    if (result[0] instanceof Throwable) {
      CMessage.getMessage().fatalError("Evaluation failed", (Throwable)result[0]);
    } else {
      // The result is joined into a string, so a null return prints as "Result: null".
      CMessage.getMessage().print("Result: " + result[0]);
    }
  }

  /**
   * The syntax tree of the run input, or null after a message when there is nothing to run, the
   * input cannot be read or it holds a syntax error.
   */
  public static CSyntaxTree parse() {
    // With allowRun set, a run can go ahead even when no language was built in this session.
    if (CLisaSetup.compiledLanguage == null && !runProperties.getAllowRun()) {
      CMessage.getMessage().warning("Nothing to run: build a language first");
      return null;
    }
    // Declared outside the try so the finally block can close it. An editor stream is never
    // assigned here and is left open.
    FileInputStream file = null;
    try {
      InputStream in;
      String fileName;
      if (runProperties.getInputFromEditor()) {
        if (CEditor.getActive() == null) {
          CMessage.getMessage().warning("Nothing to run: no active editor");
          return null;
        }
        in = new CEditorStream(CEditor.getActive());
        fileName = CEditor.getActive().getFileName();
      } else {
        // Variables in the configured file name are expanded by CResources before the file is
        // opened.
        fileName = CResources.extendVariables(runProperties.getInputFileName());
        in = file = new FileInputStream(fileName);
      }
      CClassLoader loader = new CClassLoader();
      LexicalAnalysis scanner;
      // The internal scanner runs the generated automaton. Otherwise the named class must have a
      // public (InputStream, String) constructor.
      if (runProperties.getUseInternalScanner()) {
        if (CLisaSetup.generatedAutomata == null) {
          CMessage.getMessage().warning("Nothing to run: no scanner automaton was built");
          return null;
        }
        scanner = new CLexAn(CLisaSetup.generatedAutomata, new CScannerInputStream(in), fileName);
      } else {
        scanner = (LexicalAnalysis)loader.loadClass(runProperties.getScannerClass())
          .getConstructor(InputStream.class, String.class).newInstance(in, fileName);
      }
      Parser parser;
      // The internal parser is made from the generated grammar. Otherwise the named class is built
      // with its no-argument constructor.
      if (runProperties.getUseInternalParser()) {
        if (CLisaSetup.generatedBNF == null) {
          CMessage.getMessage().warning("Nothing to run: no grammar was built");
          return null;
        }
        parser = (Parser)new CCompilerProperties().createParser(CLisaSetup.generatedBNF);
      } else {
        parser = (Parser)loader.loadClass(runProperties.getParserClass()).newInstance();
      }
      // Returning from inside the try still runs the finally block, so an input file is closed
      // after parsing.
      return parser.parse(scanner);
    } catch (ClassNotFoundException e) {
      // A missing class means that part of the language was not generated, so it gets a warning
      // rather than a fatal error.
      CMessage.getMessage().warning("Nothing to run: class " + e.getMessage() + " was not built");
    } catch (Exception e) {
      CMessage.getMessage().fatalError("Run failed", e instanceof InvocationTargetException
                                       ? ((InvocationTargetException)e).getTargetException() : e);
    } finally {
      if (file != null) {
        try {
          file.close();
        } catch (IOException e) {
        }
      }
    }
    return null;
  }

  /**
   * Takes the first public method, inherited ones included, that has the given name and exactly
   * one parameter. When several qualify, the one getMethods lists first is used.
   */
  private static Method findMethod(Class aClass, String aName) throws NoSuchMethodException {
    Method[] methods = aClass.getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(aName) && methods[i].getParameterTypes().length == 1) return methods[i];
    }
    throw new NoSuchMethodException(aName);
  }

  /**
   * Paints a node of a plain syntax tree: a box with the symbol (and the token of a category),
   * the line to its parent and a red plus on a closed node.
   */
  public static class CTreeNodePainter implements TreeNodePainter {

    /**
     * Converts a parse tree to the nodes of the tree window ("pretvori drevo" = convert tree).
     */
    public static CWNode pretvoriDrevo(CTreeNode aRoot) {
      return CEvaluatorDebugger.convertTree(aRoot, new Hashtable());
    }

    /**
     * Coordinates are shifted by the scroll offset. Enabled nodes get a pale green box with black
     * ink, disabled ones a white box with light grey ink.
     */
    public void paintNode(Graphics g, FontMetrics aMetrics, CWNode t, int offX, int offY) {
      int x = t.pos.x - offX;
      int y = t.pos.y - offY;
      Color ink = t.enabled ? Color.black : Color.lightGray;
      g.setColor(t.enabled ? new Color(200, 255, 200) : Color.white);
      g.fillRect(x, y, t.width, t.height);
      g.setColor(ink);
      g.drawRect(x, y, t.width, t.height);
      String text = t.label.toString();
      if (t.label instanceof CTreeNode) {
        CTreeNode node = (CTreeNode)t.label;
        // '$' in symbol names is shown as '.'. A category symbol also shows the text of its token
        // in quotes.
        text = node.getSymbol().getName().replace('$', '.');
        if (node.getSymbol() instanceof CParseSymbolCategory) text += "('" + node.getToken().value() + "')";
      }
      // The label is centred across the box. For a height of 20 the baseline is y + 20 - 5 = y +
      // 15.
      g.drawString(text, x + (t.width - aMetrics.stringWidth(text)) / 2, y + t.height - (t.height - 10) / 2);
      int middle = y + t.height / 2;
      // The plus appears only on a closed node that has children: a line from x+w+2 to x+w+8
      // crossed by a vertical line at x+w+5, 3 pixels up and down.
      if (t.closed && t.child != null) {
        g.setColor(Color.red);
        g.drawLine(x + t.width + 2, middle, x + t.width + 8, middle);
        g.drawLine(x + t.width + 5, middle - 3, x + t.width + 5, middle + 3);
        g.setColor(ink);
      }
      if (t.parent != null) {
        int parentRight = t.parent.pos.x + t.parent.width - offX;
        int parentMiddle = t.parent.pos.y + t.parent.height / 2 - offY;
        // The connector bends halfway between the parent's right edge and this node's left edge.
        // With parentRight 100 and x 140 the bend is at 120.
        int elbow = parentRight + (x - parentRight) / 2;
        g.drawLine(x, middle, elbow, middle);
        g.drawLine(elbow, middle, elbow, parentMiddle);
        g.drawLine(parentRight, parentMiddle, elbow, parentMiddle);
      }
    }
  }

  public int getMenuPosition() {
    return 14;
  }

  public JToolBar getToolBar() {
    return toolBar;
  }

  public int getMenuActivation() {
    return 1;
  }

  public JMenu[] getMenu() {
    return menus;
  }

  public int getToolBarActivation() {
    return 0;
  }

  public String getToolBarName() {
    return "Run";
  }

  public boolean canRegister() {
    return true;
  }

  public boolean canUnRegister() {
    return true;
  }
}
