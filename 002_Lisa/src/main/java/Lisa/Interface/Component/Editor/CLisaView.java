package Lisa.Interface.Component.Editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainView;

/**
 * View of the editor text that paints each character with the font and colour of its CAttribute;
 * characters without one use the component's font and colour. Positions follow the component's
 * (monospaced) font, as in a PlainView.
 */
public class CLisaView extends PlainView {

	public CLisaView(Element aElement) {
		super(aElement);
	}

	protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1) throws BadLocationException {
		return drawText(g, x, y, p0, p1, null);
	}

	protected float drawSelectedText(Graphics2D g, float x, float y, int p0, int p1) throws BadLocationException {
		return drawText(g, x, y, p0, p1, ((JTextComponent)getContainer()).getSelectedTextColor());
	}

	/**
	 * aColor, when not null, replaces the attribute colours (selected text).
	 */
	private float drawText(Graphics2D g, float x, float y, int p0, int p1, Color aColor) throws BadLocationException {
		Document doc = getDocument();
		if (!(doc instanceof CLisaDocument)) return aColor == null ? super.drawUnselectedText(g, x, y, p0, p1) : super.drawSelectedText(g, x, y, p0, p1);
		CAttributeContent content = ((CLisaDocument)doc).getAttributeContent();
		JTextComponent host = (JTextComponent)getContainer();
		Font base = host.getFont();
		FontMetrics metrics = host.getFontMetrics(base);
		char[] data = content.getData();
		for (int i = p0; i < p1; i++) {
			char c = data[i];
			if (c == '\t') {
				x = nextTabStop(x, i);
				continue;
			}
			if (c == '\n') continue;
			CAttribute attribute = (CAttribute)content.getAttribute(i);
			CFontAttribute font = attribute == null ? null : attribute.getFontAttribute();
			g.setFont(font == null || font.getFont() == null ? base : font.getFont());
			Color color = aColor;
			if (color == null) color = font == null || font.getColor() == null ? host.getForeground() : font.getColor();
			g.setColor(color);
			g.drawString(String.valueOf(c), x, y);
			x += metrics.charWidth(c);
		}
		return x;
	}
}
