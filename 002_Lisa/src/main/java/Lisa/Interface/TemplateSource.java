package Lisa.Interface;

import java.io.InputStream;

/**
 * Allow objects that implement this interface and want to provide 
 * source templates to do so via this interface provided by them.
 * 
 */
public interface TemplateSource {
	/**
	 * Method to implement. Return the current template source for the requested language
	 * @param aLanguage aLanguage is the language for which the template is needed, 
	 * or to let the user choose from the existing ones, set to null or empty string
	 * @return the input stream of the template, le template string itself We need a method
	 * for letting hte user choose
	 */
	public InputStream getSpecificTemplate(String aLanguage);

	/**
	 * Method to implement. Return the current template source for the default language
	 * @return the input stream of the template, le template string itself)
	 */
	public InputStream getDeafaultTemplate();
}
