/*
 * Gives Lisa text components one shared CLisaEditorKit, CLisaView views and a keymap named
 * "LisaTextArea". createKeymap builds that keymap only the first time the name is looked up, with
 * the default keymap as its parent. loadDefaultKeymap then binds keys by matching action names
 * against the component's actions, which JTextComponent takes from this UI's editor kit. Every
 * later component reuses the registered keymap, so edits to the binding tables only take effect
 * before it is first created.
 */
package Lisa.Interface.Component.Editor;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class CLisaTextUI extends BasicTextUI implements ViewFactory{
    /**
     * Ignores the component and returns the one static kit, so all components share its action
     * objects.
     */
    public EditorKit getEditorKit(JTextComponent tc) {
        return defaultKit;
    }
    private static final CLisaEditorKit defaultKit = new CLisaEditorKit();
	protected String getPropertyPrefix() {return "TextArea";}
	public String getKeymapName() {
	    return "Lisa"+getPropertyPrefix();
	}
	/**
	 * loadKeymap pairs each binding with the component's action of the same name and skips a
	 * binding whose name matches none. The custom names in these tables resolve only because
	 * CLisaEditorKit.getActions lists those actions.
	 */
	protected void loadDefaultKeymap(Keymap map) {
        // install bindings common to both editor and text field
	    JTextComponent.loadKeymap(map, defaultBindings,
							   getComponent().getActions());

		// install bindings common to TextAreas
		JTextComponent.loadKeymap(map, multilineBindings,
							   getComponent().getActions());
	}
	/**
	 * Plain Enter and Space are bound on key press to the kit's break and space actions. Their
	 * typed characters still reach the default typed action, which drops them as below 0x21, so
	 * each is inserted once.
	 */
	static final JTextComponent.KeyBinding[] multilineBindings = new JTextComponent.KeyBinding[] {

		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
							       DefaultEditorKit.pageUpAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
							       DefaultEditorKit.pageDownAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
							       CLisaEditorKit.insertBreakAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
							       DefaultEditorKit.insertTabAction),
			        new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK),
							       DefaultEditorKit.copyAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK),
							       DefaultEditorKit.pasteAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK),
							       DefaultEditorKit.cutAction),
		// control key cursor manipulation.
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK),
		                                   CLisaEditorKit.selectionBackwardAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK),
		                                   CLisaEditorKit.selectionForwardAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK),
							       DefaultEditorKit.beginAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK),
							       DefaultEditorKit.endAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
							       CLisaEditorKit.downAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
							       CLisaEditorKit.upAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,InputEvent.SHIFT_MASK),
		                                   CLisaEditorKit.selectionDownAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP,InputEvent.SHIFT_MASK),
		                                   CLisaEditorKit.selectionUpAction),
		// selection by line
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END,0),
						               DefaultEditorKit.endLineAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME,0),
						               DefaultEditorKit.beginLineAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END,InputEvent.SHIFT_MASK),
						               DefaultEditorKit.selectionEndLineAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME,InputEvent.SHIFT_MASK),
						               DefaultEditorKit.selectionBeginLineAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,InputEvent.CTRL_MASK),
						               CLisaEditorKit.completeAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0),
						               CLisaEditorKit.spaceAction)

						   };
    /**
     * Looks the keymap up by name first. Only when none is registered is it created, filled and
     * given the kit's typed-key action as default, which handles typed keys matching no binding.
     */
    protected Keymap createKeymap() {
		String nm = getKeymapName();
		Keymap map = JTextComponent.getKeymap(nm);
		if (map == null) {
			// With the standard default keymap as parent, keys not bound here fall back to its
			// bindings.
			Keymap parent = JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP);
			map = JTextComponent.addKeymap(nm, parent);
			loadDefaultKeymap(map);
			map.setDefaultAction(CLisaEditorKit.aDefaultKeyTypedAction);
		}
		return map;
    }
    /**
     * Backspace and Delete keep the standard delete actions. Plain Left and Right go to the kit's
     * own moves, which also end an open completion.
     */
    static final JTextComponent.KeyBinding[] defaultBindings = new JTextComponent.KeyBinding[] {
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0),
							       DefaultEditorKit.deletePrevCharAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
							       DefaultEditorKit.deleteNextCharAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0),
		                                   CLisaEditorKit.forwardAction),
		            new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0),
		                                   CLisaEditorKit.backwardAction)
		};
    /**
     * Same view as the kit's factory builds, so the UI and the kit create matching CLisaView
     * views.
     */
    public View create(Element e) {
        return new CLisaView(e);
    }
}
