package app.data;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * a json object; the values are the ones the {@link app.parser.DataParser} reads: {@link String}, {@link Long},
 * {@link Double}, {@link Boolean}, {@code null}, {@link DataMap} and {@link json.model.JsonArray}
 */
public class DataMap extends HashMap<String, Object> {
  public DataMap() {
    super();
  }

  public DataMap(@NotNull final Map<String, ?> pMap) {
    super(pMap);
  }

  /**
   * @return the map as json text in a single line
   */
  @NotNull
  public String toText() {
    final StringBuilder sb = new StringBuilder();
    appendValue(sb, this);
    return sb.toString();
  }

  private static void appendValue(@NotNull final StringBuilder pSb, final Object pValue) {
    if (pValue == null) {
      pSb.append("null");
    } else if (pValue instanceof String) {
      appendString(pSb, (String) pValue);
    } else if (pValue instanceof Map) {
      pSb.append('{');
      boolean first = true;
      for (final Map.Entry<?, ?> entry : ((Map<?, ?>) pValue).entrySet()) {
        if (!first) {
          pSb.append(',');
        }
        first = false;
        appendString(pSb, String.valueOf(entry.getKey()));
        pSb.append(':');
        appendValue(pSb, entry.getValue());
      }
      pSb.append('}');
    } else if (pValue instanceof Iterable) {
      pSb.append('[');
      boolean first = true;
      for (final Object element : (Iterable<?>) pValue) {
        if (!first) {
          pSb.append(',');
        }
        first = false;
        appendValue(pSb, element);
      }
      pSb.append(']');
    } else {
      pSb.append(pValue);
    }
  }

  private static void appendString(@NotNull final StringBuilder pSb, @NotNull final String pText) {
    pSb.append('"');
    for (int i = 0; i < pText.length(); i++) {
      final char c = pText.charAt(i);
      switch (c) {
        case '"':
          pSb.append("\\\"");
          break;
        case '\\':
          pSb.append("\\\\");
          break;
        case '\n':
          pSb.append("\\n");
          break;
        case '\r':
          pSb.append("\\r");
          break;
        case '\t':
          pSb.append("\\t");
          break;
        default:
          if (c < ' ') {
            pSb.append(String.format("\\u%04x", (int) c));
          } else {
            pSb.append(c);
          }
      }
    }
    pSb.append('"');
  }
}
