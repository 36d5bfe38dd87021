/*
 * One parsing-table entry: an action type, a production number and that production's right-hand
 * symbols, in order.
 */
package Lisa.Parser;

import java.util.Vector;

public class CParsingFunctionElement
{
	Vector elements;
	int prodNumber;
	int type;

	public CParsingFunctionElement(int aType, int aProdNumber) {
		type=aType;
		elements=new Vector();
		prodNumber=aProdNumber;
	}
	
	public int getProdNumber() {
		return prodNumber;
	}
	
	public void add ( CParseSymbol aElement ) {
		elements.addElement(aElement);
	}
	
	public void writeToParseStack( CParseStack aStack ) {

		// Pushes right to left so the first symbol ends on top; for A B C, C goes in first and A
		// is on top, and epsilon symbols are skipped.
		for (int i=elements.size()-1;i>=0;i--)
			if (! ((CParseSymbol)elements.elementAt(i)).isEpsilon())
				aStack.push((CParseSymbol)elements.elementAt(i));
	}
	
	public void writeToNode( CTreeNode aNode ) {
		// Passes the symbols to the node, then records the production number and trims the node.
		aNode.createNodes(elements);
		aNode.setProdNumber(prodNumber);
		aNode.trimToSize();
	}
	
	public int getType() {
		return type;
	}
	public void print(){
		System.out.println("-------------------------");
		System.out.println("prodNumber = "+prodNumber);
		for (int i=0;i<elements.size();i++)
			System.out.println(((CParseSymbol)elements.elementAt(i)).getId());
	}
	
	public int size() {
		return elements.size();
	}

	public CParseSymbol elementAt(int an) {
		return (CParseSymbol)elements.elementAt(an);
	}
}
