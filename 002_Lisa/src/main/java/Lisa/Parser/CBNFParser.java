/*
 * Recursive-descent parser for a BNF definition that reads tokens from a CScanner and fills a
 * CTermNonTermList with the terminals, nonterminals and productions it meets. Start reads the
 * first token and calls P once per rule. P resolves the left-hand nonterminal, DSP splits the
 * right side at ALTERNATIVE tokens, F builds one CProduction per alternative, and Z appends each
 * symbol to it. All methods share the lookahead token ch, and each advances it only after
 * consuming a token. Start returns 0 on success, 2 when some nonterminal has no rule, and 1 on a
 * parse error at the end.
 */
package Lisa.Parser;

import Lisa.Interface.CMessage;
import Lisa.Scanner.CToken;

/*-------------------------------------------
 *
 * parser se uporabi za sintaksno analizo
 * definicije BNF. Pri razclenjevanju se
 * dinamicno gradi seznam terminalnih 
 * in neterminalnih simbolov ter produkcij,
 * katerega uporablja razred CGrammar 
 *
 *-------------------------------------------*/
public class  CBNFParser { 

  /**
   * Token type codes compared with ch.type(). Start also accepts types 0 and 1 at end of input.
   */
  public static final int NONTERMINAL        = 2;
  public static final int TERMINAL           = 8;
  public static final int EPSILON            = 3;
  public static final int ALTERNATIVE        = 4;
  public static final int PRODUCTION         = 5;
  public static final int STOP               = 6;
  public static final int TERMINAL_CATEGORY  = 7;

  private CScanner     scanner;
  /**
   * Current lookahead token shared by every parsing method; a method advances it only after using
   * it.
   */
  private CToken       ch;      
  /**
   * Gives each production a unique index across all rules; Start does not reset it.
   */
  private int          productionCount = 0;
  /**
   * Lets only the first rule's left side become the starting symbol.
   */
  private boolean		findStartingSymbol;

  public CBNFParser() {
	scanner = null;
  }

  public CBNFParser(CScanner aScanner) {
	scanner = aScanner;
  }

  public void setScanner(CScanner aScanner) {
	scanner = aScanner;
  }

  /**
   * Reports the error at the token's position but neither advances nor throws, so parsing
   * continues from the same token.
   */
  private void napaka() {
   CMessage.getMessage().printError("Parse error at '"+ch.toString() + "'", ch.row(), ch.column(), ch.fileName());
  } 


/********************************************************/

  public int Start(CTermNonTermList aList) {
   	// Reset so that this parse marks its own starting symbol.
   	findStartingSymbol = false;
	ch = scanner.nextToken();   // preberemo prvi simbol
   	if (ch.type() == NONTERMINAL) {
	  P(aList);
    }
	else
	  napaka();
    while (ch.type() == NONTERMINAL) { // gradimo seznam produkcij
      P(aList);
    }   
    CMessage.getMessage().debug(ch.isEOF() + "  " + ch.type());
   	// On a clean end, every nonterminal must have at least one production; one that is only used
   	// on right sides has a count of 0. Example: "A ::= B ;" with no rule for B reports B and
   	// returns 2.
   	if (ch.isEOF() && ch.type() <= 1) {
       int Found = 0;
       for (int i=0; i<aList.size(); i++) {
       	CTermNonTerm Temp = aList.elementAt(i);
		if (!Temp.isTerminal()&&Temp.getProdCount() == 0) {
           CMessage.getMessage().error("Undefined production '"+Temp.getName()+"'.");
		   Found++;
        }
       }
       if (Found > 0) 
	    return 2;
       else
	   	return 0;
	 }
	else
	  napaka();
    return 1;
  } 
      
  /**
   * Each of the PRODUCTION, right-side and STOP parts is parsed only if its token is present, so a
   * missing separator is skipped without an error.
   */
  private void P(CTermNonTermList aList) { // produkcija
	CTermNonTerm  pom = null;
   	if (ch.type() == NONTERMINAL) {
   	// Looking up an existing nonterminal gathers repeated rules for the same name onto one symbol.
   	pom = aList.findElement(ch.value(),false,false);
   	if (pom == null) {
   	  pom = new CTermNonTerm(false, 0, ch.value(), false);
   	  aList.add(pom);   
   	}
   	if (!findStartingSymbol) {
   	  pom.setStartingSymbol(true);
	  findStartingSymbol = true;
   	}
   	ch = scanner.nextToken();		// preberemo naslednji simbol
   	}
   	if (ch.type() == PRODUCTION)
   	  ch = scanner.nextToken();  	// preberemo naslednji simbol

   	// The right side is parsed only when it starts with a symbol token; otherwise the rule gets no
   	// production.
   	if (ch.type() == NONTERMINAL||ch.type() == TERMINAL||ch.type() == TERMINAL_CATEGORY||ch.type() == EPSILON) 
   	  DSP(pom,aList);
   	if (ch.type() == STOP)
   	  ch = scanner.nextToken();		// preberemo naslednji simbol  	
  } 
  /**
   * Each alternative goes through F and becomes its own production, so "x | y" yields two
   * productions with consecutive indices.
   */
  private void DSP(CTermNonTerm aNonTerm, CTermNonTermList aList) {  		// desna stran produkcije
  	F(aNonTerm,aList);
   	while (ch.type() == ALTERNATIVE) {
   	  E(aNonTerm,aList);
   	}
  } 
  private void E(CTermNonTerm aNonTerm, CTermNonTermList aList) {
   	if (ch.type() == ALTERNATIVE)
   	  ch = scanner.nextToken();		// preberemo naslednji simbol
    F(aNonTerm,aList);
  } 
  private void F(CTermNonTerm aNonTerm, CTermNonTermList aList) {
   	// Z runs at least once, so an alternative always gets a first symbol or an error report.
   	CProduction  tempProd = new CProduction(aNonTerm,productionCount++);

    Z(tempProd, aList);
   	while (ch.type() == NONTERMINAL||ch.type() == TERMINAL||ch.type() == TERMINAL_CATEGORY||ch.type() == EPSILON) {
   	  Z(tempProd, aList);
    }
    aNonTerm.addProduction(tempProd);
  } 
  /**
   * On a token that is not a symbol, Z reports an error and leaves the token unconsumed.
   */
  private void Z(CProduction  aProd, CTermNonTermList aList) {
	CTermNonTerm  pom = null;

   	if (ch.type() == NONTERMINAL) { 		// neterminal
   	  pom = aList.findElement(ch.value(),false,false);
   	  if (pom == null) {
   	    pom = new CTermNonTerm(false, scanner.getCategoryId("NONTERMINAL") , ch.value(), false);
   	    aList.add(pom);   
   	  }
   	  aProd.add(pom);     
   	  ch = scanner.nextToken();			// preberemo naslednji simbol
   	} 
   	else {
   	  if (ch.type() == TERMINAL) { 	// terminal
   	    pom = aList.findElement(ch.value(),true,true);
   	    if (pom == null) {
			pom = new CTermNonTerm(true, scanner.getCategoryId("TERMINAL"), ch.value(), true);   
   	    	aList.add(pom);   
		}
   	    aProd.add(pom);     
   	    ch = scanner.nextToken();		// preberemo naslednji simbol
   	  } 
      else {
   	    if (ch.type() == TERMINAL_CATEGORY) { 	// kategorija 
   	      pom = aList.findElement(ch.value(),true,false);
   	      if (pom == null) {
			  // The category name is the token text without its first two characters.
			  pom = new CTermNonTerm(true, scanner.getCategoryId(ch.value().substring(2,ch.value().length())), ch.value(), false);   
   	      	aList.add(pom);   
		    }
   	      aProd.add(pom);     
   	      ch = scanner.nextToken();		// preberemo naslednji simbol
   	    } 
		else {
          if (ch.type() == EPSILON) { 	// epsilon
	        pom = aList.findElement(ch.value(),true,true);
        	if (pom == null) {
        	  pom = new CTermNonTerm(true, scanner.getCategoryId("EPSILON"), ch.value(), true);   
        	  // Marking epsilon as nullable and epsilon lets CGrammar treat it specially when
        	  // computing nullability and its matrices.
        	  pom.setNullable(true);
        	  pom.setEpsilon(true);
        	  aList.add(pom);   
        	}
        	aProd.add(pom);     
        	ch = scanner.nextToken();		// preberemo naslednji simbol
          }
   		  else 
   		    napaka();
        }
   	  }
	} 
  }
}
