/*
 * Places one component inside its view from a compact text position code. A factory picks the view
 * and the horizontal and vertical reference components, and the constructor hands the code to
 * parseSpec. parseSpec uses SpringParser to turn the code into alignment and anchor bits in flags,
 * min/max sizes and four gaps. setBounds later reads that state to set an anchor on an edge or the
 * middle of each reference, size the component within its bounds, offset it by the gaps and clip
 * it to the given area. describe renders the same state as text.
 */
package gui.pos;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import de.maggicraft.other.TestUtilMGui;

import gui.comp.GuiComponent;
import gui.window.WindowGroup;
import view.BaseDialog;
import view.BaseFrame;
import app.theme.ThemeManager;
import ui.ComponentInspector;
import ui.Constants;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

public class ComponentSpring extends MMPos implements PosFlags {
  @NotNull
  protected final GuiComponent horizontalComp;

  @NotNull
  protected final GuiComponent verticalComp;

  /**
   * Bitmask of the alignment, anchor and dimension bits set by parseSpec and tested with hasFlag;
   * bits are only ever added, never cleared.
   */
  protected int flags;

  /**
   * Sizes are stored as char, an unsigned 16-bit range from 0 to 65535, so values from the code
   * are truncated to that range.
   */
  protected char minWidth;

  protected char maxWidth;

  protected char minHeight;

  protected char maxHeight;

  /**
   * Gaps are short and may be negative when the code gives a number with '-'.
   */
  protected short northGap;

  protected short eastGap;

  protected short southGap;

  protected short westGap;

  protected ComponentSpring(@NotNull char[] pPos,
                            @NotNull WindowGroup pView,
                            @NotNull GuiComponent pCompH,
                            @NotNull GuiComponent pCompV,
                            int pIndex) {
    super(pView);
    horizontalComp = pCompH;
    verticalComp = pCompV;
    // Runs after both reference fields are assigned because parseSpec checks whether they are
    // BaseDialog instances when adding the resize margin.
    parseSpec(pPos, pIndex);
  }

  @NotNull
  @Contract("_, _ -> new")
  public static ComponentSpring of(@NotNull String pPos, @NotNull GuiComponent pComp) {
    char[] chars = pPos.toCharArray();
    // A leading 'H' makes the component the horizontal reference and its nearest frame or dialog
    // ancestor the vertical one; parsing then starts after the prefix letter.
    if (chars[0] == 'H') {
      return new ComponentSpring(chars, pComp.getPos().view, pComp, findContainerParent(pComp), 1);
    }
    else if (chars[0] == 'V') {
      return new ComponentSpring(chars, pComp.getPos().view, findContainerParent(pComp), pComp, 1);
    }
    else {
      // 'B' is skipped as a prefix; any other first character is already the horizontal alignment
      // character, so parsing starts at index 0, e.g. "||m,||m".
      return new ComponentSpring(chars, pComp.getPos().view, pComp, pComp, (chars[0] == 'B') ? 1 : 0);
    }
  }

  @NotNull
  @Contract("_, _, _ -> new")
  public static ComponentSpring ofPair(@NotNull String pPos, @NotNull GuiComponent pCompH, @NotNull GuiComponent pCompV) {
    WindowGroup parent = pCompH.getPos().view;
    char[] chars = pPos.toCharArray();
    // Both components must share the same view, and a code starting with an uppercase letter such
    // as the H, V or B prefixes is rejected, since parsing here always starts at index 0.
    if (parent == pCompV.getPos().view && (chars[0] < 'A' || chars[0] > 'Z')) {
      return new ComponentSpring(chars, parent, pCompH, pCompV, 0);
    }
    else {
      throw new IllegalArgumentException();
    }
  }

  @NotNull
  @Contract("_, _, _ -> new")
  public static ComponentSpring of(@NotNull String pPos, @NotNull GuiComponent pCompH, @NotNull GuiComponent pCompV) {
    return ofPair(pPos, pCompH, pCompV);
  }

  @NotNull
  @Contract("_, _, _, _ -> new")
  public static ComponentSpring ofParent(@NotNull WindowGroup pView,
                                         @NotNull String pPos,
                                         @NotNull GuiComponent pCompH,
                                         @NotNull GuiComponent pCompV) {
    // Unlike ofPair, the view is given explicitly and nothing is checked.
    return new ComponentSpring(pPos.toCharArray(), pView, pCompH, pCompV, 0);
  }

  @NotNull
  @Contract("_, _ -> new")
  public static ComponentSpring ofSimple(@NotNull WindowGroup pView,
                                         @NotNull String pPos) {
    // The view serves as both references, so setBounds uses the passed-in area rather than another
    // component's bounds.
    return new ComponentSpring(pPos.toCharArray(), pView, pView, pView, 0);
  }

  /**
   * Parses the position code from the given index and sets the flags, sizes and gaps.
   */
  protected void parseSpec(@NotNull char[] posCode, int index) {
    int i = index;

    // '[' sets bit 0 and '|' bit 1; any other character sets bit 2, so the code is not validated
    // here.
    int hAlignBit = (posCode[i] == '[') ? 0 : (posCode[i] == '|') ? 1 : 2;
    setFlag(1 << hAlignBit); // 1, 2, 4
    i++;


    int hAnchorBit = (posCode[i] == '[') ? 3 : (posCode[i] == '|') ? 4 : 5;
    setFlag(1 << hAnchorBit); // 8, 16, 32
    i++;

    if (posCode[i] == '<') {
      // The pre-increment leaves i on the character after '<'. For "<>" the gap is 0; for "<5>"
      // parseNumber reads from that character and returns the index of '>', and the i++ below
      // steps past it.
      if (posCode[++i] == '>') {
        westGap = 0;
      }
      else {
        int[] numberBounds = SpringParser.parseNumber(posCode, i - 1);
        westGap = (short) numberBounds[1];
        i = numberBounds[0];
      }
      i++;
    }
    else {
      // Without '<' the gap falls back to the theme corner radius and i is not advanced.
      westGap = ThemeManager.getCornerRadius();
    }


    int[] range;
    if (posCode[i] == 'p' || posCode[i] == 'P' || posCode[i] == 'm' || posCode[i] == 'M') {
      range = SpringParser.parseRange(posCode, i);
      // 'p' (112) and 'P' (80) are even and select H_DIM_PREF, while 'm' and 'M' are odd and
      // select H_DIM_MAX, which makes setBounds start from the full available width.
      setFlag((posCode[i] % 2 == 0) ? H_DIM_PREF : H_DIM_MAX);
      minWidth = 0;
      maxWidth = Short.MAX_VALUE;
      if (range.length == 2) {
        // A single number after an uppercase letter (both below 'd') caps the size, e.g. "P200"
        // gives max 200. After a lowercase letter it is a floor, e.g. "p50" gives min 50.
        // "p50-200" sets both bounds.
        if (posCode[i] < 'd') {
          maxWidth = (char) range[1];
        }
        else {
          minWidth = (char) range[1];
        }
      }
      else if (range.length == 3) {
        minWidth = (char) range[1];
        maxWidth = (char) range[2];
      }
    }
    else {
      // Starting one index back makes parseRange read digits from i itself. A bare number such as
      // "120" fixes min and max at 120, so a number is required here.
      range = SpringParser.parseRange(posCode, i - 1);
      setFlag(H_DIM_EXACTLY);
      minWidth = (char) range[1];
      maxWidth = (char) range[1];
    }
    i = range[0];


    if (posCode[i] == '<') {
      if (posCode[++i] == '>') {
        eastGap = 0;
        // Skips both '>' and the separator before the vertical part; the other two branches also
        // end one past that separator.
        i += 2;
      }
      else {
        int[] numberBounds = SpringParser.parseNumber(posCode, i - 1);
        i = numberBounds[0] + 2;
        eastGap = (short) numberBounds[1];
      }
    }
    else {
      eastGap = ThemeManager.getCornerRadius();
      i++;
    }




    // Vertical parsing mirrors the horizontal steps with bits shifted by 6.
    int vAlignBit = (posCode[i] == '[') ? 6 : (posCode[i] == '|') ? 7 : 8;
    setFlag(1 << vAlignBit); // 64, 128, 256
    i++;


    int vAnchorBit = (posCode[i] == '[') ? 9 : (posCode[i] == '|') ? 10 : 11;
    setFlag(1 << vAnchorBit); // 512, 1024, 2048
    i++;

    if (posCode[i] == '<') {
      if (posCode[++i] == '>') {
        northGap = 0;
      }
      else {
        int[] numberBounds = SpringParser.parseNumber(posCode, i - 1);
        northGap = (short) numberBounds[1];
        i = numberBounds[0];
      }
      i++;
    }
    else {
      northGap = ThemeManager.getCornerRadius();
    }

    if (posCode[i] == 'p' || posCode[i] == 'P' || posCode[i] == 'm' || posCode[i] == 'M') {
      range = SpringParser.parseRange(posCode, i);
      setFlag((posCode[i] % 2 == 0) ? V_DIM_PREF : V_DIM_MAX);
      minHeight = 0;
      // The uncapped height is 65535, while the uncapped width uses Short.MAX_VALUE (32767).
      maxHeight = Character.MAX_VALUE;
      if (range.length == 2) {
        if (posCode[i] < 'd') {
          maxHeight = (char) range[1];
        }
        else {
          minHeight = (char) range[1];
        }
      }
      else if (range.length == 3) {
        minHeight = (char) range[1];
        maxHeight = (char) range[2];
      }
    }
    else if (posCode[i] == 's') {
      range = SpringParser.parseRange(posCode, i);
      setFlag(V_DIM_EXACTLY);
      // 's' fixes the height to the theme shadow offset; any digits after it are consumed but
      // ignored.
      maxHeight = (char) ThemeManager.getShadowOffset();
      minHeight = (char) ThemeManager.getShadowOffset();
    }
    else {
      range = SpringParser.parseRange(posCode, i - 1);
      setFlag(V_DIM_EXACTLY);
      maxHeight = (char) range[1];
      minHeight = (char) range[1];
    }
    i = range[0];

    // The south gap is the last optional part, so the length check lets the code end right after
    // the height. For "||m,||m" all four gaps take the corner radius.
    if (i < posCode.length && posCode[i] == '<') {
      if (posCode[++i] == '>') {
        southGap = 0;
      }
      else {
        int[] numberBounds = SpringParser.parseNumber(posCode, i - 1);
        southGap = (short) numberBounds[1];
      }
    }
    else {
      southGap = ThemeManager.getCornerRadius();
    }

    // In a resizable dialog, sides measured against the dialog get 10 more pixels of gap.
    if (comp instanceof BaseDialog && ((BaseDialog) comp).isResizable()) {
      if (horizontalComp instanceof BaseDialog) {
        eastGap += 10;
      }
      if (verticalComp instanceof BaseDialog) {
        southGap += 10;
      }
    }
  }

  private void setFlag(int pFlag) {
    flags |= pFlag;
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    int compX = x;
    int compWidth = width;
    // Frames and the view itself use the passed area as their reference. Any other reference
    // contributes its own x and width, so the anchor sits on that component's left edge, middle or
    // right edge.
    if (!(horizontalComp instanceof BaseFrame) && horizontalComp != view) {
      compX = this.horizontalComp.getX();
      compWidth = this.horizontalComp.getWidth();
    }
    x = compX + ((hasFlag(H_SEC_MIDDLE)) ? compWidth / 2 : ((hasFlag(H_SEC_POS)) ? compWidth : 0));



    int w;
    if (hasFlag(H_DIM_EXACTLY)) {
      w = this.minWidth;
    }
    else {
      w = (hasFlag(H_DIM_PREF)) ? (int) prefWidth : width;
      // Clamps to the parsed range; e.g. width 400 with min 0 and max 200 gives 200.
      w = (w > this.maxWidth) ? (int) this.maxWidth : (w < this.minWidth) ? (int) this.minWidth : w;
    }

    if (hasFlag(H_NEG)) {
      x += westGap;
    }
    else if (hasFlag(H_MIDDLE)) {
      x -= w / 2;
    }
    else {
      // Right-aligns so that the component ends eastGap before the anchor; e.g. anchor 100, w 30,
      // eastGap 5 gives x 65.
      x -= w + eastGap;
    }

    if (hasFlag(H_POS) || hasFlag(H_MIDDLE)) {
      // Content pushed left of westGap is cut off. For x -20 and westGap 5, w shrinks by 25 and x
      // becomes 5, or width if that is smaller.
      if (x < westGap) {
        w -= Math.abs(x - westGap);
        x = Math.min(westGap, width);
      }
    }
    // Trims the width so the right gap stays inside the area, but never below -westGap.
    if (x + w + eastGap > width) {
      w = width - eastGap - x;
      if (w < -westGap) {
        w = -westGap;
      }
    }

    int compY = y;
    int compHeight = height;
    if (!(verticalComp instanceof BaseFrame) && verticalComp != view) {
      compY = this.verticalComp.getY();
      compHeight = this.verticalComp.getHeight();
    }
    y = compY + ((hasFlag(V_SEC_MIDDLE)) ? compHeight / 2 : ((hasFlag(V_SEC_POS)) ? compHeight : 0));

    int h;
    if (hasFlag(V_DIM_EXACTLY)) {
      h = this.minHeight;
    }
    else {
      if (hasFlag(V_DIM_PREF)) {
        if (comp instanceof JTextComponent) {
          // the preferred height of a text component depends on its width
          comp.setBounds(0, 0, w, 10);
          h = ((JTextComponent) comp).getPreferredSize().height;
          prefHeight = (char) h;
        }
        else {
          h = prefHeight;
        }
      }
      else {
        h = height;
      }
      h = (h > this.maxHeight) ? (int) this.maxHeight : (h < this.minHeight) ? (int) this.minHeight : h;
    }

    if (hasFlag(V_NEG)) {
      y += northGap;
    }
    else if (hasFlag(V_MIDDLE)) {
      y -= h / 2;
    }
    else {
      y -= h + southGap;
    }
    if (hasFlag(V_POS) || hasFlag(V_MIDDLE)) {
      if (y < northGap) {
        h -= Math.abs(y - northGap);
        y = Math.min(northGap, height);
      }
    }
    if (y + h + southGap > height) {
      h = height - southGap - y;
      if (h < -northGap) {
        h = -northGap;
      }
    }
    // Applies the computed rectangle to the positioned component.
    comp.setBounds(x, y, w, h);

    // Container.validate lays out the children right away, so scroll and split panes update their
    // content to the new size.
    if (comp instanceof JScrollPane || comp instanceof JSplitPane) {
      ((Container) comp).validate();
    }
  }

  /**
   * Checks whether this spring has the given flag
   *
   * @param pFlag flag to check for
   * @return true if this has the flag
   */
  public boolean hasFlag(int pFlag) {
    // Returns true if any bit of pFlag is set, not only when all of them are.
    return (flags & pFlag) != 0;
  }


  @Override
  public boolean isPrefWidth() {
    return hasFlag(H_DIM_PREF);
  }

  @Override
  public boolean isPrefHeight() {
    return hasFlag(V_DIM_PREF);
  }

  public char getMinWidth() {
    return minWidth;
  }

  public char getMaxWidth() {
    return maxWidth;
  }

  public char getMinHeight() {
    return minHeight;
  }

  public char getMaxHeight() {
    return maxHeight;
  }

  public short getNorthGap() {
    return northGap;
  }

  public short getEastGap() {
    return eastGap;
  }

  public short getSouthGap() {
    return southGap;
  }

  public short getWestGap() {
    return westGap;
  }

  @NotNull
  protected static WindowGroup findContainerParent(@NotNull GuiComponent pComp) {
    WindowGroup parent = pComp.getPos().view;
    // Walks up the view chain until it reaches a BaseFrame or BaseDialog.
    while (!(parent instanceof BaseFrame) && !(parent instanceof BaseDialog)) {
      parent = parent.getPos().view;
    }
    return parent;
  }

  @NotNull
  public static Frame findFrame(@NotNull GuiComponent pComp) {
    WindowGroup parent = pComp.getPos().view;
    while (!(parent instanceof Frame)) {
      parent = parent.getPos().view;
    }
    return (Frame) parent;
  }

  @NotNull
  public static ComponentSpring createDummy() {
    // Fills the whole dummy view: both dimensions use 'm' with default gaps.
    return ofSimple(TestUtilMGui.dummyView(), "||m,||m");
  }

  @Override
  public String describe() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append('\t').append("parent: ").append(view.getName()).append('\t').
            append(ComponentInspector.getCreationTrace(view)).append(Constants.LINE_SEPARATOR);

    stringBuilder.append('\t').append("compH: ").append(horizontalComp.getName()).append('\t').
            append(ComponentInspector.getCreationTrace(horizontalComp)).append(Constants.LINE_SEPARATOR);

    stringBuilder.append('\t').append("compV: ").append(verticalComp.getName()).append('\t').
            append(ComponentInspector.getCreationTrace(verticalComp)).append(Constants.LINE_SEPARATOR);

    stringBuilder.append('\t').append("width -").
            append(" min: ").append((int) minWidth).
            append(", pref: ").append((int) prefWidth).
            append(", max: ").append((int) maxWidth).
            append(Constants.LINE_SEPARATOR);

    stringBuilder.append('\t').append("height -").
            append(" min: ").append((int) minHeight).
            append(", pref: ").append((int) prefHeight).
            append(", max: ").append((int) maxHeight).
            append(Constants.LINE_SEPARATOR);

    stringBuilder.append('\t').append("gaps -").
            append(" North: ").append(northGap).
            append(", East: ").append(eastGap).
            append(", South: ").append(southGap).
            append(", West: ").append(westGap).
            append(Constants.LINE_SEPARATOR);

    // Flag names are listed in a fixed order, each later one prefixed with ", ".
    stringBuilder.append('\t').append("is: ");
    if (hasFlag(PosFlags.H_NEG)) {
      stringBuilder.append("H_NEG");
    }
    if (hasFlag(PosFlags.H_MIDDLE)) {
      stringBuilder.append(", H_MIDDLE");
    }
    if (hasFlag(PosFlags.H_POS)) {
      stringBuilder.append(", H_POS");
    }

    if (hasFlag(PosFlags.H_SEC_NEG)) {
      stringBuilder.append(", H_SEC_NEG");
    }
    if (hasFlag(PosFlags.H_SEC_MIDDLE)) {
      stringBuilder.append(", H_SEC_MIDDLE");
    }
    if (hasFlag(PosFlags.H_SEC_POS)) {
      stringBuilder.append(", H_SEC_POS");
    }


    if (hasFlag(PosFlags.V_NEG)) {
      stringBuilder.append(", V_NEG");
    }
    if (hasFlag(PosFlags.V_MIDDLE)) {
      stringBuilder.append(", V_MIDDLE");
    }
    if (hasFlag(PosFlags.V_POS)) {
      stringBuilder.append(", V_POS");
    }

    if (hasFlag(PosFlags.V_SEC_NEG)) {
      stringBuilder.append(", V_SEC_NEG");
    }
    if (hasFlag(PosFlags.V_SEC_MIDDLE)) {
      stringBuilder.append(", V_SEC_MIDDLE");
    }
    if (hasFlag(PosFlags.V_SEC_POS)) {
      stringBuilder.append(", V_SEC_POS");
    }


    if (hasFlag(PosFlags.H_DIM_PREF)) {
      stringBuilder.append(", H_DIM_PREF");
    }
    if (hasFlag(PosFlags.H_DIM_MAX)) {
      stringBuilder.append(", H_DIM_MAX");
    }
    if (hasFlag(PosFlags.H_DIM_EXACTLY)) {
      stringBuilder.append(", H_DIM_EXACTLY");
    }

    if (hasFlag(PosFlags.V_DIM_PREF)) {
      stringBuilder.append(", V_DIM_PREF");
    }
    if (hasFlag(PosFlags.V_DIM_MAX)) {
      stringBuilder.append(", V_DIM_MAX");
    }
    if (hasFlag(PosFlags.V_DIM_EXACTLY)) {
      stringBuilder.append(", V_DIM_EXACTLY");
    }

    stringBuilder.append(Constants.LINE_SEPARATOR);

    return stringBuilder.toString();
  }
}
