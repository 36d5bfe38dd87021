package Lisa.Interface;

import java.io.InputStream;

public class CTemplateSource implements TemplateSource {

    private String name; // root template name

    /** Constructs the template source.
	@param pName path in resources
    */
    public CTemplateSource(String pName) {
	name=pName;
    }

    /**
     * Both lookups go through getResourceStream, so an unknown name returns null.
     */
    public InputStream getSpecificTemplate(String pName) {
	return CResources.getResourceStream(pName);
    }

    public InputStream getDeafaultTemplate() {
	return CResources.getResourceStream(name);
    }


}
