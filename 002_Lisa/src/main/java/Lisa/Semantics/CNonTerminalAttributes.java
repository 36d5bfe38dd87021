/*
 * Records the attributes declared for one nonterminal: for each name, whether it is synthesized,
 * inherited or still unknown, its language type, and whether that type is fixed. Four parallel
 * vectors hold one position per attribute, and hashAttributes maps a name to that position. After
 * lock, new names are refused and unknown kinds can no longer be filled in.
 */
package Lisa.Semantics;

import java.util.Hashtable;
import java.util.Vector;

public class CNonTerminalAttributes
{

/*****************************************************************************
 *
 *	Public part
 *
 ****************************************************************************/

	public CNonTerminalAttributes(String aNonTerminalName)
	{
		name=aNonTerminalName;
		locked=false;
	}
	
	public CNonTerminalAttributes(String aNonTerminalName,String aClassName)
	{
		this(aNonTerminalName);
		className=aClassName;
	}


	/**
	 * Returns cAttributeAdded when the name is new, when an unknown kind is filled in, or when the
	 * kinds agree or aType is cUnknown. Returns cMissmatch when a known kind differs or a new name
	 * arrives after lock, and cLocked when an unknown kind would be set after lock. Example: after
	 * val is added as cSynthesized, adding it as cInherited gives cMissmatch and adding it as
	 * cUnknown gives cAttributeAdded.
	 */
	public int addAttribute(String aName,int aType)
	{
		Integer Index=(Integer)hashAttributes.get(aName);
		int UnivIndex=-1;
		if (Index!=null)
		{
			UnivIndex=Index.intValue();
		}
		int Index2=attributes.indexOf(aName);
		if (Index2==-1)
		{
			if (locked)
			{
				return cMissmatch;
			}
			// The stored position is the size before the add, which is the new entry's index in
			// all four vectors. The language type starts null and unfixed.
			hashAttributes.put(aName,new Integer(attributes.size()));
			attributes.addElement(aName);
			types.addElement(null);
			fixedTypes.addElement(new Boolean(false));
			inherited.addElement(new Integer(aType));
			return cAttributeAdded;
		}
		else 
		{
			if (((Integer)inherited.elementAt(Index2)).intValue()==cUnknown)
			{
				if (locked)
				{
					return cLocked;
				}
				inherited.setElementAt(new Integer(aType),Index2);
				return cAttributeAdded;
			}
			else
			{
				if ((aType==cUnknown)||(((Integer)inherited.elementAt(Index2)).intValue()==aType))
				{
					return cAttributeAdded;
				}
				else
				{
					return cMissmatch;
				}
			}
		}
	}


	public int getType(String aName)
	{

		// An undeclared name reports cUnknown, the same value as a declared attribute whose kind
		// is still unknown.
		Integer Index=(Integer)hashAttributes.get(aName);
		int UnivIndex=0;
		if (Index!=null)
		{
			UnivIndex=Index.intValue();
		}
		else
		{
			return cUnknown;
		}
		return ((Integer)inherited.elementAt(UnivIndex)).intValue();
	}
	
	public String getLanguageType(String aName)
	{
		Integer Index=(Integer)hashAttributes.get(aName);
		int UnivIndex=0;
		if (Index!=null)
		{
			UnivIndex=Index.intValue();
		}
		else
		{
			return null;
		}
		return (String)types.elementAt(UnivIndex);
	}

	public boolean setLanguageType(String aName,String aType,boolean aFixed)
	{

		// Returns false and changes nothing for an undeclared name; otherwise it overwrites any
		// earlier type and fixed flag.
		Integer Index=(Integer)hashAttributes.get(aName);
		int UnivIndex=0;
		if (Index!=null)
		{
			UnivIndex=Index.intValue();
		}
		else
		{
			return false;
		}
		types.setElementAt(aType,UnivIndex);
		fixedTypes.setElementAt(new Boolean(aFixed),UnivIndex);
		return true;
	}


	public boolean exists(String aName)
	{
		Integer Index=(Integer)hashAttributes.get(aName);
		if (Index!=null)
		{
			return true;
		}
		return false;
	}

	public boolean isLanguageFixedType(String aName)
	{
		Integer Index=(Integer)hashAttributes.get(aName);
		int UnivIndex=0;
		if (Index!=null)
		{
			UnivIndex=Index.intValue();
		}
		else
		{
			return false;
		}
		return ((Boolean)fixedTypes.elementAt(UnivIndex)).booleanValue();
	}


	public String toString()
	{
		// Produces text such as E -> val synthesized, env inherited.
		String Result=name+" -> ";
		for (int i=0;i<attributes.size();i++)
		{
			Result+=(String)attributes.elementAt(i)+" ";
			switch (((Integer)inherited.elementAt(i)).intValue())
			{
				case CNonTerminalAttributes.cSynthesized:
					Result+="synthesized";
					break;
				case CNonTerminalAttributes.cInherited:
					Result+="inherited";
					break;
				default :
					Result+="unknown";
					break;
			}
			if (i!=attributes.size()-1)
			{
				Result+=", ";
			}
		}
		return Result;
	}

	public String getName()
	{
		return name;
	}

	public String getClassName()
	{
		return className;
	}

	public Vector getAttributesName()
	{
		return attributes;
	}

	public Vector getAttributesInheritance()
	{
		return inherited;
	}

	public Vector getAttributesTypes()
	{
		return types;
	}

	public void lock()
	{
		locked=true;
	}

   	public boolean equals(Object aObject)
   	{
   		// Against another instance, equal when both the names and the class names match, where
   		// both class names may be null. Against a String, the comparison is with className.name.
   		if (aObject instanceof CNonTerminalAttributes)
	   	{
	   		if ( (name.equals(((CNonTerminalAttributes)aObject).getName()))&&(className==null ? ((CNonTerminalAttributes)aObject).getClassName()==null : className.equals(((CNonTerminalAttributes)aObject).getClassName()))   )
   			{
   				return true;
   			}
   			return false;
   		}
		else
		{
			if (aObject instanceof String)
			{
				return ((className+"."+name).equals(aObject));
			}
			return false;
		}
   	}

	/**
	 * Result codes of addAttribute.
	 */
	public static int cAttributeAdded=0;
	public static int cMissmatch=1;
	public static int cLocked=2;
	
	/**
	 * Attribute kinds stored in inherited; the numbers match those in
	 * CNonTerminalDependencyElement.
	 */
	public final static int cUnknown=0;
	public final static int cSynthesized=1;
	public final static int cInherited=2;

/*****************************************************************************
 *
 *	Private part
 *
 ****************************************************************************/


	private boolean locked=false;
	private String name;
	private String className=null;
	private Vector attributes=new Vector();
	private Vector inherited=new Vector();
	private Vector types=new Vector();
	private Vector fixedTypes=new Vector();
	private Hashtable hashAttributes=new Hashtable(100);
	
}
