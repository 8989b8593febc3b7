/*
 * Themed text area, attached to a layout position, that keeps its text tied to a message key so
 * refresh can reload it. Text set by key is read from "te." + key, formatted when arguments were
 * stored, and tooltips are read from "te.tt." + key. Text and font changes call the interface's
 * width and layout-size updates. The constructor attaches and registers the component before any
 * key exists, so refresh checks for a null key.
 */
package gui.comp;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

import app.theme.ThemeManager;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import registry.ComponentRegistry;
import ui.Constants;
import ui.MReflection;
import ui.Util;
import org.jetbrains.annotations.NotNull;

public class TextArea extends JTextArea implements GuiComponent, ThemeTarget {

  @NotNull
  private final MMPos layout;

  private ToolTipHandler toolTipHandler;

  /**
   * Message key without the "te." prefix; while it is null, refresh does nothing.
   */
  private String key;

  /**
   * Format arguments for the key; null means the message is used without formatting.
   */
  private Object[] replace;

  public TextArea(@NotNull final MMPos pPos) {
    super();

    ThemeManager.applyToTextComponent(this);
    applyColors();
    pPos.attachComp(this);
    layout = pPos;
    ComponentRegistry.register(this);
  }

  @NotNull
  public TextArea setKeyWithArgs(@NotNull final String pTitle, @NotNull final Object... pReplace) {
    key = pTitle;
    replace = pReplace;
    setName(pTitle);
    // Goes through setText2 so the width is updated from the formatted text.
    setText2(Messages.format("te." + pTitle, pReplace));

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
      // Makes the same choice the setters made: the plain message when no arguments are stored,
      // the formatted one otherwise.
      setText(replace == null ? Messages.get("te." + key) : Messages.format("te." + key, replace));
      // Only positions sized by preferred width are resized, so a fixed-width layout keeps its
      // size after the text changes.
      if (layout.isPrefWidth()) {
        layout.setPrefWidth(computeWidth());
      }
      if (toolTipHandler != null) {
        toolTipHandler.updateTip(this, "te.tt." + key);
      }
    }
  }

  @Override
  @NotNull
  public TextArea setTitle2(@NotNull final String pTitle) {
    key = pTitle;
    // Clears old arguments so a later refresh does not format the new key with them.
    replace = null;
    setText(Messages.get("te." + pTitle));
    setName(pTitle);
    updateWidth();

    return this;
  }

  @Override
  @NotNull
  public TextArea setText2(@NotNull final String pText) {
    setText(pText);
    updateWidth();

    return this;
  }

  @Override
  @NotNull
  public TextArea setCompName(final String name) {
    setName(name);

    return this;
  }

  @Override
  public String getTitleKey() {
    return key;
  }

  @Override
  @NotNull
  public TextArea setTooltip(@NotNull final ToolTipHandler pTip) {
    toolTipHandler = pTip;
    pTip.attach(this);

    return this;
  }

  @Override
  @NotNull
  public TextArea setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
    // The key is set before the tooltip is attached; setTitle2 sets it again and also clears any
    // stored arguments.
    key = pTitle;
    toolTipHandler = pTip;
    pTip.attach(this, "te.tt." + pTitle);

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
    // Splits at the line separator constant so the widest line, not the whole text, sets the
    // width; the result is never below 5, so even an empty text gives 5.
    final String[] texts = getText().split(Constants.LINE_SEPARATOR);

    // a wrapping text area breaks a line exactly as wide as itself: one pixel more keeps it on one line
    return Math.max(Util.getMaxWidth(getFont(), texts) + 1, 5);
  }

  @Override
  public int computeHeight() {
    // Height of one line in the current font, however many lines the text holds.
    return Util.getFontMetrics(getFont()).getHeight();
  }

  public int getLayoutHeight() {
    return layout.getPrefHeight();
  }

  @Override
  public MMPos getPos() {
    return layout;
  }

  @NotNull
  public static TextArea createDefault() {
    // Built on a dummy position, for use outside a real layout.
    return new TextArea(MMPos.createDummy());
  }

  @NotNull
  public static TextArea load(@NotNull final WindowGroup pView, @NotNull final String pPath) {
    // Finds an existing instance in the window group by path instead of creating one.
    return MReflection.findComponent(pView, pPath, TextArea.class);
  }
}
