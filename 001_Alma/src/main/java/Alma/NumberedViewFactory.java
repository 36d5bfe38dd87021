/*
 * Builds the views of a styled text component. Each paragraph element gets a fixed left margin
 * that holds its 1-based line number, sections stack their paragraphs vertically, and components,
 * icons and text runs get the standard Swing views.
 */
package Alma;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Views of a styled document whose paragraphs (source lines) show their line number on the
 * left.
 */
public class NumberedViewFactory implements ViewFactory {
	public View create(Element aElem) {
		String kind = aElem.getName();
		if (AbstractDocument.ParagraphElementName.equals(kind))
			return new NumberedParagraphView(aElem);
		if (AbstractDocument.SectionElementName.equals(kind))
			return new BoxView(aElem, View.Y_AXIS);
		if (StyleConstants.ComponentElementName.equals(kind))
			return new ComponentView(aElem);
		if (StyleConstants.IconElementName.equals(kind))
			return new IconView(aElem);
		return new LabelView(aElem);
	}

	/** A paragraph with a left margin holding its line number. */
	static class NumberedParagraphView extends ParagraphView {
		/**
		 * Margin width in pixels. It is added to the left inset and used to place the number.
		 */
		private static final short MARGIN = 30;

		NumberedParagraphView(Element aElem) {
			super(aElem);
		}

		protected void setPropertiesFromAttributes() {
			super.setPropertiesFromAttributes();
			// Runs after super, so any left indent that comes from the attributes is kept and the
			// margin is added on top of it.
			setInsets(getTopInset(), (short) (getLeftInset() + MARGIN), getBottomInset(),
					getRightInset());
		}

		public void paintChild(Graphics g, Rectangle r, int n) {
			super.paintChild(g, r, n);
			// Only the paragraph's first row is numbered, so the rows of a wrapped line share one
			// number.
			if (n == 0) {
				int line = getDocument().getDefaultRootElement()
						.getElementIndex(getStartOffset()) + 1;
				// Drawn inside the margin, with the baseline at the row's bottom minus the font
				// descent so it lines up with that row's text.
				g.drawString(String.valueOf(line), r.x - MARGIN,
						r.y + r.height - g.getFontMetrics().getDescent());
			}
		}
	}
}
