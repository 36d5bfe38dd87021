package Lisa.Parser;

import Lisa.Interface.OutputStreamFactory;
import Lisa.Interface.TemplateSource;

/**
 * Writes a parser class for a grammar from a template.
 */
public interface ParserGenerator {

	public String getParserGeneratorName();

	public String getPreferredTemplateName();

	public boolean canGenerate();

	public boolean generateParser(OutputStreamFactory aFactory, String aClassName, TemplateSource aTemplate);
}
