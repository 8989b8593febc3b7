/*
 * Builds filters and shares single field-less mirror and rotation instances; clamp repeats
 * TranslateFilter's trim arithmetic on a bare layer count.
 */
package blockgrid;

import org.jetbrains.annotations.NotNull;

public final class FilterFactory
{
  private FilterFactory()
  {
  }

  public static Filter combine(int offset, int rotation, boolean includeZero, boolean mirrorX, boolean mirrorY, boolean mirrorZ)
  {
    // Arguments are reordered, because the constructor takes includeZero before rotations.
    return new CombinedFilter(offset, includeZero, rotation, mirrorX, mirrorY, mirrorZ);
  }

  public static @NotNull final Filter ROTATION = new RotationFilter();
  public static @NotNull final Filter MIRROR_X = new MirrorXFilter();
  static @NotNull final Filter MIRROR_Y = new MirrorYFilter();
  public static @NotNull final Filter MIRROR_Z = new MirrorZFilter();

  public static Filter translate(int offset, boolean includeZero)
  {
    return new TranslateFilter(includeZero, offset);
  }

  public static int clamp(int base, int offset, boolean includeZero)
  {
    int shiftDown = 0, shiftUp = 0;
    final int minY = includeZero ? 1 : 0;
    if (offset < minY || base + offset >= 256)
    {
      if (offset < minY)
        shiftDown = offset * -1 + minY;
      if (base + offset > 255)
      {
        shiftUp = (256 - (offset + base)) * -1;
        if (shiftDown > 0)
          ++shiftUp;
      }
    }
    // Worked: base 20 at offset 250 overflows by 14, leaving 6; base 10 at offset -3 with
    // includeZero true drops 4, leaving 6.
    return base - shiftDown - shiftUp;
  }
}
