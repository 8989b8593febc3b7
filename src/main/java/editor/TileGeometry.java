package editor;

import org.jetbrains.annotations.NotNull;
import io.CharReader;

import java.io.EOFException;
import java.util.ArrayList;

public final class TileGeometry {

  public static final int ROT_0 = 0;
  public static final int ROT_90 = 1;
  public static final int ROT_180 = 2;
  public static final int ROT_270 = 3;

  public static final int ANCHOR_START = 0;
  public static final int ANCHOR_CENTER = 1;
  public static final int ANCHOR_END = 2;

  private TileGeometry() {
  }

  public static int[] transformRect(final int rot, final int anchorX, final int anchorY, final int anchorZ, final int x, final int y,
                                    final int z, final int width, final int height, final int length) {
    final int[] region = rotateRegion(rot, x, z, width, length);
    final int[] corner = alignEdges(rot, anchorX, anchorY, anchorZ, region[0], y, region[1], region[2], height, region[3]);
    // x y z w h
    return new int[]{corner[0], corner[1], corner[2], region[2], region[3]};
  }

  public static int[] rotateRegion(final int rot, final int x, final int y, final int w, final int h) {
    final int newX;
    final int newY;
    final int cw;
    final int ch;
    if (rot % 2 == 0) {
      cw = w;
      ch = h;
    } else {
      cw = h;
      ch = w;
    }
    if (rot == ROT_90) {
      newX = x - (h - 1);
      newY = y;
    } else if (rot == ROT_180) {
      newX = x - (w - 1);
      newY = y - (h - 1);
    } else if (rot == ROT_270) {
      newX = x;
      newY = y - (w - 1);
    } else {
      newX = x;
      newY = y;
    }
    // x y w h
    return new int[]{newX, newY, cw, ch};
  }

  public static int[] alignEdges(final int rot, final int anchorX, final int anchorY, final int anchorZ, final int x, final int y,
                                 final int z, final int width, final int height, final int length) {
    final int newX = offsetBy(anchorX, x, width, rot == ROT_180 || rot == ROT_90);
    final int newY = offsetBy(anchorY, y, height, false);
    final int newZ = offsetBy(anchorZ, z, length, rot == ROT_180 || rot == ROT_270);
    return new int[]{newX, newY, newZ};
  }

  public static int[] transformBounds(final int rot, final int left, final int top, final int x, final int y,
                                      final int w, final int h) {
    final int[] anchor = rotateOffset(rot, left, top);
    final int w2;
    final int h2;
    if (rot % 2 == 0) {
      w2 = w;
      h2 = h;
    } else {
      w2 = h;
      h2 = w;
    }
    final int newX = x + edgeOffset(left, w) - edgeOffset(anchor[0], w2);
    final int newY = y + edgeOffset(top, h) - edgeOffset(anchor[1], h2);
    return new int[]{newX, newY, w2, h2};
  }

  public static int[] rotateOffset(final int rot, final int x, final int y) {
    final int newX;
    final int newY;
    if (rot == ROT_0) {
      newX = x;
      newY = y;
    } else if (rot == ROT_90) {
      newX = 2 - y;
      newY = x;
    } else if (rot == ROT_180) {
      newX = 2 - x;
      newY = 2 - y;
    } else if (rot == ROT_270) {
      newX = y;
      newY = 2 - x;
    } else {
      newX = 0;
      newY = 0;
    }
    return new int[]{newX, newY};
  }

  public static int offsetBy(final int mode, final int original, final int size, final boolean add) {
    return original + edgeOffset(mode, size) * (add ? 1 : -1);
  }

  private static int edgeOffset(final int mode, final int size) {
    final int offset;
    if (mode == ANCHOR_CENTER) {
      offset = (int) ((size - 1) / 2.0);
    } else if (mode == ANCHOR_END) {
      offset = size - 1;
    } else {
      offset = 0;
    }
    return offset;
  }

  public static int clampMin(final int value, final boolean inclusive) {
    final int min = inclusive ? 1 : 0;
    return value < min ? min : value;
  }

  @NotNull
  public static String[] readStrings(@NotNull final CharReader stream) throws EOFException {
    final StringBuilder totalBuilder = new StringBuilder();
    char curr;
    char prev = Character.UNASSIGNED;
    while ((curr = stream.readChar()) != '\u00fe' || prev != '\u00ff') {
      totalBuilder.append(curr);
      prev = curr;
    }
    final String total = totalBuilder.toString();
    final ArrayList<StringBuilder> re = new ArrayList<>(20);
    final int LENGTH = total.length();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < LENGTH; i++) {
      final char ch = total.charAt(i);
      if ((i < LENGTH - 1 && ch == '\u00ff' && total.charAt(i + 1) >= '\u00e9' && total.charAt(i + 1) < '\u00ff')
          ||
          (i == LENGTH - 1)) {
        re.add(builder);
        builder = new StringBuilder();
      } else {
        builder.append(ch);
      }
    }
    final String[] strings = new String[re.size()];
    for (int i = 0; i < strings.length; i++) {
      strings[i] = re.get(i).toString();
    }
    return strings;
  }

}
