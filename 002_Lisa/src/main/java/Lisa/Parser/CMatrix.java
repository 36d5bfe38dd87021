/*
 * Boolean relation matrix indexed [x][y], used to derive closures and compositions of relations.
 * makeTransitiveClosure copies the rows and runs Warshall's algorithm,
 * makeReflexiveTransitiveClosure sets the diagonal of that result, and composition forms the
 * boolean product with another matrix; each returns a new CMatrix.
 */
package Lisa.Parser;

public class CMatrix 
{
	private boolean mat[][];
	private int xSize, ySize; 
		
	public CMatrix ( int axSize, int aySize ) {
		xSize=axSize;
		ySize=aySize;
		mat=new boolean[xSize][ySize];
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later setPosition calls write into
	 * that array.
	 */
	public CMatrix ( boolean[][] aMatrix, int axSize, int aySize ) {
		xSize=axSize;
		ySize=aySize;
		mat= aMatrix;
	}
	
	public CMatrix ( CMatrix aMatrix ) {
		xSize=aMatrix.getXSize();
		ySize=aMatrix.getYSize();
		mat=new boolean[xSize][xSize];
		for (int i=0;i<xSize;i++)
			mat[i]=(boolean[])aMatrix.mat[i].clone();
	}
	
	public void setPosition (int ax, int ay, boolean aValue) {
		mat[ax][ay]=aValue;
	}

	public boolean getPosition (int ax, int ay) {
		return mat[ax][ay];
	}

	public void print() {
		String pom="";
		for (int i=0;i<getXSize();i++){
			pom="";
			for (int j=0;j<getYSize();j++)
				if (mat[i][j])
					pom+=" 1";
				else
					pom+=" 0";
			System.out.println(pom);
		}		
	}

	// returns transitive closure of THIS matrix
	// warshall algorithem
	public CMatrix makeTransitiveClosure () {
		boolean TLayer[][];		//Transitive layer
		
		TLayer=new boolean[xSize][xSize];
		for (int i=0;i<xSize;i++)
			TLayer[i]=(boolean[])mat[i].clone();
		// k must be the outermost loop: after pass k, paths through nodes 0..k are recorded; e.g.
		// 0→1 and 1→2 set [0][2] at k=1.
		for (int k=0;k<xSize;k++)
			for (int j=0;j<xSize;j++)
				for (int i=0;i<xSize;i++) {
					if (!TLayer[i][j] && TLayer[i][k] && TLayer[k][j])
						TLayer[i][j]=true;
				}
		return new CMatrix(TLayer,xSize,xSize);
	}

	public CMatrix makeReflexiveTransitiveClosure () {
		CMatrix temp;
		temp=makeTransitiveClosure();
		for (int j=0;j<getXSize();j++)
			temp.mat[j][j]=true;
		return temp;
	}
	
	public CMatrix composition ( CMatrix aMatrix ) {
		// Boolean product: result[k][i] becomes true when some j has this[k][j] and aMatrix[j][i].
		CMatrix temp=new CMatrix(getXSize(),getYSize());
		for (int k=0;k<getXSize();k++)
			for (int j=0;j<getXSize();j++)
				if (mat[k][j])
					for (int i=0;i<aMatrix.getYSize();i++)
						if (aMatrix.getPosition(j,i))
							temp.setPosition(k,i,true);
		return temp;
	}

	public int getXSize() {
		return xSize;
	}

	public int getYSize() {
		return ySize;
	}
}
