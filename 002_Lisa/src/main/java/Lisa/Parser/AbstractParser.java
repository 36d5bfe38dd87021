/*
 * An empty interface with no members; implementing it adds no methods.
 */
package Lisa.Parser;

public interface AbstractParser {

}
