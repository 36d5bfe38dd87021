/*
 * Builds, for each semantic function (one per production), a boolean matrix of which attribute
 * occurrences depend on which, then extends these matrices with dependencies implied across
 * productions and analyses them. The constructor maps each function's occurrences to row numbers
 * and fills in the direct dependencies. makeEDG then alternates between adding induced edges
 * through the shared CIOGraph and taking transitive closures until a pass changes nothing, and
 * finally writes the closed dependencies back into the functions. checkLoops and checkType read
 * the closed matrices. Slot i of every per-function vector belongs to function i.
 */
package Lisa.Semantics;

import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;

import java.util.Hashtable;
import java.util.Vector;

public class CDependencyGraph
{

/*****************************************************************************
 *
 *	Public part
 *
 ****************************************************************************/

   public CDependencyGraph(Vector aAttributes,Vector aSemanticsFunctions)
   {
      	attributes=aAttributes;
      	semanticsFunctions=aSemanticsFunctions;

		// Each per-function vector is sized one slot beyond the function count so that
		// setElementAt works for every function index. Slots of functions not yet translated stay
		// null.
		translations=new Vector();
		translations.setSize(aSemanticsFunctions.size()+1);
		
		inverseTranslations=new Vector();
		inverseTranslations.setSize(aSemanticsFunctions.size()+1);

		tables=new Vector();
		tables.setSize(aSemanticsFunctions.size()+1);
		
		initTables=new Vector();
		initTables.setSize(aSemanticsFunctions.size()+1);

		IOGraph=new CIOGraph(aAttributes);
		
		// DGExists is false when a function's dependentAttributes returned null. Translation stops
		// at that function, so the slots of later functions stay null.
		DGExists=makeTranslation();

   }

   public boolean isDGCreated()
   {
 		return DGExists;
   }

   /**
    * A true diagonal cell Relations[k][k] means occurrence k depends on itself through some chain,
    * which the matrices show fully once makeEDG has closed them. Every such occurrence is
    * reported, not only the first, and the result is true if any was found.
    */
   public boolean checkLoops()
   {
   		boolean Loop=false;
   		for (int i=0;i<semanticsFunctions.size();i++)
   		{
   			Vector InverseAttributes=(Vector)inverseTranslations.elementAt(i);
   			int Size=InverseAttributes.size();
			boolean Relations[][] = (boolean[][]) tables.elementAt(i);
			CSemanticsFunction Function=(CSemanticsFunction)(semanticsFunctions.elementAt(i));
			for (int k=0;k<Size;k++)
			{
				if (Relations[k][k])
				{
					CNonTerminalDependencyElement attr=(CNonTerminalDependencyElement)InverseAttributes.elementAt(k);
					// Dollar signs in the element and production text are shown as dots. The
					// position comes from the token the element was created with.
					CMessage.getMessage().printError(CResources.getResourceString("dependencyGraph.loopDependency",attr.toString().replace('$','.'),Function.getProduction().toString().replace('$','.')),attr.getToken().row(),attr.getToken().column(),attr.getToken().fileName());
					Loop=true;
				}
			}
   		}
   		return Loop;
   }

   /**
    * The result stays cSAttributeGrammar while no right-side symbol has an inherited attribute,
    * and becomes cLAttributeGrammar once one does. It returns cAAttributeGrammar at the first
    * inherited occurrence that depends on its own symbol or on a symbol further right.
    */
   public int checkType()
   {
   		int Type=cSAttributeGrammar;

   		for (int i=0;i<semanticsFunctions.size();i++)
   		{
   			Vector InverseAttributes=(Vector)inverseTranslations.elementAt(i);
   			InverseAttributes.size();
			boolean Relations[][] = (boolean[][]) tables.elementAt(i);
			CSemanticsFunction Function=(CSemanticsFunction)(semanticsFunctions.elementAt(i));
			CProduction production=Function.getProduction();

			// Numbers counts how often each nonterminal name has been met so far in this
			// production, and the left side counts as one. So a right-side symbol with the left
			// side's name gets index 1 on its first occurrence, while any other name starts at 0.
			Hashtable Numbers=new Hashtable();
			CTermNonTerm term=production.getLeftSide();
			Numbers.put(term.getName(),new Integer(1));

			for (int k=0;k<production.size();k++)
			{
				term=(CTermNonTerm)production.elementAt(k);
				if (!term.isTerminal())
				{
					Integer Num=(Integer)Numbers.get(term.getName());
					int Number=0;
					if (Num!=null)
					{
						Number=Num.intValue();
					}
					// Number is this symbol's occurrence index. Example: for A ::= B A B the
					// right-side symbols get indices B 0, A 1, B 1.
					Numbers.put(term.getName(),new Integer(Number+1));
					
					for (int j=0;j<InverseAttributes.size();j++)
					{
						CNonTerminalDependencyElement attr=(CNonTerminalDependencyElement)InverseAttributes.elementAt(j);
						if ((attr.getType()==CNonTerminalDependencyElement.cInherited)&&
							(attr.getNonTerminalName().equals(term.getName()))&&
							(attr.getIndex()==Number))
						{
							if (Type==cSAttributeGrammar)
							{
								Type=cLAttributeGrammar;
							}

							// Relations[j][l] true means occurrence j depends on occurrence l.
							for (int l=0;l<InverseAttributes.size();l++)
							{
								if (Relations[j][l])
								{
									CNonTerminalDependencyElement attr2=(CNonTerminalDependencyElement)InverseAttributes.elementAt(l);
									Integer Num2=(Integer)Numbers.get(attr2.getNonTerminalName());
									int num2=0;
									if (Num2!=null)
									{
										num2=Num2.intValue();
									}
									// num2 is how many occurrences of attr2's nonterminal were met
									// before the current symbol, because the current one is
									// subtracted when the names match. An index at or above num2
									// is therefore this symbol or one further right. Example: for
									// A ::= B C with inherited C[0].x, depending on B[0] gives
									// num2 1 and passes, while depending on C[0] gives num2 0 and
									// returns A. A name not yet met has no count and yields 0.
									if (attr2.getNonTerminalName().equals(attr.getNonTerminalName()))
									{
										num2--;
									}
									if (attr2.getIndex()>=num2)
									{
										return cAAttributeGrammar;
									}
								}
							}



						}
					}
				}
			}
   		}



   		return Type;
   }


   /**
    * Repeats passes until one adds no edge. Each pass carries left-side synthesized-on-inherited
    * dependencies into the IO graph and into every production, then closes the changed tables
    * transitively. changed is reset per pass and counts new edges from both steps. Afterwards the
    * closure is copied into each function's dependency lists and their statements are sorted. The
    * method returns true in every case.
    */
   public boolean makeEDG()
   {
   		int Pass=0;
   		CMessage.getMessage().print(CResources.getResourceString("dependencyGraph.createDG*"));
   		do
   		{
   			Pass++;
   			changed=0;
   			// Progress rises by five per pass and is held at 99 until the end. For example, pass 3
   			// shows 15, and pass 20 and every later pass show 99.
   			int i=Pass*5;
   			if (i>99)
   			{
   				i=99;
   			}
	   		CMessage.getMessage().progress(CResources.getResourceString("dependencyGraph.createDG*"),i);

   			for (int functionIndex=0;functionIndex<semanticsFunctions.size();functionIndex++)
   			{
   				makeEDGFunction((CSemanticsFunction)(semanticsFunctions.elementAt(functionIndex)),functionIndex);
   			}
   			makeTransitiveLayer();
	    } while (changed!=0);

		// Back translation runs only after the loop, when no table changes any more, so the
		// functions receive the final closure.
		makeBackTranslation();

   		for (int i=0;i<semanticsFunctions.size();i++)
   		{
			((CSemanticsFunction)(semanticsFunctions.elementAt(i))).sortStatements();
   		}

        CMessage.getMessage().progress("",100);

   		return true;
   }

   public CIOGraph getIOGraph()
   {
   		return IOGraph;
   }

	public Vector getDGTranslations()
	{
		return translations;
	}

	public Vector getDGInverseTranslations()
	{
		return inverseTranslations;
	}

	/**
	 * initTables keeps only the direct dependencies stated in the functions, while tables holds
	 * the extended closure.
	 */
	public Vector getDG()
	{
		return initTables;
	}

	public Vector getEDGTransitiveLayer()
	{
		return tables;
	}

	public Vector getSemanticsFunctions()
	{
		return semanticsFunctions;
	}

	public Vector getAttributes()
	{
		return attributes;
	}

   public final static int cSAttributeGrammar=0;
   public final static int cLAttributeGrammar=1;
   public final static int cAAttributeGrammar=2;

/*****************************************************************************
 *
 *	Private part
 *
 ****************************************************************************/

   private Vector attributes=null;
   private Vector semanticsFunctions=null;
   /**
    * Number of cells set during the current makeEDG pass by makeDependency and
    * makeTransitiveLayer; a pass that leaves it at zero ends the loop.
    */
   private int changed=0;

   /**
    * Per function, a Hashtable from dependency element to its row number. Keys match by
    * nonterminal, index and attribute name only.
    */
   private Vector translations=null;
   /**
    * Per function, the elements in row order, used to turn a row number back into its element.
    */
   private Vector inverseTranslations=null;
   /**
    * Per function, the square dependency matrix that makeEDG extends to its closure; the row
    * element depends on the column element.
    */
   private Vector tables=null;
   private Vector initTables=null;

   private boolean translationsMade=false;
   private CIOGraph IOGraph=null;

   /**
    * Per function, set when its table gained a cell since its last closure, so makeTransitiveLayer
    * skips tables that did not change.
    */
   private boolean tableChanged[]=null;

	private boolean DGExists;

   /**
    * Asks the function for its element-to-row map, which also fills InverseAttributes, and returns
    * false if none comes back. The i-th entries of DependentAttributes and DependentFromAttributes
    * are read together. Each element in the first gets an edge to each element in the second, in
    * both the working and the initial matrix. Example: targets A[0].v and sources B[0].x, B[0].y
    * set two cells in row A[0].v.
    */
   private boolean makeTranslation(CSemanticsFunction aFunction,int aIndex)
   {

   		Vector InverseAttributes=new Vector();
		Hashtable NDependentAttributes=aFunction.dependentAttributes(InverseAttributes);
		if (NDependentAttributes==null)
		{
			return false;
		}
		int Size=NDependentAttributes.size();
		
		Vector DependentAttributes=aFunction.getDependentAttributes();
		Vector DependentFromAttributes=aFunction.getDependentFromAttributes();

		boolean Relations[][] = new boolean[Size][Size];
		boolean initRelations[][] = new boolean[Size][Size];

	    translations.setElementAt(NDependentAttributes,aIndex);
	    inverseTranslations.setElementAt(InverseAttributes,aIndex);
	    tables.setElementAt(Relations,aIndex);
	    initTables.setElementAt(initRelations,aIndex);

		for (int i = 0; i < DependentAttributes.size(); i++) 
		{
	    	Vector Temp = (Vector) DependentAttributes.elementAt(i);
	    	Vector Temp2 = (Vector) DependentFromAttributes.elementAt(i);

			for (int j = 0; j < Temp.size(); j++) 
			{
	   			CNonTerminalDependencyElement Attribute = (CNonTerminalDependencyElement) Temp.elementAt(j);
	   			int First = ((Integer) NDependentAttributes.get(Attribute)).intValue();

				for (int k = 0; k < Temp2.size(); k++)
				{
					CNonTerminalDependencyElement Attribute2 = (CNonTerminalDependencyElement) Temp2.elementAt(k);
					int Second = ((Integer) NDependentAttributes.get(Attribute2)).intValue();
					
					Relations[First][Second] = true;
					initRelations[First][Second] = true;
					// Marking the table makes the first makeEDG pass close it.
					tableChanged[aIndex] = true;
				}
			}
	    }
		
		translationsMade=true;

		return true;

   }

   private boolean makeTranslation()
   {
   		CMessage.getMessage().print(CResources.getResourceString("dependencyGraph.create"));

		// Allocated before any function is translated because each translation sets its own flag.
		tableChanged=new boolean[semanticsFunctions.size()+1];

   		for (int i=0;i<semanticsFunctions.size();i++)
   		{
   			if (!makeTranslation((CSemanticsFunction)(semanticsFunctions.elementAt(i)),i))
   			{
   				return false;
   			}
   		}
		return true;
   }


   /**
    * For every target of every statement, appends to that statement's source list each element the
    * target reaches in the closed table, skipping any already present by equals. This changes the
    * vectors the function returned. Example: if A[0].v uses B[0].x and B[0].x uses C[0].z, C[0].z
    * joins the sources of the statement computing A[0].v.
    */
   private void makeBackTranslation(CSemanticsFunction aFunction,int aIndex)
   {
   		Vector InverseAttributes=(Vector)inverseTranslations.elementAt(aIndex);
   		Hashtable NDependentAttributes=(Hashtable)translations.elementAt(aIndex);
		int Size=NDependentAttributes.size();
		
		Vector DependentAttributes=aFunction.getDependentAttributes();
		Vector DependentFromAttributes=aFunction.getDependentFromAttributes();

		boolean Relations[][] = (boolean[][]) tables.elementAt(aIndex);

		for (int i = 0; i < DependentAttributes.size(); i++) 
		{
	    	Vector Temp = (Vector) DependentAttributes.elementAt(i);
	    	Vector Temp2 = (Vector) DependentFromAttributes.elementAt(i);

			for (int j = 0; j < Temp.size(); j++) 
			{
	   			CNonTerminalDependencyElement Attribute = (CNonTerminalDependencyElement) Temp.elementAt(j);
	   			int First = ((Integer) NDependentAttributes.get(Attribute)).intValue();

				for (int k = 0; k < Size; k++)
				{
					if (Relations[First][k])
					{
						Object inverseAttribute=InverseAttributes.elementAt(k);
						if (!Temp2.contains(inverseAttribute))
						{
							Temp2.addElement(inverseAttribute);
						}
					}
				}
			}
	    }
   }

   private void makeBackTranslation()
   {
   		CMessage.getMessage().print(CResources.getResourceString("dependencyGraph.calculate"));
		for (int i=0;i<semanticsFunctions.size();i++)
		{
			makeBackTranslation((CSemanticsFunction)(semanticsFunctions.elementAt(i)),i);
		}
   }


   /**
    * Warshall's algorithm: with i as the outer intermediate index, j reaches k whenever j reaches
    * i and i reaches k. One call therefore yields the full closure of the table. Each new cell
    * adds to changed, which makes makeEDG run another pass.
    */
   private void makeTransitiveLayer(boolean Relations[][],int aIndex)
   {
    	if (!tableChanged[aIndex])
    	{
    	return;
    	}

		String Production=((CSemanticsFunction)(semanticsFunctions.elementAt(aIndex))).getProduction().getLeftSide().getName();

		for (int i = 0; i < Relations.length; i++) 
		{

		   	for (int j = 0; j < Relations.length; j++) 
			{

			    for (int k = 0; k < Relations.length; k++) 
				{
		   			if (!Relations[j][k])
		   			{
	   					if ((Relations[j][i]) && (Relations[i][k]))
	   					{
	   						Relations[j][k] = true;
	   						changed++;
	   					}
	   				}
			    }
			}
	    }
		// Cleared only after the closure, so a later makeDependency on this table sets it again.
		tableChanged[aIndex] = false;
   }

   private void makeTransitiveLayer()
   {
   		for (int i=0;i<semanticsFunctions.size();i++)
		{
			makeTransitiveLayer((boolean[][]) tables.elementAt(i),i);
		}
   }




	/**
	 * Within production aIndex, each occurrence of the nonterminal that carries aSourceAttribute
	 * gets an edge to the same occurrence's aDestinationAttribute. That target is found by
	 * building an equal element and looking up its row. Only cells not already set count as
	 * changes and mark the table for closure.
	 */
	private void makeDependency(String aSourceNonTerminal,String aSourceAttribute,String aDestinationAttribute,int aIndex)
	{

	    Vector InverseAttributes = (Vector) inverseTranslations.elementAt(aIndex);
	    Hashtable NDependentAttributes = (Hashtable) translations.elementAt(aIndex);
	    int Size=NDependentAttributes.size();
	    String Production=((CSemanticsFunction)(semanticsFunctions.elementAt(aIndex))).getProduction().getLeftSide().getName();
	    boolean Relations[][] = (boolean[][]) tables.elementAt(aIndex);

		for (int i = 0; i < InverseAttributes.size(); i++)
		{
		    CNonTerminalDependencyElement Attribute = (CNonTerminalDependencyElement) InverseAttributes.elementAt(i);
			if (Attribute.getNonTerminalName().equals(aSourceNonTerminal)&&Attribute.getAttributeName().equals(aSourceAttribute))
			{
				// the left side of the production itself is skipped
				if ((Attribute.getNonTerminalName().equals(Production)) && (Attribute.getIndex()==0))
				{
				}
				else
				{
					// The new element matches the existing one by nonterminal, index and attribute
					// name; the token is passed along but takes no part in the lookup.
					CNonTerminalDependencyElement Attribute2=new CNonTerminalDependencyElement(aSourceNonTerminal,Attribute.getIndex(),aDestinationAttribute,Attribute.getToken());
					Integer destinationIndex=(Integer)NDependentAttributes.get(Attribute2);
					if (destinationIndex==null)
					{
						CMessage.getMessage().debug("To pa je nemogoce da nisem nasel "+aSourceNonTerminal+"."+aSourceAttribute);
					}
					int destination=destinationIndex.intValue();
					if (!Relations[i][destination])
					{
						Relations[i][destination]=true;
						tableChanged[aIndex]=true;
						changed++;
					}
				}
			}
		}

	}



   private void makeDependency(String aSourceNonTerminal,String aSourceAttribute,String aDestinationAttribute)
   {
		// Applies the edge in every production, so a dependency learned for a nonterminal holds at
		// each of its occurrences.
		for (int i=0;i<semanticsFunctions.size();i++)
		{
			makeDependency(aSourceNonTerminal,aSourceAttribute,aDestinationAttribute,i);
		}
   }

	/**
	 * For each synthesized attribute of the left side, looks at every element it reaches in the
	 * closed table. When that element is an inherited attribute of the same left-side occurrence,
	 * the pair is a synthesized-on-inherited dependency of the nonterminal. The pair is recorded
	 * in the IO graph and copied into all productions only when the edge is new, so makeEDG stops
	 * once no new pair appears.
	 */
	private void makeEDGFunction(CSemanticsFunction aFunction,int aIndex)
	{
		String Production=aFunction.getProduction().getLeftSide().getName();
	    Vector InverseAttributes = (Vector) inverseTranslations.elementAt(aIndex);
	    Hashtable NDependentAttributes = (Hashtable) translations.elementAt(aIndex);
	    boolean Relations[][] = (boolean[][]) tables.elementAt(aIndex);
	    int Size=NDependentAttributes.size();

		for (int i = 0; i < Size; i++)
		{
		    CNonTerminalDependencyElement Attribute = (CNonTerminalDependencyElement) InverseAttributes.elementAt(i);
			if ((Attribute.getIndex()==0) && (Production.equals(Attribute.getNonTerminalName())) && (!Attribute.isInherited()))
			{
				for (int j = 0; j < Size; j++)
				{
					if (Relations[i][j])
					{
					    CNonTerminalDependencyElement Attribute2 = (CNonTerminalDependencyElement) InverseAttributes.elementAt(j);
						if ((Attribute.getIndex()==0) && (Production.equals(Attribute.getNonTerminalName())) && (!Attribute.isInherited()))
						{
							if ((Attribute2.isInherited()) &&
								(Attribute.getNonTerminalName().equals(Attribute2.getNonTerminalName())) &&
								(Attribute.getIndex()==Attribute2.getIndex()))
							{
								if (IOGraph.addEdge(Attribute.getNonTerminalName(),Attribute.getAttributeName(),Attribute2.getAttributeName()))
								{
									makeDependency(Attribute.getNonTerminalName(),Attribute.getAttributeName(),Attribute2.getAttributeName());
								}
							}
						}
					}
				}
			}
		 }

	}

}
