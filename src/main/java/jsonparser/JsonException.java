package jsonparser;

/**
 * thrown when a text is no valid json
 */
public class JsonException extends Exception {
  public JsonException(final String pMessage) {
    super(pMessage);
  }
}
