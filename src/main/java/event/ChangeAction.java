package event;

/**
 * the reaction to a change
 *
 * @param <E> the event of the change
 */
@FunctionalInterface
public interface ChangeAction<E> {
  void perform(E pEvent);
}
