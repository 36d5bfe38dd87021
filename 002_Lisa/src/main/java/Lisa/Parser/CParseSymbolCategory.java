/*
 * Terminal symbol that matches tokens by category id or, when no id is set, by token name.
 */
package Lisa.Parser;

import Lisa.Interface.CMessage;
import Lisa.Scanner.CToken;

public class CParseSymbolCategory extends CParseSymbol
{
	private String name;
	/**
	 * Stays null when built by a constructor without a category id, until setCategoryId is called.
	 */
	private Integer categoryId;

	public CParseSymbolCategory(String aName, int aId, int aCategoryId) {
		super(aId,false);
		name=aName;
		categoryId = new Integer(aCategoryId);
	}

	public CParseSymbolCategory(String aName, int aId, int aCategoryId, boolean aNullable) {
		super(aId,aNullable);
		name=aName;
		categoryId = new Integer(aCategoryId);
	}
	public CParseSymbolCategory(String aName, int aId, boolean aNullable) {
		super(aId,aNullable);
		name=aName;
	}
	
	public CParseSymbolCategory(String aName, int aId) {
		super(aId,false);
		name=aName;
	}

	public void setCategoryId (int aCategoryId) {
		categoryId=new Integer(aCategoryId);
	}
	public boolean compareToToken( CToken aToken ) {
		if (categoryId!=null) {
			// the token matches if any of its types is this category
			if (aToken.types().indexOf(categoryId)!=-1)
				return true;
			else 
				return false;
		}
		else
			return name.equals("#"+aToken.name());
	}

	public boolean isTerminal() {
		return true;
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
	public String toString() {
		return "C:"+name;
	}

	public int getCetogoryType () {
		// Calls intValue on categoryId, so a category id must have been set first.
		return categoryId.intValue();
	}
}
