package app.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.log.Logs;
import app.log.MVoidLog;

/**
 * A consumer runs the tasks of its queue on a thread of its own until it is stopped; a stopped consumer can start again.
 */
class QueueConsumerTest {

	@BeforeAll
	static void quietLog() {
		Logs.setLogger(new MVoidLog(false));
	}

	/** whether a thread of that name is alive, waiting up to a second for it to end */
	static boolean alive(String name) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			if (Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals(name))) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	@Test
	void consumerOutlivesAFailingTaskEndsOnStopAndStartsAgain() throws InterruptedException {
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
		QueueConsumer consumer = new QueueConsumer(queue, "queue-consumer-test", 5);
		consumer.start();
		CountDownLatch done = new CountDownLatch(1);
		queue.add(() -> {
			throw new IllegalStateException("a failing task");
		});
		queue.add(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS), "the task after the failing one runs");

		consumer.stop(); // while it waits for the empty queue
		assertFalse(alive("queue-consumer-test"), "the stopped consumer's thread ends");

		consumer.start();
		CountDownLatch again = new CountDownLatch(1);
		queue.add(again::countDown);
		assertTrue(again.await(5, TimeUnit.SECONDS), "the started again consumer runs its tasks");
		consumer.stop();
	}
}
