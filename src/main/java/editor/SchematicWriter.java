package editor;

import blockgrid.GlyphTable;

import files.SchematicFiles;

import lang.Messages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import validation.IntRange;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Writes .str structure files: a header of fields, each a key glyph and its value, ended by
 * {@code \u00ff\u00fe}; then the palette and the blocks, which the callers append. The chars are written as UTF-16BE.
 */
public final class SchematicWriter {

  private static final Pattern ILLEGAL_FILE_CHARS = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");

  /**
   * a file name: not empty, none of the chars that file names must not contain
   */
  public static final ValueFormatter FILE_NAME = new ValueFormatter() {
    @NotNull
    @Override
    public String getSeparator() {
      return Messages.get("sepFile");
    }

    @Override
    public boolean isValidObject(@NotNull Object value) {
      final String text = value.toString().trim();
      return !text.isEmpty() && !ILLEGAL_FILE_CHARS.matcher(text).find();
    }

    @NotNull
    @Override
    public Object formatObject(@NotNull Object value) {
      return value.toString().trim();
    }
  };

  /**
   * a text of the header: without the char that separates the header fields
   */
  public static final ValueFormatter TEXT = new ValueFormatter() {
    @NotNull
    @Override
    public String getSeparator() {
      return Messages.get("sepText");
    }

    @Override
    public boolean isValidObject(@NotNull Object value) {
      return value.toString().indexOf(GlyphTable.SEPARATOR) < 0;
    }

    @NotNull
    @Override
    public Object formatObject(@NotNull Object value) {
      return strip(value.toString());
    }
  };

  private SchematicWriter() {
  }

  @NotNull
  public static ValueFormatter rangeFormatter(final int min, final int max) {
    return IntRange.of(min, max);
  }

  /**
   * @return the header, ended by {@code \u00ff\u00fe}; the palette and the blocks follow it
   */
  @NotNull
  public static StringBuilder createHeader(String name, String creator, int difficulty, String tags, String description,
                                           String link, String version, int blockCount, int facing, int originX,
                                           int originY, int originZ, int width, int height, int length,
                                           int paletteCount) {
    final StringBuilder header = new StringBuilder();
    header.append(GlyphTable.KEY_BLOCK_COUNT).append(blockCount);
    field(header, GlyphTable.KEY_PALETTE_SIZE).append((char) paletteCount);
    field(header, GlyphTable.KEY_WIDTH).append((char) width);
    field(header, GlyphTable.KEY_HEIGHT).append((char) height);
    field(header, GlyphTable.KEY_LENGTH).append((char) length);
    field(header, GlyphTable.KEY_ORIGIN_X).append(originX);
    field(header, GlyphTable.KEY_ORIGIN_Y).append(originY);
    field(header, GlyphTable.KEY_ORIGIN_Z).append(originZ);
    field(header, GlyphTable.KEY_NAME).append(strip(name));
    field(header, GlyphTable.KEY_CREATOR).append(strip(creator));
    field(header, GlyphTable.KEY_DIFFICULTY).append(difficulty);
    field(header, GlyphTable.KEY_TAGS).append(strip(tags));
    field(header, GlyphTable.KEY_DESCRIPTION).append(strip(description));
    field(header, GlyphTable.KEY_LINK).append(strip(link));
    field(header, GlyphTable.KEY_VERSION).append(strip(version));
    field(header, GlyphTable.KEY_FACING).append(facing);
    return header.append(GlyphTable.SEPARATOR).append(GlyphTable.HEADER_END);
  }

  @NotNull
  private static StringBuilder field(@NotNull StringBuilder header, char key) {
    return header.append(GlyphTable.SEPARATOR).append(key);
  }

  // the separator char would split or end the header inside a text
  @NotNull
  private static String strip(@Nullable String text) {
    return text == null ? "" : text.replace(String.valueOf(GlyphTable.SEPARATOR), "");
  }

  public static void write(@NotNull File file, @NotNull StringBuilder content) throws IOException {
    try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
      out.writeChars(content.toString());
    }
  }

  @NotNull
  public static File resolveFile(@NotNull String fileName) {
    return SchematicFiles.fileFor(fileName);
  }
}
