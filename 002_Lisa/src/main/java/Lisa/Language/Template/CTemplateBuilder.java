/*
 * Recursive-descent parser that reads one template definition from a CTemplateScanner and fills a
 * CTemplate with its formal arguments, its name and a sequence of elements. Source text is copied
 * as CTextElement objects, including the whitespace that nextToken skips and keeps in filtrated.
 * Identifiers go through resolveID, known template names followed by '<' become
 * CCallTemplateElement objects, and brace groups become CRepeatListElement or CListElement
 * objects. Each grammar method starts on the first token of its construct and leaves the token
 * after it current. On error a method reports through napaka, which clears good, and usually
 * returns false; build must run first because it sets scanner.
 */
package Lisa.Language.Template;

import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Scanner.CToken;

import java.util.Hashtable;

public class CTemplateBuilder {

  /**
   * Whitespace text skipped by the latest nextToken call, that is, what stood between the previous
   * token and the current one. It is reset to empty on every call, so it must be read before
   * advancing.
   */
  String filtrated = "";
  /**
   * Cleared by every napaka call and reset only by build, which returns it; so an error that is
   * reported without aborting still makes build fail.
   */
  boolean good = true;
  /**
   * Set by build; currentToken, nextToken, peekToken and napaka all read it, so none of them may
   * run before build.
   */
  public CTemplateScanner scanner = null;
  /**
   * Known templates keyed by name. A name followed by '<' is parsed as a template call only if it
   * has an entry here, otherwise as an ordinary symbol. The table is also handed to each
   * CCallTemplateElement.
   */
  private Hashtable templates;

  /**
   * Token type codes compared with CToken.type(). FIRST_RES through SUCC_RES must stay consecutive
   * starting at 5, because FUNCTION subtracts 5 from them to get a function index.
   */
  public static final int
    TEMPLATE_RES      =  1,
    IMPORT_RES        =  2,
    RULE_RES          =  3,
    COMPUTE_RES       =  4,
    FIRST_RES         =  5,
    LAST_RES          =  6,
    PRED_RES          =  7,
    SUCC_RES          =  8,
    NONTERMINAL_RES      =  9,
    TERMINAL_RES         = 10,
    VALUE_RES         = 11,
    ATTRIBUTES_RES    = 12,
    TYPE_RES          = 13,
    FUNCTION_RES      = 14,
	ALTERNATIVE		  =	55,
    ID_ASTERISK       = 15,
    ID                = 16,
    GEN_ID            = 17,
    BODY_OPEN         = 18,
    BODY_CLOSE        = 19,
    LESS_THAN         = 20,
    GREATER_THAN      = 21,
    SEMICOLON         = 22,
    FULLSTOP          = 23,
    COMMA             = 24,
    PRODUCTION        = 25,
    ASSIGNMENT        = 26,
    WHITESPACE        = 27,
    STRING            = 28,
    OPEN_PAR          = 30,
    CLOSE_PAR         = 31,
    OTHER             = 34;

  /**
   * The table reference is stored, so entries added to it later are visible to the parser.
   */
  public CTemplateBuilder(Hashtable aTemplates) {
    templates = aTemplates;
  }

  /**
   * Reports resource message aText at the current token's row, column and file, and clears good.
   * It does not stop parsing, so callers return false themselves when they must abort. The
   * overloads pass one or two parameters into the message.
   */
  public void napaka(String aText) {
    good = false; CMessage.getMessage().printError(CResources.getResourceString(aText),currentToken().row(), currentToken().column(), currentToken().fileName());
  }

  public void napaka(String aText, String aParameter) {
    good = false; CMessage.getMessage().printError(CResources.getResourceString(aText,aParameter),currentToken().row(), currentToken().column(), currentToken().fileName());
  }

  public void napaka(String aText, String aParameter1, String aParameter2) {
    good = false; CMessage.getMessage().printError(CResources.getResourceString(aText,aParameter1,aParameter2),currentToken().row(), currentToken().column(), currentToken().fileName());
  }

  public String getFiltrated() {
    return filtrated;
  }

  public CToken currentToken() {
    return scanner.currentToken();
  }

  /**
   * Advances one token, then skips whitespace tokens and concatenates their values into filtrated,
   * stopping at a non-whitespace token or EOF. Example: from "a" followed by " ", "\n", "b", it
   * returns "b" and filtrated becomes " \n".
   */
  public CToken nextToken() {
    scanner.nextToken();
    filtrated = "";
    while (scanner.currentToken().type() == WHITESPACE && !scanner.currentToken().isEOF()) {
      filtrated += currentToken().value();
      scanner.nextToken();
    }
    return scanner.currentToken();
  }

  /* Looks ahead past whitespace tokens without consuming them. */
  public CToken peekToken(int aOffset) {
    // The offset counts raw scanner tokens from the current one, and whitespace is skipped only
    // from aOffset onward; so peekToken(1) gives the first non-whitespace token after the current
    // one.
    int i = aOffset;
    CToken tok = null;
    do {
      tok = scanner.peekToken(i);
      i++;
    } while (tok.type() == WHITESPACE && !tok.isEOF());
    return tok;
  }

  /**
   * Parses one template starting at the scanner's current token. That token is not
   * whitespace-skipped first, so the scanner should already stand on 'template'. It returns good
   * rather than TEMPLATE's result.
   */
  public boolean build(CTemplateScanner aScanner, CTemplate aTemplate) {
    good = true;
    scanner = aScanner;
    TEMPLATE(aTemplate);
    return good;
  }

  /**
   * Expects 'template' '<' formal arguments '>', an optional attributes list, then a rule or
   * compute body. A missing symbol reports error 105 with the expected symbol, and a missing
   * keyword reports error 106.
   */
  public boolean TEMPLATE(CTemplate aTemplate) {
    if (currentToken().type() == TEMPLATE_RES) {
      nextToken();
      if (currentToken().type() == LESS_THAN) {
        nextToken();
        if (!F_ARGS(aTemplate)) return false;
        if (currentToken().type() == GREATER_THAN) {
          nextToken();
          if (!ATTRIBUTES_LIST(aTemplate)) return false;
          if (!TMP_BODY(aTemplate)) return false;
        } else {
          napaka("compiler.error.105",">"); return false;
        }
      } else {
        napaka("compiler.error.105","<"); return false;
      }
    } else {
      napaka("compiler.error.106","template"); return false;
    }
    return true;
  }

  /**
   * Optional: returns true without consuming anything unless the current token is the attributes
   * keyword. The whitespace and the keyword are copied as text, the attributes follow through
   * ATTR_LIST, and the closing ';' is consumed but not copied.
   */
  public boolean ATTRIBUTES_LIST(CTemplate aTemplate) {
    if (currentToken().type() == ATTRIBUTES_RES) {
      aTemplate.add(new CTextElement(getFiltrated()));
      aTemplate.add(new CTextElement(currentToken().value()));
      nextToken();
      if (!ATTR_LIST(aTemplate)) return false;
      if (currentToken().type() == SEMICOLON) {
        nextToken();
      } else {
        napaka("compiler.error.107"); return false;
      }
    }
    return true;
  }

  public boolean ATTR_LIST(CTemplate aTemplate) {
    // Copies every token up to ';' or EOF, each after its leading whitespace, with resolveID given
    // both the value and the type. It always returns true, so reaching EOF is reported by
    // ATTRIBUTES_LIST as a missing ';'.
    while (currentToken().type() != SEMICOLON && !currentToken().isEOF()) {
      aTemplate.add(new CTextElement(getFiltrated()));
      aTemplate.add(aTemplate.resolveID(currentToken().value(), currentToken().type()));
      nextToken();
    }
    return true;
  }

  /**
   * The first formal argument needs a kind keyword; later ones follow ';' or ',' and may omit it.
   * The keyword is skipped and never recorded, so only the identifier reaches the template.
   */
  public boolean F_ARGS(CTemplate aTemplate) {
    if (currentToken().type() == TERMINAL_RES     ||
        currentToken().type() == NONTERMINAL_RES  ||
        currentToken().type() == ATTRIBUTES_RES   ||
        currentToken().type() == FUNCTION_RES     ||
        currentToken().type() == TYPE_RES         ||
        currentToken().type() == VALUE_RES) {
      nextToken();
      if (!IDSPEC(aTemplate)) return false;
      while (currentToken().type() == SEMICOLON || currentToken().type() == COMMA) {
        nextToken();
        if (!F_ARG(aTemplate)) return false;
      }
    } else {
      napaka("compiler.error.108"); return false;
    }
    return true;
  }

  /**
   * Same as the first argument, except that the kind keyword is optional.
   */
  public boolean F_ARG(CTemplate aTemplate) {
    if (currentToken().type() == TERMINAL_RES     ||
        currentToken().type() == NONTERMINAL_RES  ||
        currentToken().type() == ATTRIBUTES_RES   ||
        currentToken().type() == FUNCTION_RES     ||
        currentToken().type() == TYPE_RES         ||
        currentToken().type() == VALUE_RES) {
      nextToken();
    }
    if (!IDSPEC(aTemplate)) return false;
    return true;
  }

  /**
   * A plain identifier becomes a CFormalArgument and an ID_ASTERISK token a CListFormalArgument;
   * FUNCTION later finds list arguments by the token's value. Any other token reports error 115.
   */
  public boolean IDSPEC(CTemplate aTemplate) {
    if (currentToken().type() == ID) {
      aTemplate.addFormalArgument(new CFormalArgument(currentToken().value()));
      nextToken();
    } else if (currentToken().type() == ID_ASTERISK) {
      aTemplate.addFormalArgument(new CListFormalArgument(currentToken().value()));
      nextToken();
    } else {
      napaka("compiler.error.115"); return false;
    }
    return true;
  }

  /**
   * Either 'rule' name '{' productions '}' or 'compute' name '{' statements '}'; both set the
   * template's name. The braces are not copied into the template.
   */
  public boolean TMP_BODY(CTemplate aTemplate) {
    if (currentToken().type() == RULE_RES) {
      nextToken();
      if (currentToken().type() == ID) {
        aTemplate.setName(currentToken().value());
        nextToken();
        if (currentToken().type() == BODY_OPEN) {
          nextToken();
          if (!PRODUCTIONS(aTemplate)) return false;
          if (currentToken().type() == BODY_CLOSE) {
            nextToken();
          } else {
            napaka("compiler.error.105","'}'"); return false;
          }
        } else {
          napaka("compiler.error.105","'{'"); return false;
        }
      } else {
        napaka("compiler.error.115"); return false;
      }
    } else if (currentToken().type() == COMPUTE_RES) {
      nextToken();
      if (currentToken().type() == ID) {
        aTemplate.setName(currentToken().value());
        nextToken();
        if (currentToken().type() == BODY_OPEN) {
          nextToken();
          // The template is passed as both the template and the target list, so statements are
          // appended directly to it.
          if (!STMTS(aTemplate,aTemplate)) return false;
          if (currentToken().type() == BODY_CLOSE) {
            nextToken();
          } else {
            napaka("compiler.error.105","'}'"); return false;
          }
        } else {
          napaka("compiler.error.105","'{'"); return false;
        }
      } else {
        napaka("compiler.error.115"); return false;
      }
    } else {
      napaka("compiler.error.109", "'compute'", "'rule'"); return false;
    }
    return true;
  }

  /**
   * Parses one production, then more while the current token can start one.
   */
  public boolean PRODUCTIONS(CTemplate aTemplate) {
    if (currentToken().type() == BODY_OPEN       ||
        currentToken().type() == ID              ||
        currentToken().type() == GEN_ID          ||
        currentToken().type() == ID_ASTERISK     ||
        currentToken().type() == FIRST_RES       ||
        currentToken().type() == LAST_RES        ||
        currentToken().type() == PRED_RES        ||
        currentToken().type() == SUCC_RES) {
      if (!PRODUCTION1(aTemplate)) return false;
    } else {
      // Reports the error but does not return false; the loop below then runs zero times, so the
      // method returns true while good is already false and build fails.
      napaka("compiler.error.116");
    }
    while (currentToken().type() == BODY_OPEN    ||
           currentToken().type() == ID           ||
           currentToken().type() == GEN_ID       ||
           currentToken().type() == ID_ASTERISK  ||
           currentToken().type() == FIRST_RES    ||
           currentToken().type() == LAST_RES     ||
           currentToken().type() == PRED_RES     ||
           currentToken().type() == SUCC_RES) {
      if (!PRODUCTION1(aTemplate)) return false;
    }
    return true;
  }

  /**
   * A '{' opens a CRepeatListElement, built from the template's formal arguments, that holds
   * exactly one production; otherwise the production goes straight into the template.
   */
  public boolean PRODUCTION1(CTemplate aTemplate) {
    if (currentToken().type() == BODY_OPEN) {
      CRepeatListElement pom = new CRepeatListElement(aTemplate.formalArguments);
      aTemplate.add(pom);
      nextToken();
      if (!PRODUCTION(aTemplate,pom)) return false;
      if (currentToken().type() == BODY_CLOSE) {
        nextToken();
      } else {
        napaka("compiler.error.105","'}'"); return false;
      }
    } else if (currentToken().type() == ID        ||
               currentToken().type() == GEN_ID    ||
               currentToken().type() == ID_ASTERISK ||
               currentToken().type() == FIRST_RES ||
               currentToken().type() == LAST_RES  ||
               currentToken().type() == PRED_RES  ||
               currentToken().type() == SUCC_RES) {
      if (!PRODUCTION(aTemplate,aTemplate)) return false;
    } else {
      napaka("compiler.error.116"); return false;
    }
    return true;
  }

  /**
   * In the identifier case only the identifier's leading whitespace is added here; TMP_OR_RIGHT
   * adds the identifier as a call or a resolved symbol, and the ';' is copied with its whitespace
   * as one text element. In the function case the '::=' part is optional and no ';' is required.
   */
  public boolean PRODUCTION(CTemplate aTemplate, ElementList aList) {
    if (currentToken().type() == ID || currentToken().type() == GEN_ID || currentToken().type() == ID_ASTERISK) {
      // Kept because nextToken replaces the current token before TMP_OR_RIGHT decides what the
      // name is.
      CToken pom = currentToken();
      aList.add(new CTextElement (getFiltrated()));
      nextToken();
      if (!TMP_OR_RIGHT(aTemplate, aList, pom)) return false;
      if (currentToken().type() == SEMICOLON) {
        aList.add(new CTextElement (getFiltrated()+currentToken().value()));
        nextToken();
      } else {
        napaka("compiler.error.105","';'"); return false;
      }
    } else if (currentToken().type() == FIRST_RES || currentToken().type() == LAST_RES ||
               currentToken().type() == PRED_RES  || currentToken().type() == SUCC_RES) {
      if (!FUNCTION(aTemplate, aList)) return false;
      if (currentToken().type() == PRODUCTION) {
        aList.add(new CTextElement(getFiltrated()));
        aList.add(new CTextElement(currentToken().value()));
        nextToken();
        if (!RIGHT_PART(aTemplate, aList)) return false;
      }
    } else {
      napaka("compiler.error.115"); return false;
    }
    return true;
  }

  public boolean TMP_OR_RIGHT(CTemplate aTemplate, ElementList aList, CToken aTemplateName) {
    // A '<' after a name that has no entry in templates is not a call; it falls to the '::=' check
    // and fails with error 109. After a call, an optional compute block may follow.
    if (currentToken().type() == LESS_THAN && templates.get(aTemplateName.value()) != null) {
      if(!TEMPLATE(aTemplate, aList, aTemplateName)) return false;
      if (currentToken().type() == COMPUTE_RES) {
        if (!SEMANTICS(aTemplate, aList)) return false;
      }
  } else if (currentToken().type() == PRODUCTION) {
      // The left side is resolved only here, once it is known not to be a template call.
      aList.add(aTemplate.resolveID(aTemplateName.value(), aTemplateName.type()));
      aList.add(new CTextElement (getFiltrated()+currentToken().value()));
      nextToken();
      if (!RIGHT_PART(aTemplate,aList)) return false;
    } else {
      napaka("compiler.error.109","'<'","'::='"); return false;
    }
    return true;
  }

  /**
   * Needs the scanner on '<' after the name. The call element is filled with the actual arguments,
   * so it must be an ElementList. The '<', the '>' and the whitespace before '<' are not copied
   * into aList.
   */
  public boolean TEMPLATE(CTemplate aTemplate, ElementList aList, CToken aTemplateName) {
    if (currentToken().type() == LESS_THAN) {
      CCallTemplateElement pom = new CCallTemplateElement(aTemplateName, templates);
      aList.add(pom);
      nextToken();
      if (!ARGS(aTemplate,pom)) return false;
      if (currentToken().type() == GREATER_THAN) {
        nextToken();
      } else {
        napaka("compiler.error.105","'>'"); return false;
      }
    } else {
      napaka("compiler.error.105","'<'"); return false;
    }
    return true;
  }

  /**
   * Reads a symbol sequence and an optional compute block. If an alternative token follows, its
   * text is copied and another right part is read recursively, so n alternatives nest n-1 levels.
   */
  public boolean RIGHT_PART(CTemplate aTemplate, ElementList aList) {
    if (!SYM_SEQ(aTemplate,aList)) return false;
    if (currentToken().type() == COMPUTE_RES) {
      if (!SEMANTICS(aTemplate,aList)) return false;
    }
    if (currentToken().type() == ALTERNATIVE) {
      aList.add(new CTextElement(getFiltrated()));
      aList.add(new CTextElement(currentToken().value()));
      nextToken();
      if (!RIGHT_PART(aTemplate,aList)) return false;
    }
    return true;
  }


 /**
  * Reads symbols recursively and accepts an empty sequence: a token that cannot start a symbol
  * ends it without being consumed. A template call or a '{' group also ends the sequence, leaving
  * later tokens to RIGHT_PART.
  */
 public boolean SYM_SEQ(CTemplate aTemplate, ElementList aList) {
   if (currentToken().type() == ID || currentToken().type() == GEN_ID || currentToken().type() == ID_ASTERISK || currentToken().type() == STRING ||
       currentToken().type() == OTHER) {
      CToken pom = currentToken();
      // The whitespace must be read before nextToken, which resets filtrated.
      aList.add(new CTextElement(getFiltrated()));
      nextToken();
      if (currentToken().type() == LESS_THAN && templates.get(pom.value()) != null) {
        if (!TEMPLATE(aTemplate, aList, pom)) return false;
      } else {
        aList.add(aTemplate.resolveID(pom.value(), pom.type()));
        if (!SYM_SEQ(aTemplate,aList)) return false;
     }
   } else if (currentToken().type() == FIRST_RES || currentToken().type() == LAST_RES || currentToken().type() == PRED_RES || currentToken().type() == SUCC_RES) {
      if (!FUNCTION(aTemplate, aList)) return false;
      if (!SYM_SEQ(aTemplate,aList)) return false;
    } else if (currentToken().type() == BODY_OPEN) {
      // The group's contents are filled by ITER_PART; the braces themselves are not copied.
      CRepeatListElement pomList = new CRepeatListElement(aTemplate.formalArguments);
      aList.add(pomList);
      nextToken();
      if (!ITER_PART(aTemplate,pomList)) return false;
      if (currentToken().type() == BODY_CLOSE) {
        nextToken();
      } else {
        napaka("compiler.error.105","'}'"); return false;
      }
    }
    return true;
  }


  /**
   * Reads arguments up to '>', or the '}' of a list, and leaves it for the caller. An empty list
   * is accepted.
   */
  public boolean ARGS(CTemplate aTemplate, ElementList aList) {
    // Each argument adds one level of recursion. A true result from the recursive call means '>'
    // or '}' is current, so the next pass returns at once; a false result ends the loop and
    // returns false.
    CTemplateElement pom = null;
    do {
      if (currentToken().type() == GREATER_THAN || currentToken().type() == BODY_CLOSE) {
        return true;
      }
      if (!ARG(aTemplate, aList)) return false;
    } while (ARGS(aTemplate, aList));
    return false;
  }


  /**
   * Identifiers are resolved, and '{' opens a nested CListElement filled by ARGS. Any other token,
   * including separators such as ',', is copied verbatim as text after its whitespace.
   */
  public boolean ARG(CTemplate aTemplate, ElementList aList) {
    if (currentToken().type() == ID || currentToken().type() == GEN_ID || currentToken().type() == ID_ASTERISK) {
      aList.add(new CTextElement(getFiltrated()));
      aList.add(aTemplate.resolveID(currentToken().value(), currentToken().type()));
      nextToken();
    } else if (currentToken().type() == BODY_OPEN) {
      nextToken();
      CListElement pom = new CListElement();
      aList.add(pom);
      if (!ARGS(aTemplate,pom)) return false;
      if (currentToken().type() == BODY_CLOSE) {
        nextToken();
      } else {
        napaka("compiler.error.105","'}'"); return false;
      }
    } else {
      CTextElement pom = new CTextElement(currentToken().value());
      aList.add(new CTextElement(getFiltrated()));
      aList.add(pom);
      nextToken();
    }
    return true;
  }

  /**
   * Copies the whole compute block as text: the keyword, '{', the statements and '}', each
   * preceded by its whitespace. The return value of nextToken is used to test for '{'.
   */
  public boolean SEMANTICS(CTemplate aTemplate, ElementList aList) {
    if (currentToken().type() == COMPUTE_RES) {
      aList.add(new CTextElement(getFiltrated()));
      aList.add(new CTextElement(currentToken().value()));
      if (nextToken().type() == BODY_OPEN) {
        aList.add(new CTextElement(getFiltrated()));
        aList.add(new CTextElement(currentToken().value()));
        nextToken();
        if (!STMTS(aTemplate,aList)) return false;
        if (currentToken().type() == BODY_CLOSE) {
          aList.add(new CTextElement(getFiltrated()));
          aList.add(new CTextElement(currentToken().value()));
          nextToken();
        } else {
          napaka("compiler.error.105","'}'"); return false;
        }
      } else {
        napaka("compiler.error.105","'{'"); return false;
      }
    } else {
      napaka("compiler.error.106","compute"); return false;
    }
    return true;
  }

  /**
   * One or more statements; unlike PRODUCTIONS, a missing first statement makes it return false.
   */
  public boolean STMTS(CTemplate aTemplate, ElementList aList) {
    if (currentToken().type() == BODY_OPEN ||
        currentToken().type() == ID        ||
        currentToken().type() == GEN_ID    ||
        currentToken().type() == ID_ASTERISK ||
        currentToken().type() == FIRST_RES ||
        currentToken().type() == LAST_RES  ||
        currentToken().type() == PRED_RES  ||
        currentToken().type() == SUCC_RES) {
      if (!STMT(aTemplate,aList)) return false;
    } else {
      napaka("compiler.error.110"); return false;
    }
    while (currentToken().type() == BODY_OPEN  ||
           currentToken().type() == ID         ||
           currentToken().type() == GEN_ID     ||
           currentToken().type() == ID_ASTERISK ||
           currentToken().type() == FIRST_RES  ||
           currentToken().type() == LAST_RES   ||
           currentToken().type() == PRED_RES   ||
           currentToken().type() == SUCC_RES) {
      if (!STMT(aTemplate,aList)) return false;
    }
    return true;
  }

  public boolean STMT(CTemplate aTemplate, ElementList aList) {
    // peekToken(1) looks past whitespace without consuming anything, because an ID can also start
    // an assignment. Only a plain ID that is a known template and is followed by '<' is a call.
    // The call's ';' is consumed but not copied, unlike an assignment's.
    if (currentToken().type() == ID && peekToken(1).type() == LESS_THAN && templates.get(currentToken().value()) != null) {
      CToken pom = currentToken();
      nextToken();
      if(!TEMPLATE(aTemplate, aList, pom)) return false;
      if (currentToken().type() == SEMICOLON) {
        nextToken();
      } else {
        napaka("compiler.error.105","';'"); return false;
      }
    } else if (currentToken().type() == ID || currentToken().type() == GEN_ID || currentToken().type() == ID_ASTERISK||
               currentToken().type() == FIRST_RES || currentToken().type() == LAST_RES ||
               currentToken().type() == PRED_RES      || currentToken().type() == SUCC_RES) {
       if (!ASSIG_STMT(aTemplate,aList)) return false;
       if (currentToken().type() == SEMICOLON) {
         aList.add(new CTextElement(getFiltrated()));
         aList.add(new CTextElement(currentToken().value()));
         nextToken();
       } else {
          napaka("compiler.error.105","';'");  return false;
       }
    } else if (currentToken().type() == BODY_OPEN) {
        // The repeat group holds exactly one statement, which may itself be another group.
        CRepeatListElement pomList = new CRepeatListElement(aTemplate.formalArguments);
        aList.add(pomList);
      nextToken();
      if (!STMT(aTemplate,pomList)) return false;
      if (currentToken().type() == BODY_CLOSE){
        nextToken();
      } else {
         napaka("compiler.error.105","'}'");  return false;
      }
    } else {
      napaka("compiler.error.110"); return false;
    }
    return true;
  }

  /**
   * The left side comes from ID_FUN, then the '=' is copied, then the expression runs up to ';' or
   * '}', which is left for STMT.
   */
  public boolean ASSIG_STMT(CTemplate aTemplate, ElementList aList) {
    if (!ID_FUN(aTemplate,aList)) return false;
    if (currentToken().type() == ASSIGNMENT) {
      aList.add(new CTextElement(getFiltrated()));
      aList.add(new CTextElement(currentToken().value()));
      nextToken();
      if (!JAVA_EXPR(aTemplate,aList)) return false;
    } else {
      napaka("compiler.error.105","'='"); return false;
    }
    return true;
  }

  /**
   * Consumes expression elements, one per recursion level, until ';' or '}', which stays current.
   * Example: "x + y ;" makes three EXPR_ELEM calls and stops at ';'. A '{' group needs at least
   * one element and takes the rest of its expression inside; it then needs '}', after which the
   * outer expression continues.
   */
  public boolean JAVA_EXPR(CTemplate aTemplate, ElementList aList) {
    if (currentToken().type() == BODY_OPEN) {
        CRepeatListElement pomList = new CRepeatListElement(aTemplate.formalArguments);
        aList.add(pomList);
        nextToken();
        if (!EXPR_ELEM(aTemplate,pomList)) return false;
        if (!JAVA_EXPR(aTemplate,pomList)) return false;
        if (currentToken().type() == BODY_CLOSE){
          nextToken();
        } else {
          napaka("compiler.error.105","'}'"); return false;
        }
        if (!JAVA_EXPR(aTemplate,aList)) return false;
      } else if (currentToken().type() == SEMICOLON || currentToken().type() == BODY_CLOSE) {
        return true;
      } else {
        if (!EXPR_ELEM(aTemplate,aList)) return false;
        if (!JAVA_EXPR(aTemplate,aList)) return false;
      }
      return true;
    }

  /**
   * Loops EXPR_ELEM until ';' and ignores its results, unlike JAVA_EXPR, which also stops at '}'
   * and passes failures up.
   */
  public void JAVA_EXPR1(CTemplate aTemplate, ElementList aList) {
    while (currentToken().type() != SEMICOLON) {
      EXPR_ELEM(aTemplate,aList);
    }
  }

  /**
   * A ';' here means an expression element is missing and is reported as error 111. Any other
   * token, including operators and literals, goes through resolveID.
   */
  public boolean EXPR_ELEM(CTemplate aTemplate, ElementList aList) {
    if (currentToken().type() == SEMICOLON) {
      napaka("compiler.error.111");
      return false;
    } else if (currentToken().type() == FIRST_RES || currentToken().type() == LAST_RES ||
               currentToken().type() == PRED_RES  || currentToken().type() == SUCC_RES) {
      if (!FUNCTION(aTemplate,aList)) return false;
    } else {
      aList.add(new CTextElement(getFiltrated()));
      aList.add(aTemplate.resolveID(currentToken().value(),currentToken().type()));
      nextToken();
    }
    return true;
  }

  /**
   * Parses keyword '(' list-name ')'. Only the whitespace before the keyword is copied; the
   * keyword, the parentheses and the name are replaced by one CCallFunctionElement bound to the
   * formal argument found by name. An unknown name gives error 112 with that name, and a token
   * other than ID_ASTERISK gives error 113.
   */
  public boolean FUNCTION(CTemplate aTemplate, ElementList aList) {
    int id_f = 0;
    if (currentToken().type() == FIRST_RES || currentToken().type() == LAST_RES ||
        currentToken().type() == PRED_RES  || currentToken().type() == SUCC_RES) {
      id_f = currentToken().type();
      aList.add(new CTextElement(getFiltrated()));
      nextToken();
      if (currentToken().type() == OPEN_PAR) {
        nextToken();
        if (currentToken().type() == ID_ASTERISK) {
          CListFormalArgument form = (CListFormalArgument)aTemplate.formalArguments.find(currentToken().value());
          if (form == null) {
            napaka("compiler.error.112",currentToken().value()); return false;
          }
          // id_f-5 maps FIRST_RES through SUCC_RES to 0 through 3; for example PRED_RES, 7, gives
          // 2.
          aList.add(new CCallFunctionElement(form,id_f-5));
          nextToken();
        } else {
          napaka("compiler.error.113"); return false;
        }
        if (currentToken().type() == CLOSE_PAR) {
          nextToken();
        } else {
          napaka("compiler.error.105","')'"); return false;
        }
      } else {
        napaka("compiler.error.105","'('"); return false;
      }
    } else {
      napaka("compiler.error.114"); return false;
    }
    return true;
  }

  /**
   * Copies group contents up to '}' or EOF and leaves '}' for the caller to check. Functions
   * become call elements, and every other token is resolved after its whitespace.
   */
  public boolean ITER_PART(CTemplate aTemplate, ElementList aList) {
    while (currentToken().type() != BODY_CLOSE && !currentToken().isEOF()) {
      if (currentToken().type() == FIRST_RES ||
          currentToken().type() == LAST_RES  ||
          currentToken().type() == PRED_RES  ||
          currentToken().type() == SUCC_RES) {
        if (!FUNCTION(aTemplate,aList)) return false;
      } else {
        aList.add(new CTextElement(getFiltrated()));
        aList.add(aTemplate.resolveID(currentToken().value(),currentToken().type()));
        nextToken();
      }
    }
    return true;
  }

   /**
    * Function keywords become call elements, and other tokens are resolved after their whitespace.
    * Stopping at ';' or EOF still returns true, so ASSIG_STMT then reports the missing '='.
    */
   public boolean ID_FUN(CTemplate aTemplate, ElementList aList) {
    // Collects left-side tokens until '=', ';' or the end of file and leaves that for ASSIG_STMT.
    do {
      if (currentToken().type() == FIRST_RES || currentToken().type() == LAST_RES || currentToken().type() == PRED_RES || currentToken().type() == SUCC_RES) {
        if (!FUNCTION(aTemplate,aList)) return false;
      } else if (currentToken().type() == ASSIGNMENT) {
        return false;
      } else {
        aList.add(new CTextElement(getFiltrated()));
        aList.add(aTemplate.resolveID(currentToken().value(),currentToken().type()));
        nextToken();
      }
    } while (currentToken().type() != ASSIGNMENT && currentToken().type() != SEMICOLON && !currentToken().isEOF());
    return true;
  }
}
