/*
 * Shows an automaton as a scrollable list with one text line per state, and can instead host
 * externally supplied header and inspector panels in a BorderLayout content panel. setAutomata
 * replaces whatever the viewport shows with the state list. The panel setters build the content
 * panel on demand and swap it back into the viewport. setAutomataPanel must run before
 * setInspectorPanel or removeInspectorPanel, because only it creates borderPanel.
 */
package Lisa.Interface.Component.Automata;

import Lisa.Scanner.Automata;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CInspectorView extends JScrollPane{


	private Automata aAutomata;
	JPanel headPanel;
	JPanel borderPanel;
	JScrollPane propPanel;
	private JPanel contentPanel;
	
	
	
	public CInspectorView(Automata aAutomata){
		headPanel  = null;
		borderPanel = null;
		propPanel = null;
		
		setAutomata(aAutomata);
	}

	/**
	 * Lists the states of aAutomata: number, start mark, accepted token type and edges.
	 */
	public void setAutomata(Automata aAutomata){
		this.aAutomata= aAutomata;
		// For a start state 3 that accepts a token type and has edges to states 4 and 1, the line
		// reads "State 3 (start) accepts <name> ->1 ->4", because the TreeSet sorts the target
		// numbers.
		java.util.Vector lines = new java.util.Vector();
		for (int i = 0; i <= aAutomata.getMaxState(); i++) {
			StringBuffer line = new StringBuffer("State " + i);
			if (i == aAutomata.getStartState())
				line.append(" (start)");
			if (aAutomata.getFiniteStateType(i) >= 0)
				line.append(" accepts " + aAutomata.getName(aAutomata.getFiniteStateType(i)));
			CState state = new CState(aAutomata, i);
			for (Object next : new java.util.TreeSet(state.getEdges().keySet()))
				line.append(" ->" + next);
			lines.addElement(line.toString());
		}
		setViewportView(new javax.swing.JList(lines));
	}



		public void setAutomataPanel(JPanel autoEnvPanel){
			
			// Re-adding the same panel would remove it and add it again, so identical input is
			// ignored.
			if (headPanel == autoEnvPanel) 
				return;
			if(headPanel!=null ) 
				getContentPanel().remove(headPanel);
			headPanel = autoEnvPanel;
			getContentPanel().add(headPanel,BorderLayout.NORTH);
			// borderPanel is created only once and keeps any inspector panel already placed in it.
			if(borderPanel==null)
						borderPanel = new JPanel(new BorderLayout() );
			getContentPanel().add(borderPanel, BorderLayout.CENTER);
			doLayout();
			invalidate();
			validate();
			repaint();
		}
		
		
		public void setInspectorPanel(JScrollPane insPanel){
			
			if (propPanel == insPanel)
				return;
					
			// borderPanel is dereferenced without a null check, so setAutomataPanel must have run
			// since the last removeAutomata.
			if (propPanel !=null )
					borderPanel.remove(propPanel); 
			propPanel = insPanel;
			borderPanel.add(propPanel, BorderLayout.NORTH);
			borderPanel.doLayout();
			invalidate();
			validate();
			repaint();
		}
		
		
		public void removeAutomata(){
			
			getContentPanel().remove(headPanel);
			headPanel = null;
			// Nulling borderPanel means a later setAutomataPanel builds a fresh, empty one.
			getContentPanel().remove(borderPanel);
			borderPanel = null;
			doLayout();
			invalidate();
			validate();
			repaint();
		}
		
		public void removeInspectorPanel(){
			
			if(propPanel !=null )
				borderPanel.remove(propPanel);

				propPanel = null;
				borderPanel.doLayout();
				invalidate();
				validate();
				repaint();
		}



		public JComponent getSetupPanel() {
			return null;
		}

		private JPanel getContentPanel(){
			// A new content panel is built when the viewport shows anything else, such as the
			// JList from setAutomata, so calling any panel setter replaces the state list.
			if (contentPanel == null || getViewport().getView() != contentPanel) {
				contentPanel = new JPanel(new BorderLayout());
				setViewportView(contentPanel);
			}
			return contentPanel;
		}
	}
