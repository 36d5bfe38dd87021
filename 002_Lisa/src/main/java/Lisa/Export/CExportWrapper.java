package Lisa.Export;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.Component.CRunMenu;
import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.SystemChangeListener;
import Lisa.Parser.CSyntaxTree;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.Serializable;

import javax.swing.JFileChooser;

/**
 * Export and import: the DTD of the grammar built last, the XML of the run input's syntax tree,
 * and a specification skeleton from such an XML in a new editor; and the DTD options.
 */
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
		actions.registerAction("export.aOptions",this,"options");
		actions.setEnabled("export.aDTD",CLisaSetup.generatedBNF!=null);
	}

	/**
	 * The file the user chooses in a save or open dialog, or null.
	 */
	private static File choose(String aTitle, boolean aSave)
	{
		JFileChooser chooser=new JFileChooser(System.getProperty("user.dir"));
		chooser.setDialogTitle(aTitle);
		int answer=aSave ? chooser.showSaveDialog(CLisa.application) : chooser.showOpenDialog(CLisa.application);
		return(answer==JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null);
	}

	/** the file's path without its extension */
	private static String base(File aFile)
	{
		return(aFile.getPath().replaceFirst("\\.[^.\\\\/]*$",""));
	}

	public void exportDTD(ActionEvent e) throws Exception
	{
		File file=choose("Export DTD",true);
		if (file==null) return;
		CDTDConverter.write(CLisaSetup.generatedBNF,new CExportDTDProperties().getProductionPrefix(),file);
		CMessage.getMessage().print("DTD of the grammar written to "+file);
	}

	public static CSyntaxTree parse()
	{
		return(CRunMenu.parse());
	}

	/**
	 * The XML names as its DTD the file of the same name with the extension .dtd.
	 */
	public void exportXML(ActionEvent e) throws Exception
	{
		CSyntaxTree tree=parse();
		if (tree==null || tree.getRoot()==null) return;
		File file=choose("Export XML",true);
		if (file==null) return;
		CXMLConverter.write(tree.getRoot(),new CExportDTDProperties().getProductionPrefix(),new File(base(file)+".dtd").getName(),file);
		CMessage.getMessage().print("Syntax tree written to "+file);
	}

	/**
	 * The skeleton goes to an editor on a new file named after the XML's (calc.lisa, calc1.lisa, ...).
	 */
	public void importAST(ActionEvent e) throws Exception
	{
		File file=choose("Import AST",false);
		if (file==null) return;
		String skeleton=CASTToLisaSkeletonConverter.convert(file);
		File spec=new File(base(file)+".lisa");
		for (int i=1;spec.exists();i++) spec=new File(base(file)+i+".lisa");
		CEditor.openFile(spec.getPath(),null).setText(skeleton);
		CEditor.setVisibleEditor(true);
	}

	public void options(ActionEvent e)
	{
		CExportDTDProperties properties=new CExportDTDProperties();
		properties.setProperties(properties.getPropertiesName(),new Dimension(354,200)).dispose();
	}
}
