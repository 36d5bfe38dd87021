/*
 * Highlight painter that fills the full width of the text component for a highlighted line instead
 * of only the highlighted characters. The constructor already registers one highlight at the start
 * of the caret's current line. paintLayer turns any range it paints into a full-width band taken
 * from the rectangle of the range's first offset.
 */
package Alma;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

public class LineHighlighter extends DefaultHighlighter.DefaultHighlightPainter {
    
    private JTextComponent textComponent;
    private Highlighter highlighter;
    private Object lastHighlight;
    private Element root;

    public LineHighlighter(JTextComponent textComponent, Color color) {
        super(color);
        this.textComponent = textComponent;
        root = textComponent.getDocument().getDefaultRootElement();
        highlighter = textComponent.getHighlighter();
        addHighlight();
    }

    /**
     * Only startOffset is converted, so a range spanning several lines paints only the band of its
     * first line, at that line's height.
     */
    public Shape paintLayer(Graphics g, int startOffset, int endOffset,
            Shape s, JTextComponent c, View v) {
        try {
            Rectangle r = c.modelToView(startOffset);
            r.x = 0; //  Highlight from the left most edge
            r.width = c.getSize().width; //   to the right most edge
            g.setColor(getColor());
            g.fillRect(r.x, r.y, r.width, r.height);
            return r;
        } catch (BadLocationException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private void addHighlight() {
        try {
            // Covering one character from the line start is enough, because paintLayer widens it
            // to the whole line.
            int line = root.getElementIndex(textComponent.getCaretPosition());
            int offset = root.getElement(line).getStartOffset();
            lastHighlight = highlighter.addHighlight(
                    offset, offset + 1, this);
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }
    }

    private void removeHighlight() {
        highlighter.removeHighlight(lastHighlight);
    }
}
