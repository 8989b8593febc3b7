/*
 * Sizes the legend box of a GraphPanel from its scores, read anew at each call.
 */
package gui.comp;

import app.theme.ThemeManager;
import gui.pos.MMPos;
import ui.Util;
import view.MPanel;

class GraphLegend extends MPanel {
  final GraphPanel graph;
  
  GraphLegend(GraphPanel pGraph, MMPos pos) {
    super(pos);
    graph = pGraph;
  }
  
  @Override
  public int computeWidth() {
    int width = 20;
    width += ThemeManager.getCornerRadius() * (2 + 1);
    String[] strings = new String[graph.scores.size()];
    for (int i = 0; i < strings.length; i++) {
      strings[i] = graph.scores.get(i).getTitle();
    }
    width += Util.getWidth(strings);
    return width;
  }
  
  @Override
  public int computeHeight() {
    int font = getFontMetrics(ThemeManager.getLabelFont()).getHeight() + ThemeManager.getCornerRadius();
    // One row per score of label height plus radius, below one radius; radius 5, height 16 and 3
    // scores give 5 + 3 * 21 = 68.
    return ThemeManager.getCornerRadius() + font * graph.scores.size();
  }
}
