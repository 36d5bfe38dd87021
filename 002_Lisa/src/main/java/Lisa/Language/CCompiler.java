/*
 * Runs the stages of a specification compilation in a fixed order, and each stage reads what the
 * earlier ones left in fields. syntaxCheck sets language, bnf and analysis; generateStructures
 * sets automata, dg and grammarClass; the generators use them all. The flags checked and
 * structured gate the stages, so every generator returns false until generateStructures has
 * succeeded. syntaxCheck and generateStructures judge success by counting error messages before
 * and after their work. Parser and evaluator generators are found by loading the classes listed in
 * CCompilerProperties and matching the names they report.
 */
package Lisa.Language;

import Lisa.Interface.CJavaCompiler;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CMessageInformation;
import Lisa.Interface.IMessage;
import Lisa.Interface.COutputStreamFactory;
import Lisa.Interface.CResources;
import Lisa.Interface.TemplateSource;
import Lisa.Language.Template.CTemplatePreProcessor;
import Lisa.Parser.CIncrementalParserGenerator;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.ParserGenerator;
import Lisa.Scanner.Automata;
import Lisa.Scanner.CCompressedScannerGenerator;
import Lisa.Scanner.CScannerGenerator;
import Lisa.Scanner.CToken;
import Lisa.Scanner.ScannerGenerator;
import Lisa.Semantics.CDependencyGraph;
import Lisa.Semantics.CSemanticsFunctionAnalyser;
import Lisa.Semantics.Evaluator.EvaluatorGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lisa's driver. syntaxCheck preprocesses a specification, reads it into CLanguage objects
 * (CSpecificationParser) and makes the BNF and the semantic functions; generateStructures builds
 * the automata and the dependency graph; the generate methods write the scanner, parser,
 * incremental parser, evaluator and compiler chosen in CCompilerProperties (relative names in
 * JAVADIR), each compiled with javac into CLASSTMPDIR when the compile option is on. Errors are
 * the texts compiler.error.N of Lisa.properties at their file, row and column.
 */
public class CCompiler {

	/**
	 * Static, so it counts across every CCompiler; it grows at each syntaxCheck, including one
	 * that fails.
	 */
	private static int compilationCount = 0;

	private CCompilerProperties properties;
	private CLanguage language = null;
	private CToken languageToken = null;
	private boolean checked = false, structured = false;
	/**
	 * Maps a namespace name to its Automata. The entry "$semantics$" instead holds, per namespace,
	 * a Vector that generateScanner passes to the scanner writer.
	 */
	private Hashtable automata;
	private CTermNonTermList bnf;
	private CSemanticsFunctionAnalyser analysis;
	private CDependencyGraph dg;
	private int grammarClass;

	public void setProperties(CCompilerProperties aProperties) {
		properties = aProperties;
	}

	/**
	 * Counts the specifications read, so with autoSelectClasses each compilation gets new class
	 * names.
	 */
	public static int getCompilationCount() {
		return compilationCount;
	}

	/**
	 * Preprocesses aFile and reads it, with the files it imports, into languages. The language
	 * compiled is the one named by the Language option, else the last one of aFile. Its BNF and
	 * semantic functions are made here, so that their checks are part of the specification's.
	 */
	public boolean syntaxCheck(String aFile, CompilerInputManager aInputManager) {
		compilationCount++;
		// Cleared first, so that a failed check keeps the generators from using the structures of
		// an earlier specification.
		checked = structured = false;
		// Only errors shown from here on count against this check.
		int before = errorCount();
		CMessage.getMessage().print(CResources.getResourceString("compiler.preprocess", aFile));
		Hashtable files = new CTemplatePreProcessor(aInputManager).filter(aFile);
		// A null table means preprocessing failed; error 2 names the file.
		if (files == null) {
			error(new CToken(true, 1, 1, aFile), 2, aFile);
			return false;
		}
		Hashtable languages = new Hashtable();
		CSpecificationParser parser = new CSpecificationParser(this, files, languages, new Vector());
		try {
			// A parse exception is reported as error 2 with its text rather than thrown.
			language = parser.parse(aFile);
		} catch (Exception e) {
			error(new CToken(true, 1, 1, aFile), 2, aFile + ": " + e);
		}
		String name = properties.getLanguage();
		// A non-empty Language option overrides the parser's choice; an unknown name leaves
		// language null and reports error 3.
		if (name != null && name.length() > 0) {
			language = (CLanguage)languages.get(name);
			if (language == null)
				error(new CToken(true, 1, 1, aFile), 3, name);
		}
		CLisaSetup.compiledLanguage = language;
		// The BNF is made only when no error has come so far, and the semantic functions only when
		// the BNF added none.
		if (language != null && errorCount() == before) {
			languageToken = parser.getLanguageToken(language);
			OutputStream out = output(properties.getBNFOutput(), properties.getBNFOutputValue());
			bnf = language.generateBNF(out);
			close(out);
			CLisaSetup.generatedBNF = bnf;
			if (errorCount() == before) {
				out = output(properties.getSemanticOutput(), properties.getSemanticOutputValue());
				analysis = language.generateSMF(out);
				close(out);
			}
		}
		checked = language != null && errorCount() == before;
		CMessage.getMessage().print(CResources.getResourceString(
			checked ? "compiler.syntaxOk" : "compiler.errors", aFile, String.valueOf(errorCount() - before)));
		return checked;
	}

	/**
	 * The error messages shown so far, whoever reported them.
	 */
	private static int errorCount() {
		int count = 0;
		// Counts every error-type CMessageInformation in the whole message list, so only the
		// difference between two counts says something about one stage.
		Vector messages = CMessage.getMessage().getMessages();
		for (int i = 0; i < messages.size(); i++)
			if (messages.elementAt(i) instanceof CMessageInformation
				&& ((CMessageInformation)messages.elementAt(i)).type == IMessage.cError)
				count++;
		return count;
	}

	/**
	 * Deterministic minimal automata for every namespace, the terminals of the BNF checked
	 * against them and the dependency graph, published in CLisaSetup.
	 */
	public boolean generateStructures() {
		// Nothing is built for a specification that did not pass syntaxCheck.
		if (!checked)
			return false;
		int before = errorCount();
		boolean ok = true;
		CMessage.getMessage().print(CResources.getResourceString("compiler.structures", language.getName()));
		OutputStream out = output(properties.getRegularOutput(), properties.getRegularOutputValue());
		automata = language.generateLexical(out);
		close(out);
		for (Enumeration e = automata.keys(); e.hasMoreElements(); ) {
			String nameSpace = (String)e.nextElement();
			if (nameSpace.equals("$semantics$"))
				continue;
			Automata a = (Automata)automata.get(nameSpace);
			try {
				CMessage.getMessage().print(CResources.getResourceString("compiler.automata", nameSpace));
				a.removeEpsilonEdges();
				// A failed step marks the namespace with error 13, but the loop goes on, so each
				// namespace is tried and reported before the stage stops.
				if (!a.convertToDeterministic() || !a.minimize()) {
					error(languageToken, 13, nameSpace);
					ok = false;
				}
			} catch (Exception x) {
				error(languageToken, 13, nameSpace + ": " + x);
				ok = false;
			}
			language.setAutomata(nameSpace, a);
		}
		CLisaSetup.generatedAutomata = (Automata)automata.get("default");
		// Terminals are checked only after every automaton was built without failure.
		if (!ok || !language.checkTerminals())
			return false;
		dg = new CDependencyGraph(analysis.getAttributes(), analysis.getSemanticsFunctions());
		// The stage fails when the extended graph cannot be made or when checkLoops returns true.
		if (!dg.makeEDG() || dg.checkLoops())
			return false;
		// the DG's S, L and A classes as EvaluatorGenerator's class numbers
		grammarClass = EvaluatorGenerator.cSAttributeGrammar - dg.checkType();
		CLisaSetup.generatedDG = dg;
		// A step can succeed and still leave an error message; that too makes the stage fail.
		structured = errorCount() == before;
		return structured;
	}

	public boolean generateScanner() {
		// A generator turned off returns structured, so compile goes on to the next one; before
		// generateStructures has succeeded it returns false.
		if (!structured || !properties.getGenerateScanner())
			return structured;
		String file = properties.getGenerateScannerValue();
		CMessage.getMessage().print(CResources.getResourceString("compiler.scanner.generate", file));
		String template = properties.getScannerTemplate();
		// With autoSelectTemplate, the compress option picks the template and the scanner template
		// option is ignored.
		if (properties.getAutoSelectTemplate())
			template = properties.getCompressScanner() ? "($TEMPLATES)/Scanner/Scanner.Compressed.template"
				: "($TEMPLATES)/Scanner/Scanner.template";
		// The compressed generator takes the automata of every namespace, the plain one only the
		// default automaton.
		ScannerGenerator generator = properties.getCompressScanner() ? new CCompressedScannerGenerator(automata)
			: new CScannerGenerator((Automata)automata.get("default"));
		Vector semantics = (Vector)((Hashtable)automata.get("$semantics$")).get("default");
		InputStream in = template(template);
		OutputStream out = output(true, file);
		try {
			// Returning here still runs finally, which closes whichever stream was opened;
			// template and output have already reported why the other one is missing.
			if (in == null || out == null)
				return false;
			generator.WriteScanner(out, in, properties.getScannerClass(), semantics);
			// Closing inside try means a failure on close is reported as error 12; the second
			// close in finally then has no effect.
			out.close();
		} catch (Exception e) {
			error(languageToken, 12, file + ": " + e);
			return false;
		} finally {
			close(in);
			close(out);
		}
		return javac(file);
	}

	public boolean generateParser() {
		if (!structured || !properties.getGenerateParser())
			return structured;
		return writeParser(bnf, properties.getGenerateParserValue(), properties.getParserClass());
	}

	/**
	 * A parser of the grammar with a start symbol for each nonterminal, made by the chosen
	 * generator.
	 */
	public boolean generateIncrementalParser() {
		if (!structured || !properties.getGenerateIncrementalParser())
			return structured;
		return writeParser(CIncrementalParserGenerator.createIncrementalBNF(bnf),
			properties.getGenerateIncrementalParserValue(), properties.getIncrementalParserClass());
	}

	private boolean writeParser(CTermNonTermList aBNF, String aFile, String aClass) {
		CMessage.getMessage().print(CResources.getResourceString("compiler.parser.generate", aFile,
			properties.getParser()));
		ParserGenerator generator = createParser(aBNF, properties.getParser());
		if (generator == null) {
			error(languageToken, 7, properties.getParser());
			return false;
		}
		// When canGenerate is false, the grammar is not of the class this generator handles, and
		// error 8 is reported.
		if (!generator.canGenerate()) {
			error(languageToken, 8, properties.getParser());
			return false;
		}
		final String template = properties.getAutoSelectTemplate() ? generator.getPreferredTemplateName()
			: properties.getParserTemplate();
		File file = file(aFile);
		file.getParentFile().mkdirs();
		// The template is opened only to check that it exists, with error 15 coming from template;
		// the generator opens its own streams through the source.
		InputStream in = template(template);
		if (in == null)
			return false;
		close(in);
		TemplateSource source = new TemplateSource() {
			public InputStream getSpecificTemplate(String aName) {
				return template(aName);
			}
			public InputStream getDeafaultTemplate() {
				return template(template);
			}
		};
		if (!generator.generateParser(new COutputStreamFactory(file.getPath()), aClass, source)) {
			error(languageToken, 12, aFile);
			return false;
		}
		return javac(aFile);
	}

	/**
	 * The generator of the list compilerOptions.parser.parsers named aName, built on aBNF; null
	 * if none is.
	 */
	private static ParserGenerator createParser(CTermNonTermList aBNF, String aName) {
		for (int i = 0; i < CCompilerProperties.supportedParsers.length; i++) {
			try {
				// Each listed class is built with a null grammar only to read its name. Any
				// Throwable, such as a class that cannot be loaded, skips that class, so it counts
				// as absent.
				ParserGenerator g = newParser(CCompilerProperties.supportedParsers[i], null);
				if (g.getParserGeneratorName().equals(aName))
					return newParser(CCompilerProperties.supportedParsers[i], aBNF);
			} catch (Throwable e) {
			}
		}
		return null;
	}

	private static ParserGenerator newParser(String aClass, CTermNonTermList aBNF) throws Exception {
		return (ParserGenerator)Class.forName(aClass).getConstructor(new Class[] { CTermNonTermList.class })
			.newInstance(new Object[] { aBNF });
	}

	public boolean generateEvaluator() {
		if (!structured || !properties.getGenerateEvaluator())
			return structured;
		String file = properties.getGenerateEvaluatorValue();
		CMessage.getMessage().print(CResources.getResourceString("compiler.evaluator.generate", file,
			properties.getEvaluator()));
		EvaluatorGenerator generator = null;
		// Evaluator classes need a constructor taking four Vectors: semantic functions, BNF
		// productions, attributes and the edges of the IO graph.
		Class[] types = { Vector.class, Vector.class, Vector.class, Vector.class };
		// Unlike parsers, each candidate is built with the real data and kept only if its name
		// matches; the loop stops at the first match.
		for (int i = 0; i < CCompilerProperties.supportedEvaluators.length && generator == null; i++) {
			try {
				generator = (EvaluatorGenerator)Class.forName(CCompilerProperties.supportedEvaluators[i])
					.getConstructor(types).newInstance(new Object[] { dg.getSemanticsFunctions(),
					language.getBNFProductions(), analysis.getAttributes(), dg.getIOGraph().getEdges() });
				if (!generator.getEvaluatorName().equals(properties.getEvaluator()))
					generator = null;
			} catch (Throwable e) {
			}
		}
		if (generator == null) {
			error(languageToken, 9, properties.getEvaluator());
			return false;
		}
		// Example: an evaluator generator whose requiredGrammar is 2 is refused for a grammarClass
		// of 1, with error 11.
		if (grammarClass < generator.requiredGrammar()) {
			error(languageToken, 11, properties.getEvaluator());
			return false;
		}
		OutputStream out = output(true, file);
		if (out == null || !generator.generate(out, properties.getEvaluatorClass(), analysis.getImports(),
				analysis.getSemanticsMethods())) {
			close(out);
			error(languageToken, 12, file);
			return false;
		}
		close(out);
		return javac(file);
	}

	public boolean generateCompiler() {
		if (!structured || !properties.getGenerateCompiler())
			return structured;
		String file = properties.getGenerateCompilerValue();
		CMessage.getMessage().print(CResources.getResourceString("compiler.compiler.generate", file));
		InputStream in = template(properties.getCompilerTemplate());
		OutputStream out = output(true, file);
		try {
			if (in == null || out == null)
				return false;
			new CWriteCompiler().writeCompiler(out, in, properties.getCompilerClass(),
				properties.getScannerClass(), properties.getParserClass(), properties.getEvaluatorClass());
			out.close();
		} catch (Exception e) {
			error(languageToken, 12, file + ": " + e);
			return false;
		} finally {
			close(in);
			close(out);
		}
		return javac(file);
	}

	/**
	 * Everything: syntaxCheck, generateStructures and each generator, stopping at the first that
	 * fails.
	 */
	public boolean compile(String aFile, CompilerInputManager aInputManager) {
		// The && chain stops at the first false; a stage turned off returns true and does not stop
		// it.
		boolean ok = syntaxCheck(aFile, aInputManager) && generateStructures() && generateScanner()
			&& generateParser() && generateIncrementalParser() && generateEvaluator() && generateCompiler();
		CMessage.getMessage().print(CResources.getResourceString(ok ? "compiler.done" : "compiler.failed", aFile));
		return ok;
	}

	/**
	 * Reports, for each parser generator offered, whether aBNF is of its class; true if any
	 * accepts it.
	 */
	public static boolean checkGrammar(CTermNonTermList aBNF) {
		boolean any = false;
		// A null grammar skips the loop and gives false; a generator class that fails to load or
		// build is left out of the report.
		for (int i = 0; aBNF != null && i < CCompilerProperties.supportedParsers.length; i++) {
			try {
				ParserGenerator g = newParser(CCompilerProperties.supportedParsers[i], aBNF);
				any |= g.canGenerate();
				CMessage.getMessage().print(CResources.getResourceString(
					g.canGenerate() ? "compiler.grammar.is" : "compiler.grammar.isNot", g.getParserGeneratorName()));
			} catch (Throwable e) {
			}
		}
		return any;
	}

	/**
	 * A javac run of a generated file into CLASSTMPDIR when the compile option is on; true when
	 * the class file has been written.
	 */
	private boolean javac(String aFile) {
		// With the compile option off, the file counts as done without any class file.
		if (!properties.getCompile())
			return true;
		String name = file(aFile).getName();
		// Example: "gen/MyParser.java" is checked as MyParser.class in CLASSTMPDIR; the name up to
		// its last dot is used.
		File classFile = new File(CResources.getResourceString("CLASSTMPDIR"),
			name.substring(0, name.lastIndexOf('.')) + ".class");
		// Deleted first, so a class file left by an earlier run cannot pass for this one.
		classFile.delete();
		CJavaCompiler.compile(file(aFile).getPath());
		return classFile.exists();
	}

	/**
	 * A generated file's name: relative names are taken in JAVADIR.
	 */
	private static File file(String aName) {
		// Example: after variable expansion, "gen/P.java" becomes gen/P.java inside JAVADIR, while
		// an absolute name stays as it is.
		File f = new File(CResources.extendVariables(aName));
		if (!f.isAbsolute())
			f = new File(CResources.getResourceString("JAVADIR"), f.getPath());
		return f;
	}

	private OutputStream output(boolean aWanted, String aName) {
		// An output that is turned off gives null with no error; close accepts null.
		if (!aWanted)
			return null;
		File f = file(aName);
		try {
			// Missing directories are created; any failure, including opening the file, gives
			// error 12 and null.
			f.getParentFile().mkdirs();
			return new FileOutputStream(f);
		} catch (Exception e) {
			error(languageToken, 12, f.getPath());
			return null;
		}
	}

	private InputStream template(String aName) {
		try {
			// Unlike generated files, template names are not put under JAVADIR, so a relative one
			// is opened from the working directory.
			return new FileInputStream(CResources.extendVariables(aName));
		} catch (Exception e) {
			error(languageToken, 15, CResources.extendVariables(aName));
			return null;
		}
	}

	private static void close(java.io.Closeable aStream) {
		try {
			if (aStream != null)
				aStream.close();
		} catch (Exception e) {
		}
	}

	public void error(CToken aToken, int aType) {
		report(true, aToken, aType, "", "");
	}

	public void error(CToken aToken, int aType, Object aArg) {
		report(true, aToken, aType, aArg, "");
	}

	public void error(CToken aToken, int aType, Object aArg0, Object aArg1) {
		report(true, aToken, aType, aArg0, aArg1);
	}

	public void possibleError(CToken aToken, int aType, Object aArg) {
		report(false, aToken, aType, aArg, "");
	}

	/**
	 * "N: text" of compiler.error.N at the token's file, row and column, with the help reference
	 * compiler.error.N.help when there is one.
	 */
	private void report(boolean aError, CToken aToken, int aType, Object aArg0, Object aArg1) {
		String key = "compiler.error." + aType;
		// Arguments go through String.valueOf, so a null one shows as "null". Example: type 12
		// with "a.java" gives "12: " followed by compiler.error.12 filled with a.java.
		String text = aType + ": " + CResources.getResourceString(key, String.valueOf(aArg0), String.valueOf(aArg1));
		String help = CResources.getResourceString(key + ".help");
		// A help text equal to its own key is taken as no help.
		if (help.equals(key + ".help"))
			help = null;
		if (aError)
			CMessage.getMessage().printError(text, aToken.row(), aToken.column(), aToken.fileName(), help);
		else
			CMessage.getMessage().printPossibleError(text, aToken.row(), aToken.column(), aToken.fileName(), help);
	}
}
