/*
 * Holds a box of text lines and computes its pixel size and text positions from a FontMetrics,
 * with a 5-pixel margin around and between lines.
 */
package Lisa.Parser;

import java.awt.FontMetrics;
import java.util.Vector;

public class CMatrixElement
{
	Vector lines;
	/**
	 * Counts addLine calls; setLineAt replaces a line without changing it.
	 */
	int numLines=0;
	
	public CMatrixElement (){
		lines=new Vector();
	}
	public int getLinesNum() { 
		return numLines; 
	}
	public void addLine (String aLine) {
		numLines++;
		lines.addElement(aLine); 
	}
	public void setLineAt(String aLine, int an) {
		lines.setElementAt(aLine, an);
	}
	public String getLineAt (int an) {
		return (String)lines.elementAt(an);
	}
	
	public int getHorSize (FontMetrics aFont) {
		if (getLinesNum()>0 ) {
			int max=aFont.stringWidth(getLineAt(0));
			for (int i=1;i<getLinesNum(); i++)
				if (max < aFont.stringWidth(getLineAt(i)) )
					max=aFont.stringWidth(getLineAt(i));
			// Widest line plus 5 pixels on each side; a box with no lines measures 0.
			return (max+10);
		}
		else
			return 0;
	}

	public int getVerSize (FontMetrics aFont) {
		// n line heights plus n+1 gaps of 5; e.g. ascent 10, descent 3, two lines give
		// 13*2+3*5=41.
		return (aFont.getMaxAscent()+aFont.getMaxDescent())*getLinesNum()+(getLinesNum()+1)*5;
	}

	public int getHorOffset (FontMetrics aFont) {
		return 5;		
	}

	public int getVerOffset (FontMetrics aFont) {
		// Baseline of the first line: top margin plus ascent.
		return 5+aFont.getMaxAscent();		
	}

	public int getLineSpace (FontMetrics aFont) {
		return (aFont.getMaxAscent()+aFont.getMaxDescent()+5);		
	}
}
