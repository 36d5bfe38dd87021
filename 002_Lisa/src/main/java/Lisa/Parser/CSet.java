package Lisa.Parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Set with insertion order in outset for elementAt and membership in table. Clones share both
 * until one changes.
 */
public class CSet implements Cloneable
{
	private Vector outset;
	private Hashtable table;
	private CSet shareSet;
	private static int sharedCount;
	
	public Object clone(){
		CSet o=null;
		sharedCount++;
		try {
		  	// Shallow copy: unless this set already shares its storage, both sets share outset and
		  	// table, and each points at the other through shareSet.
		  	o = (CSet)super.clone();
		  	} catch (Exception e) {
			return null;
		}
		if (shareSet!=null) { // already shared with another set: the clone takes its own copies
			o.outset = (Vector) outset.clone();
			o.table = (Hashtable) table.clone();
			o.shareSet = null;
			return o;
		}
		shareSet = o;
		o.shareSet = this;
		return o;
	}

	public CSet() {
		outset=new Vector();
		table=new Hashtable();
		shareSet=null;
	}

	public void addElement(Object aElement) {
		// Null and duplicates are ignored, since put returns the earlier entry.
		if((aElement!=null) && (table.put(aElement, aElement)==null))
		{if(shareSet!=null) // storage is shared with a clone: take private copies first
			{
			sharedCount--;
			outset = (Vector) outset.clone();
			Hashtable oldTable = table;
			table = (Hashtable)table.clone();
			// put already wrote into the shared table, so it is removed there to keep the
			// partner's contents unchanged.
			oldTable.remove(aElement);
			// Unlinks the partner, which still points back: a shared set is not linked again.
			if (shareSet.shareSet==this) {
				shareSet.shareSet=null;
			}
			shareSet=null;
		}				
			outset.addElement(aElement);
		}
	}

	public void delElement(Object aElement) {
		if (table.remove(aElement)!=null) {
				if(shareSet!=null) // storage is shared with a clone: take private copies first
				{
				outset = (Vector) outset.clone();
				Hashtable oldTable = table;
				table = (Hashtable)table.clone();
				// Mirror of addElement: the removed element is put back into the table the partner
				// still uses.
				oldTable.put(aElement,aElement);
				if (shareSet.shareSet==this)
					{
					shareSet.shareSet=null;
					}
				shareSet=null;
				sharedCount--;

				}				
			outset.removeElement(aElement);
		}
	}

	/**
	 * Returns a new set and leaves this one unchanged; added elements come in aSet's hash order,
	 * not its insertion order.
	 */
	public CSet union(CSet aSet) {
		CSet pom;
		pom=(CSet)clone();
		Enumeration e=aSet.table.keys();
		while (e.hasMoreElements()){
			pom.addElement(e.nextElement());
		}
		return pom;
	}

	/**
	 * Changes this set in place.
	 */
	public void unionDirect(CSet aSet) {
		Enumeration e=aSet.table.keys();
		while (e.hasMoreElements())
			addElement(e.nextElement());
	}

	public CSet intersection(CSet aSet) {
		CSet pom;
		Object o;
		pom=new CSet();
		// Result order follows this set's hash order.
		Enumeration e=table.keys();
		while (e.hasMoreElements()){
			o=e.nextElement();
			if (aSet.isMember(o)!=null)
				pom.addElement(o);
		}
		return pom;
	}

	public int cardinality() {
		return table.size();
	}

	public Object isMember(Object aElement) {
		if (table.containsKey(aElement)) return aElement;
		else return null;
	}

	/**
	 * Valid for 0 to cardinality()-1, in insertion order.
	 */
	public Object elementAt(int an)
	{
		return outset.elementAt(an);
	}

	public String toString() {
		return outset.toString();
	}

	public void print(){
	}
}
