package Lisa.Scanner;

import java.util.Vector;

/**
 * The transitions and accepting states a scanner runs on.
 */
public interface ScannerAutomata {

	public int getStartState();

	public int getEdge(int aState, int aCharacter) throws AutomataException;

	/**
	 * The category accepted in aState, -1 when it accepts none.
	 */
	public int getFiniteStateType(int aState);

	/**
	 * Every category accepted in aState, the primary one first.
	 */
	public Vector getFiniteVector(int aState);
}
