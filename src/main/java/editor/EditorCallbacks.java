package editor;

import org.jetbrains.annotations.Nullable;

import blockgrid.Filter;
import io.CharReader;

public interface EditorCallbacks {

  void onCommit(final Filter applicator, int iterations, int backups, int backupInterval, int saves, int saveInterval,
                int left, int top, boolean project, String destination);

  void onUpdate();

  void setMode(final int mode);

  void setLayer(final int layer);

  void setZoom(final int scale);

  void setOffsetX(final int left);

  void setOffsetY(final int left);

  @Nullable
  CharReader getStyle();

  String getTitle();

  int getIndex();

  int getCount();

  int getBottom();

  int getRight();

  int getLeft();

  boolean isEnabled();

  int getRows();

  int getColumns();

  int getDepth();

  int getTop();

  void setBrushSize(final int brushSize);

  void setWidth(final int width);

  void setHeight(final int height);
}
