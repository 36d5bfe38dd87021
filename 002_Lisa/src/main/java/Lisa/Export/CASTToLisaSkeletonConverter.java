package Lisa.Export;

import java.io.File;
import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads a syntax tree written by CXMLConverter and makes the skeleton of a specification: the
 * language of the root's name with one rule per nonterminal holding the productions the tree
 * uses (the start symbol's first), and a lexicon whose categories match the token texts seen.
 */
class CASTToLisaSkeletonConverter
{
	static String convert(File aFile) throws Exception
	{
		DocumentBuilder builder=DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// the structure alone is read, so the DTD the document names is not loaded
		builder.setEntityResolver((aPublicId,aSystemId) -> new InputSource(new StringReader("")));
		Element root=builder.parse(aFile).getDocumentElement();
		Map rules=new LinkedHashMap(), lexicon=new LinkedHashMap();
		collect(root,rules,lexicon);
		StringBuffer s=new StringBuffer("language "+root.getTagName().substring(0,root.getTagName().indexOf('.'))+" {\n\tlexicon {\n");
		for (Iterator i=lexicon.keySet().iterator();i.hasNext();) {
			Object category=i.next();
			s.append("\t\t"+category+"  "+String.join(" | ",(LinkedHashSet)lexicon.get(category))+"\n");
		}
		s.append("\t\tignore  [\\ \\0x09\\0x0A\\0x0D]+\n\t}\n");
		for (Iterator i=rules.keySet().iterator();i.hasNext();) {
			Object nonterminal=i.next();
			s.append("\n\trule "+nonterminal+" {\n\t\t"+nonterminal+" ::= "
				+String.join("\n\t\t\t| ",((Map)rules.get(nonterminal)).values())+" ;\n\t}\n");
		}
		return(s.append("}\n").toString());
	}

	/**
	 * Adds the production under the nonterminal's element aSymbol to aRules (by its element name)
	 * and the tokens below to aLexicon, then does the same for the nonterminals below.
	 */
	private static void collect(Element aSymbol, Map aRules, Map aLexicon)
	{
		Map productions=(Map)aRules.computeIfAbsent(name(aSymbol),aKey -> new LinkedHashMap());
		Element production=(Element)children(aSymbol).elementAt(0);
		// the production takes its place before those below it
		productions.putIfAbsent(production.getTagName(),"");
		String right="";
		Vector children=children(production);
		for (int i=0;i<children.size();i++) {
			Element child=(Element)children.elementAt(i);
			String text=child.getTextContent();
			if (!children(child).isEmpty()) {
				collect(child,aRules,aLexicon);
				right+=" "+name(child);
			} else if (child.getTagName().startsWith("_")) {
				right+=" \""+text.replace("\\","\\\\").replace("\"","\\\"")+"\"";
				add(aLexicon,"Literal",text);
			} else {
				right+=" #"+name(child);
				add(aLexicon,name(child),text);
			}
		}
		productions.put(production.getTagName(),right.length()==0 ? "epsilon" : right.substring(1));
	}

	/** the symbol's name without its language */
	private static String name(Element aSymbol)
	{
		return(aSymbol.getTagName().substring(aSymbol.getTagName().indexOf('.')+1));
	}

	private static Vector children(Element aElement)
	{
		Vector children=new Vector();
		NodeList nodes=aElement.getChildNodes();
		for (int i=0;i<nodes.getLength();i++)
			if (nodes.item(i).getNodeType()==Node.ELEMENT_NODE) children.addElement(nodes.item(i));
		return(children);
	}

	/**
	 * Adds the text to the category's regular expression: ASCII letters and digits as they are,
	 * control characters as \0xHH, any other character after a backslash.
	 */
	private static void add(Map aLexicon, String aCategory, String aText)
	{
		StringBuffer expression=new StringBuffer();
		for (int i=0;i<aText.length();i++) {
			char c=aText.charAt(i);
			if (c<128 && Character.isLetterOrDigit(c)) expression.append(c);
			else if (c<' ') expression.append(String.format("\\0x%02X",(int)c));
			else expression.append('\\').append(c);
		}
		((LinkedHashSet)aLexicon.computeIfAbsent(aCategory,aKey -> new LinkedHashSet())).add(expression.toString());
	}
}
