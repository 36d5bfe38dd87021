/*
 * Terminal symbol that matches a token whose value equals its own value; it may also be the
 * epsilon symbol.
 */
package Lisa.Parser;

import Lisa.Interface.CMessage;
import Lisa.Scanner.CToken;

// There are two types of Terminal symbols: actual Terminals and epsilon

public class CParseSymbolTerm extends CParseSymbol
{
	private String value;
	private boolean epsilon;

	public CParseSymbolTerm(String aValue, int aId, boolean aEpsilon, boolean aNullable) {
		super(aId,aNullable);
		value=aValue;
		epsilon=aEpsilon;
	}

	public CParseSymbolTerm(String aValue, int aId, boolean aEpsilon) {
		// The epsilon flag doubles as the nullable flag, so an epsilon symbol is nullable and
		// other terminals are not.
		super(aId,aEpsilon);
		value=aValue;
		epsilon=aEpsilon;
	}

	public boolean compareToToken( CToken aToken ) {
		return value.equals(aToken.value());
	}

	public boolean isTerminal() {
		return true;
	}

	public void print () {
		CMessage.getMessage().print(value);
	}
	
	public boolean isEpsilon() {
		return epsilon;
	}
	public String toString() {
		if (isEpsilon())
			return "T: epsilon";
		else
			return "T:"+value;
	}
	public String getName() {
		return value;
	}
}
