/*
 * Provides the View and Window menu actions, each of which opens a viewer for what the last
 * compile left in CLisaSetup: dependency graph, BNF, automaton, structure view or FIRST/FOLLOW
 * sets. systemStateChanged deactivates the whole menu through CLisa when the graph, the BNF and
 * the automaton are all null, and enables each viewer action only while its source is non-null.
 * The constructor registers the actions, builds the menus, looks up two items and registers itself
 * with CLisa.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.Component.Automata.CAutomataView;
import Lisa.Interface.Component.BNF.CMainFrameBNF;
import Lisa.Interface.Component.SyntaxTree.CStructureElement;
import Lisa.Interface.Component.SyntaxTree.CSyntaxTreeFrame;
import Lisa.Interface.Component.SyntaxTree.CWNode;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;
import Lisa.Parser.CGrammar;
import Lisa.Parser.CProduction;
import Lisa.Parser.CSyntaxTree;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class CViewMenu extends CMenu
	implements Registration, MenuContainer, ToolBarContainer, SystemChangeListener {
	
	private JToolBar toolBar;
	private JMenu[] menus;
	String inputFileName = "none";

  JMenuItem viewDG;
  JMenuItem viewBNF;

public void systemStateChanged(Object aActor){
		//********************************  ENABLE DISABLEOVANJE ****************************
		// Menu activate
		if((CLisaSetup.generatedDG==null)
		  &&(CLisaSetup.generatedBNF==null)
		  &&(CLisaSetup.generatedAutomata==null))
			CLisa.deactivate(this);
		else
			CLisa.activate(this);
		
		// Viewers availability
		setEnabled("view.aDG",CLisaSetup.generatedDG!=null);
		setEnabled("view.aAutomata",CLisaSetup.generatedAutomata!=null);
		setEnabled("view.aBNF",CLisaSetup.generatedBNF!=null);
		// FIRST/FOLLOW and the structure view both depend on the BNF, not on an output of their
		// own.
		setEnabled("view.aFirstFollow",CLisaSetup.generatedBNF!=null);
		setEnabled("view.aStructure",CLisaSetup.generatedBNF!=null);
	}

	/**
	 * Names of the menus this container supplies, returned by getMenus.
	 */
	private static String menuDef[]={
		"viewMenu"};
	public String[] getMenus() { return menuDef; }
	
	public CViewMenu() {
		toolBar=new JToolBar();
		registerActions();
		menus=createMenu();

        viewDG = getItem("viewMenu.DG*");
		
		viewBNF = getItem("viewMenu.BNF");

		CLisa.register(this);		
	}
	
	public void viewDG(ActionEvent e) {
		new CDGViewer(CLisaSetup.generatedDG);
	}

	public void viewAutomata(ActionEvent e) {
		// The title joins a fixed prefix with the compiled language's name.
		CAutomataView.createDialog(CLisaSetup.generatedAutomata,"Automata of "+CLisaSetup.compiledLanguage.getName());
	}
	
	public void viewBNF(ActionEvent e) {
		if(CLisaSetup.generatedBNF!=null)
			new CMainFrameBNF(CLisaSetup.generatedBNF);
	}
	
  public void viewStructure(ActionEvent e) {
      if (CLisaSetup.generatedBNF!=null)
      {
          // Parses the current input; when no tree comes back, nothing opens.
          CSyntaxTree st = CRunMenu.parse();
          if (st!=null)
          {
              CTreeNode drevo = st.getRoot();
    	  
		        CRunMenu.CTreeNodePainter painter = new CRunMenu.CTreeNodePainter();
		        CWNode mojeDrevo = CRunMenu.CTreeNodePainter.pretvoriDrevo(drevo);
    	      
		        // The syntax tree window gets a tree converted from the parser root for painting.
		        CSyntaxTreeFrame drevoWindow = new CSyntaxTreeFrame(mojeDrevo,true,"Structural view: Syntax tree",painter,false);
		        // The structure element listens for node selection in the tree window and is shown
		        // in its own 300x300 scrolling frame.
		        CStructureElement j = new CStructureElement(drevo,drevoWindow);
		        drevoWindow.getSyntaxTreePanel().addTreeNodeSelectionListener(j);
		        drevoWindow.setVisible(true);
		        CFrame f = new CFrame("Structure view","structure.dialog");
    	      
		        f.setSize(300,300);
		        f.getContentPane().add(new JScrollPane(j));
		        f.setVisible(true);
          }
       }
  }
  	
	public void viewReLayout(ActionEvent e) {
		CFrame.getDesktopManager().reLayout();
	}

	public void viewFirstFollow(ActionEvent e) {
		// The CGrammar object is not kept; the loop then reads the sets from the BNF elements.
		new CGrammar(CLisaSetup.generatedBNF);
		int size=CLisaSetup.generatedBNF.size();
		StringBuffer b=new StringBuffer();
		for(int i=0;i<size;i++){
			CTermNonTerm el=(CTermNonTerm)CLisaSetup.generatedBNF.elementAt(i);
			// Terminals are skipped; each nonterminal gives one FOLLOW line, with every $ in its
			// name shown as a dot, followed by one FIRST line per production.
			if(!el.isTerminal()){
				b.append("FOLLOW("+el.getName().replace('$','.')+")="+el.getFollowSet()+"\n");
				for(int j=0;j<el.getProdCount();j++){
					CProduction p=el.productionAt(j);
					b.append("FIRST("+p+")="+p.getFirstSet()+"\n");
				}
			}
		}
		CMessage.getMessage().print(b.toString());
	}
	
	public void viewInternalFrames(ActionEvent e) {
		Object w=e.getSource();
		// A checkbox menu item supplies the new state directly; any other source toggles the
		// current CFrame.internalFrames value.
		if(w instanceof JCheckBoxMenuItem){
			boolean state=((JCheckBoxMenuItem)w).getState();
			CFrame.setInternalFrame(state);
		}else{
			CFrame.setInternalFrame(!CFrame.internalFrames);
		}
	}
	
	public void closeWindow(ActionEvent e) {
		CLisa.getApplication().closeWindow(e);
	}
	
	public void smartToolsFig(ActionEvent e) {
	}	

	////////////////////////// INFRASTRUCTURA  ////////////////////////////////
	private void registerActions(){
		//basic
		registerAction("view.aFirstFollow", this, "viewFirstFollow");
		registerAction("view.aDG", this, "viewDG");
		registerAction("view.aBNF", this, "viewBNF"); 
		registerAction("view.aAutomata", this, "viewAutomata"); 
		registerAction("view.aStructure", this, "viewStructure"); 
		
		registerAction("smarttools.aFIG", this, "smartToolsFig",true);
		
		registerAction("window.aRelayout", this, "viewReLayout");
		registerAction("window.aInternalFrames", this, "viewInternalFrames");
		registerAction("window.aClose", this, "closeWindow");
		
		// Only this action is enabled here; the viewer actions are switched on and off in
		// systemStateChanged.
		setEnabled("smarttools.aFIG", true);
	}
	public int getMenuPosition() { return 14; }
	public JToolBar getToolBar() { return toolBar; }
	public int getMenuActivation() { return 0; }
	public JMenu[] getMenu() { return menus; }
	public int getToolBarActivation() { return 0; }
	public String getToolBarName() { return "File"; }
	public boolean canRegister() { return true; }
	public boolean canUnRegister() { return true; }
}
