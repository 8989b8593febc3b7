/*
 * Edits a boolean table cell with one shared check box. Each edit call recolours the box by row
 * parity, ticks it from the cell value and returns it. The box's state when editing stops is what
 * the editor reports as the new value.
 */
package gui.comp;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import app.theme.ThemeManager;
import org.jetbrains.annotations.NotNull;

public class BooleanCellEditor extends AbstractCellEditor implements TableCellEditor {
  @NotNull
  private final JCheckBox checkBox;

  public BooleanCellEditor() {
    super();
    checkBox = new JCheckBox();
    ThemeManager.applyToCheckBox(checkBox);
    checkBox.setOpaque(true);
    checkBox.setVerticalAlignment(SwingConstants.TOP);
    checkBox.setFont(ThemeManager.getMonoFont());
  }

  @Override
  @NotNull
  public Component getTableCellEditorComponent(
      final JTable table,
      final Object value,
      final boolean isSelected,
      final int row,
      final int column) {
    // Even rows take chart colour eight and odd rows colour nine, e.g. row 3 gives 3 % 2 = 1 and
    // so colour nine, the same stripes the renderers paint.
    checkBox.setBackground(row % 2 == 0 ? ThemeManager.getChartColorEight() : ThemeManager.getChartColorNine());
    // A null or non-Boolean value leaves the check box in whatever state the previous edit left
    // it.
    if (value instanceof Boolean b) {
      checkBox.setSelected(b);
    }
    return checkBox;
  }

  @Override
  public Object getCellEditorValue() {
    // Autoboxed to Boolean, so the table model receives a Boolean whatever value the cell held
    // before.
    return checkBox.isSelected();
  }
}
