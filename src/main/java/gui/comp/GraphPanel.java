/*
 * Draws one or more Scores series as a line chart scaled to the panel's current size, with a
 * shaded plot area, eleven value ticks on the left and index ticks along the bottom.
 * paintComponent takes the x step from the first series' length and the y scale from the minimum
 * and maximum over all series. It then draws gridlines, labels, lines and dots in that order. The
 * scores list is read by GraphLegend for its size, and setScores replaces it and repaints. The
 * title key drives text lookup, the component name and tooltip refresh.
 */
package gui.comp;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import app.theme.ThemeManager;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import registry.ComponentRegistry;
import ui.MReflection;
import view.MPanel;

public class GraphPanel extends JPanel implements GuiComponent, ThemeTarget {
  private static final Stroke STROKE = new BasicStroke(2f);
  private static final int MARGIN = 15;
  /**
   * Also used as the left offset, so the plot area starts at x = MARGIN + BOTTOM_MARGIN = 40 and
   * spans width - 55 by height - 55 px.
   */
  private static final int BOTTOM_MARGIN = 25;
  private static final int DOT_SIZE = 4;
  private static final int TICK_COUNT = 10;
  @NotNull
  LinkedList<Scores> scores;
  @NotNull
  private final MMPos layout;
  private ToolTipHandler listener;
  private String title; //title is used as identifier to find properties -> string
  private String text;
  
  public GraphPanel(@NotNull MMPos pos) {
    this(pos, new LinkedList<>());
  }
  
  public GraphPanel(@NotNull MMPos pos, @NotNull Scores... scores) {
    this(pos, new LinkedList<>(Arrays.asList(scores)));
  }
  
  public GraphPanel(@NotNull MMPos pos, @NotNull LinkedList<Scores> pScores) {
    super();
    
    scores = pScores;
    applyColors();
    pos.attachComp(this);
    layout = pos;
    ComponentRegistry.register(this);
  }
  
  @Override
  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
  
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
  
    g2.setColor(ThemeManager.getCheckColor());
    g2.fillRect(0, 0, getWidth(), getHeight());
  
    // The first series sets the point count for every series.
    final int count = scores.size() > 0 ? scores.get(0).getValues().size() : 0;
    // x step per index: 5 values on a 255 px wide panel give (255 - 55) / 4 = 50 px; zero for
    // fewer than two values.
    final double wi = count > 1 ? (getWidth() - 2.0 * MARGIN - BOTTOM_MARGIN) / (count - 1) : 0;
    // Pixels per value unit; zero when all values are equal, which puts every point at y = MARGIN,
    // or when there are no values.
    final double hi = maxValue() > minValue() ? (getHeight() - 2.0 * MARGIN - BOTTOM_MARGIN) / (maxValue() - minValue()) : 0;
  
    //chart background
    g2.setColor(ThemeManager.getRadioColor());
    g2.fillRect(MARGIN + BOTTOM_MARGIN, MARGIN, getWidth() - 2 * MARGIN - BOTTOM_MARGIN, getHeight() - 2 * MARGIN - BOTTOM_MARGIN);
  
    //chart axes
    g2.setColor(ThemeManager.getBackgroundColor());
    g2.drawLine(MARGIN + BOTTOM_MARGIN, getHeight() - MARGIN - BOTTOM_MARGIN, MARGIN + BOTTOM_MARGIN, MARGIN); //left bottom - left top
    g2.drawLine(MARGIN + BOTTOM_MARGIN, getHeight() - MARGIN - BOTTOM_MARGIN, getWidth() - MARGIN, getHeight() - MARGIN - BOTTOM_MARGIN);//left bottom - right bottom
  
    int valueSize = 0;
    if (scores.size() > 0) {
      valueSize = scores.get(0).getValues().size();
      List<Double> values;
      for (int i = 1; i < scores.size(); i++) {
        values = scores.get(i).getValues();
        // A series of different length stops painting here with IllegalArgumentException, after
        // the background and axes are already drawn.
        if (values.size() != valueSize) {
          throw new IllegalArgumentException();
        }
      }
    }
  
    for (int i = 0; i < TICK_COUNT + 1; i++) {
      final int l = MARGIN + BOTTOM_MARGIN;
      final int r = MARGIN + BOTTOM_MARGIN + 4;
      // Steps in tenths of the plot height: i = 0 lands on the x axis at height - 40 and i = 10 on
      // the top edge at MARGIN.
      final int y = getHeight() - (i * (getHeight() - 2 * MARGIN - BOTTOM_MARGIN) / TICK_COUNT + MARGIN + BOTTOM_MARGIN);
      // Gridlines and value labels appear only when there is data; the short tick marks are always
      // drawn.
      if (valueSize > 0) {
        g2.setColor(ThemeManager.getProgressTrackColor());
        g2.drawLine(l + 5, y, getWidth() - MARGIN, y);
        g2.setColor(ThemeManager.getProgressColor());
        // Truncated, not rounded, to two decimals: min 0 and max 12.345 give 1.2345 at i = 1, then
        // 123, then 1.23.
        String txt = Double.toString((int) (100 * (minValue() + (maxValue() - minValue()) * (i * 1.0 / TICK_COUNT))) / 100D);
        FontMetrics fontMetrics = g2.getFontMetrics();
        // Right-aligned 5 px left of the axis and shifted down to sit near the tick's centre.
        g2.drawString(txt, l - fontMetrics.stringWidth(txt) - 5, y + fontMetrics.getHeight() / 2 - 3);
      }
      g2.setColor(ThemeManager.getProgressTrackColor());
      g2.drawLine(l, y, r, y);
    }
  
    for (int i = 0; i < valueSize; i++) {
      if (valueSize > 1) {
        // Ticks are only placed when there are at least two values; a single value gets no x
        // ticks.
        final int x = i * (getWidth() - 2 * MARGIN - BOTTOM_MARGIN) / (valueSize - 1) + MARGIN + BOTTOM_MARGIN;
        final int y = getHeight() - MARGIN - BOTTOM_MARGIN;
        final int y2 = y - DOT_SIZE;
        // The label stride is (int)(valueSize / 20) + 1: 45 values give 3, labelling indexes 0, 3,
        // 6 and so on, while under 20 values every index gets a label and gridline.
        if (i % ((int) (valueSize / 20D) + 1) == 0) {
          g2.setColor(ThemeManager.getProgressTrackColor());
          g2.drawLine(x, y - 1 - DOT_SIZE, x, MARGIN);
          g2.setColor(ThemeManager.getProgressColor());
          String txt = Integer.toString(i);
          FontMetrics fontMetrics = g2.getFontMetrics();
          g2.drawString(txt, x - fontMetrics.stringWidth(txt) / 2, y + fontMetrics.getHeight() + 3);
        }
        g2.setColor(ThemeManager.getProgressTrackColor());
        g2.drawLine(x, y, x, y2);
      }
    }
  
    for (Scores score : scores) {
      List<Point> points = new ArrayList<>();
      final List<Double> values = score.getValues();
      for (int i = 0; i < values.size(); i++) {
        final int x1 = (int) (i * wi + MARGIN + BOTTOM_MARGIN);
        // Inverted so the maximum sits at y = MARGIN and the minimum at (max - min) * hi + MARGIN,
        // which is the x axis at height - 40.
        final int y1 = (int) ((maxValue() - values.get(i)) * hi + MARGIN);
        points.add(new Point(x1, y1));
      }
    
      // The thick stroke applies only to the connecting lines; the old one is restored before the
      // dots so later painting is unaffected.
      Stroke old = g2.getStroke();
      g2.setColor(score.getColor());
      g2.setStroke(STROKE);
      for (int i = 0; i < points.size() - 1; i++) {
        int x1 = points.get(i).x;
        int y1 = points.get(i).y;
        int x2 = points.get(i + 1).x;
        int y2 = points.get(i + 1).y;
        g2.drawLine(x1, y1, x2, y2);
      }
    
      g2.setStroke(old);
      g2.setColor(score.getDarkColor());
      for (Point point : points) {
        // 4 px dots centred on each point, in the series' dark colour.
        g2.fillOval(point.x - DOT_SIZE / 2, point.y - DOT_SIZE / 2, DOT_SIZE, DOT_SIZE);
      }
    }
  }
  
  private double minValue() {
    // With no values this stays Double.MAX_VALUE and maxValue stays -Double.MAX_VALUE, so max >
    // min fails and hi is zero; each call rescans every series.
    double min = Double.MAX_VALUE;
    for (Scores score : scores) {
      for (double d : score.getValues()) {
        min = Math.min(min, d);
      }
    }
  
    return min;
  }
  
  private double maxValue() {
    double max = -Double.MAX_VALUE;
    for (Scores score : scores) {
      for (double d : score.getValues()) {
        max = Math.max(max, d);
      }
    }
  
    return max;
  }
  
  public void redraw() {
    invalidate();
    repaint();
  }
  
  @NotNull
  public MPanel buildLegend(@NotNull MMPos pos) {
    // Offset for the first legend row: 20 plus two corner radii.
    int totalHeight = 20;
    GraphLegend panel = new GraphLegend(this,
      pos);
    
    totalHeight += ThemeManager.getCornerRadius() * 2;
    TextArea lab = null;
    for (Scores score : scores) {
      ComponentSpring std;
      // The first label is placed against the legend panel, each later one relative to the
      // previous label.
      if (lab == null) {
        std = ComponentSpring.ofSimple(panel, "[[<" + totalHeight + ">p,[[p");
      }
      else {
        std = ComponentSpring.of("V[[<" + totalHeight + ">p,[]p", lab);
      }
      
      lab = new TextArea(std).setText2(score.getTitle());
      
      // Swatch placed relative to its label and filled with the series colour.
      MPanel indication = new MPanel(ComponentSpring.of("V[[20,||4", lab));
      indication.setBackground(score.getColor());
    }
    
    // An empty score list gives a legend with no rows.
    return panel;
  }
  
  public void setScores(@NotNull LinkedList<Scores> pScores) {
    // The list is replaced, not copied; the legend keeps the rows it was built with, though its
    // size follows the new list.
    scores = pScores;
    redraw();
  }
  
  @Override
  public void applyColors() {
    setBackground(ThemeManager.getCheckColor());
  }
  
  @Override
  public void refresh() {
    // Repeats the text lookup from the stored key, then re-keys the tooltip under the g.tt.
    // prefix.
    if (title != null) {
      setTitle2(title);
    }
    if (listener != null) {
      listener.updateTip(this, "g.tt." + title);
    }
  }
  
  @Override
  @NotNull
  public GraphPanel setTitle2(@NotNull String pTitle) {
    title = pTitle;
    // Text is looked up under "g." plus the key; the raw key also becomes the component name.
    String s = Messages.get("g." + pTitle);
    setText2(s);
    setName(pTitle);
    return this;
  }
  
  @Override
  @NotNull
  public GraphPanel setText2(@NotNull String pText) {
    text = pText;
    return this;
  }
  
  @Override
  @NotNull
  public GraphPanel setCompName(String pName) {
    setName(pName);
    
    return this;
  }
  
  @Override
  public MMPos getPos() {
    return layout;
  }
  
  @Override
  public String getTitleKey() {
    return title;
  }
  
  @Override
  @NotNull
  public GraphPanel setTooltip(@NotNull ToolTipHandler pTip) {
    listener = pTip;
    // Attached without a key; refresh supplies one later once a title is set.
    pTip.attach(this);
  
    return this;
  }
  
  @Override
  @NotNull
  public GraphPanel setTooltipKeyed(@NotNull String pTitle, @NotNull ToolTipHandler pTip) {
    listener = pTip;
    pTip.attach(this, "bu.tt." + pTitle);
    // The tooltip handler is stored before the title, so a later refresh can update the tip.
    return setTitle2(pTitle);
  }
  
  @Override
  @NotNull
  public Point getToolTipLocation(MouseEvent pEvent) {
    // The position comes from the theme, whatever the mouse location.
    return ThemeManager.getPopupPosition(this);
  }
  
  @Override
  public ToolTipHandler getTooltip() {
    return listener;
  }
  
  @Override
  public int computeWidth() {
    // Zero in both directions, since the chart draws to whatever size it is given.
    return 0;
  }
  
  @Override
  public int computeHeight() {
    return 0;
  }
  
  @Contract(" -> new")
  @NotNull
  public static GraphPanel create() {
    return new GraphPanel(MMPos.createDummy());
  }
  
  @NotNull
  public static GraphPanel load(@NotNull WindowGroup pView,
                                @NotNull String pPath) {
    // Looks the panel up by path within the window group instead of building a new one.
    return MReflection.findComponent(pView,
      pPath,
      GraphPanel.class);
  }
}
