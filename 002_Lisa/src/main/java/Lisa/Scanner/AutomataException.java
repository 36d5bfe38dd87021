package Lisa.Scanner;

/**
 * Automata exception
 */
public class AutomataException extends Exception {
    /**
     * Constructor
     * @param aString Information
     */
    AutomataException(String aString) {
        // The message is passed on as the detail message returned by getMessage.
        super(aString);
    }

}
