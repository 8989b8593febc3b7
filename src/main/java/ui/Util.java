/*
 * Static Swing helpers for stack-trace logging, look-and-feel swapping, text highlighting, string
 * width measurement, number formatting, URL opening and frame inset measurement. The width methods
 * resolve a font to FontMetrics through getFontMetrics, so a repeated font reuses one cached
 * object. initOffsets must run before the offset and marker getters, which otherwise return 0;
 * addScrollDepthEvent hands its action to a PaintHook.
 */
package ui;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import app.log.Logs;
import app.theme.ThemeManager;
import gui.pos.ComponentSpring;
import gui.window.WindowGroup;

public final class Util {
  /**
   * Maps each Font to the metrics measured on metricsComponent; entries are only added, never
   * removed.
   */
  @NotNull
  private static final HashMap<Font, FontMetrics> fontMetricsCache = new HashMap<>();
  /**
   * Used only as a source of FontMetrics for getFontMetrics.
   */
  private static final JTextArea metricsComponent = new JTextArea();
  private static final String WINDOWS_10_OS = "windows 10";
  /**
   * Set by initOffsets and 0 until it runs.
   */
  private static int offsetX;
  private static int offsetY;
  private static int markerX;
  private static int markerY;

  private Util() {
  }

  public static void logTrace(final String pString) {
    final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    // Each printed line starts with a running call count, so separate traces can be put in order.
    final StringBuilder out = new StringBuilder().append(logCounter++).append('\t').append(pString).append('\t');

    //loop trace, skipping getStackTrace and this method
    for (int i = 2; i < trace.length; i++) {
      // The greedy regex strips everything through the last dot that has another dot before it:
      // a.b.C$D becomes C$D, while x.D with a single dot stays as is.
      final StackTraceElement element = trace[i];

      //strip the package path from the class name
      out.append(element.getClassName().replaceAll(".*\\..*\\.", ""))
          .append('.')
          .append(element.getMethodName())
          .append(':')
          .append(element.getLineNumber())
          .append('\t');
    }
    System.out.println(out);
  }

  /**
   * Incremented once per logTrace call, starting at 0.
   */
  private static int logCounter = 0;

  /**
   * updates the UI of the component with the system look and feel, then restores the previous
   * look and feel
   */
  public static void registerLookFeel(@NotNull final JComponent pComp) {
    LookAndFeel lf = UIManager.getLookAndFeel();
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (final Throwable lE) {
      // With lf null the restore step is skipped, so updateUI runs under whatever look was active
      // before the failed switch.
      lf = null;
      Logs.log(lE);
    }
    // Rebuilds the component's UI delegates from the look that is current at this moment, which is
    // why it sits between the switch and the restore.
    pComp.updateUI();

    //change back to normal
    if (lf != null) {
      try {
        UIManager.setLookAndFeel(lf);
      } catch (final UnsupportedLookAndFeelException lE) {
        Logs.log(lE);
      }
    }
  }

  ///add a highlight to a sub string inside the text
  public static void highlightText(@NotNull final JTextComponent pText,
                                   @NotNull final String pSub) {
    highlightText(pText, pSub, false);
  }

  /**
   * add a highlight to a sub string inside the text
   *
   * @param pSub the string to highlight
   * @param pCaseSensitive whether the search respects upper and lower case
   */
  public static void highlightText(@NotNull final JTextComponent pText,
                                   @NotNull final String pSub,
                                   final boolean pCaseSensitive) {
    // An empty search string would match at lLastIndex forever, because the index would never
    // advance.
    if (pSub.isEmpty()) {
      return;
    }

    String text = pText.getText();
    String sub = pSub;
    if (!pCaseSensitive) {
      text = text.toLowerCase();
      sub = sub.toLowerCase();
    }
    final LinkedList<Integer> lFound = new LinkedList<>();

    int lLastIndex = 0;
    while (true) {
      final int index = text.indexOf(sub, lLastIndex);
      if (index == -1) {
        break;
      }
      lFound.add(index);
      // Jumping past the whole match keeps hits non-overlapping: searching "aa" in "aaaa" yields
      // starts 0 and 2, not 0, 1 and 2.
      lLastIndex = index + sub.length();
    }

    // A BadLocationException stops the remaining highlights; those already added stay in place.
    try {
      for (final Integer lStart : lFound) {
        pText.getHighlighter().addHighlight(lStart, lStart + sub.length(), ThemeManager.getHighlightPainter());
      }
    } catch (final BadLocationException pE) {
      Logs.log(pE);
    }
  }

  public static void removeHighlight(@NotNull final JTextComponent pText) {
    pText.getHighlighter().removeAllHighlights();
  }

  public static void addScrollDepthEvent(@NotNull final WindowGroup pParent,
                                         @NotNull final Runnable pRun,
                                         final int pDepth,
                                         final float pRatio) {
    // The spring spec embeds the truncated scaled depth minus 8: depth 200 with ratio 0.5 gives
    // 92.
    final ComponentSpring lSpring =
        ComponentSpring.of("[[<>1<>,[[<" + ((int)(pDepth * pRatio) - 8) + ">1<>", pParent);
    //the hook runs pRun once it gets painted
    new PaintHook(lSpring, pRun, pParent);
  }

  /**
   * width for adding vertical rows of labels - text is added up
   */
  public static int addWidth(final Font pFont, final String... pText) {
    return addWidth(getFontMetrics(pFont), pText);
  }

  /**
   * width for adding vertical rows of labels - text is added up
   */
  public static int addWidth(@NotNull final FontMetrics pMetrics,
                             @NotNull final String... pText) {
    // Sums the widths for texts placed side by side; no texts gives 0.
    int width = 0;
    for (final String text : pText) {
      width += pMetrics.stringWidth(text);
    }
    return width;
  }

  public static FontMetrics getFontMetrics(final Font pFont) {
    FontMetrics metrics;
    // A Font missing from the cache is measured once and stored, so later calls with an equal Font
    // reuse the same metrics.
    if ((metrics = fontMetricsCache.get(pFont)) == null) {
      metrics = metricsComponent.getFontMetrics(pFont);
      fontMetricsCache.put(pFont, metrics);
    }
    return metrics;
  }

  /**
   * width for adding horizontal rows of labels - takes biggest width
   */
  public static int getWidth(final Font pFont, @NotNull final String[]... pText) {
    // Takes the widest of each row's widest string; no rows, or only empty strings, yields 0.
    int width = 0;
    final FontMetrics metrics = getFontMetrics(pFont);
    for (final String[] text : pText) {
      final int newWidth = getWidth(metrics, text);
      if (newWidth > width) {
        width = newWidth;
      }
    }
    return width;
  }

  /**
   * width for adding horizontal rows of labels - takes biggest width
   */
  public static int getWidth(@NotNull final FontMetrics pMetrics,
                             @NotNull final String... pText) {
    int width = 0;
    for (final String text : pText) {
      final int newWidth = pMetrics.stringWidth(text);
      if (newWidth > width) {
        width = newWidth;
      }
    }
    return width;
  }

  public static int getWidth(@NotNull final String... pText) {
    // Measures with the theme's label font.
    return getMaxWidth(ThemeManager.getLabelFont(), pText);
  }

  /*width for adding horizontal rows of labels - takes biggest width*/
  public static int getMaxWidth(final Font pFont, @NotNull final String... pText) {
    return getWidth(getFontMetrics(pFont), pText);
  }

  @Contract(pure = true)
  public static int getMax(@NotNull final List<Integer> pList) {
    // An empty list returns Integer.MIN_VALUE, and a null element fails when unboxed.
    int max = Integer.MIN_VALUE;
    for (final Integer i : pList) {
      if (i > max) {
        max = i;
      }
    }
    return max;
  }

  @Contract(pure = true)
  public static int getMax(@NotNull final int... pInts) {
    // No arguments returns Integer.MIN_VALUE.
    int max = Integer.MIN_VALUE;
    for (final int i : pInts) {
      if (i > max) {
        max = i;
      }
    }
    return max;
  }

  @NotNull
  public static String formatNumber(final int pDec) {
    // Formats the magnitude and prepends the sign: -1234567 becomes "-" followed by 1, 234 and 567
    // joined by the theme's separator.
    return ((pDec < 0) ? "-" : "") + formatNumber(Integer.toString(Math.abs(pDec)));
  }

  @NotNull
  public static String formatNumber(@NotNull final String pDec) {
    final int len = pDec.length();
    String out = "";
    for (int i = len - 1; i >= 0; i--) {
      out = pDec.charAt(i) + out; //prepend to result, because we loop backwards
      // Inserts the separator after every third digit counted from the right, but never before the
      // first digit: "1234567" gets separators at i=4 and i=1, giving 1, 234, 567, while "123"
      // gets none.
      if ((len - i) % 3 == 0 && i != 0) {
        out = ThemeManager.getThousandsSeparator() + out;
      }
    }
    return out;
  }

  public static void openURL(@NotNull final String pURL) {
    // The prefix check is case-sensitive, and any other scheme throws before Desktop is touched.
    if (!pURL.startsWith("https://") && !pURL.startsWith("http://") && !pURL.startsWith("file://")) {
      //only web and file URIs are allowed
      throw new IllegalArgumentException("not a valid uri: " + pURL);
    }

    try {
      // Without desktop support the call does nothing; browse and URI parse failures are logged,
      // not rethrown.
      if (Desktop.isDesktopSupported()) {
        Desktop.getDesktop().browse(new URI(pURL));
      }
    } catch (@NotNull final IOException | URISyntaxException pE) {
      Logs.log(pE);
    }
  }

  @NotNull
  public static String removed(@NotNull final String pStr,
                               final int pStart,
                               final int pEnd) {
    // pEnd acts as a count of characters after pStart: removed("abcdef", 1, 2) returns "a" plus
    // "def"; when the cut reaches the end, only the prefix remains.
    String removed = pStr.substring(0, pStart);
    if (pStart + pEnd < pStr.length()) {
      removed += pStr.substring(pStart + pEnd);
    }
    return removed;
  }

  public static void initOffsets() {
    final JFrame setupFrame = new JFrame();
    final JPanel setupPanel = new JPanel();
    setupPanel.setPreferredSize(new Dimension(100, 100));
    setupFrame.getContentPane().add(setupPanel);
    setupFrame.pack();
    // Packing around a 100x100 panel leaves only the frame decoration: half the extra width is one
    // side inset, and the full extra height is the top plus bottom decoration.
    offsetX = (setupFrame.getWidth() - 100) / 2;
    // Only an exact match of the lowercased OS name gets the 2-pixel correction.
    if (System.getProperty("os.name").toLowerCase().equals(WINDOWS_10_OS)) {
      offsetX -= 2;
    }
    offsetY = setupFrame.getHeight() - 100;

    // Operating system code 0 derives the marker from the offsets; every other code uses the fixed
    // 1 and 23.
    if (ThemeManager.getOperatingSystem() == 0) {
      markerX = offsetX - 10;
      markerY = offsetY - 10;
    } else {
      markerX = 1;
      markerY = 23;
    }
  }

  @NotNull
  public static JFrame getParentFrame(@NotNull final JComponent pComp) {
    // Climbs from the root pane's parent; with no JFrame ancestor the walk reaches null and throws
    // NullPointerException.
    Container parent = pComp.getRootPane().getParent();
    while (!(parent instanceof JFrame)) {
      parent = parent.getParent();
    }
    return (JFrame)parent;
  }

  public static void addDataDrop(@NotNull final JComponent pComp,
                                 @NotNull final FileDropHandler pDrop) {
    // Wraps pDrop in a FileDropTarget and replaces whatever drop target the component had.
    pComp.setDropTarget(new FileDropTarget(pDrop));
  }

  public static int getOffsetX() {
    return offsetX;
  }

  public static int getOffsetY() {
    return offsetY;
  }

  public static int getMarkerX() {
    return markerX;
  }

  public static int getMarkerY() {
    return markerY;
  }
}
