package event;

/**
 * a {@link ChangeHandler} that passes every change on to a {@link ChangeAction}
 */
public class ChangeAdapter<L, V, E> implements ChangeHandler<L, V, E> {
  private final ChangeAction<E> action;
  private L listener;

  public ChangeAdapter(final ChangeAction<E> pAction) {
    this(pAction, false);
  }

  /**
   * @param pClearOldListener given by the components, not used by the adapter
   */
  public ChangeAdapter(final ChangeAction<E> pAction, final boolean pClearOldListener) {
    action = pAction;
  }

  @Override
  public void onChange(final V pValue, final E pEvent) {
    action.perform(pEvent);
  }

  @Override
  public void setListener(final L pListener) {
    listener = pListener;
  }

  @Override
  public L getListener() {
    return listener;
  }
}
