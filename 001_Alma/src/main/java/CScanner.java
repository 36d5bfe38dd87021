/*
 * Turns a byte stream into tokens with a table-driven finite automaton that takes the longest
 * match. CScanner owns the input: it holds one lookahead character and its row and column, and it
 * can mark and rewind the stream. Every lexing and automaton call goes to whichever automaton
 * setScanner picked, and the constructor registers only "default". The inner automaton reads and
 * moves that shared state through CScanner.this, rewinds to the last accepted prefix, drops tokens
 * of category 0 and queues lookahead tokens for peekToken. scanLine runs the same tables over a
 * single string without touching the stream, and returns a state so that a token can continue onto
 * the next line.
 */
import Lisa.Scanner.AutomataException;
import Lisa.Scanner.CToken;
import Lisa.Scanner.LexicalAnalysis;
import Lisa.Scanner.ScannerAutomata;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The position fields below belong to the single input stream and are shared by every automaton
 * stored in automatas.
 */
public class CScanner implements LexicalAnalysis, ScannerAutomata {
    
    private BufferedInputStream stream = null;
    /**
     * Column of currentChar, counted from 1; readNextChar sets it to 0 on a newline, so the next
     * character is column 1.
     */
    private int column;
    private int row;
    private int tokenColumn;
    private int tokenRow;
    private boolean eof = false;
    /**
     * One-character lookahead: the character the automaton tests next, or -1 once the stream has
     * ended.
     */
    private int currentChar;
    /**
     * Snapshot taken by mark and restored by reset, together with lastEOF.
     */
    private int backChar;
    private int backRow;
    private int backColumn;
    /**
     * Marks a missing edge in getEdge and a non-accepting state in the state-type tables.
     */
    public static final int cLexError = -1;
    private String streamName;
    private boolean lastEOF;
    /**
     * Maps a scanner name to an object that must implement both LexicalAnalysis and
     * ScannerAutomata, since the delegating methods cast it to each.
     */
    private Hashtable automatas = new Hashtable();
    private Object cscanner; 

    /**
     * Row starts at 1 and column at 0 so that the first readNextChar leaves column at 1. The
     * default automaton is registered before setScanner because setScanner stores whatever the
     * lookup returns.
     */
    public CScanner(InputStream str,String fileName) throws Exception {
        stream = new BufferedInputStream(str);
        row = tokenColumn = tokenRow = 1;
        column = 0;
        readNextChar();
        streamName = fileName;
        automatas.put("default", new _default());
        setScanner("default");
    }

    /**
     * An unregistered name stores null, and the next delegated call then throws a
     * NullPointerException. The lookahead and position are kept, so scanning goes on from the same
     * place with the new tables.
     */
    public void setScanner(String name){
        cscanner = automatas.get(name);
        System.out.println("Switching to "+name);
    }

    /**
     * At end of input currentChar becomes -1 and column is still incremented. A read exception
     * sets eof but leaves currentChar as it was.
     */
    private int readNextChar() {
        int c = -1;
        try {
            c = stream.read();
            if (c == -1)
                eof = true;
            currentChar = c;
        } catch (Exception exception) {
            eof = true;
        }
        column++;
        // The newline itself is counted on the new row with column 0.
        if (currentChar == '\n') {
            row++;
            column = 0;
        }
        return c;
    }

    /**
     * Records the stream position just after the current lookahead, together with that lookahead
     * and its position, so that reset restores the state right after the last accepted prefix. The
     * 65535 limit bounds how far the scanner may read past the mark before reset can fail.
     */
    private void mark() {
        stream.mark(65535);
        backChar = currentChar;
        backRow = row;
        backColumn = column;
        lastEOF = eof;
    }

    /**
     * If the stream cannot rewind, only a message is printed and the fields are restored anyway.
     */
    private void reset() {
        try {
            stream.reset();
        } catch (IOException ioexception) {
            System.out.println("Prevec naprej");
        }
        currentChar = backChar;
        row = backRow;
        column = backColumn;
        eof = lastEOF;
    }

    /**
     * Searches indices 0 to 8 only, so the trailing null is never compared. An unknown name gives
     * -1 and a null name throws a NullPointerException.
     */
    public int getCategoryId(String s){
        for(int i=0; i<=8; i++)
            if(s.equals(finiteStateNameAll[i]))
                return i;
        return -1;
    }

    /**
     * -1, the error category, maps to an empty name; index 9 gives null and larger indices throw.
     */
    public String getCategoryName(int i){
        if (i==-1)
            return "";
        return finiteStateNameAll[i];
    }
    
    /**
     * This method and those below hand the call to the automaton chosen by setScanner.
     */
    public CToken nextToken() {
        return ((LexicalAnalysis)cscanner).nextToken();
    }

    public CToken currentToken() {
        return ((LexicalAnalysis)cscanner).currentToken();
    }

    public int getStartState() {
        return ((ScannerAutomata)cscanner).getStartState();
    }

    public CToken peekToken(int i) {
        return ((LexicalAnalysis)cscanner).peekToken(i);
    }

    public CToken lexError(CToken codetoken) {
        return ((LexicalAnalysis)cscanner).lexError(codetoken);
    }

    public int scanLine(int state, String row, Vector v) {
        return ((LexicalAnalysis) cscanner).scanLine(state,row,v);
    }

    public CToken extend(String s) {
        return ((LexicalAnalysis)cscanner).extend(s);
    }

    public int maxCategoryId() {
        return ((LexicalAnalysis)cscanner).maxCategoryId();
    }

    public int getEdge(int state, int c) throws AutomataException{
        return ((ScannerAutomata)cscanner).getEdge(state,c);
    }

    public int getFiniteStateType(int state){
        return ((ScannerAutomata)cscanner).getFiniteStateType(state);
    }

    public Vector getFiniteVector(int state){
        return ((ScannerAutomata)cscanner).getFiniteVector(state);
    }






    /**
     * State 0 is the start state. getEdge reads the edges rows, finiteStateType gives the category
     * a state accepts or -1, and allStateTypes lists the categories of each state.
     */
    public class _default implements LexicalAnalysis, ScannerAutomata {
        /**
         * Category ids, equal to the positions of the names in finiteStateName.
         */
        public static final int cLavanda$Body = 1;
        public static final int cLavanda$House = 2;
        public static final int cLavanda$Identifier = 3;
        public static final int cLavanda$separa = 4;
        public static final int cLavanda$Number = 5;
        public static final int cLavanda$Date = 6;
        public static final int cLavanda$ReservedWords = 7;
        public static final int cLavanda$ignore = 8;

        /**
         * Converts each row of allStateTypes into a Vector of Integer for getFiniteVector; the
         * bound 42 covers the 43 states of the tables.
         */
        public _default() {
            tokens = new Vector();
            for(int i=0; i<=42; i++){
                Vector v = new Vector();
                finiteStateTypes[i] = v;
                for(int j=0; j<allStateTypes[i].length; j++)
                    v.addElement(new Integer(allStateTypes[i][j]));
            }
        };

        /**
         * Also compares against the trailing null, which a non-null string never equals.
         */
        public int getCategoryId(String s){
            for(int i=0; i<finiteStateName.length; i++)
                if(s.equals(finiteStateName[i]))
                    return i;
            return -1;
        }

        public String getCategoryName(int i){
            if (i==-1)
                return "";
            return finiteStateName[i];
        }
        
        public int getStartState() {
			return 0;
        }

        /**
         * Tokens queued by peekToken come first, in order, so peeking does not change the token
         * sequence.
         */
        public CToken nextToken() {
            Object obj = null;
            if (tokens.size() > 0) {
                lastToken = (CToken) (obj = (CToken) tokens.elementAt(0));
                tokens.removeElementAt(0);
            } else {
                lastToken = readNextToken();
            }
            return lastToken;
        }

        public CToken currentToken() {
            return lastToken;
        }

        /**
         * Index i reads tokens into the queue until it holds i and returns the i-th. For example,
         * peekToken(2) on an empty queue reads two tokens, and the next two nextToken calls return
         * them.
         */
        public CToken peekToken(int i) {
            if (i == 0) {
                return lastToken;
            } else {
                for (; tokens.size() < i; tokens.addElement(readNextToken()));
                return (CToken) tokens.elementAt(i - 1);
            }
        }
        
        public int getFiniteStateType(int state){
            return finiteStateType[state];
        }
        
        public Vector getFiniteVector(int state){
            return finiteStateTypes[state];
        }
        
        /**
         * Each row holds min, max, the target below min, the target above max, then one target per
         * character from min to max. With min 9, character 12 reads entry 12 - 9 + 4 = 7.
         */
        public int getEdge(int state, int c){
            if(c==-1) return -1;
            int min=edges[state][0], max=edges[state][1];
            if((c>=min)&&(c<=max))
                return edges[state][c-min+4];
            if(c<min)
                return edges[state][2];
            return edges[state][3];
        }

        /**
         * Category 0 marks text to drop, so such tokens are skipped here.
         */
        private CToken readNextToken() {
            CToken codetoken = readNextTokenImp();
            if (codetoken.type() == 0) {
                // skip ignored tokens until something else or the end of input
                while ((codetoken = readNextTokenImp()).type() == 0 && !codetoken.isEOF());
            }
            // When input ends inside dropped text, a token with only the end flag and position is
            // returned.
            if (codetoken.type() == 0) {
                return new CToken(codetoken.isEOF(), codetoken.row(), codetoken.column(), codetoken.fileName());
            } else
                switch (codetoken.type()) {
                default:
                    if (codetoken.type() == 0) {
                        return new CToken(codetoken.isEOF(), codetoken.row(), codetoken.column(), codetoken.fileName());
                    } else {
                        return codetoken;
                    }
			}
        }

        /**
         * Buffer for the characters of the token being read; it is shared between calls and only
         * grows.
         */
        private char token[] = new char[200];

        /**
         * ctc and ctr hold the token's start position before any character is consumed. The local
         * column counts the characters stored in token, not the input column.
         */
        private CToken readNextTokenImp() {
            int lastFinalState = 0;
            int lastAccepted = -1;
            int finalState = 0;
            int currentState = 0;
            int ctc = CScanner.this.column;
            int ctr = CScanner.this.row;
            int column = 0;
            int state = getEdge(currentState, CScanner.this.currentChar);
            // longest match: remember the last accepting state and rewind to it when the automaton gets stuck
            for(;;){
                if (state == -1) {
                    short finalType;
                    finalType = finiteStateType[currentState];
                    if (finalType == -1) {
                        short acceptedType;
                        acceptedType = finiteStateType[lastFinalState];
                        // Nothing was accepted since the token began, because state 0 does not
                        // accept. The token returned carries only the end-of-input flag and the
                        // start position. A character no token starts with is skipped, so the
                        // next call goes on after it.
                        if (acceptedType == -1) {
                            CToken error = new CToken(eof, ctr, ctc, streamName);
                            if (column == 0 && currentChar != -1) readNextChar();
                            return error;
                        }
                        // Rewinding gives back the characters read past the accepted prefix, so
                        // they start the next token.
                        finalState = lastFinalState;
                        reset();
                        return new CToken(new String(token, 0, lastAccepted), acceptedType, ctc, ctr, lastAccepted == 0, currentChar == -1, finiteStateName[acceptedType], finalState,streamName,finiteStateTypes[finalState]);
                    }
                    // The state where the automaton stopped accepts, so every character read
                    // belongs to the token and nothing is rewound.
                    return new CToken(new String(token, 0, column), finalType, ctc, ctr, column == 0, currentChar == -1, finiteStateName[finalType], currentState,streamName,finiteStateTypes[currentState]);
                }
                // Doubles the buffer when it is full: storing the 201st character finds column 200
                // and copies into an array of 400.
                if (column >= token.length) {
                    char newToken[] = new char[column * 2];
                    System.arraycopy(token, 0, newToken, 0, token.length);
                    token = newToken;
                }
                token[column++] = (char) currentChar;
                readNextChar();

                currentState = state;
                state = getEdge(currentState, CScanner.this.currentChar);

                // Marks only where an accepting run ends, because the next step is stuck or enters
                // a non-accepting state. The mark is then the end of the longest prefix seen so
                // far, and lastAccepted is its length.
                if ((state == -1 || finiteStateType[state] == -1) && finiteStateType[currentState] != -1) {
                    mark();
                    lastFinalState = currentState;
                    lastAccepted = column;
                }
            }
        }

        /**
         * Copies the token with its category changed to -1.
         */
        public CToken lexError(CToken codetoken) {
            return new CToken(codetoken.value(), -1, codetoken.row(), codetoken.column(), codetoken.isEmpty(), codetoken.isEOF(), codetoken.name(), codetoken.state(), codetoken.fileName(), codetoken.types());
        }

        /**
         * Uses the same longest-match rule as readNextTokenImp but backs up by moving pos instead
         * of rewinding the stream. x is the start of the pending token and lastLexedRow the end of
         * its longest accepted prefix.
         */
        public int scanLine(int state, String row, Vector v) {
            int c,lastLexedRow=0,x=0,pos=0;
            short lastLexedState=CScanner.cLexError;
            Vector lastLexedStateVector=new Vector();
            
            while(pos < row.length()){
                c=getEdge(state,row.charAt(pos));
                // Stuck: if the current state accepts, the token runs from x to pos; otherwise pos
                // goes back to the last accepted end.
                if(c==CScanner.cLexError){
                    short st = finiteStateType[state];
                    Vector v0 = finiteStateTypes[state];
                    if(st==CScanner.cLexError){
                        st=lastLexedState;
                        v0=lastLexedStateVector;
                        pos=lastLexedRow;
                    }
                    // When nothing was accepted, one character becomes a token of category -1, so
                    // the loop always advances. For example, stuck at x = 4 with no accepted
                    // prefix gives pos 5 and a one-character token.
                    if(x==pos) pos++;
                    v.addElement(new CToken(row.substring(x,pos), st, x,0, false, false,"", state, "", v0));
                    x=pos;
                    lastLexedState = CScanner.cLexError;
                    lastLexedStateVector = new Vector();
                    lastLexedRow = pos;
                    // The next character is matched from the start state.
                    c = 0;
                } else {
                    if (finiteStateType[state] != CScanner.cLexError) {
                        lastLexedState = finiteStateType[state];
                        lastLexedStateVector = finiteStateTypes[state];
                        lastLexedRow = pos;
                    }
                    pos++;
                }
                state=c;
            }
            // Text left at the end of the line becomes a token with the end flag set, typed by the
            // state reached, which is -1 for an unfinished token.
            if(x!=pos) {
                v.addElement(new CToken(row.substring(x,pos), finiteStateType[state], x,0, false, true,"", state, "", finiteStateTypes[state]));
            }

            // a line ending in an accepting state starts the next line from the start state
            if(finiteStateType[state]!=CScanner.cLexError) return 0;
            else return state;
        }
        
        /**
         * This automaton prints a message and returns null.
         */
        public CToken extend(String s) {
			System.out.println("Unimplemented feature 'extend'!");
			return null;
		}
        
        private void resetAutomata() {
            LastCurrent = 0;
            NewState = 0;
        }
        
        private void print(String s) {
            System.out.print(s);
            System.out.flush();
        }
        
        /**
         * Highest category id, that of Lavanda$ignore.
         */
        public int maxCategoryId(){
            return 8;
        }
        /**
         * State 0 does not accept, so readNextTokenImp takes a non-accepting lastFinalState to
         * mean that nothing was matched.
         */
        private short finiteStateType[] = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,7,-1,-1,-1,1,-1,-1,-1,-1,2,5,-1,-1,-1,-1,-1,-1,-1,6,-1,3,4,0,5,-1,-1,5,-1,};
        private String finiteStateName[] = {
            "ignore", 
            "Lavanda$Body", "Lavanda$House", "Lavanda$Identifier",
            "Lavanda$separa", "Lavanda$Number", "Lavanda$Date", "Lavanda$ReservedWords", "Lavanda$ignore",null
        };
        /**
         * One row per state in the layout that getEdge reads; -1 means no transition.
         */
        private short edges[][] = {
                {9,119,-1,-1,0x25,0x25,-1,-1,37,
                        -1,-1,-1,-1,-1,-1,
                        -1,-1,-1,-1,-1,-1,
                        -1,-1,-1,-1,-1,-1,
                        0x25,-1,-1,-1,-1,-1,-1,-1,
                        0x24,0x24,-1,-1,0x24,0x24,-1,-1,0x26,0x26,0x26,25,25,25,25,25,25,25,-1,-1,-1,-1,0x24,-1,-1,
                        0x22,0x22,0x22,0x22,0x22,0x22,
                        34,34,34,34,34,34,34,34,34,34,
                        34,34,34,34,34,34,34,34,34,34,
                        -1,-1,-1,-1,-1,-1,-1,0x10,0x27,-1,-1,11,-1,20,
                        -1,-1,-1,-1,-1,-1,-1,
                        -1,-1,-1,-1,-1,-1,-1,
                        0x28},
                {0x69,0x69,-1,-1,2},
                {0x74,0x74,-1,-1,3},
                {0x65,0x65,-1,-1,15},
                {0x6f,0x6f,-1,-1,5},
                {0x72,0x72,-1,-1,15},
                {0x74,0x74,-1,-1,7},
                {0x6f,0x6f,-1,-1,8},
                {0x6e,0x6e,-1,-1,15},
                {0x6f,0x6f,-1,-1,10},
                {0x6c,0x6c,-1,-1,15},
                {0x69,0x69,-1,-1,12},
                {0x62,0x62,-1,-1,13},
                {0x65,0x65,-1,-1,14},
                {0x72,0x72,-1,-1,15},
                {0x7a,0x7a,-1,-1,-1},
                {0x6f,0x6f,-1,-1,17},
                {0x64,0x64,-1,-1,18},
                {0x79,0x79,-1,-1,19},
                {0x7a,0x7a,-1,-1,-1},
                {0x6f,0x6f,-1,-1,21},
                {0x75,0x75,-1,-1,22},
                {0x73,0x73,-1,-1,23},
                {0x65,0x65,-1,-1,24},
                {0x7a,0x7a,-1,-1,-1},
                {0x30,0x39,-1,-1,25,25,25,25,25,25,25,25,25,25},
                {0x30,0x39,-1,-1,27,27,27,27,27,27,27,27,27,27},
                {0x30,0x39,-1,-1,28,28,28,28,28,28,28,28,28,28},
                {0x2d,0x2d,-1,-1,29},
                {0x30,0x32,-1,-1,30,30,30},
                {0x30,0x39,-1,-1,31,31,31,31,31,31,31,31,31,31},
                {0x30,0x39,-1,-1,32,32,32,32,32,32,32,32,32,32},
                {0x30,0x39,-1,-1,33,33,33,33,33,33,33,33,33,33},
                {0x7a,0x7a,-1,-1,-1},
                {0x61,0x7a,-1,-1,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35},
                {0x61,0x7a,-1,-1,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35,35},
                {0x7a,0x7a,-1,-1,-1},
                {9,32,-1,-1,37,37,-1,-1,37,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,37},
                {0x30,0x39,-1,-1,41,41,41,41,41,41,41,41,41,41},
                {0x6f,0x6f,-1,-1,42},
                {0x68,0x6f,-1,-1,1,-1,-1,-1,-1,-1,-1,9},
                {0x2d,0x39,-1,-1,26,-1,-1,25,25,25,25,25,25,25,25,25,25},
                {0x6c,0x74,-1,-1,4,-1,-1,-1,-1,-1,-1,-1,6}
        };
        /**
         * A state may belong to more than one category, as state 37 does.
         */
        private short allStateTypes[][] = {
                {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {7}, {}, {}, {}, {1}, {}, {}, {},
                {}, {2}, {5}, {}, {}, {}, {}, {}, {}, {}, {6}, {}, {3}, {4}, {0,8}, {5}, {}, {}, {5}, {}
        };
        /**
         * Lookahead queue filled by peekToken and drained by nextToken.
         */
        private Vector tokens;
        private CToken lastToken;
        private int NewState;
        private int LastCurrent;
        private Vector finiteStateTypes[] = new Vector[43];
    }
    
    /**
     * Per-state categories with the same values as the automaton's finiteStateType table.
     */
    private short finiteStateTypeAll[] = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,7,-1,-1,-1,1,-1,-1,-1,-1,2,5,-1,-1,-1,-1,-1,-1,-1,6,-1,3,4,0,5,-1,-1,5,-1,};
    /**
     * Category names used by the outer getCategoryId and getCategoryName.
     */
    private String finiteStateNameAll[] = {
            "ignore", 
            "Lavanda$Body", "Lavanda$House", "Lavanda$Identifier",
            "Lavanda$separa", "Lavanda$Number", "Lavanda$Date", "Lavanda$ReservedWords", "Lavanda$ignore",null
    };
}
