/*
 * Table-driven LR(1) parser for the karel language. The constructor fills symbol and production
 * data from the parallel arrays below and copies the parse tables, which the static initializer
 * loads, into a CLR1Table. parse pulls tokens from a LexicalAnalysis, maps each to a symbol id
 * with tokenToId, and runs shift, reduce and accept from the operation table while keeping a state
 * stack and a stack of CTreeNode subtrees. On a syntax error it prints messages through CMessage
 * and recovers by a forced reduction, by pushing a chosen state, or by skipping tokens. Once any
 * error has been reported it stops building the tree and returns null.
 */
import Lisa.Interface.CMessage;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.LR.LR1.CLR1ProductionData;
import Lisa.Parser.LR.LR1.CLR1SymbolData;
import Lisa.Parser.LR.LR1.CLR1Tabentry;
import Lisa.Parser.LR.LR1.CLR1Table;
import Lisa.Parser.Parser;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Stack;
import java.util.zip.GZIPInputStream;

/**
 * All symbol arrays and tables below are indexed by the same symbol ids 0 to 61, and the
 * production arrays by production numbers 0 to 48.
 */
public class CKarelParser implements Parser {

	//terminal category
	public final static int cCategory=3;
	public final static int cTerminal=7;
	//possible operations
	private static final int   cOP_ERROR  = -1;
	/**
	 * Operation codes held in the operation table. parse has cases for ERROR, SHIFT, REDUCE and
	 * ACCEPT only, so any other code, NONE included, reaches its default branch and ends the parse
	 * with null.
	 */
	private static final int   cOP_NONE   = 0;
	private static final int   cOP_SHIFT  = 1;
	private static final int   cOP_REDUCE = 2;
	private static final int   cOP_ACCEPT = 3;


	/**
	 * Result of tokenToId for the current input token. parse reuses one instance for every token,
	 * and tokenToId overwrites all of its fields each time.
	 */
	private class CTokenInfo{
		//   ***************************************************************
		//   **  CTokenInfo ***
		//   ***************************************************************
		public CToken token;
		/**
		 * Set when no terminal symbol matched the token; symbolId is then -1.
		 */
		public boolean error;
		/**
		 * Symbol id the token maps to, used as the column of the parse table.
		 */
		public int symbolId;
	}
	//maximum errors to report
	int cMAX_ERRORS = 4;



	//translates all symbols to those that are terminal and false for other symbol types
	boolean [] isTerminalArray ={true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true};

	//marks all symbols that are either terminal or category in same array as isTerminalArray
	boolean [] termOrCatArray ={false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true};

	//translates symbol into number that tells us the symbol type
	int [] symbolTypeArray ={3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1};

	//translates symbol to true /false if symbol is epsilon
	boolean [] symbolEpsilonArray = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true};

	// translates symbol to true /false if symbol is nullable
	boolean [] symbolNullableArray ={false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true, true, true, false, false, false, false, false, false, true, false, true};

	//translates production to left side
	int[] prodLeftSideArray = {57, 56, 59, 59, 60, 60, 50, 51, 51, 58, 58, 58, 58, 58, 53, 53, 53, 53, 53, 53, 53, 54, 48, 52, 52, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 47, 46, 55, 49, 45};

	//translates production to it's size, right side count
	int[] prodSizeArray = {1, 6, 1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 6, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 4, 4, 1};

	//translates production to true/false if production is epsilon
	boolean[] prodIsEpsilonArray = {false, false, false, true, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};

	//nuber of production in grammar
	int nrProductions = 49;



	//   ************************************************
	//   ***  CLR1 Table data ***
	//   ************************************************
	static int[] errorReduceProduction = null;
	/**
	 * These arrays, and errorReduceProduction above, are indexed by parser state: the production
	 * to force on an error (-1 for none), how many states to pop for it, and a symbol id to
	 * suggest in the message (-1 for none).
	 */
	static int[] errorReduceAmount = null;
	static int[] errorReduceExpSymbol = null;
	/**
	 * Table rows are parser states and columns are symbol ids, so tcols must equal the number of symbols.
	 */
	static int trows =185;
	/**
	 * Sizes the three decoded tables and controlTable; the constructor's loops read tcols entries
	 * from every decoded row.
	 */
	static int tcols = 62;

	/**
	 * Run-length encoded tables read only by the decompress branch of the static initializer; each
	 * row is a list of (count, value) pairs.
	 */
	static class PR {
		static int[][] productionTableRLE=null;

	}
	static class OP {
		static int[][] operationTableRLE=null;

	}
	static class NS {
		static int[][] nextStateTableRLE=null;

	}

	/**
	 * Decoded tables with one row per state and one column per symbol id: the shift or goto
	 * target, the operation code, and the production number for a reduce. The constructor copies
	 * them cell by cell into controlTable.
	 */
	static int [][] nextStateTable = null;
	static int [][] operationTable = null;
	static int [][] productionTable = null;

	//Konstruktor....*****************************************************
	public CKarelParser(){

		// Builds the 62 symbol entries, copies the static tables into controlTable, then sets each
		// symbol's flags and parse symbol object and each production's data. The static tables are
		// already loaded here, because the class initializer runs before any instance is created.
		int i, j;

		// One entry per symbol id, the same count as tcols.
		symbols = new CLR1SymbolData(62);

		// Ids 0 to 42 are the language's category symbols. Their names keep a leading '#', which
		// setUpCategoryIDs strips before asking the scanner for the category id, so "#karel$As" is
		// looked up as "karel$As".
		symbols.symbols[0].symbolName="#karel$As";
		symbols.symbols[1].symbolName="#karel$Backisblocked";
		symbols.symbols[2].symbolName="#karel$Backisclear";
		symbols.symbols[3].symbolName="#karel$Beepersinbag";
		symbols.symbols[4].symbolName="#karel$Begin";
		symbols.symbols[5].symbolName="#karel$Beginexec";
		symbols.symbols[6].symbolName="#karel$Beginprog";
		symbols.symbols[7].symbolName="#karel$Defnewinst";
		symbols.symbols[8].symbolName="#karel$Do";
		symbols.symbols[9].symbolName="#karel$Else";
		symbols.symbols[10].symbolName="#karel$End";
		symbols.symbols[11].symbolName="#karel$Endexec";
		symbols.symbols[12].symbolName="#karel$Endprog";
		symbols.symbols[13].symbolName="#karel$Facingeast";
		symbols.symbols[14].symbolName="#karel$Facingnorth";
		symbols.symbols[15].symbolName="#karel$Facingsouth";
		symbols.symbols[16].symbolName="#karel$Facingwest";
		symbols.symbols[17].symbolName="#karel$Frontisblocked";
		symbols.symbols[18].symbolName="#karel$Frontisclear";
		symbols.symbols[19].symbolName="#karel$Identifier";
		symbols.symbols[20].symbolName="#karel$If";
		symbols.symbols[21].symbolName="#karel$Iterate";
		symbols.symbols[22].symbolName="#karel$Leftisblocked";
		symbols.symbols[23].symbolName="#karel$Leftisclear";
		symbols.symbols[24].symbolName="#karel$Move";
		symbols.symbols[25].symbolName="#karel$Nexttobeeper";
		symbols.symbols[26].symbolName="#karel$Nobeepersinbag";
		symbols.symbols[27].symbolName="#karel$Notfacingeast";
		symbols.symbols[28].symbolName="#karel$Notfacingnorth";
		symbols.symbols[29].symbolName="#karel$Notfacingsouth";
		symbols.symbols[30].symbolName="#karel$Notfacingwest";
		symbols.symbols[31].symbolName="#karel$Notnexttobeeper";
		symbols.symbols[32].symbolName="#karel$Number";
		symbols.symbols[33].symbolName="#karel$Pickbeeper";
		symbols.symbols[34].symbolName="#karel$Putbeeper";
		symbols.symbols[35].symbolName="#karel$Rightisblocked";
		symbols.symbols[36].symbolName="#karel$Rightisclear";
		symbols.symbols[37].symbolName="#karel$Then";
		symbols.symbols[38].symbolName="#karel$Times";
		symbols.symbols[39].symbolName="#karel$Turnleft";
		symbols.symbols[40].symbolName="#karel$Turnoff";
		symbols.symbols[41].symbolName="#karel$Turnon";
		symbols.symbols[42].symbolName="#karel$While";
		// Id 43 is eofSymbolId; tokenToId maps an EOF token of type -1 to it.
		symbols.symbols[43].symbolName="$__JZTJETZJHTE32ZJEZWEEER43252543GSRETEHRJZXYXSD";
		symbols.symbols[44].symbolName=".";
		// Id 45 is startSymbolId, the left side of production 48; an error reduction whose left
		// side is this symbol ends the parse with null.
		symbols.symbols[45].symbolName="POMOZNI_ZACETNI_SIMBOL__JZTJETZJHTEZJEZWEEERUTZGHSDFGSRETEHRJZXYXSD";
		// Ids 46 to 60 are nonterminals. Id 61 is epsilon, used as the single child of a node
		// built by an epsilon reduction.
		symbols.symbols[46].symbolName="karel$BLOCK";
		symbols.symbols[47].symbolName="karel$CONDITION";
		symbols.symbols[48].symbolName="karel$CONDITIONAL";
		symbols.symbols[49].symbolName="karel$DEFINITION";
		symbols.symbols[50].symbolName="karel$DEFSLIST";
		symbols.symbols[51].symbolName="karel$DEFSLIST2";
		symbols.symbols[52].symbolName="karel$ELSEPART";
		symbols.symbols[53].symbolName="karel$INSTRUCTION";
		symbols.symbols[54].symbolName="karel$ITERATION";
		symbols.symbols[55].symbolName="karel$LOOP";
		symbols.symbols[56].symbolName="karel$PROGRAM";
		symbols.symbols[57].symbolName="karel$START";
		symbols.symbols[58].symbolName="karel$STATEMENT";
		symbols.symbols[59].symbolName="karel$STATSLIST";
		symbols.symbols[60].symbolName="karel$STATSLIST2";
		symbols.symbols[61].symbolName="epsilon";

		// These ids index the same symbol arrays.
		eofSymbolId=43;
		startSymbolId=45;
		epsilonID=61;

		// One CLR1Tabentry per state and symbol; parse reads the operation from it directly and
		// the target and production number through controlTable.
		controlTable = new CLR1Table(trows, tcols);

		for (i=0; i<trows; ++i)
			for (j=0; j<tcols; ++j)
			{
				// nextState is stored boxed; parse pushes the Integer returned by destination
				// straight onto the state stack.
				controlTable.tabela[i][j].nextState=new Integer(nextStateTable[i][j]);
				controlTable.tabela[i][j].operation=operationTable[i][j];
				controlTable.tabela[i][j].productionNumber=productionTable[i][j];
			}

		// Symbol type 1 makes a CParseSymbolTerm, 2 a CParseSymbolNonTerm and 3 a
		// CParseSymbolCategory. Here ids 43, 44 and 61 are type 1, 45 to 60 type 2 and 0 to 42
		// type 3, so every id gets a parse symbol.
		for (i=0; i<62; ++i)
		{
			// isTerminal is true for ids 0 to 44 and 61, so tokenToId compares tokens with
			// category symbols as well. termOrCategory is true only for 43, 44 and 61, and
			// tokenToId returns those at once on a match.
			symbols.symbols[i].isTerminal=isTerminalArray[i];
			symbols.symbols[i].termOrCategory=termOrCatArray[i];

			if(symbolTypeArray[i]==1) //terminal symbol
				symbols.symbols[i].parseSymbol=new CParseSymbolTerm(
						symbols.symbols[i].symbolName,
						i,
						symbolEpsilonArray[i],
						symbolNullableArray[i]
				);

			else if(symbolTypeArray[i]==2) //nonterminal symbol
				symbols.symbols[i].parseSymbol=new CParseSymbolNonTerm(
						symbols.symbols[i].symbolName,
						i,
						symbolNullableArray[i]
				);

			else if(symbolTypeArray[i]==3) //category symbol
				symbols.symbols[i].parseSymbol=new CParseSymbolCategory(
						symbols.symbols[i].symbolName,
						i,
						symbolNullableArray[i]
				);

		}

		// Productions 3, 8 and 24 are epsilon, with left sides 59, 51 and 52, the same symbols
		// marked nullable. Their stored size of 1 is not used, because parse pops nothing for an
		// epsilon reduction.
		productions = new CLR1ProductionData(nrProductions);

		for (i=0; i<nrProductions; ++i)
		{
			productions.productions[i].leftSideID=prodLeftSideArray[i];
			productions.productions[i].size=prodSizeArray[i];
			productions.productions[i].isEpsilon=prodIsEpsilonArray[i];
		}
	} //**************************************************************************************

	//required function by interface Parser -canParser
	public boolean canParse(){
		return true;
	}
	//required function by interface Parser -getParseName
	public String getParserName(){
		return "LR(1)";
	}


	/**
	 *
	 *    * parses input from the given lexical scanner and returns the syntax tree
	 *
	 * @return syntax tree 
	 * @see     CSyntaxTree
	 */
	public CSyntaxTree parse(LexicalAnalysis lexAnalysis){
		//stacks for states and productions
		Stack stateStack = new Stack();
		// Scratch stack that reverses the popped children, so they are added to the new node left
		// to right.
		Stack productionStack = new Stack();
		// Holds the CTreeNode subtrees in step with stateStack, but only while no error has
		// occurred; after that only states are tracked.
		Stack symbolStack = new Stack();

		//input token
		boolean errorFlag = false ;
		// Counts consecutive erroneous steps and is reset by every shift or reduce. Only the first
		// error of a run prints its main message, and reduction or insertion is tried while the
		// count is at most cMAX_ERRORS.
		int errorAccumulator=0;
		// Per-parse counters that balance forced reductions against state insertions; they are
		// instance fields, so each parse resets them.
		errorReductionCount = 0;
		errorInsertionCount = 0;
		CTokenInfo inputToken=new CTokenInfo();

		CToken currentToken;
		// The table is read directly for the operation code; targets and production numbers come
		// through controlTable.
		CLR1Tabentry [][] tabela = controlTable.tabela;

		//before beginning of parsing, set terminal category ID's
		setUpCategoryIDs(lexAnalysis);


		//first token
		currentToken = lexAnalysis.nextToken();

		// Parsing starts in state 0, which is pushed before the loop. Each shift, reduce and
		// recovery step keeps the top of stateStack equal to currentState.
		int currentState = 0;
		int symbolIndex;

		// Preprocess symbol and create new CTokenInfo object which contains row and column information
		tokenToId(inputToken,currentToken);

		// Push state 0 to stack
		stateStack.push(new Integer(0));
		//Parsing loop
		while(true){
			//if token cannot correctly be preprocessed
			if(inputToken.error)
			{
				// A token that no terminal matched: it is reported once per error run, naming the
				// symbol that shifts into the most likely next state when there is one, then
				// skipped without changing the parse state.
				int wantedTokenId = selectWantedTokenId(currentState);

				if (errorAccumulator == 0)
				{
					if(wantedTokenId != -1)
					{
						CMessage.getMessage().printError("neznan token" +" , pricakoval : '"+ symbols.getParseSymbol(wantedTokenId).getName() + "'",
								currentToken.row(), currentToken.column(), currentToken.fileName());
					}
					else
					{
						CMessage.getMessage().printError("neznan token" , currentToken.row(), currentToken.column(), currentToken.fileName());
					}
				}

				errorAccumulator++;

				//Some serious fault in scanner
				if(currentToken.type() == -1 && !currentToken.isEOF())
				{
					// A token of type -1 that is not EOF stops the parse at once with null.
					return null;
				}

				errorFlag = true;

				//Get next token and try to find next state
				currentToken = lexAnalysis.nextToken();

				tokenToId(inputToken, currentToken);
			}
			else
			{
				// The operation is looked up for the current state and the mapped symbol id.
				symbolIndex = inputToken.symbolId;

				//which operation?
				switch(tabela[currentState][symbolIndex].operation)
				{
				// Error entry: a message only at the start of an error run, then recovery by
				// reduction or insertion for up to cMAX_ERRORS consecutive errors, otherwise token
				// skipping.
				case cOP_ERROR:
				{
					{
						if(errorAccumulator == 0)
						{
							int wantedTokenId = selectWantedTokenId(currentState);
							// When the state has no shift entry no symbol can be named, and the
							// message goes without it.
							if(wantedTokenId != -1)
							{
								CMessage.getMessage().printError("napaka pri razpoznavanju" +", pricakoval token : '"+ symbols.getParseSymbol(wantedTokenId).getName() + "'",
										currentToken.row(), currentToken.column(), currentToken.fileName());
							}
							else
							{
								CMessage.getMessage().printError("napaka pri razpoznavanju", currentToken.row(),currentToken.column(), currentToken.fileName());
							}

							errorFlag = true;
						}

						errorAccumulator++;

						if (errorAccumulator <= cMAX_ERRORS)
						{
							// Forces the state's error reduction when it has one and either
							// reductions lag insertions or no insertion state exists. With factor
							// 2.0, at 0 reductions and 0 insertions 0 < 0 fails, so an insertion
							// is tried first if one is possible. At 0 and 1, 0 < 1 holds and a
							// reduction is done. At 1 and 1, 2 < 1 fails again.
							if (errorReduceProduction[currentState] != -1 &&
									(errorReductionCount * errorReductionFactor < errorInsertionCount ||
											selectNextStateOnError(currentState) == null))
							{
								errorReductionCount++;

								int expSymbolId = errorReduceExpSymbol[currentState];
								int prodNum = errorReduceProduction[currentState];
								int leftSide = productions.getLeftSide(prodNum);

								// Reducing to the start symbol would end the parse, so recovery
								// gives up and returns null.
								if (leftSide == startSymbolId)
								{
									return null;
								}

								// Pops errorReduceAmount states and takes the goto from the
								// uncovered state on the left side, like a normal reduce but with
								// no tree node, since errorFlag is already set.
								int nrToPop = errorReduceAmount[currentState];

								for (int i = 0 ; i < nrToPop ; i++)
									stateStack.pop();

								int leftState = ((Integer)stateStack.peek()).intValue();

								Integer newState = new Integer(controlTable.destination(leftState, leftSide));
								stateStack.push(newState);
								currentState = controlTable.destination(leftState, leftSide);

								// The recorded symbol is suggested in a further message when the
								// table holds one.
								if (expSymbolId != -1)
								{
									CMessage.getMessage().printError("mozen token : '"+ symbols.getParseSymbol(expSymbolId).getName() + "'",
											currentToken.row(), currentToken.column(), currentToken.fileName());
								}
								// The same input token is retried in the new state.
								continue;
							}

							// Insertion acts as if a token were shifted, by pushing the state that
							// most shift entries of this state lead to; the input token is kept
							// and retried there.
							Integer insState = selectNextStateOnError(currentState);

							if (insState != null)
							{
								errorInsertionCount++;

								// The named symbol is the lowest id whose shift leads to insState,
								// since both helpers choose the same state; it exists because
								// insState is not null.
								CMessage.getMessage().printError("mozen token : '"+ symbols.getParseSymbol(selectWantedTokenId(currentState)).getName() + "'",
										currentToken.row(), currentToken.column(), currentToken.fileName());

								stateStack.push(insState);

								currentState = insState.intValue();

								continue;
							}
						}

						// When recovery is used up, or neither recovery applies, tokens are read
						// and dropped until one maps to the symbol selectWantedTokenId names for
						// this state; reaching the end symbol first returns null. If that id is
						// -1, the loop stops at the first token tokenToId cannot map. The parse
						// state is not changed.
						int eofIndex = selectWantedTokenId(currentState);

						while (inputToken.symbolId != eofIndex)
						{
							currentToken = lexAnalysis.nextToken();
							tokenToId(inputToken, currentToken);

							if (inputToken.symbolId == eofSymbolId)
								return null;
						} 
					}
					break;
				}
				// Shift clears the error run, moves to the table's target state and, while no
				// error has been seen, pushes a leaf node that keeps the token for its row and
				// column.
				case cOP_SHIFT:
				{
					// SHIFT
					{
						errorAccumulator = 0;

						// Push symbol
						stateStack.push(controlTable.destination(currentState, symbolIndex));

						// destination returns an Integer; it is pushed as is and unboxed into
						// currentState.
						currentState = controlTable.destination(currentState, symbolIndex);

						if(!(errorFlag))
						{
							CTreeNode node = new CTreeNode(symbols.getParseSymbol(inputToken.symbolId));
							node.setToken(currentToken);

							symbolStack.push(node);
						}

						// Get next token and preprocess result
						currentToken = lexAnalysis.nextToken();
						tokenToId(inputToken, currentToken);
					}break;
				}
				// Reduce builds a node for the production's left side, pops one state per
				// right-side symbol, and moves to the goto of the uncovered state and the left
				// side.
				case cOP_REDUCE:
				{

					// REDUCE
					{
						errorAccumulator = 0;

						CTreeNode node;

						// Get production
						int prodNum = controlTable.getProductionNumber(currentState, inputToken.symbolId);
						// The production is chosen from the entry for the current state and the
						// lookahead symbol, which is not consumed.
						int leftSide = productions.getLeftSide(prodNum);

						// An epsilon production pops nothing and gets a single epsilon child with
						// no token, so the node still has a child in the tree.
						if (productions.isEpsilon(prodNum))
						{
							CTreeNode epsNode = new CTreeNode(symbols.getParseSymbol(epsilonID));
							epsNode.setToken(null);

							node = new CTreeNode(symbols.getParseSymbol(leftSide));
							node.addNode(epsNode);
							node.setProdNumber(prodNum);
						}
						else
						{
							// Get production leftside and create new production
							node = new CTreeNode(symbols.getParseSymbol(leftSide));
							node.setProdNumber(prodNum);
							int nrSymbols = productions.getSize(prodNum);

							// For number of symbols in production pop stack and add node to new node
							if (! errorFlag)
							{
								// Children come off symbolStack last first, and pushing them
								// through productionStack reverses them. For production 1, with
								// six symbols, the sixth is popped first, and after the second
								// loop the first symbol is the node's first child.
								for(int i = 0; i < nrSymbols; i++) {
									stateStack.pop();
									productionStack.push(symbolStack.pop());
								}

								for (int i = 0 ; i < nrSymbols ; i++)
									node.addNode((CTreeNode)productionStack.pop());
							}
							else
							{
								// After an error only states are popped, since symbolStack is no
								// longer used.
								for(int i = 0; i < nrSymbols; i++) {
									stateStack.pop();
								}
							}
						}

						// After reduction, new state, which is new symbol/state
						int leftSt =  ((Integer)stateStack.peek()).intValue();
						// The goto is taken from the state left on top after the pops.
						Integer newState = new Integer(controlTable.destination(leftSt, leftSide));

						// Push new variable
						stateStack.push(newState);

						currentState = controlTable.destination(leftSt, leftSide);

						if (! errorFlag)
							symbolStack.push(node);
					}
					break;
				}
				// Accept returns null if any error was reported during the parse; otherwise a tree
				// rooted at the node on top of symbolStack, the result of the last reduction.
				case cOP_ACCEPT:
				{
					// ACCEPT
					{
						if (errorFlag)
							return null;

						CSyntaxTree stree = new CSyntaxTree();

						stree.setRoot((CTreeNode)symbolStack.peek());

						return stree;
					}
				}
				// Any other code, cOP_NONE included, is reported as an internal error and ends the
				// parse with null.
				default:
				{
					// Should never happen.
					CMessage.getMessage().error("interna napaka 1" + " , stanje : " + currentState
							+ " , token : " + currentToken.name());
					return null;
				}
				}
			}
		}
	}
	//************************************************************************************************



	// **************************************************************************************
	// All parse symbols
	private CLR1SymbolData symbols;
	/**
	 * Built in the constructor and only read during parse.
	 */
	private CLR1ProductionData productions;
	private CLR1Table controlTable;

	/**
	 * Symbol ids set in the constructor: 43, 45 and 61.
	 */
	private int eofSymbolId;
	private int startSymbolId;
	private int epsilonID;


	// Handle errors, default values.
	private int errorReductionCount = 0;
	/**
	 * A forced reduction goes ahead of an insertion while reductions times errorReductionFactor is
	 * below insertions, so with both possible, reductions stay near half the insertions.
	 */
	private int errorInsertionCount = 0;
	private float errorReductionFactor = 2.0f;

	/**
	 * Maps a token to a symbol id. An EOF token of type -1 becomes eofSymbolId. Otherwise every
	 * symbol flagged terminal is compared with the token; a match with termOrCategory set is
	 * returned at once, and among other matches the highest id wins, because each later match
	 * overwrites terminalId. No match sets error and leaves symbolId at -1.
	 */
	private void tokenToId(CTokenInfo info, CToken token){

		info.token = token;
		info.error = false;

		if (token.isEOF() && token.type() == -1)
		{
			info.symbolId = eofSymbolId;
			return;
		}

		int nrOfSymbols = symbols.size();
		int terminalId = -1;

		for (int i = 0 ; i < nrOfSymbols ; i++)
		{
			if (symbols.getIsTerminal(i))
			{
				// For category symbols the comparison runs after setUpCategoryIDs has given them
				// the scanner's ids, because parse calls it before reading the first token.
				if (symbols.getParseSymbol(i).compareToToken(token))
				{
					// Return category
					if (symbols.getTermOrCategory(i))
					{
						info.symbolId = i;
						return;
					}
					terminalId = i;
				}
			}
		}

		info.symbolId = terminalId;

		if (terminalId != -1)
		{
			return;
		}

		info.error = true;

	}

	/**
	 * Asks the scanner for the category id of each category symbol, meaning flagged terminal
	 * without termOrCategory (ids 0 to 42 here), passing the name without its first character. The
	 * cast holds because exactly these ids were built as CParseSymbolCategory.
	 */
	void setUpCategoryIDs(LexicalAnalysis lexAnalysis){
		for (int i = 0 ; i < symbols.symbols.length ; i++)
		{
			if (symbols.getIsTerminal(i) && ! symbols.getTermOrCategory(i))
			{
				((CParseSymbolCategory)symbols.getParseSymbol(i)).setCategoryId(lexAnalysis.getCategoryId(symbols.getName(i).substring(1,symbols.getName(i).length())));
			}
		}
	}

	/**
	 * Picks the state that the most symbols of this state shift into, counting one per shifting
	 * symbol; ties go to the lowest state number, because only a strictly larger count replaces
	 * the choice. Returns null when the state shifts nothing. Example: if symbols 4 and 20 shift
	 * to state 10 and symbol 24 to state 11, counts[10] is 2 and state 10 is returned.
	 */
	Integer selectNextStateOnError(int state){

		// If reduction is not possible, try insertion
		//
		// We find state whose number of weight input symbols is maximal and choose it.
		// If no such state is found, will try with reduction.

		int [] counts = new int[controlTable.rows];
		Integer maxWeightState = null;
		int maxWeight = 0;
		int maxWeightStateIndex = -1;
		int nrSymbols = symbols.size();

		for (int i = 0 ; i < controlTable.rows ; i++)
		{
			counts[i] = 0;
		}

		for (int i = 0 ; i < nrSymbols ; i++)
		{
			// Only shift entries are counted, so the destination read here is a state number and a
			// valid index into counts.
			if (this.controlTable.operation(state, i) == cOP_SHIFT)
			{
				counts[controlTable.destination(state, i).intValue()]++;
			}
		}

		for (int i = 0 ; i < controlTable.rows ; i++)
		{
			if (counts[i] > maxWeight)
			{
				maxWeight = counts[i];
				maxWeightStateIndex = i;
			}
		}

		// Index -1 remains only when no symbol shifts in this state.
		if (maxWeightStateIndex == -1)
		{
			return null;
		}

		maxWeightState = new Integer(maxWeightStateIndex);

		return maxWeightState;
	}

	/**
	 * Makes the same count as selectNextStateOnError, then returns the lowest symbol id whose
	 * shift leads to the chosen state, or -1 when the state shifts nothing; in that example symbol
	 * 4 is returned. parse uses it to name an expected token in messages and as the token to skip
	 * to.
	 */
	int selectWantedTokenId(int state){

		// Find state, whose number of weight input symbols is maximal and first symbol,
		// which top the found maximal weight

		int [] counts = new int[controlTable.rows];
		int maxWeight = 0;
		int maxWeightStateIndex = -1;
		int nrSymbols = symbols.size();

		for (int i = 0 ; i < controlTable.rows ; i++)
		{
			counts[i] = 0;
		}

		for (int i = 0 ; i < nrSymbols ; i++)
		{
			if (this.controlTable.operation(state, i) == cOP_SHIFT)
			{
				counts[controlTable.destination(state, i).intValue()]++;
			}
		}

		for (int i = 0 ; i < controlTable.rows ; i++)
		{
			if (counts[i] > maxWeight)
			{
				maxWeight = counts[i];
				maxWeightStateIndex = i;
			}
		}

		if (maxWeightStateIndex == -1)
			return -1;

		for (int i = 0 ; i < nrSymbols ; i++)
		{
			// A symbol is found whenever a state was chosen, because that state got its count from
			// such a shift.
			if (controlTable.operation(state, i) == cOP_SHIFT &&
					controlTable.destination(state, i).intValue() == maxWeightStateIndex)
				return i;
		}

		return -1;
	}


	//decompress tables lol 8)
	static
	{
		// Runs when the class is initialised, before any constructor, so the tables the
		// constructor reads are set. One branch expands the run-length tables of PR, OP and NS;
		// the other reads the tables from a GZIP-compressed Java object stream.
		if(nextStateTable != null) 
		{
			nextStateTable = new int[trows][tcols];
			operationTable = new int[trows][tcols];
			productionTable = new int[trows][tcols];
			CKarelParser.decompress(nextStateTable,NS.nextStateTableRLE);
			CKarelParser.decompress(operationTable,OP.operationTableRLE);
			CKarelParser.decompress(productionTable,PR.productionTableRLE);
		} 
		else
		{
			try
			{
				InputStream inputStream = null;
				// The bytes come from the EC chunks, or from the class-path resource LR1Tables.dat
				// when EC holds none. The resource name resolves relative to the nested class's
				// package, which is the unnamed package here.
				if(EC.encodedString == null) {
					inputStream = CTokenInfo.class.getResourceAsStream("LR1Tables.dat");
				} else {
					int len = 0;
					// Each chunk is copied after the previous one at offset len, so EC.length must
					// equal the total size of all chunks or arraycopy throws.
					byte [] inputStreamBytes = new byte[EC.length];
					for(int j=0; j < EC.encodedString.length; ++j) {
						System.arraycopy(EC.encodedString[j], 0, inputStreamBytes, len, EC.encodedString[j].length);
						len += EC.encodedString[j].length;
					}
					inputStream = new ByteArrayInputStream(inputStreamBytes);
				}
				// The objects are read in a fixed order: the three per-state error arrays, then
				// the next-state, operation and production tables.
				ObjectInputStream objectInputStream = new ObjectInputStream(new GZIPInputStream(inputStream));
								errorReduceProduction = (int[])objectInputStream.readObject();
								errorReduceAmount = (int[])objectInputStream.readObject();
								errorReduceExpSymbol = (int[])objectInputStream.readObject();
				nextStateTable = (int[][])objectInputStream.readObject();
				operationTable = (int[][])objectInputStream.readObject();
				// Any failure is only printed; fields not yet read stay null, and the constructor
				// fails when it reaches a table that is still null.
				productionTable = (int[][])objectInputStream.readObject();
			}
			catch(Exception ex){ ex.printStackTrace(); }
		}
	}
	/**
	 * Each compressed row is a list of (count, value) pairs, written out count times from the
	 * start of the matching decoded row. Example: {3, 7, 2, 0} gives 7, 7, 7, 0, 0. A row whose
	 * counts add up to more than its decoded length throws ArrayIndexOutOfBoundsException.
	 */
	private static void decompress(int[] [] decompressed,int [] [] compressed)
	{

		//2 D array run-length decompressor
		int decompressedIndex;
		for(int i = 0; i < compressed.length; i++)
		{
			// Each row restarts at column 0; odd positions j + 1 hold values and even positions j
			// hold counts.
			decompressedIndex = 0;
			for(int j = 0; j < compressed[i].length; j+=2) {
				for(int k = 0; k < compressed[i][j]; k++) {
					decompressed[i][decompressedIndex++]=compressed[i][j+1];
				}
			}
		}
	}
	/**
	 * One chunk of the bytes fed to the GZIP object stream; EC lists the chunks in order.
	 */
	static class EC0 {
		static byte[]encodedString=
			{31,-117,8,0,0,0,0,0,0,-1,-19,-99,-9,-73,29,55,17,-57,-41,-81,-72,-9,-18,-40,-114,-19,56,-18,-49,54,
				-67,-122,94,13,-124,-48,-101,41,-95,-9,-110,-128,67,-24,-67,-124,22,122,-17,16,106,104,-95,-102,-65,-121,-97,56,-121,-97,
				-7,-47,-116,-30,-107,61,-24,-83,-76,-102,107,-51,-82,-92,-3,126,-49,-103,-77,-17,73,-102,-111,-18,-25,-86,-20,-99,119,-17,
				125,-9,-2,-89,89,-68,112,123,51,119,-2,-36,-51,-1,-68,-11,-24,29,-1,-66,-17,-98,-71,-90,-71,-13,93,77,-45,92,
				-68,68,-94,-21,106,-78,-26,82,43,-6,113,37,-39,124,-5,-13,42,-13,51,-39,118,86,-65,-111,108,51,-39,22,-78,77,
				100,91,-55,-74,-75,117,107,-56,-42,-109,109,32,91,75,-74,-114,108,-79,-83,-101,107,-81,-55,-30,-111,29,36,59,64,118,
				-104,-20,4,-39,17,-78,99,100,-89,-56,-82,35,-37,67,-74,-113,108,47,-39,33,-78,27,-55,78,-110,29,37,59,78,-74,
				68,118,3,-39,-11,100,-5,-39,-104,-76,-30,46,92,-22,16,-107,-97,118,-21,-24,-9,21,9,88,-99,53,-79,-99,-72,-41,
				20,-77,45,-33,65,118,-58,-13,88,58,-21,-88,108,119,-57,88,-106,-107,-75,-27,59,-35,88,110,25,-39,-82,-42,-1,-2,
				-85,-45,102,103,91,-66,-21,-62,109,-51,-121,27,-93,-117,-51,85,-83,-16,-4,60,-25,-87,-17,-78,-104,58,95,127,-77,-58,
				75,109,125,99,-70,-42,-72,115,77,-73,-26,59,-22,86,38,96,-75,-48,-58,118,117,45,49,-101,54,-18,-126,-25,-79,-124,
				-22,-70,-58,-46,85,102,31,59,-113,-27,-106,89,94,115,29,126,43,-37,-14,-71,-85,-77,-67,93,7,-117,100,-89,-40,-70,
				50,-65,-81,99,63,-101,53,-67,-64,-22,23,-70,44,-94,-50,-58,76,21,-49,-60,57,-110,-46,-40,-104,86,-89,52,-2,88,
				61,-5,-31,-126,91,-41,92,62,71,-52,99,92,116,-98,-101,101,22,-86,-21,-120,107,98,46,-79,-33,-105,-70,-52,87,-25,
				27,111,-24,-79,-80,-14,-59,-114,-78,-91,-82,-74,-4,49,57,101,118,44,11,-10,-15,-79,113,45,-78,54,-90,110,-119,110,
				107,-26,-49,-97,63,-73,-21,-65,-1,-70,101,-49,-35,119,-35,116,-27,-66,-26,-54,42,120,108,-41,-93,104,-93,-84,-16,-43,
				-107,-92,-26,-14,-70,-97,119,-53,-5,9,-108,-90,-82,57,22,82,125,4,-92,2,-127,48,1,42,95,57,-12,-120,-122,86,
				-36,28,-96,-6,85,67,-115,-24,90,-60,-49,-37,88,-7,9,80,-39,-102,107,24,-119,125,-123,-75,-98,-107,109,-120,-16,51,
				-81,-74,54,117,-108,-37,87,96,87,94,125,-79,-70,-19,-19,117,71,-121,-97,125,-91,-77,-101,-107,-103,87,-89,-26,85,-22,
				94,-13,-69,-50,62,64,-15,-10,-91,-116,-89,41,-20,-124,-63,85,-80,-65,-53,35,70,-51,-27,-4,-122,-55,-109,28,100,101,
				-121,34,-4,76,110,-28,112,71,-71,-55,-93,-104,-5,117,-109,71,57,-26,-44,29,111,-81,39,58,-4,78,-74,-9,-44,-4,
				-34,-41,-28,84,76,-98,-32,-84,-7,29,115,-32,-1,9,-48,-11,1,100,15,36,123,80,-116,55,-75,123,48,-39,67,-56,
				30,74,-10,48,-78,-121,-109,61,-62,105,-13,72,-78,71,-75,63,63,-102,-20,38,-78,-57,-104,62,-55,30,71,-10,120,-78,
				39,56,62,79,36,123,82,-20,-93,-96,-74,79,-114,109,-21,42,-97,57,64,99,120,-54,24,-3,-26,67,96,44,-127,0,
				8,-128,0,8,-128,-64,-78,-5,-127,-89,-110,61,-115,-20,-23,49,-34,-44,-18,28,-39,51,-56,-98,73,-10,44,-78,-101,-55,
				-98,-19,-76,-71,-123,-20,57,-19,-49,-49,37,123,30,-39,-13,-55,94,64,-10,66,-78,23,-111,-67,-40,-15,121,9,-39,75,
				99,31,5,-75,125,89,108,91,87,-104,3,32,0,2,32,0,2,32,48,27,1,106,127,94,107,68,67,107,-110,-103,
				-46,-105,-13,54,87,9,-112,-67,34,-18,-15,-43,-91,-55,-26,9,95,-39,32,79,-40,-86,-102,60,-31,-85,98,-37,-70,-54,
				103,14,-48,24,110,29,-93,-33,124,8,-116,37,16,0,1,16,0,1,16,-88,38,79,-8,-22,-40,-74,-82,48,7,64,
				0,4,64,0,4,64,64,78,-128,-38,-66,70,115,68,67,107,-110,57,-94,-41,-14,54,88,5,32,0,2,32,0,2,
				32,0,2,32,0,2,32,0,2,32,0,2,32,0,2,32,0,2,32,0,2,32,-112,55,1,26,-41,-21,-76,-5,
				-56,-101,-128,17,-115,-19,-11,-102,-15,-13,39,-96,45,16,0,1,16,0,1,16,0,1,16,0,1,16,0,1,16,0,
				1,16,0,1,16,0,1,16,0,1,16,-120,39,64,109,-34,48,-60,-120,-122,-42,-20,115,-128,124,-34,-88,49,-94,-95,
				-123,85,16,124,111,-7,-101,102,-115,74,-66,111,38,123,11,-39,91,89,-39,-37,34,-4,-34,78,-10,-114,-114,-14,119,-110,
				-103,-17,-102,-65,-115,-20,118,-89,-18,-35,-19,-11,61,29,126,23,-56,-18,32,123,47,43,-69,-109,-73,-103,-23,-13,5,-17,
				-117,109,91,-126,-14,94,5,52,-82,-9,107,-9,-111,55,1,35,26,-37,7,52,-29,-117,78,-61,15,106,-114,100,44,-27,
				63,7,-76,5,2,-63,-45,-16,67,-77,70,37,95,19,-11,35,100,31,101,101,31,-117,-16,-5,56,-39,39,58,-54,63,
				73,-10,41,-78,79,-109,125,-58,-87,-5,108,123,-67,-85,-61,-17,115,100,-97,39,-5,2,43,-5,34,111,51,-55,-17,-92,
				-6,18,111,51,73,2,119,-13,54,-40,7,38,-7,-119,75,-13,-83,92,95,110,-16,-83,92,-83,-86,-7,86,-82,-81,-60,
				-74,117,-107,-49,28,-96,49,124,117,-116,126,-13,33,48,-106,64,0,4,64,0,4,64,-96,-102,111,-27,-6,90,108,91,
				87,-104,3,32,0,2,32,0,2,32,0,2,-109,-52,21,127,-99,-73,-103,100,-106,-20,27,-68,-51,36,9,124,-109,-73,
				-103,36,1,-109,41,-3,86,-125,76,105,-85,106,50,-91,-33,-114,109,-21,42,-97,57,64,99,-8,-50,24,-3,-26,67,96,
				44,-127,0,8,-128,0,8,-128,64,53,-103,-46,-17,-58,-74,117,-123,57,0,2,32,0,2,32,80,46,1,26,-13,-9,
				82,-60,41,-105,64,42,-127,-64,76,-97,49,-7,-66,-26,-120,-122,86,-34,115,-128,-58,-11,3,-19,62,-14,38,96,68,99,
				-5,-95,102,124,-47,103,76,126,-92,57,-110,-79,-108,-1,28,-16,-119,-58,-4,-29,20,113,-54,37,-112,74,32,48,-45,105,
				-8,19,-51,17,13,-83,-68,-25,0,-115,-21,-89,-38,125,-28,77,-64,-120,-58,-10,51,-51,-8,-94,-45,-16,-25,-102,35,25,
				75,-78,57,64,-19,-18,-47,30,81,42,-47,88,127,17,-45,46,-1,85,-96,-83,73,-66,-117,-26,-105,-68,-51,36,-65,-127,
				-31,87,-68,-51,36,9,-4,-102,-73,17,-17,-124,-65,-119,105,-105,-125,104,-84,-65,-115,105,-121,-99,112,-110,59,-31,-67,-68,
				-51,36,9,-4,-114,-73,-103,36,-127,-33,-13,54,-109,-4,-12,-3,31,120,27,-20,-124,-27,18,-96,49,-1,49,69,-100,114,
				9,-92,18,8,76,-14,-99,-43,127,-30,109,48,7,-54,37,64,99,-66,47,69,-100,114,9,-92,18,8,-128,-128,56,63,
				-16,103,-19,17,-91,18,-115,-11,47,49,-19,48,7,-60,115,-32,-81,-38,35,74,37,26,-21,-33,98,-38,77,50,79,-8,
				119,-34,6,-85,96,-110,25,-110,127,-16,54,-104,3,32,0,2,-9,19,88,32,2,23,-5,89,80,-35,-118,33,-57,54,
				-76,-62,4,-88,124,-114,95,107,84,-103,-21,33,-27,51,82,44,-127,-7,84,-79,122,87,65,-43,123,-128,81,-12,62,80,
				45,-119,-32,-35,-95,-9,81,-9,-83,67,-29,107,45,38,-98,-21,23,-118,-105,-6,-39,-48,-39,7,74,-102,51,56,13,-27,
				-85,32,-122,70,29,-85,32,-12,72,35,-10,-127,57,107,-79,62,-36,47,20,47,-11,124,92,-10,25,108,17,103,-9,-71,
				-23,-14,-27,101,-66,-10,33,31,109,-27,115,71,52,-42,-18,-119,85,0,2,32,0,2,32,0,2,-72,31,-64,28,0,
				1,16,0,1,16,0,-127,-39,94,27,14,117,82,13,33,100,74,-81,18,-88,-23,121,-107,8,121,66,-7,78,40,-39,
				-47,-54,-37,9,-91,-100,-35,-25,-90,-53,-105,-105,-7,-38,-121,124,-76,-123,60,33,86,1,8,-128,0,8,-128,0,8,-32,
				126,0,115,0,4,64,0,4,64,0,4,102,-6,-90,-62,-86,114,73,-56,17,-27,-109,31,-24,82,-22,25,-33,37,16,
				0,1,16,0,1,16,0,1,16,0,1,16,0,1,16,0,1,16,0,1,16,0,1,16,0,1,16,-56,-98,-128,
				122,94,58,111,2,70,-38,20,68,-1,-45,69,125,70,-114,33,16,0,1,16,0,1,16,0,1,16,0,1,16,0,
				1,16,0,1,16,0,1,16,0,1,16,0,1,16,16,17,-88,-22,-3,-60,86,-77,-25,-118,107,33,-126,111,-31,-104,
				-19,59,40,-6,-44,84,-3,-34,-14,90,102,-65,85,-34,127,51,26,-126,118,-34,4,-116,-76,41,-32,52,-60,89,-128,-49,
				-102,-31,52,4,1,16,-56,-1,52,-20,82,-54,-67,0,-97,-72,-60,127,112,-64,-73,112,-28,-77,15,-116,117,-49,-119,85,
				0,2,32,0,2,32,0,2,-72,31,-64,28,0,1,16,0,1,16,0,1,-28,-118,-111,39,4,1,16,64,-90,52,
				-97,44,-103,84,-87,118,68,-68,50,-54,103,14,12,-11,-120,93,-27,67,64,42,-99,85,80,-110,64,0,4,64,0,4,
				112,63,-112,74,-104,3,32,0,2,32,0,2,69,19,72,114,86,-32,125,-59,32,-128,-49,-104,-28,-67,15,12,65,59,
				111,2,70,-38,20,-16,25,-109,-4,-25,-128,79,-29,-99,-122,-110,61,-67,-20,-77,0,4,2,-93,-84,106,63,-56,123,31,
				-64,105,104,-124,-45,80,91,-78,-99,-80,-71,-102,-17,-101,-56,-21,2,-37,91,-22,94,115,18,-34,65,1,2,32,32,-33,
				9,113,79,-104,-117,82,-111,-64,42,0,1,16,0,1,100,-53,-117,62,11,-108,-77,100,109,47,19,126,93,96,52,109,
				2,-40,9,125,-49,59,-18,-118,115,-47,48,59,97,-50,-46,127,93,-112,-69,6,121,101,-124,59,-94,101,-89,97,-22,125,
				56,7,-31,44,-112,-19,3,57,-51,-127,65,-10,-127,-119,-33,17,-75,61,-29,-82,120,38,-43,51,7,114,-42,48,119,68,
				-45,94,5,-71,43,-23,28,88,-96,104,23,-53,101,-111,74,-67,-21,97,53,-65,-42,-88,50,-25,-128,25,112,-86,88,101,
				18,72,41,16,-24,-35,7,86,14,61,-94,-95,53,-37,28,-96,-10,-13,90,35,26,90,88,5,-67,-85,96,21,-65,-42,
				-88,-103,-34,95,91,-51,10,48,10,-66,74,-36,-18,-13,10,-43,-39,122,107,-79,62,-36,47,20,47,38,-114,68,-40,7,
				64,32,-72,10,54,-6,-68,66,117,-74,-34,90,-84,15,-9,11,-59,-117,-119,35,81,-112,-64,-26,-64,72,-67,117,-74,-34,
				90,-84,15,-9,11,-59,-117,-119,35,81,-112,-64,-106,-64,72,-67,117,-74,-34,90,-84,15,-9,11,-59,-117,-119,35,81,-112,
				-64,-90,-64,72,-67,117,-74,-34,90,-84,15,-9,11,-59,-117,-119,35,81,-112,-64,-42,-64,72,-67,117,-74,-34,90,-84,15,
				-9,11,-59,-117,-119,35,81,-112,-64,-74,-64,72,-67,117,-74,-34,90,-84,15,-9,11,-59,-117,-119,35,17,78,-61,-32,28,
				88,-29,-13,10,-43,-39,122,107,-79,62,-36,47,20,47,38,-114,68,65,2,-21,3,35,-11,-42,-39,122,107,-79,62,-36,
				47,20,47,38,-114,68,65,2,27,2,35,-11,-42,-39,122,107,-79,62,-36,47,20,47,38,-114,68,65,2,107,3,35,
				-11,-42,-39,122,107,-79,62,-36,47,20,47,38,-114,68,65,2,-21,2,35,-11,-42,-39,122,107,-79,62,-36,47,20,47,
				38,-114,68,65,2,-117,-127,-111,122,-21,108,-67,-75,88,31,-18,23,-118,23,19,71,34,-100,-122,51,103,74,-85,-7,-101,
				42,-26,0,-14,-124,-14,60,-95,-81,-36,109,-45,32,79,88,-120,64,64,-98,39,-12,-107,-69,109,-102,106,-13,-124,-66,114,
				-73,77,83,109,-98,-48,87,-18,-74,105,-86,-51,19,-6,-54,-35,54,77,-75,121,66,95,-71,-37,-90,-87,54,79,-24,43,
				119,-37,52,-56,19,22,34,121,-98,-48,87,-18,-74,105,-86,-51,19,-6,-54,-35,54,77,-75,121,66,95,-71,-37,-90,-87,
				54,79,-24,43,119,-37,52,-43,-26,9,125,-27,110,-101,-90,-38,60,-95,-81,-36,109,-45,32,79,88,-120,102,-54,17,85,
				-109,35,52,-54,123,14,-48,-72,14,106,-9,-111,61,-127,3,-38,125,100,79,-32,-80,118,31,-39,19,56,-95,-35,71,-10,
				4,-114,104,-9,-111,61,-127,99,-38,125,100,79,-32,-108,118,31,-39,19,-72,78,-69,-113,-20,9,-20,-47,-18,35,123,2,
				-5,-76,-5,-56,-98,-64,94,-19,62,-78,39,112,72,-69,-113,-20,9,-36,-88,-35,71,-10,4,78,106,-9,-111,61,-127,-93,
				-38,125,100,79,-32,-72,118,31,-39,19,88,-46,-18,35,123,2,55,104,-9,-111,61,-127,-21,-75,-5,-56,-98,-64,126,-19,
				62,-14,38,48,-124,64,64,-12,63,93,-44,-13,-74,99,72,68,-32,-64,0,3,26,92,34,2,-22,121,-37,49,36,34,
				-96,-98,-73,29,67,34,2,-22,121,-37,49,36,34,-96,-98,-73,29,67,34,2,-22,121,-37,49,36,34,-96,-98,-73,29,
				67,34,2,-22,121,-37,49,36,34,-96,-98,-73,29,67,34,2,-22,121,-37,49,36,34,-96,-98,-73,29,67,34,2,-22,
				121,-37,49,36,34,-96,-98,-73,29,67,34,2,-22,121,-37,49,36,34,-96,-98,-73,29,67,34,2,-22,121,-37,49,36,
				34,-96,-98,-73,29,67,34,2,-22,121,-37,49,36,34,-96,-98,-73,29,67,-56,-108,-126,64,-16,-35,-11,11,62,-81,80,
				-99,-83,-73,22,-21,-61,-3,66,-15,98,-30,72,-124,57,0,2,32,0,2,32,16,60,11,78,-5,-68,66,117,-74,-34,
				90,-84,15,-9,11,-59,-117,-119,35,-111,-4,52,-108,-100,106,56,13,75,16,8,-128,64,-103,4,-102,-124,-1,-29,11,-33,
				-54,-43,-5,31,28,-74,-13,107,-115,42,115,21,-92,20,8,-12,-82,-126,-115,-4,90,-93,122,9,108,-26,-41,26,-43,75,
				96,11,-65,-42,-88,94,2,-101,-8,-75,70,-11,18,-40,-54,-81,53,-86,-105,-64,54,126,-83,81,56,13,123,-25,-64,26,
				126,-83,81,-67,4,-42,-13,107,-115,-22,37,-80,-127,95,107,84,47,-127,-75,-4,90,-93,122,9,-84,-29,-41,26,-43,75,
				-32,44,-65,-42,40,121,-74,92,-110,-11,46,59,91,62,21,-127,0,8,32,83,90,-18,28,72,-107,-67,45,-105,64,42,
				-127,64,-71,4,82,101,111,-117,38,-112,36,123,91,52,-127,36,-39,-37,-94,9,36,-55,-34,22,77,32,73,-10,-74,104,
				2,73,-78,-73,-27,18,72,-91,114,9,-92,-54,-34,22,77,32,73,-10,-74,104,2,73,-78,-73,69,19,72,-110,-67,45,
				-102,64,-110,-20,109,-71,4,82,41,-104,41,-35,-31,-13,10,-43,-39,122,107,-79,62,-36,47,20,47,38,-114,68,65,2,
				103,2,35,-11,-42,-39,122,107,-79,62,-36,47,20,47,38,-114,68,88,5,32,0,2,32,0,2,-14,-45,80,114,-86,
				-43,121,26,74,78,53,-100,-122,37,8,4,64,0,4,-126,59,-31,110,-97,87,-88,-50,-42,91,-117,-11,-31,126,-95,120,
				49,113,36,-22,125,31,-47,105,126,-83,81,88,5,32,0,2,-14,-99,80,-78,-93,-107,-65,19,-26,-84,84,-69,115,-71,
				4,82,9,4,64,0,4,-126,103,-63,78,-97,87,-88,-50,-42,91,-117,-11,-31,126,-95,120,49,113,36,-62,28,-24,125,
				93,-80,-125,95,107,84,47,-127,51,-4,90,-93,-80,10,-28,59,-95,100,71,-61,78,88,-126,-54,37,-112,106,119,46,-102,
				64,-110,-35,57,-72,15,-20,10,-12,-18,-83,-77,-11,-42,98,125,-72,95,40,94,76,28,-119,122,79,-61,-35,-4,90,-93,
				-28,115,64,-14,92,-106,63,7,114,86,-86,121,89,46,-127,84,-22,-35,7,118,-14,107,-115,-62,28,40,-105,64,-86,121,
				-39,-69,10,118,-15,107,-115,42,122,14,36,121,86,-2,7,105,-6,-125,15,93,56,2,0,};
	}
	/**
	 * Lists the byte chunks in order; length is their total byte count, which the static
	 * initializer uses to size the joined array.
	 */
	static class EC {
		static byte[][] encodedString = { EC0.encodedString };
		static int length = 3383;
	}
}
