package Lisa.Parser;

import Lisa.Scanner.CToken;

import java.util.Vector;

/**
 * A node of a syntax tree: its grammar symbol, the production that expanded it, its children, the
 * token of a terminal and the attribute values an evaluator stores on it.
 */
public class CTreeNode implements Cloneable {

	private static int serialCounter = 0;

	private CParseSymbol symbol;
	private Vector nodes = new Vector();
	/* tokens of the child slots, added in order by parsers that keep them on the parent */
	private Vector tokens = new Vector();
	private CToken token = null;
	private int prodNumber = -1;
	private Object[] attributes = null;
	private int serialNumber;

	public CTreeNode(CParseSymbol aSymbol) {
		symbol = aSymbol;
		serialNumber = serialCounter++;
	}

	public CParseSymbol getSymbol() {
		return symbol;
	}

	public void setParseSymbol(CParseSymbol aSymbol) {
		symbol = aSymbol;
	}

	public Object[] getAttributes() {
		return attributes;
	}

	public void setAttributes(Object[] aAttributes) {
		attributes = aAttributes;
	}

	public void addNode(CTreeNode aNode) {
		nodes.addElement(aNode);
	}

	public CTreeNode getNodeAt(int aIndex) {
		return (CTreeNode) nodes.elementAt(aIndex);
	}

	public void setNodeAt(CTreeNode aNode, int aIndex) {
		nodes.setElementAt(aNode, aIndex);
	}

	public void removeNodeAt(int aIndex) {
		nodes.removeElementAt(aIndex);
	}

	public CTreeNode[] getNodes() {
		CTreeNode[] result = new CTreeNode[nodes.size()];
		nodes.copyInto(result);
		return result;
	}

	public void setNodes(CTreeNode[] aNodes) {
		nodes = new Vector();
		for (int i = 0; i < aNodes.length; i++)
			nodes.addElement(aNodes[i]);
	}

	public int size() {
		return nodes.size();
	}

	/**
	 * One child for every symbol, epsilon included.
	 */
	public void createNodes(Vector aSymbols) {
		for (int i = 0; i < aSymbols.size(); i++)
			addNode(new CTreeNode((CParseSymbol) aSymbols.elementAt(i)));
	}

	public void trimToSize() {
		nodes.trimToSize();
	}

	public int getProdNumber() {
		return prodNumber;
	}

	public void setProdNumber(int aProdNumber) {
		prodNumber = aProdNumber;
	}

	public CToken getToken() {
		return token;
	}

	public void setToken(CToken aToken) {
		token = aToken;
	}

	/**
	 * Token of the next child slot (null for a nonterminal or epsilon child).
	 */
	public void addToken(CToken aToken) {
		tokens.addElement(aToken);
	}

	/**
	 * Token of child i: the one added for its slot, else the child's own token.
	 */
	public CToken getTokenAt(int aIndex) {
		if (aIndex < tokens.size() && tokens.elementAt(aIndex) != null)
			return (CToken) tokens.elementAt(aIndex);
		CTreeNode node = getNodeAt(aIndex);
		return node == null ? null : node.getToken();
	}

	public int getSerialNumber() {
		return serialNumber;
	}

	public void print() {
		System.out.println(this + (token != null ? " '" + token.value() + "'" : "")
				+ (prodNumber >= 0 ? " (" + prodNumber + ")" : ""));
	}

	/**
	 * A copy of this node with its own child list and attribute array; the children themselves
	 * and the serial number are shared.
	 */
	public Object clone() {
		try {
			CTreeNode copy = (CTreeNode) super.clone();
			copy.nodes = (Vector) nodes.clone();
			copy.tokens = (Vector) tokens.clone();
			copy.attributes = attributes == null ? null : (Object[]) attributes.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public String toString() {
		return (symbol == null ? "?" : symbol.getName()) + "#" + serialNumber;
	}
}
