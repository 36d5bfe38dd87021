/*
 * Measures wall-clock seconds elapsed since start was last called, with millisecond resolution.
 */
package Lisa.Interface;

public class CTime {

    private long time;

    public void start() {
	time=System.currentTimeMillis();
    }

    /** Returns current time in seconds */

    public double current() {
	return ((System.currentTimeMillis()-time)*1.0)/1000;
    }
      
}
