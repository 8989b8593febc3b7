/*
 * Single-character keys and markers, plus a string suffix, are held as interface constants, which
 * are implicitly public static final. KEY_SUFFIX is a constant expression built by concatenation.
 */
package blockgrid;

public interface GlyphTable
{
  char KEY_ORIGIN_X = '\u00e9';
  char KEY_ORIGIN_Y = '\u00ea';
  char KEY_ORIGIN_Z = '\u00eb';
  char KEY_NAME = '\u00ec';
  char KEY_CREATOR = '\u00ed';
  char KEY_DIFFICULTY = '\u00ee';
  char KEY_TAGS = '\u00ef';
  char KEY_DESCRIPTION = '\u00f0';
  char KEY_LINK = '\u00f2';
  char KEY_VERSION = '\u00f3';
  char KEY_FACING = '\u00f4';
  char GLYPH_L = '\u00f5';
  char GLYPH_M = '\u00f6';
  char KEY_BLOCK_COUNT = '\u00f7';
  char GLYPH_O = '\u00f8';
  char GLYPH_P = '\u00f9';
  char KEY_WIDTH = '\u00fa';
  char KEY_HEIGHT = '\u00fb';
  char KEY_LENGTH = '\u00fc';
  char KEY_PALETTE_SIZE = '\u00fd';
  char HEADER_END = '\u00fe';
  char SEPARATOR = '\u00ff';
  char GLYPH_W = '\u00e9';

  String KEY_SUFFIX = "s" + 2;
}
