package Lisa.Scanner;

import java.util.Vector;

// This class is the data structure used in the scanner for
// keeping the deterministic automata data and
// traversing the automata


public class CScannerAutomata implements Automata {

  /**
   * Refuses a nondeterministic source, then copies its tables. The edge table holds (maxState + 1)
   * * (maxChar + 1) entries; for example, 100 states and maxChar 255 give 100 * 256 ints.
   */
  public CScannerAutomata(Automata aAutomata) throws AutomataException {
    if (!aAutomata.isDeterministic()) throw new AutomataException("Cannot use nondeterministics automata for scanner automata");
    edges = new int[(maxState = aAutomata.getMaxState()) + 1][(maxChar = aAutomata.getMaxChar()) + 1];
    stateTypes = new int[maxState + 1];
    stateNames = new String[maxState + 1];
    finiteVector = new java.util.Vector[maxState + 1];
    maxType = aAutomata.getMaxType();

    for (int i = 0; i <= aAutomata.getMaxState(); i++) {
      stateTypes[i] = aAutomata.getFiniteStateType(i);
      stateNames[i] = aAutomata.getFiniteStateName(i);
      finiteVector[i] = aAutomata.getFiniteVector(i);
      for (int j = 0; j <= aAutomata.getMaxChar(); j++) {
        edges[i][j] = aAutomata.getEdge(i, j);
      }
    }
    startState = aAutomata.getStartState();
  }

  // Modifying edges is not appropriate
  // for scanner automata

  public void setEdge(int aState, int aCharacter, int aNextState) throws AutomataException {
    throw new AutomataException("Cannot set edge on scanner automata");
  }

  // No work is done here; modifying states is not appropriate
  // for scanner automata

  public void setFiniteState(int aState, int aType) {
  }

  // No work is done here; modifying states is not appropriate
  // for scanner automata

  public void setStateName(int aState, String aName) {
  }

  // Scanner automata does not allocate new states

  public int getFreeState() {
    return -1;
  }

  // Get the initial state from which startes parsing

  public int getStartState() {
    return startState;
  }

  // Gets the next state for state aState and input aCharacter
  // Returns -1 if the character is out of range or aState is negative

  public int getEdge(int aState, int aCharacter) throws AutomataException {
    if ((aCharacter > maxChar) || (aState < 0) || (aCharacter < 0))
      return -1;
    return edges[aState][aCharacter];
  }

  // Always returns null

  public int[] getEdgeVector(int aState, int aCharacter) {
    return null;
  }

  // Gets the type of the state aState

  public int getFiniteStateType(int aState) {
    return stateTypes[aState];
  }

  public String getFiniteStateName(int aState) {
    return stateNames[aState];
  }

  // Gets the name of given type of finite state

  public String getName(int aType) {
    // Returns the name of the lowest-numbered state with this type, or "" when no state has it.
    for (int i = 0; i <= maxState; i++) {
      if (stateTypes[i] == aType) return stateNames[i];
    }
    return "";
  }

  // Gets type of given name of finite state
  // Returns -1 if there is no state with such name

  public int getType(String aName) {
    // The first match by state number wins.
    for (int i = 0; i <= maxState; i++) {
      if ((stateNames[i] != null) && (stateNames[i].equals(aName))) return stateTypes[i];
    }
    return -1;
  }

  // Scanner automata is always deterministic

  public boolean isDeterministic() {
    return true;
  }


  public int getMaxChar() {
    return maxChar;
  }

  public int getMaxState() {
    return maxState;
  }


  // No job is done for scanner automata

  public void removeEpsilonEdges() throws AutomataException {
  }

  public java.util.Vector getFiniteVector(int aState) {
    return finiteVector[aState];
  }

  /**
   * Nothing to convert, since the table is already deterministic.
   */
  public boolean convertToDeterministic() throws AutomataException {
    return true;
  }

  public boolean minimize() throws AutomataException {
    return false; // scanner automata is not minimized
  }

  public int getMaxType() {
    return maxType;
  }

  // Instance variable declaration

  private int[][] edges = null;
  private int[] stateTypes = null;
  private String[] stateNames = null;
  private java.util.Vector[] finiteVector = null;
  private int startState;
  private int maxChar;
  private int maxState;
  private int maxType;
}
