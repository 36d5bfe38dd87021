/*
 * Supplies CLisaView views and the editing actions of a CSwingEditor, and lists them in getActions
 * so key bindings can find them by name. Each custom action casts its event source to
 * CSwingEditor, and the editing ones beep and stop when the editor is read-only or disabled.
 * Typing, Space, Enter and caret moves also drive the editor's completion. Typed characters go to
 * addComplete, and caret moves end a completion, except plain Up and Down, which step through it.
 * Enter completes it instead of breaking the line.
 */
package Lisa.Interface.Component.Editor;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.TextAction;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class CLisaEditorKit extends DefaultEditorKit {
    public ViewFactory getViewFactory() {
        return new MyFactory();
    }
    static public class MyFactory implements ViewFactory {
        public View create(Element e) {
       		return new CLisaView(e);
		}
    }
    
 	static public String completeAction = "caret-complete-string";
	static public String spaceAction = "caret-space-string";
	static public CCompleteAction aCompleteAction = new CCompleteAction();
	static public CSpaceAction aSpaceAction = new CSpaceAction();
    /**
     * The eleven custom actions take slots 0 to 10, and the inherited ones are copied in after
     * them, so the array is exactly eleven longer than super's. Adding an action means changing
     * both the size and the copy offset.
     */
    public Action[] getActions() {
        Action[] temp = super.getActions();
        Action[] actions = new Action[temp.length+11];
        actions[0] = aCompleteAction;
        actions[1] = new CNextVisualPositionAction(forwardAction, false,
					   SwingConstants.EAST);
        actions[2] = new CNextVisualPositionAction(backwardAction, false,
					   SwingConstants.WEST);
        actions[3] = new CNextVisualPositionAction(selectionForwardAction, true,
					   SwingConstants.EAST);
        actions[4] = new CNextVisualPositionAction(selectionBackwardAction, true,
					   SwingConstants.WEST);
        actions[5] = new CNextVisualPositionAction(upAction, false,
					   SwingConstants.NORTH);
        actions[6] = new CNextVisualPositionAction(downAction, false,
					   SwingConstants.SOUTH);
        actions[7] = new CNextVisualPositionAction(selectionUpAction, true,
					   SwingConstants.NORTH);
        actions[8] = new CNextVisualPositionAction(selectionDownAction, true,
					   SwingConstants.SOUTH);
        actions[9] = new CInsertBreakAction();
        actions[10] = new CSpaceAction();
        System.arraycopy(temp, 0, actions, 11, temp.length);
        return actions;
    }
    static class CCompleteAction extends TextAction {
		public CCompleteAction() {
			super(completeAction);
		}
		public void actionPerformed(ActionEvent e) {
			CSwingEditor target = (CSwingEditor) getTextComponent(e);
			if (target != null && e != null) {
				if ((! target.isEditable()) || (! target.isEnabled())) {
					target.getToolkit().beep();
					return;
				};
				target.complete();
			}
		}
	}
	static class CSpaceAction extends TextAction {
		public CSpaceAction() {
			super(spaceAction);
		}
		/**
		 * Inserts the space and also passes it to addComplete, which the typed-key action never
		 * does for a space.
		 */
		public void actionPerformed(ActionEvent e) {
			CSwingEditor target = (CSwingEditor) getTextComponent(e);
			if (target != null && e != null) {
				if ((! target.isEditable()) || (! target.isEnabled())) {
					target.getToolkit().beep();
					return;
				};
				target.replaceSelection(" ");
				target.addComplete(' ');
			}
		}
	}
	static public final String forwardAction = "lisa-caret-forward";
	static public final String backwardAction = "lisa-caret-backward";
	static public final String selectionForwardAction = "lisa-selection-forward";
	static public final String selectionBackwardAction = "lisa-selection-backward";
    static public final String upAction = "lisa-caret-up";
    static public final String downAction = "lisa-caret-down";
    static public final String selectionUpAction = "lisa-selection-up";
    static public final String selectionDownAction = "lisa-selection-down";
    /**
     * Moves the caret one step in the stored direction, as the UI's getNextVisualPositionFrom
     * computes it; with select set it extends the selection instead.
     */
    static class CNextVisualPositionAction extends TextAction {
	
	CNextVisualPositionAction(String nm, boolean select, int direction) {
	    super(nm);
	    this.select = select;
	    this.name = nm;
	    this.direction = direction;
	}
    
	public void actionPerformed(ActionEvent e) {
	    CSwingEditor target = (CSwingEditor) getTextComponent(e);
	    if (target != null) {
	        Caret caret = target.getCaret();
	        int dot = caret.getDot();
	        Position.Bias[] bias = new Position.Bias[1];
	        try {
		    // Up and Down rely on the magic caret position, the x column kept across vertical
		    // moves. When none is set, it is taken from the caret's current on-screen rectangle.
		    if (caret != null &&
		        (direction == SwingConstants.NORTH ||
		         direction == SwingConstants.SOUTH)) {
		        Point p = caret.getMagicCaretPosition();
		        // if the magic caret position is null, create one
		        // from the current position
		        if (p == null) {
                            Rectangle r = target.modelToView(dot);
                            p = new Point(r.x, r.y);
                            caret.setMagicCaretPosition(p);       
		        }
		    }
		    // While completing, only the exact plain Up and Down names step the completion, and
		    // the caret stays put. Every other move, including Shift+Up and Shift+Down, whose
		    // names differ, first ends the completion and then moves.
		    if (target.isCompletition()) {
		    	if (name.equals(downAction)) {
					target.downComplete();
					return;
				} else {
					if (name.equals(upAction)) {
						target.upComplete();
						return;
					}
				};
				target.doneComplete();
			};
			dot = target.getUI().getNextVisualPositionFrom(
		                   target, dot, Position.Bias.Forward, direction, bias);
			if (bias[0] == null) {
                            bias[0] = Position.Bias.Forward;
			}
			if (select) {
                            caret.moveDot(dot);
			} else {
                            caret.setDot(dot);
			}
			// A sideways move makes the stored x column stale, so it is cleared and the next Up or
			// Down rebuilds it from the new caret.
			if (direction == SwingConstants.EAST ||
			    direction == SwingConstants.WEST) {
		            // using DefaultCaret.setMagicCaretPosition
			    target.getCaret().setMagicCaretPosition(null);
			}
	        } catch (BadLocationException ex) {
		    // can't do anything
	        }
	    }
	}
        
	private boolean select;
	private String name;
	private int direction;
    }
    /**
     * CLisaTextUI installs aDefaultKeyTypedAction as its keymap's default action, so typed keys
     * with no binding arrive there.
     */
    static public Action aDefaultKeyTypedAction = new CDefaultKeyTypedAction();
    static public Action aInsertBreakAction = new CInsertBreakAction();
   	static public class CDefaultKeyTypedAction extends TextAction {
		public CDefaultKeyTypedAction() {
			super(defaultKeyTypedAction);
		}
		public void actionPerformed(ActionEvent e) {
			CSwingEditor target = (CSwingEditor) getTextComponent(e);
			if (target != null && e != null) {
				if ((! target.isEditable()) || (! target.isEnabled())) {
					target.getToolkit().beep();
					return;
				};
				String content = e.getActionCommand();
				int mod = e.getModifiers();
				// The two masks are distinct bits, so the masked values match only when both are
				// zero. With Alt alone 8 differs from 0, with Ctrl alone 0 differs from 2, so
				// chords with Alt or Ctrl never type text.
				if (content != null && content.length() > 0 && (mod & ActionEvent.ALT_MASK) == (mod & ActionEvent.CTRL_MASK)) {
					char c = content.charAt(0);
					if (target.isCompletition() && ((c == '\n') || (c == '\r'))) return;
					if (((mod & (ActionEvent.CTRL_MASK)) != 0) && (c == ' ')) return;
					// Escape ends any completion; since 0x1B is below 0x21, it is then not
					// inserted.
					if (c == KeyEvent.VK_ESCAPE)
						target.doneComplete();
					// Only printable characters from 0x21 up, DEL excluded, are inserted and
					// passed to addComplete. Space, tab and line breaks come from their own key
					// bindings.
					if ((c >= 0x21) && (c != 0x7F)) {
						target.replaceSelection(content);
						target.addComplete(c);
					}
				}
			}
		}
	}
    static public final String defaultKeyTypedAction = "lisa-default-typed";
    static public final String insertBreakAction = "lisa-insert-break";

    static public class CInsertBreakAction extends TextAction {
		public CInsertBreakAction() {
			super(insertBreakAction);
		}
		public void actionPerformed(ActionEvent e) {
			CSwingEditor target = (CSwingEditor) getTextComponent(e);
			if (target != null) {
				if ((! target.isEditable()) || (! target.isEnabled())) {
					target.getToolkit().beep();
					return;
				};
				// Outside completion the break is auto-indented; during completion Enter calls
				// completeNow and inserts nothing.
				if (! target.isCompletition()) {
					// try to insert the same white space as current line
					// starts with
					try {
						// get current line
						Caret caret = target.getCaret();
						int dot = caret.getDot();
						AbstractDocument.BranchElement lineMap = (AbstractDocument.BranchElement) target.getDocument().getDefaultRootElement();
            			int index = lineMap.getElementIndex(dot)+1;
            			String s;
            			do {
            				index--;
							Element addTo = lineMap.getElement(index);
		        			s = target.getDocument().getText(addTo.getStartOffset(),addTo.getEndOffset() - addTo.getStartOffset());
		        		} while ((index > 0) && (s.trim().length() == 0));
		        		// Counts that line's leading whitespace, stopping at its newline. For "
		        		// foo\n", ind ends at 4, so the break is followed by four spaces even when
		        		// the caret sat on a blank line below it.
		        		int ind = 0;
		        		while ((ind < s.length()) && (s.charAt(ind) != '\n') && (Character.isWhitespace(s.charAt(ind)))) ind++;
		        		// The newline goes in first so the indent lands on the new line. Any
		        		// exception in this block is swallowed, leaving whatever was inserted
		        		// before it.
		        		target.replaceSelection("\n");
		        		target.replaceSelection(s.substring(0,ind));
		        	} catch (Exception ex) {};
				} else {
					target.completeNow();
				}
			}
		}
	}
}
