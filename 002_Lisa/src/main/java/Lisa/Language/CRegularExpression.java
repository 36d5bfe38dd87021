package Lisa.Language;

/**
 *
 * Represents a regular expression in the language description. For each regular expression
 * we have a regular expression and its semantics. When we combine regular expressions in
 * the description we also group their semantics.
 */
public class CRegularExpression {

    /**
     * regular expression
     */
    private String regularExpression;

    /**
     * semantics expression
     */
    private String semantics;

    /**
     * Both strings are stored as given, without checks. Nothing in this class dereferences them,
     * so either may be null.
     */
    public CRegularExpression(String aRegularExpression, String aSemantics) {
        regularExpression = aRegularExpression;
        semantics         = aSemantics;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public String getSemantics() {
        return semantics;
    }
}
