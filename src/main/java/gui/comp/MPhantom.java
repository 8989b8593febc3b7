/*
 * An AWT Component with no content that occupies an MMPos slot and registers with
 * ComponentRegistry. Naming is the only change it supports, and setCompName routes to named.
 * Colors, refresh, titles and text all throw Constants.UNSUPPORTED, and getTitleKey returns null.
 * It can be created in a dummy slot or looked up by path within a WindowGroup.
 */
package gui.comp;

import java.awt.Component;

import registry.ComponentRegistry;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ui.Constants;
import ui.MReflection;

public class MPhantom extends Component implements GuiComponent {
  @NotNull
  private final MMPos mHost;

  public MPhantom(@NotNull final MMPos pPos) {
    // The field is set before attachComp, unlike MLabel, which assigns it afterwards.
    mHost = pPos;
    pPos.attachComp(this);
    ComponentRegistry.register(this);
  }

  @Override
  public MMPos getPos() {
    return mHost;
  }

  @NotNull
  public MPhantom named(final String pName) {
    setName(pName);
    return this;
  }

  @Override
  public void applyColors() {
    throw Constants.UNSUPPORTED;
  }

  @Override
  public void refresh() {
    throw Constants.UNSUPPORTED;
  }

  @NotNull
  public MPhantom withKeyValue(@NotNull final String pTitle) {
    throw Constants.UNSUPPORTED;
  }

  @NotNull
  public MPhantom withTextValue(@NotNull final String pText) {
    throw Constants.UNSUPPORTED;
  }

  @Override
  @Nullable
  public String getTitleKey() {
    return null;
  }

  @NotNull
  @Contract(" -> new")
  public static MPhantom create() {
    return new MPhantom(MMPos.createDummy());
  }

  @NotNull
  public static MPhantom find(@NotNull final WindowGroup pView, @NotNull final String pPath) {
    return MReflection.findComponent(pView, pPath, MPhantom.class);
  }

  @Override
  @NotNull
  public GuiComponent setCompName(final String pName) {
    return named(pName);
  }

  @Override
  @NotNull
  public GuiComponent setText2(@NotNull final String pText) {
    // This delegates to withTextValue, so it throws Constants.UNSUPPORTED.
    return withTextValue(pText);
  }

  @Override
  @NotNull
  public GuiComponent setTitle2(@NotNull final String pTitle) {
    // This delegates to withKeyValue, so it throws Constants.UNSUPPORTED.
    return withKeyValue(pTitle);
  }
}
