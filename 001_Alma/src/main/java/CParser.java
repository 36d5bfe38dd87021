/*
 * Runs a table-driven LR(1) shift-reduce parse over tokens from a LexicalAnalysis and builds a
 * CSyntaxTree of CTreeNode objects. The static initializer loads the recovery arrays and the
 * operation, next-state and production tables once; the constructor then copies them, together
 * with the per-symbol and per-production arrays, into CLR1SymbolData, CLR1ProductionData and
 * CLR1Table. parse maps each token to a symbol id with tokenToId, looks up the operation for the
 * current state and that id, and keeps the LR configuration on a state stack and a node stack. On
 * errors it prints a message, then tries an error reduction, a state insertion or skipping input;
 * once any error is seen the result is null.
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

public class CParser implements Parser {

	//terminal category
	public final static int cCategory=3;
	public final static int cTerminal=7;
	//possible operations
	private static final int   cOP_ERROR  = -1;
	private static final int   cOP_NONE   = 0;
	private static final int   cOP_SHIFT  = 1;
	private static final int   cOP_REDUCE = 2;
	private static final int   cOP_ACCEPT = 3;


	/**
	 * One mutable holder is reused for the whole parse: tokenToId overwrites token, error and
	 * symbolId in place for every new token.
	 */
	private class CTokenInfo{
		//   ***************************************************************
		//   **  CTokenInfo ***
		//   ***************************************************************
		public CToken token;
		public boolean error;
		public int symbolId;
	}
	//maximum errors to report
	int cMAX_ERRORS = 4;



	//translates all symbols to those that are terminal and false for other symbol types
	boolean [] isTerminalArray ={true, true, true, true, true, true, true, true, true, true, false, false, 
		false, false, false, false, false, false, false, false, false, false, true, true, true, true, true, true};

	//marks all symbols that are either terminal or category in same array as isTerminalArray
	boolean [] termOrCatArray ={false, false, false, false, false, true, true, true, true, true, false, false, 
		false, false, false, false, false, false, false, false, false, false, true, true, true, true, true, true};

	//translates symbol into number that tells us the symbol type
	int [] symbolTypeArray ={3, 3, 3, 3, 3, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1,
		1, 1, 1, 1, 1};

	//translates symbol to true /false if symbol is epsilon
	boolean [] symbolEpsilonArray = {false, false, false, false, false, false, false, false, false, 
		false, false, false, false, false, false, false, false, false, false, false, false, false, 
		false, false, false, false, false, true};

	// translates symbol to true /false if symbol is nullable
	boolean [] symbolNullableArray ={false, false, false, false, false, false, false, false, false, 
		false, false, false, false, false, false, false, false, false, true, false, false, false, 
		false, false, false, false, false, true};

	//translates production to left side
	int[] prodLeftSideArray = {14, 11, 11, 10, 16, 15, 18, 18, 20, 13, 17, 17, 17, 19, 19, 12, 12, 21};

	//translates production to it's size, right side count
	int[] prodSizeArray = {2, 1, 2, 5, 2, 2, 1, 2, 5, 2, 1, 1, 1, 1, 1, 1, 1, 1};

	//translates production to true/false if production is epsilon
	boolean[] prodIsEpsilonArray = {false, false, false, false, false, false, true, false, false, 
		false, false, false, false, false, false, false, false, false};

	//nuber of production in grammar
	int nrProductions = 18;



	//   ************************************************
	//   ***  CLR1 Table data ***
	//   ************************************************
	static int[] errorReduceProduction = null;
	/**
	 * Per-state recovery data indexed by table row: the production to reduce on error (-1 for
	 * none), how many states to pop for it, and a symbol to suggest in a message (-1 for none).
	 */
	static int[] errorReduceAmount = null;
	static int[] errorReduceExpSymbol = null;
	/**
	 * Table shape: 31 states by 28 symbol ids; every table lookup is [state][symbolId], and 28
	 * matches the length of each per-symbol array.
	 */
	static int trows =31;
	static int tcols = 28;

	/**
	 * PR, OP and NS hold run-length-encoded forms of the three tables, read only by decompress in
	 * the first branch of the static initializer; they are null here.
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
	 * Dense [state][symbolId] tables filled by the static initializer and copied cell by cell into
	 * controlTable by every constructor call.
	 */
	static int [][] nextStateTable = null;
	static int [][] operationTable = null;
	static int [][] productionTable = null;

	//Konstruktor....*****************************************************
	public CParser(){

		int i, j;

		// Symbol ids are plain indexes 0..27; they must agree with the per-symbol arrays and with
		// the table columns.
		symbols = new CLR1SymbolData(28);

		// Ids 0 to 4 are the category symbols; setUpCategoryIDs drops the first character of these
		// names before asking the scanner for a category id.
		symbols.symbols[0].symbolName="#Lavanda$Body";
		symbols.symbols[1].symbolName="#Lavanda$Date";
		symbols.symbols[2].symbolName="#Lavanda$House";
		symbols.symbols[3].symbolName="#Lavanda$Identifier";
		symbols.symbols[4].symbolName="#Lavanda$Number";
		symbols.symbols[5].symbolName="$__JZTJETZJHTE32ZJEZWEEER43252543GSRETEHRJZXYXSD";
		symbols.symbols[6].symbolName="(";
		symbols.symbols[7].symbolName=")";
		symbols.symbols[8].symbolName=",";
		symbols.symbols[9].symbolName="-";
		symbols.symbols[10].symbolName="Lavanda$BAG";
		symbols.symbols[11].symbolName="Lavanda$BAGS";
		symbols.symbols[12].symbolName="Lavanda$CLASS";
		symbols.symbols[13].symbolName="Lavanda$HEADER";
		symbols.symbols[14].symbolName="Lavanda$LAVANDA";
		symbols.symbols[15].symbolName="Lavanda$LOT";
		symbols.symbols[16].symbolName="Lavanda$LOTS";
		symbols.symbols[17].symbolName="Lavanda$MATERIAL";
		symbols.symbols[18].symbolName="Lavanda$OTHERS";
		symbols.symbols[19].symbolName="Lavanda$TINT";
		symbols.symbols[20].symbolName="Lavanda$TYPE";
		symbols.symbols[21].symbolName="POMOZNI_ZACETNI_SIMBOL__JZTJETZJHTEZJEZWEEERUTZGHSDFGSRETEHRJZXYXSD";
		symbols.symbols[22].symbolName="color";
		symbols.symbols[23].symbolName="cotton";
		symbols.symbols[24].symbolName="fiber";
		symbols.symbols[25].symbolName="white";
		symbols.symbols[26].symbolName="wool";
		symbols.symbols[27].symbolName="epsilon";

		// These ids pick the end-of-input symbol, the start symbol and the epsilon symbol from the
		// names above; tokenToId, the error reduction check and epsilon reductions depend on them.
		eofSymbolId=5;
		startSymbolId=21;
		epsilonID=27;

		controlTable = new CLR1Table(trows, tcols);

		// Requires the static initializer to have loaded all three tables; each next state is
		// stored boxed, and destination later returns it as an Integer.
		for (i=0; i<trows; ++i)
			for (j=0; j<tcols; ++j)
			{
				controlTable.tabela[i][j].nextState=new Integer(nextStateTable[i][j]);
				controlTable.tabela[i][j].operation=operationTable[i][j];
				controlTable.tabela[i][j].productionNumber=productionTable[i][j];
			}

		// symbolTypeArray chooses the class: 1 terminal, 2 nonterminal, 3 category. For example id
		// 0 (type 3) becomes a CParseSymbolCategory, and id 27 (type 1, epsilon and nullable true)
		// becomes a CParseSymbolTerm.
		for (i=0; i<28; ++i)
		{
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

		// Example: production 6 has left side 18, size 1 and isEpsilon true; parse pops no states
		// for it because epsilon reductions skip the size-based popping.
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
		// Unconditional; this parser has no precondition to report.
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
		// Scratch stack that reverses popped children back into left-to-right order during a
		// reduce.
		Stack productionStack = new Stack();
		// Holds one CTreeNode per shifted or reduced symbol, but is pushed only while errorFlag is
		// false, so after an error it no longer lines up with stateStack.
		Stack symbolStack = new Stack();

		//input token
		boolean errorFlag = false ;
		// Counts consecutive error actions since the last shift or reduce; only the first error in
		// a run prints the main message.
		int errorAccumulator=0;
		// These counters are instance fields, reset here so counts from an earlier parse on the
		// same instance do not steer this one.
		errorReductionCount = 0;
		errorInsertionCount = 0;
		CTokenInfo inputToken=new CTokenInfo();

		CToken currentToken;
		CLR1Tabentry [][] tabela = controlTable.tabela;

		//before beginning of parsing, set terminal category ID's
		setUpCategoryIDs(lexAnalysis);


		//first token
		currentToken = lexAnalysis.nextToken();

		// Always equals the value on top of stateStack.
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
				// Unknown token: the message suggests the symbol chosen by selectWantedTokenId for
				// the current state, if it has one.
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

				//Some serious fault in scanner
				if(currentToken.type() == -1 && !currentToken.isEOF())
				{
					// A token of type -1 that is not end of input cannot be skipped, so the parse
					// stops with no tree.
					return null;
				}

				// The unknown token is dropped and the same state retries the next token;
				// errorAccumulator is left unchanged here.
				errorFlag = true;

				//Get next token and try to find next state
				currentToken = lexAnalysis.nextToken();

				tokenToId(inputToken, currentToken);
			}
			else
			{
				symbolIndex = inputToken.symbolId;

				//which operation?
				switch(tabela[currentState][symbolIndex].operation)
				{
				case cOP_ERROR:
				{
					{
						// Only the first error in a run is reported here; errorFlag then stays
						// true for the rest of the parse.
						if(errorAccumulator == 0)
						{
							int wantedTokenId = selectWantedTokenId(currentState);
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
							// An error reduction is preferred when this state has one and either
							// reductions lag insertions or no insertion is possible. With factor
							// 2.0: 1 reduction and 3 insertions gives 2 < 3, so reduce; 2
							// reductions and 3 insertions gives 4 < 3 false, so insertion is tried
							// first if one exists.
							if (errorReduceProduction[currentState] != -1 &&
									(errorReductionCount * errorReductionFactor < errorInsertionCount ||
											selectNextStateOnError(currentState) == null))
							{
								errorReductionCount++;

								int expSymbolId = errorReduceExpSymbol[currentState];
								int prodNum = errorReduceProduction[currentState];
								int leftSide = productions.getLeftSide(prodNum);

								// An error reduction to the start symbol ends the parse with null
								// rather than continuing.
								if (leftSide == startSymbolId)
								{
									return null;
								}

								// Works like a normal reduce, popping the stored number of states
								// and then taking the goto on the left side; no tree node is built
								// because errorFlag is already true.
								int nrToPop = errorReduceAmount[currentState];

								for (int i = 0 ; i < nrToPop ; i++)
									stateStack.pop();

								int leftState = ((Integer)stateStack.peek()).intValue();

								Integer newState = new Integer(controlTable.destination(leftState, leftSide));
								stateStack.push(newState);
								currentState = controlTable.destination(leftState, leftSide);

								if (expSymbolId != -1)
								{
									CMessage.getMessage().printError("mozen token : '"+ symbols.getParseSymbol(expSymbolId).getName() + "'",
											currentToken.row(), currentToken.column(), currentToken.fileName());
								}
								// The same input token is examined again in the new state.
								continue;
							}

							// Insertion behaves as if the wanted token had been present: the shift
							// target is pushed without consuming input. selectWantedTokenId counts
							// destinations the same way, so the token it names shifts into this
							// same state.
							Integer insState = selectNextStateOnError(currentState);

							if (insState != null)
							{
								errorInsertionCount++;

								CMessage.getMessage().printError("mozen token : '"+ symbols.getParseSymbol(selectWantedTokenId(currentState)).getName() + "'",
										currentToken.row(), currentToken.column(), currentToken.fileName());

								stateStack.push(insState);

								currentState = insState.intValue();

								continue;
							}
						}

						// Panic mode: tokens are discarded until the input symbol equals the
						// wanted symbol for this state; reaching end of input first returns null.
						// If the current token already matches, nothing is read.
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
				case cOP_SHIFT:
				{
					// SHIFT
					{
						// A successful shift ends the error run, so the next error is reported
						// again.
						errorAccumulator = 0;

						// Push symbol
						stateStack.push(controlTable.destination(currentState, symbolIndex));

						currentState = controlTable.destination(currentState, symbolIndex);

						if(!(errorFlag))
						{
							// The leaf keeps its token, so the tree carries the source text and
							// position of each terminal.
							CTreeNode node = new CTreeNode(symbols.getParseSymbol(inputToken.symbolId));
							node.setToken(currentToken);

							symbolStack.push(node);
						}

						// Get next token and preprocess result
						currentToken = lexAnalysis.nextToken();
						tokenToId(inputToken, currentToken);
					}break;
				}
				case cOP_REDUCE:
				{

					// REDUCE
					{
						errorAccumulator = 0;

						CTreeNode node;

						// Get production
						int prodNum = controlTable.getProductionNumber(currentState, inputToken.symbolId);
						int leftSide = productions.getLeftSide(prodNum);

						// An epsilon production pops nothing and gets a single epsilon child whose
						// token is null.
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
								// Children come off the stack newest first; pushing them onto
								// productionStack and popping again restores source order. For a
								// size-5 production the pops give e,d,c,b,a and the children are
								// added a,b,c,d,e.
								for(int i = 0; i < nrSymbols; i++) {
									stateStack.pop();
									productionStack.push(symbolStack.pop());
								}

								for (int i = 0 ; i < nrSymbols ; i++)
									node.addNode((CTreeNode)productionStack.pop());
							}
							else
							{
								// After an error only states are popped, because symbolStack
								// stopped receiving nodes.
								for(int i = 0; i < nrSymbols; i++) {
									stateStack.pop();
								}
							}
						}

						// After reduction, new state, which is new symbol/state
						int leftSt =  ((Integer)stateStack.peek()).intValue();
						// Goto: the new state comes from the state uncovered by the pops, in the
						// column of the reduced left side.
						Integer newState = new Integer(controlTable.destination(leftSt, leftSide));

						// Push new variable
						stateStack.push(newState);

						currentState = controlTable.destination(leftSt, leftSide);

						if (! errorFlag)
							symbolStack.push(node);
					}
					break;
				}
				case cOP_ACCEPT:
				{
					// ACCEPT
					{
						// Reaching accept after any error still returns null; recovery only lets
						// later errors be reported.
						if (errorFlag)
							return null;

						CSyntaxTree stree = new CSyntaxTree();

						// The root is the node on top of symbolStack, the last one pushed by a
						// reduce.
						stree.setRoot((CTreeNode)symbolStack.peek());

						return stree;
					}
				}
				// Reached only for operation values outside the four known codes.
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
	private CLR1ProductionData productions;
	private CLR1Table controlTable;

	private int eofSymbolId;
	private int startSymbolId;
	private int epsilonID;


	// Handle errors, default values.
	private int errorReductionCount = 0;
	private int errorInsertionCount = 0;
	/**
	 * Weight applied to errorReductionCount when parse decides between an error reduction and an
	 * insertion.
	 */
	private float errorReductionFactor = 2.0f;

	/**
	 * Scans all terminal-flagged ids in order. A match whose termOrCategory flag is true is
	 * returned at once; a match with the flag false (ids 0 to 4, the category symbols) is only
	 * remembered, the last such one winning. So if a token matches id 3 and id 22, id 22 is
	 * returned.
	 */
	private void tokenToId(CTokenInfo info, CToken token){

		info.token = token;
		info.error = false;

		// An end-of-input token of type -1 maps straight to eofSymbolId without scanning.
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

		// No symbol matched: symbolId stays -1 and parse takes its unknown-token branch.
		info.error = true;

	}

	/**
	 * Selects ids with isTerminal true and termOrCategory false, which here are ids 0 to 4, built
	 * as CParseSymbolCategory, so the cast holds. Each asks the scanner for a category id by its
	 * name without the first character; parse calls this before reading the first token.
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
	 * Counts, for each destination state, how many symbols shift into it from the given state, and
	 * returns the destination with the highest count; on ties the lowest state number wins because
	 * the test is strict. Example: if symbols 6 and 8 shift to 12 and symbol 7 shifts to 4, it
	 * returns 12. It returns null when the state has no shift.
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
		{
			return null;
		}

		maxWeightState = new Integer(maxWeightStateIndex);

		return maxWeightState;
	}

	/**
	 * Uses the same weighting as selectNextStateOnError, then returns the lowest symbol id that
	 * shifts into the winning state, or -1 when the state has no shift. parse uses it for
	 * messages, for insertion and as the resynchronisation target.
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

		// The first match in id order is returned, so the smallest such symbol id is preferred.
		for (int i = 0 ; i < nrSymbols ; i++)
		{
			if (controlTable.operation(state, i) == cOP_SHIFT &&
					controlTable.destination(state, i).intValue() == maxWeightStateIndex)
				return i;
		}

		return -1;
	}


	//decompress tables lol 8)
	static
	{
		if(nextStateTable != null) 
		{
			nextStateTable = new int[trows][tcols];
			operationTable = new int[trows][tcols];
			productionTable = new int[trows][tcols];
			CParser.decompress(nextStateTable,NS.nextStateTableRLE);
			CParser.decompress(operationTable,OP.operationTableRLE);
			CParser.decompress(productionTable,PR.productionTableRLE);
		} 
		else
		{
			// Reads six objects in a fixed order from a gzip-compressed Java serialization stream:
			// the three recovery arrays, then the next-state, operation and production tables. The
			// order must match how the stream was written. Any exception is printed and swallowed,
			// which leaves the fields null.
			try
			{
				InputStream inputStream = null;
				// The embedded bytes in EC are used when present; otherwise the resource
				// LR1Tables.dat is looked up relative to the class.
				if(EC.encodedString == null) {
					inputStream = CTokenInfo.class.getResourceAsStream("LR1Tables.dat");
				} else {
					// Chunks are joined in order into one buffer of EC.length bytes; if their
					// total exceeded that length, arraycopy would throw.
					int len = 0;
					byte [] inputStreamBytes = new byte[EC.length];
					for(int j=0; j < EC.encodedString.length; ++j) {
						System.arraycopy(EC.encodedString[j], 0, inputStreamBytes, len, EC.encodedString[j].length);
						len += EC.encodedString[j].length;
					}
					inputStream = new ByteArrayInputStream(inputStreamBytes);
				}
				ObjectInputStream objectInputStream = new ObjectInputStream(new GZIPInputStream(inputStream));
								errorReduceProduction = (int[])objectInputStream.readObject();
								errorReduceAmount = (int[])objectInputStream.readObject();
								errorReduceExpSymbol = (int[])objectInputStream.readObject();
				nextStateTable = (int[][])objectInputStream.readObject();
				operationTable = (int[][])objectInputStream.readObject();
				productionTable = (int[][])objectInputStream.readObject();
			}
			catch(Exception ex){ ex.printStackTrace(); }
		}
	}
	/**
	 * Each compressed row is a sequence of (count, value) pairs, and each value is written count
	 * times from column 0. For example {3,0,2,5} yields 0,0,0,5,5. Rows past compressed.length are
	 * left untouched, and each target row must be long enough for the expanded run.
	 */
	private static void decompress(int[] [] decompressed,int [] [] compressed)
	{

		//2 D array run-length decompressor
		int decompressedIndex;
		for(int i = 0; i < compressed.length; i++)
		{
			decompressedIndex = 0;
			for(int j = 0; j < compressed[i].length; j+=2) {
				for(int k = 0; k < compressed[i][j]; k++) {
					decompressed[i][decompressedIndex++]=compressed[i][j+1];
				}
			}
		}
	}
	/**
	 * One chunk of the gzip-compressed table stream, stored as signed bytes and joined by the
	 * static initializer.
	 */
	static class EC0 {
		static byte[]encodedString=
			{31,-117,8,0,0,0,0,0,0,0,-19,-102,57,82,-61,48,20,-122,101,-123,-80,-123,44,-20,59,-23,56,5,23,
				72,-63,112,-128,52,28,1,-104,-127,-95,-94,-89,-30,20,116,84,-108,-100,-121,-118,25,106,-54,-96,7,-49,65,17,66,
				-111,-91,-9,108,101,-16,63,-13,-58,-78,44,-23,-45,98,109,-74,-98,-34,69,-13,-6,74,-56,-31,-32,-12,-27,-4,-8,
				-26,-19,-7,81,10,113,123,33,-124,-24,43,91,85,-74,36,-66,-107,-69,27,-54,50,-12,3,-73,-60,107,87,89,79,-39,
				-94,-78,57,-12,107,-30,-3,-126,-59,-81,-93,-84,-115,-49,22,-47,-106,-107,-83,40,107,93,95,-118,-69,47,66,31,
				73,-103,102,-46,112,-25,-42,48,-62,101,72,-43,-29,72,-52,-127,25,94,98,-40,-90,30,127,34,23,29,-116,-47,26,
				-95,-32,94,115,-49,-29,-75,-89,-7,65,125,-83,105,-27,95,-41,-97,-25,97,-116,-5,-43,-111,33,-43,60,-115,-31,
				112,-80,-3,-15,122,-74,-5,112,127,50,110,-97,113,-18,14,48,102,102,-58,116,41,-81,-125,34,113,-58,57,-102,
				32,107,41,-50,-123,-92,22,79,70,122,-45,22,3,90,6,90,-128,-113,-52,-83,-44,-56,-48,87,-85,33,-105,-95,-96,
				55,108,-55,-26,79,71,-42,72,-53,20,-92,-30,100,46,-3,-112,-13,-111,21,102,0,-97,-104,48,123,104,110,24,-99,
				-69,-58,-13,-34,-17,88,54,114,72,-66,99,52,43,100,-37,92,-60,79,-122,25,-45,39,69,-104,77,-23,-56,-22,-7,-122,
				79,106,69,-28,28,73,54,-87,105,126,-28,24,-87,-12,-74,52,-9,-74,-26,-34,-7,77,38,-24,-49,-69,-58,-13,-70,63,
				-49,40,89,-123,-37,-85,-122,76,-87,-102,28,43,-107,-50,-2,31,-2,48,94,28,-94,-5,-120,-98,92,68,53,-71,116,50,
				-20,-115,-29,-9,-77,89,-47,56,19,121,-80,-19,115,-126,82,-117,39,-69,-24,49,-27,-12,35,35,37,-24,-53,64,28,89,
				-7,73,46,-22,-33,-28,-54,-37,89,114,-106,-37,-3,-122,-39,-56,84,-11,-31,-75,-97,101,-87,-7,20,106,59,47,-101,
				111,25,-11,112,-74,62,62,45,-99,-62,43,50,-78,58,-104,33,50,-39,-37,-26,-67,-85,-108,33,-19,79,66,38,-17,89,-59,
				-25,42,126,114,-116,-52,30,103,115,-89,-34,-97,57,-58,-78,20,70,79,87,40,-22,92,64,90,-87,-113,36,26,-7,-33,-116,-37,
				-27,-66,-37,33,-14,89,-93,-25,-41,-44,86,-67,53,-103,-111,108,-39,-49,-106,-87,-102,-100,6,89,16,-3,25,44,78,-26,
				-42,-44,93,37,-37,122,112,-22,119,11,81,13,-103,83,-87,-81,-56,-86,39,11,-29,-17,111,-87,100,-25,127,41,62,50,-91,
				-68,87,100,-13,-43,-112,57,84,-109,-45,35,11,-122,51,100,-50,-47,19,78,-12,85,-16,-91,-37,-56,5,-100,58,-76,-98,45,
				10,17,-92,-107,122,59,-25,82,-31,58,-107,-111,-37,-45,67,81,-110,5,-63,41,-60,48,50,-121,-100,-67,-118,-11,124,-96,
				-109,-52,114,62,-50,-117,-20,117,-54,-123,-123,-36,-78,-59,-96,-46,39,107,90,-75,104,33,46,0,0};
	}
	/**
	 * Lists the byte chunks in stream order; length is the total byte count used to size the
	 * joining buffer.
	 */
	static class EC {
		static byte[][] encodedString = { EC0.encodedString };
		static int length = 647;
	}
}
