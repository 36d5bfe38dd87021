/*
 * Analyses a grammar's symbol list to fill FIRST and FOLLOW sets and decide whether it is LL(1).
 * The constructor first computes nullability, because all three relation matrices stop scanning a
 * right side at its first non-nullable symbol. L relates a symbol to the left sides it can end, B
 * relates a symbol to those that can follow it, and F relates a left side to the symbols it can
 * begin with. The composition L*·B·F* yields the follow relation. calcFirstAndFollow then writes
 * the sets into the shared symbols and sets the LL(1) flag.
 */
package Lisa.Parser;

public class CGrammar { 

  /**
   * The shared symbol list; the FIRST, FOLLOW and nullable results are stored in its elements.
   */
  CTermNonTermList symbols;
  CMatrix     matF = null;
  CMatrix     matB = null;
  CMatrix     matL = null;
  CMatrix     matLBF = null;

  /**
   * Stays false with the no-argument constructor, which runs no analysis.
   */
  boolean		  LL1;

  CGrammar() {
	LL1 = false;
  }

  public CGrammar(CTermNonTermList aSymbols) {
	int i, j;
    CTermNonTerm   temp=null; 

	symbols = aSymbols;

   // init F sets
   for (i=0; i<symbols.size(); i++) {
     temp = symbols.elementAt(i);
     // Sets are cleared before filling, so constructing a CGrammar on the same list again starts
     // afresh.
     temp.initFirst();
     temp.initFollow();

   	 for (j=0; j<temp.getProdCount(); j++) {
       ((CProduction)temp.productionAt(j)).initFirst();
   	 }

   }

   // Must run before calcL, calcB and calcF, which read getNullable.
   calcNullable();
   calcL();
   calcB();
   calcF();

   Thread.yield();
   // LBF(X,t) holds when X ends some A (L*), A is followed by Y (B), and Y begins with t (F*). For
   // "S ::= A b", B has (A,b) and both closures are reflexive, so b is in FOLLOW(A).
   matLBF  = matL.makeReflexiveTransitiveClosure().composition(matB.composition(matF.makeReflexiveTransitiveClosure()));

   calcFirstAndFollow(); 
   
   for (i=0; i<symbols.size(); i++) {
	 temp = symbols.elementAt(i);
  }

} 


  private void calcFirstAndFollow() {

	CTermNonTerm temp = null; 
 	CTermNonTerm tempTerm = null;
 	CTermNonTerm tempRight = null;
 	CProduction tempProd = null;
 	CProduction tempProd1 = null;
 	// The transitive closure without reflexive pairs gives a nonterminal the terminals it reaches
 	// in one or more steps.
 	CMatrix matFPlus = matF.makeTransitiveClosure();
 
 	for (int i=0; i<symbols.size(); i++) {
 	  temp = symbols.elementAt(i);
 	  if (!temp.isTerminal()) {
 	    for (int j=0; j<symbols.size(); j++) {
 	      tempTerm = symbols.elementAt(j);
 	      if (tempTerm.isTerminal()) {
 	        // Epsilon has no matrix row, so it joins FIRST of a nullable nonterminal directly.
 	        if (tempTerm.isEpsilon()) {
 	          if (temp.getNullable()) 
 	            temp.addToFirst(tempTerm);
 	        }
 	        else {
 	          if (matFPlus.getPosition(temp.getLocalId(),tempTerm.getLocalId())) {
 	            temp.addToFirst(tempTerm);
 	          }
 	          if (matLBF.getPosition(temp.getLocalId(),tempTerm.getLocalId())) {
 	            temp.addToFollow(tempTerm);
 	          }   
 	        }
 	      } 
 	    } 
 	  } 
 	} // first
 	      
	// Each terminal's FIRST is itself; production FIRST sets below take unions of these.
	for (int i=0; i<symbols.size(); i++) {
	  tempTerm = symbols.elementAt(i);
	  if (tempTerm.isTerminal()) {
	  	tempTerm.addToFirst(tempTerm);  
	  }
	}
	
 	for (int i=0; i<symbols.size(); i++) {
 	  temp = (CTermNonTerm)symbols.elementAt(i);
 	  if (!temp.isTerminal()) {
 	  
 	    for (int j=0; j<temp.getProdCount(); j++) {
 	      boolean		AllNullable = true;
 	      
		  tempProd = temp.productionAt(j);
 	      // Nullable symbols add their FIRST without epsilon and scanning continues; the first
 	      // non-nullable symbol, or the only symbol, adds its whole FIRST and stops. Example: for
 	      // "P ::= A c" with FIRST(A) = {a, ε} and A nullable, the result is {a, c}.
 	      for (int k=0; k< tempProd.size(); k++) {
 	        tempRight = tempProd.elementAt(k);
 	        AllNullable = AllNullable&&tempRight.getNullable();
 	        if (tempRight.getNullable()&&tempProd.size() != 1) {
 	        	tempProd.addToFirstWithoutEpsilon(tempRight.getFirstSet());
 	        }
 			else {
 	        	tempProd.setFirstSet(tempProd.getFirstSet().union(tempRight.getFirstSet()));
 	          	break;
 	        }
 	      } 
 	      // Epsilon is added only when every right-side symbol is nullable.
 	      if (AllNullable) { // whole right side is nullable, so epsilon is in its first set
	        tempProd.getFirstSet().addElement(
	          ((CTermNonTerm)symbols.getEpsilon()));
 	      }
 	    } 
 	  } 
 	}  
 	     
 	// detect LL(1) conflicts

	boolean pom1 = false;
	boolean pom2 = false;
	boolean pom3 = false;

 	// A conflict is two alternatives of one nonterminal with overlapping FIRST sets, or, for a
 	// nullable nonterminal, FIRST overlapping FOLLOW. pom1 is reset per nonterminal, while pom2
 	// collects conflicts from all of them.
 	for (int i=0; i<symbols.size(); i++) {
 	  temp = symbols.elementAt(i);
	  if (!temp.isTerminal()) {
		pom1 = false;
		// overlapping first sets of alternative productions
 		for (int j=0; j< temp.getProdCount(); j++) {
 		  tempProd = temp.productionAt(j);
 		  for (int k=0; k< temp.getProdCount(); k++) {
 			if (j!=k) {
  		      tempProd1 = temp.productionAt(k);
  		      pom1 = pom1|tempProd1.getFirstSet().intersection(tempProd.getFirstSet()).cardinality() > 0;
  			}
  		  }
		}

		if (temp.getNullable()) {
		  // overlapping first and follow sets
		  pom2 = pom2|pom1|temp.getFirstSet().intersection(temp.getFollowSet()).cardinality() > 0; 
		}
		else {
		  pom2 = pom2|pom1;
		}
	  }
	}
	
	LL1 = !pom2;

  }
  
  /**
   * When setNullable returns true, the scan restarts from the first symbol; the loop ends after a
   * full pass in which it never does.
   */
  private void calcNullable() {
    boolean		pom1 = false;
    boolean		pom2 = false;
	CTermNonTerm  temp = null; 

	// calculate NULLABLE
	do {
	  pom1 = false;
	  for (int i=0; i< symbols.size()&&!pom1; i++) {
	    pom2 = false;
		temp = ((CTermNonTerm)symbols.elementAt(i));  
		for (int j=0; j< temp.getProdCount()&&!pom2; j++) {
		  pom2 = pom2|temp.productionAt(j).rightSideIsNullable();
		}
		if (pom2) {
		  pom1 = pom1|temp.setNullable(true);
		}
		if (pom1) break;
	  }
	} while (pom1);

  }
  
  /**
   * Marks (A, X) for the symbols of each production of A up to and including the first
   * non-nullable one, skipping epsilon. For "A ::= B c d" with B nullable, this gives (A,B) and
   * (A,c).
   */
  private void calcF() {
	matF = new CMatrix(getMatSize(), getMatSize());
	CTermNonTerm tempRight=null;
	CTermNonTerm temp=null;
	CProduction tempProd=null;

	for (int i=0; i<getMatSize(); i++) 
	  for (int j=0; j<getMatSize(); j++) 
		matF.setPosition(i,j,false);

	for (int i=0; i<getMatSize(); i++) {
      temp = ((CTermNonTerm)symbols.elementAt(i));  
	  for (int j =0; j< temp.getProdCount(); j++) {
		tempProd = (CProduction)temp.productionAt(j);
		for (int k=0; k< tempProd.size(); k++) {
		  tempRight = tempProd.elementAt(k);
		  if (!tempRight.isEpsilon()) {
		  	matF.setPosition(temp.getLocalId(),tempRight.getLocalId(),true);
			if (!tempRight.getNullable()) { break; }
		  }
		}
	  }
	}
  } // F

  /**
   * For each symbol, marks the symbols after it up to and including the next non-nullable one. For
   * "A ::= x B y" with B nullable, this gives (x,B), (x,y) and (B,y).
   */
  private void calcB() {
	matB = new CMatrix(getMatSize(), getMatSize());
	CTermNonTerm tempRight1=null;
	CTermNonTerm tempRight2=null;
	CTermNonTerm temp=null;
	CProduction tempProd=null;

	for (int i=0; i<getMatSize(); i++) 
	  for (int j=0; j<getMatSize(); j++) 
		matB.setPosition(i,j,false);

	for (int i=0; i<getMatSize(); i++) {
      temp = ((CTermNonTerm)symbols.elementAt(i));  
	  for (int j =0; j< temp.getProdCount(); j++) {
		tempProd = (CProduction)temp.productionAt(j);
		for (int k=0; k<tempProd.size(); k++) {
		  tempRight1 = tempProd.elementAt(k);
		  if (!tempRight1.isEpsilon()) {
		    for (int l = k+1; l<tempProd.size() ; l++) {
		      tempRight2 = tempProd.elementAt(l);
		      if (!tempRight2.isEpsilon()) {
		      	matB.setPosition(tempRight1.getLocalId(),tempRight2.getLocalId(),true);
		      }
			  if (!tempRight2.getNullable()) { break; }
			}
		  }
		}
	  }
	}
  } // B calculation

  /**
   * Scans from the right end and marks (X, A), symbol to left side, the reverse of F. For "A ::= x
   * y B" with B nullable, this gives (B,A) and (y,A).
   */
  private void calcL() {
	matL = new CMatrix(getMatSize(), getMatSize());

	CTermNonTerm tempRight=null;
	CTermNonTerm temp=null;
	CProduction tempProd=null;

	for (int i=0; i<getMatSize(); i++) 
	  for (int j=0; j<getMatSize(); j++) 
		matL.setPosition(i,j,false);

	for (int i=0; i< getMatSize(); i++) {
      temp = ((CTermNonTerm)symbols.elementAt(i));  
	  for (int j=0; j<temp.getProdCount(); j++) {
		tempProd = (CProduction)temp.productionAt(j);
		for (int k=tempProd.size()-1; k>=0; k--) {
		  tempRight = tempProd.elementAt(k);
		  
		  if (!tempRight.isEpsilon()) {
			matL.setPosition(tempRight.getLocalId(),temp.getLocalId(),true);
			if (!tempRight.getNullable()) { break; }
		  }
		}
	  }
	}
  } // L calculation


	/**
	 * Meaningful only after the analysing constructor has run.
	 */
	public boolean isLL1() {
		return LL1;
	}

	public void buildInterpreter() {
	}

	public void printMat(CMatrix aMatrix) {
	String 				pom = "";	

	for (int i=0; i< getMatSize(); i++) {
      	pom = pom + " " + ((CTermNonTerm)symbols.elementAt(i)).getName();
	}
	System.out.println(pom+"  "+getMatSize());
	aMatrix.print();
   }

	/**
	 * Epsilon gets no row or column, so it is left out of the size.
	 */
	public int getMatSize() {
	if (symbols.hasEpsilon()) 
	return symbols.size()-1;
	else 
	return symbols.size();
	}

}
