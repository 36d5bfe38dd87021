/*
 * Splits a byte stream into CToken objects using a table-driven automaton. The static initializer
 * expands 273 compressed rows into a full state-by-byte edge table and builds per-state type
 * lists. readNextToken follows edges from state 0 one byte at a time and remembers the last
 * accepting state, marking the BufferedInputStream at that point. When the automaton gets stuck in
 * a non-accepting state, it cuts the text back to the longest accepted prefix and rewinds the
 * stream. Tokens of state type 0 are dropped and scanning restarts; nextToken and peekToken add a
 * FIFO of read-ahead tokens on top. scanLine runs the same tables over one String and returns the
 * state to resume from on the next line.
 */
package Lisa.Language;

import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;
import Lisa.Scanner.ScannerAutomata;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Each instance keeps its own position, lookahead byte, backtrack snapshot and read-ahead queue,
 * while the automaton tables are static and filled once when the class loads, so every instance
 * shares them. Instances made with the no-argument constructor have a null stream and a null token
 * queue, so only the stream-free methods (scanLine, getEdge, the type and category lookups) can be
 * used on them.
 */
public class CLangScanner implements LexicalAnalysis,ScannerAutomata
{
  // Constructors
  public CLangScanner() {}

  /**
   * Builds a scanner over aStream and primes the lookahead, so the first readNextToken can consult
   * an edge for currentChar straight away. If the stream is empty, the priming read sets eof and
   * currentChar to -1 before any token is requested.
   */
  public CLangScanner(InputStream aStream,String aStreamName) throws Exception
  {
    // mark() and reset() depend on the stream supporting mark, which BufferedInputStream always
    // does; a raw InputStream need not.
    stream = new BufferedInputStream(aStream);
    // column starts at 0 because readNextChar increments it before the first byte is counted,
    // which gives that byte column 1 and matches tokenColumn=1.
    row=1;column=0;
    tokenRow=1;tokenColumn=1;
    // Holds tokens that peekToken has already read but nextToken has not yet handed out.
    tokens=new Vector();
    // The priming read must come before any call to readNextToken, since that method reads edges
    // for the byte already in currentChar instead of fetching one first.
    readNextChar();
    streamName = aStreamName;
  };

  /**
   * Linear search over the type names; the index found is the type id used in finiteStateType and
   * by the c* constants, and -1 means no name matched. A null aName throws NullPointerException on
   * the first comparison.
   */
  public int getCategoryId(String aName)
  {
    // Slot 15 of the name table is never assigned, so it holds null; equals(null) returns false,
    // so that slot can never match.
    for(int i=0;i<finiteStateName.length;i++)
      if (aName.equals(finiteStateName[i])) return i;
    return -1;
  };

  /**
   * Maps a type id back to its name. -1, the type of unmatched or error tokens, maps to an empty
   * string, and any other out-of-range id throws ArrayIndexOutOfBoundsException.
   */
  public String getCategoryName(int aType)
  {
    if (aType==-1) return "";
    return finiteStateName[aType];
  };

  /**
   * Returns the next token, serving tokens queued by peekToken first so that peeking never
   * reorders or loses a token. The result also becomes lastToken, which currentToken and
   * peekToken(0) report.
   */
  public CToken nextToken()
  {
    CToken Token=null;
    if (tokens.size()>0)
    {
      lastToken=Token=(CToken)tokens.elementAt(0);
      // Removing the head keeps the queue first-in first-out, so the next call gets the token that
      // was peeked second.
      tokens.removeElementAt(0);
    }
    else lastToken=readNextToken();
    return lastToken;
  };

  /**
   * Returns null until nextToken has been called once.
   */
  public CToken currentToken() { return lastToken; };
  /**
   * Lookahead without consuming: k counts from 1 for the token after the current one, and k of 0
   * returns the current token. Example: after nextToken returned A, peekToken(2) reads B and C
   * into the queue and returns C, and the next nextToken still returns B. lastToken is left
   * unchanged. A negative k reaches elementAt with a negative index and throws.
   */
  public CToken peekToken(int k)
  {
    if (k==0) return currentToken();
    while (tokens.size()<k) tokens.addElement(readNextToken());
    return (CToken)tokens.elementAt(k-1);
  };

  /**
   * Returns the next state, or -1 for "no transition". The value -1 from end of stream and any
   * char above 255 (possible in scanLine, which passes Java chars) are answered with -1 before
   * indexing, so they always end the token. aState must be in 0..272 and other negative chars are
   * not guarded.
   */
  public int getEdge(int aState,int aChar)
	{
    if (aChar==-1 || aChar>255) return -1;
    return edges[aState][aChar];
	};

  // returns the first type of aState
  public int getFiniteStateType(int aState) {return finiteStateType[aState];};
  // returns the vector of all types of aState
  public Vector getFiniteVector(int aState) {return finiteStateTypes[aState];};

	/**
	 * readNextToken and scanLine both restart at literal 0 rather than calling this method, so
	 * changing the start state here alone would not affect them.
	 */
	public int getStartState() {return 0;};

  /**
   * Longest-match scan with one level of backtracking: it advances while edges exist, records the
   * last accepting state (type not -1) with a stream mark, and when stuck either emits the current
   * state's token or rewinds to the recorded point. Tokens of type 0 are discarded inside the
   * loop, so one call returns exactly one token that is not type 0, possibly empty with type -1.
   */
  private CToken readNextToken()
  {
  	int CurrentState=0;
    CToken Token=null;
    // LastTokenPos is the buffer length at the last accepting state, or -1 while none has been
    // passed in the current token.
    int LastTokenPos=-1;
    Vector Types = new Vector();
    // LastCurrent is the accepting state matching LastTokenPos; -1 means there is no backtrack
    // point.
    LastCurrent=-1;
    while (true)
    {
  	  // At end of stream no edge is looked up. Setting NewState to 0 only keeps it from being -1;
  	  // the eof test on the next line still sends control into the token-end branch.
  	  if (!eof) NewState=getEdge(CurrentState,currentChar);
      else NewState=0;
      // A token ends either when the lookahead byte has no edge from the current state or when the
      // stream is exhausted.
      if (NewState==-1 || eof)
      {
        // The type comes from the state the automaton stopped in, before any backtracking
        // decision.
        int Type = finiteStateType[CurrentState];
        String Name=null;
        if (Type!=-1) Name = finiteStateName[Type];
        Types = finiteStateTypes[CurrentState];
        String WToken=token.toString();
        // If we are at the end of stream_token or if we didn't move
        if (Type==-1)
        {
          // Cuts the text back to the last accepted prefix. Example: if the state after "ab" was
          // accepting, "abc" reached a non-accepting state, and the next byte has no edge, then
          // LastTokenPos is 2 and WToken becomes "ab". The later reset() puts 'c' back as
          // currentChar, so it begins the next token.
          if (LastTokenPos!=-1) WToken=WToken.toString().substring(0,LastTokenPos);
          // The token then reports the accepting state whose text it carries, not the state where
          // the scan got stuck.
          CurrentState = LastCurrent;
          if (CurrentState==-1)
          {
            // eof is raised here only when the stream is finished and nothing is buffered, so a
            // final partial buffer still produces a token before end of stream is reported.
            if (currentChar == -1 && WToken.length()==0)
              eof = true;
            // No accepting state was passed. The buffered bytes are not rewound, so they are
            // dropped, and the result is an empty token of type -1. If the stuck byte came
            // straight from state 0, it was never appended and remains in currentChar.
            NewState = -1;
            Type = -1;
            Name = "";
            Types= new Vector();
          }
          else
          {
            // The type, name and extra types are taken from the remembered accepting state so that
            // they describe the truncated text.
            Type = finiteStateType[CurrentState];
            if (Type!=-1) Name = finiteStateName[Type];
            else Name = null;
            Types = finiteStateTypes[CurrentState];
            // Rewinds the stream to just after the saved lookahead byte and restores currentChar,
            // row, column and eof. The bytes past the accepted prefix are therefore scanned again
            // by the next call, and eof can go back to false here.
            reset();
            // Forcing -1 makes the end of the loop return this token even though the branch below
            // does not return for a non-eof stream.
            NewState = -1;
          }
        }
        // Normalises a missing name so that the type-0 test and the CToken constructor never see
        // null from this path.
        if (Name==null) Name="";
        // State type 0 is ignored; start scanning the next token
        if (Type==0) if (!eof)
        {
          // Clears every per-token tracker so that a skipped token leaves no backtrack point
          // behind. The text of the ignored token is discarded.
          WToken = ""; LastTokenPos=-1;NewState=0; CurrentState=0;LastCurrent=-1;
          // The next token starts at the lookahead byte, whose position readNextChar has just
          // recorded in row and column.
          tokenRow=row; tokenColumn=column;
          token = new StringBuffer(STRING_BUFFER_SIZE);
          // continue skips the two statements at the loop bottom, so CurrentState stays 0 for the
          // fresh token rather than taking NewState.
          continue;
        }
        else Type=-1;
        // Every type -1 token leaves with null name, empty types and empty text, so its isEmpty
        // flag (derived from the text below) is always true.
        if (Type==-1) {Name=null; Types = new Vector(); WToken ="";}
        // isEmpty is derived from the text, the eof flag is carried into the token, and the state
        // recorded is the accepting state after a backtrack or the stopping state otherwise.
        Token = new CToken(WToken,Type,tokenColumn,tokenRow,WToken.equals(""),eof,Name,CurrentState,streamName,Types);
        // At end of stream, returning here skips the buffer reset, which is harmless because any
        // further call finds eof still set.
        if (eof) return Token;
        // A fresh buffer and start position are prepared now, because the lookahead byte that
        // stopped this token is the first byte of the next one.
        token = new StringBuffer(STRING_BUFFER_SIZE);
        tokenRow = row;
        tokenColumn = column;
      }
      else
      {
        // A backtrack point is recorded only while the current state accepts, and before the
        // lookahead byte is appended, so LastTokenPos is exactly the length of the accepted text.
        if (finiteStateType[CurrentState]!=-1)
        {
          LastTokenPos=token.length();
          LastCurrent=CurrentState;
          // Each new mark replaces the previous one, so only the most recent (longest) accepting
          // point can be restored.
          mark();
        }
        // Bytes 0-255 map to the char values with the same number, so the token text is read as
        // one char per byte.
        token=token.append((char)currentChar);
        readNextChar();
      }
      // NewState is -1 here only after the token-end branch has run, which makes the next line
      // return the token just built.
      CurrentState=NewState;
      if (NewState==-1) return Token;
    }
  }

  /**
   * Reads one byte into currentChar and advances the position. Any exception is treated as end of
   * stream; in that case currentChar keeps its previous value while eof becomes true. column is
   * advanced on every call, including the one that hits end of stream.
   */
  private int readNextChar()
  {
    int read=-1;
    try
    {
      read = stream.read();
    // End of stream is stored as -1 in currentChar, which getEdge answers with "no transition".
    if (read ==-1) eof=true;
      currentChar = read;
    }
    catch(Exception e) {eof=true;}
    column++;
    // Only a line feed (10) starts a new row. Because the counters describe the byte just read,
    // the line feed itself is reported at column 0 of the new row, and the byte after it at column
    // 1; a carriage return counts as an ordinary column.
    if (currentChar==10) {row++;column=0;};
    // The raw read value is returned, but the callers in this class rely only on currentChar and
    // eof.
    return read;
  };

  /**
   * Returns a copy of aToken whose type is cLexError (-1), which is also the type readNextToken
   * gives when nothing matched; text, position, flags, name, state, file name and type list are
   * carried over unchanged.
   */
  public CToken lexError(CToken aToken)
  {
    return new CToken(aToken.value(),
                         cLexError,aToken.column(),
                         aToken.row(),aToken.isEmpty(),aToken.isEOF(),
                         aToken.name(),
                         aToken.state(),aToken.fileName(),aToken.types());
  };

  /**
   * Tokenises one line held in memory, appending CTokens to aTokens and returning the state to
   * resume from. Tokens carry row 0, their start offset in aLine as column, and an empty name and
   * file name. The first token starts in aStartState, so a construct left unfinished at the end of
   * one line can be continued by passing the returned state into the next call.
   */
  public int scanLine(int aStartState,String aLine,Vector aTokens)
  {
  	int   CurrentState = aStartState;
    int   NewState = 0;
    // LastType, LastTypes and LastPos describe the longest accepted prefix of the current token:
    // its type, its type list and its end offset in aLine.
    int   LastType = -1;
    Vector LastTypes = new Vector();
    int   LastPos = 0;
    // LastTokenPos is the offset where the current token began.
    int   LastTokenPos = 0;
    int   CurrentPos=0;
    while (CurrentPos<aLine.length())
    {
      // charAt yields a Java char, so any char above 255 has no edge and ends the token.
      NewState = getEdge(CurrentState,aLine.charAt(CurrentPos));
      if (NewState == -1)
      {
        // The stopping state's own type is tried first; only if it is not accepting does the scan
        // fall back to the last accepted prefix.
        int Type = finiteStateType[CurrentState];
        Vector Types = finiteStateTypes[CurrentState];
        // Falling back moves CurrentPos back to the end of the accepted prefix, so the characters
        // after it are scanned again from state 0 in later iterations.
        if (Type==-1) {Type=LastType;Types=LastTypes;CurrentPos=LastPos;}
        // Guarantees progress when nothing was accepted. Example: a token starting at offset 4
        // that never reached an accepting state falls back to LastPos 4, equal to LastTokenPos, so
        // CurrentPos becomes 5 and a one-character token of type -1 is emitted.
        if (LastTokenPos==CurrentPos) CurrentPos++;
        // The state stored in the token is the stopping state even when the text and type come
        // from an earlier accepting state.
        CToken Token = new CToken(aLine.substring(LastTokenPos,CurrentPos),Type,LastTokenPos,0,false,false,
                                  "",CurrentState,"",Types);
        aTokens.addElement(Token);
        LastTokenPos=CurrentPos;
        // Every token after the first restarts from state 0, regardless of aStartState.
        NewState=0;
        LastType=-1;
        LastTypes= new Vector();
        // LastPos is moved to the new token start, so a fallback with no accepted prefix lands on
        // LastTokenPos and triggers the one-character step above.
        LastPos=CurrentPos;
      }
      else
      {
        // The accepting point is recorded before the character at CurrentPos is consumed, so
        // LastPos marks the end of the accepted text.
        if (finiteStateType[CurrentState]!=-1)
        {
          LastType=finiteStateType[CurrentState];
          LastTypes=finiteStateTypes[CurrentState];
          LastPos=CurrentPos;
        };
        CurrentPos++;
      };
      CurrentState=NewState;
    };
    // Text still pending when the line ends becomes a final token flagged as end of input; its
    // type is that of the state reached, which can be -1 for an unfinished construct.
    if (LastTokenPos!=CurrentPos)
    {
      CToken EToken = new CToken(aLine.substring(LastTokenPos,CurrentPos),finiteStateType[CurrentState],LastTokenPos,0,false,true,
                                  "",CurrentState,"",finiteStateTypes[CurrentState]);
      aTokens.addElement(EToken);
    }
    // A line that ends in an accepting state returns 0, so the completed token does not carry
    // over. Otherwise the unfinished state is returned for the caller to pass as aStartState on
    // the next line. A line whose last character ended a token also returns 0, since CurrentState
    // was reset to 0.
    if (finiteStateType[CurrentState]!=-1) CurrentState = 0;
    return CurrentState;
  }

  public CToken extend(String aToken)
  {
    System.out.println("Unimplemented feature 'extend'!");
    return null;
  }

  private void resetAutomata() {LastCurrent=0;NewState=0;};

  /**
   * Snapshot for backtracking. The mark limit is unbounded, so BufferedInputStream keeps every
   * byte read since the mark and reset() can always go back to it. The
   * stream is marked after the lookahead byte has already been read, so that byte, along with row,
   * column and eof, lives outside the stream and is saved alongside the mark.
   */
  private void mark()
  {
    stream.mark(Integer.MAX_VALUE);
    backChar=currentChar;backRow=row;backColumn=column;lastEOF=eof;
  };

  /**
   * The saved fields are restored even if the stream reset fails, in which case only a message is
   * printed and the stream stays where it was.
   */
  private void reset()
  {
    try {stream.reset();} catch (IOException x) {System.out.println("Prevec naprej");};
    currentChar = backChar;row=backRow; column=backColumn; eof = lastEOF;
  };

  private void print(String aString) {System.out.print(aString);System.out.flush();};
  /**
   * 14 is the highest type id that has a name in the name table.
   */
  public int maxCategoryId(){return cTerminal;};

  // These are tokens no matter of the finite_state type
  public final static int cLexError     = -1;
  /**
   * Each constant equals the index of the matching name in finiteStateName, for example
   * cIdentifier 3 and "Identifier", so they can be compared directly with finiteStateType values
   * and CToken types. Type 0, the ignored type, has no constant.
   */
  public final static int cReservedWord = 1;
  public final static int cJavaReservedWord = 2;
  public final static int cIdentifier   = 3;
  public final static int cNumber       = 4;
  public final static int cOperator     = 5;
  public final static int cDelimiter    = 6;
  public final static int cCharConst    = 7;
  public final static int cString       = 8;
  public final static int cComment      = 9;
  public final static int cWhiteSpace   = 10;
  public final static int cProduction   = 11;
  public final static int cError        = 12;
  public final static int cNonTerminal  = 13;
  public final static int cTerminal     = 14;

  /**
   * This is only the initial capacity; StringBuffer grows when a token is longer.
   */
  private final static int STRING_BUFFER_SIZE = 40;

  /**
   * Primary type for each state: -1 means not accepting, 0 means the token is skipped, and any
   * other value is an index into finiteStateName.
   */
  private static short  [] finiteStateType;
  /**
   * Type names indexed by type id.
   */
  private static String [] finiteStateName;
  /**
   * The encoded transition rows, one per state, that the static initializer expands into edges.
   */
  private static short [][] compressedEdges;
  /**
   * Expanded transition table indexed by state and byte value; each entry is the next state or -1
   * when there is no edge.
   */
  private static short [][] edges;
  /**
   * Extra types for each state, appended after the primary type to form that state's
   * finiteStateTypes vector.
   */
  private static short [][] allStateTypes;

  /**
   * Stays null when the no-argument constructor is used.
   */
  private BufferedInputStream stream = null;
  private StringBuffer token = new StringBuffer(STRING_BUFFER_SIZE);
  /**
   * row and column give the position of currentChar, updated by readNextChar and restored by
   * reset().
   */
  private int column;
  private int row;
  /**
   * Position of the first byte of the token being built; it is copied into the token when the
   * token ends.
   */
  private int tokenColumn;
  private int tokenRow;
  /**
   * Set by readNextChar at end of stream or on a read error, and possibly cleared again by reset()
   * when backtracking.
   */
  private boolean eof=false;
  /**
   * The lookahead byte: already read from the stream but not yet appended to a token, or -1 at end
   * of stream.
   */
  private int currentChar;
  /**
   * backChar, backRow, backColumn and lastEOF are the snapshot taken by mark() and restored by
   * reset().
   */
  private int backChar;
  private int backRow,backColumn;
  private Vector tokens;
  private CToken lastToken=null;
  /**
   * NewState is the transition just looked up; readNextToken returns when it becomes -1.
   */
  private int NewState;
  /**
   * The last accepting state of the token in progress, or -1 when there is none to backtrack to.
   */
  private int LastCurrent;
  private boolean lastEOF;
  private String streamName;
  /**
   * For each state, a Vector of Integer holding the primary type first and then its extra types.
   * getFiniteVector returns this shared instance itself.
   */
  private static Vector [] finiteStateTypes;

  /**
   * Runs once when the class loads and fills every static table before any instance can scan; the
   * state count of 273 is built into each array size and the decode loop bound.
   */
  static
  {
    // One entry per state. Entries that are not assigned keep Java's default 0, which
    // readNextToken treats as an ignored token type.
    short[] Crap = new short[273];
    Crap[0] = (short)-1;
    Crap[1] = (short)5;
    Crap[2] = (short)-1;
    Crap[3] = (short)7;
    Crap[4] = (short)-1;
    Crap[5] = (short)8;
    Crap[6] = (short)-1;
    Crap[7] = (short)-1;
    Crap[8] = (short)-1;
    Crap[9] = (short)12;
    Crap[11] = (short)12;
    Crap[12] = (short)12;
    Crap[13] = (short)5;
    Crap[14] = (short)12;
    Crap[15] = (short)5;
    Crap[16] = (short)5;
    Crap[17] = (short)6;
    Crap[18] = (short)5;
    Crap[19] = (short)4;
    Crap[20] = (short)5;
    Crap[21] = (short)6;
    Crap[22] = (short)5;
    Crap[23] = (short)5;
    Crap[24] = (short)3;
    Crap[25] = (short)12;
    Crap[26] = (short)5;
    Crap[27] = (short)3;
    Crap[28] = (short)3;
    Crap[29] = (short)3;
    Crap[30] = (short)3;
    Crap[31] = (short)3;
    Crap[32] = (short)3;
    Crap[33] = (short)3;
    Crap[34] = (short)3;
    Crap[35] = (short)3;
    Crap[36] = (short)3;
    Crap[37] = (short)3;
    Crap[38] = (short)3;
    Crap[39] = (short)3;
    Crap[40] = (short)3;
    Crap[41] = (short)3;
    Crap[42] = (short)3;
    Crap[43] = (short)3;
    Crap[44] = (short)3;
    Crap[45] = (short)5;
    Crap[46] = (short)6;
    Crap[47] = (short)5;
    Crap[48] = (short)-1;
    Crap[50] = (short)8;
    Crap[51] = (short)4;
    Crap[52] = (short)4;
    Crap[53] = (short)5;
    Crap[54] = (short)14;
    Crap[55] = (short)3;
    Crap[56] = (short)14;
    Crap[57] = (short)14;
    Crap[58] = (short)14;
    Crap[59] = (short)3;
    Crap[60] = (short)3;
    Crap[61] = (short)3;
    Crap[62] = (short)3;
    Crap[63] = (short)3;
    Crap[64] = (short)3;
    Crap[65] = (short)3;
    Crap[66] = (short)3;
    Crap[67] = (short)3;
    Crap[68] = (short)2;
    Crap[69] = (short)3;
    Crap[70] = (short)3;
    Crap[71] = (short)3;
    Crap[72] = (short)3;
    Crap[73] = (short)3;
    Crap[74] = (short)3;
    Crap[75] = (short)3;
    Crap[76] = (short)3;
    Crap[77] = (short)3;
    Crap[78] = (short)3;
    Crap[79] = (short)3;
    Crap[80] = (short)3;
    Crap[81] = (short)3;
    Crap[82] = (short)3;
    Crap[83] = (short)3;
    Crap[84] = (short)3;
    Crap[85] = (short)3;
    Crap[86] = (short)3;
    Crap[87] = (short)3;
    Crap[88] = (short)3;
    Crap[89] = (short)3;
    Crap[90] = (short)3;
    Crap[91] = (short)3;
    Crap[92] = (short)3;
    Crap[93] = (short)3;
    Crap[94] = (short)3;
    Crap[95] = (short)3;
    Crap[96] = (short)3;
    Crap[97] = (short)3;
    Crap[98] = (short)3;
    Crap[99] = (short)3;
    Crap[100] = (short)3;
    Crap[101] = (short)3;
    Crap[102] = (short)-1;
    Crap[103] = (short)8;
    Crap[104] = (short)-1;
    Crap[105] = (short)11;
    Crap[106] = (short)11;
    Crap[107] = (short)14;
    Crap[108] = (short)8;
    Crap[109] = (short)14;
    Crap[110] = (short)13;
    Crap[111] = (short)14;
    Crap[112] = (short)7;
    Crap[113] = (short)14;
    Crap[114] = (short)-1;
    Crap[116] = (short)4;
    Crap[117] = (short)5;
    Crap[118] = (short)14;
    Crap[119] = (short)14;
    Crap[120] = (short)3;
    Crap[121] = (short)3;
    Crap[122] = (short)3;
    Crap[123] = (short)3;
    Crap[124] = (short)3;
    Crap[125] = (short)3;
    Crap[126] = (short)3;
    Crap[127] = (short)3;
    Crap[128] = (short)3;
    Crap[129] = (short)3;
    Crap[130] = (short)3;
    Crap[131] = (short)3;
    Crap[132] = (short)3;
    Crap[133] = (short)3;
    Crap[134] = (short)3;
    Crap[135] = (short)3;
    Crap[136] = (short)3;
    Crap[137] = (short)3;
    Crap[138] = (short)3;
    Crap[139] = (short)2;
    Crap[140] = (short)3;
    Crap[141] = (short)3;
    Crap[142] = (short)3;
    Crap[143] = (short)3;
    Crap[144] = (short)3;
    Crap[145] = (short)3;
    Crap[146] = (short)3;
    Crap[147] = (short)3;
    Crap[148] = (short)3;
    Crap[149] = (short)3;
    Crap[150] = (short)3;
    Crap[151] = (short)3;
    Crap[152] = (short)3;
    Crap[153] = (short)3;
    Crap[154] = (short)3;
    Crap[155] = (short)3;
    Crap[156] = (short)3;
    Crap[157] = (short)3;
    Crap[158] = (short)3;
    Crap[159] = (short)3;
    Crap[160] = (short)3;
    Crap[161] = (short)-1;
    Crap[162] = (short)-1;
    Crap[164] = (short)14;
    Crap[165] = (short)14;
    Crap[166] = (short)14;
    Crap[169] = (short)5;
    Crap[170] = (short)13;
    Crap[171] = (short)14;
    Crap[172] = (short)13;
    Crap[173] = (short)3;
    Crap[174] = (short)3;
    Crap[175] = (short)3;
    Crap[176] = (short)3;
    Crap[177] = (short)3;
    Crap[178] = (short)3;
    Crap[179] = (short)3;
    Crap[180] = (short)3;
    Crap[181] = (short)3;
    Crap[182] = (short)3;
    Crap[183] = (short)3;
    Crap[184] = (short)3;
    Crap[185] = (short)3;
    Crap[186] = (short)3;
    Crap[187] = (short)3;
    Crap[188] = (short)3;
    Crap[189] = (short)3;
    Crap[190] = (short)3;
    Crap[191] = (short)3;
    Crap[192] = (short)3;
    Crap[193] = (short)3;
    Crap[194] = (short)3;
    Crap[195] = (short)3;
    Crap[196] = (short)3;
    Crap[197] = (short)3;
    Crap[198] = (short)3;
    Crap[199] = (short)3;
    Crap[200] = (short)3;
    Crap[201] = (short)3;
    Crap[202] = (short)3;
    Crap[203] = (short)3;
    Crap[205] = (short)14;
    Crap[206] = (short)3;
    Crap[207] = (short)3;
    Crap[208] = (short)3;
    Crap[209] = (short)3;
    Crap[210] = (short)3;
    Crap[211] = (short)3;
    Crap[212] = (short)3;
    Crap[213] = (short)2;
    Crap[214] = (short)3;
    Crap[215] = (short)3;
    Crap[216] = (short)3;
    Crap[217] = (short)3;
    Crap[218] = (short)3;
    Crap[219] = (short)3;
    Crap[220] = (short)3;
    Crap[221] = (short)3;
    Crap[222] = (short)3;
    Crap[223] = (short)3;
    Crap[224] = (short)3;
    Crap[225] = (short)3;
    Crap[226] = (short)3;
    Crap[227] = (short)3;
    Crap[228] = (short)3;
    Crap[229] = (short)2;
    Crap[230] = (short)3;
    Crap[231] = (short)3;
    Crap[232] = (short)3;
    Crap[233] = (short)3;
    Crap[234] = (short)3;
    Crap[235] = (short)3;
    Crap[236] = (short)3;
    Crap[237] = (short)3;
    Crap[238] = (short)3;
    Crap[239] = (short)3;
    Crap[240] = (short)3;
    Crap[241] = (short)3;
    Crap[242] = (short)3;
    Crap[243] = (short)3;
    Crap[244] = (short)3;
    Crap[245] = (short)3;
    Crap[246] = (short)3;
    Crap[247] = (short)3;
    Crap[248] = (short)3;
    Crap[249] = (short)3;
    Crap[250] = (short)3;
    Crap[251] = (short)1;
    Crap[252] = (short)3;
    Crap[253] = (short)3;
    Crap[254] = (short)3;
    Crap[255] = (short)3;
    Crap[256] = (short)3;
    Crap[257] = (short)3;
    Crap[258] = (short)3;
    Crap[259] = (short)3;
    Crap[260] = (short)3;
    Crap[261] = (short)3;
    Crap[262] = (short)3;
    Crap[263] = (short)3;
    Crap[264] = (short)3;
    Crap[265] = (short)3;
    Crap[266] = (short)3;
    Crap[267] = (short)3;
    Crap[268] = (short)3;
    Crap[269] = (short)1;
    Crap[270] = (short)3;
    Crap[271] = (short)3;
    Crap[272] = (short)2;
    finiteStateType=Crap;

    // Sixteen slots are allocated but only 0-14 are filled, so slot 15 stays null.
    String[] CS = new String[16];
    CS[0]="ignore";
    CS[1]="ReservedWord";
    CS[2]="JavaReservedWord";
    CS[3]="Identifier";
    CS[4]="Number";
    CS[5]="Operator";
    CS[6]="Delimiter";
    CS[7]="CharConst";
    CS[8]="String";
    CS[9]="Comment";
    CS[10]="WhiteSpace";
    CS[11]="Production";
    CS[12]="Error";
    CS[13]="NonTerminal";
    CS[14]="Terminal";
    finiteStateName = CS;

    // One encoded row per state. In every row slot 0 selects the encoding and the remaining slots
    // are read in (value, count) pairs, so each row needs an odd length or the decoder reads past
    // its end.
    short [][] S = new short[273][];
    short [] Ss;
    // Slot 0 of this row is never assigned, so it is 0 and the row is read as plain runs. State 0
    // must use plain runs, because difference decoding would read row i-1, which does not exist
    // for the first row.
    Ss = new short[125];
    Ss[1] = (short)9;
    Ss[2] = (short)9;
    Ss[3] = (short)10;
    Ss[4] = (short)2;
    Ss[5] = (short)9;
    Ss[6] = (short)2;
    Ss[7] = (short)10;
    Ss[8] = (short)1;
    Ss[9] = (short)9;
    Ss[10] = (short)18;
    Ss[11] = (short)10;
    Ss[12] = (short)1;
    Ss[13] = (short)26;
    Ss[14] = (short)1;
    Ss[15] = (short)11;
    Ss[16] = (short)1;
    Ss[17] = (short)12;
    Ss[18] = (short)1;
    Ss[19] = (short)9;
    Ss[20] = (short)1;
    Ss[21] = (short)26;
    Ss[22] = (short)1;
    Ss[23] = (short)13;
    Ss[24] = (short)1;
    Ss[25] = (short)14;
    Ss[26] = (short)1;
    Ss[27] = (short)46;
    Ss[28] = (short)2;
    Ss[29] = (short)26;
    Ss[30] = (short)1;
    Ss[31] = (short)15;
    Ss[32] = (short)1;
    Ss[33] = (short)46;
    Ss[34] = (short)1;
    Ss[35] = (short)16;
    Ss[36] = (short)1;
    Ss[37] = (short)17;
    Ss[38] = (short)1;
    Ss[39] = (short)18;
    Ss[40] = (short)1;
    Ss[41] = (short)19;
    Ss[42] = (short)10;
    Ss[43] = (short)20;
    Ss[44] = (short)1;
    Ss[45] = (short)21;
    Ss[46] = (short)1;
    Ss[47] = (short)22;
    Ss[48] = (short)1;
    Ss[49] = (short)26;
    Ss[50] = (short)1;
    Ss[51] = (short)23;
    Ss[52] = (short)1;
    Ss[53] = (short)9;
    Ss[54] = (short)2;
    Ss[55] = (short)24;
    Ss[56] = (short)26;
    Ss[57] = (short)46;
    Ss[58] = (short)1;
    Ss[59] = (short)25;
    Ss[60] = (short)1;
    Ss[61] = (short)46;
    Ss[62] = (short)1;
    Ss[63] = (short)26;
    Ss[64] = (short)1;
    Ss[65] = (short)24;
    Ss[66] = (short)1;
    Ss[67] = (short)9;
    Ss[68] = (short)1;
    Ss[69] = (short)27;
    Ss[70] = (short)1;
    Ss[71] = (short)28;
    Ss[72] = (short)1;
    Ss[73] = (short)29;
    Ss[74] = (short)1;
    Ss[75] = (short)30;
    Ss[76] = (short)1;
    Ss[77] = (short)31;
    Ss[78] = (short)1;
    Ss[79] = (short)32;
    Ss[80] = (short)1;
    Ss[81] = (short)33;
    Ss[82] = (short)1;
    Ss[83] = (short)24;
    Ss[84] = (short)1;
    Ss[85] = (short)34;
    Ss[86] = (short)1;
    Ss[87] = (short)24;
    Ss[88] = (short)2;
    Ss[89] = (short)35;
    Ss[90] = (short)1;
    Ss[91] = (short)36;
    Ss[92] = (short)1;
    Ss[93] = (short)37;
    Ss[94] = (short)1;
    Ss[95] = (short)38;
    Ss[96] = (short)1;
    Ss[97] = (short)39;
    Ss[98] = (short)1;
    Ss[99] = (short)24;
    Ss[100] = (short)1;
    Ss[101] = (short)40;
    Ss[102] = (short)1;
    Ss[103] = (short)41;
    Ss[104] = (short)1;
    Ss[105] = (short)42;
    Ss[106] = (short)1;
    Ss[107] = (short)24;
    Ss[108] = (short)1;
    Ss[109] = (short)43;
    Ss[110] = (short)1;
    Ss[111] = (short)44;
    Ss[112] = (short)1;
    Ss[113] = (short)24;
    Ss[114] = (short)3;
    Ss[115] = (short)46;
    Ss[116] = (short)1;
    Ss[117] = (short)45;
    Ss[118] = (short)1;
    Ss[119] = (short)46;
    Ss[120] = (short)1;
    Ss[121] = (short)47;
    Ss[122] = (short)1;
    Ss[123] = (short)9;
    Ss[124] = (short)129;
    // Ss is only a working reference: each new short[...] starts a fresh array, so storing a row
    // in S never changes a row stored earlier.
    S[0] = Ss;
    // In a plain-run row an edge value slot left unassigned reads as 0, meaning a transition to
    // state 0, and a count slot left unassigned is an empty run.
    Ss = new short[3];
    Ss[1] = (short)-1;
    Ss[2] = (short)256;
    S[1] = Ss;
    Ss = new short[15];
    Ss[1] = (short)2;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)2;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)2;
    Ss[10] = (short)25;
    Ss[11] = (short)3;
    Ss[12] = (short)1;
    Ss[13] = (short)2;
    Ss[14] = (short)216;
    S[2] = Ss;
    Ss = new short[3];
    Ss[1] = (short)-1;
    Ss[2] = (short)256;
    S[3] = Ss;
    Ss = new short[19];
    Ss[1] = (short)4;
    Ss[2] = (short)10;
    Ss[3] = (short)-1;
    Ss[4] = (short)1;
    Ss[5] = (short)4;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)4;
    Ss[10] = (short)20;
    Ss[11] = (short)5;
    Ss[12] = (short)1;
    Ss[13] = (short)4;
    Ss[14] = (short)57;
    Ss[15] = (short)48;
    Ss[16] = (short)1;
    Ss[17] = (short)4;
    Ss[18] = (short)163;
    S[4] = Ss;
    Ss = new short[3];
    Ss[1] = (short)-1;
    Ss[2] = (short)256;
    S[5] = Ss;
    Ss = new short[19];
    Ss[1] = (short)-1;
    Ss[2] = (short)9;
    Ss[3] = (short)6;
    Ss[4] = (short)2;
    Ss[5] = (short)-1;
    Ss[6] = (short)2;
    Ss[7] = (short)6;
    Ss[8] = (short)1;
    Ss[9] = (short)-1;
    Ss[10] = (short)18;
    Ss[11] = (short)6;
    Ss[12] = (short)1;
    Ss[13] = (short)-1;
    Ss[14] = (short)25;
    Ss[15] = (short)7;
    Ss[16] = (short)1;
    Ss[17] = (short)-1;
    Ss[18] = (short)197;
    S[6] = Ss;
    Ss = new short[7];
    Ss[1] = (short)-1;
    Ss[2] = (short)58;
    Ss[3] = (short)8;
    Ss[4] = (short)1;
    Ss[5] = (short)-1;
    Ss[6] = (short)197;
    S[7] = Ss;
    Ss = new short[7];
    Ss[1] = (short)-1;
    Ss[2] = (short)61;
    Ss[3] = (short)105;
    Ss[4] = (short)1;
    Ss[5] = (short)-1;
    Ss[6] = (short)194;
    S[8] = Ss;
    Ss = new short[27];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)57;
    Ss[18] = (short)32;
    Ss[19] = (short)58;
    Ss[20] = (short)1;
    Ss[21] = (short)57;
    Ss[22] = (short)31;
    Ss[23] = (short)-1;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)131;
    S[9] = Ss;
    Ss = new short[15];
    Ss[1] = (short)-1;
    Ss[2] = (short)9;
    Ss[3] = (short)49;
    Ss[4] = (short)2;
    Ss[5] = (short)-1;
    Ss[6] = (short)2;
    Ss[7] = (short)49;
    Ss[8] = (short)1;
    Ss[9] = (short)-1;
    Ss[10] = (short)18;
    Ss[11] = (short)49;
    Ss[12] = (short)1;
    Ss[13] = (short)-1;
    Ss[14] = (short)223;
    S[10] = Ss;
    Ss = new short[33];
    Ss[1] = (short)107;
    Ss[2] = (short)9;
    Ss[3] = (short)4;
    Ss[4] = (short)1;
    Ss[5] = (short)-1;
    Ss[6] = (short)1;
    Ss[7] = (short)107;
    Ss[8] = (short)2;
    Ss[9] = (short)-1;
    Ss[10] = (short)1;
    Ss[11] = (short)107;
    Ss[12] = (short)18;
    Ss[13] = (short)4;
    Ss[14] = (short)1;
    Ss[15] = (short)107;
    Ss[16] = (short)1;
    Ss[17] = (short)50;
    Ss[18] = (short)1;
    Ss[19] = (short)107;
    Ss[20] = (short)23;
    Ss[21] = (short)4;
    Ss[22] = (short)2;
    Ss[23] = (short)107;
    Ss[24] = (short)32;
    Ss[25] = (short)109;
    Ss[26] = (short)1;
    Ss[27] = (short)107;
    Ss[28] = (short)31;
    Ss[29] = (short)4;
    Ss[30] = (short)1;
    Ss[31] = (short)107;
    Ss[32] = (short)131;
    S[11] = Ss;
    Ss = new short[39];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)57;
    Ss[18] = (short)5;
    Ss[19] = (short)110;
    Ss[20] = (short)26;
    Ss[21] = (short)57;
    Ss[22] = (short)1;
    Ss[23] = (short)58;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)2;
    Ss[27] = (short)110;
    Ss[28] = (short)1;
    Ss[29] = (short)57;
    Ss[30] = (short)1;
    Ss[31] = (short)110;
    Ss[32] = (short)26;
    Ss[33] = (short)57;
    Ss[34] = (short)1;
    Ss[35] = (short)-1;
    Ss[36] = (short)1;
    Ss[37] = (short)57;
    Ss[38] = (short)131;
    S[12] = Ss;
    // Slot 0 set to 1 switches this row to difference decoding: each run adds its value to the
    // corresponding edges of the row just above, so this row can only be decoded after S[12] has
    // been expanded.
    Ss = new short[25];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)37;
    Ss[5] = (short)112;
    Ss[6] = (short)1;
    Ss[8] = (short)22;
    Ss[9] = (short)112;
    Ss[10] = (short)1;
    Ss[12] = (short)3;
    // Negative run values in a difference row subtract from the previous state's edges; a run
    // whose value slot is unassigned adds 0 and so copies that stretch of the previous row
    // unchanged.
    Ss[13] = (short)-53;
    Ss[14] = (short)26;
    Ss[16] = (short)4;
    Ss[17] = (short)-53;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-53;
    Ss[22] = (short)26;
    Ss[24] = (short)133;
    S[13] = Ss;
    Ss = new short[31];
    Ss[1] = (short)111;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)111;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)111;
    Ss[10] = (short)18;
    Ss[11] = (short)2;
    Ss[12] = (short)1;
    Ss[13] = (short)111;
    Ss[14] = (short)6;
    Ss[15] = (short)112;
    Ss[16] = (short)1;
    Ss[17] = (short)111;
    Ss[18] = (short)18;
    Ss[19] = (short)2;
    Ss[20] = (short)2;
    Ss[21] = (short)111;
    Ss[22] = (short)32;
    Ss[23] = (short)113;
    Ss[24] = (short)1;
    Ss[25] = (short)111;
    Ss[26] = (short)31;
    Ss[27] = (short)2;
    Ss[28] = (short)1;
    Ss[29] = (short)111;
    Ss[30] = (short)131;
    S[14] = Ss;
    Ss = new short[35];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)10;
    Ss[15] = (short)169;
    Ss[16] = (short)1;
    Ss[17] = (short)57;
    Ss[18] = (short)14;
    Ss[19] = (short)-1;
    Ss[20] = (short)2;
    Ss[21] = (short)57;
    Ss[22] = (short)1;
    Ss[23] = (short)169;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)30;
    Ss[27] = (short)58;
    Ss[28] = (short)1;
    Ss[29] = (short)57;
    Ss[30] = (short)31;
    Ss[31] = (short)-1;
    Ss[32] = (short)1;
    Ss[33] = (short)57;
    Ss[34] = (short)131;
    S[15] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)42;
    Ss[5] = (short)-112;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)112;
    Ss[10] = (short)1;
    Ss[12] = (short)210;
    S[16] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)44;
    Ss[5] = (short)-112;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)-6;
    Ss[10] = (short)10;
    Ss[12] = (short)3;
    Ss[13] = (short)-112;
    Ss[14] = (short)1;
    Ss[16] = (short)194;
    S[17] = Ss;
    Ss = new short[19];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)41;
    Ss[5] = (short)107;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)110;
    Ss[10] = (short)1;
    Ss[11] = (short)6;
    Ss[12] = (short)10;
    Ss[14] = (short)3;
    Ss[15] = (short)112;
    Ss[16] = (short)1;
    Ss[18] = (short)194;
    S[18] = Ss;
    Ss = new short[21];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)41;
    Ss[5] = (short)-107;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)59;
    Ss[10] = (short)1;
    Ss[11] = (short)-110;
    Ss[12] = (short)1;
    Ss[13] = (short)-5;
    Ss[14] = (short)10;
    Ss[16] = (short)3;
    Ss[17] = (short)-112;
    Ss[18] = (short)1;
    Ss[20] = (short)194;
    S[19] = Ss;
    Ss = new short[3];
    Ss[1] = (short)-1;
    Ss[2] = (short)256;
    S[20] = Ss;
    Ss = new short[3];
    Ss[1] = (short)-1;
    Ss[2] = (short)256;
    S[21] = Ss;
    Ss = new short[31];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)117;
    Ss[18] = (short)1;
    Ss[19] = (short)169;
    Ss[20] = (short)1;
    Ss[21] = (short)57;
    Ss[22] = (short)30;
    Ss[23] = (short)58;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)31;
    Ss[27] = (short)-1;
    Ss[28] = (short)1;
    Ss[29] = (short)57;
    Ss[30] = (short)131;
    S[22] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)59;
    Ss[5] = (short)-60;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-4;
    Ss[10] = (short)1;
    Ss[12] = (short)193;
    S[23] = Ss;
    Ss = new short[45];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)7;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)7;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)13;
    Ss[17] = (short)-3;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-2;
    Ss[22] = (short)10;
    Ss[24] = (short)3;
    Ss[25] = (short)-112;
    Ss[26] = (short)1;
    Ss[27] = (short)4;
    Ss[28] = (short)1;
    Ss[30] = (short)2;
    Ss[31] = (short)-2;
    Ss[32] = (short)26;
    Ss[33] = (short)-1;
    Ss[34] = (short)1;
    Ss[36] = (short)3;
    Ss[37] = (short)-2;
    Ss[38] = (short)1;
    Ss[40] = (short)1;
    Ss[41] = (short)-2;
    Ss[42] = (short)26;
    Ss[44] = (short)133;
    S[24] = Ss;
    Ss = new short[7];
    Ss[1] = (short)57;
    Ss[2] = (short)92;
    Ss[3] = (short)58;
    Ss[4] = (short)1;
    Ss[5] = (short)57;
    Ss[6] = (short)163;
    S[25] = Ss;
    Ss = new short[29];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)-58;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)-58;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)-58;
    Ss[14] = (short)1;
    Ss[16] = (short)25;
    Ss[17] = (short)-58;
    Ss[18] = (short)2;
    Ss[20] = (short)1;
    Ss[21] = (short)112;
    Ss[22] = (short)1;
    Ss[24] = (short)62;
    Ss[25] = (short)-58;
    Ss[26] = (short)1;
    Ss[28] = (short)131;
    S[26] = Ss;
    Ss = new short[51];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)7;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)7;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)13;
    Ss[17] = (short)-3;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-2;
    Ss[22] = (short)10;
    Ss[24] = (short)3;
    Ss[25] = (short)-112;
    Ss[26] = (short)1;
    Ss[28] = (short)3;
    Ss[29] = (short)-2;
    Ss[30] = (short)26;
    Ss[31] = (short)-1;
    Ss[32] = (short)1;
    Ss[34] = (short)3;
    Ss[35] = (short)-2;
    Ss[36] = (short)1;
    Ss[38] = (short)1;
    Ss[39] = (short)-2;
    Ss[40] = (short)1;
    Ss[41] = (short)2;
    Ss[42] = (short)1;
    Ss[43] = (short)-2;
    Ss[44] = (short)17;
    Ss[45] = (short)3;
    Ss[46] = (short)1;
    Ss[47] = (short)-2;
    Ss[48] = (short)6;
    Ss[50] = (short)133;
    S[27] = Ss;
    Ss = new short[25];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)97;
    Ss[5] = (short)-4;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)6;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)1;
    Ss[17] = (short)-5;
    Ss[18] = (short)1;
    Ss[20] = (short)4;
    Ss[21] = (short)170;
    Ss[22] = (short)1;
    Ss[24] = (short)134;
    S[28] = Ss;
    Ss = new short[29];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)8;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)9;
    Ss[10] = (short)1;
    Ss[12] = (short)3;
    Ss[13] = (short)10;
    Ss[14] = (short)1;
    Ss[16] = (short)2;
    Ss[17] = (short)5;
    Ss[18] = (short)1;
    Ss[20] = (short)2;
    Ss[21] = (short)-7;
    Ss[22] = (short)1;
    Ss[24] = (short)6;
    Ss[25] = (short)-170;
    Ss[26] = (short)1;
    Ss[28] = (short)134;
    S[29] = Ss;
    Ss = new short[25];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-8;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)12;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)-9;
    Ss[14] = (short)1;
    Ss[16] = (short)3;
    Ss[17] = (short)-10;
    Ss[18] = (short)1;
    Ss[20] = (short)2;
    Ss[21] = (short)2;
    Ss[22] = (short)1;
    Ss[24] = (short)144;
    S[30] = Ss;
    Ss = new short[23];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-12;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)14;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)-13;
    Ss[14] = (short)1;
    Ss[15] = (short)15;
    Ss[16] = (short)1;
    Ss[18] = (short)7;
    Ss[19] = (short)16;
    Ss[20] = (short)1;
    Ss[22] = (short)135;
    S[31] = Ss;
    Ss = new short[27];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)17;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)4;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)201;
    Ss[14] = (short)1;
    Ss[15] = (short)-15;
    Ss[16] = (short)1;
    Ss[18] = (short)4;
    Ss[19] = (short)19;
    Ss[20] = (short)1;
    Ss[22] = (short)2;
    Ss[23] = (short)-16;
    Ss[24] = (short)1;
    Ss[26] = (short)135;
    S[32] = Ss;
    Ss = new short[25];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)20;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-17;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)-18;
    Ss[14] = (short)1;
    Ss[16] = (short)2;
    Ss[17] = (short)-180;
    Ss[18] = (short)1;
    Ss[20] = (short)5;
    Ss[21] = (short)-19;
    Ss[22] = (short)1;
    Ss[24] = (short)138;
    S[33] = Ss;
    Ss = new short[19];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-20;
    Ss[6] = (short)1;
    Ss[7] = (short)217;
    Ss[8] = (short)1;
    Ss[10] = (short)6;
    Ss[11] = (short)22;
    Ss[12] = (short)1;
    Ss[13] = (short)23;
    Ss[14] = (short)1;
    Ss[15] = (short)-21;
    Ss[16] = (short)1;
    Ss[18] = (short)144;
    S[34] = Ss;
    Ss = new short[23];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)24;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)25;
    Ss[10] = (short)1;
    Ss[11] = (short)-217;
    Ss[12] = (short)1;
    Ss[14] = (short)6;
    Ss[15] = (short)-22;
    Ss[16] = (short)1;
    Ss[17] = (short)-23;
    Ss[18] = (short)1;
    Ss[19] = (short)26;
    Ss[20] = (short)1;
    Ss[22] = (short)144;
    S[35] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-24;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)2;
    Ss[10] = (short)1;
    Ss[12] = (short)9;
    Ss[13] = (short)-26;
    Ss[14] = (short)1;
    Ss[16] = (short)144;
    S[36] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)28;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)2;
    Ss[10] = (short)1;
    Ss[12] = (short)15;
    Ss[13] = (short)30;
    Ss[14] = (short)1;
    Ss[16] = (short)138;
    S[37] = Ss;
    Ss = new short[23];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-28;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-29;
    Ss[10] = (short)1;
    Ss[12] = (short)10;
    Ss[13] = (short)31;
    Ss[14] = (short)1;
    Ss[16] = (short)4;
    Ss[17] = (short)2;
    Ss[18] = (short)1;
    Ss[19] = (short)33;
    Ss[20] = (short)1;
    Ss[22] = (short)137;
    S[38] = Ss;
    Ss = new short[23];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)34;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)-31;
    Ss[10] = (short)1;
    Ss[12] = (short)1;
    Ss[13] = (short)35;
    Ss[14] = (short)1;
    Ss[16] = (short)2;
    Ss[17] = (short)4;
    Ss[18] = (short)1;
    Ss[19] = (short)-33;
    Ss[20] = (short)1;
    Ss[22] = (short)137;
    S[39] = Ss;
    Ss = new short[21];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-34;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)37;
    Ss[10] = (short)1;
    Ss[12] = (short)12;
    Ss[13] = (short)-35;
    Ss[14] = (short)1;
    Ss[16] = (short)2;
    Ss[17] = (short)2;
    Ss[18] = (short)1;
    Ss[20] = (short)138;
    S[40] = Ss;
    Ss = new short[27];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-37;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)39;
    Ss[10] = (short)1;
    Ss[12] = (short)11;
    Ss[13] = (short)40;
    Ss[14] = (short)1;
    Ss[15] = (short)3;
    Ss[16] = (short)1;
    Ss[18] = (short)1;
    Ss[19] = (short)42;
    Ss[20] = (short)1;
    Ss[22] = (short)1;
    Ss[23] = (short)43;
    Ss[24] = (short)1;
    Ss[26] = (short)134;
    S[41] = Ss;
    Ss = new short[27];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)103;
    Ss[5] = (short)5;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)45;
    Ss[10] = (short)1;
    Ss[12] = (short)1;
    Ss[13] = (short)-40;
    Ss[14] = (short)1;
    Ss[15] = (short)-41;
    Ss[16] = (short)1;
    Ss[18] = (short)1;
    Ss[19] = (short)-42;
    Ss[20] = (short)1;
    Ss[22] = (short)1;
    Ss[23] = (short)-43;
    Ss[24] = (short)1;
    Ss[26] = (short)134;
    S[42] = Ss;
    Ss = new short[21];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)201;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-44;
    Ss[10] = (short)1;
    Ss[12] = (short)6;
    Ss[13] = (short)46;
    Ss[14] = (short)1;
    Ss[16] = (short)2;
    Ss[17] = (short)-45;
    Ss[18] = (short)1;
    Ss[20] = (short)141;
    S[43] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-201;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)176;
    Ss[10] = (short)1;
    Ss[12] = (short)6;
    Ss[13] = (short)-46;
    Ss[14] = (short)1;
    Ss[16] = (short)144;
    S[44] = Ss;
    Ss = new short[11];
    Ss[1] = (short)-1;
    Ss[2] = (short)61;
    Ss[3] = (short)1;
    Ss[4] = (short)1;
    Ss[5] = (short)-1;
    Ss[6] = (short)62;
    Ss[7] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-1;
    Ss[10] = (short)131;
    S[45] = Ss;
    Ss = new short[27];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)57;
    Ss[18] = (short)32;
    Ss[19] = (short)58;
    Ss[20] = (short)1;
    Ss[21] = (short)57;
    Ss[22] = (short)31;
    Ss[23] = (short)-1;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)131;
    S[46] = Ss;
    Ss = new short[5];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)255;
    S[47] = Ss;
    Ss = new short[19];
    Ss[1] = (short)102;
    Ss[2] = (short)10;
    Ss[3] = (short)-1;
    Ss[4] = (short)1;
    Ss[5] = (short)102;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)102;
    Ss[10] = (short)20;
    Ss[11] = (short)103;
    Ss[12] = (short)1;
    Ss[13] = (short)102;
    Ss[14] = (short)57;
    Ss[15] = (short)104;
    Ss[16] = (short)1;
    Ss[17] = (short)102;
    Ss[18] = (short)163;
    S[48] = Ss;
    Ss = new short[15];
    Ss[1] = (short)-1;
    Ss[2] = (short)9;
    Ss[3] = (short)49;
    Ss[4] = (short)2;
    Ss[5] = (short)-1;
    Ss[6] = (short)2;
    Ss[7] = (short)49;
    Ss[8] = (short)1;
    Ss[9] = (short)-1;
    Ss[10] = (short)18;
    Ss[11] = (short)49;
    Ss[12] = (short)1;
    Ss[13] = (short)-1;
    Ss[14] = (short)223;
    S[49] = Ss;
    Ss = new short[27];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)57;
    Ss[18] = (short)32;
    Ss[19] = (short)58;
    Ss[20] = (short)1;
    Ss[21] = (short)57;
    Ss[22] = (short)31;
    Ss[23] = (short)-1;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)131;
    S[50] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)47;
    Ss[5] = (short)-6;
    Ss[6] = (short)10;
    Ss[8] = (short)198;
    S[51] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)59;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)1;
    Ss[10] = (short)10;
    Ss[12] = (short)198;
    S[52] = Ss;
    Ss = new short[19];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)-59;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)5;
    Ss[10] = (short)10;
    Ss[12] = (short)3;
    Ss[13] = (short)112;
    Ss[14] = (short)1;
    Ss[15] = (short)60;
    Ss[16] = (short)1;
    Ss[18] = (short)193;
    S[53] = Ss;
    Ss = new short[23];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)60;
    Ss[5] = (short)-112;
    Ss[6] = (short)1;
    Ss[7] = (short)-60;
    Ss[8] = (short)1;
    Ss[10] = (short)2;
    Ss[11] = (short)113;
    Ss[12] = (short)26;
    Ss[14] = (short)4;
    Ss[15] = (short)113;
    Ss[16] = (short)1;
    Ss[18] = (short)1;
    Ss[19] = (short)113;
    Ss[20] = (short)26;
    Ss[22] = (short)133;
    S[54] = Ss;
    Ss = new short[39];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)7;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)7;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)13;
    Ss[17] = (short)-3;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-2;
    Ss[22] = (short)10;
    Ss[24] = (short)7;
    Ss[25] = (short)-115;
    Ss[26] = (short)26;
    Ss[27] = (short)-1;
    Ss[28] = (short)1;
    Ss[30] = (short)3;
    Ss[31] = (short)-115;
    Ss[32] = (short)1;
    Ss[34] = (short)1;
    Ss[35] = (short)-115;
    Ss[36] = (short)26;
    Ss[38] = (short)133;
    S[55] = Ss;
    Ss = new short[33];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)13;
    Ss[15] = (short)118;
    Ss[16] = (short)1;
    Ss[17] = (short)57;
    Ss[18] = (short)1;
    Ss[19] = (short)119;
    Ss[20] = (short)10;
    Ss[21] = (short)-1;
    Ss[22] = (short)2;
    Ss[23] = (short)57;
    Ss[24] = (short)32;
    Ss[25] = (short)58;
    Ss[26] = (short)1;
    Ss[27] = (short)57;
    Ss[28] = (short)31;
    Ss[29] = (short)-1;
    Ss[30] = (short)1;
    Ss[31] = (short)57;
    Ss[32] = (short)131;
    S[56] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)-61;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-62;
    Ss[10] = (short)10;
    Ss[12] = (short)198;
    S[57] = Ss;
    Ss = new short[7];
    Ss[1] = (short)57;
    Ss[2] = (short)92;
    Ss[3] = (short)58;
    Ss[4] = (short)1;
    Ss[5] = (short)57;
    Ss[6] = (short)163;
    S[58] = Ss;
    Ss = new short[49];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)-51;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)-51;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)-51;
    Ss[14] = (short)1;
    Ss[16] = (short)13;
    Ss[17] = (short)-3;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-2;
    Ss[22] = (short)10;
    Ss[23] = (short)-58;
    Ss[24] = (short)2;
    Ss[26] = (short)5;
    Ss[27] = (short)-2;
    Ss[28] = (short)26;
    Ss[29] = (short)-1;
    Ss[30] = (short)1;
    Ss[32] = (short)3;
    Ss[33] = (short)-2;
    Ss[34] = (short)1;
    Ss[36] = (short)1;
    Ss[37] = (short)-2;
    Ss[38] = (short)18;
    Ss[39] = (short)63;
    Ss[40] = (short)1;
    Ss[41] = (short)-2;
    Ss[42] = (short)7;
    Ss[44] = (short)1;
    Ss[45] = (short)-58;
    Ss[46] = (short)1;
    Ss[48] = (short)131;
    S[59] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)-65;
    Ss[6] = (short)1;
    Ss[7] = (short)66;
    Ss[8] = (short)1;
    Ss[10] = (short)139;
    S[60] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)110;
    Ss[5] = (short)67;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)-66;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[61] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)68;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)-67;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[62] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-68;
    Ss[6] = (short)1;
    Ss[8] = (short)13;
    Ss[9] = (short)69;
    Ss[10] = (short)1;
    Ss[11] = (short)144;
    Ss[12] = (short)1;
    Ss[14] = (short)139;
    S[63] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)201;
    Ss[6] = (short)1;
    Ss[8] = (short)17;
    Ss[9] = (short)-69;
    Ss[10] = (short)1;
    Ss[11] = (short)-144;
    Ss[12] = (short)1;
    Ss[14] = (short)139;
    S[64] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-131;
    Ss[6] = (short)1;
    Ss[8] = (short)158;
    S[65] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-70;
    Ss[6] = (short)1;
    Ss[8] = (short)11;
    Ss[9] = (short)71;
    Ss[10] = (short)1;
    Ss[11] = (short)72;
    Ss[12] = (short)1;
    Ss[14] = (short)145;
    S[66] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)101;
    Ss[5] = (short)73;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-71;
    Ss[10] = (short)1;
    Ss[11] = (short)-72;
    Ss[12] = (short)1;
    Ss[14] = (short)145;
    S[67] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)101;
    Ss[5] = (short)-73;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)74;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[68] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)207;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-74;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[69] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)-132;
    Ss[6] = (short)1;
    Ss[8] = (short)140;
    S[70] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)-75;
    Ss[6] = (short)1;
    Ss[7] = (short)76;
    Ss[8] = (short)1;
    Ss[10] = (short)139;
    S[71] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)77;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)-76;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[72] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-77;
    Ss[6] = (short)1;
    Ss[7] = (short)78;
    Ss[8] = (short)1;
    Ss[10] = (short)144;
    S[73] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)110;
    Ss[5] = (short)-78;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)79;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[74] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)80;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)-79;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[75] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-80;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)81;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[76] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)111;
    Ss[5] = (short)82;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-81;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[77] = Ss;
    Ss = new short[19];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)100;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-82;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)83;
    Ss[14] = (short)1;
    Ss[15] = (short)84;
    Ss[16] = (short)1;
    Ss[18] = (short)139;
    S[78] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-15;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)-83;
    Ss[10] = (short)1;
    Ss[11] = (short)-84;
    Ss[12] = (short)1;
    Ss[14] = (short)139;
    S[79] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-85;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)86;
    Ss[10] = (short)1;
    Ss[12] = (short)135;
    S[80] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)87;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)-86;
    Ss[10] = (short)1;
    Ss[12] = (short)135;
    S[81] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-87;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)88;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[82] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)115;
    Ss[5] = (short)1;
    Ss[6] = (short)1;
    Ss[8] = (short)139;
    S[83] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)115;
    Ss[5] = (short)-89;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)136;
    S[84] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)90;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)-217;
    Ss[10] = (short)1;
    Ss[12] = (short)136;
    S[85] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)91;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-90;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[86] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-91;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)100;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[87] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)92;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)-100;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[88] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)93;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-92;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[89] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-93;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)94;
    Ss[10] = (short)1;
    Ss[12] = (short)5;
    Ss[13] = (short)95;
    Ss[14] = (short)1;
    Ss[16] = (short)144;
    S[90] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)97;
    Ss[5] = (short)96;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-94;
    Ss[10] = (short)1;
    Ss[12] = (short)5;
    Ss[13] = (short)-95;
    Ss[14] = (short)1;
    Ss[16] = (short)144;
    S[91] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)97;
    Ss[5] = (short)-96;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)209;
    Ss[10] = (short)1;
    Ss[11] = (short)97;
    Ss[12] = (short)1;
    Ss[14] = (short)139;
    S[92] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)200;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-209;
    Ss[10] = (short)1;
    Ss[11] = (short)-97;
    Ss[12] = (short)1;
    Ss[14] = (short)139;
    S[93] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-200;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)98;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[94] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)99;
    Ss[6] = (short)1;
    Ss[8] = (short)13;
    Ss[9] = (short)-98;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[95] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-99;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)100;
    Ss[10] = (short)1;
    Ss[12] = (short)143;
    S[96] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)101;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-100;
    Ss[10] = (short)1;
    Ss[12] = (short)143;
    S[97] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)-101;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)102;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[98] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)211;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)-102;
    Ss[10] = (short)1;
    Ss[12] = (short)3;
    Ss[13] = (short)103;
    Ss[14] = (short)1;
    Ss[16] = (short)141;
    S[99] = Ss;
    Ss = new short[21];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)104;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)-211;
    Ss[10] = (short)1;
    Ss[12] = (short)8;
    Ss[13] = (short)-103;
    Ss[14] = (short)1;
    Ss[16] = (short)6;
    Ss[17] = (short)217;
    Ss[18] = (short)1;
    Ss[20] = (short)134;
    S[100] = Ss;
    Ss = new short[21];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-104;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)216;
    Ss[10] = (short)1;
    Ss[12] = (short)2;
    Ss[13] = (short)105;
    Ss[14] = (short)1;
    Ss[16] = (short)12;
    Ss[17] = (short)-217;
    Ss[18] = (short)1;
    Ss[20] = (short)134;
    S[101] = Ss;
    Ss = new short[19];
    Ss[1] = (short)4;
    Ss[2] = (short)10;
    Ss[3] = (short)-1;
    Ss[4] = (short)1;
    Ss[5] = (short)4;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)4;
    Ss[10] = (short)20;
    Ss[11] = (short)5;
    Ss[12] = (short)1;
    Ss[13] = (short)4;
    Ss[14] = (short)57;
    Ss[15] = (short)48;
    Ss[16] = (short)1;
    Ss[17] = (short)4;
    Ss[18] = (short)163;
    S[102] = Ss;
    Ss = new short[5];
    Ss[0] = (short)1;
    Ss[1] = (short)4;
    Ss[2] = (short)1;
    Ss[4] = (short)255;
    S[103] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)102;
    Ss[2] = (short)1;
    Ss[3] = (short)98;
    Ss[4] = (short)9;
    Ss[6] = (short)1;
    Ss[7] = (short)98;
    Ss[8] = (short)2;
    Ss[10] = (short)1;
    Ss[11] = (short)98;
    Ss[12] = (short)78;
    Ss[13] = (short)56;
    Ss[14] = (short)1;
    Ss[15] = (short)98;
    Ss[16] = (short)163;
    S[104] = Ss;
    Ss = new short[15];
    Ss[1] = (short)105;
    Ss[2] = (short)59;
    Ss[3] = (short)-1;
    Ss[4] = (short)1;
    Ss[5] = (short)105;
    Ss[6] = (short)32;
    Ss[7] = (short)106;
    Ss[8] = (short)1;
    Ss[9] = (short)105;
    Ss[10] = (short)30;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)105;
    Ss[14] = (short)132;
    S[105] = Ss;
    Ss = new short[7];
    Ss[1] = (short)105;
    Ss[2] = (short)92;
    Ss[3] = (short)106;
    Ss[4] = (short)1;
    Ss[5] = (short)105;
    Ss[6] = (short)163;
    S[106] = Ss;
    Ss = new short[33];
    Ss[1] = (short)107;
    Ss[2] = (short)9;
    Ss[3] = (short)4;
    Ss[4] = (short)1;
    Ss[5] = (short)-1;
    Ss[6] = (short)1;
    Ss[7] = (short)107;
    Ss[8] = (short)2;
    Ss[9] = (short)-1;
    Ss[10] = (short)1;
    Ss[11] = (short)107;
    Ss[12] = (short)18;
    Ss[13] = (short)4;
    Ss[14] = (short)1;
    Ss[15] = (short)107;
    Ss[16] = (short)1;
    Ss[17] = (short)50;
    Ss[18] = (short)1;
    Ss[19] = (short)107;
    Ss[20] = (short)23;
    Ss[21] = (short)4;
    Ss[22] = (short)2;
    Ss[23] = (short)107;
    Ss[24] = (short)32;
    Ss[25] = (short)109;
    Ss[26] = (short)1;
    Ss[27] = (short)107;
    Ss[28] = (short)31;
    Ss[29] = (short)4;
    Ss[30] = (short)1;
    Ss[31] = (short)107;
    Ss[32] = (short)131;
    S[107] = Ss;
    Ss = new short[5];
    Ss[0] = (short)1;
    Ss[1] = (short)107;
    Ss[2] = (short)1;
    Ss[4] = (short)255;
    S[108] = Ss;
    Ss = new short[19];
    Ss[1] = (short)107;
    Ss[2] = (short)10;
    Ss[3] = (short)57;
    Ss[4] = (short)1;
    Ss[5] = (short)107;
    Ss[6] = (short)2;
    Ss[7] = (short)57;
    Ss[8] = (short)1;
    Ss[9] = (short)107;
    Ss[10] = (short)20;
    Ss[11] = (short)108;
    Ss[12] = (short)1;
    Ss[13] = (short)107;
    Ss[14] = (short)57;
    Ss[15] = (short)109;
    Ss[16] = (short)1;
    Ss[17] = (short)107;
    Ss[18] = (short)163;
    S[109] = Ss;
    Ss = new short[45];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)13;
    Ss[15] = (short)54;
    Ss[16] = (short)1;
    Ss[17] = (short)57;
    Ss[18] = (short)1;
    Ss[19] = (short)110;
    Ss[20] = (short)10;
    Ss[21] = (short)-1;
    Ss[22] = (short)2;
    Ss[23] = (short)57;
    Ss[24] = (short)5;
    Ss[25] = (short)110;
    Ss[26] = (short)26;
    Ss[27] = (short)56;
    Ss[28] = (short)1;
    Ss[29] = (short)58;
    Ss[30] = (short)1;
    Ss[31] = (short)57;
    Ss[32] = (short)2;
    Ss[33] = (short)110;
    Ss[34] = (short)1;
    Ss[35] = (short)57;
    Ss[36] = (short)1;
    Ss[37] = (short)110;
    Ss[38] = (short)26;
    Ss[39] = (short)57;
    Ss[40] = (short)1;
    Ss[41] = (short)-1;
    Ss[42] = (short)1;
    Ss[43] = (short)57;
    Ss[44] = (short)131;
    S[110] = Ss;
    Ss = new short[31];
    Ss[1] = (short)111;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)111;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)111;
    Ss[10] = (short)18;
    Ss[11] = (short)2;
    Ss[12] = (short)1;
    Ss[13] = (short)111;
    Ss[14] = (short)6;
    Ss[15] = (short)112;
    Ss[16] = (short)1;
    Ss[17] = (short)111;
    Ss[18] = (short)18;
    Ss[19] = (short)2;
    Ss[20] = (short)2;
    Ss[21] = (short)111;
    Ss[22] = (short)32;
    Ss[23] = (short)113;
    Ss[24] = (short)1;
    Ss[25] = (short)111;
    Ss[26] = (short)31;
    Ss[27] = (short)2;
    Ss[28] = (short)1;
    Ss[29] = (short)111;
    Ss[30] = (short)131;
    S[111] = Ss;
    Ss = new short[27];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)57;
    Ss[18] = (short)32;
    Ss[19] = (short)58;
    Ss[20] = (short)1;
    Ss[21] = (short)57;
    Ss[22] = (short)31;
    Ss[23] = (short)-1;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)131;
    S[112] = Ss;
    Ss = new short[19];
    Ss[1] = (short)111;
    Ss[2] = (short)9;
    Ss[3] = (short)57;
    Ss[4] = (short)2;
    Ss[5] = (short)111;
    Ss[6] = (short)2;
    Ss[7] = (short)57;
    Ss[8] = (short)1;
    Ss[9] = (short)111;
    Ss[10] = (short)25;
    Ss[11] = (short)112;
    Ss[12] = (short)1;
    Ss[13] = (short)111;
    Ss[14] = (short)52;
    Ss[15] = (short)113;
    Ss[16] = (short)1;
    Ss[17] = (short)111;
    Ss[18] = (short)163;
    S[113] = Ss;
    Ss = new short[7];
    Ss[1] = (short)114;
    Ss[2] = (short)42;
    Ss[3] = (short)161;
    Ss[4] = (short)1;
    Ss[5] = (short)114;
    Ss[6] = (short)213;
    S[114] = Ss;
    Ss = new short[11];
    Ss[1] = (short)115;
    Ss[2] = (short)10;
    Ss[3] = (short)-1;
    Ss[4] = (short)1;
    Ss[5] = (short)115;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)115;
    Ss[10] = (short)242;
    S[115] = Ss;
    Ss = new short[29];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)15;
    Ss[15] = (short)116;
    Ss[16] = (short)10;
    Ss[17] = (short)-1;
    Ss[18] = (short)2;
    Ss[19] = (short)57;
    Ss[20] = (short)32;
    Ss[21] = (short)58;
    Ss[22] = (short)1;
    Ss[23] = (short)57;
    Ss[24] = (short)31;
    Ss[25] = (short)-1;
    Ss[26] = (short)1;
    Ss[27] = (short)57;
    Ss[28] = (short)131;
    S[116] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)47;
    Ss[5] = (short)-59;
    Ss[6] = (short)10;
    Ss[8] = (short)3;
    Ss[9] = (short)112;
    Ss[10] = (short)1;
    Ss[12] = (short)194;
    S[117] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)47;
    Ss[5] = (short)114;
    Ss[6] = (short)10;
    Ss[8] = (short)3;
    Ss[9] = (short)-112;
    Ss[10] = (short)1;
    Ss[12] = (short)194;
    S[118] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)148;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-52;
    Ss[10] = (short)10;
    Ss[12] = (short)35;
    Ss[13] = (short)115;
    Ss[14] = (short)1;
    Ss[16] = (short)162;
    S[119] = Ss;
    Ss = new short[47];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)7;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)7;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)13;
    Ss[17] = (short)-151;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-64;
    Ss[22] = (short)10;
    Ss[24] = (short)7;
    Ss[25] = (short)-2;
    Ss[26] = (short)26;
    Ss[27] = (short)-1;
    Ss[28] = (short)1;
    Ss[30] = (short)1;
    Ss[31] = (short)-115;
    Ss[32] = (short)1;
    Ss[34] = (short)1;
    Ss[35] = (short)-2;
    Ss[36] = (short)1;
    Ss[38] = (short)1;
    Ss[39] = (short)-2;
    Ss[40] = (short)19;
    Ss[41] = (short)116;
    Ss[42] = (short)1;
    Ss[43] = (short)-2;
    Ss[44] = (short)6;
    Ss[46] = (short)133;
    S[120] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)119;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-118;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[121] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)120;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)-119;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[122] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)121;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)-120;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[123] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-121;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)14;
    Ss[13] = (short)217;
    Ss[14] = (short)1;
    Ss[16] = (short)139;
    S[124] = Ss;
    Ss = new short[15];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)13;
    Ss[9] = (short)211;
    Ss[10] = (short)1;
    Ss[11] = (short)-217;
    Ss[12] = (short)1;
    Ss[14] = (short)139;
    S[125] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)111;
    Ss[5] = (short)122;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)-211;
    Ss[10] = (short)1;
    Ss[12] = (short)140;
    S[126] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)111;
    Ss[5] = (short)-122;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)123;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[127] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)124;
    Ss[6] = (short)1;
    Ss[8] = (short)18;
    Ss[9] = (short)-123;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[128] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-124;
    Ss[6] = (short)1;
    Ss[7] = (short)194;
    Ss[8] = (short)1;
    Ss[10] = (short)157;
    S[129] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)97;
    Ss[5] = (short)-194;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)125;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[130] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)126;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-125;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[131] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)127;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-126;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[132] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)82;
    Ss[6] = (short)1;
    Ss[8] = (short)158;
    S[133] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-209;
    Ss[6] = (short)1;
    Ss[8] = (short)19;
    Ss[9] = (short)128;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[134] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)129;
    Ss[6] = (short)1;
    Ss[8] = (short)15;
    Ss[9] = (short)-128;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[135] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-129;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[136] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)130;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)-86;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[137] = Ss;
    Ss = new short[17];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-130;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)-131;
    Ss[10] = (short)1;
    Ss[12] = (short)4;
    Ss[13] = (short)132;
    Ss[14] = (short)1;
    Ss[16] = (short)139;
    S[138] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)133;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)-132;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[139] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-133;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)134;
    Ss[10] = (short)1;
    Ss[12] = (short)152;
    S[140] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)102;
    Ss[5] = (short)-134;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)135;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[141] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)102;
    Ss[5] = (short)217;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-135;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[142] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)102;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[7] = (short)136;
    Ss[8] = (short)1;
    Ss[10] = (short)151;
    S[143] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)103;
    Ss[5] = (short)-136;
    Ss[6] = (short)1;
    Ss[7] = (short)137;
    Ss[8] = (short)1;
    Ss[10] = (short)150;
    S[144] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)-137;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[145] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)138;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[146] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)1;
    Ss[6] = (short)1;
    Ss[8] = (short)141;
    S[147] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)106;
    Ss[5] = (short)140;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-139;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[148] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)106;
    Ss[5] = (short)-140;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)141;
    Ss[10] = (short)1;
    Ss[12] = (short)137;
    S[149] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)115;
    Ss[5] = (short)142;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-141;
    Ss[10] = (short)1;
    Ss[12] = (short)137;
    S[150] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)159;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)-142;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[151] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-159;
    Ss[6] = (short)1;
    Ss[8] = (short)8;
    Ss[9] = (short)143;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[152] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)209;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)-143;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[153] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)-209;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)159;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[154] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)201;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)-159;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[155] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-201;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)144;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[156] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)145;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)-144;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[157] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-145;
    Ss[6] = (short)1;
    Ss[8] = (short)11;
    Ss[9] = (short)146;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[158] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)147;
    Ss[6] = (short)1;
    Ss[7] = (short)-146;
    Ss[8] = (short)1;
    Ss[10] = (short)144;
    S[159] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)148;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)-147;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[160] = Ss;
    Ss = new short[7];
    Ss[1] = (short)162;
    Ss[2] = (short)47;
    Ss[3] = (short)204;
    Ss[4] = (short)1;
    Ss[5] = (short)162;
    Ss[6] = (short)208;
    S[161] = Ss;
    Ss = new short[7];
    Ss[1] = (short)114;
    Ss[2] = (short)42;
    Ss[3] = (short)161;
    Ss[4] = (short)1;
    Ss[5] = (short)114;
    Ss[6] = (short)213;
    S[162] = Ss;
    Ss = new short[27];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)25;
    Ss[15] = (short)-1;
    Ss[16] = (short)2;
    Ss[17] = (short)57;
    Ss[18] = (short)32;
    Ss[19] = (short)58;
    Ss[20] = (short)1;
    Ss[21] = (short)57;
    Ss[22] = (short)31;
    Ss[23] = (short)-1;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)131;
    S[163] = Ss;
    Ss = new short[31];
    Ss[1] = (short)164;
    Ss[2] = (short)9;
    Ss[3] = (short)114;
    Ss[4] = (short)2;
    Ss[5] = (short)164;
    Ss[6] = (short)2;
    Ss[7] = (short)114;
    Ss[8] = (short)1;
    Ss[9] = (short)164;
    Ss[10] = (short)18;
    Ss[11] = (short)114;
    Ss[12] = (short)1;
    Ss[13] = (short)164;
    Ss[14] = (short)9;
    Ss[15] = (short)165;
    Ss[16] = (short)1;
    Ss[17] = (short)164;
    Ss[18] = (short)15;
    Ss[19] = (short)114;
    Ss[20] = (short)2;
    Ss[21] = (short)164;
    Ss[22] = (short)32;
    Ss[23] = (short)166;
    Ss[24] = (short)1;
    Ss[25] = (short)164;
    Ss[26] = (short)31;
    Ss[27] = (short)114;
    Ss[28] = (short)1;
    Ss[29] = (short)164;
    Ss[30] = (short)131;
    S[164] = Ss;
    Ss = new short[31];
    Ss[1] = (short)164;
    Ss[2] = (short)9;
    Ss[3] = (short)162;
    Ss[4] = (short)2;
    Ss[5] = (short)164;
    Ss[6] = (short)2;
    Ss[7] = (short)162;
    Ss[8] = (short)1;
    Ss[9] = (short)164;
    Ss[10] = (short)18;
    Ss[11] = (short)162;
    Ss[12] = (short)1;
    Ss[13] = (short)164;
    Ss[14] = (short)14;
    Ss[15] = (short)163;
    Ss[16] = (short)1;
    Ss[17] = (short)164;
    Ss[18] = (short)10;
    Ss[19] = (short)162;
    Ss[20] = (short)2;
    Ss[21] = (short)164;
    Ss[22] = (short)32;
    Ss[23] = (short)166;
    Ss[24] = (short)1;
    Ss[25] = (short)164;
    Ss[26] = (short)31;
    Ss[27] = (short)162;
    Ss[28] = (short)1;
    Ss[29] = (short)164;
    Ss[30] = (short)131;
    S[165] = Ss;
    Ss = new short[11];
    Ss[1] = (short)164;
    Ss[2] = (short)42;
    Ss[3] = (short)165;
    Ss[4] = (short)1;
    Ss[5] = (short)164;
    Ss[6] = (short)49;
    Ss[7] = (short)166;
    Ss[8] = (short)1;
    Ss[9] = (short)164;
    Ss[10] = (short)163;
    S[166] = Ss;
    Ss = new short[29];
    Ss[1] = (short)167;
    Ss[2] = (short)9;
    Ss[3] = (short)115;
    Ss[4] = (short)1;
    Ss[5] = (short)-1;
    Ss[6] = (short)1;
    Ss[7] = (short)167;
    Ss[8] = (short)2;
    Ss[9] = (short)-1;
    Ss[10] = (short)1;
    Ss[11] = (short)167;
    Ss[12] = (short)18;
    Ss[13] = (short)115;
    Ss[14] = (short)1;
    Ss[15] = (short)167;
    Ss[16] = (short)25;
    Ss[17] = (short)115;
    Ss[18] = (short)2;
    Ss[19] = (short)167;
    Ss[20] = (short)32;
    Ss[21] = (short)168;
    Ss[22] = (short)1;
    Ss[23] = (short)167;
    Ss[24] = (short)31;
    Ss[25] = (short)115;
    Ss[26] = (short)1;
    Ss[27] = (short)167;
    Ss[28] = (short)131;
    S[167] = Ss;
    Ss = new short[15];
    Ss[1] = (short)167;
    Ss[2] = (short)10;
    Ss[3] = (short)57;
    Ss[4] = (short)1;
    Ss[5] = (short)167;
    Ss[6] = (short)2;
    Ss[7] = (short)57;
    Ss[8] = (short)1;
    Ss[9] = (short)167;
    Ss[10] = (short)78;
    Ss[11] = (short)168;
    Ss[12] = (short)1;
    Ss[13] = (short)167;
    Ss[14] = (short)163;
    S[168] = Ss;
    Ss = new short[27];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[3] = (short)-110;
    Ss[4] = (short)8;
    Ss[5] = (short)-168;
    Ss[6] = (short)1;
    Ss[7] = (short)-58;
    Ss[8] = (short)1;
    Ss[9] = (short)-110;
    Ss[10] = (short)2;
    Ss[11] = (short)-58;
    Ss[12] = (short)1;
    Ss[13] = (short)-110;
    Ss[14] = (short)18;
    Ss[15] = (short)-168;
    Ss[16] = (short)1;
    Ss[17] = (short)-110;
    Ss[18] = (short)25;
    Ss[19] = (short)-168;
    Ss[20] = (short)2;
    Ss[21] = (short)-110;
    Ss[22] = (short)64;
    Ss[23] = (short)-168;
    Ss[24] = (short)1;
    Ss[25] = (short)-110;
    Ss[26] = (short)131;
    S[169] = Ss;
    Ss = new short[27];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)-3;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)113;
    Ss[10] = (short)10;
    Ss[12] = (short)7;
    Ss[13] = (short)113;
    Ss[14] = (short)26;
    Ss[15] = (short)-1;
    Ss[16] = (short)1;
    Ss[18] = (short)3;
    Ss[19] = (short)113;
    Ss[20] = (short)1;
    Ss[22] = (short)1;
    Ss[23] = (short)113;
    Ss[24] = (short)26;
    Ss[26] = (short)133;
    S[170] = Ss;
    Ss = new short[31];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)3;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)1;
    Ss[10] = (short)10;
    Ss[12] = (short)7;
    Ss[13] = (short)-113;
    Ss[14] = (short)26;
    Ss[15] = (short)1;
    Ss[16] = (short)1;
    Ss[18] = (short)1;
    Ss[19] = (short)115;
    Ss[20] = (short)1;
    Ss[22] = (short)1;
    Ss[23] = (short)-113;
    Ss[24] = (short)1;
    Ss[26] = (short)1;
    Ss[27] = (short)-113;
    Ss[28] = (short)26;
    Ss[30] = (short)133;
    S[171] = Ss;
    Ss = new short[21];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)45;
    Ss[5] = (short)-3;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-114;
    Ss[10] = (short)10;
    Ss[12] = (short)33;
    Ss[13] = (short)-1;
    Ss[14] = (short)1;
    Ss[16] = (short)1;
    Ss[17] = (short)-115;
    Ss[18] = (short)1;
    Ss[20] = (short)162;
    S[172] = Ss;
    Ss = new short[37];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)7;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)7;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)15;
    Ss[17] = (short)-2;
    Ss[18] = (short)10;
    Ss[20] = (short)7;
    Ss[21] = (short)-2;
    Ss[22] = (short)26;
    Ss[24] = (short)4;
    Ss[25] = (short)-2;
    Ss[26] = (short)1;
    Ss[28] = (short)1;
    Ss[29] = (short)-2;
    Ss[30] = (short)17;
    Ss[31] = (short)149;
    Ss[32] = (short)1;
    Ss[33] = (short)-2;
    Ss[34] = (short)8;
    Ss[36] = (short)133;
    S[173] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)152;
    Ss[6] = (short)1;
    Ss[8] = (short)8;
    Ss[9] = (short)-151;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[174] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)153;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-152;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[175] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-153;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)148;
    S[176] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)106;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)154;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[177] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)155;
    Ss[6] = (short)1;
    Ss[8] = (short)11;
    Ss[9] = (short)-154;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[178] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)-155;
    Ss[6] = (short)1;
    Ss[8] = (short)11;
    Ss[9] = (short)156;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[179] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)165;
    Ss[6] = (short)1;
    Ss[8] = (short)8;
    Ss[9] = (short)-156;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[180] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-165;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)157;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[181] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)158;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-157;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[182] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-158;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)207;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[183] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)-48;
    Ss[6] = (short)1;
    Ss[8] = (short)141;
    S[184] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)160;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)-159;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[185] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-160;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)161;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[186] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)162;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)-161;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[187] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-162;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)163;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[188] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)-163;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)164;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[189] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)165;
    Ss[6] = (short)1;
    Ss[8] = (short)17;
    Ss[9] = (short)-164;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[190] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-165;
    Ss[6] = (short)1;
    Ss[8] = (short)11;
    Ss[9] = (short)166;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[191] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)110;
    Ss[5] = (short)-166;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)207;
    Ss[10] = (short)1;
    Ss[12] = (short)137;
    S[192] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)167;
    Ss[6] = (short)1;
    Ss[8] = (short)20;
    Ss[9] = (short)-207;
    Ss[10] = (short)1;
    Ss[12] = (short)137;
    S[193] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-167;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)168;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[194] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)169;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)-168;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[195] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)1;
    Ss[6] = (short)1;
    Ss[8] = (short)158;
    S[196] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-170;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)171;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[197] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-171;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)179;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[198] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)172;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)-179;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[199] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-172;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)173;
    Ss[10] = (short)1;
    Ss[12] = (short)151;
    S[200] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)103;
    Ss[5] = (short)-173;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)174;
    Ss[10] = (short)1;
    Ss[12] = (short)136;
    S[201] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)175;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-174;
    Ss[10] = (short)1;
    Ss[12] = (short)136;
    S[202] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)-175;
    Ss[6] = (short)1;
    Ss[7] = (short)176;
    Ss[8] = (short)1;
    Ss[10] = (short)139;
    S[203] = Ss;
    Ss = new short[3];
    Ss[1] = (short)-1;
    Ss[2] = (short)256;
    S[204] = Ss;
    Ss = new short[31];
    Ss[1] = (short)57;
    Ss[2] = (short)9;
    Ss[3] = (short)-1;
    Ss[4] = (short)2;
    Ss[5] = (short)57;
    Ss[6] = (short)2;
    Ss[7] = (short)-1;
    Ss[8] = (short)1;
    Ss[9] = (short)57;
    Ss[10] = (short)18;
    Ss[11] = (short)-1;
    Ss[12] = (short)1;
    Ss[13] = (short)57;
    Ss[14] = (short)15;
    Ss[15] = (short)205;
    Ss[16] = (short)10;
    Ss[17] = (short)-1;
    Ss[18] = (short)2;
    Ss[19] = (short)57;
    Ss[20] = (short)32;
    Ss[21] = (short)58;
    Ss[22] = (short)1;
    Ss[23] = (short)172;
    Ss[24] = (short)1;
    Ss[25] = (short)57;
    Ss[26] = (short)30;
    Ss[27] = (short)-1;
    Ss[28] = (short)1;
    Ss[29] = (short)57;
    Ss[30] = (short)131;
    S[205] = Ss;
    Ss = new short[45];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)8;
    Ss[5] = (short)7;
    Ss[6] = (short)2;
    Ss[8] = (short)2;
    Ss[9] = (short)7;
    Ss[10] = (short)1;
    Ss[12] = (short)18;
    Ss[13] = (short)7;
    Ss[14] = (short)1;
    Ss[16] = (short)13;
    Ss[17] = (short)-3;
    Ss[18] = (short)1;
    Ss[20] = (short)1;
    Ss[21] = (short)-150;
    Ss[22] = (short)10;
    Ss[24] = (short)7;
    Ss[25] = (short)-2;
    Ss[26] = (short)26;
    Ss[27] = (short)-1;
    Ss[28] = (short)1;
    Ss[30] = (short)1;
    Ss[31] = (short)-115;
    Ss[32] = (short)1;
    Ss[34] = (short)1;
    Ss[35] = (short)-2;
    Ss[36] = (short)1;
    Ss[38] = (short)1;
    Ss[39] = (short)175;
    Ss[40] = (short)1;
    Ss[41] = (short)-2;
    Ss[42] = (short)25;
    Ss[44] = (short)133;
    S[206] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-177;
    Ss[6] = (short)1;
    Ss[7] = (short)178;
    Ss[8] = (short)1;
    Ss[10] = (short)157;
    S[207] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)179;
    Ss[6] = (short)1;
    Ss[7] = (short)-178;
    Ss[8] = (short)1;
    Ss[10] = (short)157;
    S[208] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-179;
    Ss[6] = (short)1;
    Ss[8] = (short)18;
    Ss[9] = (short)200;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[209] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)180;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)-200;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[210] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)209;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-180;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[211] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)181;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)-209;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[212] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)-181;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)182;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[213] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)183;
    Ss[6] = (short)1;
    Ss[8] = (short)2;
    Ss[9] = (short)-182;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[214] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)-183;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)184;
    Ss[10] = (short)1;
    Ss[12] = (short)146;
    S[215] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)108;
    Ss[5] = (short)-184;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)196;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[216] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)185;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)-196;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[217] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)101;
    Ss[5] = (short)186;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)-185;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[218] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)187;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)-186;
    Ss[10] = (short)1;
    Ss[12] = (short)153;
    S[219] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-187;
    Ss[6] = (short)1;
    Ss[8] = (short)13;
    Ss[9] = (short)188;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[220] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)214;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)-188;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[221] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)-214;
    Ss[6] = (short)1;
    Ss[8] = (short)15;
    Ss[9] = (short)189;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[222] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)190;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)-189;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[223] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)102;
    Ss[5] = (short)207;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-190;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[224] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)102;
    Ss[5] = (short)-207;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)207;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[225] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)191;
    Ss[6] = (short)1;
    Ss[8] = (short)16;
    Ss[9] = (short)-207;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[226] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-191;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)151;
    S[227] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)103;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)192;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[228] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)113;
    Ss[5] = (short)-192;
    Ss[6] = (short)1;
    Ss[7] = (short)217;
    Ss[8] = (short)1;
    Ss[10] = (short)140;
    S[229] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)193;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)-217;
    Ss[10] = (short)1;
    Ss[12] = (short)140;
    S[230] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)1;
    Ss[6] = (short)1;
    Ss[8] = (short)150;
    S[231] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)209;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)-194;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[232] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-209;
    Ss[6] = (short)1;
    Ss[8] = (short)17;
    Ss[9] = (short)195;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[233] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)217;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)-195;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[234] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)207;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[235] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)196;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-207;
    Ss[10] = (short)1;
    Ss[12] = (short)138;
    S[236] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)-196;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)134;
    S[237] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)217;
    Ss[6] = (short)1;
    Ss[8] = (short)21;
    Ss[9] = (short)-217;
    Ss[10] = (short)1;
    Ss[12] = (short)134;
    S[238] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)197;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[239] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)198;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-197;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[240] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)199;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-198;
    Ss[10] = (short)1;
    Ss[12] = (short)156;
    S[241] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)96;
    Ss[5] = (short)-199;
    Ss[6] = (short)1;
    Ss[8] = (short)5;
    Ss[9] = (short)200;
    Ss[10] = (short)1;
    Ss[12] = (short)152;
    S[242] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)102;
    Ss[5] = (short)-200;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)214;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[243] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)-214;
    Ss[6] = (short)1;
    Ss[7] = (short)201;
    Ss[8] = (short)1;
    Ss[10] = (short)144;
    S[244] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)204;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)-201;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[245] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)-204;
    Ss[6] = (short)1;
    Ss[8] = (short)15;
    Ss[9] = (short)215;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[246] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)110;
    Ss[5] = (short)202;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)-215;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[247] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)203;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)-202;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[248] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-203;
    Ss[6] = (short)1;
    Ss[8] = (short)6;
    Ss[9] = (short)207;
    Ss[10] = (short)1;
    Ss[12] = (short)147;
    S[249] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)107;
    Ss[5] = (short)-207;
    Ss[6] = (short)1;
    Ss[8] = (short)7;
    Ss[9] = (short)204;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[250] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)115;
    Ss[5] = (short)-204;
    Ss[6] = (short)1;
    Ss[8] = (short)139;
    S[251] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)205;
    Ss[6] = (short)1;
    Ss[8] = (short)145;
    S[252] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)206;
    Ss[6] = (short)1;
    Ss[8] = (short)8;
    Ss[9] = (short)-205;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[253] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)207;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)-206;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[254] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)98;
    Ss[5] = (short)-207;
    Ss[6] = (short)1;
    Ss[8] = (short)1;
    Ss[9] = (short)214;
    Ss[10] = (short)1;
    Ss[12] = (short)154;
    S[255] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-214;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[256] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)208;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)-217;
    Ss[10] = (short)1;
    Ss[12] = (short)141;
    S[257] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)109;
    Ss[5] = (short)1;
    Ss[6] = (short)1;
    Ss[8] = (short)145;
    S[258] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)210;
    Ss[6] = (short)1;
    Ss[8] = (short)8;
    Ss[9] = (short)-209;
    Ss[10] = (short)1;
    Ss[12] = (short)145;
    S[259] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-210;
    Ss[6] = (short)1;
    Ss[8] = (short)14;
    Ss[9] = (short)211;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[260] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)110;
    Ss[5] = (short)212;
    Ss[6] = (short)1;
    Ss[8] = (short)4;
    Ss[9] = (short)-211;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[261] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)217;
    Ss[6] = (short)1;
    Ss[8] = (short)9;
    Ss[9] = (short)-212;
    Ss[10] = (short)1;
    Ss[12] = (short)144;
    S[262] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)3;
    Ss[9] = (short)213;
    Ss[10] = (short)1;
    Ss[12] = (short)150;
    S[263] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)104;
    Ss[5] = (short)-213;
    Ss[6] = (short)1;
    Ss[8] = (short)10;
    Ss[9] = (short)217;
    Ss[10] = (short)1;
    Ss[12] = (short)139;
    S[264] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)214;
    Ss[6] = (short)1;
    Ss[7] = (short)-217;
    Ss[8] = (short)1;
    Ss[10] = (short)139;
    S[265] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)114;
    Ss[5] = (short)3;
    Ss[6] = (short)1;
    Ss[8] = (short)140;
    S[266] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)101;
    Ss[5] = (short)217;
    Ss[6] = (short)1;
    Ss[8] = (short)12;
    Ss[9] = (short)-217;
    Ss[10] = (short)1;
    Ss[12] = (short)140;
    S[267] = Ss;
    Ss = new short[13];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)101;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)19;
    Ss[9] = (short)215;
    Ss[10] = (short)1;
    Ss[12] = (short)133;
    S[268] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)121;
    Ss[5] = (short)-215;
    Ss[6] = (short)1;
    Ss[8] = (short)133;
    S[269] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)100;
    Ss[5] = (short)216;
    Ss[6] = (short)1;
    Ss[8] = (short)154;
    S[270] = Ss;
    Ss = new short[11];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)217;
    Ss[6] = (short)1;
    Ss[7] = (short)-216;
    Ss[8] = (short)1;
    Ss[10] = (short)154;
    S[271] = Ss;
    Ss = new short[9];
    Ss[0] = (short)1;
    Ss[1] = (short)57;
    Ss[2] = (short)1;
    Ss[4] = (short)99;
    Ss[5] = (short)-217;
    Ss[6] = (short)1;
    Ss[8] = (short)155;
    S[272] = Ss;
    // The encoded rows stay referenced after decoding; edges is cleared here and built in full
    // further down.
    compressedEdges=S;
    edges = null;
    // One entry per state, to be added after the primary type; empty entries give that state a
    // vector holding only its primary type. The array must have exactly 273 entries, or the loop
    // below throws ArrayIndexOutOfBoundsException.
    allStateTypes =
    new short[][]
    {
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[]{14},
     new short[]{10,12},
     new short[]{14},
     new short[]{14},
     new short[]{12,14},
     new short[]{14},
     new short[]{12,14},
     new short[]{12,14},
     new short[]{12,14},
     new short[]{12,14},
     new short[]{12,14},
     new short[]{12},
     new short[]{12},
     new short[]{12,14},
     new short[]{12,14},
     new short[]{12,13,14},
     new short[]{14},
     new short[]{12,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12,13,14},
     new short[]{12},
     new short[]{12,14},
     new short[]{12,14},
     new short[] { },
     new short[]{10},
     new short[]{14},
     new short[]{14},
     new short[]{14},
     new short[]{14},
     new short[] { },
     new short[]{13,14},
     new short[] { },
     new short[] { },
     new short[] { },
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{3,13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[] { },
     new short[]{14},
     new short[] { },
     new short[]{14},
     new short[] { },
     new short[]{14},
     new short[] { },
     new short[] { },
     new short[]{9},
     new short[]{14},
     new short[]{14},
     new short[] { },
     new short[] { },
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{3,13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[] { },
     new short[] { },
     new short[]{9,14},
     new short[] { },
     new short[] { },
     new short[] { },
     new short[]{9,14},
     new short[]{9,14},
     new short[]{14},
     new short[]{14},
     new short[] { },
     new short[]{14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{9},
     new short[] { },
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{3,13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{3,13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{2,3,13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{3,13,14},
     new short[]{13,14},
     new short[]{13,14},
     new short[]{3,13,14}
    };
    // Filled in the same loop that decodes edges, so each state's vector is ready by the time the
    // class finishes loading.
    finiteStateTypes = new Vector[273];

    // Every one of the 273×256 entries starts at 0 and is overwritten only as far as a row's run
    // counts reach.
    edges=new short[273][256];
    short Edge;
    // Rows are decoded in ascending order because a difference row reads row i-1, which must
    // already be fully expanded.
    for(int i=0;i<=272;i++)
    {
      // Pos is the next byte column to write in the row being decoded.
      int Pos=0;
      // Any slot-0 value other than 0 or 1 matches neither branch and leaves the whole row at 0,
      // meaning every byte leads to state 0.
      if (compressedEdges[i][0]==0)
      // if type 0 repeating values
        for(int j=1;j<compressedEdges[i].length;j+=2)
        {
          // Pairs start at slot 1 because slot 0 holds the encoding flag.
          Edge=compressedEdges[i][j];
          // Run counts in a row must add up to at most 256, since Pos indexes a 256-wide row and
          // exceeding it throws. If they add up to less, the remaining columns stay 0 rather than
          // -1.
          for(int k=0;k<compressedEdges[i][j+1];k++)
            edges[i][Pos++]=Edge;
        }
      else if (compressedEdges[i][0]==1)
      // if type 1 repeating differences to the previous state's edges
        for(int j=1;j<compressedEdges[i].length;j+=2)
        {
          // Java evaluates the target index edges[i][Pos] before the right-hand side, so the Pos++
          // inside the sum reads the same column of row i-1 that is being written in row i. The
          // short cast wraps on overflow.
          Edge=compressedEdges[i][j];
          for(int k=0;k<compressedEdges[i][j+1];k++)
            edges[i][Pos]=(short)(Edge+edges[i-1][Pos++]);
        }

      // Builds the state's type list: its primary type first, then the extra types from
      // allStateTypes.
      Vector Temp = new Vector();
      // The primary type is stored even when it is -1, so every state's vector has at least one
      // element. readNextToken nevertheless replaces the types with an empty Vector for type -1
      // tokens.
      Temp.addElement(new Integer(finiteStateType[i]));
      finiteStateTypes[i]=Temp;
      // Extra types are appended in table order with no check for duplicates, including a repeat
      // of the primary type.
      for(int j=0;j<allStateTypes[i].length;j++)
        Temp.addElement(new Integer(allStateTypes[i][j]));

    };
  }
}
