package Alma;

/*
 * This class creates a pair object.
 *
 */

public class Pair
{
    // Two elements of this pair.
    private Object ob1;
    private Object ob2;

    public Pair(Object o1, Object o2)
    {
        ob1 = o1;
        ob2 = o2;
    }

     /**
      * Copies the references only, so both pairs share the same element objects.
      */
     public Pair(Pair p)
    {
        ob1 = p.first();
        ob2 = p.second();
    }

    // First element of this tuple.
    public Object first()
    {
        return ob1;
    } // first()

    // Second element of this tuple.
    public Object second()
    {
        return ob2;
    } // second()

    public void setFirst(Object _o1)
    {
        ob1 = _o1;
    }

    public void setSecond (Object _o2)
    {
        ob2 = _o2;
    }

    // String representation of this tuple.
    public String toString()
    {
        // Throws NullPointerException if either element is null.
        return "(" + ob1.toString() + "," + ob2.toString() + ")";
    } // toString()
} // class Pair
