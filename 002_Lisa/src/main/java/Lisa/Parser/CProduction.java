/*
 * Grammar production: a left-hand symbol, a right-hand array of CTermNonTerm, a number, an
 * optional name, a priority, an associativity and a FIRST set. add grows the right side one symbol
 * at a time, while the FIRST set is filled through setFirstSet or addToFirstWithoutEpsilon.
 */
package Lisa.Parser;

public class CProduction
{
	private CTermNonTerm leftSide;
	private CTermNonTerm[] rightSide;
	private int prodNumber;
	private int priority = 0;
	/**
	 * Defaults to 0, which equals cLeftAssoc.
	 */
	private int assoc = 0;
	private String name = null;
	public static final int cLeftAssoc = 0;
	public static final int cRightAssoc = 1;
	CSet first; 
	
	public CProduction ()
	{
		leftSide=null;
		rightSide = new CTermNonTerm[0];
		prodNumber=0;
		first = new CSet();
	}

	public CProduction (CTermNonTerm aLeftSide, int aProdNumber)
	{
		leftSide=aLeftSide;
		rightSide = new CTermNonTerm[0];
		prodNumber=aProdNumber;
		first = new CSet();
	}

	public CProduction (CTermNonTerm aLeftSide, int aProdNumber, String aName, int aPriority, int aAssoc)
	{
		this(aLeftSide,aProdNumber);
		name=aName;
		priority=aPriority;
		assoc=aAssoc;
	}
	
	public void initFirst() {
		first=new CSet();
	}
	
	public void add(CTermNonTerm aElement)
	{
		// Copies into an array one slot longer for each added symbol.
		CTermNonTerm temp[]=new CTermNonTerm[rightSide.length+1];
		System.arraycopy(rightSide,0,temp,0,rightSide.length);
		rightSide=temp;
		rightSide[rightSide.length-1]=aElement;
	}

	public void removeLastSymbol () {
		// Needs at least one symbol; an empty right side gives a negative array size.
		CTermNonTerm temp[]=new CTermNonTerm[rightSide.length-1];
		System.arraycopy(rightSide,0,temp,0,rightSide.length-1);
		rightSide=temp;		
	}

	public int getProdNumber() {
		return prodNumber;
	}

	public void setProdNumber(int aProdNumber) {
		prodNumber=aProdNumber;
	}

	public CTermNonTerm getLeftSide(){
		return leftSide;
	}

	public void setLeftSide(CTermNonTerm aLeftSide) {
		leftSide=aLeftSide;
	}

	public CTermNonTerm getFirstElement(){
		return rightSide[0];
	}
	public CTermNonTerm elementAt(int an){
		return rightSide[an];
	}
	public int size(){
		return rightSide.length;
	}
	
	public CSet getFirstSet (){
		return first;
	}
	
	public void setFirstSet (CSet aSet) {
		first=aSet;
	}
	
	public boolean rightSideIsNullable() {
		boolean pom=true;
		int i=0;
		// Stops at the first non-nullable symbol; an empty right side stays true.
		for (; i<rightSide.length && pom; i++)
			pom &= ((CTermNonTerm)rightSide[i]).getNullable();
		return pom;
	}
	
	public void print (){
		System.out.println(leftSide.getName()+"::=");
		for (int i=0;i<rightSide.length;i++);
	}
	
	public void addToFirstWithoutEpsilon (CSet aSet) {
		CTermNonTerm temp=null;
		for (int i=0;i<aSet.cardinality();i++) {
			temp=(CTermNonTerm)aSet.elementAt(i);
			if (!temp.isEpsilon())
				first.addElement(temp);
		}
	}
	public String toString() {
		CTermNonTerm Element;
		String S = getLeftSide().getName().replace('$','.')+" ::=";
		for(int k=0;k<size();k++) {
			Element=elementAt(k);
			// Terminal names with getTermOrCategory true are kept as they are, while other names
			// have '$' turned into '.'.
			if( Element.isTerminal() && Element.getTermOrCategory() )
				S += " "+Element.getName();
			else
				S+=" "+Element.getName().replace('$','.');
		}
		return S;
	}
	public int getIndexOf(int ind){
		int count=0;
		String name=rightSide[ind].getName();
		// Counts the left side once if it has the same name, plus earlier nonterminals of that
		// name; for E ::= E + E, index 2 gives 2.
		if(name.equals(leftSide.getName()))
			count++;
		for(int i=0;i<ind;i++){
			if(name.equals(rightSide[i].getName()))
				if( !rightSide[i].isTerminal() )
					count++;
		}
		return count;
	}
	public String getName(){
		if(name == null)
			return "prod"+getProdNumber();
		return name;
	}
	public int getPriority(){
		return priority;
	}
	public int getAssoc(){
		return assoc;
	}
}
