/*
 * Splits item indices 0 to itemCount-1 across a fixed number of AThread workers, each of which
 * calls back into this object to claim the next index, run the Dispatcher on it and report
 * completion. Finishing is counted under the object lock, and the last worker to finish prints
 * totals and runs the endRun callback on its own thread.
 */
package app.thread;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("WeakerAccess")
public class AssemblyThread {

	private final Dispatcher dispatcher;
	private Runnable onFinished;
	private final int itemCount;
	private final int threadPriority;
	private final String name;
	private final int workerCount;
	private int nextItem;
	private int logLevel;
	private int finishedCount;
	private double totalProcessingTime;
	private long startTime;

	public AssemblyThread(Dispatcher pDispatcher, int pItemCount, String pName, int pWorkerCount) {
		// Priority 5 and log level -1, which leaves stats off.
		this(pDispatcher, pItemCount, pName, pWorkerCount, 5, -1);
	}

	public AssemblyThread(Dispatcher pDispatcher, int pItemCount, String pName, int pWorkerCount, int pThreadPriority, int pLogLevel) {
		dispatcher = pDispatcher;
		name = pName;
		itemCount = pItemCount;
		workerCount = pWorkerCount;
		threadPriority = pThreadPriority;
		logLevel = pLogLevel;

		// Starting at -1 lets the pre-increment in takeNextIndex hand out 0 first.
		nextItem = -1;
		finishedCount = 0;
	}
	
	@NotNull
	public AssemblyThread start() {
		startTime = System.currentTimeMillis();

 		for (int i = 0; i < workerCount; i++) {
			new AThread(this, name + '-' + i, threadPriority).start();
		}
		return this;
	}

	public synchronized void finished(@NotNull AThread pThread) {

		finishedCount++;

		if (isStatsEnabled()) {
			if (isInfoEnabled()) System.out.println(name + ":\tfinished [" + pThread.getName() + "] (" + finishedCount + '/' + workerCount + ")\tprocessing time: " + (pThread.getProcessingTime()) / 1000);
			totalProcessingTime += pThread.getProcessingTime();
		}

		if (finishedCount == workerCount) {
            if (isStatsEnabled()) {
                double lTotalTime = System.currentTimeMillis() - startTime;
                // The factor is summed worker time over wall time, cut to two decimals: four
                // workers busy 1000 ms each in 1000 ms of wall time give 4.0.
                System.out.println("ended all threads in " + (lTotalTime / 1000) + " seconds, total processing time: " + (totalProcessingTime / 1000) + ", factor: " + (int) (totalProcessingTime / lTotalTime * 100) / 100.0);
            }
            if (onFinished != null) {
                onFinished.run();
            }
		}
	}

	public void dispatch(int index) {
		dispatcher.run(index);
	}

	public int takeNextIndex() {
		int index;
		synchronized (this) {
			// Keeps climbing past itemCount on every late call; with itemCount 3, calls yield 0,
			// 1, 2, then -1 from then on.
			index = ++nextItem;
		}
		return index < itemCount ? index : -1;
	}

	@NotNull
	public AssemblyThread endRun(Runnable pEndRun) {
		onFinished = pEndRun;
		return this;
	}

	@NotNull
	public AssemblyThread setStats(int pLogLevel) {
		logLevel = pLogLevel;
		return this;
	}

	public boolean isStatsEnabled() {
		return logLevel >= 0;
	}

	public boolean isInfoEnabled() {
		return logLevel >= 1;
	}

	public boolean isDebugEnabled() {
		return logLevel >= 2;
	}
}
