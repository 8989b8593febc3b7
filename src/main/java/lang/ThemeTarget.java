package lang;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import text.ToolTipHandler;

/**
 * a themed component that carries a tool tip
 */
public interface ThemeTarget {
  @NotNull
  ThemeTarget setTooltip(@NotNull ToolTipHandler pTip);

  @NotNull
  ThemeTarget setTooltipKeyed(@NotNull String pTitle, @NotNull ToolTipHandler pTip);

  @Nullable
  ToolTipHandler getTooltip();

  int getY();

  int getWidth();

  int getHeight();
}
