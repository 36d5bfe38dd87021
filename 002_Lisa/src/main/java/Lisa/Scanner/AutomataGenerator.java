package Lisa.Scanner;

/**
 * Automata generators.
 * Interface for all generators of scanner automata.
 * Scanner and automata generator use combined codding for tokens. This codding is valide inside one
 * scanner and it's only need is that they can distinguish different tokens. The scanner automata
 * produces finite token types which are then handled by scanner. This matters only inside scanner and
 * it's users codding. The scanner is also able to produce token numbers. They are all greater then 0
 * and represants values of finite types.
 */
public interface AutomataGenerator {

    /**
     * Add regular expression
     * @param aExpressionName
     * @param aExpression
     * @param aPriority
     * @param aType Class of expression
     * @param aFunctionName
     * @exception Exception
     * @return Error index or -1
     */
    public int addRegularExpression(String aExpressionName, String aExpression, int aPriority, int aType, String aFunctionName) throws Exception;

	/**
	 * Returns a vector of semantics functions. Each function is represented as a string.
	 */
	public java.util.Vector getSemanticsFunctions();


    /**
     * Parse file with regular expressions
     * @param aInput
     * @param aFileName
     * @exception Exception
     * @return True on successful parsing.
     */
    public boolean parseFile(java.io.InputStream aInput, String aFileName) throws Exception;

}
