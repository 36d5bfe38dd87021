package Lisa.Language.Template;

import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Language.CompilerInputManager;
import Lisa.Scanner.CLisaScannerStream;
import Lisa.Scanner.CToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This filter goes throu the lisa file and rewrites files, replaces template name with template content and 
 * hadles template calls.
 */
 public class CTemplateFilter
{
//////////////////
//class variables/
//////////////////
	String file = null;
	/**
	 * Whitespace skipped before the current token; nextToken resets it, so it only ever holds the
	 * gap in front of one token.
	 */
	String filtrated = "";
	/**
	 * File name to output stream, shared with the filters of imported files so that one table
	 * collects them all.
	 */
	Hashtable files = null;
	Hashtable templates = null;
	CLisaScannerStream stream = null;
	CTemplateScanner scanner = null;
	CTemplateBuilder templateBuilder = null;	//templ. to build templates
  CompilerInputManager inputManager;
	/**
	 * Set after a template call or definition, whose source text is not copied; the next copied
	 * token then moves the output back to its own row and column.
	 */
	boolean jump = false;		//jump to current pozition in output file
	
	public static final int TEMPLATE_RES = 1;
	public static final int IMPORT_RES = 2;
  public static final int RULE_RES = 3;
	public static final int COMPUTE_RES = 4;
	public static final int FIRST_RES = 5;
	public static final int LAST_RES = 6;
	public static final int PRED_RES = 7;
	public static final int SUCC_RES = 8;
	public static final int NONTERMINAL_RES = 9;
	public static final int TERMINAL_RES = 10;
	public static final int VALUE_RES = 11;
	public static final int ATTRIBUTES_RES = 12;
	public static final int TYPE_RES = 13;
	public static final int FUNCTION_RES = 14;
	public static final int ALTERNATIVE =  55;        // '|'
	public static final int ID_ASTERISK = 15;         // ID'*'
	public static final int ID = 16;                  // id
	public static final int GEN_ID = 17;              // id: nonterminal
	public static final int BODY_OPEN = 18;           // '{'
	public static final int BODY_CLOSE = 19;          // '}'
	public static final int LESS_THAN = 20;           // '<'
	public static final int GREATER_THAN = 21;        // '>'
	public static final int SEMICOLON = 22;           // ';'
	public static final int FULLSTOP = 23;            // '.'
	public static final int COMMA = 24;               // ','
	public static final int PRODUCTION = 25;          // ':'
	public static final int ASSIGNMENT = 26;          // '='
	public static final int WHITESPACE = 27;
	public static final int STRING = 28;              // "*"
	public static final int OPEN_PAR = 30;            // '('
	public static final int CLOSE_PAR = 31;           // ')'
	public static final int OPEN_LIST = 32;           // '['
	public static final int CLOSE_LIST = 33;          // ']'
	public static final int OTHER = 34; 
 

//constructor 
public CTemplateFilter(Hashtable aFiles, Hashtable aTemplates, CTemplateBuilder aTemplateBuilder, String aFile, CompilerInputManager aInputManager) throws Exception
{	
	files = aFiles;
	file = aFile;
  inputManager = aInputManager;
	templates = aTemplates;
	templateBuilder = aTemplateBuilder;
	
  // openFile signals a missing file by returning null; this turns that into an exception, which
  // CTemplatePreProcessor maps to a null result.
  InputStream input = inputManager.openFile(aFile);
  if (input == null)
    throw new IOException("File not found: " + aFile);
  scanner = new CTemplateScanner(input, aFile);
	
	// If the stream cannot be created, only error 100 is reported at 1,1 and stream stays null.
	try{
		stream = new CLisaScannerStream();
	}catch(Exception e)
	{
		CMessage.getMessage().printError(CResources.getResourceString("compiler.error.100", new Integer(100)),
                                    1, 1, aFile);
	}
} //end CTemplateFilter constructor
 
//////////////////////////////
//Methodes (alphabeticaly)////
//////////////////////////////

/**
 * Return <code>filtrated</code> value
 *
 * @return <code>filtrated</code> value
 */
public String getFiltrated()
{
	return filtrated;
}

//////////////////////////////
//TOKEN METHODES//////////////
//////////////////////////////
//get current token
public CToken currentToken()
{
	return scanner.currentToken();

} //end currentToken() defs

//get next token; whitespace tokens (CToken.type() == 27) are always skipped and collected in filtrated,
//skipSpaces is not used
public CToken nextToken(boolean skipSpaces)												       
{
	//get next token
	scanner.nextToken();
	filtrated = "";
	
	//skip spaces
	while(scanner.currentToken().type() == WHITESPACE && (!scanner.currentToken().isEOF()))
	{
		filtrated = filtrated + currentToken().value();
		scanner.nextToken();
	}

	//return skiped current token
		
	return scanner.currentToken();
} 

//get token after "howMany" tokens
public CToken peekToken(int howMany)
{
	int position = howMany;
	CToken tok = null;

	// Starts at offset howMany and moves further on while tokens are whitespace, so the result is
	// the first non-whitespace token at or beyond that offset.
	do {
		tok = scanner.peekToken(position++);
	} while((tok.type() == WHITESPACE) && (!tok.isEOF()));
	//return first token that is not whitespace
	return tok;

} //end peekToken() defs

//////////////////////////////
//CFG METHODES////////////////
//////////////////////////////
public void filter()
{	
	// Registered before parsing, so a file is in the table before the files it imports; a file
	// already in the table is not imported again.
	files.put(file, stream);
	nextToken(true);
	jump = false;
	FILE();
} 

//FILE -> [IMPORT] [TEMPLATE] RULE*
public void FILE()
{
	IMPORT();
	do
	{
		// Treated as a call when the name is a known template, or when it starts a line (an
		// unknown one then gets error 103); otherwise the tokens are copied as they are.
		if((currentToken().type() == ID) && (peekToken(1).type() == LESS_THAN) && (templates.get(currentToken().value()) != null || getFiltrated().indexOf('\n') != -1))	//zgleduje na template call
		{
			stream.write(getFiltrated(), true);
			TEMPLATE_CALL1();
			jump = true;
		}else if(currentToken().type() == TEMPLATE_RES)		//template
		{
			CTemplate pomTemplate = new CTemplate();
			// The builder reads the definition straight from the scanner; a failed build drops the
			// template but jump is still set.
			if(templateBuilder.build(scanner, pomTemplate))
				templates.put(pomTemplate.getName(), pomTemplate);
			jump = true;
		}else{	 //everyting else append to output stream
			stream.write(getFiltrated(), true);
			if(jump)
			{
				// Realigns the output to the source position so that text after an expansion keeps
				// its original row and column.
				stream.setPosition(currentToken().row(), currentToken().column());
				jump = false;
			} //end if
			stream.write(currentToken().value(), true);
			nextToken(true);
		} //end if
	} while(!currentToken().isEOF());
}

//IMPORT -> import STRING; 
public void IMPORT()
{
	String pom;
	if(currentToken().type() == IMPORT_RES)
	{
		// Each pass writes "import" or a ',' and the token after it. A quoted name such as
		// "a.lisa" (8 characters) is stripped of its quotes and, unless already in files, filtered
		// into the same tables; ""
		// (length 2) ends the list silently, anything else reports error 5.
		stream.write(filtrated, true);
		do
		{
			stream.write(currentToken().value(), true);
			pom = "";
			nextToken(false);
			stream.write(filtrated + currentToken().value(), true);
			CToken importToken = currentToken();
			if(currentToken().type() == STRING)
			{
				pom = currentToken().value();
				nextToken(false);
			}else{
				CMessage.getMessage().printError(CResources.getResourceString("compiler.error.5", "string"), 
					currentToken().row(), currentToken().column(), 
					currentToken().fileName());		

			} //end if
			if(pom.length() > 2)
			{
        if (!files.containsKey(pom.substring(1, pom.length()-1)))
        try {
  				CTemplateFilter pomFilter = new CTemplateFilter(files,
                                                          templates,
                                                          templateBuilder,
                                                          pom.substring(1, pom.length()-1), 
                                                          inputManager);
	  			pomFilter.filter();
        } catch (Exception e) {
          CMessage.getMessage().printError(CResources.getResourceString("compiler.error.101", pom),
            importToken.row(), importToken.column(), importToken.fileName());
        }
				
			}else{
				if(pom.length() != 2)
					CMessage.getMessage().printError(CResources.getResourceString("compiler.error.5", ";"), 
						currentToken().row(), currentToken().column(), 
						currentToken().fileName());		
				break;
			} //end if
		} while(currentToken().type() != SEMICOLON);
		stream.write(currentToken().value() + filtrated, true);
		nextToken(false);
	} //end if
}

//PARAMETER -> anything up to ',', '>' or a ']' outside of nested lists
public String PARAMETER()
{
	String param = "";
	// Depth of '[' seen inside this parameter; a ']' ends the parameter only at depth 0, so in
	// "a[b]" the inner list stays part of it.
	int oklepaji = 0;
	do
	{
		// Parenthesised text is taken whole, so ',' '>' or ']' inside parentheses do not end the
		// parameter.
		if(currentToken().type() == OPEN_PAR)	//parenthasis
			param = PARENTHASIS(param);
		else 
		{
			if(currentToken().type() == OPEN_LIST)
				oklepaji++;
			if(currentToken().type() == CLOSE_LIST)
				oklepaji--;
			param = param + currentToken().value();
			nextToken(false);
		}	//end if
	} while((currentToken().type() != COMMA) && ((currentToken().type() != CLOSE_LIST) || (oklepaji != 0)) && 
			(currentToken().type() != GREATER_THAN) && (!currentToken().isEOF()));
	return param;
}
		
//TEMPLATE_CALL -> ID'<' TEMPLATE_PARAMETERS'>' 
public void TEMPLATE_CALL1()
{
	// One Vector per argument: a [..] list gives several strings, anything else gives one.
	// Example: T<a, [b, c]> gives [[a], [b, c]].
	Vector args = new Vector();
	Vector pom = null;
	String templateName = currentToken().value();
	String parameter = null;

	nextToken(false);
	do
	{
		// Skips the '<' on the first pass and the ',' on later ones.
		nextToken(false);
		pom = new Vector();
		if(currentToken().type() == OPEN_LIST)
		{
			do {
				nextToken(false);
				parameter = PARAMETER();
				pom.addElement(parameter);
			} while((currentToken().type() != CLOSE_LIST) && (!currentToken().isEOF()));
			// Skips the closing ']'.
			nextToken(false);
		}else{
			parameter = PARAMETER();
			pom.addElement(parameter);
		} //end if
		args.addElement(pom);
	} while((currentToken().type() != GREATER_THAN) && (!currentToken().isEOF()));
	nextToken(false);

	//get template
	if(templates.get(templateName) != null)
	{
		System.out.println("call " + templateName);
		// The template is expanded into the output only when connect accepts the arguments;
		// otherwise error 102.
		if(((CTemplate) templates.get(templateName)).connect(args))
			((CTemplate) templates.get(templateName)).expandToStream(stream);
		else
			CMessage.getMessage().printError(CResources.getResourceString("compiler.error.102"),
			  currentToken().row(), currentToken().column(),
				currentToken().fileName());
	}else{
		CMessage.getMessage().printError(CResources.getResourceString("compiler.error.103", templateName),
			currentToken().row(), currentToken().column(),
			currentToken().fileName());
	} //end if 
}

//TEMPLATE_CALL -> ID'<' TEMPLATE_PARAMETERS'>' 
public void TEMPLATE_CALL()
{
	Vector args = new Vector();
	Vector pom = null;
	String templateName = currentToken().value();
	String parameter = null;

	nextToken(false);
	// Here ',' separates values within a group and ';' separates groups: T<a, b; c> gives [[a, b],
	// [c]].
	while(true)
	{
		pom = new Vector();
		do
		{
			nextToken(false);

			//parametri so brez omenjevanja presledkov in noviih vrstic
			parameter = "";
			do
			{
				if(currentToken().type() == OPEN_PAR)	//parenthasis
					parameter = PARENTHASIS(parameter);
				else 
				{
					parameter = parameter + currentToken().value();
					nextToken(false);
				}	//end if
			} while((currentToken().type() != COMMA) && (currentToken().type() != SEMICOLON) && 
					(currentToken().type() != GREATER_THAN) && (!currentToken().isEOF()));
			pom.addElement(parameter);
			if((currentToken().type() == SEMICOLON) || (currentToken().type() == GREATER_THAN) || (currentToken().isEOF()))
				break;
		} while(true);
		args.addElement(pom);
		if((currentToken().type() == GREATER_THAN) || (currentToken().isEOF()))
		
			break;
	}
	nextToken(false);

	//get template
	if(templates.get(templateName) != null)
	{
		if(((CTemplate) templates.get(templateName)).connect(args))
			((CTemplate) templates.get(templateName)).expandToStream(stream);
		else
			CMessage.getMessage().printError(CResources.getResourceString("compiler.error.102"),
			  currentToken().row(), currentToken().column(),
				currentToken().fileName());
	}else{
		CMessage.getMessage().printError(CResources.getResourceString("compiler.error.103", templateName),
			currentToken().row(), currentToken().column(),
			currentToken().fileName());
	} //end if 
}

//PARENTHASIS -> '(' BETWEEN_PARENTHASIS ')' 
public String PARENTHASIS(String param) {
	// Returns param unchanged unless the current token is '('; a missing ')' reports error 104.
	if(currentToken().type() == OPEN_PAR)
	{
		param = param + currentToken().value();
		nextToken(false);
		param = BETWEEN_PARENTHASIS(param);
		if(currentToken().type() == CLOSE_PAR)
		{
			param = param + currentToken().value();
			nextToken(false);
		}else{
			CMessage.getMessage().printError(CResources.getResourceString("compiler.error.104"),
				currentToken().row(), currentToken().column(),
				currentToken().fileName());
		} //end if
	} //end if
	return param;
}

//BETWEEN_PARENTHASIS -> '(' BETWEEN_PARENTHASIS ')' BETWEEN_PARENTHASIS |  PART BETWEEN_PARENTHASIS 
public String BETWEEN_PARENTHASIS(String param) {

	// Consumes balanced nested parentheses and plain tokens, and leaves the enclosing ')' or EOF
	// for the caller.
	if(currentToken().type() == OPEN_PAR)
	{
		param = param + currentToken().value();
		nextToken(false);
		param = BETWEEN_PARENTHASIS(param);
		if(currentToken().type() == CLOSE_PAR)
		{
			param = param + currentToken().value();
			nextToken(false);
			param = BETWEEN_PARENTHASIS(param);
		}else{
			CMessage.getMessage().printError(CResources.getResourceString("compiler.error.104"),
				currentToken().row(), currentToken().column(),
				currentToken().fileName());
		} //end if
	}else if((currentToken().type() != CLOSE_PAR) && (!currentToken().isEOF()))	//everything apart from ')' is correct
	{
		param = PART(param);						
		param = BETWEEN_PARENTHASIS(param);
	} //end if
	return param;
}

//PART -> "anything except '(' | ')'" 
public String PART(String param) {
	// Appends at most one token and never consumes a parenthesis.
	if((currentToken().type() != OPEN_PAR) && (currentToken().type() != CLOSE_PAR))
	{
		param = param + currentToken().value();
		nextToken(false);
	} //end if
	return param;
}

} //end class CTemplateFilter
