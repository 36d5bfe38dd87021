/*
 * Collects the automaton tool's actions into one menu and toolbar. The constructor registers three
 * actions, each naming one of this class's handler methods, builds the menus, then registers the
 * object with CLisa. On each system state change it activates itself. It enables the state
 * inspector only when a compiled automaton exists, and regular definition generation only when
 * some automaton is shown. The shown automaton is the one drawn in the focused automaton frame,
 * found by searching its components, else the last compiled one.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;
import Lisa.Interface.Component.Automata.CAutomataFrame;
import Lisa.Interface.Component.Automata.CAutomataView;
import Lisa.Interface.Component.Automata.CInspectorFrame;
import Lisa.Scanner.Automata;
import Lisa.Scanner.CAutomata;
import Lisa.Scanner.CRDFGenerator;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JToolBar;

/**
 * in this class are collected all menu items and callback for 
 * the menu of automaton manipulation tool
 *
 * 
 **/
public class CAutomataMenu extends CMenu implements Registration, MenuContainer, ToolBarContainer, SystemChangeListener {

  private JToolBar toolBar = new JToolBar();
  private JMenu[] menus;

  public void systemStateChanged(Object aActor) {
  
      CLisa.activate(this);

      // The inspector is enabled on the compiled automaton alone, but it opens whatever
      // shownAutomata() returns, so a focused automaton frame takes precedence.
      setEnabled("automata.aStateInspector", CLisaSetup.generatedAutomata != null);
      setEnabled("automata.aGenRegular", shownAutomata() != null);
      
  }


	private static String menuDef[] = {
		"automataMenu"
	};

  @Override
  public String[] getMenus(){
		return menuDef;
	}

  public CAutomataMenu() {
	  
	  registerActions();
	  
	  // now create the menu bar 
	  menus = createMenu();
	  
      CLisa.register(this);
  }


  public void stateInspector(ActionEvent a) {
	  new CInspectorFrame(shownAutomata(), "State inspector");
  }

  /**
   * The automaton of the focused automaton window, else the one of the last compile.
   */
  private Automata shownAutomata() {
	  // Returns null when no automaton frame view is found and nothing has been compiled yet.
	  Object focused = CLisa.getFocused();
	  if (focused instanceof CAutomataFrame) {
		  CAutomataView view = findView(((CAutomataFrame) focused).getContentPane());
		  if (view != null)
			  return view.getAutomata();
	  }
	  return CLisaSetup.generatedAutomata;
  }

  /**
   * Depth-first search in component order that returns the first CAutomataView found, or null when
   * the tree holds none.
   */
  private static CAutomataView findView(Container aContainer) {
	  for (Component c : aContainer.getComponents()) {
		  if (c instanceof CAutomataView)
			  return (CAutomataView) c;
		  // Recurses only into components that are themselves containers, so nested panels and
		  // scroll panes are searched too.
		  CAutomataView view = c instanceof Container ? findView((Container) c) : null;
		  if (view != null)
			  return view;
	  }
	  return null;
  }
		
  private void registerActions() {
  
  		registerAction("automata.aStateInspector", this, "stateInspector");
  		// Both inspector and generation start disabled and are enabled later by
  		// systemStateChanged.
  		setEnabled("automata.aStateInspector",false);
		
  		registerAction("automata.aNewAutomata", this, "newAutomata");
  		setEnabled("automata.aNewAutomata",true);

  		registerAction("automata.aGenRegular", this, "generateRegularExpression");
  		setEnabled("automata.aGenRegular",false);


  }

  public void newAutomata(ActionEvent a) {
	  new CAutomataFrame(new CAutomata(), "New automata");
  }

  /**
   * Prints the regular definitions, one line per token type, of the shown automaton.
   */
  public void generateRegularExpression(ActionEvent a) {
	  try {
		  // Any exception raised while building or printing the definitions is caught and shown as
		  // an error message.
		  CRDFGenerator generator = new CRDFGenerator(shownAutomata());
		  generator.generateRDF();
		  CMessage.getMessage().print(generator.getRDFS(false).toString());
	  } catch (Exception e) {
		  CMessage.getMessage().error("Cannot generate regular definitions: " + e.getMessage());
	  }
  }




//
//	MenuContainer Implementations
//=========================================================   
    public int getMenuPosition(){
      // If 16 is greater than the number of menus already in the menu bar, these menus are added
      // at the end.
      return 16;
    }
   
	public JToolBar getToolBar(){
		return toolBar;
	}
  
  public int getMenuActivation(){
		// The menus and toolbar are shown only while this element is the active one.
		return cMenuWhenActive;
	}
	
	public JMenu[] getMenu(){
		return menus;
	}
	
	//
	// ToolBarContainer Implementations
	//================================================
  public int getToolBarActivation(){
  		return cToolBarWhenActive;
  }
  
  public String getToolBarName(){
  		return "Automata";
  }

	//
	// Registration Implementation
	//==============================
	public boolean canRegister(){
  		return true;
  	}
	public boolean canUnRegister(){
  		return true;
  	}

	
}
