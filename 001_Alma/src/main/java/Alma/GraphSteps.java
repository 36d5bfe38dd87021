package Alma;

import java.util.ArrayList;

/**
 * List of step lists with a cursor. The cursor starts at 0, the first step.
 */
public class GraphSteps {

    private ArrayList steps; // sequence steps for all the program
    private int position; // internal counter

    public GraphSteps() {
        steps = new ArrayList();
        position = 0;
    }

    /**
     * Assume steps ArrayList in the steps ArrayList
     * @param steps sequence steps in the brower step
     */
    public void add(ArrayList steps){
        this.steps.add(steps);
    }
    /**
     * Takes the backward step
     * @return corresponding step
     */
    public ArrayList getBackStep() {
        // Position never goes below 0; at 0 the first step is returned again. Expects at least one
        // stored step.
        ArrayList tmp = new ArrayList();
        if (steps != null && position >= 0) {
            if (position!=0)
                position--;
            tmp = (ArrayList) steps.get(position);
        }
        return tmp;
    }

    /**
     * Takes the next step
     * @return corresponding step
     */
    public ArrayList getForwardStep() {
        ArrayList tmp = new ArrayList();
        // At the last step nothing moves and an empty list is returned, e.g. with 3 steps and
        // position 2.
        if (steps != null && position >= 0 && position < steps.size() - 1) {
            position++;
            tmp = (ArrayList) steps.get(position);
        }
        return tmp;
    }

    /**
     * Steps getter
     * @return actual ArrayList of steps
     */
    public ArrayList getSteps() {
        return steps;
    }

    /**
     * Position getter
     * @return actual position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Position setter
     * @param position new position to be set
     */
    public void setPosition(int position) {
        // No bounds check. A negative position makes both step getters return empty lists.
        this.position = position;
    }
}
