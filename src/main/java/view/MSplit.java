/*
 * Wraps a two-sided split pane so it can act as a window group. Construction themes the pane,
 * binds it to its position object and registers it, and colour and refresh calls go on to
 * whichever sides are GuiComponents. Those sides are looked up fresh from the current orientation
 * on every call, so no child list is stored. The child-management methods either do nothing or
 * throw UNSUPPORTED, so children can be set only through setComponents.
 */
package view;

import static ui.Constants.UNSUPPORTED;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSplitPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import gui.comp.GuiComponent;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import registry.ComponentRegistry;
import ui.MReflection;

public class MSplit extends JSplitPane implements WindowGroup{
  @NotNull
  private final MMPos pos;

  /**
   * The position object is bound to this pane before the field is assigned and before the pane is
   * registered.
   */
  public MSplit(@NotNull MMPos pPos){
    super();
    ThemeManager.applyToSplitPane(this);
    pPos.attachComp(this);
    this.pos = pPos;
    ComponentRegistry.register(this);
  }

  public MSplit(@NotNull MMPos pPos, int dividingPos){
    this(pPos);
    // Runs after the theming, binding and registration in the other constructor. The value is a
    // pixel location.
    setDividerLocation(dividingPos);
  }

  @NotNull
  public MSplit resizeWeight(double resizeWeight){
    setResizeWeight(resizeWeight);
    return this;
  }

  @NotNull
  public MSplit expandWithTouch(){
    setOneTouchExpandable(true);
    return this;
  }

  public void setComponents(Component comp0, Component comp1){
    setComponents(comp0, comp1, true);
  }

  /**
   * comp0 goes to the left or top slot and comp1 to the right or bottom slot. JSplitPane uses one
   * slot for left and top and one for right and bottom, so the flag mainly decides the
   * orientation.
   */
  public void setComponents(Component comp0, Component comp1, boolean horizontal){
    if(horizontal){
      setLeftComponent(comp0);
      setRightComponent(comp1);
      setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    }else{
      setTopComponent(comp0);
      setBottomComponent(comp1);
      setOrientation(JSplitPane.VERTICAL_SPLIT);
    }
  }

  // entries stay null for sides that are not GuiComponents
  @NotNull
  private GuiComponent[] getActiveComps(){
    // Index 0 holds the left or top side and index 1 the right or bottom side, chosen by the
    // current orientation.
    GuiComponent[] components = new GuiComponent[2];
    if(getOrientation() == JSplitPane.HORIZONTAL_SPLIT){
      if(getLeftComponent() instanceof GuiComponent) components[0] = (GuiComponent)getLeftComponent();
      if(getRightComponent() instanceof GuiComponent) components[1] = (GuiComponent)getRightComponent();
    }else{
      if(getTopComponent() instanceof GuiComponent) components[0] = (GuiComponent)getTopComponent();
      if(getBottomComponent() instanceof GuiComponent) components[1] = (GuiComponent)getBottomComponent();
    }
    return components;
  }

  @Override
  public void applyColors(){
    setForeground(ThemeManager.getLinkColor());
    GuiComponent[] views = getActiveComps();
    for(int i = 0; i < views.length; i++)
      if(views[i] != null)
        views[i].applyColors();
  }

  @Override
  public void refresh(){
    GuiComponent[] views = getActiveComps();
    for(int i = 0; i < views.length; i++)
      if(views[i] != null)
        views[i].refresh();
  }

  @Override
  @NotNull
  public MSplit setTitle2(@NotNull String pTitle){
    throw UNSUPPORTED;
  }

  @Override
  @NotNull
  public MSplit setText2(@NotNull String pText){
    throw UNSUPPORTED;
  }

  @Override
  @NotNull
  public MSplit setCompName(String name){
    setName(name);
    return this;
  }

  @Override
  @NotNull
  public String getTitleKey(){
    throw UNSUPPORTED;
  }

  @Override
  public void addChild(GuiComponent pChild){}

  @Nullable
  @Override
  public Component add(Component pView){
    return null;
  }

  @Override
  public void clearChildren(){}

  @Override
  public void removeChild(GuiComponent pChild){
    throw UNSUPPORTED;
  }

  @Override
  public void pack(){}

  @NotNull
  public ArrayList<GuiComponent> getViews(){
    // Always a new two-element list that may hold nulls, so changes to it do not affect the pane.
    return new ArrayList<>(Arrays.asList(getActiveComps()));
  }

  @Override
  public MMPos getPos(){
    return pos;
  }

  @Override
  public boolean isActive(){
    return true;
  }

  @NotNull
  public static MSplit retrieve(@NotNull WindowGroup pView, @NotNull String pPath){
    return MReflection.findComponent(pView, pPath, MSplit.class);
  }

  @Override
  @NotNull
  public List getChildren(){
    return getViews();
  }

}
