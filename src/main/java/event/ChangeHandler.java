package event;

/**
 * connects a swing listener of a component with the reaction to its changes
 *
 * @param <L> the swing listener
 * @param <V> the value of the component
 * @param <E> the event of the change
 */
public interface ChangeHandler<L, V, E> {
  /**
   * called by the component when its value changed
   */
  void onChange(V pValue, E pEvent);

  void setListener(L pListener);

  L getListener();
}
