package editor;

import org.jetbrains.annotations.Nullable;

import blockgrid.Filter;
import io.CharReader;

public interface EditorCallbacks {

  void onCommit(final Filter filter, int rotation, int x, int y, int z, int dx,
                int height, int dz, boolean flatten, String logText);

  void countPlacement();

  void setCount(final int count);

  void setWidth(final int width);

  void setHeight(final int height);

  void setLength(final int length);

  void setOriginX(final int originX);

  @Nullable
  CharReader openReader();

  String getDate();

  int getTimesPlaced();

  int getCount();

  int getOriginY();

  int getOriginX();

  int getHeight();

  boolean isOnline();

  int getWidth();

  int getDistinctBlocks();

  int getOriginZ();

  int getLength();

  void setDistinctBlocks(final int distinctBlocks);

  void setOriginY(final int originY);

  void setOriginZ(final int originZ);
}
