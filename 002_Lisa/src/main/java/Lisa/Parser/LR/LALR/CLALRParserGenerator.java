/*
 * Builds LALR(1) tables for a grammar given as a symbol list, then either parses token streams
 * with those tables or writes them into a Java parser from a template. The constructor adds the
 * production START_ALEX → start end, makes one dot-0 configuration per production and runs
 * generateLALR1States. That method grows LR(0) states through closure and read, derives LOOKBACK,
 * INCLUDES and READS through computeRelations, turns them into lookaheads with readSet and
 * followSet, checks for conflicts and fills the action map F and the goto map G. In fast mode the
 * constructor copies F and G into arrays that parseImplFast reads, while parseImpl looks the maps
 * up through prebuilt keys. writeParser emits the same tables as Java statements, and both parsing
 * and generation check GrammarError first.
 */
package Lisa.Parser.LR.LALR;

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
import Lisa.Parser.Parser;
import Lisa.Parser.ParserGenerator;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 *  Implements the LALR(1) parser generation algorithm.
 *  Object of this class generates tables which are used by the LR parser.
 */
public class CLALRParserGenerator implements ParserGenerator, Parser {

	/**
	 * Set when aSymbols is null, or when generateLALR1States reports a conflict; canParse and
	 * canGenerate return its negation.
	 */
	public boolean GrammarError=false;
	/**
	 * Cleared at the start of each parse and set whenever an action lookup fails and recovery
	 * runs; parse then returns null even if a tree was built.
	 */
	public boolean ParseError=false;
	/**
	 * Worklist of states that grows while closure and read run. It is nulled once copied into
	 * LR0States2, so closure and read work only during generateLALR1States.
	 */
	private Vector LR0States;
	/**
	 * Indexed by state number, with state 0 as the start state. CTrans destinations and the row of
	 * every F and G key index into this array.
	 */
	private CLR0State[] LR0States2;
	private Vector productions;
	/**
	 * One dot-0 configuration per production, in symbol-list order and, within a nonterminal, in
	 * its production order; closure adds these to states.
	 */
	private CConfiguration[] productions2;
	private Vector symbols;
	/**
	 * Holds CLBTrans keys, one for each distinct LOOKBACK key. Each key carries the index of the
	 * completed configuration that receives its lookaheads.
	 */
	private Vector inadequate;
	/**
	 * Maps a production number to its length and left-side local id. A reduce pops that many stack
	 * entries and uses the left id as the goto column.
	 */
	private Hashtable prodInfo;
	private Vector parseSymbols; 
	/**
	 * Filled in backupList order, while both parsers index it by getLocalId(); the generated code
	 * likewise sets local id i on element i.
	 */
	private CParseSymbol[] parseSymbols2;

	/**
	 * Index into productions2 of the added START_ALEX production, which starts state 0.
	 */
	private int StartProdNum;
	/**
	 * Set to the epsilon terminal's local id when the list contains one; both parsers use it as
	 * the column for moves that consume no token.
	 */
	private int epsilonNum;
	/**
	 * Scratch set of symbol local ids, recreated by each closure and read call, so that each
	 * symbol is expanded or advanced over once per state.
	 */
	private Hashtable heads;
	/**
	 * Goto map: CMatrixEntry(state, nonterminal local id) → Integer destination state.
	 */
	private Hashtable G;
	/**
	 * Action map: CMatrixEntry(state, symbol column) → CAction (shift, reduce or accept).
	 */
	private Hashtable F;
	/**
	 * Key is the string of a CLBTrans(state, production); the value's keys are the nonterminal
	 * transitions whose FOLLOW feeds that completed production.
	 */
	private Hashtable LOOKBACK;
	/**
	 * Key is the string of a transition; the value's keys are the transitions whose FOLLOW is
	 * merged into that transition's FOLLOW.
	 */
	private Hashtable INCLUDES;
	/**
	 * Key is the string of a nonterminal transition; the value's keys are the transitions readSet
	 * recurses into.
	 */
	private Hashtable READS;
	/**
	 * Added start symbol; its only production is START_ALEX → original start, newEndTerm.
	 */
	private CTermNonTerm newStartNonTerm;
	private CTermNonTerm newEndTerm;
	private CTermNonTerm startNonTerm;
	private CTermNonTerm streamTerminator;
	private CTermNonTerm epsilonTerm;
	private CProduction newStartProd;
	/**
	 * Copy of the caller's list plus newStartNonTerm and newEndTerm, so the caller's list is not
	 * extended.
	 */
	private CTermNonTermList backupList;
	private CGrammar grammar;

	/**
	 * Prebuilt CMatrixEntry keys, one per state and symbol, so F and G lookups need no new key
	 * objects; nulled in fast mode once copied.
	 */
	private CMatrixEntry[][] entries;
	/**
	 * Cached Integer objects 0..max(states, symbols) that are pushed on the parse stack instead of
	 * allocating new ones.
	 */
	private Integer[] Ints;

	/**
	 * Not changed anywhere in this class; while true, the tables are copied into FEntries and
	 * GEntries and parse uses parseImplFast.
	 */
	private boolean fastMode=true;
	/**
	 * Same contents as F and G, laid out as [state][symbol column]; a null cell means no action or
	 * no goto.
	 */
	private CAction[][] FEntries; 
	private Integer[][] GEntries;
	/**
	 * Set by writeParser on any read, close or PrintWriter error; generateParser turns it into a
	 * false result.
	 */
	private boolean writeError=false;
	
	/**
	* @param aSymbols symbols (nonterminals and terminals) of the grammar written connected to the productions.
	*/
	public CLALRParserGenerator(CTermNonTermList aSymbols){
		// Returns early on a null list, leaving every table null; GrammarError then keeps both
		// parsing and generation disabled.
		CTermNonTerm elem;
		int num;
		CProduction prod;
		CParseSymbol parseSym;
    int maxInt;

		if(aSymbols==null){
			GrammarError=true;
			return;
		}
		LR0States=new Vector(); 
		productions=new Vector(); 
		prodInfo=new Hashtable();
		inadequate=new Vector();
    parseSymbols=new Vector();
		symbols=new Vector();
		// Starts at -1 so that after each increment num equals the productions2 index of the
		// production just added.
		num=-1;
		backupList=new CTermNonTermList(aSymbols);
		// The last flagged start symbol and stream terminator found are remembered; their flags
		// are cleared below so the added symbols take over both roles.
		for(int i=0; i<backupList.size(); i++){
			elem=backupList.elementAt(i);
			if(elem.isStartingSymbol()==true){
				startNonTerm=elem;
			}else if(elem.isStreamTerminator()==true){
				streamTerminator=elem;
			}
		}
		startNonTerm.setStartingSymbol(false);
		if(streamTerminator!=null){
			streamTerminator.setStreamTerminator(false);
		}
		// The new end terminal and START_ALEX are given -1 as their second argument; START_ALEX's
		// single production, numbered -1, is start followed by that end terminal.
		newEndTerm=new CTermNonTerm(true,-1,"",true);
		newEndTerm.setStreamTerminator(true);
		newStartNonTerm=new CTermNonTerm(false,-1,"START_ALEX",false);
		newStartProd=new CProduction(newStartNonTerm,-1);
		newStartProd.add((CTermNonTerm)startNonTerm);
		newStartProd.add((CTermNonTerm)newEndTerm);
		newStartNonTerm.addProduction(newStartProd);
		newStartNonTerm.setStartingSymbol(true);
		backupList.add((CTermNonTerm)newStartNonTerm);
		backupList.add((CTermNonTerm)newEndTerm);
		backupList.setStreamTerminator((CTermNonTerm)newEndTerm);
		grammar=new CGrammar(backupList);
		// Each symbol gets a parse symbol in list order: nonterminals also contribute
		// configurations and production info, and terminals are split into plain terminals
		// (getTermOrCategory true) and categories.
		for(int i=0;i<backupList.size();i++){
			elem=(CTermNonTerm)backupList.elementAt(i);
			symbols.addElement((CTermNonTerm)elem);
			if(elem.isTerminal()==false){
        parseSym=new CParseSymbolNonTerm(elem.getName(),elem.getId(),elem.getNullable());
        parseSymbols.addElement((CParseSymbol)parseSym);
				int count=elem.getProdCount();
				for(int j=0; j<count;j++){
					prod=elem.productionAt(j); 
					productions.addElement(new CConfiguration(prod,0,false));
          prodInfo.put(new Integer(prod.getProdNumber()), 
               new CProductionInfo(prod.size(),prod.getLeftSide().getLocalId()));
					num++;
				}
				// Only startNonTerm's flag was cleared above, so the added START_ALEX is flagged
				// here; its single production makes StartProdNum its productions2 index.
				if(elem.isStartingSymbol()==true){
					StartProdNum=num;
				}
      }
			else if(elem.getTermOrCategory()==true){
        parseSym=new CParseSymbolTerm(elem.getName(),elem.getId(),elem.isEpsilon(),elem.getNullable());
        parseSymbols.addElement((CParseSymbol)parseSym);
				if(elem.isEpsilon()==true){
					epsilonNum=elem.getLocalId();
					epsilonTerm=elem;
				}
			}
			else{
        parseSym=new CParseSymbolCategory(elem.getName(),elem.getId());
        parseSymbols.addElement((CParseSymbol)parseSym);
			}
		}
        // Vectors are copied into arrays for indexed access and then nulled.
        parseSymbols2=new CParseSymbol[parseSymbols.size()];
        for(int i=0;i<parseSymbols2.length;i++){
            parseSymbols2[i]=(CParseSymbol)parseSymbols.elementAt(i);
        }
        parseSymbols=null;
        productions2=new CConfiguration[productions.size()];
        for(int i=0;i<productions2.length;i++){
            productions2[i]=((CConfiguration)productions.elementAt(i));            
        }
        productions=null;
        // Builds states, lookaheads and tables; a false result means some inadequate state had a
        // reduce/reduce or shift/reduce overlap.
        if(generateLALR1States(productions2)==true){
            GrammarError=false;
        }
        else{
            GrammarError=true;
        }
		// One key per cell; the third argument is the state count.
		entries=new CMatrixEntry[LR0States2.length][parseSymbols2.length];
		for(int i=0;i<LR0States2.length;i++){
			for(int j=0;j<parseSymbols2.length;j++){
				entries[i][j]=new CMatrixEntry(i,j,LR0States2.length);
			}
		}
		if(fastMode==true){
			FEntries=new CAction[LR0States2.length][parseSymbols2.length];
			GEntries=new Integer[LR0States2.length][parseSymbols2.length];
			for(int i=0;i<LR0States2.length;i++){
				for(int j=0;j<parseSymbols2.length;j++){
					// Cells with no entry in F or G stay null, which the fast parser reads as a
					// syntax error or a missing goto.
					FEntries[i][j]=((CAction)(F.get(entries[i][j])));
					GEntries[i][j]=((Integer)(G.get(entries[i][j])));
				}
			}
			entries=null;
		}
		// Ints must cover every state number and symbol column, so it is sized to the larger count
		// plus one.
		maxInt=(LR0States2.length>parseSymbols2.length)?LR0States2.length:parseSymbols2.length;
		Ints=new Integer[maxInt+1];
		for(int i=0;i<maxInt+1;i++){
			Ints[i]=new Integer(i);
		}
	}

  public boolean canParse(){
      return !GrammarError;
  }

  public boolean canGenerate(){
      return !GrammarError;
  }

	/**
	* Generates LALR(1) table from production.
	* @param aProductions array of productions.
	*/
	public boolean generateLALR1States(CConfiguration[] aProductions){
		// ok starts true, so a grammar with no inadequate state passes the conflict checks.
		int pos=0, k, i;
		CLR0State state;
		CConfiguration Start;
		boolean ok=true;
		// State 0 starts from the START_ALEX configuration marked as basis.
		Start=(CConfiguration)aProductions[StartProdNum];
		Start.basis=true;
		LR0States.addElement(new CLR0State("",Start));
		// Worklist: read appends successor states to LR0States, so the loop ends only when no new
		// state appears. Each state is closed before read snapshots its configurations2.
		while(pos<LR0States.size()){
			state=(CLR0State)LR0States.elementAt(pos);
			closure(pos);
			state.configurations2=new CConfiguration[state.configurations.size()];
			for(int j=0;j<state.configurations2.length;j++){
				state.configurations2[j]=(CConfiguration)state.configurations.elementAt(j);
			}
			read(pos++); 
		}
		// Each state's transition and configuration vectors are frozen into arrays, and the
		// vectors are dropped.
		LR0States2=new CLR0State[LR0States.size()];
		for(i=0;i<LR0States2.length;i++){
			LR0States2[i]=(CLR0State)LR0States.elementAt(i); 
			state=LR0States2[i];
			state.nonTermTrans2=new CTrans[state.nonTermTrans.size()];
			for(int j=0;j<state.nonTermTrans2.length;j++){
				state.nonTermTrans2[j]=(CTrans)state.nonTermTrans.elementAt(j);
			}
			state.nonTermTrans=null;
			state.TermTrans2=new CTrans[state.TermTrans.size()];
			for(int j=0;j<state.TermTrans2.length;j++){
				state.TermTrans2[j]=(CTrans)state.TermTrans.elementAt(j);
			}
			state.TermTrans=null;
			state.configurations=null;
			if(state.isReduce()==true){
				state.reduce=true;
			}
		}
		LR0States=null; 
		// The relation maps and tables are recreated, so each call starts from empty relations.
		LOOKBACK=new Hashtable();
		INCLUDES=new Hashtable();
		READS=new Hashtable();
		F=new Hashtable();
		G=new Hashtable();
		// Relations are built for every nonterminal transition before any Read or FOLLOW set is
		// computed, because those walks follow the finished maps.
		for(i=0; i<LR0States2.length;i++){
      CTrans[] nonTermTrans2=LR0States2[i].nonTermTrans2;
			for(int j=0;j<nonTermTrans2.length;j++){
				this.computeRelations(nonTermTrans2[j]);
			}
		}
		for(i=0;i<LR0States2.length;i++){
			state=LR0States2[i];
      CTrans[] nonTermTrans2=state.nonTermTrans2;
			for(int j=0;j<nonTermTrans2.length;j++){
				CTrans trans=nonTermTrans2[j];
				CLR0State state2=LR0States2[trans.destination];
				// Read and FOLLOW are stored on the destination state, so transitions into the
				// same state share one set; the computed flags skip states that already have one.
				if(state2.computedRead==false){
					state2.Read=(CSet)state2.Read.union((CSet)readSet(trans));
				}
			}
		}		
		for(i=0;i<LR0States2.length;i++){
			state=LR0States2[i];
      CTrans[] nonTermTrans2=state.nonTermTrans2;
			for(int j=0;j<nonTermTrans2.length;j++){
        CTrans trans=nonTermTrans2[j];
				CLR0State state2=LR0States2[trans.destination];
				if(state2.computedFollow==false){
					state2.FOLLOW=followSet(trans); 
				}
			}
		}			
		// Lookahead of each completed configuration = union of FOLLOW over every transition listed
		// under its LOOKBACK key.
		for(k=0;k<inadequate.size();k++){
			CLBTrans LBTrans=(CLBTrans)inadequate.elementAt(k);
			state=LR0States2[LBTrans.source];
			CConfiguration conf=state.configurations2[LBTrans.prodNum];
			Hashtable lookbacks=(Hashtable)LOOKBACK.get(LBTrans.toString());
			Enumeration e=lookbacks.keys();
			while(e.hasMoreElements()){
				CTrans trans=(CTrans)e.nextElement();
				CLR0State state2=LR0States2[trans.destination];
				conf.LA=(CSet)conf.LA.union((CSet)state2.FOLLOW);
			}
		}
		// G records each nonterminal transition as (state, nonterminal id) → destination.
		for(i=0;i<LR0States2.length;i++){
      CTrans[] nonTermTrans2=LR0States2[i].nonTermTrans2;
			for(int j=0;j<nonTermTrans2.length;j++){
        CTrans trans=nonTermTrans2[j];
				G.put(new CMatrixEntry(i,trans.symbol.getLocalId(),LR0States2.length),new Integer(trans.destination));
			}
		}		
		// Stops after the first state with a conflict, leaving F only partly filled; the result is
		// then false.
		for(i=0;i<LR0States2.length && ok;i++){
			state=LR0States2[i];
			ok=true;
			// Example of a conflict: completed configurations with lookaheads {a,b} and {b}
			// intersect in b (reduce/reduce), and a shift on a next to lookahead {a} is a
			// shift/reduce conflict.
			if(state.inadequate==true){
				Vector LASets=new Vector();
				for(int j=0;j<state.configurations2.length;j++){
					CConfiguration conf=state.configurations2[j];          
					if(conf.isCompleted()==true){
						LASets.addElement((CSet)conf.LA);
					}
				}
				for(int j=0; j<LASets.size()-1 && ok;j++){
					CSet la1=(CSet)LASets.elementAt(j);
					for(k=j+1;k<LASets.size() && ok;k++){
						CSet la2=(CSet)LASets.elementAt(k);
						if(la1.intersection((CSet)la2).cardinality()>0){
							ok=false; 
						}
					}
				}
				if(ok==true){
					for(k=0;k<state.TermTrans2.length;k++){
						CTermNonTerm Term=state.TermTrans2[k].symbol;
						for(int j=0;j<LASets.size() && ok;j++){
							CSet la1=(CSet)LASets.elementAt(j);
							if(la1.isMember(Term)!=null){
								ok=false;
							}
						}				
					}
				}
			}
			// Terminal transitions become shifts to their destination state.
			if(ok==true){
				CTrans[] TermTrans2=LR0States2[i].TermTrans2;
				for(int j=0;j<TermTrans2.length;j++){
					CTrans trans=TermTrans2[j];
					F.put(new CMatrixEntry(i,trans.symbol.getLocalId(),LR0States2.length),
                   new CAction(true,false,trans.destination));
				}				
				for(int j=0;j<state.configurations2.length;j++){
					CConfiguration conf=state.configurations2[j];
					if(conf.isCompleted()==true){
						CAction action;
						// Completed START_ALEX configurations become accept under newEndTerm's
						// column; all other completed configurations become reduces.
						if(conf.production.getLeftSide().isStartingSymbol()==false){
							// In states marked reduce, a single default reduce is stored in column
							// 0, which both parsers consult without looking at the token.
							if(state.reduce==true){
								int prodNum=conf.production.getProdNumber();
								// If a configuration's left side equals shiftExpecting, the first
								// such production replaces the default reduce; setting k to the
								// length ends the search.
								for(k=0;k<state.configurations2.length;k++){          
									if(state.configurations2[k].production.getLeftSide()==state.shiftExpecting){
										prodNum=state.configurations2[k].production.getProdNumber();
										k=state.configurations2.length;
									}
								}
								action=new CAction(prodNum);
								F.put(new CMatrixEntry(i,0,LR0States2.length),action);
							}
							else{
								action=new CAction(conf.production.getProdNumber());
								// Otherwise the reduce is stored under the column of every
								// lookahead terminal of that configuration.
								for(k=0;k<conf.LA.cardinality();k++){  
									F.put(new CMatrixEntry(i,((CTermNonTerm)conf.LA.elementAt(k)).getLocalId(),
                                 LR0States2.length),action);
								}
							}
						}
						else{
							F.put(new CMatrixEntry(i,newEndTerm.getLocalId(),LR0States2.length),
                         new CAction(false,true,conf.production.getProdNumber()));
						}
					}
				}
			}
		}
		return(ok);
	}

	/**
	* Computes next configuration from the configuration at position in the state <i>aPos</i>.
	* @param aPos position of state in LR0State vector.
	*/
  public void closure(int aPos){
    // state.configurations grows while it is scanned, so configurations added here are also
    // expanded.
    int pos=0;
    CConfiguration prod;
    CLR0State state=(CLR0State)LR0States.elementAt(aPos);
    CConfiguration conf;
    CTermNonTerm neterm;

    heads=new Hashtable();
    while(pos<state.configurations.size()){
      conf=(CConfiguration)state.configurations.elementAt(pos);
      if(conf.dot<conf.production.size()){
				neterm=(CTermNonTerm)conf.production.elementAt(conf.dot);
        if(neterm.isTerminal()==false){
          // heads keeps each nonterminal from being expanded twice in one state, which would add
          // its productions twice or loop on recursive rules.
          if(heads.containsKey(new Integer(neterm.getLocalId()))==false){
            heads.put(new Integer(neterm.getLocalId()),new Boolean(true));
						for(int i=0;i<productions2.length;i++){
              prod=productions2[i];
              if(prod.isInitial(neterm.toString())==true){
								state.addConf(prod);
							}
						}
					}
        }
      }
      pos++;
    }
  }    

	/**
	* Computes next state from the state on position <i>aPos</i>.
	* @param aPos position of state in LR0aState vector.
	*/
  public void read(int aPos){
    // A successor state is built per distinct symbol after a dot; its basis collects every
    // configuration with that symbol after the dot, advanced by one.
    int pos=0;
    int index;
    CLR0State CurrentState=(CLR0State)LR0States.elementAt(aPos);
    CLR0State newState;
    CConfiguration conf,newConf;
    CTermNonTerm termNonTerm;
    String newHead;
    boolean exists;
    heads=new Hashtable();
    while(pos<CurrentState.configurations2.length){
      conf=CurrentState.configurations2[pos];
      if(conf.dot<conf.production.size()){
        termNonTerm=(CTermNonTerm)conf.production.elementAt(conf.dot);
        newConf=new CConfiguration(conf.production,conf.dot+1,true);
        newHead=CurrentState.head+" "+termNonTerm;
        // Only the first configuration with a given symbol starts a state; configurations before
        // pos cannot carry the symbol, or it would already be in heads.
        if(heads.containsKey(new Integer(termNonTerm.getLocalId()))==false){
          heads.put(new Integer(termNonTerm.getLocalId()),new Boolean(true));
          newState=new CLR0State(newHead,newConf);
          for(int j=pos+1; j<CurrentState.configurations2.length; j++){
            conf=CurrentState.configurations2[j];
            if(conf.dot<conf.production.size() && termNonTerm.equals(
                (CTermNonTerm)conf.production.elementAt(conf.dot))){
              newConf=new CConfiguration(conf.production,conf.dot+1,true);
              newState.addConf(newConf);
              newState.basisSize++;
            }
          }
          exists=false;
          // When an existing state contains the new one, the transition goes to that state;
          // otherwise it goes to LR0States.size(), the index the new state receives when it is
          // appended.
          for(int j=0;j<LR0States.size() && exists==false;j++){
            CLR0State oldState=(CLR0State)LR0States.elementAt(j);
            if(oldState.contains(newState)==true){
              exists=true;
              if(termNonTerm.isTerminal()==false){
                CurrentState.addNonTermTrans(new CTrans(aPos,termNonTerm,j));
              }
              else{
                CurrentState.addTermTrans(new CTrans(aPos,termNonTerm,j));
              }
            }
          } 
          if(exists==false){
            if(termNonTerm.isTerminal()==false){
              CurrentState.addNonTermTrans(new CTrans(aPos,termNonTerm,LR0States.size()));
            }
            else{
              CurrentState.addTermTrans(new CTrans(aPos,termNonTerm,LR0States.size()));
            }
            // The new state's shiftExpecting is taken from the symbol after the dot in the current
            // state's first configuration, when there is one.
            index=CurrentState.configurations2[0].dot;
            if(index< CurrentState.configurations2[0].production.size()){
              newState.shiftExpecting=(CTermNonTerm)CurrentState.configurations2[0].production.elementAt(index);
            }
            LR0States.addElement((CLR0State)newState);
          }
        }
      }
      else{
        // A completed configuration in a state that has more than one configuration marks the
        // state inadequate, which triggers the conflict checks.
        if(CurrentState.configurations2.length>1){
          CurrentState.inadequate=true;
        }
      }
      pos++;
    }
  }

	/**
	* Computes LOOKBACK, INCLUDES and READS relations.
	* @param aTrans transition for which relations are to be computed.
	*/
  public void computeRelations(CTrans aTrans){	  
    CTermNonTerm nonTerm=aTrans.symbol;
    CProduction prod;
    boolean exists, reads;
    int j,k,stateNum,nonNullableIndex;
    CTermNonTerm symbol;
    Hashtable Trans;
    int oldStateNum;
    CTrans entry;
    Hashtable transIN,transRE,prodLB;
    CLR0State state;
    CLBTrans newLB;

    // Each production of the transition's nonterminal is followed from the transition's source
    // state to find INCLUDES, READS and LOOKBACK entries.
    for(int i=0;i<nonTerm.getProdCount();i++){
      prod=nonTerm.productionAt(i);
      stateNum=aTrans.source;
      oldStateNum=stateNum;
      exists=true;
      reads=false;
      // Scanning from the right: the first non-nullable symbol sets the index if it is a
      // nonterminal, or -1 if it is a terminal; -2 stays when all are nullable. For A → x B C with
      // only C nullable, the index is 1.
      nonNullableIndex=-2;
      j=prod.size()-1;
      while(j>-1 && nonNullableIndex==-2){
        symbol=(CTermNonTerm)prod.elementAt(j);
        if(symbol.getNullable()==false){
          if(symbol.isTerminal()==false){
            nonNullableIndex=j;
          }     
          else{
            nonNullableIndex=-1;
          }
        }
        j--;
      }
      // The walk stops, with exists false, at the first symbol that has no transition from the
      // current state.
      for(j=0;j<prod.size() && exists==true;j++){
        symbol=(CTermNonTerm)prod.elementAt(j);
        Trans=(Hashtable)(LR0States2[stateNum].Transitions);
        if(Trans.containsKey(symbol)==true){
          oldStateNum=stateNum;
          stateNum=((Integer)Trans.get(symbol)).intValue();
          if(j==nonNullableIndex){
            entry=new CTrans(oldStateNum,symbol,stateNum);            
            if(INCLUDES.containsKey(entry.toString())==true){
              transIN=(Hashtable)INCLUDES.get(entry.toString());
            }
            else{
              transIN=new Hashtable();
            }
            // An entry pointing back to the same source and symbol as aTrans is skipped, so a
            // transition never includes itself.
            if(aTrans.source!=oldStateNum || aTrans.symbol!=symbol){
              transIN.put(aTrans,new Boolean(true));
              INCLUDES.put(entry.toString(),transIN);
            }
          }
          // After the second symbol, the nullable nonterminal transitions of the state reached by
          // the first symbol are listed under aTrans in READS, with the current state as
          // destination.
          if(j==1){
            state=LR0States2[oldStateNum];
            for(k=0;k<state.nonTermTrans2.length;k++){
              symbol=state.nonTermTrans2[k].symbol;
              if(symbol.getNullable()==true){
                entry=new CTrans(oldStateNum,symbol,stateNum);
                if(READS.containsKey(aTrans.toString())==true){
                  transRE=(Hashtable)READS.get(aTrans.toString());
                }
                else{
                  transRE=new Hashtable();
                }
                if(aTrans.source!=oldStateNum || aTrans.symbol!=symbol){
                  transRE.put(entry,new Boolean(true));
                  READS.put(aTrans.toString(),transRE);
                }
              }
            }
          }
        }
        else{
          exists=false;
        }
      }
      // Only a fully walked production yields LOOKBACK. The first time a key appears it is queued
      // in inadequate, and the index of the completed configuration of prod in the final state is
      // recorded.
      if(exists==true){
        newLB=new CLBTrans(stateNum,prod);
        if(LOOKBACK.containsKey(newLB.toString())==false){
          prodLB=new Hashtable();
          inadequate.addElement(newLB);
          state=LR0States2[stateNum];
          for(k=0;k<state.configurations2.length;k++){
            CConfiguration conf=state.configurations2[k];
            if(conf.production==prod && conf.isCompleted()==true){
              newLB.prodNum=k;
            }
          } 
        }
        else{
          prodLB=(Hashtable)LOOKBACK.get(newLB.toString());
        }
        prodLB.put(aTrans,new Boolean(true));
        LOOKBACK.put(newLB.toString(),prodLB);
      }
    }
  }

	/**
	* Computes READS Set
	* @param aTrans Set calculated for this transition.
	*/
  public CSet readSet(CTrans aTrans){
    CLR0State currentState;
    // The result is the union of readSet over the READS entries of aTrans; a transition without
    // entries yields an empty set.
    CSet set=new CSet();
    Hashtable transRE;
    Enumeration e;
    CTrans trans;

    currentState=LR0States2[aTrans.destination];
    if(READS.containsKey(aTrans.toString())==true){
      transRE=(Hashtable)READS.get(aTrans.toString());
      e=transRE.keys();
      while(e.hasMoreElements()){
        trans=(CTrans)e.nextElement();
        set=(CSet)set.union((CSet)readSet(trans));
      }
    }
    currentState.computedRead=true;
    return(set);
  }

	/**
	* Computes FOLLOW Set
	* @param aTrans Set calculated for this transition.
	*/
  public CSet followSet(CTrans aTrans){
    // Each top-level call starts with an empty visited table, so a walk never shares visited marks
    // with an earlier one.
    return(followSet(aTrans,new Hashtable()));
  }

  private CSet followSet(CTrans aTrans,Hashtable aVisited){
    CLR0State currentState;
    CSet set=new CSet();
    Hashtable transIN;
    CTrans trans;
    Enumeration e;

    // The FOLLOW of a transition is its destination's Read plus the FOLLOW of every transition
    // listed under it in INCLUDES. Transitions already visited in this walk are skipped.
    aVisited.put(aTrans.toString(),Boolean.TRUE);
    currentState=LR0States2[aTrans.destination];
    set=(CSet)set.union((CSet)currentState.Read);
    if(INCLUDES.containsKey(aTrans.toString())==true){
      transIN=(Hashtable)INCLUDES.get(aTrans.toString());
      e=transIN.keys();
      while(e.hasMoreElements()){
        trans=(CTrans)e.nextElement();
        if(aVisited.containsKey(trans.toString())==false){
          set=(CSet)set.union((CSet)followSet(trans,aVisited));
        }
      }
    } 
    // computedFollow is set on every destination visited in the walk, so the caller's loop skips
    // those states later.
    currentState.computedFollow=true;
    return(set);
  }    

	/**
	* Writes the LALR(1) parser as a java source file
	* @return true as indication that writing the parser was sucessfull
	*/
  public boolean generateParser(OutputStreamFactory pOutputStream,
                                String aClassName,
                                TemplateSource pTemplateSource){
    // Output goes to the factory's default stream and the source's default template; write
    // failures show up as writeError.
    if(GrammarError==false){
      this.writeParser(pOutputStream.createDefaultStream(),aClassName,
                           pTemplateSource.getDeafaultTemplate());
      if(writeError==true)
        return(false);
      return(true);    
    }
    System.out.println("Grammar is NOT LALR(1)!!!");
	  return(false);
  }

  public String getParserGeneratorName(){
      return("LALR(1)");
  }

  public String getParserName(){
      return("LALR(1)");
  }

  public CSyntaxTree parse(LexicalAnalysis aLexicalAnalysis){
     CSyntaxTree tree;

     // The implementation is chosen by fastMode, which this class leaves true.
     ParseError=false;

     if(fastMode==false)
         tree=parseImpl(aLexicalAnalysis);
     else
         tree=parseImplFast(aLexicalAnalysis);
     if(ParseError==true)
         return(null);
     else
         return(tree);
  }

	/**
	 * Parses the imput token stream <i>aLexicalAnalysis</i>,builds syntax tree and returns it.
	 * @param aLexicalAnalysis incoming token stream.
	 * @return syntax tree as a result of parsing the token stream.
	 */
	public CSyntaxTree parseImpl(LexicalAnalysis aLexicalAnalysis){
		CSyntaxTree tree=null;
		CToken token,actionToken=null;
		int actionSymNum=0;
    CParseSymbol sym=null;
		CAction action;
		CProductionInfo prodInf;
		Stack stack,nodes;
		CTreeNode node,root;
		CMatrixEntry entry;
		CLR0State state;
		CTrans trans;
    CTreeNode[] children2;
		boolean Error=false, notFound, ok=false,nextToken=true;
		int stateNum;
    int Type;
    int size;

    // Category symbols are bound to the lexer's category ids, looked up by name without its first
    // character; an unknown category stops parsing with null.
    for(int i=0;i<parseSymbols2.length;i++){
      sym=parseSymbols2[i];
      if(sym instanceof CParseSymbolCategory){
        Type=aLexicalAnalysis.getCategoryId(
            ((CParseSymbol)sym).getName().substring(1,((CParseSymbol)sym).getName().length()));
        if(Type==-1){
          CMessage.getMessage().error("Unknown category '"+sym.getName()+"'");
          return(null);
        }
        else{
          ((CParseSymbolCategory)sym).setCategoryId(Type); 
        }
      }
    }

		if(GrammarError!=true){
			nodes=new Stack();
			stack=new Stack();
			stateNum=0;
			// stack holds state numbers and nodes holds subtrees; each shift pushes one entry on
			// both, so a reduce can pop the same count from each.
			stack.push(Ints[stateNum]);
      token=aLexicalAnalysis.nextToken();
			while(true){
				notFound=true;
				state=LR0States2[stateNum];
				if(state.reduce==false){

          CTrans[] termTrans2=state.TermTrans2;
					// A match on a plain terminal stops the scan at once, while a category match
					// is kept but a later matching transition overrides it.
					for(int i=0;i<termTrans2.length;i++){
						trans=(CTrans)termTrans2[i];
            sym=parseSymbols2[trans.symbol.getLocalId()];
            if(sym.compareToToken(token)==true){
							actionSymNum=trans.symbol.getLocalId();
							notFound=false;
              if(sym instanceof CParseSymbolTerm){
								break;
							}    
						}
					}
					actionToken=token;
					// When no terminal matched, a reduce filed under the token's own column is used,
					// else the epsilon column, without consuming the token; the node gets no token.
					// Without epsilon in the grammar, epsilonNum is the end of input's column, which
					// only the end takes.
					if(notFound==true){
						actionSymNum=epsilonNum;
						for(int i=0;i<parseSymbols2.length;i++){
							if(parseSymbols2[i].compareToToken(token)==true && (F.get(entries[stateNum][i])!=null ||
							    actionSymNum==epsilonNum && epsilonTerm==null)){
								actionSymNum=i;
							}
						}
						notFound=false;
            sym=parseSymbols2[epsilonNum];
						actionToken=null;
					}
				}
				else{
					// Reduce states read their default action from column 0.
					actionSymNum=0;
					notFound=false;
				}
				entry=entries[stateNum][actionSymNum];
        action=((CAction)F.get(entry));
        // With no action, parsing continues with the state's recovery terminal; Error keeps the
        // shift on that terminal from consuming the current token.
        if(action==null){
          actionSymNum=state.recoveryTerm.getLocalId();
          sym=parseSymbols2[actionSymNum];

          CMessage.getMessage().printError("Unexpected symbol "+token.value()+
                                            ", expecting "+state.expectedTermNonTerm+
                                            " using recovery symbol "+sym.getName(),
                                            token.row(),token.column(),token.fileName());
          entry=entries[stateNum][actionSymNum];
          action=((CAction)F.get(entry));
          Error=true;
          ParseError=true;
        }
        else{
      		Error=false;
				}      
        nextToken=false;
				if(action.shift==true){
					node=new CTreeNode(parseSymbols2[actionSymNum]);
					node.setToken(actionToken);
					nodes.push(node);
					stateNum=action.Number;
					stack.push(Ints[stateNum]);
					if(Error!=true && actionSymNum!=epsilonNum){
            token=aLexicalAnalysis.nextToken();
            nextToken=true;
					}
				}
				else if(action.reduce==true || action.accept==true){
					if(action.accept==true){
						ok=true;
					}

					prodInf=((CProductionInfo)prodInfo.get(new Integer(action.Number)));
					size=prodInf.prodSize;
					children2=new CTreeNode[size];
					// Children are filled from the right: for a production of length 3, the first
					// pop fills children2[2], so the most recently pushed node becomes the last
					// child.
					for(int i=0;i<size;i++){
						stack.pop();
						children2[size-1-i]=(CTreeNode)nodes.pop();
					}
					stateNum=((Integer)stack.peek()).intValue();
					actionSymNum=prodInf.leftSideId;
					node=new CTreeNode(parseSymbols2[actionSymNum]);
					node.setProdNumber(action.Number);
					node.setNodes(children2);
					nodes.push(node);
					// After accept no goto follows; the loop stops with the START_ALEX node on
					// top.
					if(action.reduce==true){
						entry=entries[stateNum][actionSymNum];
						stateNum=((Integer)G.get(entry)).intValue();
						stack.push(Ints[stateNum]);
					}
				}
				if(ok==true){
					break;
				}
			}
			if(ok==true){
				tree=new CSyntaxTree();
				node=(CTreeNode)nodes.pop();
				// The START_ALEX node's first child, the original start symbol's subtree, becomes
				// the root, which drops the end marker.
				root=node.getNodeAt(0);
				tree.setRoot(root);
			}
		}    
		return tree;
	}

	/**
	* Parses the imput token stream <i>aLexicalAnalysis</i>,builds syntax tree and returns it.
	* @param aLexicalAnalysis incoming token stream.
	* @return syntax tree as a result of parsing the token stream.
	*/
  public CSyntaxTree parseImplFast(LexicalAnalysis aLexicalAnalysis){
      CSyntaxTree tree=null;
      CToken token,actionToken=null;
      CParseSymbol sym=null;
      CAction action;
      CProductionInfo prodInf;
      Stack stack,nodes;
      CTreeNode node,root;
      CLR0State state;
      CTrans trans;
      CTreeNode[] children2;
      boolean ok=false;
      int stateNum;
      int Type;
      int size,actionSymNum=0;
      boolean Error=false, notFound,nextToken=true;
      Integer State;

      // Category symbols are bound to the lexer's category ids, as in parseImpl, before any table
      // lookup.
      for(int i=0;i<parseSymbols2.length;i++){
          sym=parseSymbols2[i];
          if(sym instanceof CParseSymbolCategory){
              Type=aLexicalAnalysis.getCategoryId(((CParseSymbol)sym).getName().substring(1,
                      ((CParseSymbol)sym).getName().length()));
              if(Type==-1){
                  CMessage.getMessage().error("Unknown category '"+sym.getName()+"'");
                  return( null);
              }
              else{
                  ((CParseSymbolCategory)sym).setCategoryId(Type);
              }
          }
      }

      if(GrammarError!=true){
          nodes=new Stack();
          stack=new Stack();
          stateNum=0;
          stack.push(Ints[stateNum]);
          token=aLexicalAnalysis.nextToken();
          // Same loop as parseImpl, but actions and gotos come from FEntries and GEntries instead
          // of hashing CMatrixEntry keys.
          while(true){
              notFound=true;
              state=LR0States2[stateNum];
              if(state.reduce==false){
                  CTrans[] termTrans2=state.TermTrans2;
                  for(int i=0;i<termTrans2.length;i++){
                      trans=(CTrans)termTrans2[i];
                      sym=parseSymbols2[trans.symbol.getLocalId()];
                      if(sym.compareToToken(token)==true){
                          actionSymNum=trans.symbol.getLocalId();
                          notFound=false;
                          if(sym instanceof CParseSymbolTerm)               
                              break;
                      }
                  }
                  actionToken=token;
                  if(notFound==true){
                      actionSymNum=epsilonNum;
                      for(int i=0;i<parseSymbols2.length;i++){
                          if(parseSymbols2[i].compareToToken(token)==true && (FEntries[stateNum][i]!=null ||
                              actionSymNum==epsilonNum && epsilonTerm==null))
                              actionSymNum=i;
                      }
                      notFound=false;
                      sym=parseSymbols2[epsilonNum];
                      actionToken=null;
                  }
              }
              else{
                  actionSymNum=0;
                  notFound=false;
              }
              action=(CAction)FEntries[stateNum][actionSymNum];
              // When the state has no recovery terminal, or its column holds no action, the loop
              // breaks; the tree stays null and ParseError is set.
              if(action==null){
                  if(state.recoveryTerm!=null){
                      actionSymNum=state.recoveryTerm.getLocalId();
                      sym=parseSymbols2[actionSymNum];
                      CMessage.getMessage().printError("Expecting "+state.expectedTermNonTerm+
                            " using recovery symbol "+sym.getName(),token.row(),token.column(),token.fileName());
                      action=(CAction)FEntries[stateNum][actionSymNum];
                  }
                  else{
                    CMessage.getMessage().printError("Expected "+state.expectedTermNonTerm+
                            " using recovery symbol "+sym.getName(),token.row(),token.column(),token.fileName());
                  }
                  Error=true;
                  ParseError=true;
                  if(action==null)
                      break;
              }
              else{
                  Error=false;
              }
              nextToken=false;
              if(action.shift==true){
                  node=new CTreeNode(parseSymbols2[actionSymNum]);
                  node.setToken(actionToken);
                  nodes.push(node);
                  stateNum=action.Number;
                  stack.push(Ints[stateNum]);   
                  if(Error!=true && actionSymNum!=epsilonNum){
                      token=aLexicalAnalysis.nextToken();
                      nextToken=true;
                  }
              }
              else if(action.reduce==true || action.accept==true){
                  if(action.accept==true){
                      ok=true;
                  }
                  prodInf=((CProductionInfo)prodInfo.get(new Integer(action.Number)));
                  size=prodInf.prodSize;
                  children2=new CTreeNode[size];
                  for(int i=0;i<size;i++){
                      stack.pop();
                      children2[size-1-i]=(CTreeNode)nodes.pop();
                  }
                  stateNum=((Integer)stack.peek()).intValue();
                  actionSymNum=prodInf.leftSideId;
                  node=new CTreeNode(parseSymbols2[actionSymNum]);
                  node.setProdNumber(action.Number);
                  node.setNodes(children2);
                  nodes.push(node);
                  if(action.reduce==true){
                      // The goto Integer from GEntries is pushed directly, so Ints is not needed
                      // here.
                      State=(Integer)GEntries[stateNum][actionSymNum];
                      stateNum=State.intValue();
                      stack.push(State);
                  }
              }
              if(ok==true)
                  break;
          }
          if(ok==true){
              tree=new CSyntaxTree();
              node=(CTreeNode)nodes.pop();
              root=node.getNodeAt(0);
              tree.setRoot(root);
          }
      }
      return tree;
  }

  public void writeParser(OutputStream aGeneratedSource,
                          String aClassName,InputStream aTemplate){
    BufferedReader br=null;
    PrintWriter pw=null;
    int znak;
    Enumeration e,e1,e2;
    Integer key2,target;
    CProductionInfo prod;
    CTermNonTerm elem;
    CLR0State state;
    CMatrixEntry entry;
    CAction action;
    CTrans[] TermTrans;

    TermTrans=null;
    // Cleared first, so the flag reflects only this write.
    writeError=false;
    try{
      pw=new PrintWriter(aGeneratedSource);  
      br=new BufferedReader(new InputStreamReader(aTemplate));
      // The template is copied character by character. "%n" becomes the class name and "%t" the
      // table code; after any other character, "%" and that character are both dropped, so "%x"
      // produces nothing.
      do{
	znak=br.read();
	if(znak!='%')
	  if(znak!=-1)
	    pw.write((char)znak);
	  else;
	else{
	  znak=br.read();
	  if(znak=='n')
	    pw.write(aClassName);
	  else if(znak=='t'){
	    // The table code assigns to epsilonNum, prodInfo, termNonTerms, parseSymbols2, LR0States2,
	    // state, TermTrans, F and G, so the template text around "%t" must declare them.
	    pw.println("\tepsilonNum = "+epsilonNum+";");
	    e=prodInfo.keys();
	    while(e.hasMoreElements()){
                key2=(Integer)e.nextElement(); 
                prod=(CProductionInfo)prodInfo.get(key2);
                pw.println("\tprodInfo.put(new Integer("+
                               key2.toString()+
                           "),new CProductionInfo("+prod.prodSize+","+prod.leftSideId+"));");
	    }
            pw.println("\ttermNonTerms = new CTermNonTerm["+symbols.size()+"];");
            pw.println("\tparseSymbols2 = new CParseSymbol["+parseSymbols2.length+"];");
	    for(int i=0;i<symbols.size();i++){
	      elem=(CTermNonTerm)symbols.elementAt(i);
	      pw.println(
	        "\ttermNonTerms["+
	        i+
	        "] = new CTermNonTerm("+
	        elem.isTerminal()+","+
	        elem.getId()+",\""+
	        elem.getName()+"\","+
	        elem.getTermOrCategory()+");");
              // Each emitted symbol gets its array index as local id, matching the indices used in
              // the transition and table lines below.
              pw.println("\ttermNonTerms["+i+"].setLocalId("+i+");");
              if(elem.isTerminal()==false){
                  pw.println("\tparseSymbols2["+i+"] = new CParseSymbolNonTerm(\""+
                      elem.getName()+"\","+elem.getId()+","+elem.getNullable()+
                         ");");
              }
              else{
                  if(elem.getTermOrCategory()==true)
                      pw.println("\tparseSymbols2["+i+"] = new CParseSymbolTerm(\""+
                          elem.getName()+"\","+elem.getId()+","+elem.isEpsilon()+
                             ","+elem.getNullable()+");");
                  else
                      pw.println("\tparseSymbols2["+i+"] = new CParseSymbolCategory(\""+
                          elem.getName()+"\","+elem.getId()+");");
              }
	    }
	    // Only the fields the parser reads are written per state; configurations and nonterminal
	    // transitions are left out, since gotos are emitted through G.
	    pw.println("\tLR0States2 = new CLR0State["+LR0States2.length+"];");
	    for(int i=0;i<LR0States2.length;i++){ 
	      pw.println("\tLR0States2["+i+"] = new CLR0State();");
              pw.println("\tstate = LR0States2["+i+"];");
              state=LR0States2[i];
	      pw.println("\tstate.reduce = "+state.reduce+";");
	      if(state.expectedTermNonTerm!=null){
	        pw.println("\tstate.expectedTermNonTerm = "+
	          "termNonTerms["+state.expectedTermNonTerm.getLocalId()+"];");
	      }
	      if(state.recoveryTerm!=null){
	        pw.println("\tstate.recoveryTerm = "+
	          "termNonTerms["+state.recoveryTerm.getLocalId()+"];");
	      }
	      if(state.shiftExpecting!=null){
	        pw.println("\tstate.shiftExpecting = "+
	          "termNonTerms["+state.shiftExpecting.getLocalId()+"];");
	      }		      
	      pw.println("\tstate.TermTrans2 = new CTrans["+state.TermTrans2.length+"];");
	      pw.println("\tTermTrans = state.TermTrans2;");
	      TermTrans=state.TermTrans2;
	      for(int j=0;j<LR0States2[i].TermTrans2.length;j++){
	        pw.println(
                  "\tTermTrans["+j+"] = "+
                    "new CTrans("+
                      TermTrans[j].source+",termNonTerms["+
                      TermTrans[j].symbol.getLocalId()+"],"+
                      TermTrans[j].destination+");");
		}
	    }
	    // Hashtable enumeration order is unspecified, so the order of the F, G and prodInfo lines
	    // may differ between runs.
	    e1=F.keys();
	    while(e1.hasMoreElements()){
	      entry=(CMatrixEntry)e1.nextElement();
	      action=(CAction)F.get(entry);
	      pw.println(
	        "\tF.put("+
		"new CMatrixEntry("+
		  entry.stateNumber+","+
		  entry.parseSymbolNumber+","+
		  LR0States2.length+"),"+
		"new CAction("+
                  action.shift+","+
                  action.accept+","+
                  action.reduce+","+
                  action.Number+"));");
	    }
	    e2=G.keys();
	    while(e2.hasMoreElements()){
	      entry=(CMatrixEntry)e2.nextElement();
	      target=(Integer)G.get(entry);
	      pw.println(
	        "\tG.put("+
		"new CMatrixEntry("+
		  entry.stateNumber+","+
		  entry.parseSymbolNumber+","+
		  LR0States2.length+"),"+
		"new Integer("+target+"));");
		}

	  }
	}
      }while(znak!=-1);
    }catch(IOException ex){
        writeError=true;
        System.out.println("Error opening parser file!!!");
    }finally{
      try{
        if(br!=null)
          br.close();
      }catch(IOException ex){
        writeError=true;
      }
      // PrintWriter does not throw on write failures, so checkError after close is the only way
      // they reach writeError.
      if(pw!=null){
        pw.close();
        if(pw.checkError()==true)
          writeError=true;
      }
    }    
  }

  public String getPreferredTemplateName(){
      // Returned as a literal; nothing in this class expands the ($TEMPLATES) prefix.
      return("($TEMPLATES)/Parser/LR/LALR1.template");
  }


}
