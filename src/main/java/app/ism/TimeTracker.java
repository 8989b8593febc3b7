/*
 * Accumulates running time per Timed entry: setRunning pauses and resumes a clock that adds into
 * total, and setCurrent logs the previous entry's label, elapsed value and total to the UsageLog,
 * then restarts the clock at zero.
 */
package app.ism;

import util.Timed;
import org.jetbrains.annotations.Nullable;

public class TimeTracker {

	private final UsageLog usageLog;
	private Timed current;
	private long startedAt, total;

	public TimeTracker(UsageLog usageLog) {
		this.usageLog=usageLog;
	}

	public synchronized void setRunning(boolean running) {
		if(running)
			startedAt=System.currentTimeMillis();
		else if(startedAt!=0L) {
			total+=System.currentTimeMillis()-startedAt;
			startedAt=0L;
		}
	}

	public synchronized void setCurrent(@Nullable Timed entry) {
		if(current!=null) {
			setRunning(false);
			usageLog.record(current.getLabel(), current.getElapsed(), total);
		}
		startedAt=System.currentTimeMillis();
		total=0L;
		current=entry;
	}

	public synchronized long getTotal() {
		return total;
	}

}
