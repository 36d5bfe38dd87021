/*
 * Holds a statement as an ordered list of parts whose toString texts are concatenated; the reader
 * builds one from a single string. The nested classes render an attribute reference as
 * Name[index].attr and a token access as the language's token identifier followed by "(index)".
 */
package Lisa.Semantics;

import Lisa.Language.CLanguage;

import java.util.Vector;

public class CStatement {
	
	private Vector elements = new Vector();
		
	public CStatement(){}
	
	public CStatement(Object s) {
		this.addElement(s);
	}	
	
	public void addElement(Object  o ) {
		this.elements.addElement(o);
	}
	
	public Object  elementAt(int i) {
		return this.elements.elementAt(i);
	}
	
	public int size() {
		return this.elements.size();
	}
	
	/**
	 * Calls toString on every element, so a null element throws NullPointerException.
	 */
	public String  toString() {
		StringBuffer result = new StringBuffer();
		for(int i = 0;i < this.elements.size();i++) {
			result.append(this.elements.elementAt(i).toString());
		}
		return result.toString();
	}
	
	public static class CNonTerminal {
	
		private String nonTerminalName;
		private String attributeName;
		private int index;
	
		public CNonTerminal(String aNonTerminalName,int aIndex,String aAttributeName) {
			this.nonTerminalName = aNonTerminalName;
			this.index = aIndex;
			this.attributeName  = aAttributeName;
		}
		
		public String toString() {
			return nonTerminalName+"["+index+"]."+attributeName;
		}
	}
	
	public static class CNodeToken {
	
		private int index;
		
		public CNodeToken(int aIndex) {
			this.index = aIndex;
		}
	
		public int getIndex() {
			return this.index;
		}
	
		public String toString() {
			return CLanguage.getTokenIdentifier()+"("+this.index+")";
		}
	}
}
