/*
 * Runs a set of QueueConsumer threads that all take tasks from one shared queue; submit only
 * enqueues, and whichever consumer is free runs the task.
 */
package app.thread;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class MConsumerBundle {
    @NotNull
    private final AtomicBoolean running;
    @NotNull
    private final LinkedBlockingQueue<Runnable> tasks;
    @NotNull
    private final LinkedBlockingQueue<QueueConsumer> consumers;
    private String threadName;
    private int priority;

    public MConsumerBundle(int pCount) {
        this(pCount, "consumer", 5);
    }

    public MConsumerBundle(int pCount, String pName, int pPriority) {
        tasks = new LinkedBlockingQueue<>();
        consumers = new LinkedBlockingQueue<>();
        // Starts true, so every consumer built below is started immediately.
        running = new AtomicBoolean(true);
        // Checked before any consumer is created, so a bad priority starts no threads.
        if (pPriority < 1 || pPriority > 10) {
            throw new IllegalArgumentException("priority not in bounds 1-10");
        }
        priority = pPriority;
        threadName = pName;
        for (int i = 0; i < pCount; i++) {
            addConsumer(new QueueConsumer(tasks, threadName + i, priority));
        }
    }

    public void addDefaultConsumer() {
        // Unlike the constructor's consumers, this one gets the bare name with no index suffix.
        addConsumer(new QueueConsumer(tasks, threadName, priority));
    }

    public void addConsumer(@NotNull QueueConsumer pConsumer) {
        consumers.add(pConsumer);

        if (running.get()) {
            pConsumer.start();
        }
    }

    public void submit(Runnable pRunnable) {
        tasks.add(pRunnable);
    }

    public void start() {
        running.set(true);
        for (QueueConsumer consumer : consumers) {
            consumer.start();
        }
    }

    public void stop() {
        // Clearing the flag first means consumers added while stopped are stored but not started
        // until start.
        running.set(false);
        for (QueueConsumer consumer : consumers) {
            consumer.stop();
        }
    }
}
