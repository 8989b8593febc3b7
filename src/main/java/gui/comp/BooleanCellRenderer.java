/*
 * Draws boolean table cells as a striped check box and returns the same instance for every cell it
 * paints. On each paint it pushes a font-based row height to the table through TableUtil, and it
 * reports a fixed column width.
 */
package gui.comp;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import app.theme.ThemeManager;
import ui.Util;
import org.jetbrains.annotations.NotNull;

public class BooleanCellRenderer extends JCheckBox implements CellSizing, TableCellRenderer {
  public BooleanCellRenderer() {
    super();
    ThemeManager.applyToCheckBox(this);
    setOpaque(true);
    setVerticalAlignment(SwingConstants.TOP);
    setFont(ThemeManager.getMonoFont());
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
    if (value instanceof Boolean b) {
      setSelected(b);
    }
    // The cast requires this renderer to be installed on a ModelTable; on any other JTable it
    // throws ClassCastException here.
    TableUtil.updateSize((ModelTable)table, row, column, getRowHeight(row, column));
    return this;
  }

  @Override
  public int getColumnWidth(final int row, final int column) {
    // Fixed width, whatever the row, column or value.
    return 50;
  }

  @Override
  public int getRowHeight(final int row, final int column) {
    // One text line plus two pixels, e.g. a font line height of 16 gives a row height of 18.
    return Util.getFontMetrics(getFont()).getHeight() + 2;
  }
}
