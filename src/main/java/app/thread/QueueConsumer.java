/*
 * Drains a shared blocking queue on one thread, running each task until stopped; start and stop
 * toggle a flag, and start replaces the thread when the old one has ended.
 */
package app.thread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.log.Logs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueueConsumer {
    @NotNull
    private final AtomicBoolean running;
    private final BlockingQueue<Runnable> queue;
    @NotNull
    private final Runnable loop;
    @NotNull
    private volatile Thread thread;

    public QueueConsumer(BlockingQueue<Runnable> pQueue) {
        this(pQueue, null, 5);
    }


    public QueueConsumer(BlockingQueue<Runnable> pQueue, @Nullable String pName, int pPriority) {
        running = new AtomicBoolean(false);

        queue = pQueue;
        // Task failures and interrupts are logged and the loop goes on, so only a cleared flag
        // ends it; logging goes through Logs, which needs a logger installed.
        loop = () -> {
            while (running.get()) {
                try {
                    queue.take().run();
                } catch (InterruptedException | RuntimeException e) {
                    Logs.log(e);
                }
            }
        };
        thread = new Thread(loop);
        thread.setPriority(pPriority);
        if (pName != null) {
            thread.setName(pName);
        }
    }

    public void start() {
        if (running.compareAndSet(false, true) && !thread.isAlive()) { // a thread still alive after stop goes on
            if (thread.getState() == Thread.State.TERMINATED) { // a thread runs once: a stopped consumer takes a new one
                Thread ended = thread;
                thread = new Thread(loop, ended.getName());
                thread.setPriority(ended.getPriority());
            }
            thread.start();
        }
    }

    public void stop() {
        running.set(false);
        // The interrupt wakes a thread blocked in take, so it logs the interruption, rechecks the
        // flag and exits.
        thread.interrupt();
    }
}
