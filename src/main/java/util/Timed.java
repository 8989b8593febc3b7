package util;

/**
 * something whose duration is recorded
 */
public interface Timed {
	String getLabel();

	long getElapsed();
}
