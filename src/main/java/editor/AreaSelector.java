package editor;

import blockgrid.BlockGridTools;

import org.jetbrains.annotations.NotNull;

import gui.comp.Button;
import gui.filter.check.CheckTip;
import gui.pos.ComponentSpring;

public class AreaSelector extends Button {

  @NotNull
  private final CheckTip marker;
  private int savedA;
  private int savedB;
  private int savedC;
  private int savedD;
  private int savedE;
  private int currentA;
  private int currentB;
  private int currentC;
  private int currentD;
  private int currentE;


  public AreaSelector(@NotNull final ComponentSpring cs, @NotNull final EditorCallbacks callbacks) {
    super(cs, null);
    addActionListener(e -> {
      savedA = currentA;
      savedB = currentB;
      savedC = currentC;
      savedD = currentD;
      savedE = currentE;
      BlockGridTools.outlineBox(savedA, savedB, savedC, savedD, callbacks.getHeight(), savedE);
      updateEnabled();
      updateArea();
    });
    setActionCommand("markArea");
    this.marker = new CheckTip(this).withTitle("changedArea");
    updateArea();
  }

  private void updateEnabled() {
    setEnabled(isChanged());
  }

  private void updateArea() {
    if (BlockGridTools.getOutlinePoints() != null && isChanged()) {
      marker.show();
    } else {
      marker.hide();
    }
  }

  private boolean isChanged() {
    return currentA != savedA || currentB != savedB || currentC != savedC || currentD != savedD || currentE != savedE;
  }

  public void setValues(final int[] points) {
    this.currentA = points[0];
    this.currentB = points[1];
    this.currentC = points[2];
    this.currentD = points[3];
    this.currentE = points[4];
    updateArea();
    updateEnabled();
  }
}
