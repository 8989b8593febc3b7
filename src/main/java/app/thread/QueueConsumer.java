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
    private final Thread thread;

    public QueueConsumer(BlockingQueue<Runnable> pQueue) {
        this(pQueue, null, 5);
    }


    public QueueConsumer(BlockingQueue<Runnable> pQueue, @Nullable String pName, int pPriority) {
        running = new AtomicBoolean(false);

        queue = pQueue;
        thread = new Thread(() -> {
            while (running.get()) {
                try {
                    queue.take().run();
                } catch (InterruptedException e) {
                    Logs.log(e);
                }
            }
        });
        thread.setPriority(pPriority);
        if (pName != null) {
            thread.setName(pName);
        }
    }

    public void start() {
        if (running.compareAndSet(false, true)) {
            thread.start();
        }
    }

    public void stop() {
        running.set(false);
    }
}
