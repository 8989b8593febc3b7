package de.maggicraft.other;

import org.jetbrains.annotations.NotNull;

import gui.window.WindowGroup;
import view.MView;

/**
 * helpers for components that are built without a real window
 */
public final class TestUtilMGui {
  private TestUtilMGui() {
  }

  /**
   * @return a new detached view, the owner of dummy components
   */
  @NotNull
  public static WindowGroup dummyView() {
    return MView.createDefault();
  }
}
