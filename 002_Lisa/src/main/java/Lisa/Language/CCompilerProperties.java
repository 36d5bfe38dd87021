/*
 * Holds the generator's compiler options (output file names, template paths, parser and evaluator
 * choice, search path and javac command) in static fields, reaches them through get/set pairs, and
 * builds a shared table of property editors that refer to those pairs by name. The first
 * constructor call fills the static properties array; each entry carries an instance-variable name
 * such as "GenerateScanner", and COutputProperty adds "get"/"set" and "Value" around that name to
 * reach the paired file name. Parser and evaluator classes come from resource lists and are
 * created by reflection, both to list their display names and, in createParser, to build the
 * chosen parser. validate compares the parser and scanner templates with the preferred ones and
 * either replaces them or asks the user through warning dialogs.
 */
package Lisa.Language;

import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.Property.CBooleanProperty;
import Lisa.Interface.Property.CBrowseFileProperty;
import Lisa.Interface.Property.CChoiceProperty;
import Lisa.Interface.Property.CProperty;
import Lisa.Interface.Property.CPropertyDescriptor;
import Lisa.Interface.Property.CPropertyWarningDialog;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.ParserGenerator;
import Lisa.Semantics.Evaluator.CEvaluatorThread;
import Lisa.Semantics.Evaluator.EvaluatorGenerator;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CCompilerProperties extends CPropertyDescriptor
                                 implements Serializable {
  /**
   * Built once, by the first instance constructed, and shared by all later ones. Because every
   * setting in this class is static, default serialization of an instance writes none of the
   * option values.
   */
  private static transient CProperty[] properties = null;
  
  /**
   * Default output names. The generated Java file names also yield class names through
   * getClassName, so "CScanner.java" gives the class CScanner.
   */
  private static String  language = "", regularOutputValue = "Lang.rdf", 
                          BNFOutputValue = "Lang.bnf", 
                          semanticOutputValue = "Lang.smf",
                          generateScannerValue = "CScanner.java", 
                          generateParserValue = "CParser.java", 
                          generateEvaluatorValue = "CEvaluator.java", 
                          generateIncrementalParserValue = "CIncrementalParser.java",
                          generateCompilerValue = "Compile.java";
  /**
   * The ($TEMPLATES) prefix is expanded by CResources.extendVariables when fileExists checks these
   * paths. validate may overwrite the scanner and parser entries with a preferred template.
   */
  private static String  scannerTemplate = "($TEMPLATES)/Scanner/Scanner.template", 
                          parserTemplate = "($TEMPLATES)/Parser/LR/LR1.template", 
                          compilerTemplate = "($TEMPLATES)/Compile.java.def";
                        
  private static boolean regularOutput = false, BNFOutput = false, semanticOutput = false, 
                         generateScanner = true, allowMultipleScanners = false, 
                         generateParser = true, generateIncrementalParser = true, 
                         generateEvaluator = true, generateCompiler = true, 
                         autoSelectClasses = false, compile = true;
                           
  private static boolean parseAbstractSyntax = false, threadStatistics = false, 
                         autoSelectTemplate = true, compressScanner = false;
  
  /**
   * The parser value must equal a display name returned by some generator's
   * getParserGeneratorName, because createParser selects the class by comparing against this
   * string.
   */
  private static String parser = "LR(1)", 
                        evaluator = "Lenic Tree Walk Evaluator";

  private static String searchPath = ".:($LISA)/Examples/PLM:($LISA)/Examples/Cool";
  /**
   * Parts are joined with File.pathSeparator. Where that separator is ':', this reads "javac -d
   * ($CLASSTMPDIR) -classpath ($CLASSPATH):($CLASSTMPDIR):($ADDITIONALCLASSPATH)"; on Windows the
   * separator is ';'.
   */
  private static String javacCommand = "javac -d ($CLASSTMPDIR) " 
                                        +"-classpath ($CLASSPATH)" 
                                        +File.pathSeparator
                                        +"($CLASSTMPDIR)"
                                        +File.pathSeparator
                                        +"($ADDITIONALCLASSPATH)";
  private static boolean clearMessages = true;
  
  /**
   * Accessors are instance methods over static fields, so a change made through any instance is
   * seen by all of them. Each get/set name matches an instance-variable name given to a property
   * in initProperties, e.g. "JavacCommand".
   */
  public String getJavacCommand() {
    return CCompilerProperties.javacCommand;
  }
  public void setJavacCommand(String aValue) {
    CCompilerProperties.javacCommand = aValue;
  }
  public String getSearchPath() {
    return CCompilerProperties.searchPath;
  }
  public void setSearchPath(String aValue) {
    CCompilerProperties.searchPath = aValue;
  }
  public boolean getAutoSelectTemplate() {
    return CCompilerProperties.autoSelectTemplate;
  }
  public void setAutoSelectTemplate(boolean aValue) {
    CCompilerProperties.autoSelectTemplate = aValue;
  }
  public boolean getClearMessages() {
    return CCompilerProperties.clearMessages;
  }
  public void setClearMessages(boolean aValue) {
    CCompilerProperties.clearMessages = aValue;
  }
  public boolean getParseAbstractSyntax() {
    return CCompilerProperties.parseAbstractSyntax;
  }
  public void setParseAbstractSyntax(boolean aValue) {
    CCompilerProperties.parseAbstractSyntax = aValue;
  }
  
  public String getLanguage() {
    return CCompilerProperties.language;
  }
  public void setLanguage(String aValue) {
    CCompilerProperties.language = aValue;
  }
  // RegularOutput --------------------------------------------------------
  public boolean getRegularOutput() {
    return CCompilerProperties.regularOutput;
  }
  public void setRegularOutput(boolean aValue) {
    CCompilerProperties.regularOutput = aValue;
  }
  public String getRegularOutputValue() {
    return CCompilerProperties.regularOutputValue;
  }
  public void setRegularOutputValue(String aValue) {
    CCompilerProperties.regularOutputValue = aValue;
  }
  // BNFOutput -------------------------------------------------------------
  public boolean getBNFOutput() {
    return CCompilerProperties.BNFOutput;
  }
  public void setBNFOutput(boolean aValue) {
    CCompilerProperties.BNFOutput = aValue;
  }
  
  public boolean getAutoSelectClasses() {
    return CCompilerProperties.autoSelectClasses;
  }
  public void setAutoSelectClasses(boolean aValue) {
    CCompilerProperties.autoSelectClasses = aValue;
  }

  public String getBNFOutputValue() {
    return CCompilerProperties.BNFOutputValue;
  }
  public void setBNFOutputValue(String aValue) {
    CCompilerProperties.BNFOutputValue = aValue;
  }
  // SemanticOutput ------------------------------------------------------
  public boolean getSemanticOutput() {
    return CCompilerProperties.semanticOutput;
  }
  public void setSemanticOutput(boolean aValue) {
    CCompilerProperties.semanticOutput  = aValue;
  }
  public String getSemanticOutputValue() {
    return CCompilerProperties.semanticOutputValue;
  }
  public void setSemanticOutputValue(String aValue) {
    CCompilerProperties.semanticOutputValue = aValue;
  } 
  // GenerateScanner  ---------------------------------------------------
  public boolean getGenerateScanner() {
    return CCompilerProperties.generateScanner;
  }
  public void setGenerateScanner(boolean aValue) {
    CCompilerProperties.generateScanner = aValue;
  }
  
  public boolean getAllowMultipleScanners() {
    return CCompilerProperties.allowMultipleScanners;
  }
  public void setAllowMultipleScanners(boolean aValue) {
    CCompilerProperties.allowMultipleScanners = aValue;
  }
    
  /**
   * With autoSelectClasses on, the name is built from CCompiler's compilation count, so a count of
   * 3 yields "CScanner3.java" and each compilation gets distinct class names. The stored value is
   * kept but not returned.
   */
  public String getGenerateScannerValue() {
    if (autoSelectClasses)
      return "CScanner"+CCompiler.getCompilationCount()+".java";
    return CCompilerProperties.generateScannerValue;
  }
  public void setGenerateScannerValue(String aValue) {
    // While names are auto-selected, writes are dropped, including the text written back by
    // COutputProperty.updateField.
    if (autoSelectClasses) return;
    CCompilerProperties.generateScannerValue = aValue;
  }
  // GenerateParser --------------------------------------------------------
  public boolean getGenerateParser() {
    return CCompilerProperties.generateParser;
  }
  public void setGenerateParser(boolean aValue) {
    CCompilerProperties.generateParser = aValue;
  }
  public String getGenerateParserValue() {
    // Same numbering as the scanner: a count of 3 gives "CParser3.java".
    if (autoSelectClasses)
      return "CParser"+CCompiler.getCompilationCount()+".java";    
    return CCompilerProperties.generateParserValue;
  }
  public void setGenerateParserValue(String aValue) {
    if (autoSelectClasses) return;
    CCompilerProperties.generateParserValue = aValue;
  }
  // GenerateIncrementalParser ------------------------------------------
  public boolean getGenerateIncrementalParser() { 
    return CCompilerProperties.generateIncrementalParser;
  }
  public void setGenerateIncrementalParser(boolean aValue) {
    CCompilerProperties.generateIncrementalParser = aValue;
  }
  public String getGenerateIncrementalParserValue() {
    if (autoSelectClasses)
      return "CIncrementalParser"+CCompiler.getCompilationCount()+".java";
    
    return CCompilerProperties.generateIncrementalParserValue;
  }
  public void setGenerateIncrementalParserValue(String aValue) {
    if (autoSelectClasses) return;    
    CCompilerProperties.generateIncrementalParserValue = aValue;
  }
  // GenerateEvaluator --------------------------------------------------
  public boolean getGenerateEvaluator() { 
    return CCompilerProperties.generateEvaluator;
  }
  public void setGenerateEvaluator(boolean aValue) {
    CCompilerProperties.generateEvaluator = aValue;
  }
  public String getGenerateEvaluatorValue() {
    if (autoSelectClasses)
      return "CEvaluator"+CCompiler.getCompilationCount()+".java";
    return CCompilerProperties.generateEvaluatorValue;
  }
  public void setGenerateEvaluatorValue(String aValue) {
    if (autoSelectClasses) return;    
    CCompilerProperties.generateEvaluatorValue = aValue;
  }
  // GenerateCompiler ---------------------------------------------------
  public boolean getGenerateCompiler() { 
    return CCompilerProperties.generateCompiler;
  }
  public void setGenerateCompiler(boolean aValue) {
    CCompilerProperties.generateCompiler = aValue;
  }
  public String getGenerateCompilerValue() {
    if (autoSelectClasses)
      return "Compile"+CCompiler.getCompilationCount()+".java";
    return CCompilerProperties.generateCompilerValue;
  }
  public void setGenerateCompilerValue(String aValue) {
    if (autoSelectClasses) return;    
    CCompilerProperties.generateCompilerValue = aValue;
  } 
  // ScannerTemplate -----------------------------------------------------
  public String getScannerTemplate() {
    return CCompilerProperties.scannerTemplate;
  }
  public void setScannerTemplate(String aValue) {
    CCompilerProperties.scannerTemplate = aValue;
  }
  // ParserTemplate ------------------------------------------------------
  public String getParserTemplate() {
    return CCompilerProperties.parserTemplate;
  }
  public void setParserTemplate(String aValue) {
    CCompilerProperties.parserTemplate = aValue;
  }  
  // CompilerTemplate -----------------------------------------------------
  public String getCompilerTemplate() {
    return CCompilerProperties.compilerTemplate;
  }
  public void setCompilerTemplate(String aValue) {
    CCompilerProperties.compilerTemplate = aValue;
  }
  
  public String getParser() {
    return CCompilerProperties.parser;
  }
  /**
   * Takes Object because the choice property supplies the selected item. A non-String value fails
   * the cast with ClassCastException.
   */
  public void setParser(Object aValue) {
    CCompilerProperties.parser = (String )aValue;
  }
  public String getEvaluator() {
    return CCompilerProperties.evaluator;
  }
  public void setEvaluator(Object aValue) {
    CCompilerProperties.evaluator = (String )aValue;
  }
  public boolean getCompile() {
    return CCompilerProperties.compile;
  }
  public void setCompile(boolean aValue) {
    CCompilerProperties.compile = aValue;
  }
  public boolean getThreadStatistics() {
    return CCompilerProperties.threadStatistics;
  }
  public void setThreadStatistics(boolean aValue) {
    CCompilerProperties.threadStatistics = aValue;
    // Also copies the flag into the static CEvaluatorThread.statistics, so evaluator threads see
    // it without reading these options.
    CEvaluatorThread.statistics = aValue;
  }
  /**
   * Class names are derived from the current file names, so they follow auto-numbering too: a
   * count of 2 gives "CParser2".
   */
  public String getParserClass() {
    return getClassName(getGenerateParserValue());
  }
  public String getIncrementalParserClass() {
    return getClassName(getGenerateIncrementalParserValue());
  }
  public String getScannerClass() {
    return getClassName(getGenerateScannerValue());
  }
  public String getEvaluatorClass() {
    return getClassName(getGenerateEvaluatorValue());
  }
  public String getCompilerClass() {
    return getClassName(getGenerateCompilerValue());
  }
  /**
   * Expands variables, then takes the text between the last path separator and the first ".java".
   * For example, "/tmp/Gen.JAVA" has its last separator at index 4 and ".java" (case ignored) at
   * 8, giving "Gen".
   */
  private String getClassName(String aFileName) {
    String outputScanner = CResources.extendVariables(aFileName);
    int ClassIndex = outputScanner.toLowerCase().indexOf(".java");
    int FirstIndex = 0;
    // This takes the last of the platform separator, '/' and '\\', so names written with either
    // slash work on any platform.
    FirstIndex = outputScanner.lastIndexOf(File.separator);
    FirstIndex = Math.max(FirstIndex, outputScanner.lastIndexOf("/"));
    FirstIndex = Math.max(FirstIndex, outputScanner.lastIndexOf("\\"));
    // Without ".java" the whole tail is kept and a warning is issued, so "Foo.txt" becomes
    // "Foo.txt".
    if (ClassIndex == -1) {
      ClassIndex = outputScanner.length();
      CMessage.getMessage().warning("'"+outputScanner+"' is not valid Java program name");
    }
    
    // If no separator is found, every lastIndexOf returns -1, so FirstIndex+1 is 0 and the name
    // starts at the beginning.
    String ClassName = 
      outputScanner.substring(FirstIndex+1, ClassIndex);
    return ClassName;
  }
  public boolean getCompressScanner() {
    return compressScanner;
  }
  public void setCompressScanner(boolean aValue) {
    compressScanner = aValue;
  }
  
  /**
   * Only the first instance builds the table and syncs the statistics flag. Later instances reuse
   * the same array, whose properties stay bound to that first instance; this works because every
   * accessor reads static state.
   */
  public CCompilerProperties() {
    if (CCompilerProperties.properties != null) return;
    CEvaluatorThread.statistics = threadStatistics;
    initProperties();
  }
  protected void initProperties() {
    // The array size must grow when an entry is added. Positions are relied on elsewhere: validate
    // passes properties[8] and properties[9] to the warning dialogs, so reordering entries here
    // must update validate too.
    CCompilerProperties.properties = new CProperty[24];
    properties[0] = new CProperty(this,"Language","compilerOptions.common.language");
    properties[0].setSection(CResources.getResourceString("compilerOptions.common"));
    // COutputProperty pairs the boolean named here with its "...Value" file-name string.
    properties[1] = new COutputProperty(this,"RegularOutput","compilerOptions.scanner.regularDef");
    properties[1].setSection(CResources.getResourceString("compilerOptions.scanner"));
    properties[2] = new COutputProperty(this,"BNFOutput","compilerOptions.parser.BNFOutput");
    properties[2].setSection(CResources.getResourceString("compilerOptions.parser"));
    properties[3] = new COutputProperty(this,"SemanticOutput","compilerOptions.evaluator.semanticOutput");
    properties[3].setSection(CResources.getResourceString("compilerOptions.evaluator"));
    properties[4] = new COutputProperty(this,"GenerateScanner","compilerOptions.scanner.generateScanner");
    properties[4].setSection(CResources.getResourceString("compilerOptions.scanner"));
    properties[5] = new COutputProperty(this,"GenerateParser","compilerOptions.parser.generateParser");
    properties[5].setSection(CResources.getResourceString("compilerOptions.parser"));
    properties[6] = new COutputProperty(this,"GenerateEvaluator","compilerOptions.evaluator.generateEvaluator");
    properties[6].setSection(CResources.getResourceString("compilerOptions.evaluator"));
    properties[7] = new COutputProperty(this,"GenerateCompiler","compilerOptions.compiler.generateCompiler");
    properties[7].setSection(CResources.getResourceString("compilerOptions.compiler"));
    properties[8] = new CBrowseFileProperty(this,"ScannerTemplate","compilerOptions.scanner.scannerTemplate");
    properties[8].setSection(CResources.getResourceString("compilerOptions.scanner"));
    properties[9] = new CBrowseFileProperty(this,"ParserTemplate","compilerOptions.parser.parserTemplate");
    properties[9].setSection(CResources.getResourceString("compilerOptions.parser"));
    properties[10] = new CBrowseFileProperty(this,"CompilerTemplate","compilerOptions.compiler.compilerTemplate");
    properties[10].setSection(CResources.getResourceString("compilerOptions.compiler"));
    // Choices are the display names from listParsers, which is null if any parser class fails to
    // load.
    properties[11] = new CChoiceProperty(this,"Parser",
          CResources.getResourceString("compilerOptions.parser.parser"),
        CResources.getResourceString("compilerOptions.parser.parser-Description"),
        listParsers(),false);
    properties[11].setSection(CResources.getResourceString("compilerOptions.parser"));
    // The evaluator names and the option descriptors must line up by position, since
    // CEvaluatorProperty indexes desc with the selected combo index.
    properties[12] = 
      new CEvaluatorProperty(this,"Evaluator",
                            CResources.getResourceString("compilerOptions.evaluator.evaluator"),
                            CResources.getResourceString("compilerOptions.evaluator.evaluator-Description"),
                            listEvaluators(),false,listEvaluatorsOptions());
    properties[12].setSection(CResources.getResourceString("compilerOptions.evaluator"));
    properties[13] = new CBooleanProperty(this,"CompressScanner","compilerOptions.scanner.compressScanner");
    properties[13].setSection(CResources.getResourceString("compilerOptions.scanner"));
    properties[14] = new CBooleanProperty(this,"Compile","compilerOptions.common.compile");
    properties[14].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[15] = new CBooleanProperty(this,"AutoSelectTemplate","compilerOptions.common.autoSelectTemplate");
    properties[15].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[16] = new CProperty(this,"SearchPath","compilerOptions.common.searchPath");
    properties[16].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[17] = new CBooleanProperty(this,"AutoSelectClasses","compilerOptions.common.autoSelectClasses");
    properties[17].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[18] = new CBooleanProperty(this,"ThreadStatistics","compilerOptions.common.threadStatistics");
    properties[18].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[19] = new CBooleanProperty(this,"ClearMessages","compilerOptions.common.clearMessages");
    properties[19].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[20] = new CProperty(this,"JavacCommand","compilerOptions.common.javacCommand");
    properties[20].setSection(CResources.getResourceString("compilerOptions.common"));
    properties[21] = new COutputProperty(this,"GenerateIncrementalParser",
                                         "compilerOptions.parser.generateIncrementalParser");
    properties[21].setSection(CResources.getResourceString("compilerOptions.parser"));
    properties[22] = new CBooleanProperty(this,"ParseAbstractSyntax",
                                          "compilerOptions.parser.parseAbstractSyntax");
    properties[22].setSection(CResources.getResourceString("compilerOptions.parser"));
    properties[23] = new CBooleanProperty(this,"AllowMultipleScanners", "compilerOptions.scanner.allowMultipleScanners");
    properties[23].setSection(CResources.getResourceString("compilerOptions.scanner"));
                                            
  }
  public String resolveFileName(String aFileName) {
    // Variables in the search path are expanded on each call, so a changed path or variable takes
    // effect on the next lookup.
    String SearchPath = CResources.extendVariables(getSearchPath());
    return CLisaInputManager.resolveFileName(aFileName,SearchPath);
  }
  public CProperty[] getProperties() {
    return CCompilerProperties.properties;
  }
  public String getPropertiesName() {
    return CResources.getResourceString("compilerOptions");
  }
  /**
   * Editor for an option made of a boolean plus a file name: a check box, a 15-column text field
   * and a browse button. The text field and button are enabled only while the box is ticked.
   */
  public class COutputProperty extends CProperty {
    protected JTextField textField;
    protected JButton but;
    
    public COutputProperty(Object aOwner, String aInstanceVar, String aResource) {
      this(aOwner,aInstanceVar,
           CResources.getResourceString(aResource),
           CResources.getResourceString(aResource+"-Description"),
           CResources.getResourceIcon(aResource+"-Icon"));
    }
    public COutputProperty(Object aOwner, String aInstanceVar, String aName,
                           String aDescription) {
      super(aOwner,aInstanceVar,aName,aDescription);
    }
    public COutputProperty(Object aOwner, String aInstanceVar, String aName,
                               String aDescription,  Icon aIcon) {
      super(aOwner,aInstanceVar,aName,aDescription,aIcon);
    }
    protected void installComponents(JPanel aPanel) {
      Boolean state = null;

      // The icon is optional; a missing resource icon gives a text-only check box.
      if (icon != null)
        field = new JCheckBox(name,icon);
      else 
        field = new JCheckBox(name);
      
      textField = new JTextField(15);
      
      panel.add(field);
      panel.add(textField);
      
      ((JCheckBox)field).addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent e) {
            if ( ((JCheckBox) e.getSource()).isSelected() ) {
             textField.setEnabled(true);
             but.setEnabled(true);
            } else {
              textField.setEnabled(false);
              but.setEnabled(false);
            }
            
         }
      });
      
      // The button must be created before setSelected below, because a selection change fires
      // stateChanged, which dereferences but. Moving this after the try block would throw
      // NullPointerException when the stored flag is true.
      but = new JButton(CResources.loadIcon("images/Menus/open2.gif","Open file"));
      panel.add(but);
      but.setMargin(new Insets(0,0,0,0));
      but.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JFileChooser chooser = new JFileChooser();
          // A chosen file replaces the text with its absolute path. Cancel or a null selection
          // leaves the text unchanged.
          int retval = chooser.showOpenDialog(CLisa.application);
          if (retval == JFileChooser.APPROVE_OPTION) {
            File theFile = chooser.getSelectedFile();
            if (theFile != null) {
              textField.setText(theFile.getAbsolutePath());
            }
          }
        }
      });
      
      // Reads the boolean through the property's own value, then the file name through
      // "get"+instanceVariable+"Value". Any failure, such as a missing getter or a null value,
      // leaves the check box disabled.
      try {

        state = (Boolean)getValue();
        ((JCheckBox)field).setSelected(state.booleanValue());
        textField.setText(getValue("get"+instanceVariable+"Value").toString());
      } catch (Exception e) { field.setEnabled(false); }
      
    }
    /**
     * Writes the editor state back. It does nothing until components exist, since panel is then
     * null.
     */
    public void updateField() throws NoSuchMethodException,SecurityException,
      IllegalAccessException,InvocationTargetException {
        
      if (panel != null) {
        
        Boolean state = new Boolean(((JCheckBox)field).isSelected());
        setValue(state);
        // Goes through the "set…Value" setter. For the Generate* options this text is discarded
        // while autoSelectClasses is on.
        setValue("set"+instanceVariable+"Value",textField.getText());
      }
    }
  } 
  private boolean fileExists(String aFileName) {
    // Variables are expanded first, so "($TEMPLATES)/..." is checked against the real path.
    File f = new File(CResources.extendVariables(aFileName));
    return f.exists();
  }
  /**
   * Returns false once the user declines a dialog. In auto-select mode no dialog appears and it
   * returns true.
   */
  public boolean validate() {
    boolean Ok = true;

    // The parser is built with a null list only to ask for its preferred template name.
    ParserGenerator pars = createParser(null);
    String prefered = pars.getPreferredTemplateName();
    // && binds tighter than ||. The check therefore fires when generation is on and the template
    // differs, or when the template file is missing whatever the generation flag.
    if (generateParser && !parserTemplate.equals(prefered) || !fileExists(parserTemplate)) {
        if (autoSelectTemplate)
          parserTemplate = prefered;
        else   {
          // Repeats while the template file is missing and no dialog has returned false. The
          // dialog receives the parser-template property, properties[9].
          while (!fileExists(parserTemplate) && Ok) {
            String message = "Template for parser is incorrect. File does not exsists.\nChange" +
              " it to recomended parser:";
            Ok = CPropertyWarningDialog.showDialog(message,prefered,properties[9]);
          }
          String message =  "Template for parser may be incorrect.\nChange"
                 + " it to recomended parser:";
          // The short-circuit skips the second dialog if the user already declined in the loop.
          Ok = Ok && 
            CPropertyWarningDialog.showDialog(message,prefered,properties[9]);
        }
    }

    // The preferred scanner template depends only on compressScanner.
    if (compressScanner)
      prefered = "($TEMPLATES)/Scanner/Scanner.Compressed.template";
    else
      prefered = "($TEMPLATES)/Scanner/Scanner.template";
      
    if (generateScanner && !scannerTemplate.equals(prefered) || !fileExists(scannerTemplate)) {
        if (autoSelectTemplate)
          scannerTemplate = prefered;
        else {
          // Ok carries over from the parser step, so a decline there skips every scanner dialog
          // and validate returns false.
          while (!fileExists(scannerTemplate) && Ok) {
            String message = 
                "Template for scanner is  incorrect. File does not exsists.\nChange" +
              " it to recomended parser:";
            Ok =  CPropertyWarningDialog.showDialog(message,prefered,properties[8]);
          }
          String message = 
              	"Template for scanner may be incorrect.\nChange"
                  + " it to recomended parser:";
          Ok = Ok && 
            CPropertyWarningDialog.showDialog(message,prefered,properties[8]);
         }
    }
      
    return Ok;  
  }
  private Object[] listCompilers() {
    return CResources.getResourceArray("compilerOptions.java.compilers");
  }

  /**
   * The built-in list is replaced by the resource list in the static block and again in
   * listParsers. Each entry must name a ParserGenerator subclass with a public constructor taking
   * one CTermNonTermList.
   */
  public static String[] supportedParsers = {
                    "Lisa.Parser.LR.LALR.CLALRParserGenerator",
                    "Lisa.Parser.LR.LR0.CLR0",
                    "Lisa.Parser.LR.SLR.CSLR1",
                    "Lisa.Parser.CStackParserGenerator",
                    "Lisa.Parser.LR.SOP.CSimplePrecParser",
                    "Lisa.Parser.LR.LR1.CLR1Parser"
                    };
                    
  // null is passed as a dummy CTermNonTermList to each parser constructor
  private Object[] listParsers() {
    // Reloaded on every call, so createParser uses the same list the choices were built from.
    supportedParsers = CResources.getResourceArray("compilerOptions.parser.parsers");
    try {
      ParserGenerator parsers[] = new ParserGenerator[supportedParsers.length];
      Class constTypes[] = new Class[1];
      Object  constObjs[] = new Object[1];
      constObjs[0] = null;
      constTypes[0] = Class.forName("Lisa.Parser.CTermNonTermList");
      Object[] lparsers = new Object[parsers.length];
        
      for(int i=0; i<parsers.length; i++) {
        Class parser = Class.forName(supportedParsers[i]);
        java.lang.reflect.Constructor construct = parser.getConstructor(constTypes);
        parsers[i] = (ParserGenerator)
          construct.newInstance(constObjs);
        // Collects the display names, in list order, used as the combo choices.
        lparsers[i] = parsers[i].getParserGeneratorName();
      }
      return lparsers;
    } catch (Exception  e) {
      CMessage.getMessage().error(e.toString());
      return null;
    }
  }
  /**
   * Works in two passes: it finds the index whose display name equals getParser(), then builds
   * that class again with aList as the constructor argument. The first pass's instances are
   * discarded.
   */
  public ParserGenerator createParser(CTermNonTermList aList) {
    int number = -1;
    
    try {
      ParserGenerator parsers[] = new ParserGenerator[supportedParsers.length];
      Class constTypes[] = new Class[1];
      Object  constObjs[] = new Object[1];
      constObjs[0] = null;
      constTypes[0] = Class.forName("Lisa.Parser.CTermNonTermList");
        
      for(int i=0; i<parsers.length; i++) {
        Class parser = Class.forName(supportedParsers[i]);
        java.lang.reflect.Constructor construct = parser.getConstructor(constTypes);
        parsers[i] = (ParserGenerator)
          construct.newInstance(constObjs);
        if (parsers[i].getParserGeneratorName().equals(getParser())) {
          number = i;
          break;
        }
      }
    } catch (Exception e) { 
        CMessage.getMessage().fatalError("Parser lookup error",e);
    }
    // If no name matched, number is still -1, so supportedParsers[number] throws here and is
    // reported as "Internal parser error".
    try {
      Class constTypes[] = new Class[1];
      Object  constObjs[] = new Object[1];
      constObjs[0] = aList;
      constTypes[0] = Class.forName("Lisa.Parser.CTermNonTermList");
      Class parser = Class.forName(supportedParsers[number]);
      java.lang.reflect.Constructor construct = parser.getConstructor(constTypes);
      return (ParserGenerator)
        construct.newInstance(constObjs);
    } catch (Exception e) { 
        CMessage.getMessage().fatalError("Internal parser error",e);
    }
    // Reached only when the second construction fails and fatalError returns.
    return null;
  }
  
  public static String[] supportedEvaluators = { 
                    "Lisa.Semantics.Evaluator.CWriteEDGStatements", 
                    "Lisa.Semantics.Evaluator.CKatayamaEvaluator" 
                  };

  // the resource lists replace the built-in defaults
  static {
    // Static initializers run in textual order, so these run after the array initializers above
    // and before any instance exists. createParser therefore uses the resource list even if
    // listParsers never ran.
    supportedParsers = CResources.getResourceArray("compilerOptions.parser.parsers");
    supportedEvaluators = CResources.getResourceArray("compilerOptions.evaluator.evaluators");
  }

  /**
   * Each evaluator class needs a public constructor taking four Vector arguments. Nulls are passed
   * only so getEvaluatorName can be read.
   */
  private Object[] listEvaluators() {
    supportedEvaluators = CResources.getResourceArray("compilerOptions.evaluator.evaluators");
    try {
      EvaluatorGenerator evaluators[] = new EvaluatorGenerator[supportedEvaluators.length];
      Class constTypes[] = new Class[4];
      Object  constObjs[] = new Object[4];
      for(int i=0; i<4; i++) { 
        constObjs[i] = null;
        constTypes[i] = Class.forName("java.util.Vector");
      }
        
      Object[] lev = new Object[evaluators.length];
        
      for(int i=0; i<evaluators.length; i++) {
        Class evaluator = Class.forName(supportedEvaluators[i]);
        java.lang.reflect.Constructor construct = evaluator.getConstructor(constTypes);
        evaluators[i] = (EvaluatorGenerator)
          construct.newInstance(constObjs);
        lev[i] = evaluators[i].getEvaluatorName();
      }
      return lev;
    } catch (Exception  e) {
      CMessage.getMessage().error(e.toString());
      return null;
    }
  }
  /**
   * Entry i holds the options descriptor for evaluator i, created by its no-argument constructor.
   * A class that fails to load leaves null at its position, which later disables the options
   * button for that evaluator.
   */
  private CPropertyDescriptor[] listEvaluatorsOptions() {
    String[] supportedEvaluatorsOptions = 
       CResources.getResourceArray("compilerOptions.evaluator.evaluatorsOptions");
    try {
      CPropertyDescriptor evaluators[] = new CPropertyDescriptor[supportedEvaluatorsOptions.length];
      for(int i=0; i<evaluators.length; i++) {
        try {
          evaluators[i] = (CPropertyDescriptor)
          Class.forName(supportedEvaluatorsOptions[i]).newInstance();
        } catch (Exception e) {
          evaluators[i] = null;
        }
      }
      return evaluators;
    } catch (Exception  e) {
      CMessage.getMessage().error(e.toString());
      return null;
    }
  }
  /**
   * A choice property for the evaluator that adds a button opening the selected evaluator's own
   * options dialog, when one exists.
   */
  public class CEvaluatorProperty extends CChoiceProperty {
    protected CPropertyDescriptor[] desc;
    protected JButton button;
    protected CPropertyDescriptor current;
    protected JComboBox combo;
    public CEvaluatorProperty(Object aOwner, String aInstanceVar, String aName,
                              String aDescription, Object[] aChoices, boolean aEditable,
                              CPropertyDescriptor[] aDesc) {
      super(aOwner,aInstanceVar,aName,aDescription,aChoices,aEditable);
      desc = aDesc;
    }
    public CEvaluatorProperty(Object aOwner, String aInstanceVar, String aName,
                              String aDescription,  Icon aIcon, Object[] aChoices,
                              boolean aEditable, CPropertyDescriptor[] aDesc) {
      super(aOwner,aInstanceVar,aName,aDescription,aIcon,aChoices,aEditable);
      desc = aDesc;
    }
    protected void installComponents(JPanel aPanel) {
      // The superclass creates the combo box and stores it in field, which is why it is cast to
      // JComboBox here.
      super.installComponents(aPanel);
      combo = (JComboBox)field;
      button = new JButton(CResources.loadIcon("images/Menus/open2.gif"));
      button.setMargin(new Insets(0,0,0,0));
      aPanel.add(button);
      
      // desc must have at least as many entries as there are choices, or indexing by the selected
      // position goes out of bounds.
      current = desc[combo.getSelectedIndex()];
      button.setEnabled(current != null);
      
      // Keeps current and the button's enabled state in step with each new selection.
      combo.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          current = desc[combo.getSelectedIndex()];
          button.setEnabled(current != null);
        }
      });
      
      button.addActionListener(new ActionListener() { 
        public void actionPerformed(ActionEvent e) {
          if (current == null) return;
          // Opens the descriptor's property dialog titled "Evaluator options" at 324 by 246
          // pixels, then disposes the object setProperties returns.
          current.setProperties("Evaluator options",new Dimension(324,246)).dispose();
        }
      });
      
    }
  }
}
