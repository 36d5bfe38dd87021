package Lisa.Scanner;

/**
 * Interface for scanner automata
 */
public interface Automata extends ScannerAutomata {
    /**
     * Empty edge
     */
    public final static int cNoEdge = -1;

    /**
     * Set edge
     * @param aState    From state
     * @param aCharacter Character
     * @param aNextState Next state.
     */
    public void setEdge(int aState, int aCharacter, int aNextState) throws AutomataException;

    /**
     * Set finite state
     * @param aState State
     * @param aType Type
     */
    public void setFiniteState(int aState, int aType);

    /**
     * Set finite state name
     * @param aState State
     * @param aName Name
     */
    public void setStateName(int aState, String aName);

    /**
     * Return free state
     * @return new
     */
    public int getFreeState();

    /**
     * Return start state
     * @return start
     */
    public int getStartState();

    /**
     * Get state edge
     * @param aState
     * @param aCharacter
     * @return Next state
     * @throws Lisa.Scanner.AutomataException
     */
    public int getEdge(int aState, int aCharacter) throws AutomataException;

    /**
     * Get edges. It returnes multi edges for Nodeterministic automatas
     * @param aState
     * @param aCharacter
     * @return vector of states
     */
    public int[] getEdgeVector(int aState, int aCharacter);

    /**
     * Get finite state type
     * @param aState
     * @return Type
     */
    public int getFiniteStateType(int aState);

    /**
     * Return name of given type
     * @param aType
     * @return Name
     */
    public String getName(int aType);

    /**
     * Return finite state type for given name
     * @param aName Name
     * @return type
     */
    public int getType(String aName);

    /**
     * Return name of finite state
     * @param aState
     * @return Name
     */
    public String getFiniteStateName(int aState);

    /**
     * Return true if is automata deterministic
     * @return ..
     */
    public boolean isDeterministic();

    /**
     * Return maximum of out schars
     * @return max
     */
    public int getMaxChar();

    /**
     * Return maximum state number
     * @return max
     */
    public int getMaxState();

    /**
     * Remove epsilon edges
     * @exception Lisa.Scanner.AutomataException
     */
    public void removeEpsilonEdges() throws AutomataException;

    /**
     * Return all finite states of given state
     * @param aState State
     * @return Finite states of aState
     */
    public java.util.Vector getFiniteVector(int aState);

    /**
     * Convert to deterministic automata
     * @return true if conversion was successful otherwise false
     * @exception Lisa.Scanner.AutomataException
     */
    public boolean convertToDeterministic() throws AutomataException;

    /**
     * Minimize automata
     * @return true if minimization was successful otherwise false
     * @exception Lisa.Scanner.AutomataException
     */
    public boolean minimize() throws AutomataException;

    /**
     * Return maximum token type
     * @return Maximum token type
     */
    public int getMaxType();
}
