/*
 * Holds the mutable settings that the BNF view's objects share: diagram and visible sizes, the
 * scroll position, spacing with its step sizes, colors, fonts, and a bounded history of scroll
 * positions. The fonts are built once in the constructor from fontName and fontSize, so later
 * changes to those two fields do not alter them. The history is an array used as a stack:
 * currentPosHistory is the index of the latest entry, highWaterHistory the last index counted as
 * valid, and -1 in both means empty.
 */
package Lisa.Interface.Component.BNF;

public class CGlobals {
  public int bnfX = 1000;
  public int bnfY = 1500;
  public int smallBNFX = 170;
  public int smallBNFY = 400;
  
  public int visibleX = 1;
  public int visibleY = 1;
 
  public int posX = 0;
  public int posY = 0;
  
  public int horzMinIncr = 12;
  public int horzMaxIncr = 200;
  public int verMinIncr  = 12;
  public int verMaxIncr  = 200;
  
  public int gutter          = 5;
  
  public int horizontalSpacing 	   = 20;
  public int horizontalSpacingStep = 5;
  public int verticalSpacing       = 10;
  public int verticalSpacingStep   = 5;
  
  public java.awt.Color nonTermColor = java.awt.Color.black;
  public java.awt.Color termColor    = java.awt.Color.black;
  public java.awt.Color linksColor   = java.awt.Color.black;
  
  public String fontName = "Arial";
  public int    fontSize = 12;

  /**
   * Capacity of the history array, so valid indexes run from 0 to 28.
   */
  public int    maxPosHistory = 29;
  public int    highWaterHistory = -1;
  public int    currentPosHistory = -1;
  public int[][] posHistory = new int[maxPosHistory][2]; // higher is newer
  
  public java.awt.Font nonTermRHSFont=null;
  public java.awt.Font termFont=null;
  
  public java.awt.Font nonTermLHSFont=null;
  
  public CGlobals() {
    nonTermRHSFont = new java.awt.Font(fontName,java.awt.Font.PLAIN,fontSize);
    nonTermLHSFont = new java.awt.Font(fontName,java.awt.Font.PLAIN,fontSize);
    termFont       = new java.awt.Font(fontName,java.awt.Font.PLAIN,fontSize);
  }
  
  /**
   * Only spacing and colors are reset; sizes, position, fonts and history are untouched.
   */
  public void setDefault() {
    horizontalSpacing 	 = 20;
    horizontalSpacingStep = 5;
    verticalSpacing      = 10;
    verticalSpacingStep   = 5;

    nonTermColor = java.awt.Color.black;
    termColor    = java.awt.Color.black;
    linksColor   = java.awt.Color.black;
  }
  
  /**
   * The result never drops below one step, e.g. with step 5 spacing goes 20, 15, 10, 5, and then 5
   * minus 5 gives 0, which is raised back to 5.
   */
  public void decreaseHorizontalSpacing() {
    horizontalSpacing = horizontalSpacing - horizontalSpacingStep;
    horizontalSpacing = horizontalSpacing > horizontalSpacingStep ? horizontalSpacing : horizontalSpacingStep;
  }
  
  /**
   * There is no upper bound on the spacing.
   */
  public void increaseHorizontalSpacing() {
    horizontalSpacing = horizontalSpacing + horizontalSpacingStep;
  }
  
  public void decreaseVerticalSpacing() {
    verticalSpacing = verticalSpacing - verticalSpacingStep;
    verticalSpacing = verticalSpacing > verticalSpacingStep ? verticalSpacing : verticalSpacingStep;
  }
  
  public void increaseVerticalSpacing() {
    verticalSpacing = verticalSpacing + verticalSpacingStep;
  }
  
  /**
   * The first entry goes to index 0. A later entry is stored only when it differs from the entry
   * at currentPosHistory, and each stored entry moves highWaterHistory down to the new current
   * index, so entries above it stop being counted.
   */
  public void addHistory(int x, int y) {
    if (currentPosHistory==-1) {
      currentPosHistory++;
      highWaterHistory = currentPosHistory;
      
      posHistory[currentPosHistory][0] = x;
      posHistory[currentPosHistory][1] = y;
      
      return;
    }
    
    // A repeat of the current position is ignored, e.g. adding 0,0 twice records it once.
    if (x!=posHistory[currentPosHistory][0] ||
        y!=posHistory[currentPosHistory][1]) {
   
      // history full: drop the oldest entry instead of growing past the array
      if (currentPosHistory==maxPosHistory-1) {
        // With the current index at 28, entries move down one slot and the new position overwrites
        // slot 28, while both indexes stay 28.
        shiftHistory();
      } else {
        currentPosHistory++;
        highWaterHistory = currentPosHistory;
      }
      
      posHistory[currentPosHistory][0] = x;
      posHistory[currentPosHistory][1] = y;
    }
  }
  
  /**
   * Copying runs from low to high, so each slot takes its successor before that successor is
   * overwritten; the last slot keeps its old value until the caller replaces it.
   */
  public void shiftHistory() {
    int i;
    for (i=0;i<maxPosHistory-1;i++) {
      posHistory[i][0] = posHistory[i+1][0];
      posHistory[i][1] = posHistory[i+1][1];
    }
  }
  
  /**
   * Prints indexes 0 through highWaterHistory, which is nothing while the history is empty.
   */
  public void printHistory() {
    int i;
    for (i=0;i<=highWaterHistory;i++) {
      System.out.println("x[" + i + "]=" + posHistory[i][0]);
      System.out.println("y[" + i + "]=" + posHistory[i][1]);
    }
  }
  
  public int max(int x, int y) {
    return (x>=y) ? x : y;
  }

  public int min(int x, int y) {
    return (x<=y) ? x : y;
  }
}
