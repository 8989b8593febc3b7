package text;

import java.awt.FontMetrics;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lang.Messages;

/**
 * holds the tool tip text of a component and shows it through swing's tool tip of the component
 */
public class ToolTipHandler {
  private static final int PADDING = 6;

  private static FontMetrics fontMetrics;

  private final int minLines;
  @Nullable
  private String text;
  @Nullable
  private JComponent target;

  public ToolTipHandler() {
    this(1);
  }

  /**
   * @param pMinLines the tip is at least this many lines high
   */
  public ToolTipHandler(final int pMinLines) {
    minLines = pMinLines;
  }

  public ToolTipHandler(@Nullable final String pText) {
    this(1);
    text = pText;
  }

  public ToolTipHandler(@Nullable final String pText, @Nullable final JComponent pTarget) {
    this(pText);
    target = pTarget;
  }

  /**
   * @param pMetrics the metrics of the tool tip font, used to measure the tip
   */
  public static void setFontMetrics(@NotNull final FontMetrics pMetrics) {
    fontMetrics = pMetrics;
  }

  /**
   * shows the tip text on the component
   */
  public void attach(@NotNull final JComponent pComp) {
    target = pComp;
    pComp.setToolTipText(text);
  }

  /**
   * shows the translated text of the key on the component
   */
  public void attach(@NotNull final JComponent pComp, @NotNull final String pKey) {
    text = Messages.get(pKey);
    attach(pComp);
  }

  /**
   * reloads the text of the key, e.g. after the title or the language changed
   */
  public void updateTip(@NotNull final JComponent pComp, @NotNull final String pKey) {
    attach(pComp, pKey);
  }

  @Nullable
  public JComponent getTarget() {
    return target;
  }

  /**
   * @return the width of the rendered tip
   */
  public int getWidth() {
    int width = 0;
    if (text != null && fontMetrics != null) {
      for (final String line : text.split("\n")) {
        width = Math.max(width, fontMetrics.stringWidth(line));
      }
    }
    return width + 2 * PADDING;
  }

  /**
   * @return the height of the rendered tip
   */
  public int getHeight() {
    final int lines = Math.max(minLines, text == null ? 0 : text.split("\n").length);
    final int lineHeight = fontMetrics == null ? 0 : fontMetrics.getHeight();
    return lines * lineHeight + 2 * PADDING;
  }
}
