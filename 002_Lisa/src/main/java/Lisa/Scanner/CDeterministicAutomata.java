/*
 * A deterministic automata that stores at most one target per state and character, each in a
 * one-element array inside the inherited edges table.
 */
package Lisa.Scanner;

public class CDeterministicAutomata extends CAutomata {

    @Override
    public boolean isDeterministic() {
        return true;
    }

    /**
     * The edge is stored by the character index given, and the state's row grows to maxRealChar +
     * 1 whenever that index lies beyond it; setting the same pair again overwrites the target.
     */
    protected void setRealEdge(int aState, int aCharacter, int aNextState) throws AutomataException {
        ensure(aState, aNextState);

        int[][] state;
        int[] edge;

        // -10 is the epsilon character
        if (aCharacter == -10) throw new AutomataException("Cannot set epsilon edge in deterministic automata");
        if (maxRealChar < aCharacter) maxRealChar = aCharacter;
        if (maxRealChar < aCharacter && aNextState != -1) {
          maxRealChar = aCharacter;
        }
        state = edges[aState];
        if (state == null) {
            state = new int[maxRealChar + 1][];
            edges[aState] = state;
        }
        if (state.length <= aCharacter) {
            int[][] tstate = new int[maxRealChar + 1][];
            System.arraycopy(state, 0, tstate, 0, state.length);
            state        = tstate;
            edges[aState] = state;
        }
        edge =  state[aCharacter];
        if ( edge == null) {
            edge = new int[1];
            edge[0] = aNextState;
            state[aCharacter] = edge;
        }
        edge[0] = aNextState;
    }

    @Override
    public int getEdge(int aState, int aCharacter) {
        try {
            // The character is translated through charTable before indexing; a missing row, a
            // character out of range or a missing edge all throw and end as -1, the value of
            // cNoEdge.
            return edges[aState][charTable[aCharacter]][0];
        }catch (Exception aException) {
          return -1;
        }
    }

    @Override
    public int[]  getEdgeVector(int aState, int aCharacter) {
        int [] Temp = new int[1];
        int Prehod = getEdge(aState, aCharacter);
        if (Prehod != -1) {Temp[0] = Prehod; return Temp;}
        else return null;
    }


}
