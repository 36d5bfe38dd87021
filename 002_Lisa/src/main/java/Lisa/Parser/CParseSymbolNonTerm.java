/*
 * Nonterminal grammar symbol: it never matches a token and is not terminal; its id and nullable
 * flag come from the base class.
 */
package Lisa.Parser;

import Lisa.Interface.CMessage;
import Lisa.Scanner.CToken;

public class CParseSymbolNonTerm extends CParseSymbol
{
	private String name;

	public CParseSymbolNonTerm(String aName, int aId, boolean aNullable) {
		super(aId,aNullable);
		name=aName;
	}

	public CParseSymbolNonTerm(String aName, int aId) {
		super(aId,false);
		name=aName;
	}

	public boolean compareToToken( CToken aToken ) {
		return false;
	}

	public boolean isTerminal() {
		return false;
	}
	public String toString() {
		return "N:"+name;
	}

	public void print () {
		CMessage.getMessage().print(name);
	}
	public boolean isEpsilon() {
		return false;
	}
	public String getName() {
		return name;
	}
}
