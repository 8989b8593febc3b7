/*
 * Worker thread that claims item indices from its AssemblyThread one at a time and dispatches
 * each, timing the work when stats are on, then reports itself finished.
 */
package app.thread;

import org.jetbrains.annotations.NotNull;

public class AThread extends Thread {

	private final AssemblyThread assembly;
	private long processingTime;

	public AThread(AssemblyThread pThread, @NotNull String pName, int pPriority) {
		assembly = pThread;
		setName(pName);
		setPriority(pPriority);
	}

	@Override
	public void run() {
		int index;
		// -1 means every index has been claimed; each index goes to exactly one worker because
		// claiming is synchronized.
		while ((index = assembly.takeNextIndex()) != -1) {
			if (assembly.isStatsEnabled()) {
				long start = System.currentTimeMillis();
				if (assembly.isDebugEnabled()) System.out.println(this.getName() + ":\tstarted");
				assembly.dispatch(index);
				long time = System.currentTimeMillis() - start;
				processingTime += time;
				if (assembly.isDebugEnabled()) System.out.println(this.getName() + ":\tended\t in " + (double) time / 1000 + 's');
			} else {
				assembly.dispatch(index);
			}
		}
		assembly.finished(this);
	}

	public long getProcessingTime() {
		return processingTime;
	}

}
