package Lisa.Export;

import Lisa.Interface.CMessage;
import Lisa.Interface.Property.CProperty;
import Lisa.Interface.Property.CPropertyDescriptor;

import java.io.Serializable;

/**
 * The DTD export options: the prefix of the production elements.
 */
public 	class CExportDTDProperties
	extends	CPropertyDescriptor
	implements Serializable
{
	public String getProductionPrefix() { return (productionPrefix); }
	/**
	 * Accepts only a non-empty value starting with a letter, so "x1" is kept while "1x" or "_x"
	 * leaves the prefix unchanged.
	 */
	public void setProductionPrefix(String aProductionPrefix)
	{
		requestedPrefix=aProductionPrefix;
		if ((aProductionPrefix.length()>0) &&
			(Character.isLetterOrDigit(aProductionPrefix.charAt(0))) &&
			(!Character.isDigit(aProductionPrefix.charAt(0))))
		productionPrefix=aProductionPrefix;
	}
	/**
	 * Static, so shared by all instances and not written when an instance is serialized.
	 */
	private static String productionPrefix="prod";

	public CExportDTDProperties()
	{
		if (properties!=null) return;
		initProperties();
	}

	protected void initProperties()
	{
		properties=new CProperty[1];
		properties[0]=new CProperty(this,"ProductionPrefix","Prefix of the Production","Prefix in the production name");
		properties[0].setSection("DTD generation");
	}

	/**
	 * The value last given to setProductionPrefix, so validate sees a refused one.
	 */
	transient private String requestedPrefix=null;

	/**
	 * Refuses, with a message, a prefix the setter did not take.
	 */
	public boolean validate()
	{
		if (requestedPrefix==null || requestedPrefix.equals(productionPrefix)) return(true);
		CMessage.getMessage().error("The production prefix must start with a letter: "+requestedPrefix);
		return(false);
	}

	transient private CProperty[] properties=null;
	public CProperty[] getProperties() {return(properties);}
	public String getPropertiesName() { return ("DTD generator settings");}

}
