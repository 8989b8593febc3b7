package editor;

import blockgrid.BlockGridTools;

import org.jetbrains.annotations.NotNull;

import gui.comp.Button;
import gui.filter.check.CheckTip;
import gui.pos.ComponentSpring;

public class AreaSelector extends Button {

  @NotNull
  private final CheckTip marker;
  private int savedX;
  private int savedY;
  private int savedZ;
  private int savedSizeX;
  private int savedSizeZ;
  private int currentX;
  private int currentY;
  private int currentZ;
  private int currentSizeX;
  private int currentSizeZ;


  public AreaSelector(@NotNull final ComponentSpring cs, @NotNull final EditorCallbacks callbacks) {
    super(cs, null);
    addActionListener(e -> {
      savedX = currentX;
      savedY = currentY;
      savedZ = currentZ;
      savedSizeX = currentSizeX;
      savedSizeZ = currentSizeZ;
      BlockGridTools.outlineBox(savedX, savedY, savedZ, savedSizeX, callbacks.getHeight(), savedSizeZ);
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
    return currentX != savedX || currentY != savedY || currentZ != savedZ || currentSizeX != savedSizeX || currentSizeZ != savedSizeZ;
  }

  public void setValues(final int[] points) {
    this.currentX = points[0];
    this.currentY = points[1];
    this.currentZ = points[2];
    this.currentSizeX = points[3];
    this.currentSizeZ = points[4];
    updateArea();
    updateEnabled();
  }
}
