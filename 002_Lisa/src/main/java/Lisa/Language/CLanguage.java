package Lisa.Language;

import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Scanner.Automata;
import Lisa.Scanner.CAutomata;
import Lisa.Scanner.CLexAn;
import Lisa.Scanner.CNDAutomataGenerator;
import Lisa.Scanner.CToken;
import Lisa.Semantics.CNonTerminalDependencyElement;
import Lisa.Semantics.CSemanticsFunction;
import Lisa.Semantics.CSemanticsFunctionAnalyser;
import Lisa.Semantics.CStatement;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** 
 * CLanguage can be used to define a language. 
 * A new language starts by creating a new instance of CLanguage.
 * Use the addIdentifier for identifiers and the addProduction method
 * for the grammar rules. Also super languages can be added.
 * Once the language definition is complete the language can be used.
 * use checkTerminals to ensure the consistency of the language.
 * generateLexical, generateBNF, generateSMF to generate individual
 * parts of the grammar definition. 
 */
public class CLanguage {

	/** defines the delimiter used to distignuish identifiers from
	 * different languages */
	public static final char languageDelimiter = '$';

	/** creates a new language instance
	 * @param aName the name of the language
	 * @param aToken a token where the language is defined. If an error
	 * accours this defines its location, this value must be set
	 */
	public CLanguage( String aName, CToken aToken ) {
		// supers keeps the order of addSuperLanguage, which sets the search order of
		// resolveLanguage and the id order of the lexical generation.
		name = aName;
		supers = new Vector(); 
		definedIdentifiers = new Vector();
		definedProductions = new Hashtable();
		definedNonTerminals = new Hashtable();
		parrentsUsed = new Hashtable();
		languageDefinitionToken = aToken;
		nameSpaces = new Hashtable();
		automataIds = new Hashtable();
	}

	/** creates a new language instance
	 * @param aName the name of the language
	 * @param aToken a token where the language is defined. If an error
	 * accours this defines its location, this value must be set
	 * @param aCompiler the compiler used to compile the language, it can
	 * be null. If it is null a default message handler is used
	 */
	public CLanguage( String aName, CToken aToken, CCompiler aCompiler ) {
		this( aName, aToken );
		compiler = aCompiler;
	}

	/** adds a super language to this language.
	 * All identifiers defined in the super language are also available
	 * in this language this language.
	 */
	public void addSuperLanguage( CLanguage aLanguage ) {
		// null is ignored; adding the same language twice is not prevented.
		if( aLanguage != null )
			supers.addElement(aLanguage);
	}

	/** outputs an error based on a given error type.
	 * @param aToken the position where the frror accours
	 * @type the type of the error
	 */
	private void error( CToken aToken, int aType ) {
		// Without a compiler, only "Error " and the number are printed at the token's position;
		// the message arguments are used only by the compiler. aToken must not be null.
		if( compiler == null )
         	CMessage.getMessage().printError(
            	"Error "+aType,
             		aToken.row(),
             		aToken.column(),
             		aToken.fileName() );
		else
			compiler.error( aToken, aType );
	}
   
	/** outputs an error based on a given error type.
	 * @param aToken the position where the frror accours
	 * @type the type of the error
	 * @param arg1 a parameter value used for the error message
	 */
   	private void error( CToken aToken, int aType, Object arg1 ) {
		if( compiler == null )
         	CMessage.getMessage().printError(
            	"Error "+aType,
             		aToken.row(),
             		aToken.column(),
             		aToken.fileName() );
		else
			compiler.error( aToken, aType, arg1 );
	}

	/** outputs an warning based on a given error type
	 * @param aToken the position where the frror accours
	 * @type the type of the error
	 * @param arg1 a parameter value used for the error message
	 */
   	private void possibleError( CToken aToken, int aType, Object arg1 ) {
		if( compiler == null )
         	CMessage.getMessage().printPossibleError(
            	"Error "+aType,
             		aToken.row(),
             		aToken.column(),
             		aToken.fileName() );
		else
			compiler.possibleError( aToken, aType, arg1 );
	}

	/** outputs an error based on a given error type.
	 * @param aToken the position where the frror accours
	 * @type the type of the error
	 * @param arg0 a parameter value used for the error message
	 * @param arg1 a parameter value used for the error message
	 */
	private void error( CToken aToken, int aType, Object arg0, Object arg1 ) {
		if( compiler == null )
         	CMessage.getMessage().printError(
            	"Error "+aType,
             		aToken.row(),
             		aToken.column(),
             		aToken.fileName() );
		else
			compiler.error( aToken, aType, arg0, arg1 );
	}

	/** finds a language within the dependencies of this language
	 * @param aName the name of the language to find
	 * @returns the language ortherwise null
	 */
	public CLanguage resolveLanguage( String aName ) {
		if( name.equals(aName) )
			return this;

		// second we search all super languages
		CLanguage L = null;
		// Depth-first: this language first, then each super language in the order added; the first
		// match wins.
		for( int i=0; i<supers.size() && L==null; i++ )
			L = ((CLanguage)supers.elementAt(i)).resolveLanguage(aName);
		return L;
	}      

	/** finds all identifiers with a given name (can be distinguished
	 * by namespaces). If the nameSpace of the identifier is given it
	 * will be a unique identifier that is returned. This routine
	 * should be used to resolve identifiers.
	 * @param aName the name of the identifier that should be resolved.
	 * To use a language that is not active, one can use the language
	 * name followed by a dot before the identifier to use, for example
	 *   Lang1.identifierName or Lang2.Lang1.identifierName
	 * @return a vector with all identifiers identified by a given name
	 */
   public Vector resolve( String aName ) {        
      return resolve( aName, "default" );
   }
      
	/** finds all identifiers with a given name in any namespace
	 * @param aName the name of the identifier to look for
	 */
	public Vector resolveStrict( String aName ) {
		return resolve( aName, null );
	}

	/** finds all identifiers with a given name and namespace 
	 * @param aName the name of the identifier that should be resolved.
	 * To use a language that is not active, one can use the language
	 * name followed by a dot before the identifier to use, for example
	 *   Lang1.identifierName or Lang2.Lang1.identifierName
	 * @param aNameSpace the namespace of the identifier. If it is null
	 * it will search for the identifier in any namespace.
	 * @return a vector with all identifiers identified by a given name
	 */
	public Vector resolve( String aName, String aNameSpace ) {

		markLookUp( "resolve", aName );

		// we start by finding all identifiers in active languages
		Vector Result  = new Vector();;

		// check if the name contains a language specification.
		// if so, what is the name and what is the language
		int dot = aName.indexOf(".");
		String Lang = null;
		String Name = aName;
		if( dot != -1 ) {
			Lang = aName.substring( 0, dot );
			Name = aName.substring( dot+1, aName.length() );
		}
		if( Lang != null ) {

			// if a language is specified we look it up
			CLanguage lang = resolveLanguage( Lang );
			// The qualified form goes through resolve(String), so it searches the "default"
			// namespace of the named language whatever aNameSpace was. A prefix naming no
			// reachable language gives an empty result.
			if( lang == null )
				return Result;
			else
				// and search in that language
				return lang.resolve( Name );

		} else {

			// find all sub languages
			Vector languagesToVisit = new Vector();
			languagesToVisit.addElement( this );
         
			// we visit all super languages mutt while ignoring 
			// already visited elements
         	if( languagesToVisit.size() > 0 ) {
            	do {
					// first figure out which languages to visit
					// the structure is a iterative solution to
					// visit all super languages
               		Vector languagesToLook = languagesToVisit;
               		languagesToVisit = new Vector();            
		
               		for( int i=0; i<languagesToLook.size(); i++ ){
            	   		CLanguage lang = (CLanguage)languagesToLook.elementAt(i);
                  		CIdentifier w = lang.resolveImp(aName,aNameSpace);
                  		// A language that defines the name ends the search on that branch: its
                  		// super languages are not visited. A termination (type 8) hides the name
                  		// on that branch without being added. indexOf keeps an identifier reached
                  		// along two paths from being listed twice.
                  		if( w == null ) {
							// if that language does not contain the identifier
							// add all super languages to the list of languages
							// to search through
                     		for( int j=0; j<lang.supers.size(); j++ )
                        		languagesToVisit.addElement(
									lang.supers.elementAt(j) );
				
                  		} else {
							// add the identifier if it is visible (inheritance
							// type 8 marks a termination) and not already added
                     		if( w.getInheritanceType() != 8 &&
								Result.indexOf(w) == -1 )
                        			Result.addElement(w);
						}
					}
            
					// loop over all super languages (and there super language)
				} while( languagesToVisit.size() > 0 );
				return Result;
				
			} else
				return Result;
		}
	}

	/** used in private to lookup from within this language and all
	 * non-visibility languages.
	 * @param aName the name of the identifier that should be resolved.
	 * To use a language that is not active, one can use the language
	 * name followed by a dot before the identifier to use, for example
	 *   Lang1.identifierName or Lang2.Lang1.identifierName
	 * @param aNameSpace the namespace of the identifier. If it is null
	 * it will search for the identifier in any namespace.
	 */
	private CIdentifier resolveImp( String aName, String aNameSpace ) {
	
		// If no namespace is given search all namespaces
		if( aNameSpace == null ) {
			CIdentifier found = null;
			Enumeration e = nameSpaces.elements();
			while( e.hasMoreElements() ) {
				Hashtable identifiers = (Hashtable)e.nextElement();
				CIdentifier id = (CIdentifier)identifiers.get(aName);
				// A name found in more than one namespace is ambiguous. The error is printed and
				// null returned, as if nothing were found.
				if( id != null && found != null ) {
					CMessage.getMessage().error(
						"Cannon uniquily determine the namspace location for "+
							id.getName()+" in "+id.getNameSpace()+
								"  or "+found.getNameSpace() );
					return null;
				}
				if( id != null )	
					found = id;
			}
			return found;
		}
	
		// use the nameSpace supplied in the lookup
		Hashtable identifiers = (Hashtable)nameSpaces.get(aNameSpace);
		// An unknown namespace is not created here; only addIdentifier creates one.
		if( identifiers == null ) {
			// if the namespace does not exist
			// the result is null
			return null;
		}
	
		// do a lookup
		return (CIdentifier)identifiers.get(aName);
	}

	/** finds all identifiers of a spsecified name that are not
	 * in this language. This means by default only identifiers
	 * in super languages. Note that all accessable identifiers
	 * of all these super languages are returned.
	 * @param aName the name of the identifier that should be resolved.
	 * To use a language that is not active, one can use the language
	 * name followed by a dot before the identifier to use, for example
	 *   Lang1.identifierName or Lang2.Lang1.identifierName
	 * @return a vector with all identifiers identified by a given name
	 */
	public Vector resolveSuper( String aName ) {
		return resolveSuper( aName, "default" );
	}
	/** used in private to lookup from within this language and all
	 * non-visibility languages.
	 * @param aName the name of the identifier that should be resolved.
	 * To use a language that is not active, one can use the language
	 * name followed by a dot before the identifier to use, for example
	 *   Lang1.identifierName or Lang2.Lang1.identifierName
	 * @return a vector with all identifiers identified by a given name
	 */
	public Vector resolveSuper( String aName, String aNameSpace ) {

		markLookUp( "resolveSuper", aName );

		// we start by finding all identifiers in active languages
		Vector Result = new Vector();

		// check if the name contains a language specification.
		// if so, what is the name and what is the language
		int dot = aName.indexOf(".");
		String Lang = null;
		String Name = aName;
		if( dot != -1 ) {
			Lang = aName.substring( 0, dot );
			Name = aName.substring( dot+1, aName.length() );
		}
		// A prefix naming this language itself is treated as unqualified, so only super languages
		// are searched.
		if( Lang != null && !Lang.equals(name) ) {

			// if a language is given just visit that language
			// to find the identifiers to return
			CLanguage lang = resolveLanguage( Lang );
			if( lang == null )
				return Result;
			else
				// if it exists return the identifiers
				return lang.resolve( Name );

		} else {

			// find all sub languages that are in an super language
			Vector languagesToVisit = supers;
            
			// if it itself closes the symbol no symbol can be found
			CIdentifier t = resolveImp( aName, aNameSpace );
			// A termination defined here hides the name from every super language.
			if( t != null&& t.getInheritanceType() == 8 )
				return Result;
                
			// we visit all super languages mutt while ignoring 
			// already visited elements
        	if( languagesToVisit.size() > 0 ){
            	do {
            		Vector languagesToLook = languagesToVisit;
            		languagesToVisit = new Vector();            
            		for( int i=0; i<languagesToLook.size(); i++ ) {
            			CLanguage lang = (CLanguage)languagesToLook.elementAt(i);
            			CIdentifier w = lang.resolveImp( aName, aNameSpace );
            			if( w == null ) {                        
                            for( int j=0; j<lang.supers.size(); j++ )
                               languagesToVisit.addElement(lang.supers.elementAt(j));                            
            			} else {
                                    // add the identifier if it is visible and not
                                    // already added
                            if( w.getInheritanceType() != 8 
                                    && Result.indexOf(w) == -1 )
                                Result.addElement( w );
                            }
            		}
            	} while( languagesToVisit.size() > 0 );
                return Result;
        	}else	
        	    return Result;
			}
		}   

	/** adds a new identifier to the language. On a successfull insertion
	 * of the identifier a true is returned, otherwise a false is
	 * returned.
	 * @param aId the new identifier to add
	 * @return true if the insertion was ok, false otherwise
	 */
	public boolean addIdentifier( CIdentifier aId ) {

		// first we check that the identifier is defined in this
		// language
		if( aId.getLanguage() != this ){
			CMessage.getMessage().error(
				"Compiler internal error: Can not add identifier in different language"  );
			return false;
		}
		String nameSpace = aId.getNameSpace();
		
		// secondly we have to check for visibility violations
		// A parrent may only be extended or overridden once
		// within this language
		if( aId.getParrent() != null ) {
			// The first identifier with a given parent records its inheritance type. A later one
			// with the same parent is refused only if it is of type 4 or 5, the pair the messages
			// call extend and override.
			if( parrentsUsed.get( aId.getParrent() ) != null ){
				if( aId.getInheritanceType() == 4 || 
						aId.getInheritanceType() == 5 ){
					
					// error: here we have to give error messages
					String actionToDo;
					if( aId.getInheritanceType() == 4 )
						actionToDo = CResources.getResourceString( "compiler.extend" );
					else
						actionToDo = CResources.getResourceString( "compiler.override" );
					
					String actionDone;
					// The recorded first use picks the word: type 4 reads as extended, anything
					// else as overridden.
					if( ((Integer)parrentsUsed.get( aId.getParrent() )).intValue() == 4 )
						actionDone = CResources.getResourceString( "compiler.extended" );
					else
						actionDone = CResources.getResourceString( "compiler.overrided" );
							
					CToken t = aId.getToken();
					error( t, 25, actionToDo, actionDone );
					return false;
				}
			} else
				// the parrent has not been handled in this language
				// so a first usage has to be allocated to this child
				parrentsUsed.put( aId.getParrent(), new Integer( aId.getInheritanceType() ) );
		}
	
		// the identifier must be unique in this language
		CIdentifier who = resolveImp( aId.getName(), aId.getNameSpace() );
		// An earlier identifier of inheritance type 8 does not block the name, so a name can be
		// defined again after its termination.
		if( who != null&& who.getInheritanceType() != 8 ){
			CMessage.getMessage().debug( who.toString() );
		
			CToken t = aId.getToken();
			error( t, 6, aId.getName() );
				
			t = who.getToken();
			error( t, 23 );
			return false;
		}
		
		
		// it must also be unique with respect to the super levels
		// if the identifier exists in a different language it
		// must have the same type as this definition				
		Vector languagesToVisit = supers;
		CIdentifier old = null;
		// Searches super languages breadth-first and stops at the first that defines the name in
		// the same namespace.
		if( languagesToVisit.size() > 0 ) {
			do {
		   	Vector languagesToLook = languagesToVisit;
		   	languagesToVisit = new Vector();            
            
		   	for( int i=0; i<languagesToLook.size() && old == null; i++ ){
					CLanguage lang = (CLanguage) languagesToLook.elementAt(i);
					CIdentifier w = lang.resolveImp( aId.getName(), aId.getNameSpace() );
					if( w == null ) {
						for( int j=0; j<lang.supers.size(); j++ )
							languagesToVisit.addElement(lang.supers.elementAt(j));
					} else 
						old = w;
				}
			} while( languagesToVisit.size() > 0 && old == null );
		}

		// check that if we have found an old identifier, that they
		// are of the same type (this have to be and should be done
		// at the level above in the grammar specification
		if( old != null&& old.getType() != aId.getType() ) {
			// Error 117 is printed directly with its help text and does not stop the insertion;
			// the method goes on and returns true.
			CToken aToken = aId.getToken();
			int aType = 117;
			Object[] args = new Object[2];
			args[0] = old;
			args[1] = aId;
				
			CMessage.getMessage().printError(
		  		aType+": "+CResources.getResourceString( 
		  			"compiler.error."+aType, args ),
		    		aToken.row(),
		      	aToken.column(),
		      	aToken.fileName(),
		   		CResources.getResourceString( "compiler.error."+aType+".help" ) );
		}
		// A null namespace is stored under "default", the namespace resolve(String) searches.
		if( nameSpace == null )
			nameSpace = "default";
		Hashtable env = (Hashtable)nameSpaces.get(nameSpace);
		if( env == null ) {
			env = new Hashtable();
			nameSpaces.put(nameSpace,env);
		}
		// everything is right, so enter the identifier
		env.put( aId.getName(), aId );
		definedIdentifiers.addElement( aId );
	
		return true;
	}
	
	/** returns the name of the language
	 * @return the name of the language
	 */
	public String getName() {
		return name;
	}
						
	/** this method generates the lexical scanner, based on the
	 * regular expression definitions. The resultin automata is
	 * para,eterised in the input alphabet (besides the language
	 * specific names). In particular the symbol # is used to identify
	 * tokens from other languages, that has to be added, if that
	 * lexical scanner is used in that language. The names
	 * 'symbol name' of the identifiers are unique (through using 
	 * the language name) in one name space and is use as automata token.
	 * @return a hashtable of all automatas represented by autamata
	 * objects under names of ther namespaces.
	 */
	public synchronized Hashtable generateLexical(OutputStream aStream) {

		CMessage.getMessage().print(
			CResources.getResourceString( "compiler.lexical.generate", name ) );

		Hashtable automati = new Hashtable();
	
		// we need to find all nameSpaces, therefore traversing all
		// definitions
		Vector v = getAllNameSpaces();
		PrintWriter output = null;
		if( aStream != null )
			output = new PrintWriter( new OutputStreamWriter( aStream ) );
	  	System.out.println( v );
		
		// used to store all autamata ids to a useable unique 
		// (that starts at one) id
		Hashtable alocatedIds = new Hashtable();
	  	Hashtable semantics = new Hashtable();

		// for every used name space we add an individual definition
		for( int i=0; i<v.size(); i++ ) {
			String nameSpace = v.elementAt(i).toString();
			// alocatedIds is shared by all namespaces, so token ids are unique over the whole
			// language, not per automaton.
			Automata generated = generateLexical( output, alocatedIds, nameSpace, semantics );
			if( generated != null )
				automati.put( nameSpace, generated );
		}
	
		System.out.println( alocatedIds );

		generatedAutomatas = automati;
		generatedAutomatasSemantics= semantics;
		// The semantics table sits among the automata under "$semantics$". checkTerminals relies
		// on it being the only entry that is not an Automata.
		generatedAutomatas.put( "$semantics$", semantics);
		
		if( output != null )
			output.flush();
		return automati;
	}
	
	/**
	 * @param aNameSpace the name space for which to generate the scanner definition
	 */
	public synchronized Automata generateLexical( 
			PrintWriter output, Hashtable alocatedIds, String aNameSpace, Hashtable aSemantics ) {

		CAutomata automata = new CAutomata();
		CNDAutomataGenerator Generator = new CNDAutomataGenerator(automata);
	
		StringBuffer automataId = new StringBuffer();
	
		// regularDefinitions is replaced on each call, so after the full generateLexical it holds
		// only the last namespace's definitions.
		regularDefinitions = new Hashtable();
	
		generateLexicalImp( output, 
								Generator, 
								automata, 
									1, 
								    automataId,
								    regularDefinitions,
								    aNameSpace,
								    alocatedIds );

		// Because alocatedIds is shared, this reports no definitions only when none was found in
		// this or any earlier namespace.
		if( alocatedIds.size() == 0 ) {
	   	CMessage.getMessage().error(
	      	CResources.getResourceString( "compiler.lexical.nodef" ) );
			return null;
		}
	
		// add the identifier "ignore" if defined as in the
		// specification
		Vector ignores = resolve( "ignore", aNameSpace );
		// resolve also searches super languages. More than one visible "ignore" reports error 10;
		// with none the scanner gets no ignore rule.
		if( ignores.size() > 1 ) {
    		CMessage.getMessage().error(
    			CResources.getResourceString(
    				"compiler.error.10",
    				name+CLanguage.languageDelimiter+"ignore'" ) );

		} else if( ignores.size() == 1 ) {

			CIdentifier Id = (CIdentifier)ignores.elementAt(0);

			if( output != null )
				output.println( aNameSpace+"::"+"ignore  "+
							"#"+Id.getLanguage().getName()+CLanguage.languageDelimiter+"ignore" );

			regularDefinitions.put(
				"ignore", 
				"#"+Id.getLanguage().getName()+CLanguage.languageDelimiter+"ignore" );


			try {	  					
				// "ignore" uses token id 0, below every allocated id, which start at 1.
				Generator.addRegularExpression(
					"ignore", "#"+Id.getLanguage().getName()+CLanguage.languageDelimiter+"ignore",
						0, automata.getStartState(), null );
			} catch( Exception exc ) {
				CMessage.getMessage().error( exc.toString() );
			}
		}

		if( aNameSpace == null )
			aNameSpace = "default";
		// A null namespace is stored as "default".
		automataIds.put( aNameSpace, automataId );
		
		System.out.println( "GeneratorSemantics:"+Generator.getSemanticsFunctions() );
		
		aSemantics.put( aNameSpace, Generator.getSemanticsFunctions() );
	
		return automata;
	}

	/** used in private to find all regular expression definitions
	 * @param aOutput the stream on which the generated definitions
	 * get written
	 * @return the number of identifiers optained
	 */
	private int generateLexicalImp( PrintWriter aOutput, 
										  CNDAutomataGenerator aGenerator,
										  CAutomata aAutomata,
										  int aLexicalId,
										  StringBuffer aIdString,
										  Hashtable aRegDef,
										  String aNameSpace,
										  Hashtable lexicalIds) {

		// we need to generate all terminal symbols, therefor we visit
		// all active languages. If we find a defined regular expression
		// we add that symbol to the generator.
		int Count = 0;
		// Super languages are handled first and their counts added up, so their definitions get
		// the lower ids and this language continues after them. The returned Count includes ids
		// skipped as taken.
		for( int i=0; i<supers.size(); i++ )
			Count += ((CLanguage)supers.elementAt(i)).generateLexicalImp(
				aOutput, aGenerator, aAutomata, Count+aLexicalId,
					aIdString, aRegDef, aNameSpace, lexicalIds );
					
		for( int i=0; i<definedIdentifiers.size(); i++ ) {
		
			CIdentifier Id = (CIdentifier)definedIdentifiers.elementAt(i);
		
			// if it is a definition of a regular expression
			// we wil add this definition
			if( Id.getType() == 1 &&
				Id.getNameSpace().equals(aNameSpace)) {
			
				Object obj = Id.getValue();
				String RegExpr;
				if( obj != null ) {
					RegExpr = ((CRegularExpression)obj).getRegularExpression();
				} else {
					RegExpr = "[Unexpected errror]";
					CMessage.getMessage().error( "Unexpected error in generation of regular expression" );
				}
		
				//if the identifier is extended that definition is also
				// added as a choice in the regular expression, this gives the oportunity
				// for the parser to know what to do
				if( Id.getInheritanceType() == 4 ) {
		    		// An extending definition also accepts the parent's token, for example "[a-z]+
		    		// | #Base$id".
		    		RegExpr += " | "+
		    			"#"+
		    			Id.getParrent().getLanguage().getName()+CLanguage.languageDelimiter+
		    			Id.getParrent().getName();
				}

				// the output must be printed, note that for a language only
				// the newly defined identifiers are of interest
				if( aOutput != null )
					aOutput.println( aNameSpace+"::"+Id.getLanguage().getName()+CLanguage.languageDelimiter+
						Id.getName()+"  "+RegExpr );

				// and also added to an internal structure
	    		aRegDef.put(
	    			Id.getLanguage().getName()+CLanguage.languageDelimiter+Id.getName(),
	   					RegExpr );
				
	    		// find if an id is already taken (for generation
	    		// of automatas
	    		int lid = aLexicalId+Count;
	    		// Ids already taken by earlier namespaces are skipped, so every token id is unique
	    		// over all automata of the language. Example: aLexicalId 1, Count 2, ids 3 and 4
	    		// taken gives id 5.
	    		try {
	    			while( lexicalIds.get( new Integer(lid) ) != null ) {
		    			Count++;
	    				lid = aLexicalId+Count;
	    			}
		    		String lname = Id.getLanguage().getName()+CLanguage.languageDelimiter+Id.getName();
		    		// A symbol name met before, through another namespace or a second path to the
		    		// same super language, keeps its first id and does not advance Count.
		    		if( lexicalIds.get( lname ) != null )
		       		lid = ((Integer)lexicalIds.get( lname ) ).intValue();
		    		else {
		    			// lexicalIds maps both ways, name to Integer and Integer to name, so one
		    			// table answers whether an id is taken and which id a name has.
		    			lexicalIds.put( lname, new Integer(lid) );
		    			lexicalIds.put( new Integer(lid), lname );
							Count++;
	    			}
		    		aIdString.append( lname+" "+
		    			RegExpr+"\n"+" "+lid+";" );
		    		aGenerator.addRegularExpression(
		    			lname,
		     				RegExpr,
		     				lid,
		     				aAutomata.getStartState(),
		     				((CRegularExpression)obj).getSemantics() );
				} catch( Exception exc ) {
		    		CMessage.getMessage().error( exc.toString() );
				}
			}
		}
		return Count;
	}
	
	public CTermNonTermList generateBNF( OutputStream aStream ) {
	
		// Builds the BNF from the start non-terminal and then every non-terminal it needs. The
		// result is kept for checkTerminals and generateSMF.
		BNFTerminals = new Hashtable();
		definedBNFProductions = new Vector();
		usedProductions = new Vector();

		CMessage.getMessage().print(
			CResources.getResourceString(
				"compiler.BNF.generate", this.name ) );

		CTermNonTermList TermNonTermList = new CTermNonTermList();
		
		PrintWriter output = null;
		if( aStream != null )
			output = new PrintWriter( new OutputStreamWriter( aStream ) );
	
		// finds all accessable productions from the starting symbol.
		// If this is done all definitions already visited on a previous
		// run can be ignored. Now we have to find all definitions. So
		// we have to iterate through all definitons that are used
		// and not handled so far
		Hashtable definedNonTerminals = new Hashtable();
		Hashtable neededNonTerminals = new Hashtable();
		Hashtable definedProductions = new Hashtable();

		// The local definedNonTerminals and definedProductions shadow the fields of the same
		// names, so the tables that addProduction fills are not touched here. Keys in the local
		// tables use the "Lang.name" form from resolveNonTerminalNameOrig.
		boolean Ok = generateBNF(	 aStream,
							  definedNonTerminals,
							  neededNonTerminals,
							  definedProductions,
							  TermNonTermList,
							  output );

		// we have to search completly once to find all dependent
		// productions
		int Needed;
		// generateProductions adds to neededNonTerminals while this loop enumerates it, so the
		// enumeration is abandoned after each generated non-terminal and started again. The loop
		// ends after a full pass in which every needed name is already defined.
		do {
			Needed = 0;
			Enumeration w = neededNonTerminals.keys();
			while( w.hasMoreElements() ) {
				String name = (String)w.nextElement();
				if( definedNonTerminals.get(name) == null ) {
					CToken neededIn = (CToken)neededNonTerminals.get(name);
					Ok = generateProductions ( name,

						   		aStream, definedNonTerminals,
						   		neededNonTerminals, definedProductions,
				     			TermNonTermList,
				     			output,
				     			false );
					Needed++;
					break;
				}
			}
		} while( Needed != 0 );

		if( output != null )
			output.flush();
	
		generatedBNF = TermNonTermList;
		return TermNonTermList;
	}

	/*
	 * returns true iff the production is accessable in this language
	 */
	private boolean isAccessable( CIdentifier aId ) {
	
		markLookUp( "isAccessable", aId.getName() );

		if( aId.getLanguage() == this ) {
			// if it is an identifier in this language it is always found
			// unless it is a termination
			if( aId.getInheritanceType() != 8 )
				return true;
			else
				return false;
		}
	
		// find the this identifier in the current language.
		// if it does not exists the found accessablity copies that
		// of super languages
		CIdentifier MyId = resolveImp( aId.getName(), aId.getNameSpace() );
		// When this language defines the same name, aId is accessible only if the local identifier
		// reaches it through parents, each step of inheritance type 4. Any other step hides it.
		if( MyId != null ) {
			// check if this identifier and aId have a common parrent
			do {
				if( MyId.getParrent() == null || 
					MyId.getInheritanceType() != 4 )
					return false;
				MyId = MyId.getParrent();
			} while( MyId != aId );
			return true;
		}
	
		boolean access = false;

		// search the languages closer to this language first ...
		for( int i=0; i<supers.size(); i++ ) {
			CLanguage lang = (CLanguage) supers.elementAt(i);
			// Once one super language grants access, the remaining ones are not asked.
			access = access || lang.isAccessable( aId );
		}
		return access;
	}

	/*
	 * find an element <code>defElement in the <code>TermNonTermList
	 * otherwise the given token is used to create an object
	 */
	private CTermNonTerm findBNFSymbol( 
							CTermNonTermList aTermNonTermList, CToken aToken ) {

		// create a BNF symbole from the token of the identifier
		// the defElemnt is the left or right hand side of that production
		boolean isCate = 
			(aToken.type() == 9) || 
				(aToken.type() == 10) ;
		boolean isTerm = 
			(aToken.type() == 11) || isCate ;
		boolean isEpsilon = (aToken.type() == 5);
	
		if( isEpsilon )
			isTerm = true;
	
		String value = aToken.value();
		// Escapes are removed from string terminals: a backslash is dropped and the next character
		// kept, so a\;b becomes a;b. Category tokens keep their text.
		if( isTerm && !isCate ) {
			// the string that is used in a string terminal must
			// be used without the escape character
			String newVal = "";
			for( int i=0; i<value.length(); i++ ) {
	   		switch( value.charAt(i) ) {
	    		case '\\' :
	       		i++;
	   	 		break;
	    		}
						newVal  += value.charAt(i);
			}
			value = newVal;
		}
	
		// now we know if it is epsilon, termnial or nonterminal
		// so create an element, and add it to the list if necessary
		CTermNonTerm symbol;
		// Epsilon is one shared symbol of the list. Other symbols are looked up by text, so each
		// name yields one symbol.
		if( !isEpsilon )
			symbol = aTermNonTermList.findElement( value, isTerm, !isCate );
		else
			symbol = aTermNonTermList.getEpsilon();
	
		if( symbol == null ) {
			symbol = new CTermNonTerm( isTerm, aToken.type(), value, !isCate );
			symbol.setEpsilon( isEpsilon );
			// An epsilon symbol is also nullable.
			if( isEpsilon ) {
				symbol.setNullable( true );
			}
			aTermNonTermList.add( symbol );
		}
		return symbol;
	}

	/*
	 * add the given production as a BNF production to the list
	 */
	private CTermNonTerm addProductionToBNF( CTermNonTermList aTermNonTermList, 
								 CRuleProduction aProduction,
								 int aProductionNumber ) {
	
		CToken Token = aProduction.getLeftSide();
		CTermNonTerm defElement = findBNFSymbol( aTermNonTermList, Token );
	
		CProduction Production = 
			new CProduction( defElement, 
					aProductionNumber, 
						aProduction.getName(), 
								aProduction.getPriority(),
									aProduction.getAssoc() );
					 
		for( int i=0; i<aProduction.getSymbolsSize(); i++ ) {
		
			CToken token = aProduction.getSymbolAt(i);
			CTermNonTerm element = 
				findBNFSymbol( aTermNonTermList, token );
		
			Production.add( element );
		}

		definedBNFProductions.addElement( Production );
		defElement.addProduction( Production );
	
		return defElement;
	}

	/*
	 *	generates the BNF grammar
	 */	 

	private boolean generateProductions ( String aNonTerminal,
								 OutputStream aStream, 
								 			Hashtable aDefinedNonTerms,
							    			Hashtable aNeededNonTerms,
							    			Hashtable aDefinedProductions,
		     						 		CTermNonTermList aTermNonTermList,
		     						 		PrintWriter aOutput, 
		     						 		boolean aStartProductions ) {
		boolean Ok = true;			     						 		
	
		// The defined table receives the '.' form of the name, the BNF symbols the '$' form, for
		// example "Base.expr" and "Base$expr".
		Vector productions = resolveNonTerminal(aNonTerminal);
		String LeftProduction = resolveNonTerminalNameOrig(aNonTerminal);
	
		aDefinedNonTerms.put( LeftProduction, this );
		LeftProduction = resolveNonTerminalName(aNonTerminal);
		for( int i=0; i<productions.size(); i++ ) {

   		CRuleProduction prod = (CRuleProduction)productions.elementAt(i);
   		CRuleProduction resolvedProduction = 
   			new CRuleProduction( 
   				prod,
      			new CToken(prod.getLeftSide(), LeftProduction) );
		
   		String Production = LeftProduction+" ::=";
		
			for( int j=0; j<prod.getSymbolsSize(); j++ ) {
  
				CToken token = prod.getSymbolAt(j);
				String Name = token.value();
				// References to non-terminals (token types 3 and 4) are recorded in
				// aNeededNonTerms with their token. generateBNF generates them later and knows
				// where they were needed.
				if( token.type() == 3 ||
					token.type() == 4 ) {
	    			Name = resolveNonTerminalNameOrig(token.value());
	    			if( Name != null )
	    				aNeededNonTerms.put(Name,token);
					Name = resolveNonTerminalName(token.value());

				} else if( token.type() != 9 &&
								token.type() != 10 ) {

	// String terminals are recorded in BNFTerminals by their unescaped text for checkTerminals,
	// while the production text keeps the escaped form.
	Vector Positions;	
	String Name2 = Name;
	Name = "";
	for( int t=0; t<Name2.length(); t++ ) {
		switch( Name2.charAt(t) ) {
		 	case '\\' :
				t++;
				break;
		}
		if( t >= Name2.length() )
			CMessage.getMessage().error( "Predolg token" );
		Name  += Name2.charAt(t);
	}
	Positions = (Vector)BNFTerminals.get(Name);
	if( Positions == null )
		Positions = new Vector();
	Positions.addElement( token );	
	BNFTerminals.put( Name, Positions );
	Name = Name2;



				} else {
	
	// The first character of the token value is dropped before a lookup over all namespaces. The
	// identifier must be unique and of type 1, else errors 18, 10 or 26.
	Vector IDs = resolveStrict( token.value().substring(1,token.value().length()) );
	if( IDs.size() == 0 ) {
		error( token, 18, token.value().substring(1,token.value().length()) );
	} else if( IDs.size() > 1 ) {
		error( token, 10, token.value().substring(1,token.value().length()) );
	} else {
	
		CIdentifier Id = (CIdentifier)IDs.elementAt(0);	

		// check for non-terminal categories
		if( Id.getType() != 1 ) {
	error( token, 26, token.value().substring(1,token.value().length()) );
		}	

		Name = "#"+Id.getLanguage().getName()+CLanguage.languageDelimiter+Id.getName();
	}
				}
		
				// An unresolved symbol sets Ok false and reports error 29. Its raw text stays in
				// the production text but is not added to the resolved production.
				if( Name == null ) {
	Ok = false;
	error( token, 29, token.value() );
	Production += " "+token.value();
				} else {
	Production += " "+Name;
	resolvedProduction.addSymbol(
		new CToken( prod.getSymbolAt(j), Name ) );
				}
			}
			Production += " ;";
			// The production text, like "L$e ::= L$t #L$num ;", is the duplicate key, so a
			// production reached again through another name is added only once.
			if( aDefinedProductions.get( Production ) == null ) {
				aDefinedProductions.put( Production, prod );
				usedProductions.addElement( prod );
			
				// productionCount is a field that is never reset, so production numbers keep
				// rising across calls to generateBNF.
				CTermNonTerm nonTerm = addProductionToBNF( 
	    			aTermNonTermList, resolvedProduction, productionCount++ );
			
				nonTerm.setStartingSymbol( aStartProductions );
	
				if( aOutput != null )
	    			aOutput.println( 
	    				Production );
			}
		}
		return Ok;
	}
	
	/*
	 * generates all productions accessable from the starting symbol
	 */
	private boolean generateBNF( OutputStream aStream, Hashtable aDefinedNonTerms,
							    Hashtable aNeededNonTerms,
							    Hashtable aDefinedProductions,
		     					CTermNonTermList aTermNonTermList,
		     					PrintWriter aOutput ) {
	
		boolean Ok = true;
		// With no production added there is no start non-terminal, and error 30 is reported at the
		// language's token.
		if ( startNonTerminal == null ) {
   		CToken token = languageDefinitionToken;
   		error( token, 30, name );
   		Ok = false;
		} else {
			Ok = generateProductions(	startNonTerminal,
								   		aStream, aDefinedNonTerms,
								   		aNeededNonTerms, aDefinedProductions,
				     					aTermNonTermList,
				     					aOutput,
				     					false );

			CTermNonTerm Symbol = aTermNonTermList.findElement(
				name+CLanguage.languageDelimiter+startNonTerminal, false, false );
			Symbol.setStartingSymbol( true );
		}
		return Ok;
	}

	/*
	 * finds the name and language of the unique production and creates a symbol
	 * the name of that symbol is the production name as the terminal symbol
	 * for this BNF grammar and the identifier defined in the regular expression 
	 * grammar.
	 */
	private String resolveNonTerminalName( String aName ) {
		Vector Result = new Vector();
	
		int dot = aName.indexOf(".");
		String Lang = null;
		String Name = aName;
		if( dot != -1 ) {
			Lang = aName.substring( 0, dot );
			Name = aName.substring( dot+1, aName.length() );
		}
		if( Lang != null ) {
			CLanguage lang = resolveLanguage( Lang );
			if( lang == null )
				return null;
			else
				return lang.resolveNonTerminalName( Name );
	
		} else {
			Vector languagesToVisit = new Vector();
			languagesToVisit.addElement( this );
	
    		if( languagesToVisit.size() > 0 ) {
        		do {
	    			Vector languagesToLook = languagesToVisit;
	    			languagesToVisit = new Vector();            

	    			for( int i=0; i<languagesToLook.size(); i++ ){
						CLanguage lang = (CLanguage)languagesToLook.elementAt(i);

						// find the identifier used by productions
	       			Vector w = lang.resolveNonTerminalNameImp(aName);

						if( w.size() == 0 ) {
		   				for( int j=0; j<lang.supers.size(); j++ )
		        				languagesToVisit.addElement(lang.supers.elementAt(j));
	    	 			} else {
	     		 			CLanguage firstLanguage= null;
	      	 			// Only the first level where some language defines the name is used. If
	      	 			// all accessible rules come from one language, the symbol is named after
	      	 			// it. If they come from several, it is named after this language, so the
	      	 			// merged non-terminal belongs here. With none accessible the result is
	      	 			// null.
	      	 			for( int p=0; p<w.size(); p++ )
	      	    			if( isAccessable((CIdentifier)w.elementAt(p)) ) {
		  	   					CLanguage usedLanguage = ((CIdentifier)w.elementAt(p)).getLanguage();
		  	   					if( firstLanguage == null )
		      	 					firstLanguage = usedLanguage;
		  	  					else if( usedLanguage != firstLanguage ) {
		     							firstLanguage = this;
		     						break;
		  	  					}
							}
							if( firstLanguage == null )
	      	    				return null;
								return firstLanguage.getName()+CLanguage.languageDelimiter+aName;
					}
				}
        	} while( languagesToVisit.size() > 0 );
        	return null;
    	}else	
        	return null;
		}
 	}

	/*
	 * finds the name and language of the unique production and creates a symbol
	 * the name of that symbol is the production name as the terminal symbol
	 * for this BNF grammar and the identifier defined in the regular expression 
	 * grammar.
	 */
	private String resolveNonTerminalNameOrig( String aName ) {
		Vector Result = new Vector();
	
		int dot = aName.indexOf(".");
		String Lang = null;
		String Name = aName;
		if( dot != -1 ) {
			Lang = aName.substring( 0, dot );
			Name = aName.substring( dot+1, aName.length() );
			}
		if( Lang != null ) {
			CLanguage lang = resolveLanguage( Lang );
			if( lang == null )
				return null;
			else
				return lang.resolveNonTerminalNameOrig( Name );
	
		} else {
			Vector languagesToVisit = new Vector();
			languagesToVisit.addElement( this );
	
    		if( languagesToVisit.size() > 0 ) {
        		do {
	    			Vector languagesToLook = languagesToVisit;
	    			languagesToVisit = new Vector();            

	    			for( int i=0; i<languagesToLook.size(); i++ ){
						CLanguage lang = (CLanguage)languagesToLook.elementAt(i);

						// find the identifier used by productions
	       			Vector w = lang.resolveNonTerminalNameImp(aName);

						if( w.size() == 0 ) {
		   				for( int j=0; j<lang.supers.size(); j++ )
		        				languagesToVisit.addElement(lang.supers.elementAt(j));
	    	 			} else {
	     		 			CLanguage firstLanguage= null;
	      	 			for( int p=0; p<w.size(); p++ )
	      	    			if( isAccessable((CIdentifier)w.elementAt(p)) ) {
		  	   					CLanguage usedLanguage = ((CIdentifier)w.elementAt(p)).getLanguage();
		  	   					if( firstLanguage == null )
		      	 					firstLanguage = usedLanguage;
		  	  					else if( usedLanguage != firstLanguage ) {
		     							firstLanguage = this;
		     						break;
		  	  					}
							}
							if( firstLanguage == null )
	      	    				return null;
							// Same search as resolveNonTerminalName, but joined with '.', for
							// example "Base.expr" instead of "Base$expr". This form can be
							// resolved again through its language prefix.
							return firstLanguage.getName()+"."+aName;
						}
					}
        	} while( languagesToVisit.size() > 0 );
        	return null;
			}else
        	return null;
			}
	}

	private Vector resolveNonTerminalNameImp( String aName ) {

		markLookUp( "resolveNonTerminalNameImp", aName );

		Vector productions = resolveNonTerminal(aName);
	 		
		Vector DefinedInRule = new Vector();
		for( int i=0; i<productions.size(); i++ ) {
			CRuleProduction prod = (CRuleProduction)productions.elementAt(i);
			DefinedInRule.addElement( prod.getRule() );
		}
			return DefinedInRule;
	}


	private Vector resolveNonTerminal( String aName ) {

		markLookUp( "resolveNonTerminal", aName );

		Vector Result = resolveNonTerminalImp( aName );

		// check if the name contains a language specification.
		// if so, what is the name and what is the language
		int dot = aName.indexOf(".");
		String Lang = null;
		String Name = aName;
		if( dot != -1 ) {
			Lang = aName.substring( 0, dot );
			Name = aName.substring( dot+1, aName.length() );
	
			// if a language is given just visit that language
			// to find the identifiers to return
			CLanguage lang = resolveLanguage( Lang );
			if( lang == null )
    			return Result;
			else
    			// if it exists return the identifiers
    			return lang.resolveNonTerminal( Name );
	
		} else {

    		// Keeps only productions whose rule is accessible from this language; the index
    		// advances only when nothing was removed.
    		for( int i=0; i<Result.size(); ) {

	 			CRuleProduction prod = (CRuleProduction)Result.elementAt(i);
	 		
  	 			if( isAccessable(prod.getRule()) )
		   			i++;
 				else
    	 			Result.removeElementAt(i);
    		}
    		return Result;
		}
	}

	private Vector resolveNonTerminalImp( String aName ) {

		markLookUp( "resolveNonTerminalImp", aName );

		Vector Result = new Vector();
		Vector productions;

		// Productions of this language come first, then those of every super language, without
		// duplicates and without any accessibility check.
		if( (productions=(Vector)definedNonTerminals.get(aName)) != null ) {
			
			// add all to the result set (first from this level)
			// but only those that have not been added before
			for( int i=0; i<productions.size(); i++ ) {
				CRuleProduction production = (CRuleProduction)productions.elementAt(i);
				if( Result.indexOf( production ) == -1 )
					Result.addElement( production );
			}
	  	}
	
		for( int i=0; i<supers.size(); i++ ) {
			CLanguage lang = (CLanguage)supers.elementAt(i);
			Vector b = null;
			if( lang != null ) {
				b = lang.resolveNonTerminalImp( aName );
				if( b.size() != 0 )
    				for( int j=0; j<b.size(); j++ )
	 					if( Result.indexOf(b.elementAt(j)) == -1 )
	  	    				Result.addElement( b.elementAt(j) );
			}
		}
		return Result;
	}
	

	/** checks the consistency of the language. All terminal symbols must be defined.
	 * The lexical scanners and the BNF must have been generated before.
	 */
	public boolean checkTerminals() {

		// first we have to check that all terminals are
		// defined as reqular expression, for that we have to
		// create lexical scanners (one for each namespace)
		CLexAn[] lexAn = new CLexAn[generatedAutomatas.size()-1];  
		// lexAn has one slot fewer than generatedAutomatas, for the "$semantics$" table.
		// generateLexical and generateBNF must have run before.
		try {
			int index = 0;
			Enumeration en = generatedAutomatas.elements();
			while( en.hasMoreElements() ) {
				Object o = en.nextElement();
				if( o instanceof Automata )
					lexAn[index++] = new CLexAn( (Automata) o );
			}
		} catch( Exception e ) {
			CMessage.getMessage().error( e.toString() );
			return false;
		}
		
		boolean Mok = true;
		for( int i=0; i<generatedBNF.size(); i++ ) {
			
			CTermNonTerm symbol = (CTermNonTerm)generatedBNF.elementAt(i);
			
			// only if it is a terminal symbol reflecting a category
			// we must do a consitency check
			if( symbol.isTerminal() &&
					symbol.getTermOrCategory() && !symbol.isEpsilon() ) {

				// now we check over all scanners
				int okCount = 0;
				for( int j=0; j<lexAn.length; j++ ) {
					CToken token = lexAn[j].extend( symbol.getName() );
					// A terminal counts as defined when at least one scanner reads its whole name
					// as a token of type 1 or more.
					if( token.type() >= 1 && token.value().equals(symbol.getName()) ) {
						okCount++;
					}
				}
				
				if( okCount == 0 ) {
					// BNFTerminals lists every place the terminal was written, so each use gets
					// its own error 31.
					Vector Pos = (Vector)BNFTerminals.get( symbol.getName() );
					for( int l=0; l<Pos.size(); l++ ) {
						CToken t = (CToken)Pos.elementAt(l);	
						error( t, 31, symbol.getName() );
						Mok = false;
					}
				}
			}
		}

		return Mok;
	}

	/** adds a production to the list of existing productions of this
	 * language.
	 * @param aProduction the production to add
	 * @return true if the inserstion was ok (it fails of an identical
	 * production does already exists).
	 */
	public boolean addProduction( CRuleProduction aProduction ) {

		// Productions are identified by their text, so adding an identical one again reports error
		// 24 with the rule of the first.
		if( definedProductions.get( aProduction.toString() ) != null ) {
			CToken t = aProduction.getLeftSide();

			CRuleProduction previous =
				(CRuleProduction)definedProductions.get( aProduction.toString() );
				error( t, 24, aProduction.toString(), previous.getRule().getName() );
				return false;
		}
		// The left side of the first production added becomes the start non-terminal.
		if( startNonTerminal == null )
			startNonTerminal = aProduction.getLeftSide().value();
	
		definedProductions.put( aProduction.toString(), aProduction );

		Vector productions = (Vector)definedNonTerminals.get(aProduction.getLeftSide().value());
		if( productions == null )
			productions = new Vector();

		productions.addElement( aProduction );
		definedNonTerminals.put( aProduction.getLeftSide().value(), productions );
		return true;
	}

	/*
	 * passes all attribute definitions to the analysis and writes them
	 */
	private void generateAttributes(
			CSemanticsFunctionAnalyser aAnalysis,
			PrintWriter aOutput, Vector aAllLanguageNames) {
	
		if( aOutput != null )
			aOutput.println( "%" );
	
		Vector languagesToVisit = new Vector();
		languagesToVisit.addElement( this );
		
		do {
			Vector languagesToLook = languagesToVisit;
			languagesToVisit = new Vector();            

			for( int i=0; i<languagesToLook.size(); i++ ) {
		
				CLanguage lang = (CLanguage)languagesToLook.elementAt(i);
				for( int w=0; w<lang.definedIdentifiers.size(); w++ ) {
					CIdentifier Id = (CIdentifier)lang.definedIdentifiers.elementAt(w);
					if( Id.getType() == 7 )	 {
						CAttribute Attr = (CAttribute)Id.getValue();
						
						// an attribute of a named non-terminal has to be
						// generated for that non-terminal in all languages
						if( !Attr.getNonTerminal().value().equals("*") ) {
							int LaCount = 0;
							CToken Token = null; String Aerror = null;
							// An attribute of a named non-terminal is declared once per language
							// in aAllLanguageNames. Results mentioning "never used" count as
							// neither error nor success. Error 32 is given at the end only if no
							// language accepted the attribute, with the last message.
							for( int p=0; p<aAllLanguageNames.size(); p++ ) {
								String languageName = (String)aAllLanguageNames.elementAt(p);
								Aerror = aAnalysis.setAttributeLanguageType(
	    						languageName+CLanguage.languageDelimiter+Attr.getNonTerminal().value(),
									Attr.getAttributeName().value(), Attr.getType().value(),
									languageName+"."+Attr.getNonTerminal().value() );
								if( Aerror != null )	{
								
									Token = Id.getToken();
									if( Aerror.indexOf( "never used" ) == -1 ) {
										error( Token, 32, Aerror );
										LaCount++;
									}
								} else {
									LaCount++;
                            if( aOutput != null )
    								aOutput.println( Attr.getType().value()+" "+
    									languageName+CLanguage.languageDelimiter+Attr.getNonTerminal().value()+"."+
    										Attr.getAttributeName().value()+";" );
								}
							}
							if( LaCount == 0 ) 
								error( Token, 32, Aerror );
						} else {
							// An attribute for "*" is declared once. A message containing "Type"
							// is only a possible error.
							String Aerror = aAnalysis.setAttributeLanguageType(
								Attr.getNonTerminal().value(),
									Attr.getAttributeName().value(),
										Attr.getType().value() );
							
							if( aOutput != null )
								aOutput.println( Attr.toString()+";" );
							if( Aerror != null )	{
								CMessage.getMessage().debug( "Im here with "+Aerror );
								CToken Token = Id.getToken();
								if( Aerror.indexOf( "Type" ) != -1 ) 
									possibleError( Token, 32, Aerror );
								else
									error( Token, 32, Aerror );
							}
						}
					}
				}

				for( int j=0; j<lang.supers.size(); j++ )
					languagesToVisit.addElement( lang.supers.elementAt(j) );
			}
		} while( languagesToVisit.size() > 0 );
	}
        
	private void generateImports( 
						CSemanticsFunctionAnalyser aAnalysis,
							PrintWriter aOutput, Vector aImports ) {
	
		// The imports go to the analysis before being written. The output is the "%" separator and
		// the token texts printed without separators.
		aAnalysis.setImports( aImports );

		if( aOutput != null ) {
			aOutput.println( "%" );
			for( int i=0; i<aImports.size(); i++ )
	    		aOutput.print( ((CToken)aImports.elementAt(i)).value() );
		}
	}
        
	private void generateSemanticsMethods( 
					CSemanticsFunctionAnalyser aAnalysis,
						PrintWriter aOutput, Vector aMethods ) {
	
		aAnalysis.setSemanticsMethods( aMethods );

		if( aOutput != null ) {
			aOutput.println( "%" );
			for( int i=0; i<aMethods.size(); i++ )
	    			aOutput.print( ((CToken)aMethods.elementAt(i)).value() );
		}
	}


	private Vector getAllStatements() {
	
		Vector Statements = new Vector();

		Hashtable visitedMethods = new Hashtable();
		Vector languagesToVisit = new Vector();
		languagesToVisit.addElement( this );
		
		do {
			Vector languagesToLook = languagesToVisit;
			languagesToVisit = new Vector();            

			for( int i=0; i<languagesToLook.size(); i++ ) {
		
				CLanguage lang = (CLanguage)languagesToLook.elementAt(i);
				for( int w=0; w<lang.definedIdentifiers.size(); w++ ) {
                        
					CIdentifier id = (CIdentifier)lang.definedIdentifiers.elementAt(w);
					if( id.getType() == 3) {
						// Methods are keyed by name, and the breadth-first walk meets this
						// language first. So the closest definition of a name is taken and the
						// same name farther up is skipped.
						if( visitedMethods.get( id.getName() ) == null ) {
							visitedMethods.put( id.getName(), id );
							do {
								Vector stmts = (Vector)id.getValue();
								for( int p=0; p<stmts.size(); p++ )
									Statements.addElement( stmts.elementAt(p) );
								// Statements of a type 4 parent are appended after the method's
								// own, following the chain while the parent is of type 3.
								if( id.getInheritanceType() == 4 )
									id = id.getParrent();
								else id = null;
							} while( id != null && id.getType() == 3); 
						}
					}
				}

				for( int j=0; j<lang.supers.size(); j++ )
					languagesToVisit.addElement( lang.supers.elementAt(j) );
			}
		} while( languagesToVisit.size() > 0 );

		return Statements;
	}

	public CSemanticsFunctionAnalyser generateSMF(OutputStream aStream) {

		CMessage.getMessage().print(
			CResources.getResourceString( "compiler.SMF.generate", name ) );
	
		PrintWriter output=null;
		Vector usedClasses = new Vector();

		// generateBNF must have run before: the analysis is built on generatedBNF.
		CSemanticsFunctionAnalyser analysis = new CSemanticsFunctionAnalyser(generatedBNF);
		if( aStream != null )
			output = new PrintWriter( new OutputStreamWriter(aStream) );
	
		Vector languagesToVisit = supers;
	
		if( output != null )
			output.print( "classes "+name );
	
		// usedClasses holds this language's name, then each super language's token value
		// breadth-first; a language reached by two paths appears twice.
		usedClasses.addElement( name );
		analysis.addClass( languageDefinitionToken );
		
		if( languagesToVisit.size() > 0 ) {
			do {
				Vector languagesToLook = languagesToVisit;
	    		languagesToVisit = new Vector();            
	    		for( int i=0; i<languagesToLook.size(); i++ ) {
					CLanguage lang = (CLanguage)languagesToLook.elementAt(i);
		
					analysis.addClass( lang.languageDefinitionToken );
					usedClasses.addElement( lang.languageDefinitionToken.value() );
		
					if( output != null )
	    				output.print( " ,"+lang.name );
                            for( int j=0; j<lang.supers.size(); j++ )
                               languagesToVisit.addElement( lang.supers.elementAt(j) );
		
				}
			} while( languagesToVisit.size() > 0 );
		}
		if( output != null )
			output.println( ";" );
	
		// definedBNFProductions and usedProductions get one entry each per new production in
		// generateProductions, so index i pairs a BNF production with its rule production.
		// generateBNF must have run before this.
		for( int i=0; i<usedProductions.size(); i++ )
			generateSemanticsFunction( 
       			(CProduction)definedBNFProductions.elementAt(i),
       			(CRuleProduction)usedProductions.elementAt(i),
       			output,
       			analysis );

		Vector allStatements = getAllStatements();
        
		Vector  imports = new Vector();
		Vector  stmts = new Vector();
		// Tokens from "import" up to and including the next ";" go to the imports; every other
		// token is a method statement.
		for( int p=0; p<allStatements.size(); p++ ) {
			CToken Token = (CToken)allStatements.elementAt(p);
			if( Token.value().equals( "import" ) ) {
				imports.addElement( Token );
				do {
					p++;
					if( p >= allStatements.size() )
						break;
					Token = (CToken)allStatements.elementAt( p );
					imports.addElement( Token );
				} while( p < allStatements.size() && !Token.value().equals(";") );
			} else
				stmts.addElement( Token );
				
		}
		// After the classes line and the functions, the output gets attributes, imports and
		// methods, each section begun with "%" by its generator.
		generateAttributes( analysis, output, usedClasses );
		generateImports( analysis, output, imports );
		generateSemanticsMethods( analysis, output, stmts );
	
		// Closing the PrintWriter also closes aStream, while the other generators only flush.
		if( output != null ) {
			output.flush();
			output.close();
		}

		analysis.updateAttributes();
		analysis.lockAttributes();
		analysis.checkDefined();

		return analysis;
	}

	CSemanticsFunction generateSemanticsFunction( 
									CProduction aBNFProduction,
									CRuleProduction aProduction,
									PrintWriter aOutput,
									CSemanticsFunctionAnalyser aAnalysis ) {

		if( aOutput != null )
			if( CLisaSetup.generateComments )
				aOutput.println( "// "+aBNFProduction );

		if( aOutput != null )
			aOutput.println( "{" );
		Hashtable definedAttributes = new Hashtable();
	
		CSemanticsFunction function = 
			new CSemanticsFunction( aBNFProduction, aProduction.getLeftSide() );

		// in this level we need to add all statements from the rule production
		// and all extensions
		CIdentifier currentRule = aProduction.getRule();
		String searchFor = aProduction.toString();
        
		// Walks the rule, then its parents while the inheritance type is 4. At each level it adds
		// the statements of the production with the same text, so the rule's own statements come
		// before those it extends. A level without that production adds nothing.
		do {
			Hashtable searchProduction = (Hashtable)currentRule.getValue();
			CRuleProduction foundProduction = null;
        		Enumeration e = searchProduction.elements(); 
			while( e.hasMoreElements() ) {
				CRuleProduction prod = (CRuleProduction)e.nextElement();
				if( prod.toString().equals( searchFor ) ) {
					foundProduction = prod;
					break;
				}
			}
			if( foundProduction != null )
				addSemanticsStatements( aBNFProduction, foundProduction, definedAttributes, function, aOutput, aAnalysis );

			CIdentifier par = currentRule.getParrent(); 
   			if( currentRule.getInheritanceType() == 4 )
   				currentRule = par;
   			else currentRule = null;
   		} while( currentRule != null );

		aAnalysis.addSemanticsFunction( function );
		aAnalysis.checkAttributes( function, 1, 1 );

		if( aOutput != null )
			aOutput.println( "}" );
		return function;
	}

	void addSemanticsStatements( CProduction aBNFProduction,
								CRuleProduction aProduction,
    								Hashtable aDefinedAttributes,
								CSemanticsFunction aFunction,
								PrintWriter aOutput,
								CSemanticsFunctionAnalyser aAnalysis ) {

		for( int i=0; i<aProduction.getSemanticsSize(); i++ ) {

			Vector Statement = aProduction.getSemanticsFunctionAt(i);
			String sStatement = "";
			Vector Depend = new Vector();
			Vector DependFrom = new Vector();
			int EqCount=0;
		
			if( aOutput != null )
				aOutput.print( "  " );
		
			int j = 0;
			int stSize = Statement.size();
			CStatement wStatement = new CStatement(); 
			while( j<stSize ) {
    			
				CToken token = (CToken)Statement.elementAt(j);
				int Type = token.type();
				if( (Type == 3) ||
						(Type == 10) ) {
			
					String Id = token.value();
					String NonTerminal = aAnalysis.getNonTerminalName(Id);
					String Attribute = aAnalysis.getAttributeName(Id);
					String AllAttributes = aAnalysis.getAllAttributes(Id);
				
					int Num = aAnalysis.getNonTerminalNumber(Id);
					// A number of -2 from the analyser reports error 27. The token is then dropped
					// from the statement and scanning goes on with the next one.
					if( Num == -2 ) {
						error( token, 27, Id, aBNFProduction );
						j++;
						continue;
					}
					int Count = 0;
					// Found is 0 for the left side, otherwise the 1-based position on the right
					// side; -1 means no matching occurrence.
					int Found = -1;
			
					// Occurrences are counted with the left side as number 0 when it has the same
					// name. In "expr ::= expr + expr", reference 0 is the left side, 1 the first
					// right expr and 2 the second. When the left side differs, right-hand
					// occurrences count from 0.
					if( NonTerminal.equals(aProduction.getLeftSide().value()) ) {
						if( Num == 0 )
							Found = 0;
						Count = 1;
					}
					for( int w=0; w<aProduction.getSymbolsSize() && Found < 0; w++ )
						if( NonTerminal.equals(aProduction.getSymbolAt(w).value()) ) {
							if( Count == Num )
								Found = w+1;
							Count++;
						}
			
					// With no matching occurrence the reference text is kept as written. The
					// warning is given only for a non-negative number.
					if( Found < 0 ) {

			    	if( Num >= 0 ) {
	    				CMessage.getMessage().printWarning( 
							CResources.getResourceString(
		      	  			"compiler.warning.38",
									token.value(), aBNFProduction ),
		  	 	   			token.row(),
									token.column(),
		              	token.fileName() );
				}
			
						wStatement.addElement( Id+"");
					} else {
                                                // A reference without an attribute name is only a
                                                // possible error; the statement is still built.
                                                if( Attribute.length() == 0 ) {
	    				CMessage.getMessage().printPossibleError( 
							CResources.getResourceString(
		      	  			"compiler.posibleError.39",
									token.value(), aBNFProduction ),
		  	 	   			token.row(),
									token.column(),
		              	token.fileName() );
						}
			
						// count the number of occurences of that non terminal in the
						// production rule, it has to be founded the Nums most times
						if( Found != 0 ) {
							// The number is computed again against the BNF production, whose
							// symbols carry resolved names. It counts earlier right-side symbols
							// with the same resolved name, plus one when the left side shares it.
							// Example: in "L$e ::= L$e L$t L$e", Found 3 gives Num 2.
							String mName = aBNFProduction.elementAt(Found-1).getName();
							if( mName.equals(aBNFProduction.getLeftSide().getName()) )
								Num = 1;
							else Num = 0;
							for( int p=0; p<Found-1; p++ )
								if( mName.equals(aBNFProduction.elementAt(p).getName()) )
									Num++;
						} else
							Num = 0;

						// shouldn't it be that position already??
						if( Found > 0 )
		    				NonTerminal = aBNFProduction.elementAt(Found-1).getName();
						else
		    				NonTerminal = aBNFProduction.getLeftSide().getName();
				
CNonTerminalDependencyElement delement = 
	new CNonTerminalDependencyElement( NonTerminal, Num, Attribute, token );
						// A resolved name starting with '#' is a category terminal. It becomes a
						// token position (Found-1) followed by the attribute text, and is never a
						// dependency. Any other name goes into DependFrom and is emitted with the
						// attribute text minus its first character.
						if( NonTerminal.charAt(0) != '#' ) {
							DependFrom.addElement(delement);
							wStatement.addElement(
								new CStatement.CNonTerminal(
									NonTerminal, Num, AllAttributes.substring(1) ) ); 
						} else {
							wStatement.addElement(
								new CStatement.CNodeToken( Found-1 ) );
							wStatement.addElement( AllAttributes );
						}
					}
				} else
					wStatement.addElement( token.value() );
			
				// An '=' closes the target side of a statement. The references gathered so far
				// move into Depend, and DependFrom starts over to gather the right side. A second
				// '=' in one statement reports error 28.
				if( token.value().equals("=") ) {

					EqCount++;
					if( EqCount > 1 )
						error( token, 28 );
		    	
					for( int p=0; p<DependFrom.size(); p++ )
						Depend.addElement( DependFrom.elementAt(p) );
					DependFrom = new Vector();
				}
		
				// now we have to check for multiple defintions of the same
				// attribute
				if( token.value().equals(";") ) {

	    			CNonTerminalDependencyElement el = null;
	    			// At ';' the statement must have exactly one target. More than one reports
	    			// error 28. With none, el stays null and nothing is recorded as defined.
	    			if( Depend.size() == 1 )	
		    			el = (CNonTerminalDependencyElement)Depend.elementAt(0);
	    			if( Depend.size() > 1 )
		    			error( token, 28 );

	    			// aDefinedAttributes is shared by every rule of one extension chain, and the
	    			// extending rule's statements are added first. A target already defined by
	    			// this same production reports error 37. A target defined by another
	    			// production in the chain makes this statement be skipped, so the extending
	    			// rule's definition wins.
	    			if( el != null && aDefinedAttributes.get(el.toString()) != null ) {
	    	    			if( aDefinedAttributes.get(el.toString()) == aProduction )
		    		error( token, 37, el.toString().replace('$','.') );
						}	    	
	    			else {
						if( el != null )
    			    	    	aDefinedAttributes.put(el.toString(),aProduction);
				
    	    				if( aOutput != null )
    	    					aOutput.print( wStatement );
				 
				// The right-side references are passed with duplicates removed, as Vector.indexOf
				// compares them.
				Vector UniqRight = new Vector();
				for( int w=0; w<DependFrom.size(); w++ )
				    if( UniqRight.indexOf(DependFrom.elementAt(w)) == -1 )
				    	UniqRight.addElement(DependFrom.elementAt(w));

				EqCount = 0;
				aFunction.addStatement( wStatement,	Depend, UniqRight, token );
			    }
				}
				j++;
			}
			
			if( aOutput != null )
	    		aOutput.println();
		}
	}

	/** returns al productions within this language
	 * @result actually all productions available in this
	 * language
	 */
	public Vector getBNFProductions() {
		return definedBNFProductions;
	}
	
	/**
	 * the compiler used to parse the specification
	 */
	private CCompiler   compiler = null;

	/**
	 * the identifier of the start of the BNF grammar
	 */
	private String startNonTerminal = null;


	/**
	 * the name of the parsed language. This name ist used to address
	 * isdentifiers of that language outside of this language by
	 *	<languagename>$<idname>
	 * also super language use this name to access there supper languages
	 */
	private String name;

	/** the token on which the language was defined first. It is
	 * used to define a unique location in case of identifiers 
	 * with identical names on not specified language context
	 */
	private CToken languageDefinitionToken;

	/** all languages that must be available from that language
	 * have to be added to this vector. Only definitions in those
	 * languages can be used (considering the inheritance rules)
	 */
	private Vector supers;
   
	/** all identifiers defined in this language, in the order
	 * of their definition
	 */
	private Vector definedIdentifiers;
    
	/** contains all defined productions (for a language) indexed by
	 *	NonTerminal ::= NonTerminal .... NonTerminal ; 
	 * thisis needed to check for double use of the same production 
	 * in different languages
	 */
	private Hashtable definedProductions;
	
	/**
	 * used in the generateBNF method but stored for use in the semantic
	 * function generation
	 */
	private Vector definedBNFProductions;

	/**
	 * the rule productions used by the BNF generation, in the same
	 * order as definedBNFProductions
	 */
	private Vector usedProductions;

	/**
	 * 	holds all definitions of non terminals (BNF)
	 * by there productions. The index is the name of the
	 * non terminal and receives a vector with productions'. 
	 * The objects are of the type CRuleProduction
	 */
	private Hashtable definedNonTerminals;
	
	/**
	 * the parrent identifiers already used in this language,
	 * stored with the inheritance type of that usage. Used for visibility
	 */
	private Hashtable parrentsUsed;

	/**
	 * the number of productions. Used by the BNF generation
	 * to store temporarily.
	 */
	private int productionCount = 0;

	/**
	 * the resulting automata definition generated using the
	 * method generateLexical
	 */
	private Hashtable generatedAutomatas;

	/**
	 * stores all semantics per automata
	 */
	private Hashtable generatedAutomatasSemantics;

	/**
	 * the BNF grammar generated by generateBNF
	 */
	private CTermNonTermList generatedBNF;

	/** contains all namespaces with identifiers
	 */
    private Hashtable nameSpaces;

	/** stores all positions from which a terminal symbol is
	 * used a restult the terminal symbol is stored with 
	 * Vector containing CTokens
	 */
    private Hashtable BNFTerminals;

	private static String tokenIdentifier = "_node.getTokenAt";
	
	public static String getTokenIdentifier() {
		return tokenIdentifier;
	}

	/**
	 * defines all regular expressions that are accessable in this context
	 */
    private Hashtable regularDefinitions = null;
	
	public Hashtable getRegularDefinitions() {
		return regularDefinitions;
	}

	/** used to store the descriptions of all identifiers used for
	 * an automata per namespace
	 */
	private Hashtable automataIds;
	
	public String getAutomataId( String aNameSpace ) {
		// An unknown namespace gives the text "null", as String.valueOf does for null.
		return String.valueOf(automataIds.get(aNameSpace));
	}
	
    public void setAutomata( String aNameSpace, Automata aAutomata ) {
    	// Replaces a namespace's automaton in the table checkTerminals reads.
    	generatedAutomatas.put( aNameSpace, aAutomata );
	}

/******************************* Internal routines ******************/	

	private Hashtable lookupMetrics = new Hashtable();

	// lookups are not recorded
	private void markLookUp( String aRoutine, String aName ) {
	}

    /* Terminations are accepted without further processing.
     */
    public boolean addTermination( CIdentifier aId ) {
    	// Always succeeds and adds nothing.
    	return true;
    }
    
    private boolean addTermination( CIdentifier aId, CLanguage aLang ) {
    
    	boolean ok = true;
    	// Copies the identifier into aLang with inheritance type 8 and no parent, then does the
    	// same for each ancestor, so the whole chain is terminated in aLang.
    	CIdentifier TId = new CIdentifier( 
    		aLang, aId.getName(), aId.getType(), 
    				8, null, null, aId.getToken() );
    	ok = aLang.addIdentifier( TId );
    	if( aId.getParrent() != null )
    		ok = addTermination( aId.getParrent(), aLang);
    	return ok;
    }
    
    private Vector getAllNameSpaces() {
    	Vector v = new Vector();
    	getNameSpaces( v );
    	return v;
    }
    
    private void getNameSpaces( Vector v ) {
  		// Namespaces of this language first, then of each super language depth-first, each name
  		// once.
  		Enumeration e = nameSpaces.keys();
  		while( e.hasMoreElements() ) {
  			String nameSpace = e.nextElement().toString();
  			if( v.indexOf(nameSpace) == -1 )
  				v.addElement(nameSpace);
			}
		for( int i=0; i<supers.size(); i++ )
			((CLanguage)supers.elementAt(i)).getNameSpaces(v);
	}
}
