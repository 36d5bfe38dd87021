package Lisa.Language;

import Lisa.Scanner.CScannerInputStream;
import Lisa.Scanner.CToken;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Recursive-descent reader of one preprocessed specification file (the tokens of CMainScanner)
 * into CLanguage objects. The grammar:
 * <pre>
 * File       ::= [ import "file" { , "file" } ; ] { Language }
 * Language   ::= language Name [ extends Name { , Name } ] { { Section } }
 * Section    ::= lexicon [ NameSpace ] { { [extends|overrides] Name regex [ { semantics } ] } }
 *              | attributes { Type Ref { , Ref } ; }        Ref ::= NT.attr | *.attr
 *              | rule [extends|overrides] Name { { NT ::= Alt { | Alt } ; } }
 *              | method [extends|overrides] Name { java code }
 * Alt        ::= { NT | Lang.NT | #Cat | #Lang.Cat | "terminal" | epsilon } [ compute { statements } ]
 * </pre>
 * A regular expression runs to the end of its line. Symbols are typed as CLanguage reads them:
 * 3 nonterminal, 4 qualified nonterminal, 5 epsilon, 9 category, 10 qualified category, 11
 * terminal; in compute blocks 3 is an attribute reference NT[n].attr, 10 a category reference
 * #Cat.x. The first syntax error of a file ends its reading.
 */
class CSpecificationParser {

	private CCompiler compiler;
	private Hashtable files, languages, tokens = new Hashtable();
	private Vector parsed;
	private CMainScanner scanner;
	private CToken t;

	/** thrown on a syntax error, after its message */
	private static class CSyntaxError extends RuntimeException {
	}

	/**
	 * @param aFiles the preprocessor's streams by file name
	 * @param aLanguages the languages read so far by name, filled in
	 * @param aParsed the names of the files already read
	 */
	CSpecificationParser(CCompiler aCompiler, Hashtable aFiles, Hashtable aLanguages, Vector aParsed) {
		compiler = aCompiler;
		files = aFiles;
		languages = aLanguages;
		parsed = aParsed;
	}

	/** the token where aLanguage is defined */
	CToken getLanguageToken(CLanguage aLanguage) {
		return (CToken)tokens.get(aLanguage);
	}

	/**
	 * Reads aFile and, first, the files it imports (those the preprocessor could not open are
	 * left out: it has reported them).
	 * @return the last language of aFile, or null
	 */
	CLanguage parse(String aFile) throws Exception {
		CLanguage last = null;
		parsed.addElement(aFile);
		try {
			scanner = new CMainScanner((CScannerInputStream)files.get(aFile), aFile);
			next();
			if (is("import")) {
				do {
					next();
					if (t.type() != CMainScanner.cString)
						expected("\"file\"");
					String name = t.value().substring(1, t.value().length() - 1);
					if (parsed.indexOf(name) == -1 && files.get(name) != null) {
						CSpecificationParser p = new CSpecificationParser(compiler, files, languages, parsed);
						p.parse(name);
						tokens.putAll(p.tokens);
					}
					next();
				} while (is(","));
				expect(";");
			}
			while (!t.isEOF())
				last = language();
			// imports alone are a specification only where they bring a language
			if (languages.isEmpty())
				expected("language");
		} catch (CSyntaxError e) {
		}
		return last;
	}

	private void next() {
		t = scanner.nextToken();
	}

	private boolean is(String aValue) {
		return t.value().equals(aValue) && t.type() != CMainScanner.cString;
	}

	private void expect(String aValue) {
		if (!is(aValue))
			expected(aValue);
		next();
	}

	private void expected(String aWhat) {
		compiler.error(t, 1, aWhat, t.isEOF() ? "end of file" : t.value());
		throw new CSyntaxError();
	}

	private boolean isName() {
		return t.type() == CMainScanner.cIdentifier || t.type() == CMainScanner.cLongIdentifier;
	}

	/** true if aNext follows aToken with no blank between them */
	private static boolean joined(CToken aToken, CToken aNext) {
		return aNext.row() == aToken.row() && aNext.column() == aToken.column() + aToken.value().length();
	}

	/** a name with dots, as a.b.c; the token of its first part with the whole text */
	private CToken name() {
		if (!isName())
			expected("name");
		CToken first = t, last = t;
		String s = t.value();
		next();
		while (is(".") && joined(last, t) && joined(t, scanner.peekToken(1))) {
			next();
			s += "." + t.value();
			last = t;
			next();
		}
		return new CToken(first, s);
	}

	private CLanguage language() {
		expect("language");
		CToken name = name();
		CLanguage lang = new CLanguage(name.value(), name, compiler);
		if (languages.get(name.value()) != null)
			compiler.error(name, 6, name.value());
		languages.put(name.value(), lang);
		tokens.put(lang, name);
		if (is("extends"))
			do {
				next();
				CToken sup = name();
				if (languages.get(sup.value()) == null)
					compiler.error(sup, 3, sup.value());
				else
					lang.addSuperLanguage((CLanguage)languages.get(sup.value()));
			} while (is(","));
		expect("{");
		while (!is("}")) {
			if (is("lexicon"))
				lexicon(lang);
			else if (is("attributes"))
				attributes(lang);
			else if (is("rule"))
				rule(lang);
			else if (is("method"))
				method(lang);
			else
				expected("lexicon, attributes, rule, method or }");
		}
		next();
		return lang;
	}

	/** extends 4, overrides 5, else 6 */
	private int inheritance() {
		int type = is("extends") ? CIdentifier.cExtends : is("overrides") ? CIdentifier.cOverrides : CIdentifier.cNothing;
		if (type != CIdentifier.cNothing)
			next();
		return type;
	}

	/**
	 * The identifier of a super language that an extending or overriding definition names, of the
	 * same kind.
	 */
	private CIdentifier parent(CLanguage aLanguage, int aInheritance, CToken aName, int aType, String aNameSpace) {
		if (aInheritance == CIdentifier.cNothing)
			return null;
		Vector found = aLanguage.resolveSuper(aName.value(), aNameSpace);
		for (int i = 0; i < found.size(); i++)
			if (((CIdentifier)found.elementAt(i)).getType() == aType)
				return (CIdentifier)found.elementAt(i);
		compiler.error(aName, 4, aName.value());
		return null;
	}

	/** the last part of a dotted name */
	private static String local(CToken aName) {
		return aName.value().substring(aName.value().lastIndexOf('.') + 1);
	}

	private void lexicon(CLanguage aLanguage) {
		next();
		String nameSpace = "default";
		if (isName())
			nameSpace = name().value();
		expect("{");
		while (!is("}")) {
			int inheritance = inheritance();
			CToken name = name();
			StringBuffer regex = new StringBuffer();
			CToken last = null;
			while (!t.isEOF() && t.row() == name.row() && !is("{") && !is("}")) {
				if (last != null)
					regex.append(blank(last, t));
				last = t;
				regex.append(t.value());
				// #Name refers to a definition by its name in the language that makes it
				if (is("#") && isNameAfter()) {
					next();
					CToken ref = name();
					Vector ids = aLanguage.resolve(ref.value(), nameSpace);
					regex.append(ids.size() == 1 ? ((CIdentifier)ids.elementAt(0)).getLanguage().getName()
						+ CLanguage.languageDelimiter + local(ref) : ref.value());
					last = ref;
				} else
					next();
			}
			if (regex.length() == 0)
				expected("regular expression");
			String semantics = null;
			if (is("{") && t.row() == name.row())
				semantics = block(new Vector(), false);
			aLanguage.addIdentifier(new CIdentifier(aLanguage, local(name), CIdentifier.cLexical, inheritance,
				parent(aLanguage, inheritance, name, CIdentifier.cLexical, nameSpace),
				new CRegularExpression(regex.toString(), semantics), name, nameSpace));
		}
		next();
	}

	private boolean isNameAfter() {
		CToken n = scanner.peekToken(1);
		return joined(t, n) && (n.type() == CMainScanner.cIdentifier || n.type() == CMainScanner.cLongIdentifier);
	}

	/** the blanks between two tokens: new lines and spaces as in the source */
	private static String blank(CToken aToken, CToken aNext) {
		StringBuffer s = new StringBuffer();
		int column = aToken.column() + aToken.value().length();
		for (int r = aToken.row(); r < aNext.row(); r++) {
			s.append('\n');
			column = 1;
		}
		for (int c = column; c < aNext.column(); c++)
			s.append(' ');
		return s.toString();
	}

	/**
	 * Reads from '{' to its '}', adding the tokens between, with blanks as tokens of their own,
	 * to aTokens; with aCompute the tokens are typed as attribute references (the rule's
	 * symbols are aTokens' first element) and the statements cut at ';'.
	 * @return the text between the braces
	 */
	private String block(Vector aTokens, boolean aCompute) {
		CToken open = t;
		expect("{");
		StringBuffer text = new StringBuffer();
		CToken last = open;
		int depth = 0;
		while (depth > 0 || !is("}")) {
			if (t.isEOF())
				expected("}");
			String blank = blank(last, t);
			if (blank.length() > 0 && (!aCompute || ((Vector)aTokens.lastElement()).size() > 0))
				add(aTokens, aCompute, new CToken(t, blank));
			text.append(blank);
			if (is("{") || is("(") || is("["))
				depth++;
			if (is("}") || is(")") || is("]"))
				depth--;
			CToken token = aCompute ? reference(aTokens) : t;
			add(aTokens, aCompute, token);
			text.append(token.value());
			last = token;
			if (aCompute && token.value().equals(";") && depth == 0)
				aTokens.addElement(new Vector());
			if (!aCompute)
				next();
		}
		next();
		return text.toString();
	}

	private static void add(Vector aTokens, boolean aCompute, CToken aToken) {
		(aCompute ? (Vector)aTokens.lastElement() : aTokens).addElement(aToken);
	}

	/**
	 * In a compute block: #Cat.x becomes a category reference (10), NT.attr of a nonterminal of
	 * the production and any NT[n].attr an attribute reference (3); any other token is typed so
	 * that CLanguage copies it.
	 */
	private CToken reference(Vector aStatements) {
		CRuleProduction production = (CRuleProduction)((Vector)aStatements.firstElement()).firstElement();
		boolean category = is("#") && isNameAfter();
		CToken first = t;
		if (category)
			next();
		String base = t.value();
		if (base.indexOf('.') != -1)
			base = base.substring(0, base.indexOf('.'));
		if (!isName() || !category && !isSymbol(production, base) && !(t.type() == CMainScanner.cIdentifier
			&& joined(t, scanner.peekToken(1)) && scanner.peekToken(1).value().equals("[")
			&& scanner.peekToken(2).type() == CMainScanner.cNumber)) {
			CToken other = t.type() == CMainScanner.cLongIdentifier || t.type() == CMainScanner.cSeparator
				? scanner.lexType(t, CMainScanner.cIdentifier) : t;
			next();
			return other;
		}
		String s = (category ? "#" : "") + t.value();
		CToken last = t;
		next();
		while ((is("[") || is("]") || is(".") || isName() || t.type() == CMainScanner.cNumber) && joined(last, t)
			&& (!is(".") || s.indexOf('.') == -1 && joined(t, scanner.peekToken(1)))) {
			s += t.value();
			last = t;
			next();
		}
		return scanner.lexType(new CToken(first, s), category ? 10 : 3);
	}

	private static boolean isSymbol(CRuleProduction aProduction, String aName) {
		if (aProduction.getLeftSide().value().equals(aName))
			return true;
		for (int i = 0; i < aProduction.getSymbolsSize(); i++)
			if (aProduction.getSymbolAt(i).value().equals(aName))
				return true;
		return false;
	}

	private void attributes(CLanguage aLanguage) {
		next();
		do {
			CToken type = name();
			String typeName = type.value();
			while (is("[")) {
				next();
				expect("]");
				typeName += "[]";
			}
			type = new CToken(type, typeName);
			do {
				if (is(","))
					next();
				CToken nonTerminal, attribute;
				if (is("*")) {
					nonTerminal = t;
					next();
				} else
					nonTerminal = name();
				if (nonTerminal.value().indexOf('.') == -1) {
					expect(".");
					attribute = name();
				} else {
					attribute = new CToken(nonTerminal, local(nonTerminal));
					nonTerminal = new CToken(nonTerminal, nonTerminal.value().substring(0, nonTerminal.value().lastIndexOf('.')));
				}
				aLanguage.addIdentifier(new CIdentifier(aLanguage, nonTerminal.value() + "." + attribute.value(),
					CIdentifier.cAttribute, CIdentifier.cNothing, null,
					new CAttribute(aLanguage, type, nonTerminal, attribute), nonTerminal));
			} while (is(","));
			expect(";");
		} while (isName());
	}

	private void rule(CLanguage aLanguage) {
		next();
		int inheritance = inheritance();
		CToken name = name();
		Hashtable productions = new Hashtable();
		CIdentifier rule = new CIdentifier(aLanguage, local(name), CIdentifier.cRule, inheritance,
			parent(aLanguage, inheritance, name, CIdentifier.cRule, "default"), productions, name);
		aLanguage.addIdentifier(rule);
		expect("{");
		while (!is("}")) {
			if (t.type() != CMainScanner.cIdentifier)
				expected("nonterminal");
			CToken left = scanner.lexType(t, 3);
			next();
			if (!is(":") || !scanner.peekToken(1).value().equals(":") || !scanner.peekToken(2).value().equals("="))
				expected("::=");
			next();
			next();
			next();
			do {
				if (is("|"))
					next();
				CRuleProduction production = new CRuleProduction(rule, left);
				while (!is("|") && !is(";") && !is("compute") && !is("}") && !t.isEOF())
					production.addSymbol(symbol());
				if (is("compute")) {
					next();
					Vector statements = new Vector();
					Vector first = new Vector();
					first.addElement(production);
					statements.addElement(first);
					statements.addElement(new Vector());
					block(statements, true);
					if (((Vector)statements.lastElement()).size() > 0)
						expected(";");
					for (int i = 1; i < statements.size() - 1; i++)
						production.addSemanticsFunction((Vector)statements.elementAt(i));
				}
				if (aLanguage.addProduction(production))
					productions.put(production.toString(), production);
			} while (is("|"));
			expect(";");
		}
		next();
	}

	/** a symbol of a production, typed as CLanguage reads it */
	private CToken symbol() {
		CToken s = t;
		int type;
		if (t.type() == CMainScanner.cString || t.type() == CMainScanner.cCharConst) {
			type = 11;
			s = new CToken(t, t.value().substring(1, t.value().length() - 1));
		} else if (is("epsilon"))
			type = 5;
		else if (is("#") && isNameAfter()) {
			next();
			CToken name = name();
			return scanner.lexType(new CToken(s, "#" + name.value()), name.value().indexOf('.') == -1 ? 9 : 10);
		} else if (isName()) {
			s = name();
			return scanner.lexType(s, s.value().indexOf('.') == -1 ? 3 : 4);
		} else {
			expected("symbol");
			type = 0;
		}
		next();
		return scanner.lexType(s, type);
	}

	private void method(CLanguage aLanguage) {
		next();
		int inheritance = inheritance();
		CToken name = name();
		Vector body = new Vector();
		CIdentifier parent = parent(aLanguage, inheritance, name, CIdentifier.cMethod, "default");
		block(body, false);
		aLanguage.addIdentifier(new CIdentifier(aLanguage, local(name), CIdentifier.cMethod, inheritance, parent,
			body, name));
	}
}
