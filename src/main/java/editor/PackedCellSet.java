package editor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ui.Constants;

import java.util.HashSet;

public class PackedCellSet {

  @Nullable
  private HashSet<Integer> cells;


  public PackedCellSet() {
    this.cells = new HashSet<>();
  }

  @NotNull
  public String serialize(@NotNull final String serialized) {
    final StringBuilder builder = new StringBuilder(serialized).append(Constants.LINE_SEPARATOR);
    for (final Integer packed : cells) {
      builder.append(unpackX(packed)).append('\t').append(unpackY(packed)).append(Constants.LINE_SEPARATOR);
    }
    cells = null;
    return builder.toString();
  }

  public void add(final byte x, final int y) {
    if (cells != null) {
      cells.add(pack(x, y));
    }
  }

  public boolean isEmpty() {
    return cells.isEmpty();
  }

  public static int pack(final byte x, final int y) {
    return (short) (x & 0xFF) | y << 8;
  }

  public static int unpackX(final int marker) {
    return marker & 0xFF;
  }

  public static int unpackY(final int marker) {
    return marker >> 8 & 0xFF;
  }
}
