/*
 * Identifies one attribute at one occurrence of a nonterminal within a production by nonterminal
 * name, occurrence index and attribute name. It also carries the attribute's kind and the token
 * used for error positions. Equality and the hash code use only the three identifying fields,
 * which lets CDependencyGraph find a row by building a fresh element with any token or kind.
 */
package Lisa.Semantics;

import Lisa.Interface.CMessage;
import Lisa.Scanner.CToken;

public class CNonTerminalDependencyElement
{

/*****************************************************************************
 *
 *	Public part
 *
 ****************************************************************************/

	public CNonTerminalDependencyElement(String aNonTerminalName,int aIndex,String aAttributeName)
	{
		nonTerminalName=aNonTerminalName;
		index=aIndex;
		attributeName=aAttributeName;
	}

	public CNonTerminalDependencyElement(String aNonTerminalName,int aIndex,String aAttributeName,CToken aToken)
	{
		nonTerminalName=aNonTerminalName;
		index=aIndex;
		attributeName=aAttributeName;
		token=aToken;
	}

	public CNonTerminalDependencyElement(String aNonTerminalName,int aIndex,String aAttributeName,int aType)
	{
		nonTerminalName=aNonTerminalName;
		index=aIndex;
		attributeName=aAttributeName;
		setType(aType);
	}

	public CNonTerminalDependencyElement(String aNonTerminalName,int aIndex,String aAttributeName,int aType,CToken aToken)
	{
		nonTerminalName=aNonTerminalName;
		index=aIndex;
		attributeName=aAttributeName;
		setType(aType);
		token=aToken;
	}

	public String getNonTerminalName()
	{
		return nonTerminalName;
	}

	public int getIndex()
	{
		return index;
	}

	public String getAttributeName()
	{
		return attributeName;
	}


	public String toString()
	{
		// Produces text such as B[0].val:inherited. Any kind other than unknown or inherited
		// prints as synthesized.
		String s;

		if (type==cUnknown)
		{
			s="unknown";
		}
		else
		if (type==cInherited)
		{
			s="inherited";
		}
		else
		{
			s="synthesized";
		}

		return nonTerminalName+"["+index+"]"+"."+attributeName+":"+s;
	}

	public int getType()
	{
		return type;
	}

	public boolean isInherited()
	{
		if (type==cInherited)
		{
			return true;
		}

		return false;

	}

	public CToken getToken()
	{
		return token;
	}

	/**
	 * The kind can be set once. A call while it is cUnknown stores aType, and later calls keep the
	 * first value and only log a debug message. Constructors without a type leave it cUnknown for
	 * a later call.
	 */
	public void setType(int aType)
	{
		if (type==cUnknown)
		{
			type=aType;
		}
		else
		{
			CMessage.getMessage().debug("Allready set to "+type);
		}
	}


	public final static int cUnknown=0;
	public final static int cSyntesized=1;
	public final static int cInherited=2;

   	public boolean equals(Object aObject)
   	{
   		if (aObject instanceof CNonTerminalDependencyElement)
	   	{
	   		CNonTerminalDependencyElement Temp=(CNonTerminalDependencyElement)aObject;

	   		if ( (nonTerminalName.equals(Temp.getNonTerminalName()))&&
	   			 (index==Temp.getIndex())&&
	   			 (attributeName.equals(Temp.getAttributeName())) )
   			{
   				return true;
   			}
   			return false;
   		}
		else
		{
		 	return false;
		}
   	}

   	/**
   	 * Computed from the same text as toString without the kind and cached on first use. The three
   	 * fields it reads are assigned only in constructors, so the cached value stays valid.
   	 */
   	public int hashCode()
	{
		if (hashCode==null)
		{
			hashCode=new Integer((nonTerminalName+"["+index+"]"+"."+attributeName).hashCode());
		}
		return hashCode.intValue();
	}

/*****************************************************************************
 *
 *	Private part
 *
 ****************************************************************************/

	private String nonTerminalName;   
	private int index;
	private String attributeName;
	private int type=cUnknown;
	private CToken token=null;

	private Integer hashCode;

}
