package Lisa.Parser.LR.SLR;

import Lisa.Interface.CMessage;
import Lisa.Interface.OutputStreamFactory;
import Lisa.Interface.TemplateSource;
import Lisa.Parser.CGrammar;
import Lisa.Parser.CParseSymbol;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CProduction;
import Lisa.Parser.CSet;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.CTreeNode;
import Lisa.Parser.LR.LR0.CLR0Pass;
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

/**
 * Parser in generator parserja SLR(1).
 */
public class CSLR1 implements Parser, ParserGenerator
{
	private CTermNonTermList symbols;          //vsi simboli v gramatiki
	private boolean created; // Ce se je parser ze uspesno generiral.
	private Vector passes; //vrstice gramatike z vsemi prehodi in pike na ustreznih mestih
	
    private OutputStream generatedSource;
    private String className;
    private InputStream template;
    
	private CSyntaxTree sDrevo;
    private LexicalAnalysis lex;
    private Vector tokens;        //register za simbole
    private CToken token;         //trenutni simbol
	private boolean ifError;      //ali je bila kakšna napaka
	private CProduction addedProduction;

	private int state = 0;    //stevec stanj
	/**
	 * G has the same rows, with columns for terminals, then categories, then nonterminals, then
	 * one epsilon column. With 3 terminals, 2 categories and 4 nonterminals, nonterminal k is
	 * column 5+k and epsilon is column 9. Empty cells hold -1.
	 */
	private int[][] G;        //zapis premikov med stanji pri vhodnih simbolih, G[state][simbol]
	/**
	 * F has one row per state and one column per terminal, then per category, then a final
	 * end-of-input column at index terminals+categories. A cell holds -1 error, -2 accept, -3
	 * shift, -4 epsilon move, or a production number to reduce by.
	 */
	private int[][] F;
	private String[] terminalName;
	private String[] categoryName;
	private String[] nonTerminalName;
	private boolean terminalNullable[];
	private boolean categoryNullable[];
	private boolean nonTerminalNullable[];
	private int[] lengthOfProd;  //velikost posamezne produkcije
	private String[] leftOfProd; //leva stran posamezne produkcije
	private Hashtable terminalHash;     //zapise terminale, kategorije in neterminale v pravilno vrstno polje
	private Hashtable categoryHash;
	private Hashtable nonTerminalHash;
	private Stack stack;         //sklad stanj za prehode v parsiranju
	private Stack reductionStack;//sklad vrstic za redukcije v parsiranju
	private Vector parsStack;      //sklad podrevesov zaradi graditve sintaksnega drevesa
	/**
	 * Counts states pushed by shifts and epsilon moves since the last reduction; panic-mode
	 * recovery pops exactly this many.
	 */
	private int elementsOnStack=0; //stevec na vrhu sklada, ki steje, koliko simbolov je naenkrat na skladu
	/**
	 * Number of shifts a trial insertion must survive in errorRecDepth before it counts as a
	 * repair.
	 */
	private int errorDepth =3;        //kako globoko se pri razreševanju napak preverja
    //pomozne spremenljivke za lepsi in hitrejsi zapis in dostop
    private CParseSymbol [] parseSymbols;
    private int [] catConection;
    private int [] nonTermConection;
	private int terminalLength;
	private int categoryLength;
	private int nonTerminalLength;

    /**
     * Ustvari generator parserja.
     * @param s tabela terminalov in neterminalov.
     */
	public CSLR1(CTermNonTermList s)
	{
		symbols = s;

		created = false;

        // With no symbol list nothing is built and created stays false, so every later call
        // refuses to parse or generate.
        if(s == null) return;

		passes = new Vector();
        new CGrammar(symbols);

		//prva glavna metoda za tvorjenje matrik F in G (transformacija parserja)

		createFG();
	} //constructor

	public String getParserName()
	{
		return "SLR(1)";
	} //getParserName

	public boolean canParse()
	{
		return created;
	} //canParse

    // ParserGenerator implementation
    
	public boolean canGenerate()
	{
		return created;
	} //canGenerate

    public String getParserGeneratorName()
    {
        return "SLR(1)";
    } // getParserGeneratorName


  /**
   * Generates a new parser of the current grammar, returns success.
   */
  public boolean generateParser(
    OutputStreamFactory pOutputStream,
    String aClassName,
    TemplateSource pTemplateSource
  )
  {
    // Copies the template to the output and replaces markers: %%10 with leftOfProd, %%1 followed
    // by any other character with the class name and then that character, %%2..%%9 with G, F, the
    // name tables and the nullable tables, and %%0 with lengthOfProd. Any other %% sequence is
    // copied unchanged. Returns true at the end of the template, false after an exception.
    generatedSource = pOutputStream.createDefaultStream();
    className       = aClassName;
    template        = pTemplateSource.getDeafaultTemplate();
    
    // The streams are obtained before this check, so the factory is called even when nothing is
    // written.
    if (!created)
    {
      CMessage.getMessage().printError("BNF ni tipa SLR(1)", 0, 0, "");
      return false;
      
    } // if
    
    CMessage.getMessage().print("Generiranje parserja SLR(1)");
    
    boolean end=false;
    int readed=0; //prebrani znak iz predloge
    
    try {
        while(!end){
            readed=template.read();
            
            /*
            * predlogo prepisemo v nov fajl, oznake %%0 do %%10
            * pa nadomestimo z ime razreda in tabelami parserja.
            */
            if(readed==-1){
                return true;
            }
            else if((char)readed=='%'){
              
                int readed1=template.read();
                if((char)readed1=='%'){
                    int readed2=template.read();
                    if((char)readed2=='1'){
                        readed=template.read();
                        if((char)readed=='0'){
                            writeLeftOfProd();
                        }
                        else{
                            writeString(className);
                            generatedSource.write(readed);
                        }
                    }
                    else if((char)readed2=='2'){
                        writeG();
                    }
                    else if((char)readed2=='3'){
                        writeF();
                    }
                    else if((char)readed2=='4'){
                        writeTerminalName();
                    }
                    else if((char)readed2=='5'){
                        writeCategoryName();
                    }
                    else if((char)readed2=='6'){
                        writeNonTerminalName();
                    }
                    else if((char)readed2=='7'){
                        writeTerminalNullable();
                    }
                    else if((char)readed2=='8'){
                        writeCategoryNullable();
                    }
                    else if((char)readed2=='9'){
                        writeNonTerminalNullable();
                    }
                    else if((char)readed2=='0'){
                        writeLengthOfProd();
                    }
                    else{
                        generatedSource.write(readed);
                        generatedSource.write(readed1);
                        generatedSource.write(readed2);
                    }
                }
                else{
                    generatedSource.write(readed);
                    generatedSource.write(readed1);
                }
            }
            else{
               generatedSource.write(readed);
            }
            
       }
    return true;
    }
    catch(Exception exception){
          CMessage.getMessage().error(exception.getMessage());
    }
    return false;
  }// generateParser

  /**
   * Drives the SLR(1) automaton over the lexer's tokens. Returns null if the tables were not built
   * or if any syntax error was reported, even when recovery reached the end.
   */
  public CSyntaxTree parse(LexicalAnalysis aLexicalAnalysis)
	{
		int i;
        int where=0; //hranimo lokacijo v F in G
		boolean cont=true;

		sDrevo=new CSyntaxTree();    // novo drevo

		lex=aLexicalAnalysis;
		tokens=new Vector();
		ifError=false;

		if(!created)
		{
			CMessage.getMessage().printError("BNF ni tipa SLR(1)", 0, 0, "");
			return null;
		} //if
        CMessage.getMessage().print("Parsanje");

        //inicializacija z sprehodom cez spremenljivke, ki smo jih izracunali pri tvorjenju F in G

        //vse terminale, terminalne kategorije in neterminale damo v en seznam
        terminalLength=terminalName.length;
        categoryLength=categoryName.length;
        nonTerminalLength=nonTerminalName.length;


        // parseSymbols uses the same index layout as the G columns, with epsilon in the last slot.
        parseSymbols = new CParseSymbol [terminalLength + categoryLength + nonTerminalLength+1]; //dodam še epsilon
        for(i=0;i<terminalLength;i++)
        {
            parseSymbols[i]=new CParseSymbolTerm(terminalName[i],i,false,terminalNullable[i]);
        }
        for(i=0;i<categoryLength;i++)
        {
            parseSymbols[i+terminalLength]=new CParseSymbolCategory(categoryName[i],i+terminalLength,categoryNullable[i]);
        }
        for(i=0;i<nonTerminalLength;i++)
        {
            parseSymbols[i+terminalLength+categoryLength]=new CParseSymbolNonTerm(nonTerminalName[i],i+terminalLength+categoryLength,nonTerminalNullable[i]);
        }
        parseSymbols[parseSymbols.length-1]=new CParseSymbolTerm("epsilon",terminalLength + categoryLength + nonTerminalLength,true,true);

        //id kategorije iz leksikalne analize povezemo z njeno lokacijo na seznamu
        catConection=new int [aLexicalAnalysis.maxCategoryId()+1];
        Arrays.fill(catConection,-1);
        for(i=0;i<categoryLength;i++)
        {
            catConection[lex.getCategoryId(categoryName[i].substring(1))-1]=i+terminalLength;
        }
        //vidimo s katerim neterminalom je povezana leva stran posamezne produkcije
        nonTermConection=new int [leftOfProd.length];
        for(i=0;i<leftOfProd.length;i++)
        {
            nonTermConection[i]=((Integer)nonTerminalHash.get(leftOfProd[i])).intValue();
        }
        //s terminalHash, categoryHash in nonTerminalHash dobim lokacijo v seznamu parseSymbols

		boolean end=false;
		stack=new Stack();
		stack.push(new Integer(0));
		parsStack=new Vector();


		token=lex.nextToken();
		while(!end){
			if(token.isEOF())
			{
				// End of input uses the column after all terminals and categories.
				if(F[((Integer)stack.peek()).intValue()][terminalLength + categoryLength]!=-1) //sprejmemo
				{
					end=nextState(terminalLength + categoryLength,0);
				} //if
				else end=error();
			} //if
			else
			{
				cont=true;       // ustavi iskanje v F tabeli
				//prvo iscemo terminal v F tabeli
				String s=token.value();
				// A literal terminal is tried before the token's categories, so a token matching
				// both is taken as the terminal whenever the state allows it. Among categories,
				// the first in token.types() order with a non-error action wins.
				Integer pom=(Integer)terminalHash.get(s);
				if(pom!=null) {
					where=pom.intValue();
					if(F[((Integer)stack.peek()).intValue()][where]!=-1)
					{
						cont=false;
						end=nextState(where,1);
					}//if
				}//if
				if(cont){     //iscemo terminal kategorijo
                    Vector types=token.types();
					for (i=0;i<types.size();i++){
						// id-ji kategorij se zacnejo z 1, zato odstejemo 1
						where=catConection[((Integer)types.elementAt(i)).intValue()-1];
						if(where>=0 && F[((Integer)stack.peek()).intValue()][where]!=-1)
						{
							cont=false;
							// Setting i past the end leaves the loop after the first matching
							// category.
							i=types.size();
							end=nextState(where,2);
						}//if
					}//for
				}//if
				if(cont) end=error();
			} //else
		} //while
		if(ifError) return null;
		return sDrevo;
	}//parse()

	/**
	 * Applies the F action for the current state and column aWhere. aWhat says where the column
	 * came from: 0 end of input, 1 terminal, 2 category. Returns true only when parsing must stop.
	 */
	private boolean nextState(int aWhere, int aWhat)
	{

		int where=aWhere,j;
		int action=F[((Integer)stack.peek()).intValue()][where];
		//dobim akcijo
		//-1=napaka, -2=sprejem, -3=premik, -4=prehod z epsilonom, >=0 redukcija po produkciji
		switch(action)
		{
			// An epsilon move consumes no input. Returning false makes parse look at the same
			// token again from the new state.
			case -4: //prehod z epsilonom
				//1. grem po drevesu v G tabeli
				stack.push(new Integer(G[((Integer)stack.peek()).intValue()][terminalLength + categoryLength + nonTerminalLength]));
				//2. v parsStack dodam epsilon
				elementsOnStack++;
				// Once an error has been reported, no tree is built. Only the state stack is kept,
				// so later errors can still be found.
				if(!ifError)
				{
					CTreeNode pom2=new CTreeNode(parseSymbols[parseSymbols.length-1]);  //epsilon
					pom2.setToken(null);
					parsStack.addElement(pom2);
				}

				return false;

			case -3: //premik
				if(aWhat!=1 && aWhat!=2) return false;
				//1. novo stanje dobim iz tabele G
				stack.push(new Integer(G[((Integer)stack.peek()).intValue()][where]));
				//2. v parsStack dodam terminal
				elementsOnStack++;

				if(!ifError) {
					CTreeNode pom4=new CTreeNode(parseSymbols[where]);
					pom4.setToken(token);
					parsStack.addElement(pom4);
				} //if

				// Tokens buffered by errorRecDepth were already taken from the lexer, so they must
				// be used before asking it for more.
				if(tokens.size()==0) token=lex.nextToken();
				else {
					token=(CToken)tokens.elementAt(0);
					tokens.removeElementAt(0);
				} //else
				return false;

			case -2: //accept
				//tle prekopiram parsStack v sDrevo
				if(aWhat==0){
					if(!ifError){
						if(parsStack.size()==1){
							CTreeNode pomAccept=(CTreeNode)parsStack.elementAt(0);
							sDrevo=new CSyntaxTree();
							sDrevo.setRoot(pomAccept);
						}
						else{
							ifError=true;
							CMessage.getMessage().printError("Ni mogel povezati vse v drevo.", 0, 0, "");
						}
					}
				}
				else{
					ifError=true;
					CMessage.getMessage().printError("Na koncu programa so se znaki.", token.row(), token.column(), token.fileName());
				}
				return true;

			// A reduction pops one state per symbol of the production, then follows the G
			// transition of the uncovered state on the left-hand nonterminal. The lookahead token
			// is not consumed.
			default: //redukcija
			//brez branja
                for(j=0;j<lengthOfProd[action];j++) stack.pop();

                where=nonTermConection[action] + terminalLength + categoryLength;
                stack.push(new Integer(G[((Integer)stack.peek()).intValue()][where]));
				// Reset because the symbols shifted so far are now covered by the reduced
				// nonterminal.
				elementsOnStack=0;

				//pišem v drevo
				if(!ifError){
					CTreeNode pomR=new CTreeNode(parseSymbols[where]);
					pomR.setProdNumber(action);
					pomR.setToken(null);

					// Children are taken oldest first to keep source order. With a production of
					// length 3 and parsStack size 5, elements 2, 3 and 4 become the children.
					for(j=lengthOfProd[action];j>0;j--)
						pomR.addNode(((CTreeNode)parsStack.elementAt(parsStack.size()-j)));
					//pobrišem tiste, ki so bili poslani naprej v pomR
					for(j=0;j<lengthOfProd[action];j++) parsStack.removeElementAt(parsStack.size()-1);

					parsStack.addElement(pomR);

				} //if
				return false;

		} //switch
	} //nextState


	/**
	 * Reports a syntax error at the current token and tries to recover; returns true when parsing
	 * should stop. It first tries inserting one missing terminal or category, and falls back to
	 * panic mode if none works.
	 */
	private boolean error()
	{
		int pom;

		Stack potentialTerm=new Stack();
		Stack potentialCat=new Stack();

		// Set first so that nextState stops building the tree and parse returns null.
		ifError=true;
		CMessage.getMessage().printError("=> Napaka ",token.row(), token.column(),token.fileName());


		for(int i=0;i<terminalLength;i++)
			if(F[((Integer)stack.peek()).intValue()][i]!=-1) potentialTerm.push(new Integer(i));
		for(int i=0;i<categoryLength;i++)
			if(F[((Integer)stack.peek()).intValue()][i+terminalLength]!=-1) potentialCat.push(new Integer(i));

		//preverjamo vse seznam teh, ki so možni

		Stack pomTerm=new Stack();
		Stack pomCat=new Stack();
		Stack pomTerm1=(Stack)(potentialTerm.clone());
		Stack pomCat1=(Stack)(potentialCat.clone());
		Integer pomInt;

		// No terminal or category has an action in this state, so it can only be left at end of
		// input.
		if(potentialTerm.size()+potentialCat.size()==0)
		{
			CMessage.getMessage().error("   Od tu naprej ne bi smelo biti vec znakov.");
			return true;
		} //if
		else
		{
			//Najprej preverimo terminale

			for(int i=potentialTerm.size();i>0;i--)
			{
				pomInt=(Integer)potentialTerm.pop();
				Stack cloneStack=(Stack)stack.clone();
				errorRecovery(pomInt.intValue(),cloneStack);
				if(errorRecDepth(cloneStack)) pomTerm.push(pomInt);
			} //for

			//potem še kategorije

			for(int i=potentialCat.size();i>0;i--)
			{
				pomInt=(Integer)potentialCat.pop();
				Stack cloneStack=(Stack)stack.clone();
				errorRecovery(pomInt.intValue()+terminalLength,cloneStack);
				if(errorRecDepth(cloneStack)) pomCat.push(pomInt);
			} //for

			//ce je kateri izmed simbolov omogocil nadaljevanje, ga vstavimo

			if(pomTerm.size()+pomCat.size()>0)
			{
				CMessage.getMessage().error("   Najverjetneje manjka eden izmed naslednjih simbolov:");
				// pomTerm was filled in descending index order, so its top is the lowest-index
				// terminal that worked, and terminals win over categories. This is read before the
				// print loops below empty the stacks.
				if(pomTerm.size()>0) pom=((Integer)pomTerm.peek()).intValue();
				else pom=((Integer)pomCat.peek()).intValue()+terminalLength;

				for(int i=pomTerm.size();i>0;i--) CMessage.getMessage().error("     "+terminalName[((Integer)pomTerm.pop()).intValue()]);
				for(int i=pomCat.size();i>0;i--) CMessage.getMessage().error("     "+categoryName[((Integer)pomCat.pop()).intValue()]);

				//vstavimo prvi simbol, ki omogoci nadaljevanje
				errorRecovery(pom,stack);

				return false;
			} //if
			else
			{
				if(token.isEOF()){
					CMessage.getMessage().error("   Na koncu manjka nekaj simbolov");
					return true;
				} //if
				else CMessage.getMessage().error("   Najverjetneje manjka vec simbolov, ali pa vrstica ni pravilno napisana.");
			} //else

			//izpisemo vse simbole, ki so v tem stanju dovoljeni
			CMessage.getMessage().error("   Mozni manjkajoci simboli:");

			for(int i=pomTerm1.size();i>0;i--) CMessage.getMessage().error("     "+terminalName[((Integer)pomTerm1.pop()).intValue()]);
			for(int i=pomCat1.size();i>0;i--) CMessage.getMessage().error("     "+categoryName[((Integer)pomCat1.pop()).intValue()]);


			// Panic mode discards the states shifted since the last reduction, then skips tokens
			// until one has an action in the exposed state. Reaching end of input ends the parse.
			for(int i=0;i<elementsOnStack;i++) stack.pop();
			elementsOnStack=0;

			//v iskanju simbola po napaki, se premikamo naprej, dokler ne najdemo
			//ustreznega simbola
			boolean end=false;
			while(!end){
				if(token.isEOF()) return true;
				Integer pom3=(Integer)terminalHash.get(token.value());
				if(pom3!=null)
				{
					if(F[((Integer)stack.peek()).intValue()][pom3.intValue()]!=-1) end=true;
				} //if
				if(!end){     //iscemo terminal kategorijo
					Vector types=token.types();

					int where; //lokacija kategorije v F

					for (int k=0;k<types.size();k++){
						where=catConection[((Integer)types.elementAt(k)).intValue()-1];
						if(where>=0 && F[((Integer)stack.peek()).intValue()][where]!=-1)
						{
							end=true;
							k=types.size();
						} //if
					} //for
				} //if
				if(!end){
					if(tokens.size()==0)token=lex.nextToken();
					else {
						token=(CToken)tokens.elementAt(0);
						tokens.removeElementAt(0);
					} //else
				} //if
			} //while
			return false;
		}
	} //error


	//preveri, ali se parsanje na kopiji sklada nadaljuje errorDepth premikov brez napake
	private boolean errorRecDepth(Stack aCloneStack){
		//tokene, prebrane vnaprej, shranimo v register tokens
		Vector cloneTokens=(Vector)(tokens.clone());
		CToken pomToken=token;
		int action=0;
		for(int j=errorDepth; j>0; )
		{
			boolean cont=true;
            Integer whereInt;

            if(pomToken.isEOF()){
                 whereInt = new Integer(terminalLength + categoryLength);
            }
            else
            {
			    whereInt = (Integer) terminalHash.get(pomToken.value());
            }

			if(whereInt!=null)
			{
                if(F[((Integer)aCloneStack.peek()).intValue()][whereInt.intValue()]!=-1)
			    {
				    action = F[((Integer)aCloneStack.peek()).intValue()][whereInt.intValue()];
				    cont=false;
                    errorRecovery(whereInt.intValue(),aCloneStack);
			    } //if
			} //if
			if(cont)     //iscemo terminal kategorijo
			{
				Vector types=pomToken.types();
				for (int k=0;k<types.size();k++)
				{
					int where=catConection[((Integer)types.elementAt(k)).intValue()-1];
					if(where>=0 && F[((Integer)aCloneStack.peek()).intValue()][where]!=-1)
					{
						action = F[((Integer)aCloneStack.peek()).intValue()][where];
						cont=false;
						k=types.size();
                        errorRecovery(where,aCloneStack);
					} //if
				} //for
			} //if
			if(cont) return false;

            if(action==-3)
            {
                j--;
			    if(cloneTokens.size()==0){
                    pomToken=lex.nextToken();
                    tokens.addElement(pomToken);
                }
                else{
                    pomToken=(CToken)cloneTokens.elementAt(0);
                    cloneTokens.removeElementAt(0);
                } //else
            }
            else if(action==-2)
            {
                //accept
                if(pomToken.isEOF())
                    return true;
                else
                    return false;
            }
		} //for
		return true;
	} //errorRecDepth

  /**
   * Performs a single parser action for column aWhere on aStack, without touching the tree or the
   * input. Error and accept leave the stack unchanged.
   */
  private void errorRecovery(int aWhere,Stack aStack){
        // na skladu naredimo isto, kar bi se zgodilo pri parsanju

		int action;
  		Integer previousState;

        previousState = (Integer)aStack.peek();

		int where = aWhere;
		action=F[previousState.intValue()][where];

        if(action==-3){
            // shift
			aStack.push(new Integer(G[previousState.intValue()][where]));
		}
        else if(action==-4){
            //prehod z epsilonom
			aStack.push(new Integer(G[previousState.intValue()][terminalLength+categoryLength+nonTerminalLength]));
		}
        else if(action>=0){
            //redukcija
			for(int j=0;j<lengthOfProd[action];j++) aStack.pop();
            where=nonTermConection[action]+terminalLength+categoryLength;
            aStack.push(new Integer(G[((Integer)aStack.peek()).intValue()][where]));
		}
  } // errorRecovery

	private void createFG()
	{
		boolean errorF=true;

		//dodamo produkcijo S'
		for(int i=0; i<symbols.size(); i++){
			if (symbols.elementAt(i).isStartingSymbol())
			{
				CTermNonTerm startingSymbol=(CTermNonTerm)symbols.elementAt(i);

				String pom=startingSymbol.getName();
				boolean end=false;

				// Appends "_1" until the name is unused, so a start symbol E yields E_1, or E_1_1
				// when E_1 already exists.
				while(!end)
				{
					boolean equal=false;
					pom+="_1";

					for(int j=0; j<symbols.size();j++)
					{
						if(((CTermNonTerm)symbols.elementAt(j)).getName().equals(pom))
						{
							equal=true;
							j=symbols.size();
						}
					} //for
					if(!equal) end=true;
				} //while

				// The augmented production gets number -1 so it never matches a real production
				// index. putInF recognises it by object identity to place the accept action.
				addedProduction=new CProduction();
				addedProduction.setProdNumber(-1);
				addedProduction.setLeftSide(new CTermNonTerm(false,-1,pom,false));
				addedProduction.add(startingSymbol);

				CLR0Pass pass=new CLR0Pass();
				pass.symbol=addedProduction.getLeftSide();
				pass.production=addedProduction;
				pass.end=false;
				pass.basic=true;
				pass.numOfState=0;
				pass.wherePoint=0;
				passes.addElement(pass);

				i=symbols.size();
			} //if
		} //for

		addProductions(passes);
		nextStates(passes);

        int numOfTerm=0;
		int numOfCat=0;
		int numOfNonTerm=0;

		// Epsilon is not counted in any table; it gets its own extra column in G instead.
		for(int i=0; i<symbols.size(); i++)
		{
			CTermNonTerm symbol=(CTermNonTerm) symbols.elementAt(i);
      
            if(!symbol.isEpsilon()){
                if(symbol.isTerminal())
                {
                    if(symbol.getTermOrCategory()) numOfTerm++; //termina
                    else numOfCat++; //kategorije
                }
                else numOfNonTerm++; //neterminala
                
            }

		} //for
		terminalName=new String[numOfTerm];
		categoryName=new String[numOfCat];
		nonTerminalName=new String[numOfNonTerm];
		
		terminalNullable=new boolean[numOfTerm];
		categoryNullable=new boolean[numOfCat];
		nonTerminalNullable=new boolean[numOfNonTerm];

		//polnjenje tabele terminalov, terminalnih kategorij in neterminalov
		numOfTerm=0;
		numOfCat=0;
		numOfNonTerm=0;

		for(int i=0; i<symbols.size(); i++)
		{
			CTermNonTerm symbol=(CTermNonTerm)symbols.elementAt(i);
            
            if(!symbol.isEpsilon()){
                if(symbol.isTerminal())
                {
                    if(symbol.getTermOrCategory()) //true, ce je termin
                    {
                        terminalName[numOfTerm]=symbol.getName();
                        terminalNullable[numOfTerm++]=symbol.getNullable();
                    } //if
                    else //ce je kategorija
                    {
                        categoryName[numOfCat]=symbol.getName();
                        categoryNullable[numOfCat++]=symbol.getNullable();
                    } //else
                } //if
                else //ce je neterminal
                {
                    nonTerminalName[numOfNonTerm]=symbol.getName();
                    nonTerminalNullable[numOfNonTerm++]=symbol.getNullable();
                } //else
            }
		} //for

		//hashtable naredim za vsako tabelo

		terminalHash=new Hashtable();
		categoryHash=new Hashtable();
		nonTerminalHash=new Hashtable();

		for(int i=0;i<terminalName.length;i++) terminalHash.put(terminalName[i],new Integer(i));
		for(int i=0;i<categoryName.length;i++) categoryHash.put(categoryName[i],new Integer(i));
		for(int i=0;i<nonTerminalName.length;i++) nonTerminalHash.put(nonTerminalName[i],new Integer(i));

		//naredim matriki F in G
		G=new int[this.state+1][terminalName.length+categoryName.length+nonTerminalName.length+1]; //dodam še en element ki pripada Epsilonu
		F=new int[this.state+1][terminalName.length+categoryName.length+1];

		//napolnim z default vrednostmi, tj. -1
		for(int i=0;i<this.state+1;i++){
			for(int j=0;j<terminalName.length+categoryName.length+nonTerminalName.length+1;j++) G[i][j]=-1;
			for(int j=0;j<terminalName.length+categoryName.length+1;j++) F[i][j]=-1;
		} //for
		Stack gStack=new Stack();
		Stack fStack=new Stack();
		boolean errorG=putInG(passes,gStack);

		if(!errorG) errorF=putInF(passes,fStack);
		// A conflict in either table leaves created false and returns before the production arrays
		// are built, so parse and generateParser refuse to run.
		if(!errorF && !errorG) //ce ni bilo konfliktov
		{
			created=true;

			//epsilon prehodi zapolnijo prazna polja v G
			for(int i=gStack.size();i>0;i-=2)
			{
				int oldState=((Integer)gStack.pop()).intValue();
				int newState=((Integer)gStack.pop()).intValue();
				for(int j=0;j<terminalName.length+categoryName.length+nonTerminalName.length+1;j++)if(G[oldState][j]==-1) G[oldState][j]=newState;
			} //for

			//prazna polja v F stanj z epsilon prehodom dobijo -4

			for(int i=fStack.size();i>0;i--)
			{
				int state=((Integer)fStack.pop()).intValue();
				for(int j=0;j<terminalName.length+categoryName.length+1;j++)
					if(F[state][j]==-1) F[state][j]=-4;
			} //for

		} //if
		else //konfliktna gramatika
		{
			created=false;
			return;
		} //else

		//dolzine in leve strani produkcij
		int numOfProductions=0;
		for(int i=0; i<symbols.size(); i++) //štejem vse produkcije za posamezni neterminal
		{
			CTermNonTerm element=(CTermNonTerm)symbols.elementAt(i);
			if(!element.isTerminal()) numOfProductions+=element.getProdCount();
		} //for

		// Both arrays are indexed by production number, so the numbers across all nonterminals
		// must be exactly 0..numOfProductions-1.
		lengthOfProd=new int[numOfProductions];
		leftOfProd=new String[numOfProductions];

		for(int i=0; i<symbols.size(); i++)
		{
			CTermNonTerm element=(CTermNonTerm)symbols.elementAt(i);
			if(!element.isTerminal())
			for(int j=0; j<element.getProdCount();j++)
			{
				CProduction production=element.productionAt(j);
				lengthOfProd[production.getProdNumber()]=production.size();
				leftOfProd[production.getProdNumber()]=production.getLeftSide().toString();
			} //for
		} //for

	} //createFG


//dopolni passe s produkcijami neterminalov, ki stojijo za piko
	private void addProductions(Vector aPasses)
	{
		// The vector grows while it is scanned, so items added here are closed in turn. The
		// isEqual check keeps an item from being added twice, which also stops left-recursive
		// nonterminals from looping.
		for(int i=0;i<aPasses.size();i++)
		{
			CLR0Pass pass=(CLR0Pass)aPasses.elementAt(i);

			if(!pass.end){
				//ce je za piko neterminal, dodamo vse njegove produkcije s piko na zacetku
				if(!pass.production.elementAt(pass.wherePoint).isTerminal()){
					CTermNonTerm symbol=(CTermNonTerm)pass.production.elementAt(pass.wherePoint);

					for(int j=0;j<symbol.getProdCount();j++){
						CLR0Pass pass1=new CLR0Pass();
						pass1.symbol=pass.symbol;
						pass1.production=symbol.productionAt(j);
						pass1.numOfState=pass.numOfState;
						pass1.wherePoint=0;
						pass1.end=false;
						pass1.basic=false;

						//preverimo, ce se enak pass ze pojavlja
						boolean found=false;
						for(int k=0;k<aPasses.size();k++){
							CLR0Pass pass2=(CLR0Pass)aPasses.elementAt(k);
							if(pass2.isEqual(pass1))
							{
								found=true;
								k=aPasses.size();
							} //if
						} //for
						if(!found) aPasses.addElement(pass1);
					} //for
				} //if
			} //if
		} //for
	} //addProductions


//za vsak pass, ki se nima naslednjega stanja, tvori novo stanje s premikom pike
	private void nextStates(Vector aPasses)
	{
		CTermNonTerm symbol;

		for(int i=0;i<aPasses.size();i++)
		{
			CLR0Pass pass=(CLR0Pass)aPasses.elementAt(i);

			// Builds the successor kernel by advancing the dot past the symbol after it, for this
			// item and for every later unfinished item with the same symbol, compared by name.
			if(pass.next==null && !pass.end){
				Vector newPasses=new Vector(); //naslednje stanje, ki nastane s premikom pike
				symbol=(CTermNonTerm) pass.production.elementAt(pass.wherePoint);

				CLR0Pass newPass=new CLR0Pass();
				newPass.symbol=symbol;
				newPass.production=pass.production;
				// state+1 is only a tentative number; it is committed at state++ only if no equal
				// state exists.
				newPass.numOfState=state+1;
				newPass.wherePoint=pass.wherePoint+1;
				newPass.basic=true;

				if(newPass.wherePoint==pass.production.size()) newPass.end=true;
				else newPass.end=false;

				newPasses.addElement(newPass);

				//v novo stanje dodamo tudi ostale passe, ki imajo za piko isti simbol
				for(int j=i+1;j<aPasses.size();j++)
				{
					CLR0Pass pass1=(CLR0Pass)aPasses.elementAt(j);
					if(!pass1.end)
					{
						if(pass1.production.elementAt(pass1.wherePoint).toString().equals(symbol.toString()))
						{
							newPass=new CLR0Pass();
							newPass.symbol=symbol;
							newPass.production=pass1.production;
							newPass.numOfState=state+1;
							newPass.wherePoint=pass1.wherePoint+1;
							newPass.basic=true;

							if(newPass.wherePoint==pass1.production.size()) newPass.end=true;
							else newPass.end=false;

							newPasses.addElement(newPass);
							pass1.next=newPasses;
						}
					}
				} //for

				//preverim, ce tako stanje ze obstaja
				Vector pom=alreadyExist(newPasses,passes,-1);
				// An equal state exists, so all items moving on this symbol are linked to it and
				// no new number is used.
				if(pom!=null){
					pass.next=pom;
					for(int j=i+1;j<aPasses.size();j++)
					{
						CLR0Pass pass1=(CLR0Pass)aPasses.elementAt(j);
						if(!pass1.end && (pass1.production.elementAt(pass1.wherePoint).toString()).equals(symbol.toString()))
							pass1.next=pom;
					} //for
				}
				else{
					//dopolnim ga z novimi produkcijami na pike
					addProductions(newPasses);
					pass.next=newPasses;
					state++;
					nextStates(newPasses);
				} //else
			} //if
		} //for
	} //nextStates

	//poisce ze obstojece stanje z enakimi osnovnimi passi kot newPasses; vrne ga ali null
	private Vector alreadyExist(Vector newPasses, Vector aPasses,int aState)
	{
		boolean equal=false;
		CLR0Pass pass=(CLR0Pass)newPasses.elementAt(0);
		CLR0Pass pass1=(CLR0Pass)aPasses.elementAt(0);

		//le stanja, ki so nastala za aState in pred novim stanjem
		if(aState>=pass1.numOfState || pass1.numOfState>=pass.numOfState) return null;

		int i=0;
		while(i<newPasses.size())
		{
			equal=false;
			pass=(CLR0Pass)newPasses.elementAt(i);
			for(int j=0;j<aPasses.size();j++)
			{
				pass1=(CLR0Pass)aPasses.elementAt(j);
				if(pass1.basic)
				{
					if(pass1.isEqual(pass))
					{
						equal=true;
						j=aPasses.size();
					} //if
				} //if
				else j=aPasses.size();
			} //for
			if(!equal) i=newPasses.size();
			i++;
		} //while
		int basicCount=0; //an equal state has no kernel items beyond those of newPasses
		while(basicCount<aPasses.size() && ((CLR0Pass)aPasses.elementAt(basicCount)).basic) basicCount++;
		if(equal && basicCount==newPasses.size()) return aPasses;
		for(int i1=0;i1<aPasses.size();i1++)
		{
			pass=(CLR0Pass)aPasses.elementAt(i1);
			if(pass.next!=null)
			{
				Vector pom=alreadyExist(newPasses,pass.next,pass.numOfState);
				if(pom!=null) return pom;
			} //if
		} //for

		return null;
	} //alreadyExist

	// zapolni tabelo G s prehodi; vrne true ob konfliktu
	private boolean putInG(Vector aPasses, Stack gStack){
		for(int i=0;i<aPasses.size();i++)
		{
			CLR0Pass pass=(CLR0Pass)aPasses.elementAt(i);

			int oldState=pass.numOfState;
			if(pass.next != null)
			{

				//simbol in novo stanje sta enaka za vse passe v next, zato vzamem nultega
				CLR0Pass pass1=(CLR0Pass)pass.next.elementAt(0);
				int newState=pass1.numOfState;


				// Epsilon transitions are only recorded here; createFG writes them after the
				// conflict check.
				if(pass1.symbol.isEpsilon()) {
					// epsilon prehode zapisemo kasneje
					gStack.push(new Integer(newState));
					gStack.push(new Integer(oldState));
				} //if
				else if(pass1.symbol.isTerminal())
				{
					//sem glede na to, ali je termina ali kategorija
					if(pass1.symbol.getTermOrCategory())
					{
						int where=((Integer)terminalHash.get(pass1.symbol.toString())).intValue();

						if(G[oldState][where] == -1) G[oldState][where]=newState;
						else if(G[oldState][where] != newState) return true;
                        /**
                        ali je true v primeru, ko gremo v starem stanju glede na nov simbol v 2 razlicni stanji
                        */
					} //if
					else  //kategorija
					{
						int where=((Integer)categoryHash.get(pass1.symbol.toString())).intValue()+terminalName.length;
						if(G[oldState][where] == -1) G[oldState][where]=newState;
						else if(G[oldState][where] != newState) return true;
                        /**
                        ali je true v primeru, ko gremo v starem stanju glede na nov simbol v 2 razlicni stanji
                        */

					} //else
				} //else
				else //neterminal
				{
					int where=((Integer)nonTerminalHash.get(pass1.symbol.toString())).intValue()+terminalName.length+categoryName.length;
					if(G[oldState][where] == -1) G[oldState][where]=newState;
					else if(G[oldState][where] != newState) return true;
                    /**
                    ali je true v primeru, ko gremo v starem stanju glede na nov simbol v 2 razlicni stanji
                    */
				} //else
				// Recursing only into higher-numbered states visits each state from the edge that
				// created it. It also keeps back edges of loops from recursing forever.
				if(oldState<newState) //rekurzivno le v novejsa stanja
					if(putInG(pass.next, gStack)) return true;


			} //if
		} //for
		return false;
	} //putInG

	// True when aSymbol is the start symbol or ends, before nullable symbols only, a right side
	// whose left side the end of input may follow. aSeen holds the symbols already tried.
	private boolean endMayFollow(CTermNonTerm aSymbol, Vector aSeen){
		if(aSymbol.isStartingSymbol()) return true;
		aSeen.addElement(aSymbol.getName());
		for(int i=0;i<symbols.size();i++)
			for(int j=0;j<symbols.elementAt(i).getProdCount();j++){
				CProduction production=symbols.elementAt(i).productionAt(j);
				for(int k=production.size()-1;k>=0;k--){
					if(production.elementAt(k).getName().equals(aSymbol.getName())
						&& !aSeen.contains(symbols.elementAt(i).getName())
						&& endMayFollow(symbols.elementAt(i),aSeen)) return true;
					if(!production.elementAt(k).isEpsilon() && !production.elementAt(k).getNullable()) break;
				}
			}
		return false;
	}

	// zapolni tabelo F z akcijami; vrne true ob konfliktu
	private boolean putInF(Vector aPasses,Stack fStack){

		for(int i=0;i<aPasses.size();i++)
		{
			CLR0Pass pass=(CLR0Pass)aPasses.elementAt(i);

			if(pass.end) //pika je na koncu produkcije
			{
			if(pass.production!=addedProduction) //test za primerjavo objecta
				{
				CTermNonTerm symbol=new CTermNonTerm();

					int value=pass.production.getProdNumber();

					// Finds the nonterminal that owns this production number; the two index
					// assignments leave both loops.
					for(int j=0;j<symbols.size();j++){
						symbol=(CTermNonTerm)symbols.elementAt(j);
						if(!symbol.isTerminal()){
							for(int k=0;k<symbol.getProdCount();k++)
								if(symbol.productionAt(k).getProdNumber()==value)
								{
									symbol.productionAt(k);
									k=symbol.getProdCount();
									j=symbols.size(); //skok iz vseh dveh for zank
								} //if
						} //if
					} //for


					CSet follow=symbol.getFollowSet();

					// A reduction goes in the end-of-input column when the end of input may follow
					// the left side (FOLLOW sets hold no end of input), then on every member of
					// the left side's FOLLOW set. Epsilon in that set maps to the same column.
					int where=terminalName.length + categoryName.length; //stolpec za konec vhoda
					if(endMayFollow(symbol,new Vector())) {
						if(F[pass.numOfState][where]==-1) 	F[pass.numOfState][where]=value;
						else if(F[pass.numOfState][where]!=value) return true;
					}

					for(int j=0;j<follow.cardinality();j++) {
						CTermNonTerm pom=(CTermNonTerm)follow.elementAt(j);
						if(pom.isEpsilon()) {
							where = terminalName.length + categoryName.length;
						} //if
						else if(pom.getTermOrCategory())
							where=((Integer)terminalHash.get(pom.getName())).intValue();      //terminal
						else where=((Integer)categoryHash.get(pom.getName())).intValue()+terminalName.length;
						if(F[pass.numOfState][where]==-1) F[pass.numOfState][where]=value;
						else if(F[pass.numOfState][where]!=value) return true;
					} //for
				} //if
				else
				{
					// A complete augmented item gives accept at end of input.
					if(F[pass.numOfState][terminalName.length + categoryName.length]==-1)
						F[pass.numOfState][terminalName.length + categoryName.length]=-2;
					else if(F[pass.numOfState][terminalName.length + categoryName.length]!=-2) return true;
				} //else
			} // end == true
			else{
				CTermNonTerm symbol=(CTermNonTerm)pass.production.elementAt(pass.wherePoint);
				// simbol je tisti, s katerim pri tem passu v naslednjega


				if(symbol.isEpsilon())
				{
					//to stanje ima prehod z epsilonom
					fStack.push(new Integer(pass.numOfState));
				}
				else if(symbol.isTerminal())
				{
					//sem glede na to, ali je termina ali kategorija
					if(symbol.getTermOrCategory())
					{
						int where=((Integer)terminalHash.get(symbol.toString())).intValue();
						if(F[pass.numOfState][where]==-1)F[pass.numOfState][where]=-3;
						else if(F[pass.numOfState][where]!=-3) return true;
					} //if
					else //to je kategorija
					{
						int where=((Integer)categoryHash.get(symbol.toString())).intValue()+terminalName.length;
						if(F[pass.numOfState][where]==-1)F[pass.numOfState][where]=-3;
						else if(F[pass.numOfState][where]!=-3) return true;
					} //else

				} //else if

				CLR0Pass pass1=(CLR0Pass)pass.next.elementAt(0);

				if(pass.numOfState<pass1.numOfState)
                    if(putInF(pass.next,fStack)) return true;
			} //else
		} //for
		return false;
	} //putInF

	/**
	 * OutputStream.write(int) keeps only the low eight bits, so each char is written as one byte.
	 */
	private void writeString(String aString)
	{
        try
        {
	      for (int i = 0; i < aString.length(); i++)
		      generatedSource.write(aString.charAt(i));
	    }
        catch (Exception exception)
        {
            CMessage.getMessage().error(exception.getMessage());
		} // try
	} // writeString

    //funkcije za izpisovanje v drug program

    private void writeG(){
        // Writes a Java array initializer; two states with two columns give {{1,-1},{-1,2}}. No
        // semicolon is added, so the template must supply it.
        writeString("private int G[][] = {");
        for(int i=0;i<G.length;i++){
            writeString("{");
            for(int j=0;j<terminalName.length+categoryName.length+nonTerminalName.length+1;j++){
                if( j == (terminalName.length+categoryName.length+nonTerminalName.length)){
                    String pom=new String();
                    writeString(pom +G[i][j] +"}");
                }
                else{
                    String pom=new String();
                    writeString(pom +G[i][j] +",");
                }
            }
            if(i!=G.length-1)writeString(",");
        }
        writeString("}");
    }

    private void writeF(){
        writeString("private int F[][] = {");
        for(int i=0;i<F.length;i++){
            writeString("{");
            for(int j=0; j<terminalName.length+categoryName.length+1;j++){
                if(j == terminalName.length+categoryName.length){
                    String pom=new String();
                    writeString(pom +F[i][j] +"}");
                }
                else{
                    String pom=new String();
                    writeString(pom +F[i][j] +",");
                }
            }
            if(i!=F.length-1)writeString(",");
        }
        writeString("}");
    }


    private void writeTerminalName(){
        writeString("private String terminalName[] = {");
        // An empty table is written as {}.
        for(int j = 0; j<terminalName.length;j++){
            if(j == terminalName.length-1)
                writeString("\"" +addIfComas(terminalName[j])+"\"");
            else writeString("\"" +addIfComas(terminalName[j])+"\",");
        }
        writeString("}");
    }


    private void writeCategoryName(){
        writeString("private String categoryName[] = {");
        for(int j = 0; j<categoryName.length;j++){
            if(j == categoryName.length-1)
                writeString("\"" +addIfComas(categoryName[j])+"\"");
            else writeString("\"" +addIfComas(categoryName[j])+"\",");
        }
        writeString("}");
    }


    private void writeNonTerminalName(){
        writeString("private String nonTerminalName[] = {");
        for(int j = 0; j<nonTerminalName.length;j++){
            if(j == nonTerminalName.length-1)
                writeString("\"" +addIfComas(nonTerminalName[j])+"\"");
            else writeString("\"" +addIfComas(nonTerminalName[j])+"\",");
        }
        writeString("}");
    }


    private void writeTerminalNullable(){
        writeString("private boolean terminalNullable[] = {");
        for(int j = 0; j<terminalNullable.length;j++){
            if(j == terminalNullable.length-1){
                String pom=new String();
                writeString(pom + terminalNullable[j]);
            }
            else {
                String pom=new String();
                writeString(pom + terminalNullable[j]+",");
            }
        }
        writeString("}");
    }


    private void writeCategoryNullable(){
        writeString("private boolean categoryNullable[] = {");
        for(int j = 0; j<categoryNullable.length;j++){
            if(j == categoryNullable.length-1){
                String pom=new String();
                writeString(pom + categoryNullable[j]);
            }
            else{
                String pom=new String();
                writeString(pom + categoryNullable[j]+",");
            }
        }
        writeString("}");
    }

    private void writeNonTerminalNullable(){
        writeString("private boolean nonTerminalNullable[] = {");
        for(int j = 0; j<nonTerminalNullable.length;j++){
            if(j == nonTerminalNullable.length-1){
                String pom=new String();
                writeString(pom + nonTerminalNullable[j]);
            }
            else{
                String pom=new String();
                writeString(pom + nonTerminalNullable[j]+",");
            }
        }
        writeString("}");
    }

  private void writeLengthOfProd(){
        writeString("private int lengthOfProd[] = {");
        for(int j = 0; j<lengthOfProd.length;j++){
            if(j == lengthOfProd.length-1){
                String pom=new String();
                writeString(pom + lengthOfProd[j]);
            }
            else{
                String pom=new String();
                writeString(pom + lengthOfProd[j]+",");
            }
        }
        writeString("}");
    }

  private void writeLeftOfProd(){
    writeString("private String leftOfProd[] = {");
    for(int j = 0; j<leftOfProd.length;j++){
        if(j == leftOfProd.length-1)
            writeString("\"" +addIfComas(leftOfProd[j])+"\"");
        else writeString("\"" +addIfComas(leftOfProd[j])+"\",");
    }
    writeString("}");
}


    /**
     * Puts a backslash before each double quote so the name fits in a Java string literal; a"b
     * becomes a\"b. The extra i++ steps over the quote that was shifted right.
     */
    private String addIfComas(String aString)
    {
        String pom= aString;
        for(int i=0;i<pom.length();i++)
        {
            if(pom.charAt(i)=='\"'){
                pom = pom.substring(0,i) + '\\' + pom.substring(i);
                System.out.println(pom);
                i++;
            }
        }
        return pom;
    }

  public String getPreferredTemplateName(){
    return "($TEMPLATES)/Parser/LR/SLR1.template";
  }

} //CSLR1
