/*
 * Shows a CInspectorView for an automaton in a 250x400 window and points it at the automaton of
 * any CAutomataView that reports a change. Actors of any other type are ignored. Two actions are
 * registered against this frame and enabled before it is shown.
 */
package Lisa.Interface.Component.Automata;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Registration;
import Lisa.Interface.SystemChangeListener;
import Lisa.Scanner.Automata;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class CInspectorFrame extends CFrame implements Registration,SystemChangeListener {
	private CInspectorView view;
	private CActionContainer actions=new CActionContainer();
	
	public CInspectorFrame(Automata aAutomata,String aTitle) {
		super(aTitle,"frame.inspector");
		setBounds(0,0,250,400);		
		view=new CInspectorView(aAutomata);
		getContentPane().add(view);
		registerActions();
		setVisible(true);	
	}
	
	private void registerActions(){
		// Each action key is bound to this frame and to the method whose name is given in the
		// string.
		actions.registerAction("automata.selectAutomata",this,"selectAutomata");
		actions.setEnabled("automata.selectAutomata",true);
		
		actions.registerAction("automata.selectState",this,"selectState");
		actions.setEnabled("automata.selectState",true);
	}
	
	public void systemStateChanged(Object aActor){
		// Only automaton views matter here; their automaton replaces the one the inspector view
		// shows.
		if(aActor instanceof CAutomataView){
			CAutomataView av=(CAutomataView)aActor;
			view.setAutomata(av.getAutomata());
		}
	}

	public void selectAutomata(ActionEvent e){
	}

	public void selectState(ActionEvent e){
	}

	public void windowActivated(){
		CLisa.setFocused(this);
	}	
	////////////////////////// INFRASTRUCTURA  ////////////////////////////////////
	public JComponent getSetupPanel() { return view.getSetupPanel(); }
}
