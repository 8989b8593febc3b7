/*
 * Runs a list of actions on a fixed pool of MThread workers. Workers claim actions through
 * takeNextAction, whose counter is bumped under the object lock, and report through finished,
 * which counts them and lets the last one run the onFinished action. Callers may block with
 * awaitFinished, which polls the volatile finish count. checkActions resets the claim and finish
 * counters and rejects null entries; the constructor calls it.
 */
package app.thread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.log.Logs;

import java.util.ArrayList;

/**
 * threading class with generic aim, with the goal to perform multiple actions on a thread pool
 */
@SuppressWarnings("WeakerAccess")
public class MasterThread {

    /**
     * Thresholds compared with logLevel: -1 turns off all output, 0 prints the end summary, 1 adds
     * a line per finished worker, 2 adds per-action start and end lines.
     */
    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_MINIMAL = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_DEBUG = 2;

    private ArrayList<NamedAction> actions;
    private NamedAction onFinished;
    private final int threadPriority;
    private final String name;
    private final int workerCount;
    private int nextIndex;
    private int logLevel;
    /**
     * Volatile because awaitFinished reads it without the lock.
     */
    private volatile int finishedCount;
    private double totalProcessingTime;
    private long startTime;

    public MasterThread(String pName, int pWorkerCount) {
        this(new ArrayList<>(), pName, pWorkerCount, 5, -1);
    }

    public MasterThread(String pName, int pWorkerCount, int pThreadPriority, int pLogLevel) {
        this(new ArrayList<>(), pName, pWorkerCount, pThreadPriority, pLogLevel);
    }

    public MasterThread(ArrayList<NamedAction> pActions, String pName, int pWorkerCount) {
        this(pActions, pName, pWorkerCount, 5, -1);
    }

    public MasterThread(ArrayList<NamedAction> pActions, String pName, int pWorkerCount, int pThreadPriority, int pLogLevel) {
        actions = pActions;
        name = pName;
        workerCount = pWorkerCount;
        threadPriority = pThreadPriority;
        logLevel = pLogLevel;

        checkActions();
    }

    public void checkActions() {
        nextIndex = -1;
        finishedCount = 0;
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i) == null) {
                // Fails on the first null entry found, naming its index.
                throw new NullPointerException("action " + i + " is not initialized");
            }
        }
    }

    @NotNull
    public MasterThread start() {
        startTime = System.currentTimeMillis();

        for (int i = 0; i < workerCount; i++) {
            new MThread(this, name + '-' + i, threadPriority).start();
        }
        return this;
    }

    public void awaitFinished() {
        // Polls once a second, so it returns up to a second after the last worker finishes; an
        // interrupt is logged and polling goes on; with zero workers it returns at once.
        while (finishedCount != workerCount) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Logs.log(e);
            }
        }
    }

    public synchronized void finished(@NotNull MThread pThread) {
        finishedCount++;

        if (isStatsEnabled()) {
            if (isInfoEnabled()) System.out.println(name + ":\tfinished [" + pThread.getName() + "] (" + finishedCount + '/' + workerCount + ")\tprocessing time: " + (pThread.getProcessingTime()) / 1000);
            totalProcessingTime += pThread.getProcessingTime();
        }

        if (finishedCount == workerCount) {
            if (isStatsEnabled()) {
                double lTotalTime = System.currentTimeMillis() - startTime;
                System.out.println("ended all threads in " + (lTotalTime / 1000) + " seconds, total processing time: " + (totalProcessingTime / 1000) + ", factor: " + (int) (totalProcessingTime / lTotalTime * 100) / 100.0);
            }
            // Runs on the thread of the worker that finished last, while it still holds this
            // object's lock.
            runOnFinished();
        }
    }

    public void runOnFinished() {
        if (onFinished != null) {
            onFinished.execute();
        }
    }

    public void addAction(Runnable pAction) {
        actions.add(new NamedAction(pAction));
    }

    public void addAction(Runnable pAction, String pName) {
        actions.add(new NamedAction(pAction, pName));
    }

    public void setOnFinished(Runnable pOnFinished) {
        onFinished = new NamedAction(pOnFinished);
    }

    @Nullable
    public NamedAction takeNextAction() {
        int index;
        synchronized (this) {
            // Pre-increment under the lock gives each index to one worker; with three actions the
            // calls yield indices 0, 1, 2 and then null.
            index = ++nextIndex;
        }

        if (index < actions.size()) {
            // setName keeps an existing name, so only unnamed actions are labelled, e.g. index 2
            // becomes "action 2".
            actions.get(index).setName("action " + index);
            return actions.get(index);
        } else {
            return null;
        }
    }

    @NotNull
    public MasterThread setStats(int pLogLevel) {
        logLevel = pLogLevel;
        return this;
    }

    public void setActions(ArrayList<NamedAction> pActions) {
        // Replaces the list without checking entries or resetting counters; checkActions does
        // both.
        actions = pActions;
    }

    public boolean isStatsEnabled() {
        return logLevel >= LEVEL_MINIMAL;
    }

    public boolean isInfoEnabled() {
        return logLevel >= LEVEL_INFO;
    }

    public boolean isDebugEnabled() {
        return logLevel >= LEVEL_DEBUG;
    }

    public int getFinishedCount() {
        return finishedCount;
    }
}
