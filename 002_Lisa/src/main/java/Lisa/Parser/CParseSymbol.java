/*
 * Abstract grammar symbol carrying an id and a nullable flag; subclasses decide whether it is
 * terminal and how it matches a scanner token.
 */
package Lisa.Parser;

import Lisa.Scanner.CToken;

abstract
public class CParseSymbol
{
	private int id;
	private boolean nullable=false;
	
	public CParseSymbol(int aId, boolean aNullable) {
		id=aId;
		nullable=aNullable;
	}
	public abstract boolean compareToToken( CToken aToken );
	public abstract boolean isTerminal();

	public int getId() {
		return id;
	}
	public void print () {
	}
	public boolean isEpsilon() {
		return false;
	}
	public boolean isNullable() {
		return nullable;
	}
	abstract public String getName();
}
