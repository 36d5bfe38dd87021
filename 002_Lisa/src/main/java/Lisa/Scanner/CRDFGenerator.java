/*
 * Derives a regular-expression description of each token type from a deterministic scanner
 * automaton. The constructor turns every automaton state into a CState whose CStateElements pair a
 * character sequence with a target state, merging edges to the same target into one character
 * class. generateRDF then folds self-loops into iterations and, depth-first from state 0,
 * substitutes each successor's elements into its predecessors, so that state 0's elements come to
 * describe paths ending in accepting states. getRDF and getRDFS read those elements, can merge
 * sequences that differ in one position, and print them through convert, CAlternative.toString and
 * appendChar; they rely on generateRDF having run first.
 */
package Lisa.Scanner;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;

import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;

public class CRDFGenerator
{
  private Automata automata;
  /**
   * One CState per automaton state, indexed by state number; solveState rewrites their elements in
   * place.
   */
  private CState[] states;
  /**
   * Marks states already entered by solveState, so each state is expanded at most once and cycles
   * stop the recursion.
   */
  private boolean[] visited;
  /**
   * Number of states solveState has finished, used only for the progress percentage; generateRDF
   * resets it.
   */
  private transient int statesResolved;

  public CRDFGenerator(Automata aAutomata) throws IllegalArgumentException, AutomataException
  {
    if (!aAutomata.isDeterministic())
    { throw new IllegalArgumentException("Automata must be deterministic");
    }
    automata = aAutomata;
    // Sized maxState + 1 so state numbers index the array directly.
    states = new CState[automata.getMaxState() + 1];
    visited = new boolean[states.length];

    for (int i = 0; i <= automata.getMaxState(); i++)
    {
      CState CurrentState = new CState(i);
      states[i] = CurrentState;
      int NoOfEdges = 0;
      // Every character code from 0 to getMaxChar() is tried; getEdge gives -1 where state i has
      // no transition on it.
      for (int j = 0; j <= automata.getMaxChar(); j++)
      {
        int edge = automata.getEdge(i, j);
        if (edge != -1)
        {
          // addNewStateElement folds this edge into an existing element with the same target when
          // combineCharacters succeeds, so edges 'a' and 'b' that both lead to state 3 end up as
          // one element [ab] to 3.
          CurrentState.addNewStateElement(new CStateElement((char) j, edge, automata.getFiniteVector(edge)));
          NoOfEdges++;
        }
      }

      if (automata.getFiniteStateType(i) >= 0)
      {
        // An accepting state gets an element with no characters that targets state i itself;
        // solveRecursion treats it as a self-loop, removes it and adds an end element (state -1)
        // carrying this state's finite vector.
        CurrentState.addStateElement(new CStateElement(i, automata.getFiniteVector(i)));
      }
    }
  }


  /**
   * Deep equality of nested vectors: nested vectors are compared recursively, other elements with
   * equals, and differing sizes fail at once.
   */
  private boolean CompareVectors(Vector v1, Vector v2)
  {
    if (v1.size() != v2.size())
      return false;
    for (int i = 0; i < v1.size(); i++)
    {
      Object o1 = v1.elementAt(i), o2 = v2.elementAt(i);
      if ((o1 instanceof Vector) && (o2 instanceof Vector))
      {
        if (!CompareVectors(((Vector) o1), (Vector) o2))
          return false;
      }
      else
      {
        if (!o1.equals(o2))
          return false;
      }

    }
    return true;
  }

  /**
   * Simplifies a sequence in place: drops empty iterations, lifts an iteration holding a single
   * nested vector, and removes the earlier of two equal neighbouring iterations when the later
   * sits at index 2 or above, since X*X* matches what X* matches. After each change i is set to
   * -1, so the scan restarts at 0 and stops only when a full pass changes nothing.
   */
  private void minimize(Vector aCharacters)
  {
    for (int i = 0; i < aCharacters.size(); i++)
    {
      Object el, el2;
      el = aCharacters.elementAt(i);

      if (el instanceof Vector)
      {
        Vector v = (Vector) el;
        if (v.size() == 0)
        {
          aCharacters.removeElementAt(i);
          i = -1;
        }
        else
        {
          minimize(v);
          // The inner vector is simplified first; then a lone nested vector replaces its wrapper,
          // e.g. [[a]] becomes [a].
          if (v.size() == 1 && ((el2 = v.elementAt(0)) instanceof Vector))
          {
            aCharacters.setElementAt(el2, i);
            i = -1;
          }
        }
      }
      if (i > 1 && (el instanceof Vector) && (((el2 = aCharacters.elementAt(i - 1)) instanceof Vector)))
      {
        if (CompareVectors(((Vector) el), ((Vector) el2)))
        {
          aCharacters.removeElementAt(i - 1);
          i = -1;
        }
      }
    }
  }

  public Automata getAutomata()
  {
    return automata;
  }


  /**
   * True when the nested sequence mentions aAlt: a bare character counts if aAlt has it, an
   * alternative only if it equals aAlt, and nested vectors are searched recursively. Elements that
   * are neither Character nor CAlternative are cast to Vector.
   */
  protected boolean contains(Vector aVector, CAlternative aAlt)
  {
    for (int i = 0; i < aVector.size(); i++)
    {
      Object el = aVector.elementAt(i);
      if (el instanceof Character)
      {
        if (aAlt.hasChar(((Character) el).charValue()))
          return true;
      }
      else
      {
        if (el instanceof CAlternative)
        {
          if (aAlt.equals(el))
            return true;
        }
        else
        {
          if (contains(((Vector) el), aAlt))
            return true;
        }
      }
    }
    return false;
  }

  /**
   * Starts at positions 0 and level 0, where one differing position is allowed; returns null when
   * the sequences cannot be merged.
   */
  public Vector combineAlternatives(Vector aChar1, Vector aChar2)
  {
    Vector combined = combineAlternatives(aChar1, aChar2, 0, 0, 0);
    return combined;
  }

  /**
   * Merges two sequences into one that matches both, walking them in step from aPos1 and aPos2.
   * Equal positions are kept, and a character inside an alternative keeps the alternative. At
   * level 0 the first differing position is widened into one alternative only if the rest merges
   * at level 1, where any further difference returns null, so at most one position is widened.
   * Example: [a, b] and [a, c] keep a, then b and c differ; the rest from positions 2, 2 is empty
   * and merges, giving [a, [bc]], printed a[bc].
   */
  public Vector combineAlternatives(Vector aChar1, Vector aChar2, int aPos1, int aPos2, int aLevel)
  {
    int Pos1 = aPos1, Pos2 = aPos2;

    Vector result = new Vector();
    if (aChar1.size() == 0)
      return (Vector) aChar2.clone();
    else
      if (aChar2.size() == 0)
        return (Vector) aChar1.clone();
    while ((Pos1 < aChar1.size()) && (Pos2 < aChar2.size()))
    {
      Object o1 = aChar1.elementAt(Pos1);
      Object o2 = aChar2.elementAt(Pos2);

      if ((o1 instanceof CAlternative) && (o2 instanceof CAlternative))
      {
        CAlternative alt = (CAlternative) o2;
        CAlternative alt2 = (CAlternative) o1;

        if (alt2.equals(alt))
        {
          result.addElement(alt);
          Pos1++;
          Pos2++;
        }
        else
        {
          if (aLevel == 0)
          {
            Vector tryCombine = combineAlternatives(aChar1, aChar2, Pos1 + 1, Pos2 + 1, aLevel + 1);
            if (tryCombine != null)
            {
              // Cloned before widening because the alternative may still be shared with the input
              // sequences.
              alt = (CAlternative) alt.clone();
              alt.addChars(alt2);
              result.addElement(alt);
              for (int i = 0; i < tryCombine.size(); i++)
              {
                result.addElement(tryCombine.elementAt(i));
              }
              return result;
            }
            return null;
          }
          else
            return null;
        }
      }
      else
      {
        if ((o1 instanceof Character) && (o2 instanceof CAlternative))
        {
          CAlternative alt = (CAlternative) o2;
          // The alternative already covers this character, so it stands for both sides.
          if (alt.hasChar(((Character) o1).charValue()))
          {
            result.addElement(alt);
            Pos1++;
            Pos2++;
          }
          else
          {
            if (aLevel == 0)
            {
              Vector tryCombine = combineAlternatives(aChar1, aChar2, Pos1 + 1, Pos2 + 1, aLevel + 1);
              if (tryCombine != null)
              {
                alt = (CAlternative) alt.clone();
                alt.addChar(((Character) o1).charValue());
                result.addElement(alt);
                for (int i = 0; i < tryCombine.size(); i++)
                {
                  result.addElement(tryCombine.elementAt(i));
                }
                return result;
              }
              return null;
            }
            else
              return null;
          }
        }
        else
        {
          if ((o2 instanceof Character) && (o1 instanceof CAlternative))
          {
            CAlternative alt = (CAlternative) o1;
            if (alt.hasChar(((Character)o2).charValue()))
            {
              result.addElement(alt);
              Pos1++;
              Pos2++;
            }
            else
            {
              if (aLevel == 0)
              {
                Vector tryCombine = combineAlternatives(aChar1, aChar2, Pos1 + 1, Pos2 + 1, aLevel + 1);
                if (tryCombine != null)
                {
                  alt = (CAlternative) alt.clone();
                  alt.addChar(((Character) o2).charValue());
                  result.addElement(alt);
                  for (int i = 0; i < tryCombine.size(); i++)
                  {
                    result.addElement(tryCombine.elementAt(i));
                  }
                  return result;
                }
                return null;
              }
              else
                return null;
            }
          }
          else
          {
            {
              if ((o1 instanceof Vector) && (o2 instanceof Vector))
              {
                // Two iterations get a fresh top-level combine, so one difference is allowed
                // inside them again; if that fails both are kept inside one iteration, which
                // prints as (X*Y*)* and matches the same strings as (X|Y)*.
                Vector res = combineAlternatives(((Vector) o1), (Vector) o2);
                if (res != null)
                {
                  result.addElement(res);
                }
                else
                {
                  Vector temp = new Vector();
                  temp.addElement(o1);
                  temp.addElement(o2);
                  result.addElement(temp);
                }
                Pos1++;
                Pos2++;
              }
              else
              {
                // An iteration that contains the character is kept, and only the character side
                // advances. Otherwise only the iteration side advances, since it can also match nothing.
                if ((o1 instanceof Vector) && (o2 instanceof Character))
                {
                  CAlternative na = new CAlternative();
                  na.addChar(((Character) o2).charValue());
                  if (contains(((Vector) o1), na))
                  {
                    result.addElement(o1);
                    Pos2++;
                  }
                  else
                  {
                    result.addElement(o1);
                    Pos1++;
                  }
                }
                else
                {
                  if ((o1 instanceof Vector) && (o2 instanceof CAlternative))
                  {
                    CAlternative na = (CAlternative) ((CAlternative) o2).clone();
                    if (contains(((Vector) o1), na))
                    {
                      result.addElement(o1);
                      Pos2++;
                    }
                    else
                    {
                      result.addElement(o1);
                      Pos1++;
                    }
                  }
                  else
                  {
                    // The two cases below mirror the two above with the sides swapped.
                    if ((o2 instanceof Vector) && (o1 instanceof Character))
                    {
                      CAlternative na = new CAlternative();
                      na.addChar(((Character) o1).charValue());
                      if (contains(((Vector) o2), na))
                      {
                        result.addElement(o2);
                        Pos1++;
                      }
                      else
                      {
                        result.addElement(o2);
                        Pos2++;
                      }
                    }
                    else
                    {
                      if ((o2 instanceof Vector) && (o1 instanceof CAlternative))
                      {
                        CAlternative na = (CAlternative) ((CAlternative) o1).clone();
                        if (contains(((Vector) o2), na))
                        {
                          result.addElement(o2);
                          Pos1++;
                        }
                        else
                        {
                          result.addElement(o2);
                          Pos2++;
                        }
                      }
                      else
                      {
                        if ((o1 instanceof Character) && (o2 instanceof Character))

                        {
                          if (!o1.equals(o2))
                          {
                            if (aLevel == 0)
                            {
                              Vector tryCombine = combineAlternatives(aChar1, aChar2, Pos1 + 1, Pos2 + 1, aLevel + 1);
                              if (tryCombine != null)
                              {
                                CAlternative alt = new CAlternative();
                                alt.addChar(((Character) o2).charValue());
                                alt.addChar(((Character) o1).charValue());
                                result.addElement(alt);
                                for (int i = 0; i < tryCombine.size(); i++)
                                {
                                  result.addElement(tryCombine.elementAt(i));
                                }
                                return result;
                              }
                              return null;
                            }
                            else
                              return null;
                          }
                          else
                          {
                            result.addElement(o2);
                            Pos1++;
                            Pos2++;
                          }
                        }
                        else
                        {
                          System.out.println("To pa ni mozno " + o1 + " " + o2);
                        }
                      }
                    }
                  }
                }
              }
            }
          }

        }
      }
    }
    // Trailing iterations can match nothing, so they are copied over without needing a partner.
    while ((Pos1 < aChar1.size()) && (aChar1.elementAt(Pos1) instanceof Vector))
      result.addElement(aChar1.elementAt(Pos1++));
    while ((Pos2 < aChar2.size()) && (aChar2.elementAt(Pos2) instanceof Vector))
      result.addElement(aChar2.elementAt(Pos2++));

    // Leftover characters or alternatives on either side mean the mandatory parts differ in
    // length, so the merge fails with null.
    if ((Pos1 == aChar1.size()) && (Pos2 == aChar2.size()))
    {
      minimize(result);
      minimize(result);
      return result;
    }
    else
      return null;

  }

  /**
   * Repeatedly merges pairs in the list: when sequences i and j combine, the merged one replaces
   * j, i is removed and the scan restarts, so the list ends with no two members that
   * combineAlternatives can join. Each merge shortens the list by one.
   */
  private void minimizeAlternatives(Vector aAlternative)
  {
    for (int i = 0; i < aAlternative.size(); i++)
    {
      boolean Found = false;
      for (int j = 0; j < aAlternative.size(); j++)
      {
        Vector result = null;
        if (i != j)
          result = combineAlternatives(((Vector) aAlternative.elementAt(i)), ((Vector) aAlternative.elementAt(j)));
        if (result != null)
        {
          aAlternative.setElementAt(result, j);
          aAlternative.removeElementAt(i);
          Found = true;
          break;
        }
      }
      if (Found)
        i = -1;
    }
  }

  /**
   * Builds the expression for token type aType from state 0's elements, which generateRDF is
   * expected to have resolved. An element is used when its finite vector contains aType; its
   * characters are minimized in place, so the state itself changes. Each chosen sequence becomes
   * one branch joined with " | ", after optional merging by minimizeAlternatives; no matching
   * element gives an empty buffer.
   */
  public StringBuffer getRDF(int aType, boolean aCombine)
  {
    CState state = states[0];
    StringBuffer result = new StringBuffer();
    int FoundCount = 0;
    Integer Type = new Integer(aType);
    Vector alternative = new Vector();
    for (int j = 0; j < state.getElements().size(); j++)
    {
      CStateElement element = (CStateElement) state.getElements().elementAt(j);
      if (element.getFiniteState() != null)
        if (element.getFiniteState().indexOf(Type) != -1)
        {
          minimize(element.getCharacters());
          {
            alternative.addElement(element.getCharacters());
          }
        }
    }
    if (aCombine)
      minimizeAlternatives(alternative);
    for (int i = 0; i < alternative.size(); i++)
    {
      StringBuffer temp = new StringBuffer();
      convert((Vector) alternative.elementAt(i), temp);
      if (FoundCount > 0)
        result.append(" | ");
      result.append(temp);
      FoundCount++;

    }
    return result;
  }

  public StringBuffer getRDFS()
  {
    // Merges alternatives by default.
    return getRDFS(true);
  }

  /**
   * One line per token type from 0 to getMaxType(): its name, five spaces, then its expression;
   * lines are separated by '\n' with none after the last.
   */
  public StringBuffer getRDFS(boolean aCombine)
  {
    StringBuffer result = new StringBuffer();

    for (int i = 0; i <= automata.getMaxType(); i++)
    {
      if (i > 0)
        result.append('\n');
      result.append(automata.getName(i)).append("     ");
      result.append(getRDF(i, aCombine));
    }

    return result;
  }

  /**
   * Writes one character in expression syntax: the metacharacters ( ) [ ] - * | ^ + and space get
   * a backslash; digits, letters, '_' and codes from space to 128 are written as they are;
   * anything else becomes \0x and uppercase hex, padded to two digits. Example: a line feed (10)
   * gives \0x0A and code 233 gives \0xE9.
   */
  public static void appendChar(char aChar, StringBuffer aResult)
  {
    if ((aChar == '(') || (aChar == ')') || (aChar == '[') || (aChar == ']') || (aChar == '-')
      ||(aChar == '*') || (aChar == ' ') || (aChar == '|') || (aChar == '^') || (aChar == '+'))
      aResult.append('\\').append(aChar);
    else
    {
      if (((aChar >= '0') && (aChar <= '9')) || ((aChar >= 'a') && (aChar <= 'z'))
        || ((aChar >= 'A') && (aChar <= 'Z')) || ((aChar >= ' ') && (aChar <= (char) 128))
        || (aChar == '_'))
        aResult.append(aChar);
      else
        if (aChar == ' ')
      {
        aResult.append("\\ ");
      }
      else
      {
        aResult.append("\\0x");
        String hex = Integer.toHexString((int) aChar).toUpperCase();
        if (hex.length() == 1)
          hex = "0" + hex;
        aResult.append(hex);
      }
    }
  }

  /**
   * Text form of one sequence, the same form getRDF writes for each branch.
   */
  public String print(Vector aCharacters)
  {
    StringBuffer result = new StringBuffer();
    convert(aCharacters, result);
    return result.toString();
  }

  /**
   * Appends the expression for a sequence: alternatives as bracket classes, plain characters
   * through appendChar, and iterations with '*', wrapping an iteration of two or more elements in
   * parentheses. Empty iterations print nothing and a null sequence prints null. Example: [a, [b,
   * c]] gives a(bc)*.
   */
  private void convert(Vector aCharacters, StringBuffer aResult)
  {
    if (aCharacters == null)
    {
      aResult.append("null");
      return;
    }
    for (int i = 0; i < aCharacters.size(); i++)
    {
      Object element = aCharacters.elementAt(i);

      if (element instanceof CAlternative)
      {
        aResult.append(((CAlternative) element).toString());
      }
      else
      {
        if (element instanceof Vector)
        {
          Vector v = (Vector) element;
          if (v.size() == 0)
            continue;
          if (v.size() == 1)
          {
            convert(v, aResult);
            aResult.append('*');
          }
          else
          {
            aResult.append('(');
            convert(v, aResult);
            aResult.append(')').append('*');
          }
        }
        else
        {
          appendChar(((Character) element).charValue(), aResult);
        }
      }

      // an element followed by its own single-element iteration is written as element+
      if (i < aCharacters.size() - 1)
      {
        Object v = aCharacters.elementAt(i + 1);
        if ((v instanceof Vector) && (((Vector) v).size() == 1))
        {
          Object w = ((Vector) v).elementAt(0);
          if (w.equals(element))
          {
            aResult.append('+');
            i++;
          }
        }
      }
    }
  }

  /*** Methods for generating Automata RDF functions ***/

  // Turns the self-transitions of every state into iterations.
  private void solveRecursion()
  {
    for (int i = 0; i < states.length; i++)
    {
      states[i].solveRecursion();
    }
  }

  // Replaces the transitions of a state by the resolved elements of its successor states.
  // solveRecursion() should be run first.
  private void solveState(int aState)
  {
    // A state already entered, even one still being resolved further up the recursion, is used
    // with its elements as they stand now.
    if (visited[aState])
      return;
    visited[aState] = true;
    CState state = states[aState];
    Vector elements = state.getElements();
    Vector newElements = new Vector();

    for (int i = 0; i < elements.size(); i++)
    {
      CStateElement element = (CStateElement) elements.elementAt(i);
      if (element.getState() >= 0)
      {
        // The successor is resolved first so its elements are as expanded as possible before they
        // are copied.
        solveState(element.getState());
        Vector product = states[element.getState()].getElements();
        for (int j = 0; j < product.size(); j++)
        {
          CStateElement el = (CStateElement) product.elementAt(j);
          // Each successor element yields one new element: this element's characters followed by
          // the successor's, ending where the successor's element ends. Example: 'a' to 2, with
          // state 2 holding 'b' ending there and 'c' to 4, gives 'ab' ending and 'ac' to 4.
          CStateElement newe = new CStateElement(element);
          newe.appendStateElement(el);
          newElements.addElement(newe);
        }
      }
      else
        newElements.addElement(element);

    }
    // setElements rebuilds the per-target index that solveRecursion reads.
    state.setElements(newElements);
    // Substitution can produce elements leading back to this state through successors still being
    // resolved; these are folded into an iteration here.
    state.solveRecursion();
    elements = state.getElements();
    for (int i = 0; i < elements.size(); i++)
    {

      Vector chars = ((CStateElement) elements.elementAt(i)).getCharacters();

      // Flattens the nested iterations that solveRecursion and substitution leave behind.
      minimize(chars);

    }
    statesResolved++;
    // Integer percentage of states done, e.g. 3 of 8 states shows 37.
    CMessage.getMessage().progress("Resolving states", statesResolved * 100 / states.length);
  }


  /**
   * Resolves the states reachable from state 0 so their elements describe whole paths; the result
   * is read with getRDF or getRDFS, and this method always returns null. Direct self-loops of all
   * states are folded first, then the counter is reset and 0% reported before the depth-first
   * pass.
   */
  public String generateRDF()
  {
    solveRecursion();
    statesResolved = 0;
    CMessage.getMessage().progress("Resolving states", statesResolved * 100 / states.length);
    solveState(0);
    return null;
  }

  /**
   * Debug listing, one state per line in CState.toString form.
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < states.length; i++)
      result.append(states[i].toString()).append('\n');
    return result.toString();
  }

  /**
   * One path piece: a sequence whose elements are Character, CAlternative or Vector (an iteration
   * of sequences), the state it leads to, with -1 meaning it ends here, and the finite vector that
   * getRDF searches for token types.
   */
  public static class CStateElement
  {
    private Vector characters;


    private int state;
    private Vector finiteState;

    public CStateElement(char aCharacter, int aState, Vector aFiniteState)
    {
      this(aState, aFiniteState);
      addCharacter(aCharacter);
    }

    /**
     * Copies the sequence vector but not its elements, so nested iterations and alternatives are
     * shared with aElement; the finite vector is shared too.
     */
    public CStateElement(CStateElement aElement)
    {
      state = aElement.state;
      finiteState = aElement.finiteState;
      characters = (Vector) aElement.characters.clone();
    }

    /**
     * An element that ends here (state -1) after one character.
     */
    public CStateElement(char aCharacter, Vector aFiniteState)
    {
      this(aCharacter, -1, aFiniteState);
    }

    public CStateElement(int aState, Vector aFiniteState)
    {

      state = aState;
      finiteState = aFiniteState;
      characters = new Vector();
    }

    public CStateElement(int aState)
    {
      this(aState, null);
    }

    public CStateElement()
    {
      this(-1);
    }

    public int getState()
    {
      return state;
    }

    public void setState(int aState)
    {
      state = aState;
    }

    public void setCharacters(Vector aCharacters)
    {
      characters = aCharacters;
    }

    public Vector getFiniteState()
    {
      return finiteState;
    }

    /**
     * True whenever a finite vector is attached, whatever it holds.
     */
    public boolean isFiniteState()
    {
      if (finiteState != null)
        return true;
      else
        return false;
    }

    public void addCharacter(char aCharacter)
    {
      characters.addElement(new Character(aCharacter));
    }

    public void addIteration(Vector aCharacters)
    {
      characters.addElement(aCharacters);
    }

    public void addIteration(CAlternative aCharacters)
    {
      characters.addElement(aCharacters);
    }

    public Vector getCharacters()
    {
      return characters;
    }

    /**
     * Puts the iteration in front so the loop is read before the rest of the path.
     */
    public void insertIterationAtBegining(Vector aCharacters)
    {
      characters.insertElementAt(aCharacters, 0);
    }

    /**
     * Concatenates aElement's sequence after this one and takes over its target and finite vector,
     * so this element now ends where aElement ends.
     */
    public void appendStateElement(CStateElement aElement)
    {
      Vector chars = aElement.getCharacters();
      for (int i = 0; i < chars.size(); i++)
      {
        characters.addElement(chars.elementAt(i));
      }
      state = aElement.getState();
      finiteState = aElement.getFiniteState();
    }

    /**
     * Debug form: iterations in braces, alternatives as bracket classes and characters raw, with
     * no escaping.
     */
    private void charsToString(StringBuffer aResult, Vector aChars)
    {
      for (int i = 0; i < aChars.size(); i++)
      {
        Object chr = aChars.elementAt(i);
        if (chr instanceof CAlternative)
        {
          aResult.append(((CAlternative) chr).toString());
        }
        else if (chr instanceof Vector)
        {
          aResult.append('{');
          charsToString(aResult, (Vector) chr);
          aResult.append('}');
        }
        else
          aResult.append(((Character) chr).charValue());
      }
    }

    /**
     * Prints the sequence, a space, the target if it is not -1, and the finite vector in brackets
     * when present.
     */
    public String toString()
    {
      StringBuffer result = new StringBuffer();
      charsToString(result, characters);
      result.append(' ');

      if (state >= 0) result.append(state);

      if (isFiniteState()) result.append('[').append(finiteState).append(']');

      return result.toString();
    }
  }

  /**
   * One automaton state: its elements plus containedStates, an index from target state number to
   * the elements leading there. Both must change together, as addStateElement and setElements do;
   * it is an inner class because it reads the outer automaton.
   */
  public class CState
  {
    private Vector elements;
    private Hashtable containedStates;
    private int state;

    public CState(int aState)
    {
      this(aState, null);
    }

    public CState(int aState, CStateElement aElement)
    {
      state = aState;
      elements = new Vector();
      containedStates = new Hashtable();
      if (aElement != null)
        addStateElement(aElement);
    }

    public Vector getElements()
    {
      return elements;
    }

    /**
     * Merges two sequences position by position into one alternative per position with no limit on
     * differences, unlike combineAlternatives. An iteration is copied and only its own side
     * advances, and trailing iterations are passed over without being copied. Returns null when
     * the non-iteration parts differ in length. Example: ['a'] and ['b'] give one alternative
     * [ab]; combining 'c' with that then gives [abc].
     */
    protected Vector combineCharacters(Vector aChar1, Vector aChar2)
    {
      int Pos1 = 0, Pos2 = 0;

      Vector result = new Vector();
      if (aChar1.size() == 0)
        return (Vector) aChar2.clone();
      else
        if (aChar2.size() == 0)
          return (Vector) aChar1.clone();
      while ((Pos1 < aChar1.size()) && (Pos2 < aChar2.size()))
      {
        Object o1 = aChar1.elementAt(Pos1);
        Object o2 = aChar2.elementAt(Pos2);

        if ((o1 instanceof CAlternative) && (o2 instanceof CAlternative))
        {
          // Cloned so that widening does not change the input alternative.
          CAlternative alt = (CAlternative) ((CAlternative) o2).clone();
          CAlternative alt2 = (CAlternative) o1;
          alt.addChars(alt2);
          result.addElement(alt);
          Pos1++;
          Pos2++;
        }
        else
          if ((o1 instanceof Character) && (o2 instanceof CAlternative))
          {
            CAlternative alt = (CAlternative) ((CAlternative) o2).clone();
            alt.addChar(((Character) o1).charValue());
            result.addElement(alt);
            Pos1++;
            Pos2++;
          }
          else
            if ((o2 instanceof Character) && (o1 instanceof CAlternative))

            {
              CAlternative alt = (CAlternative) ((CAlternative) o1).clone();
              alt.addChar(((Character) o2).charValue());
              result.addElement(alt);
              Pos1++;
              Pos2++;
            }
            else
            if ((o1 instanceof Vector) && (o2 instanceof Vector))
            {
              result.addElement(o1);
              result.addElement(o2);
              Pos1++;
              Pos2++;
            }
            else
            if ((o1 instanceof Vector) && !(o2 instanceof Vector))
            {
              Pos1++;
              result.addElement(o1);
            }
            else
            if ((o2 instanceof Vector) && !(o1 instanceof Vector))
            {
              result.addElement(o2);
              Pos2++;
            }
            else
            if ((o1 instanceof Character) && (o2 instanceof Character))
            {
              CAlternative alt = new CAlternative();
              alt.addChar(((Character) o1).charValue());
              alt.addChar(((Character) o2).charValue());
              Pos1++;
              Pos2++;
              result.addElement(alt);
            }
            else
              System.out.println("To pa ni mozno " + o1 + " " + o2);
      }
      while ((Pos1 < aChar1.size()) && (aChar1.elementAt(Pos1) instanceof Vector))
        Pos1++;
      while ((Pos2 < aChar2.size()) && (aChar2.elementAt(Pos2) instanceof Vector))
        Pos2++;

      if ((Pos1 == aChar1.size()) && (Pos2 == aChar2.size()))
        return result;
      else
        return null;
    }

    /**
     * Appends the element and files it under its target in containedStates; elements for the same
     * target accumulate in one vector.
     */
    public void addStateElement(CStateElement aElement)
    {
      Integer elementState = new Integer(aElement.getState());
      Vector stateElements = (Vector) containedStates.get(elementState);
      if (stateElements == null)
        stateElements = new Vector();
      elements.addElement(aElement);
      stateElements.addElement(aElement);
      containedStates.put(elementState, stateElements);
    }

    /**
     * Tries to fold the element into an existing one with the same target by combining their
     * sequences; the first success replaces that element's characters and nothing new is added. If
     * none combines, or none exists, the element is added as it is.
     */
    public void addNewStateElement(CStateElement aElement)
    {
      Integer elementState = new Integer(aElement.getState());
      Vector stateElements = (Vector) containedStates.get(elementState);
      if (stateElements == null)
        stateElements = new Vector();
      boolean Combined = false;
      if (stateElements.size() > 0)
      {
        for (int i = 0; i < stateElements.size(); i++)
        {
          CStateElement element = (CStateElement) stateElements.elementAt(i);
          Vector characters = combineCharacters(aElement.getCharacters(), element.getCharacters());
          if (characters != null)
          {
            element.setCharacters(characters);
            Combined = true;
            break;

          }
        }
      }
      if (!Combined)
        addStateElement(aElement);
    }

    /**
     * Replaces both the element list and the index, rebuilding the index from the new list.
     */
    public void setElements(Vector aElements)
    {
      containedStates = new Hashtable();
      elements = new Vector();
      for (int i = 0; i < aElements.size(); i++)
        addStateElement((CStateElement) aElements.elementAt(i));
    }

    /**
     * Folds this state's self-loops: every element targeting the state itself is removed and its
     * sequence becomes one branch of an iteration, an end element with this state's finite vector
     * is added, and the iteration is put in front of every remaining element. Returns whether any
     * self-loop existed. Example: 'a' to self and 'b' to 2 give [[a]] b to 2 and [[a]] ending
     * here, which minimize later turns into a*b and a*.
     */
    public boolean solveRecursion()
    {

      Vector recursiveElements = (Vector) containedStates.get(new Integer(state));
      boolean hasRecursion = (recursiveElements != null);
      if (hasRecursion)
      {
        Vector characs = new Vector();
        for (int i = 0; i < recursiveElements.size(); i++)
        {
          CStateElement recElement = (CStateElement) recursiveElements.elementAt(i);
          characs.addElement(recElement.getCharacters());
          elements.removeElement(recElement);
        }
        // Added before the loop below so the end element also gets the iteration.
        addStateElement(new CStateElement(-1, getAutomata().getFiniteVector(getState())));
        for (int j = 0; j < elements.size(); j++)
        {
          CStateElement element = (CStateElement) elements.elementAt(j);
          element.insertIterationAtBegining(characs);
        }
      }
      // Drops the self-target key so later lookups no longer see the removed elements.
      containedStates.remove(new Integer(state));
      return hasRecursion;

    }


    public int getState()
    {
      return state;
    }

    public String toString()
    {
      StringBuffer result = new StringBuffer();
      result.append(state).append(" = ");
      for (int i = 0; i < elements.size(); i++)
      {
        if (i != 0) result.append(" + ");
        result.append(elements.elementAt(i).toString());
      }
      return result.toString();
    }


  }

  /**
   * A character class as a membership array sized to the automaton alphabet (getMaxChar() + 1),
   * with count holding the number of members; every add and remove keeps count in step.
   */
  public class CAlternative implements Cloneable
  {
    private boolean[] chars;
    private int count;

    public CAlternative()
    {
      chars = new boolean[getAutomata().getMaxChar() + 1];
      count = 0;
    }

    public boolean hasChar(char aCharacter)
    {
      // Characters beyond the alphabet are reported absent instead of indexing past the array.
      if (aCharacter >= chars.length)
        return false;
      else
        return chars[aCharacter];
    }

    /**
     * Sums index + 1 over the members, e.g. {0, 2} gives 1 + 3 = 4.
     */
    public int hashcode()
    {
      int code = 0;
      for (int i = 0; i < chars.length; i++)
        if (chars[i])
          code += i + 1;
      return code;
    }

    /**
     * Set equality across arrays of different length: the longer array is swapped into ownChars,
     * the shared prefix must match, and the longer array's extra tail must hold no members.
     */
    public boolean equals(Object obj)
    {
      if (obj instanceof CAlternative)
      {
        if (obj == null) return false;
        boolean[] otherChars = ((CAlternative) obj).chars;
        boolean[] ownChars = chars;
        if (otherChars.length > ownChars.length)
        {
          boolean[] temp = ownChars;
          ownChars = otherChars;
          otherChars = temp;
        }
        for (int i = 0; i < otherChars.length; i++)
          if (otherChars[i] != ownChars[i])
            return false;
        for (int i = otherChars.length; i < ownChars.length; i++)
          if (ownChars[i] != false)
            return false;
        return true;
      }
      else return false;
    }

    /**
     * Copies the membership array so a clone can be widened without changing the original; count
     * is carried over by super.clone().
     */
    public Object clone()
    {
      try
      {
        CAlternative o = (CAlternative) super.clone();
        o.chars = (boolean[]) chars.clone();
        return o;
      }
      catch (Exception e)
      {
        return null;
      }
    }

    public int size()
    {
      return count;
    }

    /**
     * Union; aAlt's members must fit this alphabet, since addChar indexes the array directly.
     */
    public void addChars(CAlternative aAlt)
    {
      for (int i = 0; i < aAlt.chars.length; i++)
      {
        if (aAlt.chars[i])
          addChar((char) i);
      }
    }

    public void removeChars(CAlternative aAlt)
    {
      for (int i = 0; i < aAlt.chars.length; i++)
      {
        if (aAlt.chars[i])
          removeChar((char) i);
      }
    }

    public void removeChar(char aChar)
    {
      if (chars[aChar])
        count--;
      chars[aChar] = false;
    }

    /**
     * Subset test; aAlternative's array must be at least as long as this one.
     */
    public boolean in(CAlternative aAlternative)
    {
      for (int i = 0; i < chars.length; i++)
      {
        if (chars[i] && (!aAlternative.chars[i]))
          return false;
      }
      return true;
    }

    /**
     * Same effect as removeChars.
     */
    public void removeAlternatives(CAlternative aAlternative)
    {
      for (int i = 0; i < aAlternative.chars.length; i++)
      {
        if (aAlternative.chars[i])
          removeChar((char) i);
      }
    }

    /**
     * Counts the character only when it was not yet a member, so repeated adds keep count exact;
     * the character must be below chars.length.
     */
    public void addChar(char aChar)
    {
      if (!chars[aChar])
        count++;
      chars[aChar] = true;
    }

    public void addChar(Character aChar)
    {
      addChar(aChar.charValue());
    }

    public void removeChar(Character aChar)
    {
      removeChar(aChar.charValue());
    }

    /**
     * Writes the class in bracket syntax, shortening each run of three or more consecutive members
     * to first-last and writing runs of one or two in full. Count holds the length of the run
     * ending at i - 1; a run is closed when a non-member follows or the last index is reached.
     * Example: {a, b, c, x} gives [a-cx] and {a, b} gives [ab].
     */
    public String toString()
    {
      int MaxSize = getAutomata().getMaxChar() + 1;
      boolean[] bchars = (boolean[]) chars.clone();

      StringBuffer result = new StringBuffer();
      result.append('[');
      // large sets are written as the complement
      if (count > 128)
      {
        // With an alphabet of 256 and only line feed missing, the output is [^\0x0A].
        result.append('^');
        for (int i = 0; i < MaxSize; i++)
          bchars[i] = !bchars[i];
      }
      int Count = 0;
      for (int i = 0; i < MaxSize; i++)
      {
        if (i != 0)
        {
          if (bchars[i - 1] && ((!bchars[i]) || (i == MaxSize - 1)) && Count + (bchars[i] ? 1 : 0) > 1)
          {
            if (bchars[i])
            {
              if (Count > 1) result.append('-');
              appendChar((char) i, result);
            }
            else
            {
              if (Count > 2) result.append('-');
              appendChar((char) (i - 1), result);
            }
          }

          if (!bchars[i - 1] && bchars[i])
            appendChar((char) i, result);
          if (bchars[i])
            Count++;
          else
            Count = 0;
        }
        else
        {
          // Index 0 is written straight in hex form, and Count starts at 1 here.
          if (bchars[0]) result.append("\\0x00");
          Count = 1;
        }

      }
      result.append(']');
      return result.toString();
    }
  }


// ---------------------------------------- Main -----------------------------------------

  public static void main(String[] args) throws Exception
  {
    // Progress and messages go to the terminal.
    CMessage.setMessage(new CAnsiTerminalMessage(System.out, System.out, System.err));
////////////////// GENERATE AUTOMATA /////////////////////////////////////
    CAutomataGenerator gen = new CAutomataGenerator();
    // Builds the automaton from the file named by the first argument.
    gen.generateAutomata(args[0]);
    Automata automata = gen.getAutomata();

    // With a second argument, that file is scanned and every token printed, the end-of-file token
    // included.
    if (args.length == 2)
    {
      CLexAn lex = new CLexAn(automata, new CScannerInputStream(new FileInputStream(args[1])), args[1]);

      while (true)
      {
        CToken Token = lex.nextToken();
        System.out.println(Token);
        if (Token.isEOF()) break;
      }
    }

    // The constructor rejects a non-deterministic automaton with IllegalArgumentException.
    CRDFGenerator x = new CRDFGenerator(automata);
    x.generateRDF();
    // Prints each token type's expression without merging alternatives.
    System.out.println(x.getRDFS(false));

  }
}
