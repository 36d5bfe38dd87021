/*
 * Builds an LR(0) automaton from a grammar's symbol list, turns it into an action table F and a
 * goto table G, and then either parses a token stream with those tables or writes them into parser
 * source built from a template. The constructor runs the whole construction: an augmented start
 * production, item closure and state discovery form a graph of item vectors linked through each
 * item's next field, which putInG and putInF walk to fill the tables and detect conflicts. Only a
 * conflict-free construction sets created, and parse and generateParser refuse to run otherwise.
 * parse drives a state stack with a parallel stack of tree nodes; on a syntax error it tries
 * inserting each allowed symbol, keeps tokens it had to read ahead in a shared buffer, and
 * otherwise unwinds recent shifts and skips input. generateParser copies the template byte by
 * byte, replacing %% markers with the serialized tables.
 */
package Lisa.Parser.LR.LR0;

import Lisa.Interface.CMessage;
import Lisa.Interface.OutputStreamFactory;
import Lisa.Interface.TemplateSource;
import Lisa.Parser.CParseSymbol;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CProduction;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.Parser;
import Lisa.Parser.ParserGenerator;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class CLR0 implements Parser, ParserGenerator {

	/**
	 * Grammar symbols from the constructor; the flagged starting symbol seeds the augmented
	 * production, and each non-terminal's productions feed closure and the production tables.
	 */
	private CTermNonTermList symbols;
	/**
	 * Set true only when both G and F were filled without a conflict; canParse, canGenerate, parse
	 * and generateParser all depend on it.
	 */
	private boolean created;
	/**
	 * Items of state 0; every other state is reached through the next vector of some item, so this
	 * vector is the root of the whole automaton graph.
	 */
	private Vector passes;

	/**
	 * Output and template are kept in fields so closeStreams can close whichever were opened, on
	 * every exit path of generateParser.
	 */
	private OutputStream generatedSource;
	private String className;
	private InputStream template;

	//Drevesna struktura
	private CSyntaxTree sDrevo;
	/**
	 * Lexer used by parse; errorRecDepth also reads ahead from it and stores the extra tokens in
	 * the tokens buffer so they are consumed later rather than lost.
	 */
	private LexicalAnalysis lex;

	//seznam ze prebranih, se neobdelanih znakov
	private Vector tokens;
	//globalna spremenljivka za trenutni (dejanski) znak
	private CToken token;

	//Ce je prislo do napake
	private boolean ifError;
	//Dodana zacetna produkcija
	private CProduction addedProduction;

	//Globalna spremenljivka stanja
	private int state = 0;

	//Tabela prehodov
	private int G[][];
	//Tabela akcij: -1 napaka, -2 sprejem, -3 premik, -4 epsilon prehod, >= 0 redukcija po produkciji
	private int F[][];
	/**
	 * These arrays fix the column order of both tables: terminals take columns 0..T-1, categories
	 * T..T+C-1, and in G only, non-terminals follow from T+C. F's extra column T+C is end of input
	 * and G's last column T+C+N is the epsilon move. Epsilon itself has no slot in any name array.
	 */
	private String terminalName[];
	private String categoryName[];
	private String nonTerminalName[];
	/**
	 * Nullable flags copied from the grammar; parse passes them into its CParseSymbol objects and
	 * the generator writes them out unchanged.
	 */
	private boolean terminalNullable[];
	private boolean categoryNullable[];
	private boolean nonTerminalNullable[];
	/**
	 * Indexed by production number: the count of right-hand symbols, where an epsilon right side
	 * counts as one, and the left side's name.
	 */
	private int lengthOfProd[];
	private String leftOfProd[];
	/**
	 * Map each name to its index within its own array; category and non-terminal indices need T or
	 * T+C added to become table columns.
	 */
	private Hashtable terminalHash;
	private Hashtable categoryHash;
	private Hashtable nonTerminalHash;


	//sklad (za parsanje in parser)
	private Stack stack;
	/**
	 * Kept in step with stack, which holds state numbers as Integer with state 0 at the bottom; a
	 * reduction of length n replaces the last n nodes with one branch, so a complete parse leaves
	 * exactly one node.
	 */
	private Vector parsStack;

	//Stevilo elementov dodanih na sklad
	private int elementsOnStack = 0;
	//Stevilo znakov, ki se preverijo ob napaki
	private int errorDepth = 3;

	//Simboli, ki se uporabijo pri parsanju
	private CParseSymbol parseSymbols[];

	//Tabeli za povezavo kategorij in neterminalov z indeksi v tabelah
	private int catConection[];
	/**
	 * catConection maps a lexer category id minus one to its F column, or -1 where the grammar
	 * lacks that category; nonTermConection maps a production number to the non-terminal index of
	 * its left side.
	 */
	private int nonTermConection[];
	//Vrednosti nekaterih lastnosti gramatike
	private int terminalLength;
	/**
	 * Cached by parse from the name arrays, so they hold no values before the first parse call.
	 */
	private int categoryLength;
	private int nonTerminalLength;

	/**
	 * All table construction happens here; with a null list nothing is built and created stays
	 * false, so the instance can neither parse nor generate.
	 */
	public CLR0(CTermNonTermList s) {
		created = false;

		//ce ni simbolov, potem nisem mogel
		if (s == null) return;

		symbols = s;

		passes = new Vector();
		createFG();
	}

	//Ali je lahko parsar (odvisno od tega, ali je LR(0))
	public boolean canParse() {
		return (created);
	}

	//Ali je lahko generator parserja (odvisno od tega, ali je LR(0))
	public boolean canGenerate() {
		return (created);
	}

	//Ime parserja
	public String getParserName() {
		return ("LR(0)");
	}

	//Ime generatorja parserja
	public String getParserGeneratorName() {
		return ("LR(0)");
	}

	/* Generira parser iz templata
	 * Parameters:
	 *   pOutputStream - je objekt, ki pove, kam naj se zapise generiran parser
	 *   aClassName - je ime class-a, ki ga gremo generirati
	 *   pTemplateSource - objekt, ki pove, iz katerega templata naj se bere
	 * Output:
	 *   true - ce je bilo to uspesno opravljeno
	 *   false - v vseh drugih primerih
	 */
	public boolean generateParser(OutputStreamFactory pOutputStream, String aClassName, TemplateSource pTemplateSource) {

		//zapomnim si template
		generatedSource = pOutputStream.createDefaultStream();
		className = aClassName;
		template = pTemplateSource.getDeafaultTemplate();

		//ce gramatika ni LR(0), ne generiram
		if (!created) {
			// The streams opened above are closed here as well, because this return lies outside
			// the try block and its finally.
			CMessage.getMessage().error("BNF ni tipa LR(0)");
			closeStreams();
			return false;
		}

		CMessage.getMessage().print("Generiranje parserja LR(0)");
		boolean end = false;

		//tu se prebere template
		try {
			// The template is read one byte at a time; reading -1 returns true at once, and the
			// finally block then closes both streams.
			while(!end) {
				int readed = template.read();
				if (readed == -1) {//na koncu templata template.read() vrne -1
					end = true;
					return true;
				} else {
					//oznake %%N se nadomestijo z generiranimi tabelami
					if ((char)readed == '%') {
						// A marker is %% and one digit: 2 G, 3 F, 4 terminal names, 5 category
						// names, 6 non-terminal names, 7, 8 and 9 the nullable flags in that same
						// order, 0 production lengths, and 1 either production left sides when
						// followed by 0 or else the class name.
						int readed1 = template.read();
						if ((char)readed1 == '%') {
							int readed2 = template.read();
							if ((char)readed2 == '1') {
								// One more byte separates %%10 from %%1; for %%1 that byte is not
								// part of the marker, so it is written after the class name.
								// Example: the text %%1 { yields the class name, a space and a
								// brace.
								readed = template.read();
								if ((char)readed == '0') {
									writeLeftOfProd();
								}else {
									//%%1 brez 0 je ime razreda
									writeString(className);
									generatedSource.write(readed);
								}
							} else if ((char)readed2 == '2') {
								writeG();
							}else if ((char)readed2 == '3') {
								writeF();
							}else if ((char)readed2 == '4') {
								writeTerminalName();
							}else if ((char)readed2 == '5') {
								writeCategoryName();
							}else if ((char)readed2 == '6') {
								writeNonTerminalName();
							}else if ((char)readed2 == '7') {
								writeTerminalNullable();
							}else if ((char)readed2 == '8') {
								writeCategoryNullable();
							}else if ((char)readed2 == '9') {
								writeNonTerminalNullable();
							}else if ((char)readed2 == '0') {
								writeLengthOfProd();
							} else {
								//Ce smo tu, to ni oznaka, znaki se prepisejo
								generatedSource.write(readed);
								generatedSource.write(readed1);
								generatedSource.write(readed2);
							}
						} else {
							//Ce smo tu, je to samo znak "%"
							generatedSource.write(readed);
							generatedSource.write(readed1);
						}
					}else {
						generatedSource.write(readed);
					}
				}
			}
			//na tej tocki nikoli ne bi smel priti
			return true;
		}catch (Exception e) {
			// Any I/O failure is reported through CMessage and turns into a false result.
			CMessage.getMessage().error(e.getMessage());
			return false;
		} finally {
			closeStreams();
		}
	}

	/**
	 * Each stream is closed inside its own try, so a failure on the output still lets the template
	 * be closed; the output is flushed before it is closed.
	 */
	private void closeStreams() {
		try {
			if (generatedSource != null) {
				generatedSource.flush();
				generatedSource.close();
			}
		} catch (Exception e) {
			CMessage.getMessage().error(e.getMessage());
		}
		try {
			if (template != null) template.close();
		} catch (Exception e) {
			CMessage.getMessage().error(e.getMessage());
		}
	}

	/* Procedura, ki glede na tabelo akcij in tabelo prehodov v avtomatu pogleda, ce je vhod
	 * pravilno napisan. Zraven vrne se sintaksno drevo.
	 * Parameters:
	 *   aLexicalAnalysis - leksikalni analizator, ki daje znake
	 * Output:
	 *   CSyntaxTree - sintaksno drevo
	 *               - V kolikor vrne null je napaka
	 */
	public CSyntaxTree parse(LexicalAnalysis aLexicalAnalysis)
	{
		int where = 0;
		// A fresh tree, token buffer and error flag are set up per call, so nothing carries over
		// from an earlier parse.
		sDrevo = new CSyntaxTree();

		lex = aLexicalAnalysis;
		tokens = new Vector();

		ifError = false;

		if (!created) {
			CMessage.getMessage().error("BNF ni tipa LR(0)");
			return null;
		}
		CMessage.getMessage().print("Parsanje");
		// These sizes give the column offsets used throughout parsing: with T terminals and C
		// categories, categories start at T, end of input is F column T+C, and non-terminals start
		// at G column T+C.
		terminalLength = terminalName.length;
		categoryLength = categoryName.length;
		nonTerminalLength = nonTerminalName.length;

		// parseSymbols is laid out exactly like a G row, so a column index doubles as the index of
		// the symbol placed in a tree node; the extra last slot is epsilon at index T+C+N.
		parseSymbols = new CParseSymbol[terminalLength + categoryLength + nonTerminalLength + 1];

		for (int i = 0; i < terminalLength; i++) {
			parseSymbols[i] = new CParseSymbolTerm(terminalName[i], i, false, terminalNullable[i]);
		}

		for (int i = 0; i < categoryLength; i++) {
			parseSymbols[i + terminalLength] = new CParseSymbolCategory(categoryName[i], i + terminalLength, categoryNullable[i]);
		}

		for (int i = 0; i < nonTerminalLength; i++) {
			parseSymbols[i + terminalLength + categoryLength] = new CParseSymbolNonTerm(nonTerminalName[i], i + terminalLength + categoryLength,
					nonTerminalNullable[i]);
		}

		//zadnji simbol je epsilon
		parseSymbols[parseSymbols.length-1] = new CParseSymbolTerm("epsilon",
				terminalLength + categoryLength + nonTerminalLength, true, true);

		//povezava id-jev kategorij leksikalnega analizatorja z indeksi v tabelah
		catConection = new int[aLexicalAnalysis.maxCategoryId() + 1];
		// Entries stay -1 for lexer categories the grammar never uses, and token types landing on
		// them are skipped. Each grammar category name is looked up without its first character,
		// and the returned id minus one indexes the array, so ids are expected to start at 1.
		Arrays.fill(catConection, -1);

		for (int i = 0; i < categoryLength; i++) {
			catConection[lex.getCategoryId(categoryName[i].substring(1)) - 1] = i + terminalLength;
		}

		// Adding T+C to an entry gives the G column of a production's left side; the names come
		// from leftOfProd, so each must be a key of nonTerminalHash.
		nonTermConection = new int[leftOfProd.length];

		for (int i = 0; i < leftOfProd.length; i++) {
			nonTermConection[i] = ((Integer) nonTerminalHash.get(leftOfProd[i])).intValue();
		}

		boolean end = false;

		stack = new Stack();
		// State 0 holds the augmented start item.
		stack.push(new Integer(0));

		parsStack = new Vector();

		// token is always the current, not yet consumed token; tokens holds tokens already read
		// ahead during error recovery, and these are taken before the lexer is asked again.
		token = lex.nextToken();

		/*
		 * Hodimo cez avtomat s pomocjo tabele F, dokler ne pridemo v sprejemno
		 * oziroma napacno stanje.
		 */
		while(!end) {
			// At end of input only the end column is consulted, and nextState gets aWhat 0 so an
			// accept there finishes the parse.
			if (token.isEOF())
			/*
			 * Na EOF se uporabi stolpec za konec vhoda
			 */
			{
				if (F[((Integer)stack.peek()).intValue()][terminalLength + categoryLength] != -1)
				{
					end = nextState(terminalLength + categoryLength, 0);
				}
				else
					end = error();
			}
			else
			{
				boolean cont = true;

				//najprej poskusim terminal, nato kategorije
				String value = token.value();

				// An exact terminal match is tried first; only when the value is not a terminal,
				// or that terminal has no action in this state, are the token's lexer categories
				// tried in the token's own order, the first with an action winning.
				Integer whereInt = (Integer)terminalHash.get(value);
				if (whereInt != null)
				{
					where = whereInt.intValue();
					// A completed item fills every column of its state with one reduction, so
					// reductions are also found here; they do not consume the token.
					if (F[((Integer)stack.peek()).intValue()][where] != -1)
					{
						cont = false;
						end = nextState(where, 1);
					}
				}

				if (cont)
				{
					Vector types = token.types();

					for (int i = 0; i < types.size(); i++) {
						where = catConection[((Integer)types.elementAt(i)).intValue() - 1];

						if (where >= 0 && F[((Integer)stack.peek()).intValue()][where] != -1) {
							cont = false;
							i = types.size();
							end = nextState(where, 2);
						}
					}
				}

				// No column applied: error may insert a symbol or skip input, and returns true
				// only when parsing cannot continue.
				if (cont) {
					end = error();
				}
			}
		}

		// After any error no tree is returned, even if recovery later reached the accept state.
		if (ifError) return null;
		return sDrevo;
	}

	/* Izvede akcijo iz tabele F za trenutno stanje in simbol.
	 * Vrne true, ko je parsanje koncano.
	 */
	private boolean nextState(int aWhere, int aWhat) {
		// aWhat records how the column was found: 0 end of input, 1 terminal, 2 category. It
		// matters only for shifts, which happen for 1 and 2, and for the final branch, where only
		// 0 is a proper accept. Callers reach this method only when the action is not -1.
		int where = aWhere;
		int action = F[((Integer)stack.peek()).intValue()][where];
		switch(action) {

		case(-3):
			/*
			 * Premik
			 */
			if (aWhat == 1) {
				// Shift: push the G target, count it for error unwinding, record a leaf carrying
				// the token, then advance, taking buffered lookahead before asking the lexer.
				stack.push(new Integer(G[((Integer)stack.peek()).intValue()][where]));
				elementsOnStack++;

				// After the first error no tree nodes are created, because parse discards the tree
				// anyway.
				if (!ifError) {
					CTreeNode leaf = new CTreeNode(parseSymbols[where]);
					leaf.setToken(token);
					parsStack.addElement(leaf);
				}

				if (tokens.size() == 0) {
					token = lex.nextToken();
				}else {
					token = (CToken)tokens.elementAt(0);
					tokens.removeElementAt(0);
				}
			} else if (aWhat == 2) {
				stack.push(new Integer(G[((Integer)stack.peek()).intValue()][where]));
				elementsOnStack++;

				if (!ifError) {
					CTreeNode leaf = new CTreeNode(parseSymbols[where]);
					leaf.setToken(token);
					parsStack.addElement(leaf);
				}
			if (tokens.size() == 0) {
					token = lex.nextToken();
			}else {
				token = (CToken)tokens.elementAt(0);
				tokens.removeElementAt(0);
			}
			}
			return false;
		case(-4):
			/*
			 * Epsilon prehod
			 */
			stack.push(new Integer(G[((Integer)stack.peek()).intValue()][terminalLength + categoryLength + nonTerminalLength]));

			// The epsilon move consumes no token; epsilon counts in its production's length, so
			// the reduction that follows pops this state and this leaf together.
			elementsOnStack++;

			if (!ifError) {
				CTreeNode leaf = new CTreeNode(parseSymbols[parseSymbols.length - 1]);
				leaf.setToken(null);
				parsStack.addElement(leaf);
			}
			return false;
		default:
			// Reduce: pop one state per right-hand symbol, then push the goto on the left side's
			// column from the state now on top. Example: with T 3 and C 1, a left side with
			// non-terminal index 2 uses G column 6.
			if (action >= 0) {
				//redukcija po produkciji action
				for (int j = 0; j < lengthOfProd[action]; j++)
					stack.pop();
				where = nonTermConection[action] + terminalLength + categoryLength;

				stack.push(new Integer(G[((Integer)stack.peek()).intValue()][where]));

				// Shifts made before this reduction now sit inside a non-terminal, so error
				// recovery must not unwind them.
				elementsOnStack = 0;

				if (!ifError) {
					CTreeNode branch = new CTreeNode(parseSymbols[where]);
					branch.setProdNumber(action);
					branch.setToken(null);
					// Children are taken oldest first: for a length of 3 with 5 nodes present,
					// indices 2, 3 and 4, which keeps source order within the branch.
					for (int i = lengthOfProd[action]; i > 0; i--) {
						branch.addNode((CTreeNode)parsStack.elementAt(parsStack.size() - i));
					}
					for (int i=0; i < lengthOfProd[action]; i++) {
						parsStack.removeElementAt(parsStack.size() - 1);
					}
					parsStack.addElement(branch);
				}
			} else {
				/*
				 * Sprejem na koncu vhoda, sicer napaka
				 */
				if (aWhat == 0) {
					// Accept at end of input: a complete parse leaves a single node, which becomes
					// the root.
					if (!ifError) {
						if (parsStack.size() != 1) {
							ifError = true;
							CMessage.getMessage().printError("Ni mogel povezati vse v drevo.", 0, 0, token.fileName());
						}else {
							CTreeNode branch = (CTreeNode)parsStack.elementAt(0);
							sDrevo = new CSyntaxTree();
							sDrevo.setRoot(branch);
						}
					}
				} else {
					// Accept was reached while a real token is still current, so input remains
					// after the complete program.
					ifError = true;
					CMessage.getMessage().printError("Na koncu programa so se znaki.", token.row(), token.column(), token.fileName());
				}

				return true;
			}
			return false;
		}
	}

	/*
	 * Obravnava napake: izpise mozne manjkajoce simbole in poskusi nadaljevati.
	 * Vrne true, ce parsanja ni mogoce nadaljevati.
	 */
	private boolean error() {
		// Candidates are stored as indices within their own array, terminals 0..T-1 and categories
		// 0..C-1, so category indices get T added wherever they are used as columns.
		Stack potentialTerm = new Stack();
		Stack potentialCat = new Stack();

		// Setting this first stops tree building for the rest of the parse and makes parse return
		// null.
		ifError = true;

		CMessage.getMessage().printError("=> Napaka ", token.row(), token.column(), token.fileName());

		/*
		 * Terminali in kategorije, ki so v trenutnem stanju dovoljeni
		 */
		for (int i = 0; i < terminalLength; i++) {
			if (F[((Integer)stack.peek()).intValue()][i] != -1) {
				potentialTerm.push(new Integer(i));
			}
		}

		for (int i = 0; i < categoryLength; i++) {
			if (F[((Integer)stack.peek()).intValue()][i + terminalLength] != -1) {
				potentialCat.push(new Integer(i));
			}
		}

		Stack pomTerm = new Stack();
		Stack pomCat = new Stack();

		// Copies are kept because the candidate stacks are emptied by the checks below but are
		// still printed in the fallback message.
		Stack pomTerm1 = (Stack)potentialTerm.clone();
		Stack pomCat1 = (Stack)potentialCat.clone();

		/*
		 * Za vsak mozen simbol preverim, ali se z njim parsanje lahko nadaljuje
		 */
		int pom;
		Integer pomInt;
		// Each candidate is tried on a copy of the state stack: apply its action as if it had been
		// inserted, then see whether the next errorDepth real tokens go through. The real stack is
		// not touched here.
		for (int i = potentialTerm.size(); i > 0; i--) {
			pomInt = (Integer)potentialTerm.pop();
			Stack cloneStack = (Stack)stack.clone();

			errorRecovery(pomInt.intValue(), cloneStack);

			if (errorRecDepth(cloneStack)) {
				pomTerm.push(pomInt);
			}
		}

		for (int i = potentialCat.size(); i > 0; i--) {
			pomInt = (Integer)potentialCat.pop();
			Stack cloneStack = (Stack)stack.clone();

			errorRecovery(pomInt.intValue() + terminalLength, cloneStack);

			if (errorRecDepth(cloneStack)) {
				pomCat.push(pomInt);
			}
		}

		// Candidates are popped in descending index order and pushed again, so the top of pomTerm
		// is the passing terminal with the lowest index, and terminals win over categories.
		// Example: if terminals 1 and 4 pass, terminal 1 is inserted.
		if (pomTerm.size() + pomCat.size() > 0) {

			CMessage.getMessage().error("   Najverjetneje manjka eden izmed naslednjih simbolov:");

			if (pomTerm.size() > 0) {
				pom = ((Integer)pomTerm.peek()).intValue();
			}else {
				pom = ((Integer)pomCat.peek()).intValue() + terminalLength;
			}
			for (int i = pomTerm.size(); i > 0; i--) {
				CMessage.getMessage().error("     " + terminalName[((Integer)pomTerm.pop()).intValue()]);
			}

			for (int i = pomCat.size(); i > 0; i--) {
				CMessage.getMessage().error("     " + categoryName[((Integer)pomCat.pop()).intValue()]);
			}

			/*
			 * Vstavi se prvi primeren simbol
			 */
			errorRecovery(pom, stack);

			// The chosen symbol's action is applied once to the real stack and parsing resumes
			// with the same current token; tokens read ahead during the checks stay in the buffer.
			return false;
		}

		else {
			// With no usable insertion at end of input there is nothing left to skip to, so
			// parsing stops.
			if (token.isEOF()) {

				CMessage.getMessage().error("   Na koncu manjka nekaj simbolov");

				return true;
			} else {

				CMessage.getMessage().error("   Najverjetneje manjka vec simbolov, ali pa vrstica ni pravilno napisana.");
				CMessage.getMessage().error("   Mozni manjkajoci simboli:");

				for (int i = pomTerm1.size(); i > 0; i--) {
					CMessage.getMessage().error("     " + terminalName[((Integer)pomTerm1.pop()).intValue()]);
				}

				for (int i = pomCat1.size(); i > 0; i--) {
					CMessage.getMessage().error("     " + categoryName[((Integer)pomCat1.pop()).intValue()]);
				}
			}
		}

		/*
		 * Odstranim elemente, dodane na sklad od zadnje redukcije
		 */
		for (int i = 0; i < elementsOnStack; i++) {
			// Panic mode: drop the states pushed since the last reduction, going back to where the
			// current construct began, then skip tokens until one has an action in that state.
			stack.pop();
		}

		elementsOnStack = 0;

		/*
		 * Preskakujem znake, dokler ne najdem takega, ki je v stanju dovoljen
		 */
		boolean end = false;

		while(!end) {

			// Reaching end of input while skipping ends the parse.
			if (token.isEOF()) return true;

			Integer whereInt = (Integer)terminalHash.get(token.value());

			if (whereInt != null && F[((Integer)stack.peek()).intValue()][whereInt.intValue()] != -1) {
				end = true;
			}

			if (!end) {

				Vector types = token.types();

				for (int i = 0; i < types.size(); i++) {

					int where = catConection[((Integer)types.elementAt(i)).intValue() - 1];

					if (where >= 0 && F[((Integer)stack.peek()).intValue()][where] != -1) {
						i = types.size();
						end = true;
					}
				}
			}

			if (!end) {
				// Skipped tokens come from the lookahead buffer first, so tokens read during the
				// insertion checks are skipped in their original order.
				if (tokens.size() == 0) {
					token = lex.nextToken();
				}else {
					token = (CToken)tokens.elementAt(0);
					tokens.removeElementAt(0);
				}
			}
		}

		return false;
	}

	/*
	 * Preveri, ali se s podanim skladom lahko sprejme naslednjih errorDepth znakov.
	 * Prebrani znaki se shranijo v tokens.
	 */
	private boolean errorRecDepth(Stack aCloneStack) {
		// The buffer is copied so this check can walk already-read tokens without consuming them;
		// tokens it has to read newly are appended to the real buffer so later parsing still sees
		// them.
		Vector cloneTokens = (Vector)tokens.clone();

		CToken pomToken = token;
		int action = 0;

		// The counter falls only on shifts; reductions and epsilon moves are applied to the copied
		// stack without using a token. With errorDepth 3 the check succeeds after three shifts.
		for (int i = errorDepth; i > 0; ) {
			boolean cont = true;
			Integer whereInt;

			//na koncu vhoda se uporabi stolpec za konec vhoda
			if (pomToken.isEOF()) {
				whereInt = new Integer(terminalLength + categoryLength);
			}else {
				whereInt = (Integer)terminalHash.get(pomToken.value());
			}

			if (whereInt != null && F[((Integer)aCloneStack.peek()).intValue()][whereInt.intValue()] != -1) {

				action = F[((Integer)aCloneStack.peek()).intValue()][whereInt.intValue()];
				cont = false;

				errorRecovery(whereInt.intValue(), aCloneStack);
			}

			if (cont) {
				Vector types = pomToken.types();
				for (int k = 0; k < types.size(); k++) {
					int where = catConection[((Integer)types.elementAt(k)).intValue() - 1];
					if (where >= 0 && F[((Integer)aCloneStack.peek()).intValue()][where] != -1) {

						action = F[((Integer)aCloneStack.peek()).intValue()][where];
						cont = false;
						k = types.size();

						errorRecovery(where, aCloneStack);
					}
				}
			}

			// A token with no action in the simulated state rejects the candidate.
			if (cont) return false;

			if (action == -3) {
				//po premiku gremo na naslednji znak
				i--;

				if (cloneTokens.size() == 0) {
					pomToken = lex.nextToken();

					tokens.addElement(pomToken);
				}else {
					pomToken = (CToken)cloneTokens.elementAt(0);
					cloneTokens.removeElementAt(0);
				}
			} else if (action == -2) {
				// Accept counts as success only when the input really ends there.
				if (pomToken.isEOF()) {
					return true;
				} else {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * Izvede akcijo za simbol aWhere samo na podanem skladu stanj.
	 */
	private void errorRecovery(int aWhere, Stack aStack) {
		// Applies a single F action to a state stack, with no tokens or tree nodes: shift and
		// epsilon push a G target, a reduction pops and pushes the goto, and -1 or -2 leave the
		// stack unchanged.
		Integer previousState = (Integer)aStack.peek();

		int where = aWhere;
		int action = F[previousState.intValue()][where];

		if (action == -3) {
			aStack.push(new Integer(G[previousState.intValue()][where]));
		} else if (action == -4) {
			aStack.push(new Integer(G[previousState.intValue()][terminalLength + categoryLength + nonTerminalLength]));
		} else if (action >= 0) {

			for (int j = 0; j < lengthOfProd[action]; j++) {
				aStack.pop();
			}

			where = nonTermConection[action] + terminalLength + categoryLength;

			aStack.push(new Integer(G[((Integer)aStack.peek()).intValue()][where]));
		}
	}

	/*
	 * Zgradi LR(0) avtomat ter tabeli F in G. Ce pride do konflikta, gramatika ni LR(0).
	 */
	private void createFG() {
		// Starts true so that, when putInG reports a conflict and putInF never runs, created still
		// ends false.
		boolean errorF = true;

		for (int i = 0; i < symbols.size(); i++) {
			if (symbols.elementAt(i).isStartingSymbol()) {
				CTermNonTerm startingSymbol =  symbols.elementAt(i);

				String pom = startingSymbol.getName();

				//ime novega zacetnega simbola, ki se ne pojavi v gramatiki
				boolean end = false;
				while(!end) {
					boolean equal = false;

					// The new start name is the start symbol's name with _1 appended until no
					// grammar symbol has it, e.g. S becomes S_1, or S_1_1 if S_1 already exists.
					pom += "_1";

					for (int j = 0; j < symbols.size(); j++) {
						if (symbols.elementAt(j).getName().equals(pom)) {
							equal = true;
							j = symbols.size();
						}
					}

					if (!equal)
						end = true;
				}

				//Dodam zacetno produkcijo
				addedProduction = new CProduction();
				// Number -1 keeps this production out of lengthOfProd and leftOfProd; putInF
				// recognises it by identity to write accept instead of a reduction.
				addedProduction.setProdNumber(-1);
				addedProduction.setLeftSide(new CTermNonTerm(false, -1, pom, false));
				addedProduction.add(startingSymbol);

				// The item S_1 -> . S is the only kernel item of state 0.
				CLR0Pass pass = new CLR0Pass();

				pass.symbol = addedProduction.getLeftSide();
				pass.production = addedProduction;
				pass.end = false;
				pass.basic = true;
				pass.numOfState = 0;
				pass.wherePoint = 0;

				passes.addElement(pass);

				// Only the first symbol flagged as starting is used.
				i = symbols.size();
			}
		}
		// Closure of state 0 first, then depth-first discovery of every reachable state, numbering
		// them through the state field.
		addProductions(passes);
		nextStates(passes);

		int numOfTerm = 0;
		int numOfCat = 0;
		int numOfNonTerm = 0;

		/*
		 * Prestejem simbole brez epsilona
		 */
		for (int i = 0; i < symbols.size(); i++) {
			CTermNonTerm symbol =  symbols.elementAt(i);
			// Epsilon gets no name slot; its moves use the extra last column of G.
			if (symbol.isEpsilon()) continue;
			if (symbol.isTerminal()) {
				if (symbol.getTermOrCategory()) {
					numOfTerm++;
				}else {
					numOfCat++;
				}
			}else {
				numOfNonTerm++;
			}
		}

		terminalName = new String[numOfTerm];
		categoryName = new String[numOfCat];
		nonTerminalName = new String[numOfNonTerm];
		terminalNullable = new boolean[numOfTerm];
		categoryNullable = new boolean[numOfCat];
		nonTerminalNullable = new boolean[numOfNonTerm];

		numOfTerm = 0;
		numOfCat = 0;
		numOfNonTerm = 0;

		for (int i = 0; i < symbols.size(); i++) {
			CTermNonTerm symbol =  symbols.elementAt(i);

			if (symbol.isEpsilon()) continue;

			if (symbol.isTerminal()) {
				if (symbol.getTermOrCategory()) {
					terminalName[numOfTerm] = symbol.getName();
					terminalNullable[numOfTerm++] = symbol.getNullable();
				}else {
					categoryName[numOfCat] = symbol.getName();
					categoryNullable[numOfCat++] = symbol.getNullable();
				}
			}else {
				nonTerminalName[numOfNonTerm] = symbol.getName();
				nonTerminalNullable[numOfNonTerm++] = symbol.getNullable();
			}
		}

		terminalHash = new Hashtable();
		categoryHash = new Hashtable();
		nonTerminalHash = new Hashtable();

		for (int i = 0; i < terminalName.length; i++) {
			terminalHash.put(terminalName[i], new Integer(i));
		}

		for (int i = 0; i < categoryName.length; i++) {
			categoryHash.put(categoryName[i], new Integer(i));
		}

		for (int i = 0; i < nonTerminalName.length; i++) {
			nonTerminalHash.put(nonTerminalName[i], new Integer(i));
		}

		// Row count is state + 1 because states are numbered from 0 to state.
		G = new int[this.state + 1][terminalName.length + categoryName.length + nonTerminalName.length + 1];
		F = new int[this.state + 1][terminalName.length + categoryName.length + 1];

		for (int i = 0; i < this.state + 1; i++) {
			for (int j = 0; j < terminalName.length + categoryName.length + nonTerminalName.length + 1; j++) {
				G[i][j] = -1;
			}

			for (int j = 0; j < terminalName.length + categoryName.length + 1; j++) {
				F[i][j] = -1;
			}
		}

		Stack gStack = new Stack();
		Stack fStack = new Stack();

		// G is filled before F; a conflict in G skips F altogether.
		boolean errorG = putInG(passes, gStack);

		if (!errorG)
			errorF = putInF(passes, fStack);

		if (!errorF && !errorG) {
			created = true;

			//epsilon prehodi zapolnijo prazna mesta v G
			for (int i = gStack.size(); i > 0; i-=2) {
				int oldState = ((Integer)gStack.pop()).intValue();
				int newState = ((Integer)gStack.pop()).intValue();

				for (int j = 0; j < terminalName.length + categoryName.length + nonTerminalName.length + 1; j++) {
					if (G[oldState][j] == -1) {
						G[oldState][j] = newState;
					}
				}
			}

			// Runs after putInF, so shifts and reductions keep their cells and only the leftover
			// columns of an epsilon state get -4, sending any otherwise unmatched token through
			// the epsilon move.
			for (int i = fStack.size(); i > 0; i--) {
				int state = ((Integer)fStack.pop()).intValue();

				for (int j = 0; j < terminalName.length + categoryName.length + 1; j++) {
					if (F[state][j] == -1) {
						F[state][j] = -4;
					}
				}
			}

			// Tables are sized by the total production count and each production is stored at its
			// own number, so production numbers must run from 0 to that count minus one.
			int numOfProductions = 0;

			for (int i = 0; i < symbols.size(); i++) {
				CTermNonTerm element = (CTermNonTerm)symbols.elementAt(i);

				if (!element.isTerminal()) {
					numOfProductions += element.getProdCount();
				}
			}

			lengthOfProd = new int[numOfProductions];
			leftOfProd = new String[numOfProductions];

			for (int i = 0; i < symbols.size(); i++) {
				CTermNonTerm element = (CTermNonTerm)symbols.elementAt(i);

				if (!element.isTerminal()) {

					for (int j = 0; j < element.getProdCount(); j++) {

						CProduction production = element.productionAt(j);

						lengthOfProd[production.getProdNumber()] = production.size();
						leftOfProd[production.getProdNumber()] = production.getLeftSide().toString();
					}
				}
			}
			return;
		}

		created = false;
	}

	/*
	 * Zaprtje: doda produkcije neterminalov, ki stojijo za piko.
	 */
	private void addProductions(Vector aPasses) {
		// Closure: size is read again on every pass, so items appended here are closed too. For an
		// item with the dot before a non-terminal, one dot-0 non-kernel item per production of
		// that non-terminal is added to the same state, unless isEqual finds it already present.
		for (int i = 0; i < aPasses.size(); i++) {

			CLR0Pass pass = (CLR0Pass)aPasses.elementAt(i);

			if (pass.end) continue;

			if (pass.production.elementAt(pass.wherePoint).isTerminal()) continue;

			CTermNonTerm symbol = (CTermNonTerm)pass.production.elementAt(pass.wherePoint);

			for (int j = 0; j < symbol.getProdCount(); j++) {
				CLR0Pass pass1 = new CLR0Pass();

				// symbol is copied from the parent item, so every item of a state carries the
				// symbol over which the state was entered; putInG reads it from a successor's
				// first item.
				pass1.symbol = pass.symbol;
				pass1.production = symbol.productionAt(j);
				pass1.numOfState = pass.numOfState;

				pass1.wherePoint = 0;
				pass1.end = false;
				pass1.basic = false;

				boolean found = false;
				for (int k = 0; k < aPasses.size(); k++) {
					CLR0Pass pass2 = (CLR0Pass)aPasses.elementAt(k);

					if (pass2.isEqual(pass1)) {
						found = true;
						k = aPasses.size();
					}
				}

				if (!found) {
					aPasses.addElement(pass1);
				}
			}
		}
	}

	/*
	 * Zgradi naslednja stanja avtomata s premikom pike cez simbol.
	 */
	private void nextStates(Vector aPasses) {
		for (int i = 0; i < aPasses.size(); i++) {
			CLR0Pass pass = (CLR0Pass)aPasses.elementAt(i);

			// Skips completed items and items already linked by an earlier item with the same
			// symbol after the dot.
			if (pass.next != null) continue;
			if (pass.end) continue;

			Vector newPasses = new Vector();

			CTermNonTerm symbol = (CTermNonTerm)pass.production.elementAt(pass.wherePoint);

			CLR0Pass newPass = new CLR0Pass();
			newPass.symbol = symbol;

			newPass.production = pass.production;
			// The number state + 1 is provisional and is taken only if no equal state exists.
			newPass.numOfState = state + 1;

			newPass.wherePoint = pass.wherePoint + 1;

			newPass.basic = true;

			if (newPass.wherePoint == pass.production.size()) {
				newPass.end = true;
			}else {
				newPass.end = false;
			}

			newPasses.addElement(newPass);

			//vsi ostali prehodi cez isti simbol gredo v isto stanje
			for (int j = i + 1; j < aPasses.size(); j++) {
				// Symbols are compared by toString; each later item with the same symbol after the
				// dot adds its advanced item to this kernel, so one goto covers all of them.
				CLR0Pass pass1 = (CLR0Pass)aPasses.elementAt(j);

				if (pass1.end) continue;

				if (!pass1.production.elementAt(pass1.wherePoint).toString().equals(symbol.toString())) continue;

				newPass = new CLR0Pass();
				newPass.symbol = symbol;

				newPass.production = pass1.production;
				newPass.numOfState = state + 1;

				newPass.wherePoint = pass1.wherePoint + 1;
				newPass.basic = true;

				if (newPass.wherePoint == pass1.production.size()) {
					newPass.end = true;
				}else {
					newPass.end = false;
				}

				newPasses.addElement(newPass);

				// Provisional link, replaced below when an equal state already exists.
				pass1.next = newPasses;
			}

			//ce tako stanje ze obstaja, se uporabi obstojece
			Vector pom = alreadyExist(newPasses, passes, -1);

			// The search starts at state 0 with -1 as the parent number; on a match the new kernel
			// is dropped and every grouped item is linked to the existing state.
			if (pom != null) {
				pass.next = pom;

				for (int j = i + 1; j < aPasses.size(); j++) {
					CLR0Pass pass1 = (CLR0Pass)aPasses.elementAt(j);
					if (pass1.end) continue;
					if (pass1.production.elementAt(pass1.wherePoint).toString().equals(symbol.toString())) {
						pass1.next = pom;
					}
				}
			}else {
				// A new state: its kernel items come first in the vector and its closure items are
				// appended after them, an order alreadyExist relies on; its successors are then
				// built recursively before this loop continues.
				addProductions(newPasses);

				pass.next = newPasses;

				state++;
				nextStates(newPasses);
			}
		}
	}


	/*
	 * Poisce ze obstojece stanje z enakimi osnovnimi postavkami; ce ga ni, vrne null.
	 */
	private Vector alreadyExist(Vector newPasses, Vector aPasses, int aState) {
		// Looks for an existing state whose kernel items match the items of newPasses, and
		// returns that state's vector.
		boolean equal = false;
		// A state is examined only when its number lies above its parent's and below the
		// candidate's provisional number, so the search follows the edges along which states were
		// created and does not cycle through links back to older states.
		CLR0Pass pass = (CLR0Pass)newPasses.elementAt(0);
		CLR0Pass pass1 = (CLR0Pass)aPasses.elementAt(0);
		if (!((aState < pass1.numOfState) && (pass1.numOfState < pass.numOfState))) {
			return null;
		}


		// Each candidate item must equal some kernel item; the scan of aPasses stops at its first
		// non-kernel item, since kernel items lead every state vector.
		for (int i = 0; i < newPasses.size(); i++) {
			equal = false;
			pass = (CLR0Pass)newPasses.elementAt(i);

			for (int j = 0; j < aPasses.size(); j++) {
				pass1 = (CLR0Pass)aPasses.elementAt(j);

				if (pass1.basic) {
					if (pass1.isEqual(pass)) {
						equal = true;
						j = aPasses.size();
					}
				}else {
					j = aPasses.size();
				}
			}
			if (!equal) {
				i = newPasses.size();
			}
		}

		// Counting the kernel prefix makes the match exact: every candidate matched and the same
		// number of kernel items. Example: a one-item candidate does not match a state whose
		// kernel has two items, even if one of them is equal.
		int basicCount = 0;
		while (basicCount < aPasses.size() && ((CLR0Pass)aPasses.elementAt(basicCount)).basic) {
			basicCount++;
		}

		if (equal && basicCount == newPasses.size()) {
			return aPasses;
		}

		//iscem naprej v naslednjih stanjih
		for (int i = 0; i < aPasses.size(); i++) {
			pass = (CLR0Pass)aPasses.elementAt(i);

			if (pass.next != null) {
				Vector pom = alreadyExist(newPasses, pass.next, pass.numOfState);
				if (pom != null) return pom;
			}
		}

		return null;
	}

	/*
	 * Zapolni tabelo prehodov G. Vrne true ob konfliktu.
	 */
	private boolean putInG(Vector aPasses, Stack gStack) {
		// Walks the state graph depth-first, writing for each item with a successor that
		// successor's number into the column of the symbol leading there; returns true on a
		// conflict, when a cell already holds a different state.
		for (int i = 0; i < aPasses.size(); ++i) {
			CLR0Pass pass = ((CLR0Pass)aPasses.elementAt(i));

			int oldState = pass.numOfState;

			if (pass.next == null) continue;

			CLR0Pass pass1 = (CLR0Pass)pass.next.elementAt(0);
			int newState = pass1.numOfState;

			// Epsilon moves are only recorded here; createFG spreads them into empty cells once
			// all real transitions are in.
			if (pass1.symbol.isEpsilon()) {
				gStack.push(new Integer(newState));
				gStack.push(new Integer(oldState));
			}
			else if (pass1.symbol.isTerminal()) {
				if (pass1.symbol.getTermOrCategory()) {
					int where = ((Integer)terminalHash.get(pass1.symbol.toString())).intValue();

					if (G[oldState][where] == -1) {
						G[oldState][where] = newState;
					}else if (G[oldState][where] != newState) {
						return true;
					}
				}else {
					int where = ((Integer)categoryHash.get(pass1.symbol.toString())).intValue() + terminalName.length;
					if (G[oldState][where] == -1) {
						G[oldState][where] = newState;
					}else if (G[oldState][where] != newState) {
						return true;
					}
				}
			}else {
				int where = ((Integer)nonTerminalHash.get(pass1.symbol.toString())).intValue() + terminalName.length + categoryName.length;
				if (G[oldState][where] == -1) {
					G[oldState][where] = newState;
				}else if (G[oldState][where] != newState) {
					return true;
				}
			}

			// Recursion follows only links to higher-numbered states, the edges along which states
			// were created, which cuts every cycle in the automaton.
			if ((oldState < newState) && (putInG(pass.next, gStack))) {
				return true;
			}
		}

		return false;
	}

	/*
	 * Zapolni tabelo akcij F. Vrne true ob konfliktu.
	 */
	private boolean putInF(Vector aPasses, Stack fStack) {
		for (int i = 0; i < aPasses.size(); i++) {
			int where;
			int value;
			CLR0Pass pass = (CLR0Pass)aPasses.elementAt(i);

			// A completed item fills every column of its state, end of input included, with one
			// value: -2 for the added production, otherwise its production number. A different
			// value already there, from another completed item or a shift, is a conflict.
			if (pass.end) {
				//dodana produkcija pomeni sprejem, sicer redukcija
				if (pass.production == addedProduction) {
					value = -2;
				} else {
					value = pass.production.getProdNumber();
				}

				for (int j = 0; j < terminalName.length + categoryName.length + 1; j++) {
					if (F[pass.numOfState][j] == -1) {
						F[pass.numOfState][j] = value;
					} else if (F[pass.numOfState][j] != value) {
						return true;
					}
				}
			} else {
				CTermNonTerm symbol = (CTermNonTerm)pass.production.elementAt(pass.wherePoint);

				// Epsilon states are noted for the later -4 filling; a non-terminal after the dot
				// needs no F entry.
				if (symbol.isEpsilon()) {
					fStack.push(new Integer(pass.numOfState));
				} else if (symbol.isTerminal()) {
					if (symbol.getTermOrCategory()) {
						where = ((Integer)terminalHash.get(symbol.toString())).intValue();

						// A shift may share a cell only with another shift; a reduction already
						// there is a shift-reduce conflict.
						if ((F[pass.numOfState][where] == -1) || (F[pass.numOfState][where] == -3)) {
							F[pass.numOfState][where] = -3;
						} else {
							return true;
						}
					} else {
						where = ((Integer)categoryHash.get(symbol.toString())).intValue() + terminalName.length;

						if ((F[pass.numOfState][where] == -1) || (F[pass.numOfState][where] == -3)) {
							F[pass.numOfState][where] = -3;
						} else {
							return true;
						}
					}
				}

				CLR0Pass pass1 = (CLR0Pass)pass.next.elementAt(0);

				// Same forward-edge rule as putInG keeps the walk finite.
				if ((pass.numOfState < pass1.numOfState) && (putInF(pass.next, fStack))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Each char goes out through OutputStream.write(int), which writes only its low eight bits.
	 */
	private void writeString(String aString) {
		try {
			for (int i = 0; i < aString.length(); i++) {
				generatedSource.write(aString.charAt(i));
			}
		}catch (Exception e) {
			CMessage.getMessage().error(e.getMessage());
		}
	}

	/**
	 * Emits a Java array initializer with no trailing semicolon, one brace group per state, each
	 * row T+C+N+1 wide.
	 */
	private void writeG() {
		writeString("private int G[][] = {");

		for (int i = 0; i < G.length; i++) {

			writeString("{");

			for (int j = 0; j < terminalName.length + categoryName.length + nonTerminalName.length + 1; j++) {
				if (j == terminalName.length + categoryName.length + nonTerminalName.length) {
					new String();
					writeString(G[i][j] + "}");
				}else {
					new String();
					writeString(G[i][j] + ",");
				}
			}

			if (i != G.length - 1) {
				writeString(",");
			}
		}

		writeString("}");
	}

	/**
	 * Same layout as writeG, with F's narrower rows of T+C+1 columns.
	 */
	private void writeF() {
		writeString("private int F[][] = {");

		for (int i = 0; i < F.length; i++) {

			writeString("{");

			for (int j = 0; j < terminalName.length + categoryName.length + 1; j++) {
				if (j == terminalName.length + categoryName.length) {
					new String();
					writeString(F[i][j] + "}");
				}else {
					new String();
					writeString(F[i][j] + ",");
				}
			}

			if (i != F.length - 1) {
				writeString(",");
			}
		}

		writeString("}");
	}

	/**
	 * Names become Java string literals, with embedded double quotes escaped by addIfComas.
	 */
	private void writeTerminalName() {
		writeString("private String terminalName[] = {");

		for (int j = 0; j < terminalName.length; j++) {
			if (j == terminalName.length-1) {
				writeString("\"" + addIfComas(terminalName[j]) + "\"");
			}
			else {
				writeString("\"" + addIfComas(terminalName[j]) + "\",");
			}
		}

		writeString("}");
	}

	private void writeCategoryName() {
		writeString("private String categoryName[] = {");

		for (int j = 0; j < categoryName.length; j++) {
			if (j == categoryName.length - 1)
			{
				writeString("\"" + addIfComas(categoryName[j]) + "\"");
			}
			else
			{
				writeString("\"" + addIfComas(categoryName[j]) + "\",");
			}
		}

		writeString("}");
	}

	private void writeNonTerminalName() {
		writeString("private String nonTerminalName[] = {");

		for (int j = 0; j < nonTerminalName.length; j++) {
			if (j == nonTerminalName.length - 1)
			{
				writeString("\"" + addIfComas(nonTerminalName[j]) + "\"");
			}
			else
			{
				writeString("\"" + addIfComas(nonTerminalName[j]) + "\",");
			}
		}

		writeString("}");
	}

	/**
	 * Booleans are written through string concatenation, which yields the literals true and false.
	 */
	private void writeTerminalNullable() {
		writeString("private boolean terminalNullable[] = {");

		for (int j = 0; j < terminalNullable.length; j++) {
			if (j == terminalNullable.length - 1) {
				new String();
				writeString(terminalNullable[j] + "");
			}
			else {
				new String();
				writeString(terminalNullable[j] + ",");
			}
		}

		writeString("}");
	}

	private void writeCategoryNullable() {
		writeString("private boolean categoryNullable[] = {");

		for (int j = 0; j < categoryNullable.length; j++) {
			if (j == categoryNullable.length-1)
			{
				new String();
				writeString(categoryNullable[j] + "");
			}
			else
			{
				new String();
				writeString(categoryNullable[j] + ",");
			}
		}

		writeString("}");
	}

	private void writeNonTerminalNullable() {
		writeString("private boolean nonTerminalNullable[] = {");

		for (int j = 0; j < nonTerminalNullable.length; j++) {
			if (j == nonTerminalNullable.length - 1)
			{
				new String();
				writeString(nonTerminalNullable[j] + "");
			}
			else {
				new String();
				writeString(nonTerminalNullable[j] + ",");
			}
		}

		writeString("}");
	}

	/**
	 * Entries follow production-number order, the order in which the parser indexes lengthOfProd.
	 */
	private void writeLengthOfProd() {
		writeString("private int lengthOfProd[] = {");

		for (int j = 0; j < lengthOfProd.length; j++) {
			if (j == lengthOfProd.length - 1) {
				new String();
				writeString(lengthOfProd[j] + "");
			}
			else {
				new String();
				writeString(lengthOfProd[j] + ",");
			}
		}

		writeString("}");
	}

	/**
	 * Left-side names in production-number order, escaped like the other name lists.
	 */
	private void writeLeftOfProd() {
		writeString("private String leftOfProd[] = {");

		for (int j = 0; j < leftOfProd.length; j++) {
			if (j == leftOfProd.length - 1)
			{
				writeString("\"" + addIfComas(leftOfProd[j]) + "\"");
			}
			else
			{
				writeString("\"" + addIfComas(leftOfProd[j]) + "\",");
			}
		}

		writeString("}");
	}

	/*
	 * Pred vsak narekovaj doda obratno posevnico
	 */
	private String addIfComas(String aString) {
		// A backslash is inserted before each double quote, and i steps once more past the
		// insertion so the same quote is not met again. Example: the name a"b becomes a\"b.
		String pom = aString;

		for (int i = 0; i < pom.length(); i++) {
			if (pom.charAt(i) == '\"') {
				pom = pom.substring(0, i) +'\\' + pom.substring(i);

				System.out.println(pom);

				i++;
			}
		}

		return pom;
	}

    /**
     * Returned as is; this class does not expand the ($TEMPLATES) prefix.
     */
    public String getPreferredTemplateName() {
        return "($TEMPLATES)/Parser/LR/LR0.template";
    }
}
