package gui.comp;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.jetbrains.annotations.NotNull;

/**
 * Renders a column header by returning the header value itself as the component, so every header
 * value must be a Component, like the JLabels set by ColumnHeader.buildColumns.
 */
class HeaderRenderer extends DefaultTableCellRenderer {
  final ColumnHeader header;
  
  HeaderRenderer(ColumnHeader pHeader) {
    super();
    header = pHeader;
  }
  
  @Override
  @NotNull
  public Component getTableCellRendererComponent(JTable pTable,
                                                 @NotNull Object pValue,
                                                 boolean pIsSelected,
                                                 boolean pHasFocus,
                                                 int pRow,
                                                 int pColumn) {
    // Selection, focus, row and column are ignored; a value that is not a Component fails this
    // cast.
    return (Component) pValue;
  }
}
