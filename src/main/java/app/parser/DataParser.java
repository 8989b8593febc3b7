package app.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DataMap;
import json.model.JsonArray;
import jsonparser.JsonException;

/**
 * reads json text: objects become {@link DataMap}, arrays {@link JsonArray}, whole numbers {@link Long}, other
 * numbers {@link Double}, {@code true}/{@code false} {@link Boolean} and {@code null} null
 */
public class DataParser {
  private String text;
  private int pos;

  public DataParser() {
    super();
  }

  /**
   * @param pText json text
   * @return the value of the text
   * @throws JsonException if the text is missing or no valid json
   */
  @Nullable
  public Object parse(@Nullable final String pText) throws JsonException {
    if (pText == null) {
      throw new JsonException("no text to parse");
    }
    text = pText;
    pos = 0;
    final Object value = readValue();
    skipWhitespace();
    if (pos < text.length()) {
      throw error("unexpected text after the value");
    }
    return value;
  }

  /**
   * @param pReader the source of the json text, read to its end
   * @return the value of the text
   * @throws IOException   if the reader fails
   * @throws JsonException if the text is no valid json
   */
  @Nullable
  public Object parse(@NotNull final Reader pReader) throws IOException, JsonException {
    final StringWriter content = new StringWriter();
    pReader.transferTo(content);
    return parse(content.toString());
  }

  @Nullable
  private Object readValue() throws JsonException {
    skipWhitespace();
    if (pos >= text.length()) {
      throw error("unexpected end of the text");
    }
    final char c = text.charAt(pos);
    switch (c) {
      case '{':
        return readObject();
      case '[':
        return readArray();
      case '"':
        return readString();
      case 't':
        return readWord("true", Boolean.TRUE);
      case 'f':
        return readWord("false", Boolean.FALSE);
      case 'n':
        return readWord("null", null);
      default:
        if (c == '-' || (c >= '0' && c <= '9')) {
          return readNumber();
        }
        throw error("unexpected character '" + c + "'");
    }
  }

  @NotNull
  private DataMap readObject() throws JsonException {
    final DataMap map = new DataMap();
    pos++;
    skipWhitespace();
    if (peek() == '}') {
      pos++;
      return map;
    }
    while (true) {
      skipWhitespace();
      if (peek() != '"') {
        throw error("expected a key");
      }
      final String key = readString();
      skipWhitespace();
      expect(':');
      map.put(key, readValue());
      skipWhitespace();
      if (peek() == ',') {
        pos++;
      } else {
        expect('}');
        return map;
      }
    }
  }

  @NotNull
  private JsonArray readArray() throws JsonException {
    final JsonArray list = new JsonArray();
    pos++;
    skipWhitespace();
    if (peek() == ']') {
      pos++;
      return list;
    }
    while (true) {
      list.add(readValue());
      skipWhitespace();
      if (peek() == ',') {
        pos++;
      } else {
        expect(']');
        return list;
      }
    }
  }

  @NotNull
  private String readString() throws JsonException {
    pos++;
    final StringBuilder sb = new StringBuilder();
    while (true) {
      if (pos >= text.length()) {
        throw error("unterminated string");
      }
      final char c = text.charAt(pos++);
      if (c == '"') {
        return sb.toString();
      }
      if (c != '\\') {
        sb.append(c);
        continue;
      }
      if (pos >= text.length()) {
        throw error("unterminated string");
      }
      final char escaped = text.charAt(pos++);
      switch (escaped) {
        case '"':
        case '\\':
        case '/':
          sb.append(escaped);
          break;
        case 'b':
          sb.append('\b');
          break;
        case 'f':
          sb.append('\f');
          break;
        case 'n':
          sb.append('\n');
          break;
        case 'r':
          sb.append('\r');
          break;
        case 't':
          sb.append('\t');
          break;
        case 'u':
          if (pos + 4 > text.length()) {
            throw error("incomplete unicode escape");
          }
          try {
            sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
          } catch (NumberFormatException e) {
            throw error("invalid unicode escape");
          }
          pos += 4;
          break;
        default:
          throw error("invalid escape '\\" + escaped + "'");
      }
    }
  }

  @NotNull
  private Object readNumber() throws JsonException {
    final int start = pos;
    boolean decimal = false;
    while (pos < text.length()) {
      final char c = text.charAt(pos);
      if (c == '.' || c == 'e' || c == 'E') {
        decimal = true;
      } else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9'))) {
        break;
      }
      pos++;
    }
    final String number = text.substring(start, pos);
    try {
      if (decimal) {
        return Double.valueOf(number);
      }
      return Long.valueOf(number);
    } catch (NumberFormatException e) {
      throw error("invalid number '" + number + "'");
    }
  }

  @Nullable
  private Object readWord(@NotNull final String pWord, @Nullable final Object pValue) throws JsonException {
    if (!text.startsWith(pWord, pos)) {
      throw error("unexpected word");
    }
    pos += pWord.length();
    return pValue;
  }

  private void skipWhitespace() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
      pos++;
    }
  }

  private char peek() throws JsonException {
    if (pos >= text.length()) {
      throw error("unexpected end of the text");
    }
    return text.charAt(pos);
  }

  private void expect(final char pChar) throws JsonException {
    if (peek() != pChar) {
      throw error("expected '" + pChar + "'");
    }
    pos++;
  }

  @NotNull
  private JsonException error(@NotNull final String pMessage) {
    return new JsonException(pMessage + " at " + pos);
  }
}
