/*
 * Wraps an evaluator thread so that each instance records when it was set up, when it started
 * running, when it finished and how long callers waited to join it, all in milliseconds since the
 * class was loaded. init adds a CThreadStatistics record to a shared list and, on the first call,
 * opens a window holding a CStatisticsViewer over that list and the main record. startRunning,
 * endRunning and joinThread add timed intervals to those records, while static synchronized
 * counters track active and outstanding threads. When the outstanding count returns to zero in
 * joined, totals are printed and the chart is redrawn as a timeline.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Parser.CTreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * A thread for a evaluator that can gather satitistics
 * to be used in a analysis of multithreaded evaluators
 */
public class CStatisticalEvaluatorThread extends CEvaluatorThread {
    /**
     * Moment startRunning was called, measured from loadTime.
     */
    private long startTime;
    /**
     * Taken from the shared static counter, so instances are numbered from 0 as they are
     * constructed; the record id is this plus one because id 0 belongs to the main record.
     */
    private int threadId = threads ++;
    /**
     * Raised by startRunning and lowered each time a join begins to wait; its highest value is
     * kept in maxActiveThreads.
     */
    private static int activeThreads = 0;
    /**
     * Threads started but not yet joined; reaching zero in joined triggers the final report.
     */
    private static int numberOfThreads = 0;
    private static int maxActiveThreads = 0;
    /**
     * Total milliseconds spent blocked in joinThread across every joiner.
     */
    private static long threadWaitTime = 0;
    /**
     * Time origin: every timestamp this class records is measured from here.
     */
    private static long loadTime = System.currentTimeMillis();
    private static int threads = 0;

    public CStatisticalEvaluatorThread(Object aNonTerminal, CTreeNode aNode,
               EvaluatorThread aThread) {
        super(aNonTerminal, aNode, aThread);
    }

    /**
     * One timed interval on a chart row: type 0 is a join wait, 1 the time spent in init
     * (including window creation on the first call), 2 the idle gap before startRunning; cause is
     * set only for type 0 and names the joined thread's record.
     */
    class CWaitingTime {
        public String threadId;
        public long startTime;
        public long endTime;
        public int type;
        public CThreadStatistics cause;

        public CWaitingTime(String aThreadId, long aStartTime, long aEndTime, int aType,
                 CThreadStatistics t) {
            threadId = aThreadId;
            startTime = aStartTime;
            endTime = aEndTime;
            type = aType;
            cause = t;
        }
    }

    /**
     * Timeline of one thread: its run interval, summed join wait and list of recorded intervals;
     * name also keys its chart row.
     */
    class CThreadStatistics {
        public long startTime;
        public long endTime;
        public long waitingTime = 0;
        public Vector waiting;
        public String name;
        public int id;

        public CThreadStatistics(String aName, int aId) {
            name = aName;
            id = aId;
            waiting = new Vector();
        }

        public void waited(String aThreadId, long aStartTime, long aEndTime, int aType,
                 CThreadStatistics cc) {
            waiting.addElement(new CWaitingTime(aThreadId, aStartTime, aEndTime, aType, cc));
        }
    }

    private CThreadStatistics sThread;
    /**
     * End of init, which opens the idle interval that startRunning closes.
     */
    private long startIdle;
    /**
     * Record for joins made from any thread that is not a CStatisticalEvaluatorThread; its endTime
     * also sets the chart's time scale.
     */
    private static CThreadStatistics main;
    private static JFrame dialog;
    /**
     * Every instance's record in init order, shared with the viewer.
     */
    private static Vector threadStatistics = new Vector();
    private static CStatisticsViewer vw;
    /**
     * Milliseconds spent creating the window, reported as statistics overhead.
     */
    private static long initTime;

    /**
     * Init your thread here before starting
     */
    protected void init(Object aNonTerminal, CTreeNode aNode, EvaluatorThread aThread) {
        super.init(aNonTerminal, aNode, aThread);
        // Entry time into init, the start of the type 1 interval.
        long time = System.currentTimeMillis() - loadTime;
        threadStatistics.addElement(sThread = new CThreadStatistics("Thread " + threadId, threadId + 1));
        // The first instance to reach init builds the shared main record, window and viewer; later
        // ones reuse them.
        if (dialog == null) {
            initTime = System.currentTimeMillis();
            main = new CThreadStatistics("Main", 0);
            dialog = new javax.swing.JFrame("Thrad analysis");
            dialog.setBounds(0, 0, 300, 200);
            vw = new CStatisticsViewer(threadStatistics, main);
            javax.swing.JScrollPane b = new javax.swing.JScrollPane(vw);
            dialog.getContentPane().add(b);
            dialog.show();
            initTime = System.currentTimeMillis() - initTime;
        }
        // Records init duration as type 1 and stores its end in startIdle for the idle interval.
        sThread.waited("Constructor " + threadId, time,
             startIdle = System.currentTimeMillis() - loadTime , 1, null);
    }

    /**
     * Static synchronized, so these counter updates share the class lock with the threadWaitTime
     * update in joinThread.
     */
    private static synchronized void started() {
        activeThreads++;
        numberOfThreads++;
        if (maxActiveThreads < activeThreads)
             maxActiveThreads = activeThreads;
    }

    private static synchronized void waiting() {
        activeThreads--;
    }

    /**
     * The report subtracts window overhead and join waits from main's span; e.g. a span of 2000
     * ms, initTime 150 and waits of 400 print a pure time of 1.45 s.
     */
    private static synchronized void joined() {
        numberOfThreads--;
        if (numberOfThreads == 0) {
             System.out.println("Maximum active threads: " + maxActiveThreads);
             System.out.println("Synchronization time: " + threadWaitTime / 1000.0 + " s");
             System.out.println("Execution time: " +
                       (main.endTime - main.startTime) / 1000.0 + " s");
             System.out.println("Statistics overhead time: " + initTime / 1000.0 + " s");
             System.out.println("Ov execution time: " +
                  (main.endTime - main.startTime - initTime) / 1000.0 + " s");
             System.out.println("Pure execution time: " +
                  (main.endTime - main.startTime - initTime - threadWaitTime) / 1000.0 + " s");
             // Moves main.endTime to now so the chart also covers the final join, then drops the
             // cached image so it is rebuilt at the new scale.
             main.endTime = System.currentTimeMillis() - loadTime;
             dialog.doLayout();
             vw.recalculate();
             dialog.repaint();
        }
    }

    public void start() {
        super.start();
    }

    /**
     * Wait for the running thread to join. Calling thread is blocked
     * until this thread ends
     */
    public boolean joinThread() {
        // A thread that has already called endRunning is joined without waiting, so no interval or
        // wait time is recorded.
        if (sThread.endTime != 0) {
             joined();
             return true;
        }
        // The caller counts as inactive from here on.
        waiting();
        boolean tty = false;
        long time = System.currentTimeMillis();
        tty = super.joinThread();
        long time2 = System.currentTimeMillis();
        // The wait is charged to the joining thread: its own record if it is one of these threads,
        // otherwise main, with this thread's record as the cause.
        Object waitingObject = Thread.currentThread();

        if (waitingObject instanceof CStatisticalEvaluatorThread) {
             CStatisticalEvaluatorThread t = (CStatisticalEvaluatorThread)waitingObject;

             t.sThread.waited("Thread " + threadId, time - loadTime, time2 - loadTime, 0, sThread);
             t.sThread.waitingTime += time2 - time;
        } else {
             main.waited("Thread " + threadId, time - loadTime, time2 - loadTime, 0, sThread);
             main.waitingTime += time2 - time;
        }
        // Same lock as the static synchronized counter methods.
        synchronized (CStatisticalEvaluatorThread.class) {
             threadWaitTime += time2 - time;
        }
        joined();
        return tty;
    }

    /**
     * Signal this thread that it can start running
     */
    public synchronized void startRunning() {
        // Closes the idle interval opened at the end of init and starts the run interval drawn in
        // green.
        started();
        startTime = System.currentTimeMillis() - loadTime;
        sThread.waited("Idle " + threadId, startIdle, startTime, 2, null);
        sThread.startTime = startTime;
    }

    public synchronized void endRunning() {
        sThread.endTime = System.currentTimeMillis() - loadTime;
        // Overwritten by every endRunning, so it holds the time of the most recent call and sets
        // the chart's right edge.
        main.endTime = System.currentTimeMillis() - loadTime;
    }

    /**
     * Paints one row per distinct record name, main first, caching the drawing in an off-screen
     * image until recalculate clears it.
     */
    class CStatisticsViewer extends JComponent {
        public Vector statistics;
        public CThreadStatistics main;
        private Image Img;

        public CStatisticsViewer(Vector aStatistics, CThreadStatistics aMain) {
             main = aMain;
             statistics = aStatistics;
        }

        private void drawStat(Graphics g, CThreadStatistics st, int y, int xw, int yw) {
             g.setColor(Color.green);
             // Green run bar first; intervals of types 0, 1 and 2 are painted over it in blue, red
             // and yellow, and the +1 keeps any interval at least one pixel wide.
             g.fillRect(timeScale(st.startTime), y, timeScale(st.endTime - st.startTime) + 1, yw);
             for (int i = 0; i < st.waiting.size(); i ++) {
                  CWaitingTime t = (CWaitingTime)st.waiting.elementAt(i);
                  if (t.type == 0) g.setColor(Color.blue);
                  else if (t.type == 1) g.setColor(Color.red);
                  else if (t.type == 2) g.setColor(Color.yellow);
                  g.fillRect(timeScale(t.startTime), y,
                            timeScale(t.endTime - t.startTime) + 1, yw);
             }
             // Labels only rows tall enough to hold a line of text.
             if (yw > 12) {
                  g.setColor(Color.black);
                  g.drawString(st.name, 0, y + 12);
             }
        }

        public Dimension getSize2() {
             // Three pixels per millisecond of main.endTime and 40 pixels per row including main;
             // endTime 1000 with 4 records gives 3000 by 200.
             return new Dimension((int)main.endTime * 3, (1 + statistics.size()) * 40);
        }

        public Dimension getMinimumSize() {
             return getSize2();
        }

        public Dimension getMaximumSize() {
             return getSize2();
        }

        public Dimension getPreferredSize() {
             return getSize2();
        }

        /**
         * Forces the next paint to rebuild the cached image.
         */
        public void recalculate() {
             Img = null;
        }

        private int timeScale(long x) {
             // Leaves a 50 pixel margin: width 3050 and main.endTime 1000 give scale 3.0, so 500
             // ms lands at x 1500.
             double scale = (getSize().width - 50.0) / main.endTime;

             return (int)(x * scale);
        }

        public void paint(Graphics g) {
             // Until some thread has ended there is no time scale, so only a placeholder is shown.
             if (main.endTime == 0) {
                  g.setColor(Color.black);
                  g.drawString("Running ", 50, 50);
                  return;
             }
             if (Img == null) {
                  Dimension D = getSize();
                  // Splits the height evenly among main and every record; 200 pixels and 4 records
                  // give rows of 40.
                  int qy = D.height / (1 + statistics.size());
                  int y = 0;
                  Img = createImage(D.width, D.height);

                  Graphics h = Img.getGraphics();
                  Hashtable ypos = new Hashtable();

                  drawStat(h, main, y, D.width, qy);
                  ypos.put(main.name, new Integer(y));
                  for (int i = 0; i < statistics.size(); i ++) {
                       CThreadStatistics t = (CThreadStatistics)statistics.elementAt(i);

                       // Records sharing a name reuse the row already assigned to it instead of
                       // taking a new one.
                       if (ypos.get(t.name) != null) {
                            Integer a = (Integer)ypos.get(t.name);
                            drawStat(h, t, a, D.width, qy);
                       } else {
                            y += qy;
                            drawStat(h, t, y, D.width, qy);
                            ypos.put(t.name, new Integer(y));
                       }
                  }

                  for (int i = -1; i < statistics.size(); i ++) {
                       CThreadStatistics t;

                       if (i == -1) t = main;
                       else t = (CThreadStatistics)statistics.elementAt(i);

                       for (int j = 0; j < t.waiting.size(); j++) {
                            CWaitingTime wt = (CWaitingTime)t.waiting.elementAt(j);
                            // Only join waits carry a cause; each gets a black line from its start
                            // on the waiter's row to the joined thread's end on that thread's row,
                            // plus a small square at the start.
                            if (wt.cause != null) {
                                 int y1 = (Integer)ypos.get(t.name);
                                 int y2 = (Integer)ypos.get(wt.cause.name);
                                 int x1 = timeScale(wt.startTime);
                                 int x2 = timeScale(wt.endTime);

                                 x2 = timeScale(wt.cause.endTime);
                                 h.setColor(Color.black);
                                 h.drawLine(x1, y1 + 10, x2, y2 + 10);
                                 h.fillRect(x1 - 2, y1 + 8, 4, 4);
                            }
                      }
                 }
                 // With rows under 4 pixels tall the image is discarded and nothing is drawn on
                 // this paint.
                 if (qy < 4) Img = null;
             }
             if (Img != null) g.drawImage(Img, 0, 0, null);
        }
    }
}
