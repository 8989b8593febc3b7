/*
 * Renders table cells as HTML-wrapped labels on striped rows and works out their size. Width comes
 * from measuring the cell's string, and height from laying the same HTML out in a throwaway editor
 * pane at the column's inner width. Each render passes that height to the table through TableUtil,
 * so row heights follow the wrapped content.
 */
package gui.comp;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLDocument;

import app.theme.ThemeManager;
import org.jetbrains.annotations.NotNull;

public class StringCellRenderer extends JLabel implements CellSizing, TableCellRenderer {
  /**
   * Table whose font, values and column widths the sizing methods read; the label's font is copied
   * from it once, in the constructor.
   */
  private final JTable table;

  public StringCellRenderer(final JTable table) {
    super();
    this.table = table;
    setOpaque(true);
    setAlignmentY(Component.BOTTOM_ALIGNMENT);
    // Padding of 5 pixels top and bottom and 10 left and right; both sizing methods add these same
    // amounts back.
    setBorder(new EmptyBorder(5, 10, 5, 10));
    setForeground(ThemeManager.getChartColorFive());
    setVerticalAlignment(SwingConstants.TOP);
    setFont(this.table.getFont());
  }

  @NotNull
  @Override
  public Component getTableCellRendererComponent(
      final JTable table,
      final Object value,
      final boolean isSelected,
      final boolean hasFocus,
      final int row,
      final int column) {
    setBackground(row % 2 == 0 ? ThemeManager.getChartColorEight() : ThemeManager.getChartColorNine());
    // The value is concatenated as is, so a null value shows as the text null and any markup in it
    // is read as HTML.
    setText("<html>" + value + "</html>");
    TableUtil.updateSize((ModelTable)table, row, column, getRowHeight(row, column));
    return this;
  }

  @Override
  public int getColumnWidth(final int row, final int column) {
    // Casts the model value to String, so a non-String cell value throws here; the extra 20 pixels
    // cover the 10-pixel left and right padding.
    return MLabel.measureWidth((String)table.getValueAt(row, column), table.getFont()) + 20;
  }

  @Override
  public int getRowHeight(final int row, final int column) {
    // A new pane on each call, styled like the app's HTML panes, gives the height the HTML wraps
    // to.
    final JEditorPane editorPane = new JEditorPane();
    ThemeManager.applyToEditorPane(editorPane);
    ((HTMLDocument)editorPane.getDocument()).getStyleSheet().addRule("body {" +
        MEditor.toCSSColor(ThemeManager.getMenuColor()) + MEditor.toCSSFont(table.getFont()) + "} a {" +
        MEditor.toCSSColor(ThemeManager.getBackgroundColor()) + "font-weight: bold; }");
    // Inner text width, e.g. a 200-pixel column minus 2 × 10 padding leaves 180.
    final int width = table.getColumnModel().getColumn(column).getWidth() - 2 * 10;
    // The width is fixed before the text is set, so the preferred height is computed for lines
    // wrapped to that width.
    editorPane.setBounds(0, 0, width, 10);
    editorPane.setMaximumSize(new Dimension(width, 1000));
    editorPane.setText("<html>" + table.getValueAt(row, column) + "</html>");
    // Adds the 5-pixel top and bottom padding, e.g. a laid-out height of 34 becomes 44.
    return editorPane.getPreferredSize().height + 2 * 5;
  }
}
