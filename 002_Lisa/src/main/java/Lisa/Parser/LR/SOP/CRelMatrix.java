/*
 * Stores precedence relations between symbol indices as int codes in a square matrix, where zero
 * means none yet. Each setter keeps an existing identical code but refuses a different one,
 * returning false so the caller can report a conflict.
 */
package Lisa.Parser.LR.SOP;

/**
 * This class keeps relation matrix(precedence relation matrix)
 */

class CRelMatrix {
    public static final int cLower=1;   //Representaton
    public static final int cEqual=2;   //of relation
    public static final int cHigher=3;  //
    public static final int cError=0;   //
    int [][] Matrika;
    
    int Size;
    public CRelMatrix(int aSize) {
        Size=aSize;
        Matrika=new int[Size][Size];
    }
    public int size() {
        return Size;
    }
    public boolean setLower(int ax,int ay) {
        if ((Matrika[ax][ay]>0)&&(Matrika[ax][ay]!=cLower))   return false;
        Matrika[ax][ay]=cLower;
        return true;
    }
    public boolean setHigher(int ax,int ay) {
        if ((Matrika[ax][ay]>0)&&(Matrika[ax][ay]!=cHigher))   return false;
        Matrika[ax][ay]=cHigher;
        return true;
    }
    public boolean setEqual(int ax,int ay) {
        if ((Matrika[ax][ay]>0)&&(Matrika[ax][ay]!=cEqual))   return false;
        Matrika[ax][ay]=cEqual;
        return true;
    }
    /**
     * Arguments arrive swapped: getPosition(ay,ax) reads Matrika[ax][ay], so the first argument
     * selects the column.
     */
    public int getPosition(int ay,int ax) {
        return Matrika[ax][ay];
    }
};
