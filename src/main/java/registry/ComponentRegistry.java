package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

import gui.comp.GuiComponent;
import gui.registry.ComponentListener;

/**
 * tells the registered {@link ComponentListener listeners} about every gui component that is created
 */
public final class ComponentRegistry {
  private static final List<ComponentListener> listeners = new CopyOnWriteArrayList<>();

  private ComponentRegistry() {
  }

  /**
   * called by every component when it is created
   */
  public static void register(@NotNull final GuiComponent pComponent) {
    for (final ComponentListener listener : listeners) {
      listener.onComponentAdded(pComponent);
    }
  }

  public static void register(@NotNull final ComponentListener pListener) {
    listeners.add(pListener);
  }

  public static void unregister(final ComponentListener pListener) {
    listeners.remove(pListener);
  }
}
