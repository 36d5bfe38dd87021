/*
 * Two-dimensional table of parsing actions, each cell a CParsingFunctionElement whose type is one
 * of the constants below.
 */
package Lisa.Parser;

public class CParsingFunction
{
	CParsingFunctionElement mat[][];
	int xSize, ySize; 
	public CParsingFunction ( int ax, int ay ) {
		mat=new CParsingFunctionElement[ax][ay];
		xSize=ax;
		ySize=ay;
		for (int i=0; i<ax; i++) 
			for (int j=0;j<ay;j++) 
				mat[i][j]= new CParsingFunctionElement(NAPAKA,-1);
	}

	public void setPosition (int ax, int ay, CParsingFunctionElement aElement) {
		mat[ax][ay]=aElement;
	}

	public CParsingFunctionElement getPosition (int ax, int ay) {
			return mat[ax][ay];
	}

	public void print() {
		for (int i=0;i<xSize;i++){
			String pom="";
			for (int j=0;j<ySize;j++)
				mat[i][j].print();
		}		
	}

	// array of values for different matrix elements
	public final static int POBERI=0;
	public final static int ZAMENJAJ=1;
	public final static int NAPAKA=2;

}
