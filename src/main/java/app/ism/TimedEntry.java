/*
 * Timed entry owned by a WindowGroup: startTime holds the creation timestamp until stop replaces
 * it with the milliseconds since then, so getElapsed returns a duration only after stop.
 */
package app.ism;

import util.Timed;
import org.jetbrains.annotations.NotNull;
import gui.window.WindowGroup;

public class TimedEntry implements Timed {
	
	private WindowGroup owner;
	private String label;
	private long startTime;
	
	public TimedEntry(@NotNull WindowGroup owner) {
		this.owner=owner;
		startTime=System.currentTimeMillis();
	}
	
	public void stop() {
		startTime=System.currentTimeMillis()-startTime;
	}
	
	public void setLabel(String label) {
		this.label=label;
	}
	
	public WindowGroup getOwner() {
		return owner;
	}
	
	@Override public String getLabel() {
		return label;
	}
	
	@Override public long getElapsed() {
		return startTime;
	}
	
}
