package Lisa.Export;

import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;

import java.io.File;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Writes the DTD of a grammar: an element per nonterminal whose content is the choice of its
 * productions, an element per production (the prefix and its number) whose content is its right
 * side, and an element per terminal that holds the token's text.
 */
class CDTDConverter
{
	/**
	 * The element of a symbol: a nonterminal or a category by its name with '.' for '$' and no
	 * '#' ("Calc.EXPR", "Calc.Number"); a literal terminal by '_' and its text, each character
	 * other than an ASCII letter or digit as '.' and four hex digits ("+" gives "_.002b").
	 */
	static String elementName(String aSymbol, boolean aLiteral)
	{
		if (!aLiteral) return(aSymbol.replace("#","").replace('$','.'));
		StringBuffer name=new StringBuffer("_");
		for (int i=0;i<aSymbol.length();i++) {
			char c=aSymbol.charAt(i);
			if (c<128 && Character.isLetterOrDigit(c)) name.append(c);
			else name.append(String.format(".%04x",(int)c));
		}
		return(name.toString());
	}

	private static String elementName(CTermNonTerm aSymbol)
	{
		return(elementName(aSymbol.getName(),aSymbol.isTerminal() && aSymbol.getTermOrCategory()));
	}

	static void write(CTermNonTermList aBNF, String aPrefix, File aFile) throws Exception
	{
		PrintWriter out=new PrintWriter(aFile,"UTF-8");
		for (int i=0;i<aBNF.size();i++) {
			CTermNonTerm symbol=aBNF.elementAt(i);
			if (symbol.isEpsilon()) continue;
			if (symbol.isTerminal()) {
				out.println("<!ELEMENT "+elementName(symbol)+" (#PCDATA)>");
				continue;
			}
			String choice="";
			for (int j=0;j<symbol.getProdCount();j++)
				choice+=" | "+aPrefix+symbol.productionAt(j).getProdNumber();
			out.println("<!ELEMENT "+elementName(symbol)+" ("+choice.substring(3)+")>");
		}
		Vector productions=aBNF.getProductions();
		for (int i=0;i<productions.size();i++) {
			CProduction production=(CProduction)productions.elementAt(i);
			String right="";
			for (int j=0;j<production.size();j++)
				if (!production.elementAt(j).isEpsilon()) right+=", "+elementName(production.elementAt(j));
			out.println("<!ELEMENT "+aPrefix+production.getProdNumber()+" "+(right.length()==0 ? "EMPTY" : "("+right.substring(2)+")")+">");
		}
		out.close();
	}
}
