package Lisa.Export;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.Component.CRunMenu;
import Lisa.Interface.SystemChangeListener;
import Lisa.Parser.CSyntaxTree;

import java.awt.event.ActionEvent;
import java.io.Serializable;

public 	class CExportWrapper
	implements SystemChangeListener, Serializable
{
	/**
	 * Each action is enabled only while the setup value it needs is non-null.
	 */
	public void systemStateChanged(Object aActor)
	{
		actions.setEnabled("export.aDTD",CLisaSetup.generatedBNF!=null);
		actions.setEnabled("export.aXML",CLisaSetup.compiledLanguage!=null);
		actions.setEnabled("import.aAST",CLisaSetup.compiledLanguage!=null);
     }
	private CActionContainer actions=new CActionContainer();

	public CExportWrapper()
	{
		registerActions();
	}

	private void registerActions()
	{
		// The method names are looked up by reflection, so renaming exportDTD, exportXML or
		// importAST breaks registration.
		actions.registerAction("export.aDTD",this,"exportDTD");
		actions.registerAction("export.aXML",this,"exportXML");
		actions.registerAction("import.aAST",this,"importAST");
		actions.setEnabled("export.aDTD",true);
	}

	public void exportDTD(ActionEvent e)
	{
	}

	public static CSyntaxTree parse()
	{
		return(CRunMenu.parse());
	}

	public void exportXML(ActionEvent e)
	{
	}

	public void importAST(ActionEvent e)
	{
	}
}
