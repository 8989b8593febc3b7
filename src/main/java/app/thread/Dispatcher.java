package app.thread;

/**
 * The work of an {@link AssemblyThread}: handles the item with the given index.
 */
@FunctionalInterface
public interface Dispatcher {

	void run(int index);
}
