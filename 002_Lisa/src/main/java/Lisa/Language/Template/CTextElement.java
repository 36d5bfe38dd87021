package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

/**
 * Expandable simple text element of a template. 
 */
 class CTextElement extends CTemplateElement
{
//////////////////
//class variables/
//////////////////
  String text = null;

//////////////
//constructor/
//////////////

public CTextElement(String aText)
{
  text = aText;
} //end CTextElement constructor
 
//////////////////////////////
//Methodes (alphabeticaly)//////
//////////////////////////////
@Override
public void expandToStream(CLisaScannerStream aStream) {
	// Writes the stored text unchanged; expand() and toString() return that same string.
	aStream.write(text, false);
}

@Override
public String expand() {
  return text;
}

@Override
public String toString()
{
  return text;
}
 
} //end class CTextElement
