/*
 * Opens a 400x400 window, titled by the caller, that shows an automaton as a diagram inside a
 * scroll pane, and makes the window visible at once. Either constructor builds a CAutomataView.
 * Printing and the setup panel are passed on to that view. Activating the window marks it as
 * focused with CLisa.
 */
package Lisa.Interface.Component.Automata;

import Lisa.Interface.CLisa;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Printable;
import Lisa.Scanner.Automata;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class CAutomataFrame extends CFrame implements Printable {
	private CAutomataView view;	

	public CAutomataFrame(Automata aAutomata,String aTitle) {
		super(aTitle ,"dialog.automata");	
		setBounds(0,0,400,400);
		view=new CAutomataView(aAutomata);
		JScrollPane pane=new JScrollPane(view);		
		getContentPane().add(pane);
		setVisible(true);	
	}
	
	/**
	 * With given states the view does not run a spring simulation; it places them by its own tree
	 * layout from state 0.
	 */
	public CAutomataFrame(Automata aAutomata,CState[] states,String aTitle) {
		super(aTitle ,"dialog.automata");
		setBounds(0,0,400,400);		
		view=new CAutomataView(aAutomata,states);
		JScrollPane pane=new JScrollPane(view);		
		getContentPane().add(pane);
		setVisible(true);	
	}	

	public void windowActivated(){
		CLisa.setFocused(this);
	}
	
	////////////////////////// INFRASTRUCTURA  ////////////////////////////////////
	public void print(CPrintJob aPrintJob) {
		view.print(aPrintJob);
	}
	public JComponent getSetupPanel() { return view.getSetupPanel(); }
}
