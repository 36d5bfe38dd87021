/*
 * Holds mutable settings shared by the syntax tree components: the picture extent, the visible
 * origin, scroll steps, spacing and frame sizes.
 */
package Lisa.Interface.Component.SyntaxTree;

public class CSyntaxTreeSetup {
	public int picX1;
	public int picY1;
	public int picX2;
	public int picY2;
	public int picWidth;
	public int picHeight;

	public int visibleX1 = 0;
	public int visibleY1 = 0;
	public int visibleX2 = 1024;
	public int visibleY2 = 768;
	public int rootX = 5;
	public int rootY = 0;

	public int sliderMinor = 16; // Scrollbar Inc Minor!
	public int sliderMajor = 128; // Scrollbar Inc Major!

	/**
	 * Static, so one value serves every setup instance.
	 */
	public static int defaultBorder = 5;
	
	public int parent_dist = 30;
	public int frameWidth = 360;
	public int frameHeight = 280;
	public int navigationFrameWidth = 120;
	public int navigationFrameHeight = 90;
}
