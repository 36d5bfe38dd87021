package Alma;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints row1 in c1 and row2 in c2 (-1 = no row); the other rows stay white.
 */
public class ColorCellRenderer extends DefaultTableCellRenderer {
	private int row1, row2;
	private Color c1, c2;

	public ColorCellRenderer(int aRow1, int aRow2, Color aC1, Color aC2) {
		row1 = aRow1;
		row2 = aRow2;
		c1 = aC1;
		c2 = aC2;
	}

	public Component getTableCellRendererComponent(JTable aTable, Object aValue,
			boolean aSelected, boolean aFocus, int aRow, int aColumn) {
		Component c = super.getTableCellRendererComponent(aTable, aValue, aSelected, aFocus,
				aRow, aColumn);
		c.setBackground(aRow == row1 ? c1 : aRow == row2 ? c2 : Color.white);
		return c;
	}
}
