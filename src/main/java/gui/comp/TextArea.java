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
import lang.ToolTipHandler;
import registry.ComponentRegistry;
import ui.Constants;
import ui.Reflection;
import ui.Util;
import U.h_2;

public class TextArea extends JTextArea implements GuiComponent, ThemeTarget {

  @h_2
  private final MMPos owner;

  private ToolTipHandler toolTipHandler;

  private String key;

  public TextArea(@h_2 final MMPos pPos) {
    super();

    ThemeManager.applyToTextComponent(this);
    applyColors();
    pPos.attachComp(this);
    owner = pPos;
    ComponentRegistry.register(this);
  }

  @h_2
  public TextArea setKeyWithArgs(@h_2 final String pTitle, @h_2 final Object... pReplace) {
    key = pTitle;
    setName(pTitle);
    setText2(Messages.get("te." + pTitle, pReplace));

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
      setText(Messages.get("te." + key));
      if (owner.isFixedSize()) {
        owner.setPrefWidth(computeWidth());
      }
      if (toolTipHandler != null) {
        toolTipHandler.update(this, "te.tt." + key);
      }
    }
  }

  @Override
  @h_2
  public TextArea setTitle2(@h_2 final String pTitle) {
    key = pTitle;
    setText(Messages.get("te." + pTitle));
    setName(pTitle);
    updateWidth();

    return this;
  }

  @Override
  @h_2
  public TextArea setText2(@h_2 final String pText) {
    setText(pText);
    updateWidth();

    return this;
  }

  @Override
  @h_2
  public TextArea setCompName(final String name) {
    setName(name);

    return this;
  }

  @Override
  public String getTitleKey() {
    return key;
  }

  @Override
  @h_2
  public TextArea setToolTipHandler(@h_2 final ToolTipHandler pTip) {
    toolTipHandler = pTip;
    pTip.attach(this);

    return this;
  }

  @Override
  @h_2
  public TextArea setKeyWithToolTip(@h_2 final String pTitle, @h_2 final ToolTipHandler pTip) {
    key = pTitle;
    toolTipHandler = pTip;
    pTip.attach(this, "te.tt." + pTitle);

    return setTitle2(pTitle);
  }

  @Override
  @h_2
  public Point getToolTipLocation(final MouseEvent event) {
    return ThemeManager.getPopupPosition(this);
  }

  @Override
  public ToolTipHandler getToolTipHandler() {
    return toolTipHandler;
  }

  @Override
  public void setFont(final Font pFont) {
    super.setFont(pFont);
    updateLayoutSize();
  }

  @Override
  public int computeWidth() {
    final String[] texts = getText().split(Constants.LINE_SEPARATOR);

    return Math.max(Util.getMaxWidth(getFont(), texts), 5);
  }

  @Override
  public int computeHeight() {
    return Util.getFontMetrics(getFont()).getHeight();
  }

  public int getLayoutHeight() {
    return owner.getPrefWidth();
  }

  @Override
  public MMPos getPos() {
    return owner;
  }

  @h_2
  public static TextArea createDefault() {
    return new TextArea(MMPos.createDummy());
  }

  @h_2
  public static TextArea load(@h_2 final WindowGroup pView, @h_2 final String pPath) {
    return (TextArea) Reflection.findComponent(pView, pPath, TextArea.class);
  }
}
