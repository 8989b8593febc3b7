/*
 * A Swing label that themes itself, attaches to an MMPos layout slot and registers with
 * ComponentRegistry. Its text is either set directly or looked up in Messages under a
 * "la."-prefixed key, optionally formatted with arguments. The key and arguments are kept so
 * refresh can look the text up again, resize the slot when it uses a preferred width, and update
 * the keyed tooltip. measureWidth reports the width of the widest line of possibly HTML text.
 */
package gui.comp;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import registry.ComponentRegistry;
import app.theme.ThemeManager;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import ui.Constants;
import ui.MReflection;

public class MLabel extends JLabel implements GuiComponent, ThemeTarget {
  @NotNull
  private final MMPos layout;
  private ToolTipHandler mTipHandler;
  private String        mTextKey;
  private Object[]      mReplace;

  public MLabel(@NotNull final MMPos pPos) {
    super();
    ThemeManager.applyToLabel(this);
    pPos.attachComp(this);
    // attachComp receives this label before the field is set, so the slot is linked first and the
    // field only keeps the reference.
    layout = pPos;
    ComponentRegistry.register(this);
  }

  @NotNull
  public MLabel withKeyArgs(@NotNull final String pTitle, @NotNull final Object... pReplace) {
    // The key and arguments are stored so refresh formats again with the same arguments.
    mTextKey = pTitle;
    mReplace = pReplace;
    setName(pTitle);
    setText2(Messages.format("la." + pTitle, pReplace));
    return this;
  }

  @Override
  public void applyColors() {
    setForeground(ThemeManager.getChartColorTen());
    setBackground(ThemeManager.getAccentColorTwo());
  }

  @Override
  public void refresh() {
    // A null key means the text was only ever set directly, so there is nothing to look up again.
    if (mTextKey == null) {
      return;
    }
    // mReplace is null after setTitle2, which selects a plain lookup; withKeyArgs leaves it
    // non-null, which selects formatting.
    setText(mReplace == null ? Messages.get("la." + mTextKey) : Messages.format("la." + mTextKey, mReplace));

    // Width is pushed to the slot only when the slot sizes by preferred width.
    if (layout.isPrefWidth()) {
      layout.setPrefWidth(computeWidth());
    }
    if (mTipHandler != null) {
      mTipHandler.updateTip(this, "la.tt." + mTextKey);
    }
  }

  @Override
  @NotNull
  public MLabel setTitle2(@NotNull final String pTitle) {
    mTextKey = pTitle;
    // Clearing the arguments stops refresh from formatting the new key with the previous key's
    // arguments.
    mReplace = null;
    setText(Messages.get("la." + pTitle));
    setName(pTitle);
    updateWidth();
    return this;
  }

  @Override
  @NotNull
  public MLabel setText2(@NotNull final String pText) {
    setText(pText);
    updateWidth();
    return this;
  }

  @Override
  @NotNull
  public MLabel setCompName(final String pName) {
    setName(pName);
    return this;
  }

  @Override
  public String getTitleKey() {
    return mTextKey;
  }

  @Override
  @NotNull
  public MLabel setTooltip(@NotNull final ToolTipHandler pTip) {
    mTipHandler = pTip;
    pTip.attach(this);
    return this;
  }

  @Override
  @NotNull
  public MLabel setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
    mTipHandler = pTip;
    // The tip is attached under "la.tt." plus the title, the same key refresh passes to updateTip.
    pTip.attach(this, "la.tt." + pTitle);
    return setTitle2(pTitle);
  }

  @Override
  @NotNull
  public Point getToolTipLocation(final MouseEvent pEvent) {
    return ThemeManager.getPopupPosition(this);
  }

  @Override
  public ToolTipHandler getTooltip() {
    return mTipHandler;
  }

  @Override
  public int computeWidth() {
    return measureWidth(getText(), getFont());
  }

  /**
   * Empty text returns 0 without building a scratch label. Otherwise, for
   * "<html>A<br>Longer</html>", cleaning leaves "A<br>Longer", the split yields "A" and "Longer",
   * and the larger preferred width is returned.
   */
  public static int measureWidth(@NotNull final String pText, final Font pFont) {
    if (pText.isEmpty()) {
      return 0;
    }
    final String lText = getTextClean(pText);
    int          maxWidth = 0;
    final JLabel measure  = new JLabel("");
    measure.setFont(pFont);
    for (final String line : lText.split("<br>|<p>")) {
      // "&bull;" is replaced by "-" so the entity is measured as one character rather than as
      // literal text.
      final String lLine = line.replaceAll(Constants.LINE_SEPARATOR + " *|</p>", "").replace("&bull;", "-");
      measure.setText(lLine);
      final int width = measure.getPreferredSize().width;
      if (width > maxWidth) {
        maxWidth = width;
      }
    }
    return maxWidth;
  }

  @NotNull
  public static String getTextClean(@NotNull String pText) {
    if (pText.startsWith("<html>") && pText.endsWith("</html>")) {
      // 6 and 7 are the lengths of "<html>" and "</html>", so only the wrapper is removed.
      pText = pText.substring(6, pText.length() - 7);
    }
    // Removes each line separator, together with any spaces after it, and every "</p>".
    return pText.replaceAll(Constants.LINE_SEPARATOR + " *|</p>", "");
  }

  public int getHostWidth() {
    return layout.getPrefWidth();
  }

  @Override
  public MMPos getPos() {
    return layout;
  }

  @Contract(" -> new")
  @NotNull
  public static MLabel createBuilder() {
    // The label is placed in a dummy slot from MMPos.createDummy.
    return new MLabel(MMPos.createDummy());
  }

  @NotNull
  public static MLabel find(@NotNull final WindowGroup pView, @NotNull final String pPath) {
    return MReflection.findComponent(pView, pPath, MLabel.class);
  }
}
