/*
 * Registers one listener with the component registry that, when a tooltip is refreshed, makes
 * Swing's shared tooltip manager show the tip at once instead of after its initial delay.
 */
package ui;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import gui.comp.GuiComponent;
import gui.registry.ComponentListener;
import registry.ComponentRegistry;
import lang.ThemeTarget;

public class TooltipFixer extends ComponentListener {
  private static TooltipFixer INSTANCE;

  public static void install() {
    INSTANCE = new TooltipFixer();
    // Call install before uninstall, which unregisters whichever instance install last stored.
    ComponentRegistry.register(INSTANCE);
  }

  public static void uninstall() {
    ComponentRegistry.unregister(INSTANCE);
    INSTANCE = null;
  }

  @Override
  public void refreshTooltip(final GuiComponent pComponent) {
    // Only a JComponent that is also a ThemeTarget with a non-null tooltip qualifies; the faked
    // move at 0,0 with no buttons is what triggers the manager.
    if (pComponent instanceof ThemeTarget && ((ThemeTarget)pComponent).getTooltip() != null && pComponent instanceof JComponent) {
      //show the tooltip at once by faking a mouse move, then restore the old delay
      final ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
      final int delay = toolTipManager.getInitialDelay();
      toolTipManager.setInitialDelay(0);
      toolTipManager.mouseMoved(new MouseEvent((JComponent)pComponent, 0, 0L, 0, 0, 0, 0, false));
      SwingUtilities.invokeLater(() -> toolTipManager.setInitialDelay(delay));
    }
  }
}
