package Lisa.Interface.Component.Editor;

/**
 * Scanner data of one character of the editor text: the automaton state reached before it, the
 * type of the token it belongs to and the font attribute it is painted with. State and type are
 * -1 while unknown.
 */
public class CAttribute {
	private CFontAttribute fontAttribute;
	private Object data;
	private int state = -1;
	private int type = -1;

	public CAttribute() {
	}

	/**
	 * aFont is the font attribute (or null), aData any value kept with the character, aState the
	 * scanner state.
	 */
	public CAttribute(Object aFont, Object aData, int aState) {
		fontAttribute = (CFontAttribute)aFont;
		data = aData;
		state = aState;
	}

	public int getState() {
		return state;
	}

	public void setState(int aState) {
		state = aState;
	}

	public int getType() {
		return type;
	}

	public void setType(int aType) {
		type = aType;
	}

	public CFontAttribute getFontAttribute() {
		return fontAttribute;
	}

	public void setFontAttribute(CFontAttribute aFontAttribute) {
		fontAttribute = aFontAttribute;
	}
}
