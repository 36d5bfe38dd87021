/*
 * Base of the language's tree nodes. Each node stores a name, a value and a use type in a
 * three-slot attribute array on its CTreeNode, and the getters and setters read and write those
 * slots in place.
 */
package Alma;

import Lisa.Parser.CParseSymbol;
import Lisa.Parser.CTreeNode;

abstract public class CAlmaNode extends CTreeNode
{
	protected CAlmaNode( CParseSymbol _rSymbol, String _varName, Object _value, String _useType){
		super( _rSymbol );
		// Slot 0 holds the name, slot 1 the value and slot 2 the type. Most subclasses pass the
		// text "null", not a null reference, for slots they leave unused.
		Object attr[] = new Object[3];
            	attr[0] = _varName;
            	attr[1] = _value;
            	attr[2] = _useType;
            	super.setAttributes(attr);
	}

	public String getName()
	{
		return (String)((Object[])super.getAttributes())[0];
	}

	public String getType()
	{
		return (String)((Object[])super.getAttributes())[2];
	}
	public Object getValue()
	{
		return ((Object[])super.getAttributes())[1];
	}

	public void setValue(Object _value){
		((Object[])super.getAttributes())[1]=_value;
	}
	public void setName(String _value){
		((Object[])super.getAttributes())[0]=_value;
	}

	public void setType(String _value){
		((Object[])super.getAttributes())[2]=_value;
	}

	public CParseSymbol getSymbol()
	{
		return super.getSymbol();
	}

       public Object clone()
       {
        try

        {
         // If cloning throws, the caller gets null instead of an exception.
         return super.clone();
        }

        catch (java.lang.Exception ex)
        {
            return null;
        }
    }
}
