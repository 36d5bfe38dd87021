package Lisa.Parser;

/**
 * A tree node under construction and the index of the child being filled.
 */
public class CTreeStackElement {

	public CTreeNode node;
	public int index;

	public CTreeStackElement(CTreeNode aNode, int aIndex) {
		node = aNode;
		index = aIndex;
	}
}
