/*
 * Minimal MView returned by createDefault: loading an index adds nothing, and getChildren returns
 * the live child list.
 */
package view;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class PlainLayeredView extends MView{
  @Override
  protected void loadIndex(int pIndex){

  }

  @Override
  @NotNull
  public List getChildren(){
    return super.getComps();
  }

}
