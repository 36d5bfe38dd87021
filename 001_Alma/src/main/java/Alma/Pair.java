package Alma;

/**
 * class Pair
 * a class describing a pair object
 * ob1, ob2 an object
 */
public class Pair
{
	private Object ob1, ob2;

	/** Pair constructor. 
	 * @param x first object
	 * @param y second object
	 */
	public Pair(Object x, Object y)
	{
		ob1 = x; ob2 = y;
	}

	/** copy constructor 
	 * @param pair pair to copy
	 */
	public Pair(Pair pair)
	{
		// The two objects are shared with the copied pair, not copied themselves.
		ob1 = pair.first();
                ob2 = pair.second();
	}
	/** returns the first object */
	public Object first()
	{
		return ob1;
	}
	
	/** returns the second object */
	public Object second()
	{
		return ob2;
	}

	/** sets the first object */
	public void setFirst(Object ob)
	{
		ob1=ob;
	}

	/** sets the second object */
	public void setSecond(Object ob)
	{
		ob2=ob;
	}
	
	/** toString method displays first and second objects */
	public String toString()
	{
		// Both objects must be non-null here, or toString throws NullPointerException.
		String s="(" + ob1.toString() + "," + ob2.toString() + ")";
		return s;
	}
}
