package Lisa.Language.Template;

import Lisa.Language.CompilerInputManager;

import java.util.Hashtable;

/**
 * Provides templates. 
 */
public class CTemplatePreProcessor
{

//////////////////
//class variables/
//////////////////
  CTemplateBuilder builder = null;
  Hashtable files = null;
  Hashtable templates = null;
  CTemplateFilter filter = null;
  CompilerInputManager inputManager;
  
//////////////
//constructor/
//////////////
	
public CTemplatePreProcessor(CompilerInputManager aInputManager)
{
  inputManager = aInputManager;
} //end CTemplatePreProcessor constructor
 
//////////////////////////////
//Methodes (alphabeticaly)////
//////////////////////////////

/**
 * Prefilter input file and returns filtered streams by file name, or null if the file can't be opened
 */
public Hashtable filter(String aFileName)
{
  // Fresh tables on every call, so templates and files from an earlier call are not carried over.
  files = new Hashtable();
  templates = new Hashtable();
  builder = new CTemplateBuilder(templates);
  try{
    filter = new CTemplateFilter(files, templates, builder, aFileName, inputManager);
  }catch(Exception e){
    // Null only when the root file cannot be opened; failed imports do not make this fail.
    return null;
  }
  filter.filter();
  
  // Holds the stream of the root file and of every file it imports.
  return files;
} //end filter()

} //end class CTemplatePreProcessor
