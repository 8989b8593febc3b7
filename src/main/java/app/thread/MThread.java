/*
 * Worker thread that pulls NamedActions from its MasterThread until none remain, executes each,
 * times the work when stats are on and finally reports to the master.
 */
package app.thread;

import org.jetbrains.annotations.NotNull;

public class MThread extends Thread {

    private final MasterThread master;
    private long processingTime;

    public MThread(MasterThread pThread, @NotNull String pName, int pPriority) {
        master = pThread;
        setName(pName);
        setPriority(pPriority);
    }

    @Override
    public void run() {
        NamedAction task;
        // Null means the master's list is exhausted; the worker then falls through to finished.
        while ((task = master.takeNextAction()) != null) {
            if (master.isStatsEnabled()) {
                long start = System.currentTimeMillis();
                if (master.isDebugEnabled()) System.out.println(this.getName() + ":\tstarted");
                task.execute();
                long time = System.currentTimeMillis() - start;
                processingTime += time;

                // Time is measured in milliseconds and shown here as seconds.
                if (master.isDebugEnabled()) System.out.println(this.getName() + ":\tended in " + (double) time / 1000 + 's');
            } else {
                task.execute();
            }
        }
        master.finished(this);
    }

    public long getProcessingTime() {
        return processingTime;
    }

}
