package blockgrid;

public interface GlyphTable
{
  char GLYPH_A = '\u00e9';
  char GLYPH_B = '\u00ea';
  char GLYPH_C = '\u00eb';
  char GLYPH_D = '\u00ec';
  char GLYPH_E = '\u00ed';
  char GLYPH_F = '\u00ee';
  char GLYPH_G = '\u00ef';
  char GLYPH_H = '\u00f0';
  char GLYPH_I = '\u00f2';
  char GLYPH_J = '\u00f3';
  char GLYPH_K = '\u00f4';
  char GLYPH_L = '\u00f5';
  char GLYPH_M = '\u00f6';
  char GLYPH_N = '\u00f7';
  char GLYPH_O = '\u00f8';
  char GLYPH_P = '\u00f9';
  char GLYPH_Q = '\u00fa';
  char GLYPH_R = '\u00fb';
  char GLYPH_S = '\u00fc';
  char GLYPH_T = '\u00fd';
  char GLYPH_U = '\u00fe';
  char GLYPH_V = '\u00ff';
  char GLYPH_W = '\u00e9';

  String KEY_SUFFIX = "s" + 2;
}
