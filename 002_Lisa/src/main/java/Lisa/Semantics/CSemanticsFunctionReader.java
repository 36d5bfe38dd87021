/*
 * Reads a semantics-function file in one pass with a single CJavaScanner: an optional "classes"
 * list, then one brace-delimited function per grammar production, then a '%'-bracketed block of
 * attribute type declarations, import tokens up to the next '%', and method tokens up to the next
 * '%' or end of input. Each function is rewritten into statement text plus left-side and
 * right-side attribute dependencies, which are registered with the superclass. The scanner is
 * shared, and each reader leaves it on the token the next one expects, so the call order in read
 * must be kept.
 */
package Lisa.Semantics;

import Lisa.Interface.CMessage;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTermList;
import Lisa.Scanner.CToken;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class CSemanticsFunctionReader describes the methods
 * used to read and parse the semantics functions.
 */
public class CSemanticsFunctionReader extends CSemanticsFunctionAnalyser {

	/**
	 * Only stores the inputs; nothing is scanned until read is called.
	 */
	public CSemanticsFunctionReader(CTermNonTermList aSintaxProductions, InputStream aStream, String aFileName) {
		super(aSintaxProductions);
		this.stream = aStream;
		this.fileName = aFileName;
		this.productions = new Vector();
		this.imports = new Vector();
		this.semanticsMethods = new Vector();
	}

	/** Returns the next token, skipping a single whitespace token (type 1) */
	private CToken nextToken(CJavaScanner Scanner) {
		CToken Token = Scanner.nextToken();
		if (Token.type() == 1) {
			Token = Scanner.nextToken();
		}
		return Token;
	}
	/** Reads java imports of the language */
	private boolean readLanguageImports(CJavaScanner aScanner) {
		CToken Token = null;
		// The raw scanner is used here, so whitespace tokens are stored too; the closing '%' is
		// consumed but not stored.
		while (((Token = aScanner.nextToken()).type() != -1) &&
					 (!Token.value().equals("%")))
			this.imports.addElement(Token);
		return true;
	}
	/** Reads attributes evaluator functions of the target language */
	private boolean readLanguageSemantics(CJavaScanner aScanner) {
		CToken Token = null;
		while (((Token = aScanner.nextToken()).type() != -1) &&
					 (!Token.value().equals("%")))
			this.semanticsMethods.addElement(Token);
		return true;
	}
	/** Reads language type declarations for each attribute */	
	private boolean readAttributesLanguageTypes(CJavaScanner aScanner) {
		CJavaScanner Scanner = aScanner;
		CToken Token = nextToken(Scanner);
		// Input ending before any type section is not an error: every attribute without a type
		// gets "int" with a warning.
		if ((Token.type() == -1) && Token.isEOF()) {
			for(int i = 0;i < this.attributes.size();i++) {
				CNonTerminalAttributes temp = (CNonTerminalAttributes) this.attributes.elementAt(i);
				for(int j = 0;j < temp.getAttributesTypes().size();j++) {
					if (temp.getAttributesTypes().elementAt(j) == null) {
						CMessage.getMessage().warning("No language type specification for attribute '"+temp.getName()+"."+temp.getAttributesName().elementAt(j).toString()+"'. Assuming 'int'.");
						temp.getAttributesTypes().setElementAt("int",j);
					}
				}
			}
			return true;
		}
		if (!Token.value().equals("%")) {
			CMessage.getMessage().printError("'%' exected for language type definition.",Token.row(),Token.column(),this.fileName);
			return false;
		}
		Token = nextToken(Scanner);
		// Each declaration is a type, then a comma-separated list of targets, then ';', e.g. "int
		// E.val, *.count;". A '*' or plain name target is read as three tokens, name '.'
		// attribute; a type-10 token holds both parts and is split by getNonTerminalName and
		// getAttributeName.
		while(Token.type() != -1 && !Token.value().equals("%")) {
			String Type = Token.value();
			if ((Token.type() != 2) && (Token.type() != 3)) {
				CMessage.getMessage().printError("Identifier expected",Token.row(),Token.column(),this.fileName);
				return false;
			}
			do {
				Token = nextToken(Scanner);
				String NonTerm = Token.value();
				String Attr = "";
				if ((!Token.value().equals("*"))  && (Token.type() != 10)) {
					CMessage.getMessage().printError(Token.toString()+"Nonterminal name or '*' expected",Token.row(),Token.column(),this.fileName);
					return false;
				}
				if (Token.type() != 10) {
					Token = nextToken(Scanner);
					if (!Token.value().equals(".")) {
						CMessage.getMessage().printError("'.' expected",Token.row(),Token.column(),this.fileName);
						return false;
					}
					Token = nextToken(Scanner);
					Attr = Token.value();
				} else {
					Attr = getAttributeName(NonTerm);
					NonTerm = getNonTerminalName(NonTerm);
				}			
				// Returns an error text or null on success; the error is reported at the current
				// token.
				String error = setAttributeLanguageType(NonTerm,Attr,Type);
				if (error != null) {
					CMessage.getMessage().printError(error,Token.row(),Token.column(),this.fileName);
					return false;
				}
				Token = nextToken(Scanner);
			} while (Token.value().equals(","));
			if (!Token.value().equals(";")) {
				CMessage.getMessage().printError("';' expected",Token.row(),Token.column(),this.fileName);
				return false;
			}
			Token = nextToken(Scanner);
		}
		//Check if all attributes are covered
		for(int i = 0;i < this.attributes.size();i++) {
			CNonTerminalAttributes temp = (CNonTerminalAttributes) this.attributes.elementAt(i);
			for(int j = 0;j < temp.getAttributesTypes().size();j++) {
				if (temp.getAttributesTypes().elementAt(j) == null) {
					CMessage.getMessage().warning("No language type sepcified for attribute '"+temp.getName()+"."+temp.getAttributesName().elementAt(j).toString()+"'. Assuming 'int'.");
					temp.getAttributesTypes().setElementAt("int",j);
				}
			}
		}
		return true;
	}
	/** Reads set of classes in the current DG* */
	private boolean readClasses(CJavaScanner aScanner) {
		// The first tokens are reached through currentToken, so leading whitespace is skipped
		// here. If the first word is not "classes", the scanner stays on that token, and
		// readFunction starts from it.
		while(aScanner.currentToken().type() == 1) {
			aScanner.nextToken();
		}
		CToken Token = aScanner.currentToken();
		if (!Token.value().equals("classes")) return true;
		do {
			Token = nextToken(aScanner);
			if  ((Token.type() != 2) && (Token.type() != 3)) {
				CMessage.getMessage().printError("Identifer expected",Token.row(),Token.column(),this.fileName);
				return false;
			}
			String Identifier = Token.value();
			addClass(Token);
			Token = nextToken(aScanner);
		}  while (Token.value().equals(","));
		if (!Token.value().equals(";")) {
			CMessage.getMessage().printError("';' expected",Token.row(),Token.column(),this.fileName);
			return false;
		}
		// Steps past the ';' so the first function starts at the following token.
		aScanner.nextToken();
		return true;
	}
	/**
	 * Reads the .smf file: the optional classes, one semantic function per production in
	 * production order, then the attribute types, the imports and the methods.
	 */
	public boolean read() throws Exception {
		CJavaScanner scanner = new CJavaScanner(this.stream, this.fileName);
		if (!readClasses(scanner)) return false;
		// Functions are paired with productions by position: the n-th function in the file belongs
		// to the n-th production in this list, whatever its contents.
		Vector all = this.symbols.getProductions();
		for (int i = 0; i < all.size(); i++) {
			CProduction production = (CProduction) all.elementAt(i);
			if (!readFunction(production, scanner, production.toString())) return false;
			this.productions.addElement(production);
		}
		// checkDefined runs only after every function has been read, and before the type section.
		if (!checkDefined()) return false;
		if (!readAttributesLanguageTypes(scanner) || !readLanguageImports(scanner) || !readLanguageSemantics(scanner)) return false;
		// Attributes are updated and locked only when every section was read without error.
		updateAttributes();
		lockAttributes();
		return true;
	}
	/**
	 * Method called to read productions of one Semantics Function
	 * @param aProduction Base production of the semantics function.
	 * @param aScanner Instance of the scanner, which is prepared to read
	 *   the current semantics function
	 */
	private boolean readFunction(CProduction aProduction, CJavaScanner aScanner,String aStringProduction) {
		// Maps keys of the form Name[n] to an Integer; for '#' categories, that value minus one
		// becomes the token index written into the statement.
		Hashtable NonTerminals = nonTerminals(aProduction);
		Vector LeftFromEq = null;
		Vector RightFromEq = null;
		Vector RightSide = null;
		Vector LeftSide = new Vector();
		CSemanticsFunction SemanticsFunction = null;
		int PCount = 0,FirstRow=0,FirstColumn=0,Type;
		String Id = "";
		StringBuffer SemanticsStatement = new StringBuffer(100);
		// Starts on the current token instead of advancing, so the token left by readClasses or by
		// the previous function is also processed.
		CToken Token = aScanner.currentToken();
		// After the first function the scanner still stands on the '}' that closed the previous one.
		CToken Closed = this.productions.isEmpty() ? null : Token;
		// PCount is the brace depth. In this do-while, continue jumps to the condition, which
		// advances the scanner, so every continue moves on to the next token. Text before the
		// first '{' is discarded when the buffer is reset at depth 1.
		do {
			switch (Token.type()) {
				case 1:
					SemanticsStatement = SemanticsStatement.append(' ');
					continue;
				// Identifier tokens are not appended here; the reference-handling block below
				// appends them in rewritten form.
				case 3:
				case 10:
				case 11:
					break;
				default:
					SemanticsStatement = SemanticsStatement.append(Token.value());
			}
			char FirstChar = Token.value().charAt(0);
			if (FirstChar == '{') {
				PCount++;
				if (PCount == 1) {
					SemanticsFunction = new CSemanticsFunction(aProduction,this.fileName,Token.row(),Token.column());
					super.addSemanticsFunction(SemanticsFunction);
					SemanticsStatement = new StringBuffer(100);
					LeftFromEq = new Vector();
					RightFromEq = new Vector();
					RightSide = new Vector();
				}
			}
			if (FirstChar == '}') {
				// The '}' that ended the previous function is the first token of this call and is
				// tolerated at depth 0; any other '}' outside a function is an error.
				if (PCount <= 0 && Token != Closed) {
					CMessage.getMessage().printError("Unmatched '}' in semantic function '"+aStringProduction+"'",Token.row(),Token.column(),Token.fileName());
					return false;
				}
			}
			if (PCount == 0) continue;
			// Attribute references are rewritten. "E[1].val" with E[1] in the production becomes
			// "E[1]" plus the getAllAttributes text, and is recorded as a dependency. A '#'
			// category whose map value is 3 becomes "_node.getTokenAt(2)" plus that text.
			if (Token.type() == 3 || Token.type() == 10 || Token.type() == 11) {
				Id = Token.value();
				if (Id.length() == 0) {
					continue;
				}
				String Class = getNonTerminalClass(Id);
				String Terminal  = getNonTerminalName(Id);
				String Attribute = getAttributeName(Id);
				String AllAttributes = getAllAttributes(Id);
				int Num = getNonTerminalNumber(Id);
				if ((Attribute.length() == 0) && (Terminal.length() != 0)) {
					CMessage.getMessage().printError("NonTerminal '"+Terminal+"' has no attribute  in production "+aStringProduction,Token.row(),Token.column(),Token.fileName());
					return false;
				}
				if (Num >= 0) {
					String NonTerm = Terminal+"["+Num+"]";
					// An unknown reference only warns; it is copied verbatim and adds no
					// dependency.
					if (!NonTerminals.containsKey(NonTerm)) {
						if (Terminal.charAt(0) != '#') {
							CMessage.getMessage().printWarning("NonTerminal '"+Terminal+"["+Num+"]' does not exist in production "+aStringProduction,Token.row(),Token.column(),Token.fileName());
						} else {
							CMessage.getMessage().printPossibleError("Category '"+Terminal+"["+Num+"]' does not exist in production "+aStringProduction,Token.row(),Token.column(),Token.fileName());
						}
						SemanticsStatement.append(Id);
					} else {
						if (Terminal.charAt(0) != '#') {
							SemanticsStatement.append(NonTerm).append(AllAttributes);
							RightFromEq.addElement(new CNonTerminalDependencyElement(Terminal,Num,Attribute,Token));
							RightSide.addElement(Id);
						} else {
							Integer A = (Integer)NonTerminals.get(NonTerm);
							SemanticsStatement.append(this.tokenIdentifer).append("(").append(A.intValue()-1).append(")").append(AllAttributes);
						}
					}
				} else if (Num == -2) {
					CMessage.getMessage().printError("NonTerminal '"+Id+"' cannot be used in production "+aStringProduction+". Index must be a constant integer number",Token.row(),Token.column(),Token.fileName());
					return false;
				} else {
					SemanticsStatement.append(Id);
				}
			}
			// On '=', the references collected so far move to the left side. LeftSide is never
			// reset within a function, so assigning the same reference in two statements fails.
			// Example: "E[0].val = E[1].val + T[1].val;" gives left E[0].val and right E[1].val,
			// T[1].val.
			if (Token.value().equals("=")) {
				for(int i=0;i < RightFromEq.size(); i++) {
					LeftFromEq.addElement(RightFromEq.elementAt(i));
					if (LeftSide.indexOf(RightSide.elementAt(i))!= -1) {
						CMessage.getMessage().printError("Multiple assignment",Token.row(),Token.column(),Token.fileName());
						return false;
					}
					LeftSide.addElement(RightSide.elementAt(i));
				}
				RightFromEq = new Vector();
				RightSide = new Vector();
				continue;
			}
			if (FirstChar == ';') {
				// Remove multiple dependencies from right side
				Vector UniqRight = new Vector();
				// Vector.indexOf compares with equals, so a reference used twice on the right is
				// kept once.
				for(int w = 0; w < RightFromEq.size(); w++) {
					if (UniqRight.indexOf(RightFromEq.elementAt(w)) == -1) {
						UniqRight.addElement(RightFromEq.elementAt(w));
					}
				}
				SemanticsFunction.addStatement(new CStatement(SemanticsStatement.toString()),LeftFromEq,UniqRight,Token);
				LeftFromEq = new Vector();
				RightFromEq = new Vector();
				RightSide = new Vector();
				SemanticsStatement = new StringBuffer(100);
			} else if (FirstChar == '}') {
				// References still pending at a '}' mean the last statement had no ';'.
				if ((!LeftFromEq.isEmpty()) || (!RightFromEq.isEmpty())) {
					CMessage.getMessage().printError("Mising ';' in semantic function '"+aStringProduction+"'",Token.row(),Token.column(),Token.fileName());
					return false;
				}
				PCount--;
				// An inner '}' only lowers the depth. The outermost one checks the attributes and
				// returns, leaving the scanner on this '}' for the next call.
				if (PCount != 0) continue;
				if(! this.checkAttributes(SemanticsFunction,Token.row(),Token.column())) {
					return false;
				}
				return true;
			}
		} while ((Token = aScanner.nextToken()).type() != -1);
		// Input ended before the function closed; no message is printed here.
		return false;
	}
	public Vector getProductions() {
		return this.productions;
	}
	
	public String getTokenId() {
		return this.tokenIdentifer;
	}
	
	/**
	 * Prefix written in front of token-index accesses for '#' categories; also returned by
	 * getTokenId.
	 */
	private String tokenIdentifer = "_node.getTokenAt";
	/**
	 * Productions whose functions were read successfully, in file order.
	 */
	private Vector productions = null;
	/** Input stream of semantics functions */
	private InputStream stream = null;
	/** File name of the semantics function */
	private String fileName;
}
