package Alma;

/**
 * A type of the animated program: its name and its kind ("integer", "array", "struct").
 */
public class Type {
	protected String name;
	protected String kind;

	public Type(String aName, String aKind) {
		name = aName;
		kind = aKind;
	}
}
