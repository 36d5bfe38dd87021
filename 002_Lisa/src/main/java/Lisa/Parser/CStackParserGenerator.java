/*
 * Builds an LL(1) predictive parsing table from a grammar's symbol list, then either runs a
 * table-driven stack parse over a scanner's tokens into a syntax tree or writes the table out as
 * Java source through a template. The constructor adds a new start production and an end marker to
 * the grammar, sorts the symbols into three vectors and fills mat; parseImp and write only read
 * that state. parseImp fills yTerminals and yCategories before its loop and findCell depends on
 * them, so findCell is reached only through parse. canBuild records the LL(1) check but does not
 * stop the table from being built.
 */
package Lisa.Parser;

import Lisa.Interface.CMessage;
import Lisa.Interface.OutputStreamFactory;
import Lisa.Interface.TemplateSource;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class CStackParserGenerator implements Parser, ParserGenerator {

	  /*
       * sintakticni simboli: xSymbols (terminali, kategorije in neterminali),
       * ySymbols (terminali in kategorije) ter zSymbols (vsi simboli, tudi epsilon).
       */
      Vector xSymbols;
      /**
       * The order of ySymbols gives the columns of mat; parseImp maps token texts and category ids
       * onto these positions, while the order of xSymbols gives the rows.
       */
      Vector ySymbols;
      /**
       * zSymbols holds one entry per list symbol in list order, epsilon included, so right-hand
       * side symbols are looked up in it by local id.
       */
      Vector zSymbols;
	
	
	
  /* pomozni seznam vseh simbolov */
  CTermNonTermList symbols;
  

  /* razpredelnica potrebna za parser */
  CParsingFunction mat;

  
  /**
   * startingSymbol ends up as the new start symbol made in the constructor, since that is the one
   * flagged as starting when the vectors are built; streamTerminator is the added end marker.
   */
  CParseSymbol startingSymbol = null;
  CParseSymbol streamTerminator = null;
  Hashtable yTerminals;
  Hashtable yCategories;
  
  boolean canBuild = false; // has the grammar LL(1) property

  /**
   * Cell kinds in mat: POBERI matches the terminal on top of the stack with the token and consumes
   * it, ZAMENJAJ replaces the nonterminal on top by a production's right side, and NAPAKA marks a
   * syntax error.
   */
  public static final int POBERI = 0;
  public static final int ZAMENJAJ = 1;
  public static final int NAPAKA = 2;
  
  /*
   * Konstruktor razreda CStackParserGenerator: Prejme seznam vseh simbolov, ki vsebuje tudi
   * terminalne simbole. Iz tega seznama nato formira vse sestavne dele, ki so
   * potrebni za skupino G(V_n, V_t, P, s). V_n so neterminalni simboli, V_t so
   * terminalni simboli, P je mnozica produkcij in s je stavkovni simbol.
   */
  public CStackParserGenerator(CTermNonTermList aSymbols) {
    // With a null list every field stays unset, so canBuild stays false and the table, the vectors
    // and the start symbol remain null.
    if (aSymbols == null)
      return;

    symbols = new CTermNonTermList(aSymbols);

    
              ////////////////////////////////////////////////
              // Generator tabele
              /////////////////////////////////////////////
              int i, j, k, l;
              CProduction pomProd = null;
              CTermNonTerm temp = null;
              CParseSymbol pom = null;
              CParseSymbol pom1 = null;
              CParsingFunctionElement pomFunElement = null;
              boolean pomTest;
              
              // dopolnimo seznam simbolov z novim stavkovnim neterminalom
              // ter koncem stavka
              xSymbols = new Vector();
              ySymbols = new Vector();
              zSymbols = new Vector();
              
              // The end marker is a terminal with an empty name; it is placed last in the new
              // start production below.
              CTermNonTerm pomTerm = new CTermNonTerm(true,1,"",true);
              pomTerm.setStreamTerminator(true);
              symbols.add(pomTerm);
              
         

              symbols.setStreamTerminator(pomTerm);
              
              // The new start nonterminal is created without the starting flag, so the search loop
              // below finds the grammar's own start symbol; if several symbols are flagged, the
              // last one found is used.
              CTermNonTerm zacetni = new CTermNonTerm(false,1,"Z!ACETNI___XXX",false);
              symbols.add(zacetni);
              
              /* poisci stari zacetni simbol */
              CTermNonTerm oldZacetni=null;
              for (i=0; i < symbols.size(); i++) {
          	  temp = (CTermNonTerm)symbols.elementAt(i);
          	  if (temp.isStartingSymbol())
          		  oldZacetni=temp;
               }

              // New production: new start -> old start, end marker. Putting the end marker after
              // the sentence means the parse can only finish once the end of input has been
              // matched.
              CProduction prod = new CProduction();
              prod.setLeftSide(zacetni);
              prod.add(oldZacetni);
              prod.add(pomTerm);
              
              // Moves the starting flag from the old start symbol to the new one; the conversion
              // loop relies on this flag to set startingSymbol.
              zacetni.setStartingSymbol(true);
              zacetni.addProduction(prod);
              oldZacetni.setStartingSymbol(false);

              CGrammar pomGrammar;
              pomGrammar = new CGrammar(symbols);
              
              // The result is only stored in canBuild; the table below is built whether or not the
              // grammar is LL(1).
              canBuild = pomGrammar.isLL1();
             
              // Converts each list symbol, in list order, into a parse symbol carrying its local
              // id: terminals and categories become both rows and columns, nonterminals rows only,
              // and epsilon goes only into zSymbols, so it can occur in right-hand sides but never
              // as a row or a column.
              for (i=0; i < symbols.size(); i++) {
            	  temp = (CTermNonTerm)symbols.elementAt(i);
            	  if (!temp.isEpsilon()){
            	  if (temp.isTerminal()) {
            		  // terminal symbol
            		  if (temp.getTermOrCategory()){
            			// terminal
            	      pom = new CParseSymbolTerm(temp.getName(), temp.getLocalId(),false);
            	      xSymbols.addElement(pom);
            	      ySymbols.addElement(pom);
            	      zSymbols.addElement(pom);
            		  }
            		  else {
            			  // category
                    	      pom = new CParseSymbolCategory(temp.getName(), temp.getLocalId());
                    	      xSymbols.addElement(pom);
                    	      ySymbols.addElement(pom);
                    	      zSymbols.addElement(pom);
            		  }
                	}
            	  else {
            	      // non terminal symbol
                	      pom = new CParseSymbolNonTerm(temp.getName(), temp.getLocalId(), temp.getNullable());
                	      xSymbols.addElement(pom);
                	      zSymbols.addElement(pom);
            	  }
              }
                else {
                // epsilon
        	      pom = new CParseSymbolTerm(temp.getName(), temp.getLocalId(), true,temp.getNullable());
        	      zSymbols.addElement(pom);
                }
            	if (temp.isStartingSymbol())
            		startingSymbol = pom;
            	if (temp.isStreamTerminator()) {
            	   streamTerminator=pom;
            	}
              }
            
              // Construct parsing table from scratch
              mat = new CParsingFunction(xSymbols.size(), ySymbols.size());
              
             
              // Fills each cell (row symbol, column symbol). For a nonterminal row, the first
              // production whose FIRST set holds the column symbol wins; failing that, a
              // production whose FIRST set holds epsilon is chosen when the column symbol is in
              // the nonterminal's FOLLOW set. Example: for A -> a B | epsilon with b in FOLLOW(A),
              // cell (A,a) takes the first production and cell (A,b) the epsilon one.
              pomTest=false;
              for (i = 0; i <xSymbols.size(); i++) {
                  pom = (CParseSymbol)xSymbols.elementAt(i);
                  // The row symbol's id is used as a position in symbols to reach its productions
                  // and its FIRST and FOLLOW sets.
                  temp = (CTermNonTerm)symbols.elementAt(pom.getId());
                  for (j = 0; j < ySymbols.size(); j++) {
                      pom1 = (CParseSymbol)ySymbols.elementAt(j);
                      // if symbol is nonterminal
                      if (!pom.isTerminal()) {
                    	   pomTest = false;
                          // The loop stops at the first matching production, so when productions
                          // conflict, as in a grammar that is not LL(1), the earlier production
                          // takes the cell.
                          for (k=0;k < temp.getProdCount(); k++){
                              pomProd = temp.productionAt(k);
                              if (pomProd.getFirstSet().isMember(symbols.elementAt(pom1.getId())) != null) {
                                  // In First set
                                  pomTest = true;
                                  pomFunElement = new CParsingFunctionElement(ZAMENJAJ,pomProd.getProdNumber()); 
                                  break;
                              }
                              else
                            	  if (symbols.getEpsilon() != null && temp.getFollowSet().isMember(symbols.elementAt(pom1.getId())) != null && pomProd.getFirstSet().isMember(symbols.getEpsilon()) != null) {
                                      pomTest = true;
                                      pomFunElement = new CParsingFunctionElement(ZAMENJAJ,pomProd.getProdNumber()); 
                                      break;
                            	  }
                              }
                          // The break leaves pomProd at the matching production, so its right-hand
                          // side is copied into the cell in order, each symbol found in zSymbols
                          // by its local id.
                          if (pomTest){
                          // produce replacement
                    	  for (l=0;l<pomProd.size();l++){
                    		  pomFunElement.add((CParseSymbol)zSymbols.elementAt(pomProd.elementAt(l).getLocalId()));
                    	  }
                          }
                          else {
                        	  // Ni je ne v first ne v follow skupini - napaka
                        	  pomFunElement = new CParsingFunctionElement(NAPAKA,-1);
                          }
              }
                      else {
                          // Terminal and category rows match only their own column, giving POBERI
                          // on the diagonal and NAPAKA everywhere else.
                          if (pom.equals(pom1)) {
                              pomFunElement = new CParsingFunctionElement(POBERI,-1);
                          } else {
                              pomFunElement = new CParsingFunctionElement(NAPAKA, -1);
                          }
                      }
                      mat.setPosition(i, j, pomFunElement);
                  }
              }
             
  }

  /**
   * Both capabilities depend only on the LL(1) check made in the constructor.
   */
  public boolean canParse() {
      return canBuild;
  }

  public boolean canGenerate() {
      return canBuild;
  }

  /**
   * Copies the template to the output one byte at a time, treating % as an escape: %% writes %, %0
   * writes the class name, %1 writes Java statements that rebuild the symbol vectors and the
   * parsing table, %2 writes nothing, and any other %x is written unchanged. A % as the last
   * template byte writes nothing.
   */
  private void write(OutputStream aOutput, InputStream aTemplate,
                     String aClassName) throws Exception {
      CTermNonTerm temp;
      CProduction pomProd;
      CParsingFunctionElement pomFunElement;
      int i, j, k;

      boolean replace = false;
      DataInputStream reader;
      PrintWriter writer;
      int ch;

      reader = new DataInputStream(aTemplate);
      writer = new PrintWriter(aOutput);

      // replace is true right after a %, so the next byte is read as an escape code.
      while ((ch = reader.read()) != -1) {
          if (replace) {
              switch ((char) ch) {
                  case '%': {
                      writer.print("%");
                      replace = false;
                      break;
                  }
                  case '0': {
                      writer.print(aClassName);
                      replace = false;
                      break;
                  }
                  case '1':
                  // Write the string for parsing table
                  {
                      writer.println("mat = new CParsingFunction(" +
                                     xSymbols.size() + "," +
                                     ySymbols.size() + ");");
                      // The emitted symbol statements follow the same order and branches as the
                      // constructor's conversion loop, so the generated vectors keep the same
                      // positions and ids.
                      for (i=0; i < symbols.size(); i++) {
                    	  temp = (CTermNonTerm)symbols.elementAt(i);
                    	  if (!temp.isEpsilon()){
                    	  if (temp.isTerminal()) {
                    		  // terminal symbol
                    		  if (temp.getTermOrCategory()){
                    			// terminal
                    	      writer.println("pom = new CParseSymbolTerm(\"" +temp.getName()+"\","+temp.getLocalId() +",false,"+ temp.getNullable() + ");");
                    	      writer.println("xSymbols.addElement(pom);");
                    	      writer.println("ySymbols.addElement(pom);");
                    	      writer.println("zSymbols.addElement(pom);");
                    		  }
                    		  else {
                    			  // category
                            	      writer.println("pom = new CParseSymbolCategory(\"" +temp.getName()+"\""+","+temp.getLocalId() +");");
                            	      writer.println("xSymbols.addElement(pom);");
                            	      writer.println("ySymbols.addElement(pom);");
                            	      writer.println("zSymbols.addElement(pom);");

                    		  }
                        	}
                    	  else {
                    	      // non terminal symbol
                        	      writer.println("pom = new CParseSymbolNonTerm(\"" +temp.getName()+"\","+temp.getLocalId() +"," + temp.getNullable() + ");");
                        	      writer.println("xSymbols.addElement(pom);");
                        	      writer.println("zSymbols.addElement(pom);");
                    	  }
                      }
                        else {
                        // epsilon
                	      writer.println("pom = new CParseSymbolTerm(\"" +temp.getName()+"\","+temp.getLocalId() +",true,"+ temp.getNullable()+");");
                	      writer.println("zSymbols.addElement(pom);");
                        }
                    	if (temp.isStartingSymbol())
                    		writer.println("startingSymbol = pom;");
                      }

                      // Only non-error cells are emitted; error cells are left to whatever the
                      // generated CParsingFunction holds by default. For a replace cell, the
                      // right-hand side is rebuilt from zSymbols using each symbol's id.
                      for (i = 0; i < xSymbols.size(); i++) {
                          for (j = 0; j < ySymbols.size(); j++) {
                        	  if(mat.getPosition(i, j).getType()!=NAPAKA) {
                        		  writer.println("pomFunElement = new CParsingFunctionElement("+ mat.getPosition(i,j).getType()+"," +  mat.getPosition(i,j).getProdNumber()+");");
                        		  writer.println("mat.setPosition(" +  i +"," + j + ",pomFunElement);");
                        		  if (mat.getPosition(i, j).getType()==ZAMENJAJ) {
                        			  pomFunElement = mat.getPosition(i, j);
                        			  for (k=0;k < pomFunElement.size();k++)
                        				  writer.println("pomFunElement.add((CParseSymbol)zSymbols.elementAt("+  pomFunElement.elementAt(k).getId()+"));");
                        		  }
                        	  }
                          }
                      }
                      replace = false;
                      break;
                  }
                  case '2':
                  // string for parsing
                  {
                      replace = false;
                      break;
                  }
                  default: {
                      replace = false;
                      writer.print("%" + (char) ch);
                  }
              }
          } else {
              if ((char) ch == '%') {
                  replace = true;
              } else {
                  writer.print((char) ch);
              }
          }
      }

      // close streams
      reader.close();
      // Closing the PrintWriter flushes the generated text and also closes aOutput.
      writer.close();

  }

  /**
   * Returns the syntax tree of a successful parse, or null when parseImp fails.
   */
  public CSyntaxTree parse(LexicalAnalysis aLexicalAnalysis) {
      CSyntaxTree aTree = new CSyntaxTree();

      if (parseImp(aLexicalAnalysis, aTree, null)) {
          return aTree;
      }

      return null;
  }

  public String getParserName() {
      return "LL(1) Stack Parser";
  }

  public String getParserGeneratorName() {
      return "LL(1) Stack Parser";
  }

  /**
   * Any exception from the streams, the template or the writing makes this return false; output
   * already written before the failure is left as it is.
   */
  public boolean generateParser(OutputStreamFactory pOutputStream,
                                String aClassName,
                                TemplateSource pTemplateSource) {
      try {
          write(pOutputStream.createDefaultStream(),
                pTemplateSource.getDeafaultTemplate(),
                aClassName);
      } catch (Exception e) {
          return false;
      }

      return true;
  }

  /*
   * Metoda kot parameter prejme scanner in vraca true ali false v primeru, da
   * je bilo zaporedje tokenov pravilno/nepravilno.
   */
  private boolean parseImp(LexicalAnalysis ascanner, CSyntaxTree aTree, CParseDraw aDraw) {
      // Runs the LL(1) loop on stack, the stack of grammar symbols, while pomStack tracks where
      // the next symbol goes in the tree: each frame holds a tree node and the index of the child
      // being filled. POBERI fills the current child with the token and climbs out of finished
      // nodes; ZAMENJAJ expands the current node with the production and descends into its first
      // child.
      CParseStack stack = new CParseStack();

      CToken token = null;
      CParseSymbol currentSymbol = null;
      CParsingFunctionElement cell = null;
      boolean correct = true;
      CParseSymbol temp = null;
      String pom = null;
      Stack pomStack = new Stack();
      CTreeStackElement pomStackElement=null;
      boolean endParsing=false;
      boolean flag=false;
      
      // Rebuilt on every parse. Terminal columns are keyed by token text; category columns are
      // keyed by the scanner's category id, which is looked up with the first character of the
      // category name removed. An unknown category is reported but is still stored under the key
      // -1.
      yTerminals = new Hashtable();
      yCategories = new Hashtable();
      for (int i = 0; i < ySymbols.size(); i++) {
      	temp = (CParseSymbol)ySymbols.elementAt(i);
      	if (temp instanceof CParseSymbolTerm)
      		yTerminals.put(temp.getName(),new Integer(i));
      	else {
      		pom=temp.getName();
      		int Type = ascanner.getCategoryId(pom.substring(1, pom.length()));
            if (Type == -1) {
                CMessage.getMessage().error("Error: Unknown category '" + pom + "'");
            }
            ((CParseSymbolCategory)temp).setCategoryId(Type);
      		yCategories.put(new Integer(Type),new Integer(i));
      	}
      }

      // The parse starts from the new start symbol, so the tree root is that symbol and the
      // grammar's own start symbol becomes its first child.
      stack.push(startingSymbol);
     
      token =  ascanner.nextToken();
      currentSymbol = (CParseSymbol)stack.peek();
  
      if (token == null) {
          CMessage.getMessage().error("Unexpected error");
      }
      aTree.setRoot(new CTreeNode(currentSymbol));
      CTreeNode currentNode = aTree.getRoot(); 
	
      while (!endParsing) {
          if (aDraw != null) {
              aDraw.updateStack(stack.stack);
          }

          // A null cell means the token matched no terminal column and no category column.
          cell = findCell(currentSymbol, token);
          if (cell == null) {
              CMessage.getMessage().printError("Parser error (Unknown category '"+token.name()+"') !!!",
                                               token.row(),
                                               token.column(),
                                               token.fileName());
              break;
          }

          if (cell.getType() == NAPAKA) {
              CMessage.getMessage().printError("NAPAKA  '"+token+"') !!!",
                                               token.row(),
                                               token.column(),
                                               token.fileName());
              break;
          }

          // POBERI: the terminal on top of the stack matches the token. Matching the end-of-input
          // token ends the loop after this step.
          if (cell.getType() == POBERI) {
              stack.pop();
              if ((token.type()==-1) && (token.isEOF()))
            	  endParsing=true;
              // The token becomes the next child of the node being filled, and the frame's index
              // moves on to the following child.
              pomStackElement = (CTreeStackElement)pomStack.peek();
              pomStackElement.node.addToken(token);
              pomStackElement.index++;
              
              token = ascanner.nextToken();
              
              // A type of -1 that is not end of input is a token the scanner could not classify.
              if ((token.type()==-1) && (!token.isEOF())) {
                  CMessage.getMessage().printError("Scann error. Unknown token '"+token.value()+"'",
                                               	token.row(),
                                               	token.column(),
                                               	token.fileName());
              break;
              }
      	      
             // Climbs out of each node whose children are all filled, advancing the parent's index
             // each time. Example: after the last token of B in A -> B c, B's frame is popped and
             // A's index moves from 0 to 1, so c is placed next.
             while ((!pomStack.empty()) && (pomStackElement.index >= pomStackElement.node.size()))  {
            	 pomStack.pop(); // out of a tree
            	 
            	 if (!pomStack.empty()) {
                	 pomStackElement = (CTreeStackElement)pomStack.peek();
                	 pomStackElement.index++;
            	   }
              }
              if (!pomStack.empty())
            	  currentNode = pomStackElement.node.getNodeAt(pomStackElement.index);
              else
            	  currentNode = null;
          }
          else if (cell.getType() == ZAMENJAJ) {
              // ZAMENJAJ: the nonterminal on top of the stack is replaced by the cell's right-hand
              // side, which is also written under the current tree node.
              stack.pop();
              cell.writeToParseStack(stack);
              cell.writeToNode(currentNode);
              // The parent gets a null token entry for the child being expanded, in the place a
              // matched token would take.
              if (!pomStack.empty()) {
            	  pomStackElement = (CTreeStackElement)pomStack.peek();
                  pomStackElement.node.addToken(null);
              }
              // A new frame starts filling the expanded node at child 0, and parsing continues at
              // that child.
              pomStack.push(new CTreeStackElement(currentNode,0));
              currentNode = currentNode.getNodeAt(0); 
          }
          if (!stack.empty())
        	  currentSymbol = (CParseSymbol)stack.peek();
          
          // look for epsilon production
          if ((currentNode != null) && (currentNode.getSymbol().isEpsilon())) {
        	  // An epsilon child matches no token, so it gets a null token and is skipped, and
        	  // finished nodes are climbed out of just as after a match.
        	  pomStackElement = (CTreeStackElement)pomStack.peek();
              pomStackElement.node.addToken(null);
              pomStackElement.index++;
              while ((!pomStack.empty()) && (pomStackElement.index >= pomStackElement.node.size()))  {
             	 pomStack.pop(); // out of a tree
             	 pomStackElement = (CTreeStackElement)pomStack.peek();
             	 pomStackElement.index++;
               }
              if (!pomStack.empty())
            	  currentNode = pomStackElement.node.getNodeAt(pomStackElement.index);
              else
            	  currentNode = null;
          }
      }
      // Success needs the end-of-input token together with an empty stack; the root for the new
      // start symbol is then dropped, so the tree starts at the grammar's own start symbol.
      boolean isOk = ((token.type() == -1) && (token.isEOF()) && (stack.empty()));
      if (!isOk)
    	  CMessage.getMessage().printError("Parse error",
                  	token.row(),
                  	token.column(),
                  	token.fileName());
      else {
    	  aTree.setRoot(aTree.getRoot().getNodeAt(0));
      }    
      if ((token.type() == -1) && (token.isEOF()) && (stack.empty()))
          return true;
      return false;
  }
 
  /**
   * Picks the cell in the row given by aSymbol's id, looking the token up both as a literal
   * terminal by its text and as a category by its type. When both columns exist, the terminal cell
   * wins unless it is NAPAKA. Example: a word that is both a keyword terminal and a member of an
   * identifier category uses the keyword column where the keyword is expected and the category
   * column elsewhere. null means neither column exists.
   */
  private CParsingFunctionElement findCell(CParseSymbol aSymbol,CToken aToken) {
      int i;
      Integer indTerm;
      Integer indCategory;
      CParsingFunctionElement aTermCell;
      CParsingFunctionElement aCategoryCell;

      i = aSymbol.getId();
      indTerm = (Integer)yTerminals.get(aToken.value());
      indCategory = (Integer)yCategories.get(new Integer(aToken.type()));
      if (indTerm!=null)
    	  aTermCell = mat.getPosition(i, indTerm.intValue());
      else
    	  aTermCell=null;
      if (indCategory!=null)
    	  aCategoryCell = mat.getPosition(i, indCategory.intValue());
      else
    	  aCategoryCell=null;
      
      if ((indTerm==null) && (indCategory==null))
    	  return null;
      
      if (aCategoryCell==null)  {
           return aTermCell;
      }
      else
          if (aTermCell == null) {
        	 return aCategoryCell;
          }
        else {
            // obe celici
            if (aTermCell.getType()==NAPAKA){
              return aCategoryCell;
            }
           return aTermCell;
        }
  }

  public String getPreferredTemplateName() {
      return "($TEMPLATES)/Parser/StackParser.template";
  }
}
