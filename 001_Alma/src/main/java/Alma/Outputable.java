package Alma;

/**
 *  interface for text output
 */
public interface Outputable {
  /** New Line Character */
  public final char CR = '\n'; 
	/** Output a string. */
	public void print (String s);
	/** Output a string followed by a new line. */
	public void println (String s);
}
