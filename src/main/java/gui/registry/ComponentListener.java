package gui.registry;

import gui.comp.GuiComponent;

/**
 * listens to the components of the {@link registry.ComponentRegistry}
 */
public abstract class ComponentListener {
  /**
   * called when a component is created
   */
  public void onComponentAdded(final GuiComponent pComponent) {
  }

  /**
   * called when the tool tip of a component should be shown again
   */
  public void refreshTooltip(final GuiComponent pComponent) {
  }
}
