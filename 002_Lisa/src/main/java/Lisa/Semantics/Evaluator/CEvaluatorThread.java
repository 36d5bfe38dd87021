/*
 * Keeps a pool of worker threads that each run one evaluation job on demand. newThread pops a
 * pooled worker and reinitialises it, or else makes a new one. start sets running and wakes run,
 * which calls the EvaluatorThread's run, clears running and notifies. joinThread waits for that
 * and pushes the worker back onto the shared stack, so callers use newThread, then start, then
 * joinThread.
 */
package Lisa.Semantics.Evaluator;

import Lisa.Interface.CLisaThread;
import Lisa.Interface.CMessage;
import Lisa.Parser.CTreeNode;

import java.util.Stack;

/**
	 * This class will contain the entry routine for each of the threads evaluating non-terminals.
	 * 
	 * @see Lisa.Semantics.Evaluator.EvaluatorThread
	 */
public class CEvaluatorThread extends CLisaThread
	{
	protected Object nonTerminal;
	protected boolean running = false;
	protected CTreeNode node;
	protected EvaluatorThread thread;
	protected static Stack threadPool = new Stack();

	/** Whether new threads collect statistics. */
	public static boolean statistics = true;

	/** The number of threads created so far. */
	private static int threadCount;

	private static CEvaluatorThread dummy = new CEvaluatorThread();

	public CEvaluatorThread()
		{
		}

	public CEvaluatorThread(Object aNonTerminal, CTreeNode aNode, EvaluatorThread aThread)
		{
		// Starts the superclass thread, not the start() below, so run waits until that start()
		// sets running.
		super.start();
		threadCount++;
		init(aNonTerminal, aNode, aThread);
		}		

	protected void init(Object aNonTerminal, CTreeNode aNode, EvaluatorThread aThread)
		{
		nonTerminal = aNonTerminal;
		node = aNode;
		thread = aThread;
		}

	/**
		 * This method is called after the thread's variables have been initialized.
		 */
	public synchronized void start()
		{
		running = true;
		notify();
		}

	public synchronized boolean joinThread()
		{
		try
			{
			// The monitor is free only while run waits, so this sees running as false once the job
			// has ended.
			while (running)
				wait();
			synchronized (threadPool)
				{
				threadPool.push(this);
				}
			return true;
			}
		catch (InterruptedException e)
			{
			CMessage.getMessage().debug("Thread interrupted");
			return false;
			}
		}

	public void startRunning() {}

	public void endRunning() {}

	/**
	 * Holds the monitor except inside wait().
	 */
	public synchronized void run()
		{
		System.out.println("Thread started");
		while(true)
			{
			if (running && (thread != null))
				{
				startRunning();
				thread.run(nonTerminal, node);
				running = false;
				notify();
				endRunning();
				}
			else
				try
					{
					wait();
					}
				catch (InterruptedException e) {}
			}
		}

	public static synchronized CEvaluatorThread newThread(Object aNonTerminal, CTreeNode aNode, EvaluatorThread aThread)
		{
		synchronized (threadPool)
			{
			if (!threadPool.empty())
				{
				CEvaluatorThread temp = (CEvaluatorThread)threadPool.pop();
				temp.init(aNonTerminal,aNode,aThread);
				return temp;
				}
			}
		// Only new workers depend on statistics; pooled workers keep the class they were created
		// with.
		if (statistics)
			return new CStatisticalEvaluatorThread(aNonTerminal, aNode, aThread);
		else
			return new CEvaluatorThread(aNonTerminal, aNode, aThread);
		}
	}
