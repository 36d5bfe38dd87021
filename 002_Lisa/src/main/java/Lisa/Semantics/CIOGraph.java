/*
 * Keeps a list of edges between two attributes of the same nonterminal, without duplicates. Each
 * edge is stored both as a three-string array and as a text key used for lookup. CDependencyGraph
 * adds edges and relies on addEdge's result to decide whether to propagate one.
 */
package Lisa.Semantics;

import java.util.Vector;

public class CIOGraph
{

/*****************************************************************************
 *
 *	Public part
 *

 ****************************************************************************/

   	public CIOGraph(Vector aAttributes)
	{
		attributes=aAttributes;
		edges=new Vector();
		stringEdges=new Vector();
	}

	public boolean exsist(String aNonTerminal,String aSourceAttribute,String aDestinationAttribute)
	{
		// The key has the form N.src <= N.dst, for example E.val <= E.env, and is found by a
		// linear equals search.
		String edgeKey=aNonTerminal+"."+aSourceAttribute+" <= "+aNonTerminal+"."+aDestinationAttribute;

		if (stringEdges.indexOf(edgeKey)!=-1)
		{
			return true;
		}
		return false;
	}

	public boolean addEdge(String aNonTerminal,String aSourceAttribute,String aDestinationAttribute)
	{
		String edge[]=new String[3];
		String edgeKey=aNonTerminal+"."+aSourceAttribute+" <= "+aNonTerminal+"."+aDestinationAttribute;

		edge[0]=aNonTerminal;
		edge[1]=aSourceAttribute;
		edge[2]=aDestinationAttribute;

		// Returns true only for an edge not seen before. Both vectors grow together, so position i
		// in each refers to the same edge.
		if (stringEdges.indexOf(edgeKey)==-1)
		{
			edges.addElement(edge);
			stringEdges.addElement(edgeKey);
			return true;
		}
		return false;
	}

	public Vector getEdges()
   	{
   		return edges;
   	}


   	public String toString()
	{
		return stringEdges.toString();
	}

 /*****************************************************************************
 *
 *	Private part
 *
 ****************************************************************************/
	
	private Vector attributes;
	private Vector stringEdges;
	private Vector edges;
}
