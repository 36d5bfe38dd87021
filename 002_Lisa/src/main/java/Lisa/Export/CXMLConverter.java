package Lisa.Export;

import Lisa.Parser.CParseSymbol;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CTreeNode;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a syntax tree as XML of the grammar's DTD: a nonterminal node is its symbol's element
 * holding the element of its production, which holds the node's children; a terminal is its
 * symbol's element with the token's text; epsilon gives nothing.
 */
class CXMLConverter
{
	/**
	 * aDTD is the system id the document type names.
	 */
	static void write(CTreeNode aRoot, String aPrefix, String aDTD, File aFile) throws Exception
	{
		Document document=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		document.appendChild(element(document,aRoot,aPrefix));
		Transformer transformer=TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,aDTD);
		transformer.transform(new DOMSource(document),new StreamResult(aFile));
	}

	private static Element element(Document aDocument, CParseSymbol aSymbol)
	{
		return(aDocument.createElement(CDTDConverter.elementName(aSymbol.getName(),aSymbol instanceof CParseSymbolTerm)));
	}

	private static Element element(Document aDocument, CTreeNode aNode, String aPrefix)
	{
		Element production=aDocument.createElement(aPrefix+aNode.getProdNumber());
		for (int i=0;i<aNode.size();i++) {
			CParseSymbol symbol=aNode.getNodeAt(i).getSymbol();
			if (symbol.isEpsilon()) continue;
			if (!symbol.isTerminal()) {
				production.appendChild(element(aDocument,aNode.getNodeAt(i),aPrefix));
				continue;
			}
			Element token=element(aDocument,symbol);
			token.setTextContent(aNode.getTokenAt(i).value());
			production.appendChild(token);
		}
		Element node=element(aDocument,aNode.getSymbol());
		node.appendChild(production);
		return(node);
	}
}
