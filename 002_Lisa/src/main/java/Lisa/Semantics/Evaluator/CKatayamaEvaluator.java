/*
 * Generates Java source for an attribute evaluator from per-nonterminal attribute lists, semantic
 * functions and input/output edges. generate writes the import tokens, then generateEvaluator
 * emits a holder class _C<name> for each nonterminal and opens the evaluator class. It adds an
 * R_<nonterminal>_<attribute> method for each attribute whose getType is 1, copies the user method
 * tokens unchanged, and closes with evaluate and the class tail. Each R_ method is built by step1,
 * step2, step2_5 and step3 in that order: header, local holder arrays, input-set copies, then a
 * switch over production numbers. Every piece of output goes through the shared writeFile, which
 * generate opens and generateEvaluator closes.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Interface.CMessage;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Scanner.CToken;
import Lisa.Semantics.CNonTerminalAttributes;
import Lisa.Semantics.CNonTerminalDependencyElement;
import Lisa.Semantics.CSemanticsFunction;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Vector;

public class CKatayamaEvaluator implements EvaluatorGenerator {
  // aSemanticsFunctions: CToken parts of all semantic functions
  
  private Vector semanticFunctions; // Vector with all semantic functions
  /**
   * Order matters: a nonterminal's position here is its slot in the arrays from
   * findNonTerminalRepetitions, and element 0 is used as the tree root by generateEvaluateMethod.
   */
  private Vector attributes; // Vector of CNonTerminalAttributes with all information about nonterminal attributes
  private BufferedWriter writeFile;
  private String className;
  
  /**
   * Each element is a String[] holding a nonterminal name, an attribute name and an attribute of
   * that pair's input set, at positions 0, 1 and 2, as read by getInputSet.
   */
  private Vector ioEdges;
  
  
  /**
   * The position of each semantic function in aSemanticFunctions becomes its case label in the
   * generated switch, so dispatch works only when it equals the number getProdNumber returns for
   * that production.
   */
  public CKatayamaEvaluator(Vector aSemanticFunctions, Vector aProductions, Vector aAttributes, Vector aIOEdges) {
    semanticFunctions = aSemanticFunctions;
    attributes = aAttributes;
    ioEdges = aIOEdges;
  }
  
  public int requiredGrammar() {
    return 2;
  }
  
  public boolean generate(OutputStream aSourceFile, String aClassName, Vector aImports, 
                          Vector aSemanticsFunctions) {
    if (openWriteFile(aSourceFile) == false) return false;
    // className must be set before generateEvaluator runs, because the class header and tail both
    // print it.
    className = aClassName;
    
    try {
      // Import tokens are written as their raw value text with nothing added between them, before
      // any generated line.
      for (int i=0; i<aImports.size(); i++) {
        writeFile.write(((CToken)aImports.elementAt(i)).value());
      }
    } catch (IOException e) {
      return false;
    }
    
    if (generateEvaluator(aSemanticsFunctions)) {
      return true;
    }
    
    return false;
  } 
  
  public String getEvaluatorName() {
    return "Katayama Evaluator";
  }
  
  private boolean openWriteFile(OutputStream aSourceFile) {
    writeFile = new BufferedWriter(new OutputStreamWriter(aSourceFile));
    return true;
  }
  
  private void closeWriteFile() {
    try {
      writeFile.close();
    } catch (IOException e) {
      CMessage.getMessage().error("Can not close output stream");    
    }
  }

  /**
   * Every generated line passes through here and gets a line break. A write failure is reported
   * through CMessage, and generation goes on with the next line.
   */
  private void write(String aWriteLine) {
    try {
      writeFile.write(aWriteLine);
      writeFile.newLine();
    } catch (IOException e) {
      CMessage.getMessage().error("Can not write source code");
    }
  }
  
  /**
   * Each attribute becomes a public field of its declared type. For nonterminal E with attributes
   * a and b, the emitted toString is return("CE :"+"\n"+"a : "+a+"\n"+"b : "+b);.
   */
  private boolean generateNonTerminalClasses() {    
    String NonTerminalName;
    String AttributeName;
    String AttributeType;
    Vector AttributeNames, AttributeTypes;
    
    write("import Lisa.Parser.*;");
    write("// Definicija neterminalov ");
    write("");
    for (int i=0; i<attributes.size(); i++) {
      CNonTerminalAttributes CNTA = (CNonTerminalAttributes)attributes.elementAt(i);
      
      NonTerminalName = CNTA.getName();
      AttributeNames = CNTA.getAttributesName();
      AttributeTypes = CNTA.getAttributesTypes();
      
      write("////////////////////////////////////////////////////////");
      write("// Class : _C"+NonTerminalName);
      write("////////////////////////////////////////////////////////");
      
      write("class _C"+NonTerminalName+" {");
      write("");
      
      for (int j=0; j<AttributeNames.size(); j++) {
        AttributeName = (String) AttributeNames.elementAt(j);
        AttributeType = (String) AttributeTypes.elementAt(j);
        
        write("  public "+AttributeType+" "+AttributeName+";");
      }
      write("");
      
      write("  public String toString() {");
      String Temp = "    return(\"C"+NonTerminalName+" :\"+";
      for (int j=0; j<AttributeNames.size(); j++) {
        AttributeName = (String) AttributeNames.elementAt(j);
        
        if (j<AttributeNames.size()-1) {
          Temp += "\"\\n\"+\""+AttributeName+" : \"+"+AttributeName+"+";
        } else {
          Temp += "\"\\n\"+\""+AttributeName+" : \"+"+AttributeName+");";          
        }
      }
      // With no attributes the expression is only closed off, giving return("CE :"+"");.
      if (AttributeNames.size() == 0) Temp += "\"\");";
      write(Temp);
      write("  }");
      write("");
      
      write("} // class _C"+NonTerminalName);
      write("");
    }
    
    return true;
  }
  
  /**
   * Maps each nonterminal name to its position in attributes, so counts can be kept in plain int
   * arrays.
   */
  private Hashtable prepareNonTerminalIndexes() {
    Hashtable Result = new Hashtable();
    
    for (int i=0; i<attributes.size(); i++) {
      Result.put(((CNonTerminalAttributes)attributes.elementAt(i)).getName(), new Integer(i));
    }
    
    return Result;
  } 
  
  /**
   * Finds, over every production of aNonTerminalName, the most occurrences of each nonterminal on
   * one right side. For A -> B A B and A -> B, the counts are B=2, A=1 and then B=1, so the maxima
   * are B=2 and A=1.
   */
  private int[] findNonTerminalRepetitions(String aNonTerminalName) { 
    Hashtable NonTerminalIndexes = prepareNonTerminalIndexes();
    
    int [] Indexes = new int[attributes.size()];
    int [] MaxIndexes = new int[attributes.size()];
    int i, j;
    
    for (i=0; i<semanticFunctions.size(); i++) {
      CSemanticsFunction CSF = (CSemanticsFunction)semanticFunctions.elementAt(i);
      CProduction CP = CSF.getProduction();
      String NonTerminalName = CP.getLeftSide().getName();
      if (NonTerminalName.equals(aNonTerminalName)) {
        for (j=0; j<CP.size(); j++) {
          CTermNonTerm CTNT = (CTermNonTerm)CP.elementAt(j);
          if (!CTNT.isTerminal()) {
            Indexes[((Integer)NonTerminalIndexes.get(CTNT.getName())).intValue()]++;
          }
        }
        
        // Keeps the per-production maximum and resets the counter for the next production with
        // this left side.
        for (j=0; j<Indexes.length; j++) {
          if (Indexes[j] > MaxIndexes[j]) MaxIndexes[j] = Indexes[j];
          Indexes[j] = 0;
        }
      }
    }
    
    // Adds one slot for the left side itself, so in the example A ends at 2: A[0] is the parent
    // and A[1] is the right-side occurrence. step4 uses the same numbering.
    MaxIndexes[((Integer)NonTerminalIndexes.get(aNonTerminalName)).intValue()]++;
    
    return MaxIndexes;
  }
  
  private void step1(String aNonTerminalName, String aAttributeName) {
    write("  ////////////////////////////////////////////////////////");
    write("  // Method : R_"+aNonTerminalName+"_"+aAttributeName);
    write("  ////////////////////////////////////////////////////////");
    write("  private void R_"+aNonTerminalName+"_"+aAttributeName+
           "(CTreeNode _node, _C"+aNonTerminalName+" ____"+aNonTerminalName+", int _Globina) {");
    write("");
  }
  
  /**
   * Declares a local _C array per nonterminal, sized by the repetition counts, and fills every
   * slot with a new holder so that statements can assign fields straight away.
   */
  private void step2(String aNonTerminalName) {
    int [] Indexes = findNonTerminalRepetitions(aNonTerminalName);
    String Name;
    
    for (int i=0; i<Indexes.length; i++) {
      if (Indexes[i]>0) {
        Name = ((CNonTerminalAttributes)attributes.elementAt(i)).getName();
        write("    _C"+Name+"[] "+Name+" = new _C"+Name+"["+Indexes[i]+"];");
      }
    }
    
    write("");
    
    for (int i=0; i<Indexes.length; i++) {
      if (Indexes[i]>0) {
        Name = ((CNonTerminalAttributes)attributes.elementAt(i)).getName();
        for (int j=0; j<Indexes[i]; j++) {
          write("    "+Name+"["+j+"] = new _C"+Name+"();");
        }
      }
    }
  }
  
  /**
   * Collects the third entry of every edge whose nonterminal and attribute match, in edge order;
   * duplicates are kept.
   */
  private Vector getInputSet(String aNonTerminalName, String aAttributeName) {
    Vector Result = new Vector();
    String [] IOEdge;
    
    for (int i=0; i<ioEdges.size(); i++) {
      IOEdge = (String[])ioEdges.elementAt(i);
      if ((IOEdge[0].equals(aNonTerminalName)) && (IOEdge[1].equals(aAttributeName))) {
        Result.addElement(IOEdge[2]);
      }
    }
    
    return Result;
  }
  
  /**
   * Copies each input-set attribute from the holder passed in as ____<name> into the local
   * <name>[0], so statements in the switch can read it.
   */
  private void step2_5(String aNonTerminalName, String aAttributeName) {
    Vector InputSet = getInputSet(aNonTerminalName, aAttributeName);
    String Attribute;
 
    for (int i=0; i<InputSet.size(); i++) {
      Attribute = (String)InputSet.elementAt(i);
      write("    "+aNonTerminalName+"[0]."+Attribute+" = "+"____"+aNonTerminalName+"."+Attribute+";");
    } 
  }
  
  /**
   * Finds the first statement whose targets include aAttributeName of the left side (index 0) and
   * returns that statement's source attributes as keys like B[1]x. When no statement assigns it,
   * the result is empty.
   */
  private Vector getNeeded(String aNonTerminalName, String aAttributeName, Vector aDepVector, Vector aDepFromVector) {
    Vector Result = new Vector();
    Vector aDep, aDepFrom;
    CNonTerminalDependencyElement CNTDE;
    
    for (int i=0; i<aDepVector.size(); i++) {
      aDep = (Vector)aDepVector.elementAt(i);
      for (int j=0; j<aDep.size(); j++) {
        CNTDE = (CNonTerminalDependencyElement)aDep.elementAt(j);
        if ((CNTDE.getNonTerminalName().equals(aNonTerminalName)) && (CNTDE.getIndex() == 0) &&
            (CNTDE.getAttributeName().equals(aAttributeName))) {
          aDepFrom = (Vector)aDepFromVector.elementAt(i);
          // This loop reuses j, which is harmless only because the method returns right after it.
          for (j=0; j<aDepFrom.size(); j++) {
            CNTDE = (CNonTerminalDependencyElement)aDepFrom.elementAt(j);
            Result.addElement(CNTDE.getNonTerminalName()+"["+CNTDE.getIndex()+"]"+
                              CNTDE.getAttributeName());
          }
          return Result;
        }
      }
    }
    return Result;
  }
  
  /**
   * A statement is kept when one of its targets is a direct source of the wanted attribute, or
   * when it assigns that attribute on the left side itself.
   */
  private boolean needThisStatement(Vector aDep, Vector aDepFrom, Vector aNeeded,
                                    String aNonTerminalName, String aAttributeName) {
    CNonTerminalDependencyElement CNTDE;
    
    for (int i=0; i<aDep.size(); i++) {
      CNTDE = (CNonTerminalDependencyElement)aDep.elementAt(i);
      if (aNeeded.contains(CNTDE.getNonTerminalName()+"["+CNTDE.getIndex()+"]"+
                           CNTDE.getAttributeName())) {
        return true;
      }
      if ((CNTDE.getNonTerminalName().equals(aNonTerminalName)) &&
          (CNTDE.getAttributeName().equals(aAttributeName)) &&
          (CNTDE.getIndex() == 0)) return true;
    }
  
    return false;
  }
  
  /**
   * Emits one case per production of aNonTerminalName, numbered by its position in
   * semanticFunctions. Each case holds only the statements needed for aAttributeName, each
   * preceded by recursive calls for the child attributes it reads, and then copies the result back
   * to the caller's holder.
   */
  private void step3(String aNonTerminalName, String aAttributeName) {
    CSemanticsFunction CSF;
    Hashtable Evaluated = new Hashtable();
    CProduction CP; 
    Vector Statements, DependentAttributes, DependentFromAttributes;
    String ResultStatement = "        ____"+aNonTerminalName+"."+aAttributeName+" = "+aNonTerminalName+"[0]."+aAttributeName+";";
    String NonTerminalName;
    Vector CNTDEVector; // Vector of CNonTerminalDependencyElement
    CNonTerminalDependencyElement CNTDE;
    Vector Needed; 
   
    write("    switch (_node.getProdNumber()) {");
    for (int i=0; i<semanticFunctions.size(); i++) {
      CSF = (CSemanticsFunction) semanticFunctions.elementAt(i);
      CP = CSF.getProduction();
      NonTerminalName = CP.getLeftSide().getName();
      if (NonTerminalName.equals(aNonTerminalName)) {
        // Evaluated tracks, per case, the attributes already computed or assigned, keyed as
        // Name[index]_attr, so that no recursive call is emitted twice in one case.
        Evaluated.clear();
        write("      case "+i+" : // "+CP);
        Statements = CSF.getStatements();
        DependentAttributes = CSF.getDependentAttributes();
        DependentFromAttributes = CSF.getDependentFromAttributes();
        Needed = getNeeded(aNonTerminalName, aAttributeName, DependentAttributes, DependentFromAttributes);
        for (int j=0; j<DependentFromAttributes.size(); j++) {
          if (needThisStatement((Vector)DependentAttributes.elementAt(j), (Vector)DependentFromAttributes.elementAt(j),
                                Needed, aNonTerminalName, aAttributeName)) {
            CNTDEVector = (Vector)DependentFromAttributes.elementAt(j);
            // A statement with no sources needs no recursive calls; its non-inherited targets are
            // only marked as evaluated before the statement is emitted.
            if (CNTDEVector.size() == 0) {
              CNTDEVector = (Vector)DependentAttributes.elementAt(j);
              for (int k=0; k<CNTDEVector.size(); k++) {
                CNTDE = (CNonTerminalDependencyElement) CNTDEVector.elementAt(k);
                if (CNTDE.isInherited() == false) {
                  Evaluated.put(CNTDE.getNonTerminalName()+"["+CNTDE.getIndex()+"]_"+CNTDE.getAttributeName(), "!");
                }
              }
              write("       "+((String) Statements.elementAt(j)));
              continue;
            } 
            // Inherited sources get no call here; only non-inherited sources not yet in Evaluated
            // get a call, which step4 writes.
            for (int k=0; k<CNTDEVector.size(); k++) {
            // ***********************************************************************************************************STEP 4
              CNTDE = (CNonTerminalDependencyElement) CNTDEVector.elementAt(k);
              if ((CNTDE.isInherited() == false) && 
                  (!Evaluated.containsKey(CNTDE.getNonTerminalName()+"["+CNTDE.getIndex()+"]_"+CNTDE.getAttributeName()))) {
                step4(NonTerminalName, CNTDE, CP);
                Evaluated.put(CNTDE.getNonTerminalName()+"["+CNTDE.getIndex()+"]_"+CNTDE.getAttributeName(), "!");
              }
            }
            // Targets are marked after the calls, so a later statement that reads them does not
            // cause a recursive call for a value this case has already assigned.
            CNTDEVector = (Vector)DependentAttributes.elementAt(j);
            for (int k=0; k<CNTDEVector.size(); k++) {
              CNTDE = (CNonTerminalDependencyElement) CNTDEVector.elementAt(k);
              if (CNTDE.isInherited() == false) {
                Evaluated.put(CNTDE.getNonTerminalName()+"["+CNTDE.getIndex()+"]_"+CNTDE.getAttributeName(), "!");
              }
            }
            write("       "+((String) Statements.elementAt(j)));
          }
        } 
        // Each case ends by copying <name>[0].<attr> back into the ____<name> argument and
        // returning.
        write(ResultStatement);
        write("        return;");
      }
    }
    write("    }");  
    write("  }");
    write("");
  }
  
  /**
   * Maps a dependency's occurrence index to a child position in the production and emits the
   * recursive call for it. For A -> B A and A[1].x, the count starts at 0, reaches 1 at position
   * 1, and the call written is R_A_x(_node.getNodeAt(1),A[1], _Globina+1).
   */
  private void step4(String aNonTerminalName, CNonTerminalDependencyElement aCNTDE, CProduction aCP) {
    String NonTerminalName;
    String TermNonTerm;
    int SearchingIndex, FoundIndex;
    boolean Found;
    int i;
    
    NonTerminalName = aCNTDE.getNonTerminalName();
    Found = false;
    FoundIndex = -1;
    SearchingIndex = aCNTDE.getIndex();
    // When the dependency names the left-side nonterminal, index 0 is taken by the parent, so
    // counting on the right side starts one higher. For any other nonterminal, the first
    // occurrence, B[0], matches at its own position.
    if (aNonTerminalName.equals(NonTerminalName)) FoundIndex++;
    // i stays at the position of the found symbol
    for (i=0; (i<aCP.size())&&(!Found); ) {
      if ((TermNonTerm=((CTermNonTerm)aCP.elementAt(i)).getName()).equals(NonTerminalName)) {
        FoundIndex++;
        if (FoundIndex==SearchingIndex) {
          Found = true;
          // continue skips i++ so that i stays at the matched position once the loop ends.
          continue;
        }
      }
      i++;
    }
    
    // i is below the size only when a match was found; otherwise it equals the size.
    if (i<aCP.size()) {
      write("        R_"+NonTerminalName+"_"+aCNTDE.getAttributeName()+"(_node.getNodeAt("+i+"),"+
            NonTerminalName+"["+SearchingIndex+"], _Globina+1);");
    } else {
      // Index 0 of the left side is never matched in the loop, so its attribute is computed by
      // calling on the same node with the local A[0]. Any other unmatched dependency emits
      // nothing.
      if (NonTerminalName.equals(aNonTerminalName) && (SearchingIndex == 0)) {
        write("        R_"+NonTerminalName+"_"+aCNTDE.getAttributeName()+"(_node,"+
              NonTerminalName+"[0], _Globina+1);"); 
      }
    }
  }
  
  /**
   * Builds one R_ method per attribute whose getType is 1, across all nonterminals, each through
   * the four steps in fixed order.
   */
  private boolean generateMethods() {
    String NonTerminalName;
    Vector AttributeNames, AttributeTypes;
    String AttributeName, AttributeSourceType;
    int AttributeType;
    
    AttributeSourceType = null;
    
    for (int i=0; i<attributes.size(); i++) {
      CNonTerminalAttributes CNTA = (CNonTerminalAttributes)attributes.elementAt(i);
      
      NonTerminalName = CNTA.getName();
      AttributeNames = CNTA.getAttributesName();
      AttributeTypes = CNTA.getAttributesTypes();
      
      for (int j=0; j<AttributeNames.size(); j++) {
        AttributeName = (String) AttributeNames.elementAt(j);
        AttributeType = CNTA.getType(AttributeName);
        
        if (AttributeType == 1) {
          step1(NonTerminalName, AttributeName);
          step2(NonTerminalName);
          step2_5(NonTerminalName, AttributeName);
          step3(NonTerminalName, AttributeName);                  
        }
      }
    }

    return true;
  }
  
  private void generateMainClassHeader() {
    write("// Definicija evaluatorja ");
    write("//////////////////////////////////////////////////////////");
    write("// Class : "+className);
    write("//////////////////////////////////////////////////////////");
    write("public class "+className+" {");
    write("");
  }
  
  private void generateMainClassTail() {
    generateEvaluateMethod();
    write("");
    write("} // class "+className);
  }
   
  private void generateEvaluateMethod() {
    // Element 0 of attributes is taken as the root, so attributes must not be empty here.
    CNonTerminalAttributes CNTA = (CNonTerminalAttributes)attributes.elementAt(0);
    String NonTerminalName;
    Vector AttributeNames;
      
    NonTerminalName = CNTA.getName();
    AttributeNames = CNTA.getAttributesName();

    write("  ////////////////////////////////////////////////////////");
    write("  // Method : evaluate");
    write("  ////////////////////////////////////////////////////////");
    write("  public _C"+NonTerminalName+" evaluate(CTreeNode _node) {");
    write("");
    
    write("    _C"+NonTerminalName+" "+NonTerminalName+" = new _C"+NonTerminalName+"();");
    write("");
    
    // The root holder is passed directly as the ____ argument with depth 1, so the results land in
    // the object that evaluate returns.
    for (int i=0; i<AttributeNames.size(); i++) {
      if (CNTA.getType((String) AttributeNames.elementAt(i)) == 1) {
        write("    R_"+NonTerminalName+"_"+(String) AttributeNames.elementAt(i)+
              "(_node,"+NonTerminalName+",1);");
      }
    }
    
    write("    return("+NonTerminalName+");");
    write("  }");
  } 

  /**
   * User method tokens are placed inside the evaluator class after the generated R_ methods and
   * before evaluate. The writer is closed after the class tail is written.
   */
  private boolean generateEvaluator(Vector aMethods) {    
    if (generateNonTerminalClasses() == true) {  
      generateMainClassHeader();
      if (generateMethods() == true) {
        try {
          for (int i=0; i<aMethods.size(); i++) {
            writeFile.write(((CToken)aMethods.elementAt(i)).value());
          }
        } catch (IOException e) {
          return false;
        }
        generateMainClassTail();
      }
    }
    
    closeWriteFile();
    return true;
  }
}
