/*
 * Builds a nondeterministic finite automaton inside the given CAutomata from a scanner definition
 * that is read line by line. parseFile splits each line into a name, a regular expression and an
 * optional brace-delimited semantics text, and passes them to addRegularExpression.
 * addRegularExpression makes a named, typed finite state and hands the expression to
 * regularExpression. regularExpression walks the expression text, recursing into groups and
 * '#name' references, and joins the pieces with edges labelled -10 that stand for epsilon moves.
 * Names, expression texts and semantics are kept in shared collections, so later lines can
 * reference earlier ones and callers can fetch semantics by type. Errors travel through the public
 * errorMessage field and are printed with a caret under the offending column.
 */
package Lisa.Scanner;

import Lisa.Interface.CMessage;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class CNDAutomataGenerator implements AutomataGenerator {

  /**
   * Prepares empty name, expression and semantics stores; expressions are then added through
   * parseFile or addRegularExpression, which write into aAutomata.
   */
  public CNDAutomataGenerator(CAutomata aAutomata) {
    automata = aAutomata;
    semanticsFunctions = new Vector();
    regularExpressionNames = new Vector();
    regularExpressionStatements = new Vector();
    idnetifers = new Hashtable();
  }

  /**
   * Does the same set-up as the other constructor, then parses the whole stream at once; each path
   * where parseFile returns false has already printed its message before this generic exception is
   * thrown.
   */
  public CNDAutomataGenerator(InputStream aStream, CAutomata aAutomata, String aFileName) throws Exception {
    automata = aAutomata;
    semanticsFunctions = new Vector();
    regularExpressionNames = new Vector();
    regularExpressionStatements = new Vector();
    idnetifers = new Hashtable();
    if (!parseFile(aStream, aFileName))
      throw new Exception("Parse error");
  }

  // Adds new regular expression to the automata.
  // aExpression - is the regular expression.
  // aType - is the type this expression to accept
  // aStartState - is the start state where from this expression will begin

  public int addRegularExpression(String aName, String aExpression, int aType, int aStartState, String aSemantics) throws Exception {
    Integer I;
    int EndState;
    int i;

    // A name may be added again only with the same type. Since parseFile gives every name except
    // 'ignore' a fresh type, only repeated 'ignore' lines from a file pass this check. Returning 0
    // makes the caller report an error at the first character.
    if (((I = (Integer)idnetifers.get(aName)) != null) && (I.intValue() != aType)) {
      errorMessage = "Duplicate identifer `" + aName + "`";
      return 0;
    }
    idnetifers.put(aName, new Integer(aType));

    // The end state is the finite state that carries the name and type. The expression is built
    // between NewState and EndState, and NewState hangs off aStartState by an epsilon edge, so
    // each call adds one more alternative branch out of that shared state.
    EndState = automata.getFreeState();
    automata.setInternalType(EndState, aType);

    int NewState = automata.getFreeState();
    automata.setInternalType(NewState, aType);
    // -10 marks an epsilon edge
    automata.setEdge(aStartState, -10, NewState);
    automata.setFiniteState(EndState, aType);
    automata.setStateName(EndState, aName);

    // Grows the vector so that index aType exists; setElementAt on an index at or beyond the size
    // would throw.
    if (semanticsFunctions.size() <= aType) semanticsFunctions.setSize(aType + 1);

    // i is the count of characters parsed; it equals the expression length only on success, and a
    // smaller value is the error position.
    i = regularExpression(NewState, EndState, aExpression, aType);

    // Names and texts are stored at the same index, so '#name' lookups in regularExpression find
    // the text to re-parse; a partly parsed expression is stored as the text Error instead.
    regularExpressionNames.addElement(aName);
    if (i != aExpression.length()) {
      regularExpressionStatements.addElement("Error");
    } else {
      regularExpressionStatements.addElement(aExpression);
    }

    // Semantics are stored by type, as null when the line had none.
    semanticsFunctions.setElementAt(aSemantics, aType);
    return i;
  }

  public Vector getSemanticsFunctions() {
    return semanticsFunctions;
  }

  // Gets a new non-finite state of the given type

  private int allocateState(String aString, int aPosition, int aEndState, int aType) {
    // Takes a state from getFreeState and tags it with the type of the expression being built.
    int state = automata.getFreeState();
    automata.setInternalType(state, aType);
    return state;
  }


  // Parse regular expression and creates a part of the automata
  // Return the number of parsed characters
  // aStartState is the start state for this set of automata
  // aEndState - is the end state
  // aExpression is the caracter sequence to be parsed
  // -10 marks an epsilon edge

  private int regularExpression(int aStartState, int aEndState, String aExpression, int aType) throws Exception {
    int Position = 0;

    int CurrentState = allocateState(aExpression, Position, aEndState, aType);
    automata.setEdge(aStartState, -10, CurrentState);

    // LastState is the entry of the most recent atom and CurrentState is its exit; the postfix
    // operators add epsilon edges between these two states.
    int LastState = CurrentState;
    // later we will use Expr but Java do not allow uninited local variables.
    String Expr = "";

    // Holds a character decoded from \0xHH for the current step, and -1 otherwise.
    int EscValue = -1;
    boolean LastOp = true; // Do not allow *, + or ? to be first character
    // Allow '|' to be first. Need for recursion

    while (Position < aExpression.length()) {

      switch (aExpression.charAt(Position)) {
        case ' ':
        case '\t':
          Position++;
          continue;
        case '|' :
          // '|' closes the current branch into aEndState and opens a new one from aStartState, so
          // 'ab|c' yields two parallel paths between the same pair of states.
          automata.setEdge(CurrentState, -10, aEndState);
          Position++;
          CurrentState = allocateState(aExpression, 0, aEndState, aType);
          automata.setEdge(aStartState, -10, CurrentState);
          LastState = CurrentState;
          LastOp = true;
          continue;
        case '#': {
          // Reference to a previously defined regular expression
          String Name = "";
          int StartPosition = Position;
          Position++;
          char Char;
          // Name characters are letters, digits, '_', '.' and '$'; the first other character ends
          // the name and is handled by the next pass of the loop.
          while ((Position < aExpression.length()) &&
                 (((Char = aExpression.charAt(Position)) == '_') || (Char == '.') || (Char == '$') ||
                  ((Char >= 'a') && (Char <= 'z')) || ((Char >= 'A') && (Char <= 'Z')) ||
                  ((Char >= '0') && (Char <= '9')))) {
            Name = Name + Char;
            Position++;
          }
          if (Name.equals("")) {
            errorMessage = "Identifier expected";
            return Position;
          }
          // The earlier expression's stored text is parsed again between the current state and a
          // fresh state, so each reference builds its own copy of that sub-automaton.
          int Index = regularExpressionNames.indexOf(Name);
          if (Index == -1) {
            errorMessage = "Unknown identifier '" + Name + "'";
            return StartPosition;
          }
          String WRegularExpression = (String)regularExpressionStatements.elementAt(Index);
          int NextState = allocateState(aExpression, Position, aEndState, aType);
          int i = regularExpression(CurrentState, NextState, WRegularExpression, aType);
          if (i != WRegularExpression.length()) {
            // A failure inside the referenced text is reported as the '#' position plus the count
            // returned for the inner text.
            return StartPosition + i;
          }
          LastState = CurrentState;
          CurrentState = NextState;
          LastOp = false;
          continue;
        }
        case '[':
          Position++;
          Expr = "";
          LastOp = true;
          // The loop stops either at ']', which clears LastOp, or at the end of the text, where
          // LastOp is still true and the missing bracket is reported below.
          while ((Position < aExpression.length()) && LastOp) {
            switch (aExpression.charAt(Position)) {
              case ' ':
              case '\t':
                Position++;
                continue;
              case '(':
              case ')':
              case '+':
              case '?':
              case '*':
                errorMessage = "Cannot use '" + (aExpression.charAt(Position)) + "' inside character alternative";
                return Position;
              case '|':
                errorMessage = "Cannot use alternative inside character alternative";
                return Position;
              case '[': {
                errorMessage = "Nested expression character alternative not supported";
                return Position;
              }
              case '#': {
                errorMessage = "Cannot use regular expression character alternative";
                return Position;
              }
              case '\\':
                // The backslash is kept in Expr so that extendRegular treats the next character as
                // a literal; after the switch, that character or the decoded \0xHH value is
                // appended.
                Expr = Expr + "\\";
                Position++;
                if (Position >= aExpression.length()) {
                  errorMessage = "Unexpected end of expression";
                  return Position - 1;
                }
                if ((aExpression.charAt(Position)) == '0') {
                  // \0xHH needs three characters after the '0': with the '0' at p, 'x' is at p+1
                  // and the digits are at p+2 and p+3, so p+3 must lie inside the text.
                  if (Position + 3 >= aExpression.length()) {
                    errorMessage = "Unexpected end of expression";
                    return Position - 1;
                  }
                  Position++;
                  if ((aExpression.charAt(Position)) != 'x') {
                    errorMessage = "Unvalid escape sequence";
                    return Position - 1;
                  }
                  Position++;
                  EscValue = getHexValue(aExpression.charAt(Position));
                  // getHexValue reports a bad digit only through errorMessage, so this test works
                  // only if errorMessage was null before the call.
                  if (errorMessage != null) return Position;
                  Position++;
                  EscValue = (EscValue * 16) + getHexValue(aExpression.charAt(Position));
                  if (errorMessage != null) return Position;
                }
                break;

              case ']': {
                Position++;
                // Ranges and negation are expanded into a plain list of accepted characters;
                // alternative then adds one edge per character from CurrentState to NextState.
                Expr = extendRegular(Expr);
                if ((errorMessage != null) && !errorMessage.equals("")) {
                  // When ']' is the last character, Position equals the length; stepping back
                  // keeps the reported column on the text.
                  if (Position == aExpression.length()) Position--;
                  return Position;
                }
                int NextState = allocateState(aExpression, Position, aEndState, aType);
                alternative(CurrentState, NextState, Expr);
                LastState = CurrentState;
                CurrentState = NextState;
                LastOp = false;
                // This continue re-tests the inner loop, which now stops because LastOp is false.
                continue;
              }
              default:
                break;
            }
            if (EscValue != -1) {
              Expr = Expr + (char)EscValue;
            } else {
              Expr = Expr + (aExpression.charAt(Position));
            }
            EscValue = -1;
            Position++;
          }
          if (LastOp) {
            errorMessage = "']' is missing";
            return Position - 1;
          }
          continue;

        case ']':
          errorMessage = "unmached ']'";
          return Position;

        case '(': {
          Position++;
          int LocalPos = 0;
          int Count = 1;
          char LastChar = ' ';
          // Finds the matching ')' by counting unescaped parentheses, with LocalPos ending one
          // past the closing one. For '(ab)c' with '(' at 0, Position becomes 1 and LocalPos ends
          // at 3.
          while (Count != 0) {
            if (Position + LocalPos >= aExpression.length()) {
              errorMessage = "unamched '('";
              return Position;
            }
            switch (aExpression.charAt(Position + LocalPos)) {
              case '(':
                if (LastChar != '\\') Count++;
                break;
              case ')':
                if (LastChar != '\\') Count--;
                break;
            }
            LastChar = aExpression.charAt(Position + LocalPos);
            LocalPos++;
          }
          // set position to '('
          Position--;
          int NextState = allocateState(aExpression, Position, aEndState, aType);
          // The inner text excludes both parentheses: substring(1, 3) is 'ab', whose full parse
          // returns 2, which equals LocalPos - 1.
          int i = regularExpression(CurrentState, NextState, aExpression.substring(Position + 1, Position + LocalPos), aType);
          if (i != (LocalPos - 1)) {
            return i + Position;
          }
          // Skips the '(' and LocalPos further characters: 0 + 3 + 1 = 4, the 'c' after the group.
          Position += LocalPos + 1;
          LastState = CurrentState;
          CurrentState = NextState;
          LastOp = false;
          continue;
        }
        case ')':
          errorMessage = "unmached ')'";
          return Position;
        case '*': {
          if (LastOp) {
            errorMessage = "'*' was not expected";
            return Position;
          }

          Position++;
          int NextState = allocateState(aExpression, Position, aEndState, aType);
          // With the atom running from LastState to CurrentState, the back edge allows repeats,
          // LastState to NextState allows zero occurrences, and CurrentState to NextState leaves
          // after one or more. Setting LastOp rejects a second operator, as in 'a**'.
          automata.setEdge(CurrentState, -10, LastState);
          automata.setEdge(LastState, -10, NextState);
          automata.setEdge(CurrentState, -10, NextState);
          LastState = CurrentState;
          CurrentState = NextState;
          LastOp = true;
          continue;
        }
        case '+': {
          if (LastOp) {
            errorMessage = "'+' was not expected";
            return Position;
          }

          Position++;
          int NextState = allocateState(aExpression, Position, aEndState, aType);
          // Works like '*' but has no LastState to NextState edge, so at least one occurrence is
          // required.
          automata.setEdge(CurrentState, -10, LastState);
          automata.setEdge(CurrentState, -10, NextState);
          LastState = CurrentState;
          CurrentState = NextState;
          LastOp = true;
          continue;
        }

        // Used inside characetr alternative specification only
        case '-':
          errorMessage = "Cannot use interval specification outside from character alternative";
          return Position;

        case '?': {
          if (LastOp) {
            errorMessage = "'?' was not expected";
            return Position;
          }
          // The epsilon edge from the atom's entry to its exit makes the atom skippable, which
          // gives zero or one occurrence.
          automata.setEdge(LastState, -10, CurrentState);
          Position++;
          int NextState = allocateState(aExpression, Position, aEndState, aType);
          automata.setEdge(CurrentState, -10, NextState);
          LastState = CurrentState;
          CurrentState = NextState;
          LastOp = true;
          continue;
        }

        // Outside brackets the backslash is dropped, and the next character or the \0xHH value
        // becomes the edge label below; '\0x2A' gives 2 * 16 + 10 = 42.
        case '\\':
          Position++;
          if (Position >= aExpression.length()) {
            errorMessage = "Unexpected end of expression";
            return Position - 1;
          }
          if ((aExpression.charAt(Position)) == '0') {
            if (Position + 3 >= aExpression.length()) {
              errorMessage = "Unexpected end of expression";
              return Position - 1;
            }
            Position++;
            if ((aExpression.charAt(Position)) != 'x') {
              errorMessage = "Unvalid escape sequence";
              return Position - 1;
            }
            Position++;
            EscValue = getHexValue(aExpression.charAt(Position));
            if (errorMessage != null) return Position;
            Position++;
            EscValue = (EscValue * 16) + getHexValue(aExpression.charAt(Position));
            if (errorMessage != null) return Position;
          }
          break;

        default:
          break;
      }
      // Each ordinary or escaped character becomes one labelled edge from CurrentState to a fresh
      // state.
      int NextState = allocateState(aExpression, Position, aEndState, aType);
      if (EscValue != -1) {
        automata.setEdge(CurrentState, (char)EscValue, NextState);
      } else {
        automata.setEdge(CurrentState, aExpression.charAt(Position), NextState);
      }
      Position++;
      LastState = CurrentState;
      CurrentState = NextState;
      EscValue = -1;
      LastOp = false;
    }
    // Joining the last state to aEndState closes the final branch; reaching here means the whole
    // text was parsed, so its length is returned.
    automata.setEdge(CurrentState, -10, aEndState);
    return aExpression.length();
  }

  // Makes automata that accepts given character in given interval

  private void alternative(int aStartState, int aEndState, String aString) throws Exception {
    int i;

    // Adds one edge per listed character, all leading to the same aEndState.
    for (i = 0; i < aString.length(); i++) {
      automata.setEdge(aStartState, aString.charAt(i), aEndState);
    }
  }

  // extend [aB-c] to [abc]
  // aRegular must be non empty
  private String extendRegular(String aRegular) {
    int i, j;

    String New = "";

    // LastChar is the character that may open a range, or -1 when none may: at the start, after
    // '^' and after a finished range.
    int LastChar = -1;
    boolean Negate = false;
    i = 0;
    while (i < aRegular.length()) {
      switch ((aRegular.charAt(i))) {
        case '-': {
          if (LastChar == -1) {
            errorMessage = "Beginning of interval not specified";
            return null;
          }
          i++;
          if (i == aRegular.length()) {
            errorMessage = "End of interval not specified";
            return null;
          }
          char EndChar = aRegular.charAt(i);
          if (LastChar > EndChar) {
            errorMessage = "Invalid interval. '" + (char)LastChar + "' is greater than '" + EndChar + "'";
            return null;
          }
          // The range start is already added or removed, so only the characters after it up to
          // EndChar are handled: 'a-d' gives 'a' and then 'bcd'.
          for (j = LastChar + 1; j <= EndChar; j++) {
            if (!Negate) {
              New = New + (char)j;
            } else {
              New = removeChar(New, (char)j);
            }
          }
          i++; // skip the interval end character
          // Clearing LastChar makes a chained range such as 'a-c-e' fail with 'Beginning of
          // interval not specified'.
          LastChar = -1;
          continue;
        }
        case '^':
          // A leading '^' seeds New with character codes 0 to 255, and later characters are then
          // removed from that full set; a '^' elsewhere only switches to removing from what was
          // listed so far.
          if (i == 0) {
            for (int j1 = 0; j1 < 256; j1++) {
              New = New + (char)j1;
            }
          }
          Negate = true;
          LastChar = -1;
          i++;
          continue;
        case '\\':
          // Skips the backslash so the next character is taken literally; '\-' adds '-' instead of
          // starting a range.
          i++;
          break;
        default:
          break;
      }
      if (Negate) {
        New = removeChar(New, aRegular.charAt(i));
      } else {
        New = New + (aRegular.charAt(i));
      }
      LastChar = aRegular.charAt(i);
      i++;
    }
    return New;
  }

  // Removes char aChar from aString
  private String removeChar(String aString, char aChar) {
    String New = "";
    // Drops every occurrence of aChar, so the removal also works when a character was listed
    // twice.
    for (int i = 0; i < aString.length(); i++) {
      if (aString.charAt(i) != aChar) New = New + (aString.charAt(i));
    }
    return New;
  }

  /**
   * Prints errorMessage with its row and column; for a non-GUI reporter it also echoes the line
   * and puts '^' after aColumn - 1 spaces, so column 5 gives four spaces.
   */
  private void printErrorMessage(int aColumn, int aRow, String aFileName, String aLine) {
    CMessage.getMessage().printError(errorMessage, aRow, aColumn, aFileName);
    // If error reporter is GUI there are problem with printing        
    if (!CMessage.getMessage().isGUI()) {
        CMessage.getMessage().error(aLine);
        String S = "";
        for (int i = 1; i < aColumn; i++)
          S = S + " ";
        S = S + "^\n";
        CMessage.getMessage().error(S);
    }
  }

  /**
   * Each line holds a name of letters, digits, '_' or '.', then whitespace, then the expression,
   * with an optional '{' semantics '}'. The method returns false after printing the first error.
   */
  public boolean parseFile(InputStream aStream, String aFileName) throws Exception {
    String Id = "";
    String Regular = "";
    String Line = "";
    String Semantics = "";

    // 0 parsing Id
    // 1 parsing Reg
    // 2 parsing Semantics


    int Stage = 0;
    int Nested;
    int Char;
    int LastChar = 0;
    // Column is the 1-based column of Char in the current line; it advances at the end of each
    // pass and is set to 0 on a newline so that the increment makes it 1.
    int Column = 1;
    int Row = 1;
    // BeginRegular is the column of the first character after the name; Regular starts with that
    // character, so index i of Regular sits at column BeginRegular + i.
    int BeginRegular = 0;
    // Every expression is attached to this start state.
    int Start = automata.getStartState();
    int ColPos = 0;

    // Reading -1 while Line still has text runs one more pass; the newline handling then empties
    // Line, so the next -1 ends the loop.
    while (((Char = aStream.read()) != -1) || !Line.equals("")) {
      // A last line without a newline is ended as if one were read.
      if (Char == -1) Char = '\n';
      if ((Stage == 0)
          &&
           (Char != '_' && Char != '.' &&
            (!((Char >= 'a') && (Char <= 'z')) &&
            (!((Char >= 'A') && (Char <= 'Z')) &&
            (!((Char >= '0') && (Char <= '9'))))))) {
        // A character in the name that is neither an identifier character nor blank ends parsing;
        // the rest of the line is read only to show it in the message.
        if ((Char != ' ') && (Char != '\t') && (Char != '\n')) {
          Line = Line + (char)Char;
          errorMessage = "Invalid identifier name '" + Line + "'";
          while ((Char = aStream.read()) != -1) {
            if (Char == '\n') break;
            Line = Line + (char)Char;
          }
          printErrorMessage(Column, Row, aFileName, Line);
          return false;
        }
        // ColPos is the name's last column and is used for the 'SKIP' message. For 'num [0-9]+',
        // the space is column 4, so ColPos is 3 and BeginRegular is 4.
        ColPos = Column - 1;
        Stage = 1;
        BeginRegular = Column;
      }

      if ((char)Char != '\n') {
        Line = Line + (char)Char;

        // Looking for semantics action that begins from '{' ends with '}'
        // Not sensitive to '{' and '}' inside strings like " { aaa '' }"
      
        if (((char)LastChar != '\\') || ((char)Char != '{')) {
          // An unescaped '{' met while reading the expression starts the semantics; a '{' preceded
          // by a backslash stays part of the expression.
          if (((char)Char == '{') && (Stage == 1)) {
            Semantics = "";
            Stage = 2;
            Nested = 0;
            // Count nested parenthesis
            // This must not include escape sequence i.e.
            //  \{ and \} must not be included to nested count
            while (((Char = aStream.read()) != -1) && ((((char)Char != '}') || (LastChar == '\\')) || (Nested != 0))) {
              // An escaped brace replaces its guarding backslash
              if (LastChar == '\\') {
                if (((char)Char == '{') || (((char)Char == '}'))) {
                  Semantics = Semantics.substring(0, Semantics.length() - 1);
                }
              } else {
                // Only unescaped braces change Nested, so the loop stops at the '}' that balances
                // the opening one; neither outer brace is kept in Semantics.
                if (((char)Char == '{')) Nested++;
                if (((char)Char == '}')) Nested--;
              }
              // Column and Row keep counting inside the semantics, which may span several lines.
              Column++;
              if (Char == '\n') {
                Row++;
                Column = 0;
              }
              Semantics = Semantics + (char)Char;
              LastChar = Char;
            }
            if (Char == -1) {
              errorMessage = "'}' expected";
              printErrorMessage(Column, Row, aFileName, Line);
              return false;
            }
          }
        }

        // Once the semantics are read, Stage is 2, so the rest of the line goes only into Line and
        // is added to neither Id nor Regular.
        if (Stage == 0) {
          Id = Id + (char)Char;
        } else if (Stage == 1) {
          Regular = Regular + (char)Char;
        }
      } else {
        if (Stage == 0) {
          Line.trim();
          if (!Line.equals("")) {
            errorMessage = "Regular expression expected";
            printErrorMessage(Column, Row, aFileName, Line);
            return false;
          }
        }
        // A newline right after the name also switches to Stage 1 with an empty Regular. A line
        // with a name and no expression therefore ends here; a blank line has no name.
        if ((Stage == 1) && !Id.equals("")) {
          // A category must have a regular definition
          if (Regular.trim().length() == 0) {
            errorMessage = "No regular definition for categoty '" + Id + "'";
            printErrorMessage(Column, Row, aFileName, Line);
            return false;
          }
        }
        if (Stage != 0) {
          Id.trim();
          // An empty Id means the line had no name, as with a blank line or a line that starts
          // with whitespace; such lines add nothing.
          if (!Id.equals("")) {
            if (Semantics.equals("")) Semantics = null;
            int i;
            if (Id.equals("SKIP")) {
              errorMessage = "'SKIP' is deprecated. Use 'ignore'";
              printErrorMessage(ColPos, Row, aFileName, Line);
              return false;
            }
            // All 'ignore' lines share type 0, which lets a repeated 'ignore' pass the duplicate
            // check; every other name gets the next tokenId, starting at 1.
            if (Id.equals("ignore")) {
              if (Semantics != null) {
                errorMessage = "Cannot use semantics function in ignore 'ignore'";
                printErrorMessage(Column, Row, aFileName, Line);
                return false;
              }
              i = addRegularExpression(Id, Regular, 0, Start, Semantics);
            } else {
              i = addRegularExpression(Id, Regular, tokenId++, Start, Semantics);
            }
            // If state 0 has a finite type, that error is raised here; setting i to 0 lets the
            // check below print it at BeginRegular when the expression is not empty.
            if (automata.getFiniteStateType(0) != -1) {
              errorMessage = "Cannot decide on epsilon input. Start state cannot be finite";
              i = 0;
            }
            if (i != Regular.length()) {
              // i counts characters of Regular, so the caret goes under column BeginRegular + i:
              // with BeginRegular 4 and i 3, it lands on column 7.
              printErrorMessage(BeginRegular + i, Row, aFileName, Line);
              return false;
            }
          }
        }
        // Resets the per-line state; Column 0 becomes 1 when it is incremented at the end of this
        // pass.
        Row++;
        Column = 0;
        Line = "";  
        Id = "";
        Regular = "";
        Semantics = "";
        Stage = 0;
      }
      Column++;
      // LastChar is used to spot a backslash in front of '{'.
      LastChar = Char;
    }
    return true;
  }

  private int getHexValue(char aChar) {
    // Returns 0 to 15 for a hexadecimal digit of either case, so 'B' gives 11; any other character
    // sets errorMessage and returns -1, and callers test errorMessage rather than the result.
    if ((aChar >= '0') && (aChar <= '9')) return (int)aChar - (int)'0';
    if ((aChar >= 'a') && (aChar <= 'f')) return ((int)aChar - (int)'a') + 10;
    if ((aChar >= 'A') && (aChar <= 'F')) return ((int)aChar - (int)'A') + 10;
    errorMessage = "Invalid escape sequence";
    return -1;
  }


  // Instance variable declaration

  private CAutomata automata = null;
  /**
   * null means no error; the helpers set it and callers check it after each step, and this class
   * never sets it back to null.
   */
  public String errorMessage = null;
  /**
   * Next type for a name other than 'ignore'; type 0 is kept for 'ignore'.
   */
  private int tokenId = 1;
  /**
   * Indexed by token type; each element holds the semantics text or null.
   */
  private java.util.Vector semanticsFunctions;
  /**
   * Runs in parallel with regularExpressionStatements: the same index holds a name and its
   * expression text.
   */
  private java.util.Vector regularExpressionNames;
  private java.util.Vector regularExpressionStatements;
  /**
   * Maps each name to its Integer type for the duplicate check.
   */
  private java.util.Hashtable idnetifers;
}
