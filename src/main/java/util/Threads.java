package util;

import javax.swing.SwingUtilities;

import app.log.Logs;

public final class Threads {

	private Threads() {
	}

	/**
	 * checks that a user action that starts a worker thread is called from the event dispatch thread; logs it otherwise
	 */
	public static void checkThread() {
		if (!SwingUtilities.isEventDispatchThread()) {
			Logs.log("called outside the event dispatch thread: " + Thread.currentThread().getName());
		}
	}
}
