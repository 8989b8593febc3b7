/*
 * Image fitting modes for MPicture; every mode except CUT runs the rescaler, and parse throws on
 * unknown names.
 */
package gui.comp;

public enum ResizeMode {
  CUT, RESIZE, RESIZE_PROP, FIT_WIDTH, FIT_HEIGHT;

  public static ResizeMode[] allValues() {
    return values().clone();
  }

  public static ResizeMode parse(final String pName) {
    return Enum.valueOf(ResizeMode.class, pName);
  }
}
