/*
 * Hosts a layered set of child views that a subclass swaps by index. switchTo drops the views
 * gathered during the previous switch, then runs the subclass's loadIndex while collecting, so
 * each view added through addViewAt in that call is recorded as pending for the next switch. The
 * ready flag, read by isActive, makes pack skip while the transition hook or loadIndex runs. pack
 * stretches every child to the pane and, when setDim has named a focused view, measures that view
 * to set the preferred height.
 */
package view;

import static ui.Constants.UNSUPPORTED;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ThemeManager;
import gui.comp.Attachable;
import gui.comp.GuiComponent;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import registry.ComponentRegistry;
import ui.MReflection;

public abstract class MView extends JLayeredPane implements WindowGroup{
  @NotNull
  private ArrayList<GuiComponent> children = new ArrayList<>();
  /**
   * Null until the first switchTo. After that it holds the views added during the latest
   * loadIndex.
   */
  @Nullable
  private ArrayList<GuiComponent> pendingViews;
  /**
   * Set by setDim and cleared by setPreferredDim. While it is set, its measured bottom decides the
   * preferred height.
   */
  @Nullable
  private GuiComponent focusedView;
  private MMPos layout;

  private int currentIndex;
  private int prefWidth = -1;
  private int prefHeight = -1;
  private boolean inTransition;
  private boolean collecting;
  private boolean ready = true;

  /**
   * layout stays null until setScroll runs, so setScroll must be called before switchTo, which
   * invalidates it.
   */
  public MView(){
    setVisible(false);
    ThemeManager.applyToLayeredView(this);
    ComponentRegistry.register(this);
  }

  @NotNull
  public static MView retrieve(@NotNull WindowGroup pView, @NotNull String pPath){
    return MReflection.findComponent(pView, pPath, MView.class);
  }

  public static MView createDefault(){
    return new PlainLayeredView();
  }

  public void setScroll(@NotNull MScroll pScroll){
    layout = ComponentSpring.ofSimple(pScroll, "||<>m<>,||<>m<>");
    layout.setComp(this);
  }

  protected void onTransitionStart(){}

  public void switchTo(int pIndex){
    // onTransitionStart runs only on the first switch after construction or after resetTransition.
    if(!inTransition){
      inTransition = true;
      ready = false;
      onTransitionStart();
      ready = true;
    }
    removePending(currentIndex);
    currentIndex = pIndex;
    pendingViews = new ArrayList<>();
    collecting = true;
    // Holding ready false makes pack skip while loadIndex adds views, including the pack that
    // setBounds triggers.
    ready = false;
    loadIndex(pIndex);
    ready = true;
    collecting = false;
    layout.invalidate();
    repaint();
    onSwitched(pIndex);
  }

  public void onSwitched(int index){}

  protected abstract void loadIndex(int pIndex);

  protected void removePending(int pOldIndex){
    if(pendingViews == null) return;
    for(int i = 0; i < pendingViews.size(); i++)
      removeChild(pendingViews.get(i));
    pendingViews = new ArrayList<>();
  }

  protected void resetTransition(){
    clearChildren();
    inTransition = false;
  }

  public void setPreferredDim(int pWidth, int pHeight){
    focusedView = null;
    prefWidth = pWidth;
    prefHeight = pHeight;
    setPreferredSize(new Dimension(prefWidth, prefHeight));
    validate();
  }

  public void setDim(@NotNull GuiComponent pDimComp, int pWidth){
    if(!(pDimComp instanceof Component))
      throw new ClassCastException("must be instance of Component");
    // ready is forced true so pack runs even during a load, then restored. This pack still
    // measures the previous focused view, which is replaced just after.
    boolean wasReady = ready;
    ready = true;
    pack();
    ready = wasReady;
    focusedView = pDimComp;
    prefWidth = pWidth;
    prefHeight = -1;
    updateBounds();
  }

  // lays the focused view out once to measure its height, then restores the real bounds
  private void updateBounds(){
    // Example: if the view ends at y 10 with height 200 and the spring's south gap is 8, the
    // preferred size becomes prefWidth by 218.
    if(focusedView == null) return;
    MMPos dim = focusedView.getPos();
    dim.setBounds(0, 0, measureWidth(), measureHeight());
    Component dimComp = (Component)focusedView;
    Rectangle bounds = dimComp.getBounds();
    dim.setBounds(0, 0, getWidth(), getHeight());
    int bottom = bounds.y + bounds.height;
    if(dim instanceof ComponentSpring) bottom += ((ComponentSpring)dim).getSouthGap();
    setPreferredSize(new Dimension(prefWidth, bottom));
    validate();
  }

  private int measureWidth(){
    if(focusedView == null) return getWidth();
    // Only updateBounds calls this, and only with a focused view set. A prefWidth of 300 and a
    // pane width of 250 give 300.
    return Math.max(prefWidth, getWidth());
  }

  private int measureHeight(){
    if(focusedView == null) return getHeight();
    // A fixed 65535 replaces the pane height during measurement, so the measured layout does not
    // depend on the current height.
    return 65535;
  }

  @Override
  public void applyColors(){
    setBackground(ThemeManager.getForegroundColor());
    for(int i = 0; i < children.size(); i++)
      children.get(i).applyColors();
  }

  @Override
  public void refresh(){
    for(int i = 0; i < children.size(); i++)
      children.get(i).refresh();
  }

  @Override
  @NotNull
  public MView setTitle2(@NotNull String pTitle){
    throw UNSUPPORTED;
  }

  @Override
  @NotNull
  public MView setText2(@NotNull String pText){
    throw UNSUPPORTED;
  }

  @Override
  @NotNull
  public String getTitleKey(){
    throw UNSUPPORTED;
  }

  @Override
  @NotNull
  public MView setCompName(String name){
    setName(name);
    return this;
  }

  @Override
  public void addChild(GuiComponent pChild){
    addViewAt(pChild, 0);
  }

  public void addViewAt(GuiComponent pChild, int pIndex){
    // pIndex is the JLayeredPane layer, not a list position. Views are recorded as pending only
    // while loadIndex runs.
    children.add(pChild);
    setLayer((Component)pChild, pIndex);
    add((Component)pChild);
    if(collecting)
      pendingViews.add(pChild);
  }

  @Override
  public void clearChildren(){
    // Nested groups are emptied and attachables detached before removal, and onAdded is still
    // called on each removed view.
    for(int i = 0; i < children.size(); i++){
      GuiComponent view = children.get(i);
      if(view instanceof WindowGroup)
        ((WindowGroup)view).clearChildren();
      if(view instanceof Attachable)
        ((Attachable)view).detach();
      remove((Component)view);
      view.onAdded();
    }
    // A fresh list replaces the old one, so a list obtained earlier from getComps keeps the
    // removed views.
    children = new ArrayList<>();
  }

  @Override
  public void removeChild(GuiComponent pView){
    children.remove(pView);
    if(pView instanceof WindowGroup)
      ((WindowGroup)pView).clearChildren();
    if(pView instanceof Attachable)
      ((Attachable)pView).detach();
    remove((Component)pView);
    pView.onAdded();
  }

  @Override
  public void pack(){
    // Skips while hidden or during a load. Otherwise it sizes every child to the pane, then
    // remeasures the focused view.
    if(!isActive()) return;
    for(int i = 0; i < children.size(); i++)
      children.get(i).getPos().setBounds(0, 0, getWidth(), getHeight());
    updateBounds();
  }

  @Override
  public void setVisible(boolean pState){
    super.setVisible(pState);
    if(pState) pack();
  }

  @NotNull
  public ArrayList<GuiComponent> getComps(){
    // Returns the live list, not a copy.
    return children;
  }

  @Override
  public boolean isActive(){
    return isVisible() && ready;
  }

  @Override
  public void setBounds(int pX, int pY, int pWidth, int pHeight){
    super.setBounds(pX, pY, pWidth, pHeight);
    pack();
  }

  @Override
  public MMPos getPos(){
    return layout;
  }

  public ArrayList<GuiComponent> getPending(){
    return pendingViews;
  }

  @Override
  @NotNull
  public List getChildren(){
    return getComps();
  }

}
