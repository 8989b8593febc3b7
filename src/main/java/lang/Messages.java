package lang;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.log.Logs;
import mod.ModConstants;

/**
 * the translated texts of the gui, read from a lang file of the resources ({@code key=value} per line)
 */
public final class Messages {
  private static final String EXTENSION = ".lang";

  private static volatile Map<String, String> texts = new HashMap<>();

  private Messages() {
  }

  /**
   * loads the lang file {@code assetRoot + pPath + ".lang"} from the class path
   *
   * @param pPath the path of the lang file below the asset root, e.g. {@code lang/english}
   */
  public static void load(@NotNull final String pPath) {
    final String resource = ModConstants.assetRoot + pPath + EXTENSION;
    final Map<String, String> loaded = new HashMap<>();
    try (InputStream in = Messages.class.getResourceAsStream(resource)) {
      if (in == null) throw new FileNotFoundException(resource);
      final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      String line;
      while ((line = reader.readLine()) != null) {
        final int split = line.indexOf('=');
        if (split > 0) {
          loaded.put(line.substring(0, split), line.substring(split + 1));
        }
      }
    } catch (IOException e) {
      Logs.log(e);
      return;
    }
    texts = loaded;
  }

  /**
   * @param pKey the key of the text
   * @return the text, or the key itself if it is missing
   */
  @NotNull
  public static String get(@NotNull final String pKey) {
    final String text = texts.get(pKey);
    return text == null ? pKey : text;
  }

  /**
   * @param pKeys the keys of the texts
   * @return the texts in the order of the keys
   */
  @NotNull
  public static String[] get(@NotNull final String[] pKeys) {
    final String[] result = new String[pKeys.length];
    for (int i = 0; i < pKeys.length; i++) {
      result[i] = get(pKeys[i]);
    }
    return result;
  }

  /**
   * @param pKey  the key of the text
   * @param pArgs the values for the placeholders {@code {0}}, {@code {1}}, ...
   * @return the text with the values filled in
   */
  @NotNull
  public static String format(@NotNull final String pKey, final Object... pArgs) {
    return MessageFormat.format(get(pKey), pArgs);
  }

  /**
   * @param pPrefix the prefix in front of every key
   * @param pKeys   the keys without the prefix
   * @return the texts of {@code pPrefix + key} in the order of the keys
   */
  @NotNull
  public static String[] getAllWithPrefix(@NotNull final String pPrefix, @NotNull final String... pKeys) {
    final String[] result = new String[pKeys.length];
    for (int i = 0; i < pKeys.length; i++) {
      result[i] = get(pPrefix + pKeys[i]);
    }
    return result;
  }
}
