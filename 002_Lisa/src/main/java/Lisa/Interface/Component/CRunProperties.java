/*
 * Holds the run options in static fields, so every instance reads and writes the same values, and
 * describes them as eleven properties, each naming a get/set pair below. The static properties
 * array is built only by the first constructor and reused afterwards. While useCompiledClasses is
 * true, the scanner, parser and evaluator getters return class names from CCompilerProperties and
 * the matching setters ignore new values. validate checks that the input file exists unless input
 * comes from the editor.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CResources;
import Lisa.Interface.Property.CBooleanProperty;
import Lisa.Interface.Property.CBrowseFileProperty;
import Lisa.Interface.Property.CProperty;
import Lisa.Interface.Property.CPropertyDescriptor;
import Lisa.Interface.Property.CPropertyWarningDialog;
import Lisa.Language.CCompilerProperties;

import java.io.File;
import java.io.Serializable;

public class CRunProperties extends CPropertyDescriptor implements Serializable {
  /**
   * Stays null until the first instance is constructed; later instances reuse the array built
   * then.
   */
  transient private static CProperty[] properties = null;

  private static String inputFileName = "none";
  private static String scannerClass = "CScanner";
  private static String parserClass = "CParser";
  private static String evaluatorClass = "CEvaluator";
  private static String additionalClassPath = "($LISA)/Examples/COOL";
  private static boolean allowRun = false;
  private static boolean useCompiledClasses = true;
  private static boolean displaySyntaxTree = false;
  private static boolean inputFromEditor = true;
  private static boolean useInternalScanner = false;
  private static boolean useInternalParser = false;
  /**
   * Source of the scanner, parser and evaluator class names while useCompiledClasses is true.
   */
  private static CCompilerProperties compilerProperties = new CCompilerProperties();

  public boolean getDisplaySyntaxTree() {
    return displaySyntaxTree;
  }

  public void setDisplaySyntaxTree(boolean aValue) {
    displaySyntaxTree = aValue;
  }

  public String getScannerClass() {
    // Example: with useCompiledClasses true, setScannerClass("X") changes nothing and this method
    // still returns the compiler's scanner class; after setUseCompiledClasses(false) and the same
    // call, it returns "X".
    if (useCompiledClasses) {
      return compilerProperties.getScannerClass();
    }
    return scannerClass;
  }

  public void setScannerClass(String aValue) {
    if (!useCompiledClasses) {
      scannerClass = aValue;
    }
  }

  public String getParserClass() {
    if (useCompiledClasses) {
      return compilerProperties.getParserClass();
    }
    return parserClass;
  }

  public String getIncrementalParserClass() {
    // Always taken from the compiler properties, whatever useCompiledClasses says.
    return compilerProperties.getIncrementalParserClass();
  }

  public void setParserClass(String aValue) {
    if (!useCompiledClasses) {
      parserClass = aValue;
    }
  }

  public String getEvaluatorClass() {
    if (useCompiledClasses) {
      return compilerProperties.getEvaluatorClass();
    }
    return evaluatorClass;
  }

  public void setEvaluatorClass(String aValue) {
    if (!useCompiledClasses) {
      evaluatorClass = aValue;
    }
  }

  public String getAdditionalClassPath() {
    return additionalClassPath;
  }

  public void setAdditionalClassPath(String aValue) {
    additionalClassPath = aValue;
    // Also stores the path under the variable name ADDITIONALCLASSPATH in CResources, so code
    // reading that variable gets the new value.
    CResources.setEnv("ADDITIONALCLASSPATH", aValue);
  }

  public boolean getAllowRun() {
    return allowRun;
  }

  public void setAllowRun(boolean aValue) {
    allowRun = aValue;
  }

  public boolean getUseCompiledClasses() {
    return useCompiledClasses;
  }

  public void setUseCompiledClasses(boolean aValue) {
    useCompiledClasses = aValue;
  }

  public boolean getUseInternalScanner() {
    return useInternalScanner;
  }

  public void setUseInternalScanner(boolean aValue) {
    useInternalScanner = aValue;
  }

  public boolean getUseInternalParser()
  {
    return useInternalParser;
  }

  public void setUseInternalParser(boolean aValue)
  {
    useInternalParser = aValue;
  }

  public boolean getInputFromEditor() {
    return inputFromEditor;
  }

  public void setInputFromEditor(boolean aValue) {
    inputFromEditor = aValue;
  }

  public String getInputFileName() {
    return inputFileName;
  }

  public void setInputFileName(String aValue) {
    inputFileName = aValue;
  }

  public CRunProperties() {
    // Later instances skip initialisation. Because every field is static, properties bound to the
    // first instance still read and write the same values.
    if (properties != null) {
      return;
    }
  
    initProperties();
  }

  protected void initProperties() {
    // Indices matter: validate passes properties[0], the input file entry, to the warning dialog.
    // Section names group the entries into common, classes and internal.
    properties = new CProperty[11];

    properties[0] = new CBrowseFileProperty(this, "InputFileName", "runOptions.common.inputFileName");
    properties[0].setSection(CResources.getResourceString("runOptions.common"));

    properties[1] = new CProperty(this,"ScannerClass", "runOptions.classes.scannerClass");
    properties[1].setSection(CResources.getResourceString("runOptions.classes"));
    properties[2] = new CProperty(this,"ParserClass", "runOptions.classes.parserClass");
    properties[2].setSection(CResources.getResourceString("runOptions.classes"));
    properties[3] = new CProperty(this,"EvaluatorClass", "runOptions.classes.evaluatorClass");
    properties[3].setSection(CResources.getResourceString("runOptions.classes"));

    properties[4] = new CBooleanProperty(this,"AllowRun", "runOptions.common.allowRun");
    properties[4].setSection(CResources.getResourceString("runOptions.common"));
    properties[5] = new CBooleanProperty(this,"UseCompiledClasses", "runOptions.common.useCompiledClasses");
    properties[5].setSection(CResources.getResourceString("runOptions.common"));
    properties[6] = new CBooleanProperty(this,"DisplaySyntaxTree", "runOptions.common.displaySyntaxTree");
    properties[6].setSection(CResources.getResourceString("runOptions.common"));
    properties[7] = new CBooleanProperty(this,"InputFromEditor", "runOptions.common.inputFromEditor");
    properties[7].setSection(CResources.getResourceString("runOptions.common"));

    properties[8] = new CBooleanProperty(this,"UseInternalScanner", "runOptions.internal.useScanner");
    properties[8].setSection(CResources.getResourceString("runOptions.internal"));
    properties[9] = new CBooleanProperty(this,"UseInternalParser", "runOptions.internal.useParser");
    properties[9].setSection(CResources.getResourceString("runOptions.internal"));
    properties[10] = new CProperty(this,"AdditionalClassPath", "runOptions.common.additionalClassPath");
    properties[10].setSection(CResources.getResourceString("runOptions.common"));    
  }

  public CProperty[] getProperties() {
    return properties; 
  }  
  
  public String getPropertiesName()
  {
    return CResources.getResourceString("runOptions"); 
  }

  /**
   * Returns true at once when input comes from the editor or the file exists. Otherwise it shows
   * the warning dialog with properties[0] and checks again, until the file exists, input is
   * switched to the editor, or showDialog returns false.
   */
  public boolean validate() {
    boolean Ok = true;

    // keep asking until the input file exists or the user gives up
    while (Ok && !(new File(inputFileName)).exists() && !getInputFromEditor()) {
      Ok = Ok && CPropertyWarningDialog.showDialog("Input file does not exsists:", inputFileName, properties[0]);
    }

    return Ok;
  }
}
