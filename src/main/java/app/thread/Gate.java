package app.thread;

import org.jetbrains.annotations.NotNull;
import app.log.Logs;

import java.util.concurrent.Semaphore;

/**
 * One-shot wait: the first await passes at once, later ones block until open.
 */
public class Gate {
    @NotNull
    private final Semaphore semaphore;
    private boolean opened;

    public Gate() {
        // One permit up front, so the first await never blocks.
        semaphore = new Semaphore(1);
        opened = false;
    }

    /**
     * takes a permit, waiting for {@link #open()} once the initial permit is used up
     *
     * @return true if {@link #open()} has been called
     */
    public boolean await() {
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            // When interrupted no permit is taken and opened is returned as it stands.
            Logs.log(e);
        }
        return opened;
    }

    public void open() {
        // Set before release so a waiter woken by this permit sees true.
        opened = true;
        semaphore.release();
    }
}
