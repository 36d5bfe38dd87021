/*
 * Scans a character stream into CToken objects by running a table-driven finite automaton that
 * takes the longest match and can back up to an earlier point. The constructor expands the
 * run-length transition rows into a 94×256 table and builds a category list for each state.
 * readNextToken follows that table over peeked characters and marks the stream at each accepting
 * state it passes. When the automaton stalls in a state that does not accept, it rewinds the
 * stream to the last mark, and it drops tokens of category 0 within the same call. nextToken and
 * peekToken share a lookahead queue, so peeked tokens come out of nextToken in order.
 */
package Lisa.Language;

import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;

import java.io.IOException;
import java.util.Vector;

/**
 * Each instance owns its stream position, lookahead queue and partial token text, so one instance
 * scans one stream.
 */
public class CMainScanner implements LexicalAnalysis {

  /**
   * Has the same value as the "no category" type that readNextToken gives text that no state
   * accepted; lexError stamps it on a copy of a token.
   */
  public static final int cLexError = -1;

	/**
	 * Values 1 to 12 equal the indices of the matching names in finiteStateName, so
	 * getCategoryName(cString) returns "String"; index 0, "ignore", has no constant.
	 */
	public static final int cReservedWords	= 1;
	public static final int cIdentifier			= 2;
	public static final int cLongIdentifier = 3;
	public static final int cWhiteSpace     = 4;
	public static final int cComment        = 5;
	public static final int cString         = 6;
	public static final int cFloat          = 7;
	public static final int cNumber         = 8;
	public static final int cOperator       = 9;
	public static final int cSeparator      = 10;
	public static final int cCharConst      = 11;
	public static final int cError          = 12;

  /**
   * Category of each of the 94 states, indexed by state number: -1 means the state does not
   * accept, 0 means its tokens are dropped, and other values index finiteStateName. State 0 is -1,
   * so the start state alone never accepts.
   */
  private int[] finiteStateType = new int[] {
    -1, -1, 3, -1, 6, 7, 9, -1, 11, 12,
    0, -1, -1, 0, 0, 12, 9, 12, 9, 9,
    10, 9, 8, 9, 9, 2, 9, 2, 2, 2,
    2, 2, 2, 2, 9, 10, 9, -1, -1, -1,
    -1, 0, -1, 8, 9, 2, 2, 2, 2, 2,
    2, 2, 2, 2, -1, 6, -1, 7, -1, -1,
    0, 9, 2, 2, 2, 2, 2, 2, 2, -1,
    0, 2, 2, 2, 2, 2, 2, 2, 2, 2,
    2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
    2, 2, 2, 1
   };

   /**
    * Category names indexed by category id; the trailing null is index 13, which getCategoryName
    * returns as null and getCategoryId never matches.
    */
   private String[] finiteStateName = new String[] {
   	"ignore",
   	"ReservedWords",
   	"Identifier",
   	"LongIdentifier",
   	"WhiteSpace",
   	"Comment",
   	"String",
   	"Float",
   	"Number",
   	"Operator",
   	"Separator",
   	"CharConst",
   	"Error",
   	null
   };

   // Per state: a leading 0 means (edge, count) runs; a leading 1 means
   // (delta, count) runs added to the previous state's edges.
   private int[][] compressedEdges = new int[][] {
   	new int[] {
 			0,9,9,14,2,9,2,14,1,9,18,14,1,26,1,15,1,9,2,26,1,16,1,17,1,
 			35,2,26,1,18,1,35,1,19,1,20,1,21,1,22,10,36,1,35,1,23,1,
 			26,1,24,1,9,2,25,26,35,1,9,1,35,1,26,1,25,1,9,1,27,1,
 			25,3,28,1,25,3,29,1,25,2,30,1,31,1,25,1,32,1,25,2,33,1,
 			25,8,35,1,34,1,35,1,36,1,9,129
   	},
   	new int[] {
   		0,-1,65,2,26,-1,4,2,1,-1,1,2,26,-1,133
   	},
   	new int[] {
 			1,-1,1,0,47,3,10,0,198
  	},
  	new int[] {
  		0,3,10,-1,1,3,2,-1,1,3,20,4,1,3,57,37,1,3,163
  	},
  	new int[] {
  		0,-1,256
  	},
  	new int[] {
  		0,-1,48,5,10,-1,198
  	},
  	new int[] {
  		0,-1,256
   	},
   	new int[] {
 			0,7,9,-1,2,7,2,-1,1,7,25,8,1,7,216
   	},
  	new int[] {
  		0,-1,256
  	},
  	new int[] {
  		0,-1,256
  	},
  	new int[] {
  		0,10,10,-1,1,10,2,-1,1,10,242
  	},
  	new int[] {
 			0,39,42,40,1,39,213
  	},
  	new int[] {
 			1,39,1,0,255
  	},
  	new int[] {
  		0,-1,256
  	},
  	new int[] {
   		0,-1,9,41,2,-1,2,41,1,-1,18,41,1,-1,14,38,1,-1,208
   	},
   	new int[] {
   		0,3,10,-1,1,3,2,-1,1,3,20,4,1,3,57,37,1,3,163
   	},
   	new int[] {
   		0,-1,38,6,1,-1,22,6,1,-1,194
   	},
   	new int[] {
   		0,7,9,-1,2,7,2,-1,1,7,25,8,1,7,216
   	},
   	new int[] {
   		0,-1,43,6,1,-1,17,6,1,-1,194
   	},
   	new int[] {
  		0,-1,45,6,1,-1,15,6,1,-1,194
   	},
   	new int[] {
  		0,-1,48,5,10,-1,198
  	},
  	new int[] {
   		0,-1,42,42,1,-1,4,60,1,-1,13,6,1,-1,194
   	},
   	new int[] {
 			0,-1,46,57,1,-1,1,43,10,-1,198
 		},
 		new int[] {
 			0,-1,60,61,1,6,1,-1,194
 		},
 		new int[] {
 			0,-1,61,6,1,44,1,-1,193
 		},
 		new int[] {
 			0,-1,46,1,1,-1,1,45,10,-1,7,45,26,-1,4,45,1,-1,1,45,26,-1,133
 		},
 		new int[] {
 			0,-1,61,6,1,-1,194
 		},
 		new int[] {
 			0,-1,46,1,1,-1,1,45,10,-1,7,45,26,-1,4,45,1,-1,1,45,19,46,1,
 			45,6,-1,133
 		},
 		new int[] {
 			1,-1,1,0,115,-1,1,0,3,2,1,0,135
 		},
 		new int[] {
 			1,-1,1,0,108,3,1,0,10,-2,1,0,135
 		},
 		new int[] {
 			1,-1,1,0,96,4,1,0,3,5,1,0,7,-3,1,0,146
 		},
 		new int[] {
 			1,-1,1,0,96,-4,1,0,3,1,1,0,154
 		},
 		new int[] {
 			1,-1,1,0,100,-6,1,0,16,7,1,0,137
 		},
 		new int[] {
 			1,-1,1,0,116,8,1,-7,1,0,137
 		},
 		new int[] {
 			0,-1,61,6,1,-1,62,6,1,-1,131
 		},
 		new int[] {
 			0,-1,256
 		},
 		new int[] {
 			0,-1,256
 		},
 		new int[] {
 			0,54,10,-1,1,54,2,-1,1,54,20,55,1,54,57,56,1,54,163
 		},
 		new int[] {
 			0,-1,42,11,1,-1,4,10,1,-1,208
 		},
 		new int[] {
 			0,39,42,40,1,39,213
 		},
 		new int[] {
 			0,12,47,13,1,12,208
 		},
 		new int[] {
 			0,-1,9,41,2,-1,2,41,1,-1,18,41,1,-1,14,38,1,-1,208
 		},
 		new int[] {
 			0,58,42,59,1,58,213
 		},
 		new int[] {
 			0,-1,46,57,1,-1,1,43,10,-1,198
 		},
 		new int[] {
 			0,-1,61,6,1,61,1,-1,193
 		},
 		new int[] {
 			0,-1,46,1,1,-1,1,45,10,-1,7,45,26,-1,4,45,1,-1,1,45,26,-1,133
 		},
 		new int[] {
 			1,-1,1,0,115,17,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,115,1,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,111,19,1,0,3,-18,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,109,20,1,0,1,-19,1,0,143
 		},
 		new int[] {
 			1,-1,1,0,109,-20,1,0,9,21,1,0,135
 		},
 		new int[] {
 			1,-1,1,0,115,22,1,0,3,-21,1,0,135
 		},
 		new int[] {
  		1,-1,1,0,100,23,1,0,14,-22,1,0,139
   	},
  	new int[] {
 			1,-1,1,0,100,-23,1,0,6,45,1,0,147
  	},
  	new int[] {
  		0,3,10,-1,1,3,2,-1,1,3,20,4,1,3,57,37,1,3,163
  	},
  	new int[] {
   		1,3,1,0,255
   	},
  	new int[] {
  		1,54,1,51,9,0,1,51,2,0,1,51,78,19,1,51,163
  	},
  	new int[] {
   		0,-1,48,57,10,-1,198
  	},
  	new int[] {
  		0,58,42,59,1,58,213
  	},
  	new int[] {
  		0,69,47,70,1,69,208
  	},
  	new int[] {
  		0,60,10,-1,1,60,2,-1,1,60,242
  	},
  	new int[] {
  		0,-1,61,6,1,-1,194
  	},
  	new int[] {
 			0,-1,46,1,1,-1,1,45,10,-1,7,45,26,-1,4,45,1,-1,1,45,17,71,1,
 			45,8,-1,133
 		},
 		new int[] {
 			1,-1,1,0,100,27,1,0,12,-26,1,0,141
 		},
 		new int[] {
 			1,-1,1,0,100,-27,1,0,9,28,1,0,144
 		},
 		new int[] {
 			1,-1,1,0,102,29,1,0,7,-28,1,0,144
 		},
 		new int[] {
 			1,-1,1,0,102,-29,1,0,1,30,1,0,150
 		},
 		new int[] {
 			1,-1,1,0,103,31,1,-30,1,0,150
 		},
 		new int[] {
 			1,-1,1,0,103,-31,1,0,9,32,1,0,141
 		},
 		new int[] {
 			0,58,42,59,1,58,213
 		},
 		new int[] {
 			0,-1,256
 		},
 		new int[] {
 			0,-1,46,1,1,-1,1,45,10,-1,7,45,26,-1,4,45,1,-1,1,45,8,78,1,
 			45,17,-1,133
 		},
 		new int[] {
 			1,-1,1,0,104,-33,1,0,4,34,1,0,145
 		},
 		new int[] {
 			1,-1,1,0,109,-34,1,0,3,35,1,0,141
 		},
 		new int[] {
 			1,-1,1,0,113,-35,1,0,2,36,1,0,138
 		},
 		new int[] {
 			1,-1,1,0,98,37,1,0,17,-36,1,0,138
 		},
 		new int[] {
 			1,-1,1,0,98,-37,1,0,11,38,1,0,144
 		},
 		new int[] {
 			1,-1,1,0,110,-38,1,0,2,39,1,0,141
 		},
 		new int[] {
 			1,-1,1,0,97,40,1,0,15,-39,1,0,141
 		},
 		new int[] {
 			1,-1,1,0,97,-40,1,0,1,47,1,0,155
 		},
 		new int[] {
 			1,-1,1,0,99,-47,1,0,15,48,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,96,41,1,0,18,-48,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,96,-41,1,0,13,42,1,0,144
 		},
 		new int[] {
 			1,-1,1,0,99,48,1,0,10,-42,1,0,144
 		},
 		new int[] {
 			1,-1,1,0,99,-48,1,0,4,43,1,0,150
 		},
 		new int[] {
 			1,-1,1,0,104,-43,1,0,11,44,1,0,138
 		},
 		new int[] {
 			1,-1,1,0,102,45,1,0,13,-44,1,0,138
 		},
 		new int[] {
 			1,-1,1,0,102,-45,1,0,6,48,1,0,145
 		},
 		new int[] {
 			1,-1,1,0,99,46,1,0,9,-48,1,0,145
 		},
 		new int[] {
 			1,-1,1,0,99,-46,1,0,15,46,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,100,48,1,0,14,-46,1,0,139
 		},
 		new int[] {
 			1,-1,1,0,100,-1,1,0,154
 		},
 		new int[] {
 			1,-1,1,0,100,-47,1,0,13,48,1,0,140
 		},
 		new int[] {
 			1,-1,1,0,114,-48,1,0,140
 		}
   };

   /**
    * Expanded transition table, where edges[state][char] is the next state or -1 for no
    * transition; rows start as zeros, so entries a row's runs do not reach point to state 0.
    */
   private int[][] edges = null;

   /**
    * Extra category ids for each state, appended after the state's own category when the
    * constructor builds finiteStateTypes. State 93 has category 1 and cIdentifier here, so its
    * list is [1, 2]; state 14 becomes [0, 12, 0].
    */
   private int[][] allStateTypes = new int[][] {
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[] {
      cError, 0
   	},
   	new int[0],
   	new int[] {
      cError
   	},
   	new int[0],
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[] {
      cError
   	},
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[] {
      0
   	},
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[] {
      0
   	},
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[] {
      0
   	},
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[0],
   	new int[] {
      cIdentifier
   	}
  };

  private CScannerInputStream stream = null;
  /**
   * Text of the token being scanned; each consumed char is appended, and on backtrack only the
   * first LastTokenPos chars are kept.
   */
  private StringBuffer token = new StringBuffer(40);
  /**
   * Stream position after the last read, refreshed by readNextChar and rolled back by reset; after
   * each token it becomes the start of the next one.
   */
  private int column;
  private int row;
  private int tokenColumn;
  private int tokenRow;
  /**
   * Set when a read returns -1 or throws, or when the start state meets the end of the stream;
   * while set, readNextToken reads nothing more.
   */
  private boolean eof = false;
  private char backChar;
  /**
   * Snapshot taken by mark and restored by reset, because rewinding the stream does not restore
   * these cached fields.
   */
  private int backRow;
  private int backColumn;
  /**
   * Lookahead queue filled by peekToken and drained from the front by nextToken.
   */
  private Vector tokens;
  private CToken lastToken = null;
  /**
   * Result of the current step; -1 ends the readNextToken loop, and 0 after a dropped token keeps
   * it going.
   */
  private int NewState;
  /**
   * Last accepting state passed in this token, or -1 if none was reached; it is where scanning
   * falls back to when it stalls.
   */
  private int LastCurrent;
  private boolean lastEOF;
  private String streamName;
  /**
   * Category lists for each state, holding the state's own category first and then its
   * allStateTypes entries; each CToken gets the list of its final state.
   */
  private Vector [] finiteStateTypes = new Vector [94];

	/**
	 * Highest category id that has a constant, 12.
	 */
	public int maxCategoryId() {
		return cError;
	}

  /**
   * Counting starts at row 1, column 1; the tables are decoded here once, for states 0 to 93.
   */
  public CMainScanner(CScannerInputStream aStream, String aStreamName)
    throws Exception {

    stream = aStream;
    row = 1;
    column = 1;
    tokenRow = 1;
    tokenColumn = 1;
    tokens = new Vector();
    streamName = aStreamName;

  	int Pos;
    edges = new int [94] [256];

    // expand the compressed transition table into one 256-entry row per state
    for (int i = 0; i <= 93; i++) {
      Pos = 0;
      // Plain row: pairs after the flag are written left to right, so {0,-1,48,5,10,-1,198} gives
      // entries 0–47 = -1, entries 48–57 = 5 and entries 58–255 = -1; the counts must total at
      // most 256, or the write past the end throws.
      if (compressedEdges[i][0] == 0) {
        for (int j = 1; j < compressedEdges[i].length; j += 2) {
          int edge = compressedEdges[i][j];
          for (int k = 0; k < compressedEdges[i][j + 1]; k++) {
            edges[i][Pos++] = edge;
          }
        }
      } else if (compressedEdges[i][0] == 1) {
        for (int j = 1; j < compressedEdges[i].length; j += 2) {
          int edge = compressedEdges[i][j];
          for (int k = 0; k < compressedEdges[i][j + 1]; k++) {
            edges[i][Pos] = edge + edges[i - 1][Pos];
            Pos++;
          }
        }
      }

      // The state's own category goes first, so element 0 of every list equals finiteStateType[i].
      Vector Temp = new Vector();
      Temp.addElement(new Integer(finiteStateType[i]));
      finiteStateTypes[i] = Temp;

			for (int j = 0; j < allStateTypes[i].length; j++) {
   	  	Temp.addElement(new Integer(allStateTypes[i][j]));
 		  }
    }

  }

  /**
   * Linear search that returns the index of the first equal name, or -1; a null aName throws,
   * because equals is called on it.
   */
  public int getCategoryId(String aName) {

  	for (int i = 0; i < finiteStateName.length; i++) {
	  	if (aName.equals(finiteStateName[i])) return i;
  	}

  	return -1;

  }

  /**
   * -1 maps to an empty string; any other value indexes the array directly, so 13 gives null and
   * values above 13 or below -1 throw.
   */
  public String getCategoryName(int aType) {

  	if (aType != -1) {
    	return finiteStateName[aType];
    }

		return "";

  }

  /**
   * Queued lookahead is served first, so peeked tokens come back in the order they were read, and
   * the result becomes the current token.
   */
  public CToken nextToken() {

    CToken Token = null;

    if (tokens.size() > 0) {
      lastToken = Token = (CToken)tokens.elementAt(0);
      tokens.removeElementAt(0);
    } else {
      lastToken = readNextToken();
    }

    return lastToken;

  }

  /**
   * null until the first nextToken call.
   */
  public CToken currentToken() {
    return lastToken;
  }

  /**
   * k = 0 gives the current token; k ≥ 1 reads tokens into the queue until it holds k, then
   * returns the k-th without consuming it, so peekToken(1) equals the next nextToken result.
   */
  public CToken peekToken(int k) {

    if (k == 0) return lastToken;

    while (tokens.size() < k) {
      tokens.addElement(readNextToken());
    }

    return (CToken)tokens.elementAt(k - 1);

  }

  /**
   * A peek of -1 marks the end of the stream and has no transition; any other value must lie in
   * 0–255 to index the row.
   */
  public int getEdge(int aState, int aChar) {

  	if (aChar == -1) return -1;

  	return edges[aState][aChar];

  }

  /**
   * Follows transitions while one exists, remembering the last accepting state and the length of
   * its text. It then emits a token for the state where it stopped, or, if that state does not
   * accept, for the remembered state after rewinding the stream.
   */
  private CToken readNextToken() {

    tokenRow = stream.getRow();
    tokenColumn = stream.getColumn();
    int CurrentState = 0;
    CToken Token = null;
    int LastTokenPos = 0;
    Vector Types = null;

    LastCurrent = -1;

    do {

      // After the end of the stream nothing is peeked; NewState 0 only sends control to the branch
      // that emits the token.
      if (!eof) {
        NewState = getEdge(CurrentState, stream.peek());
      } else {
       	NewState = 0;
      }

      if ((NewState != -1) && (!eof)) {

        // The mark is taken before the next char is consumed, so reset returns to just after the
        // text this accepting state matched.
        if (finiteStateType[CurrentState] != -1) {
      	  LastTokenPos = token.length();
       	  LastCurrent = CurrentState;
     		  mark();
        }

        // peek does not consume; readNextChar then advances the stream and the cached position.
        token = token.append((char)stream.peek());
        readNextChar();

      } else {

        int Type = finiteStateType[CurrentState];
        String Name = null;
        if (Type != -1) {
         	Name = finiteStateName[Type];
        }

        Types = finiteStateTypes[CurrentState];
        String WToken = token.toString();

        // Stalled in a state that does not accept, so the token falls back to the longest accepted
        // prefix. If a state accepted after 3 chars and the scan stalls 2 chars later, the token
        // keeps 3 chars and reset rewinds the other 2 for the next call.
        if (Type == -1) {
          WToken = WToken.substring(0, LastTokenPos);
          CurrentState = LastCurrent;
          // No accepting state was passed: the text is empty because LastTokenPos is still 0, and
          // the type is -1. If the stream is at its end this also sets eof, so an empty stream
          // yields one empty end token.
          if (CurrentState == -1) {
	 	        if ((stream.peek() == -1) && (WToken.length() == 0)) eof = true;
            NewState = -1;
            Type = -1;
         	 	Name = "";
          	Types = null;
          } else {
            Type = finiteStateType[CurrentState];
            if (Type != -1) {
           	 	Name = finiteStateName[Type];
          	} else {
         	  	Name = null;
          	}
            Types = finiteStateTypes[CurrentState];
            reset();
            NewState = -1;
          }
        }

        // CToken always receives a non-null name.
        if (Name == null) Name = "";

     	 	// The empty flag comes from the final text, and the eof flag is the value at this
     	 	// moment.
     	 	Token = new CToken(WToken, Type, tokenColumn, tokenRow,
     	 		WToken.equals(""), eof, Name, CurrentState, streamName, Types);

        // tokens of the "ignore" category are skipped
        if (Token.type() == 0) {

          // Dropped text restarts the automaton in place. Because continue jumps straight to the
          // loop condition and skips the CurrentState update, state, buffer, fallback and start
          // position are cleared here, and NewState 0 keeps the condition true.
          if (!eof) {

       	 		CurrentState = 0;
          	NewState = 0;
          	LastTokenPos = 0;
      			token = new StringBuffer(40);
          	tokenRow = row;
          	tokenColumn = column;
          	WToken = "";
          	LastCurrent = -1;
          	// If the dropped text used up the stream, eof is set now, so the next pass builds the
          	// end token and reads nothing.
          	if (stream.peek() == -1) eof = true;
          	continue;

          } else {

          	Type = -1;

          }

        }

        // Once eof is set, each later call gets here on its first pass and returns an empty end
        // token, because state 0 does not accept.
        if (eof) return Token;

        // Starts a fresh buffer at the current position for the next call; NewState is -1 here, so
        // the loop ends after this pass.
        token = new StringBuffer(40);
        tokenRow = row;
        tokenColumn = column;

      }

      CurrentState = NewState;

    } while (NewState != -1);

    return Token;

  }

  /**
   * Consumes one char; a result of -1 or any exception counts as the end of the stream, and the
   * cached row and column are refreshed from the stream either way.
   */
  private int readNextChar() {

    int read = -1;

    try {
      read = stream.read();
      if (read == -1) eof = true;
    } catch (Exception e) {
     	eof = true;
    }

    row = stream.getRow();
    column = stream.getColumn();
    return read;

  }

  public CToken lexError(CToken aToken) {
    // Copy of the token with type cLexError and an empty category list.
    return new CToken(aToken.value(), cLexError,
    			aToken.column(), aToken.row(), aToken.isEmpty(), aToken.isEOF(),
    			aToken.name(), aToken.state(), aToken.fileName(), new Vector());
  }

  public CToken lexType(CToken aToken, int aType) {

   	// Copy retyped to aType whose category list holds only aType; the name and state are copied
   	// from aToken unchanged.
   	Vector Temp = new Vector();
   	Temp.addElement(new Integer(aType));
    return new CToken(aToken.value(), aType,
    			aToken.column(), aToken.row(), aToken.isEmpty(), aToken.isEOF(),
    			aToken.name(), aToken.state(), aToken.fileName(), Temp);

  }

  public int scanLine(int aStartState, String aLine, Vector aTokens) {
    System.out.println("Unimplemented feature 'scanLine'!");
   return -1;
  }

  public CToken extend(String aToken) {
    System.out.println("Unimplemented feature 'extend'!");
    return null;
  }

	private void resetAutomata() {

  	LastCurrent = 0;
  	NewState = 0;

  }

  /**
   * Saves the stream mark together with the cached position and eof flag; each call replaces the
   * previous snapshot, so reset returns to the latest accepting state.
   */
  private void mark()  {

   	stream.mark(65535);
  	backRow = row;
  	backColumn = column;
  	lastEOF = eof;

  }

  /**
   * Rewinds to the last mark and restores the cached position and eof flag; if the stream reset
   * throws, a message is printed and the fields are still restored.
   */
  private void reset()  {

  	try {
     	stream.reset();
  	} catch (IOException e) {
  		System.out.println("Prevec naprej");
  	}

  	row = backRow;
  	column = backColumn;
  	eof = lastEOF;

  }

  private void print(String aString) {
  	System.out.print(aString);
  	System.out.flush();
  }

}
