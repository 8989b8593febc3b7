package event;

import java.util.List;

/**
 * a component that reports changes of its value
 *
 * @param <L> the swing listener
 * @param <V> the value of the component
 * @param <E> the event of the change
 */
public interface ChangeNotifier<L, V, E> {
  ChangeNotifier<L, V, E> withListener(ChangeAction<E> pAction);

  ChangeNotifier<L, V, E> withListener(ChangeAction<E> pAction, boolean pClearOldListener);

  ChangeNotifier<L, V, E> withListener(ChangeHandler<L, V, E> pHandler);

  void applyValue(V pValue);

  void removeListener(ChangeHandler<L, V, E> pHandler);

  List<ChangeHandler<L, V, E>> getListeners();
}
