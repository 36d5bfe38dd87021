/*
 * Drives the compile menu and toolbar for the active editor file. Each command handler sets the
 * shared compiling flag and fires a system change, so systemStateChanged recomputes which actions
 * are enabled. It then runs the work on a minimum-priority CLisaThread kept in currentThread. A
 * syntax check or full compile creates the shared compiler field, and the generate handlers reuse
 * it, so each stage is enabled only after the previous stage succeeds. Each compile or generate
 * worker finishes by clearing compiling and currentThread and firing another system change;
 * pause/resume and stop act on whatever currentThread holds.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CLisaThread;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.CTime;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;
import Lisa.Language.CCompiler;
import Lisa.Language.CCompilerProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JToolBar;

/**
 * This class represents the "Compile" menu
 */

public class CCompileMenu extends CMenu implements Registration, MenuContainer, ToolBarContainer, SystemChangeListener {
    /**
     * Built once in the constructor from menuDef[0] and returned unchanged by getToolBar.
     */
    private JToolBar toolBar;
    private JMenu[] menus;
    /**
     * Set on the calling thread before a job starts and cleared by the job when it ends;
     * systemStateChanged and every generate handler read it to keep a second job from starting.
     */
    boolean compiling = false;
    /**
     * The worker most recently started; null when idle, in which case pause/resume and stop do
     * nothing.
     */
    Thread currentThread = null;
    /**
     * Records whether pauseResumeCompilation last suspended the worker, which decides both the
     * next action and the menu label text.
     */
    boolean suspended = false;

    /**
     * Runs on every system change: the menu is activated only while an editor is active, and each
     * action's enabled flag is derived from editor presence, the compiling flag and the generated
     * BNF.
     */
    public void systemStateChanged(Object aActivator) {
        if (CEditor.getActive() == null) {
            CLisa.deactivate(this);
        } else {
            CLisa.activate(this);
        }
        // The grammar check depends only on CLisaSetup.generatedBNF, not on the editor or a
        // running job.
        setEnabled("compile.aCheckGrammar", CLisaSetup.generatedBNF != null);
        // Example: with an editor open and no job running, compile, link and build are on while
        // pause and stop are off; once a job starts, the start commands go off and pause/stop turn
        // on because they follow compiling.
        if (CEditor.getActive() == null || compiling) {

            setEnabled("compile.aCompile", false);
            setEnabled("compile.aCompileLink", false);
            setEnabled("compile.aBuild", false);
            setEnabled("compile.aPauseResumeCompilation", compiling);
            setEnabled("compile.aStopCompilation", compiling);
        } else {
            setEnabled("compile.aCompile", true);
            setEnabled("compile.aCompileLink", true);
            setEnabled("compile.aBuild", true);
            setEnabled("compile.aPauseResumeCompilation", false);
            setEnabled("compile.aStopCompilation", false);
        }

    }

    /**
     * Registers the actions, which leaves the generators disabled, then builds the toolbar and
     * menus from the menuDef key, and finally registers this component with CLisa.
     */
    public CCompileMenu() {
        registerActions();
        toolBar = CMenu.createToolBar(menuDef[0], this);
        menus = createMenu();
        CLisa.register(this);
    }

    /**
     * One resource key, shared by the toolbar, the menu and getMenus.
     */
    private static String menuDef[] = {
            "compileMenu"
    };

    public String[] getMenus() {
        return menuDef;
    }

    /**
     * Shared by every CCompiler this class creates; it supplies the clear-messages option and the
     * search path for the input manager.
     */
    CCompilerProperties compilerProperties = new CCompilerProperties();

    /*Build Command*/
    public void build(ActionEvent e) {
        // Full compile is ignored when no editor is active or a job is running; the generators are
        // disabled first so none can be launched against an outdated compiler while this one runs.
        if (CEditor.getActive() != null && !compiling) {
            compiling = true;
            disableCommands();

            /*Clear messages if necessary*/

            if (compilerProperties.getClearMessages()) {

                String eaction = "messages.aClear";

                // Goes through the global messages.aClear action and invokes it only when that
                // action is enabled, so clearing follows the same rule as the menu command.
                ActionListener tl = ((CActionContainer.CAction) CActionContainer.getGlobalActions().get(eaction)).getAction();

                if (((CActionContainer.CAction) CActionContainer.getGlobalActions().get(eaction)).getEnabled()) tl.actionPerformed(e);
            }

            /*Send status change information*/

            CLisa.fireSystemChange(this);

            /*Create Compilation thread*/
            Runnable r = new Runnable() {
                // A successful compiler.compile enables all six generate stages at once; whatever
                // the result, the flags are reset afterwards.
                public void run() {
                    compiler = new CCompiler();
                    compiler.setProperties(compilerProperties);
                    CMessage.getMessage().print("Starting compilation of '" + CEditor.getActive().getFileName() + "'");
                    // The file name is read from the editor that is active when the worker runs,
                    // not when the command was issued.
                    if (compiler.compile(CEditor.getActive().getFileName(), new CLisaInputManager(compilerProperties.getSearchPath()))) {
                        setEnabled("compile.aGenerateLanguage", true);
                        setEnabled("compile.aGenerateScanner", true);
                        setEnabled("compile.aGenerateParser", true);
                        setEnabled("compile.aGenerateIncrementalParser", true);
                        setEnabled("compile.aGenerateEvaluator", true);
                        setEnabled("compile.aGenerateCompiler", true);
                    }
                    // Clearing both fields before firing the change lets systemStateChanged
                    // re-enable the start commands and disable pause/stop.
                    compiling = false;
                    currentThread = null;
                    CLisa.fireSystemChange(CCompileMenu.this);
                }
            };
            CLisaThread t = new CLisaThread(r);
            // The job runs at the lowest thread priority.
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
            // Kept so that pauseResumeCompilation and stopCompilation can reach the worker.
            currentThread = t;
        }
    }

    /**
     * Runs a syntax check and structure generation as one job, instead of compiler.compile as
     * build does.
     */
    public void compileLink(ActionEvent e) {
        if (CEditor.getActive() != null) {
            compiling = true;
            disableCommands();

            /*Clear messages if necessary*/
            if (compilerProperties.getClearMessages()) {
                String eaction = "messages.aClear";
                ActionListener tl = ((CActionContainer.CAction) CActionContainer.getGlobalActions().get(eaction)).getAction();
                if (((CActionContainer.CAction) CActionContainer.getGlobalActions().get(eaction)).getEnabled()) tl.actionPerformed(e);
            }

            /*Send status change information*/
            CLisa.fireSystemChange(this);

            /*Create Compilation thread*/
            Runnable r = new Runnable() {
                public void run() {
                    // checkSyntax creates the compiler, and generateStructures runs on that
                    // instance only when the syntax check succeeds.
                    if (checkSyntax() && compiler.generateStructures()) {
                        // aGenerateLanguage was already enabled by checkSyntax, so only the five
                        // later stages are enabled here.
                        setEnabled("compile.aGenerateScanner", true);
                        setEnabled("compile.aGenerateParser", true);
                        setEnabled("compile.aGenerateEvaluator", true);
                        setEnabled("compile.aGenerateCompiler", true);
                        setEnabled("compile.aGenerateIncrementalParser", true);
                    }
                    compiling = false;
                    currentThread = null;
                    CLisa.fireSystemChange(CCompileMenu.this);
                }
            };
            CLisaThread t = new CLisaThread(r);
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
            currentThread = t;
        }
    }

    /*Compile command

    Runs a syntax check; on success the language definition can be generated.
    */
    CCompiler compiler;

    /**
     * This runs only a syntax check on the active file. Success unlocks only the language stage,
     * and the later generators wait for generateStructures. It runs on a worker thread when called
     * from compile(ActionEvent).
     */
    public void compile() {
        checkSyntax();
        // The state is reset whether the check passed or failed, because checkSyntax reports
        // failure only through its return value.
        compiling = false;
        currentThread = null;
        CLisa.fireSystemChange(this);
    }

    /**
     * Each call replaces compiler with a new instance, so the generate commands always act on the
     * most recent check.
     */
    private boolean checkSyntax() {
        compiler = new CCompiler();
        compiler.setProperties(compilerProperties);
        CMessage.getMessage().print("Starting compilation of '" + CEditor.getActive().getFileName() + "'");
        // Only the language stage is unlocked here; the later stages stay disabled until
        // generateStructures succeeds.
        if (compiler.syntaxCheck(CEditor.getActive().getFileName(), new CLisaInputManager(compilerProperties.getSearchPath()))) {
            setEnabled("compile.aGenerateLanguage", true);
            return true;
        }
        return false;
    }

    /**
     * Prepares the job the same way build does (messages, disabled generators, state change), but
     * the worker delegates to compile().
     */
    public void compile(ActionEvent e) {
        if (CEditor.getActive() != null) {
            compiling = true;
            disableCommands();

            /*Clear messages if necessary*/
            if (compilerProperties.getClearMessages()) {
                String eaction = "messages.aClear";
                ActionListener tl = ((CActionContainer.CAction) CActionContainer.getGlobalActions().get(eaction)).getAction();
                if (((CActionContainer.CAction) CActionContainer.getGlobalActions().get(eaction)).getEnabled()) tl.actionPerformed(e);
            }

            /*Send status change information*/
            CLisa.fireSystemChange(this);

            Runnable r = new Runnable() {
                public void run() {
                    compile();
                }
            };
            CLisaThread t = new CLisaThread(r);
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
            currentThread = t;

        }

    }

    /*----Generate Commands----*/

    public void generateLanguage(ActionEvent e) {
        // Reuses the compiler left by the last syntax check or compile, and the early return
        // blocks overlapping jobs; unlike the compile commands, it does not disable the generators
        // first.
        if (compiling) return;
        compiling = true;
        CLisa.fireSystemChange(this);

        Runnable r = new Runnable() {
            public void run() {
                // A successful structure generation enables the five downstream generators.
                if (compiler.generateStructures()) {
                    setEnabled("compile.aGenerateScanner", true);
                    setEnabled("compile.aGenerateParser", true);
                    setEnabled("compile.aGenerateEvaluator", true);
                    setEnabled("compile.aGenerateCompiler", true);
                    setEnabled("compile.aGenerateIncrementalParser", true);
                }

                compiling = false;
                currentThread = null;
                CLisa.fireSystemChange(CCompileMenu.this);
            }
        };

        CLisaThread t = new CLisaThread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        currentThread = t;
    }

    /**
     * Runs the scanner generator; its result is not checked, and the state is reset in every case.
     */
    public void generateScanner(ActionEvent e) {
        if (compiling) return;
        compiling = true;
        CLisa.fireSystemChange(this);

        Runnable r = new Runnable() {
            public void run() {
                compiler.generateScanner();

                compiling = false;
                currentThread = null;
                CLisa.fireSystemChange(CCompileMenu.this);
            }
        };

        CLisaThread t = new CLisaThread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        currentThread = t;
    }

    public void generateParser(ActionEvent e) {
        if (compiling) return;
        compiling = true;
        CLisa.fireSystemChange(this);

        Runnable r = new Runnable() {
            public void run() {
                // Times the generation so the message can report elapsed seconds.
                CTime time = new CTime();
                time.start();
                compiler.generateParser();
                CMessage.getMessage().print("Generated in " + time.current() + " s");
                compiling = false;
                currentThread = null;
                CLisa.fireSystemChange(CCompileMenu.this);
            }
        };

        CLisaThread t = new CLisaThread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        currentThread = t;

    }

    /**
     * Follows the same pattern as generateParser, with timing, for the incremental parser.
     */
    public void generateIncrementalParser(ActionEvent e) {
        if (compiling) return;
        compiling = true;
        CLisa.fireSystemChange(this);

        Runnable r = new Runnable() {
            public void run() {
                CTime time = new CTime();
                time.start();
                compiler.generateIncrementalParser();
                CMessage.getMessage().print("Generated in " + time.current() + " s");
                compiling = false;
                currentThread = null;
                CLisa.fireSystemChange(CCompileMenu.this);
            }
        };

        CLisaThread t = new CLisaThread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        currentThread = t;
    }

    /**
     * Runs the evaluator generator on the shared compiler, with no result check.
     */
    public void generateEvaluator(ActionEvent e) {
        if (compiling) return;
        compiling = true;
        CLisa.fireSystemChange(this);

        Runnable r = new Runnable() {
            public void run() {
                compiler.generateEvaluator();

                compiling = false;
                currentThread = null;
                CLisa.fireSystemChange(CCompileMenu.this);
            }
        };

        CLisaThread t = new CLisaThread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        currentThread = t;

    }

    /**
     * Runs the compiler generator on the shared compiler, with no result check.
     */
    public void generateCompiler(ActionEvent e) {
        if (compiling) return;
        compiling = true;
        CLisa.fireSystemChange(this);

        Runnable r = new Runnable() {
            public void run() {
                compiler.generateCompiler();

                compiling = false;
                currentThread = null;
                CLisa.fireSystemChange(CCompileMenu.this);
            }
        };

        CLisaThread t = new CLisaThread(r);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
        currentThread = t;

    }

    /**
     * Toggles on suspended: the first press relabels the item with the resume text and suspends
     * the worker, and the second press restores the pause label and resumes it; compiling stays
     * true while paused, so the start commands remain disabled.
     */
    public void pauseResumeCompilation(ActionEvent e) {
        if (currentThread != null) {
            if (suspended == false) {
                getItem("compileMenu.pauseCompilation").setText(CResources.getResourceString("compileMenu.resumeCompilation"));

                currentThread.suspend();
                CMessage.getMessage().print("Compilation paused by the user");
                suspended = true;
            } else {
                getItem("compileMenu.pauseCompilation").setText(CResources.getResourceString("compileMenu.pauseCompilation"));
                CMessage.getMessage().print("Compilation resumed by the user");
                currentThread.resume();
                suspended = false;
            }
            CLisa.fireSystemChange(this);
        }
    }

    /**
     * Stops the worker and then does the reset the worker would have done, because a stopped run
     * never reaches its own cleanup lines; it also clears suspended and restores the pause label.
     */
    public void stopCompilation(ActionEvent e) {
        if (currentThread != null) {
            currentThread.stop();
            getItem("compileMenu.pauseCompilation").setText(CResources.getResourceString("compileMenu.pauseCompilation"));
            CMessage.getMessage().warning("Compilation terminated by user");
            compiling = false;
            suspended = false;
            currentThread = null;
            CLisa.fireSystemChange(this);
        }
    }

    /*--------------Other------------------*/
    private void disableCommands() {
        setEnabled("compile.aGenerateLanguage", false);
        setEnabled("compile.aGenerateScanner", false);
        setEnabled("compile.aGenerateParser", false);
        setEnabled("compile.aGenerateEvaluator", false);
        setEnabled("compile.aGenerateCompiler", false);
        setEnabled("compile.aGenerateIncrementalParser", false);
    }

    /**
     * Runs outside the compiling/currentThread bookkeeping, so it is not blocked by a running job
     * and cannot be paused or stopped; whether it is enabled depends only on generatedBNF.
     */
    public void checkGrammar(ActionEvent e) {
        Thread t = new CLisaThread(new Runnable() {
            public void run() {
                CCompiler.checkGrammar(CLisaSetup.generatedBNF);
            }
        });
        t.start();
    }

    /**
     * Maps each action key to the method name on this object, then disables the generators so they
     * start unavailable until a compile succeeds.
     */
    private void registerActions() {
        registerAction("compile.aCompile", this, "compile");
        registerAction("compile.aCompileLink", this, "compileLink");
        registerAction("compile.aBuild", this, "build");
        registerAction("compile.aPauseResumeCompilation", this, "pauseResumeCompilation");
        registerAction("compile.aStopCompilation", this, "stopCompilation");
        registerAction("compile.aGenerateLanguage", this, "generateLanguage");
        registerAction("compile.aGenerateScanner", this, "generateScanner");
        registerAction("compile.aGenerateParser", this, "generateParser");
        registerAction("compile.aGenerateIncrementalParser", this, "generateIncrementalParser");
        registerAction("compile.aGenerateEvaluator", this, "generateEvaluator");
        registerAction("compile.aGenerateCompiler", this, "generateCompiler");
        registerAction("compile.aCheckGrammar", this, "checkGrammar");
        disableCommands();
    }

    public int getMenuPosition() {
        return 14;
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    public int getMenuActivation() {
        return 0;
    }

    public JMenu[] getMenu() {
        return menus;
    }

    public int getToolBarActivation() {
        return 0;
    }

    public String getToolBarName() {
        return "File";
    }

    public boolean canRegister() {
        return true;
    }

    public boolean canUnRegister() {
        return true;
    }
}
