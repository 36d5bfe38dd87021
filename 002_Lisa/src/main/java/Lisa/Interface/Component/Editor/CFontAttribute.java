package Lisa.Interface.Component.Editor;

import java.awt.Color;
import java.awt.Font;

/**
 * Font and colour one token type is painted with; editors share and update these objects, so a
 * change shows on all text painted with them.
 */
public class CFontAttribute {
	private Font font;
	private Color color;

	public CFontAttribute(Font aFont, Color aColor) {
		font = aFont;
		color = aColor;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font aFont) {
		font = aFont;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color aColor) {
		color = aColor;
	}
}
