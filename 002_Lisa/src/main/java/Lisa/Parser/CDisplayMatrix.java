/*
 * Canvas that draws a grid of CMatrixElement cells as boxed text. Cells are stored column-first in
 * mat, and addColumn and addRow grow that array by copying. draw measures everything with the font
 * metrics of a scratch image. It sizes each column and row to its widest or tallest content,
 * renders into an off-screen image and resizes the component to fit. paint calls draw on every
 * repaint and then copies the image to the screen.
 */
package Lisa.Parser;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class CDisplayMatrix extends Canvas {

  /**
   * Off-screen image that draw replaces on every call.
   */
  Image   aImage;	  //dvojni pomnilnik
  Canvas  aCanvas;

  Vector  columnNames; 
  Vector  rowNames;

  int   xSize;
  int   ySize;

  /**
   * Indexed [column][row]; cells left null are drawn as empty boxes.
   */
  CMatrixElement mat[][]; 

  int colWidths[] = null;
  int rowHeights[] = null;

  int rowNum;
  int columnNum;

  public CDisplayMatrix() {
    super();
    columnNames = new Vector();
    rowNames    = new Vector();
    xSize = 0;
    ySize = 0;
    rowNum = 0;
    columnNum = 0;
  }
  
  public void init() {
	aImage = createImage(100,100);
  }

  public int getXSize() {
    return xSize;
  }

  public int getYSize() {
    return ySize;
  }

  public int getRowNum() {
    return rowNum;
  }

  public int getColumnNum() {
    return columnNum;
  }

  public void addColumn(String aName) {
    // The new column's cells start as null. With no rows or columns yet, the loops never touch the
    // old array.
    CMatrixElement pom[][] = new CMatrixElement[columnNum+1][rowNum];
    for (int i=0; i<columnNum; i++)  
       for (int j=0; j<rowNum; j++) 
    	 pom[i][j] = mat[i][j];
    mat = pom; 
    columnNum++;
    columnNames.addElement(aName);
  } 

  public void addRow(String aName) {
    // The new row is null in every column.
    CMatrixElement pom[][] = new CMatrixElement[columnNum][rowNum+1];
    for (int i=0; i<columnNum; i++)  
       for (int j=0; j<rowNum; j++) 
    	 pom[i][j] = mat[i][j];
    mat = pom; 
    rowNum++;
    rowNames.addElement(aName);
  } 

  public void setColumnName(String aName, int an) {
    columnNames.setElementAt(aName,an);
  } 

  public void setRowName(String aName, int an) {
    rowNames.setElementAt(aName,an);
  } 

  /**
   * ax is the column and ay the row; both must be within the current counts or the array access
   * throws.
   */
  public void setCell(CMatrixElement aCell, int ax, int ay) {
    mat[ax][ay] = aCell;
  }

  public void reshape(int ax, int ay, int aw, int ah) {
	super.reshape(ax,ay,aw,ah);
  }

  public void draw() {
	int xpos=0; 
    int ypos=0;
    CMatrixElement aCell = null;

    rowHeights = new int[rowNum];
    colWidths = new int[columnNum];
    
    xSize = 0;
    ySize = 0;
    
    // Scratch image used only to obtain font metrics before the real size is known.
    aImage = createImage(100,100);
    Graphics mg = aImage.getGraphics();
    FontMetrics pom = mg.getFontMetrics();
    mg.dispose();

    for (int i=0; i<columnNum; i++) {
      // A column starts at its header's text width and a row at one line's height; cells can then
      // only widen or heighten them.
      colWidths[i] = pom.stringWidth((String)columnNames.elementAt(i));  
    } 

    for (int i=0; i<rowNum; i++) {
      rowHeights[i] = pom.getHeight();  
    } 

    // Example: a header 40 wide with cells 30 and 55 wide gives a column 55 wide.
    for (int i=0; i< columnNum; i++) {
      for (int j=0; j<rowNum; j++) {
        aCell = mat[i][j];
        if (aCell != null) {
          if (aCell.getVerSize(pom) > rowHeights[j])
            rowHeights[j] = aCell.getVerSize(pom);
          if (aCell.getHorSize(pom) > colWidths[i])
            colWidths[i] = aCell.getHorSize(pom);
        }
      }
    }

     for (int i=0; i<columnNum; i++) {
       xSize = xSize + colWidths[i];
     }

     for (int i=0; i<rowNum; i++) {
       ySize = ySize + rowHeights[i];
     }

	System.out.println(xSize+"  "+ ySize);
    // An empty grid gets no image and a zero size, so paint draws nothing.
    if (xSize == 0 || ySize == 0) {
      aImage = null;
      this.setSize(xSize, ySize);
      return;
    }
    aImage = createImage(xSize,ySize);
	Graphics g = aImage.getGraphics();
    
    // xpos adds up column widths; ypos restarts at 0 for each column.
    for (int i=0; i<columnNum; i++) {
      
      ypos = 0;

      for (int j=0; j<rowNum; j++) {
        aCell = mat[i][j];
        if (aCell != null) {
          for (int k=0; k<aCell.getLinesNum(); k++)
          	g.drawString(aCell.getLineAt(k), xpos+aCell.getHorOffset(pom), ypos+aCell.getVerOffset(pom)+k*aCell.getLineSpace(pom));
	  	}

	  	// The border is drawn even for null cells.
	  	g.drawRect(xpos,ypos,colWidths[i],rowHeights[j]);

        ypos = ypos + rowHeights[j];
      }
      xpos = xpos + colWidths[i];

    }
    g.dispose();
    this.setSize(xSize, ySize);
  }

  /**
   * Every repaint recomputes the layout and the image, and calls setSize.
   */
  public void paint(Graphics g) {
    draw();
    if (aImage != null)
      g.drawImage(aImage,0, 0, null);
  }


}
