/*
 * Themed text pane, attached to a layout position, that keeps its content tied to a message key
 * under the "tp." prefix so refresh can reload it. Tooltips are read from "tp.tt." + key. Key,
 * argument and width handling match the text area. Width here is measured as one unbroken string,
 * and the height computation is not overridden.
 */
package gui.comp;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

import app.theme.ThemeManager;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import registry.ComponentRegistry;
import ui.MReflection;
import ui.Util;
import org.jetbrains.annotations.NotNull;

public class TextPane extends JTextPane implements GuiComponent, ThemeTarget {

  @NotNull
  private final MMPos layout;

  private ToolTipHandler toolTipHandler;

  /**
   * Message key without the "tp." prefix; while it is null, refresh does nothing.
   */
  private String key;

  /**
   * Format arguments for the key; null means the message is used without formatting.
   */
  private Object[] replace;

  public TextPane(@NotNull final MMPos pPos) {
    super();

    ThemeManager.applyToTextComponent(this);
    applyColors();
    pPos.attachComp(this);
    layout = pPos;
    ComponentRegistry.register(this);
  }

  @NotNull
  public TextPane setKeyWithArgs(@NotNull final String pTitle, @NotNull final Object... pReplace) {
    key = pTitle;
    replace = pReplace;
    setName(pTitle);
    // Goes through setText2 so the width is updated from the formatted text.
    setText2(Messages.format("tp." + pTitle, pReplace));

    return this;
  }

  @Override
  public void applyColors() {
    setForeground(ThemeManager.getChartColorTen());
    setBackground(ThemeManager.getAccentColorTwo());
    setSelectedTextColor(ThemeManager.getAccentColorFour());
    setSelectionColor(ThemeManager.getSelectionColor());
  }

  @Override
  public void refresh() {
    if (key != null) {
      // The plain message when no arguments are stored, the formatted one otherwise, as the
      // setters chose.
      setText(replace == null ? Messages.get("tp." + key) : Messages.format("tp." + key, replace));
      // Only positions sized by preferred width take the new width; fixed-width layouts keep
      // theirs.
      if (layout.isPrefWidth()) {
        layout.setPrefWidth(computeWidth());
      }
      if (toolTipHandler != null) {
        toolTipHandler.updateTip(this, "tp.tt." + key);
      }
    }
  }

  @Override
  @NotNull
  public TextPane setTitle2(@NotNull final String pTitle) {
    key = pTitle;
    // Clears old arguments so refresh does not apply them to the new key.
    replace = null;
    setText(Messages.get("tp." + pTitle));
    setName(pTitle);
    updateWidth();

    return this;
  }

  @Override
  @NotNull
  public TextPane setText2(@NotNull final String pText) {
    setText(pText);
    updateWidth();

    return this;
  }

  @Override
  @NotNull
  public TextPane setCompName(final String name) {
    setName(name);

    return this;
  }

  @Override
  public String getTitleKey() {
    return key;
  }

  @Override
  @NotNull
  public TextPane setTooltip(@NotNull final ToolTipHandler pTip) {
    toolTipHandler = pTip;
    pTip.attach(this);

    return this;
  }

  @Override
  @NotNull
  public TextPane setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
    key = pTitle;
    toolTipHandler = pTip;
    // The tooltip is attached before the text is set; setTitle2 then sets the key again and clears
    // the arguments.
    pTip.attach(this, "tp.tt." + pTitle);

    return setTitle2(pTitle);
  }

  @Override
  @NotNull
  public Point getToolTipLocation(final MouseEvent event) {
    return ThemeManager.getPopupPosition(this);
  }

  @Override
  public ToolTipHandler getTooltip() {
    return toolTipHandler;
  }

  @Override
  public void setFont(final Font pFont) {
    super.setFont(pFont);
    updateLayoutSize();
  }

  @Override
  public int computeWidth() {
    // Measures the whole text as a single line, so line breaks do not narrow it and no pixel of
    // slack is added; an empty text gives 0.
    return Util.getFontMetrics(getFont()).stringWidth(getText());
  }

  public int getLayoutHeight() {
    return layout.getPrefHeight();
  }

  @Override
  public MMPos getPos() {
    return layout;
  }

  @NotNull
  public static TextPane createDefault() {
    // Built on a dummy position, for use outside a real layout.
    return new TextPane(MMPos.createDummy());
  }

  @NotNull
  public static TextPane load(@NotNull final WindowGroup pView, @NotNull final String pPath) {
    // Finds an existing instance in the window group by path instead of creating one.
    return MReflection.findComponent(pView, pPath, TextPane.class);
  }
}
