package json.model;

import java.util.ArrayList;

/**
 * a json array; the elements are the values the {@link app.parser.DataParser} reads
 */
public class JsonArray extends ArrayList<Object> {
  public JsonArray() {
    super();
  }
}
