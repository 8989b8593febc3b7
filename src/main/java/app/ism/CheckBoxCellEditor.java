/*
 * Edits a boolean table cell with a themed check box. When the table is a ModelTable, each toggle
 * enables or disables, for every SettingsSetup id equal to the table's selected id, the entry at
 * the edited row, then resets the settings selector to its first item.
 */
package app.ism;

import app.theme.ThemeManager;
import gui.comp.ModelTable;
import mod.Bootstrap;
import org.jetbrains.annotations.NotNull;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

public class CheckBoxCellEditor extends AbstractCellEditor
		implements TableCellEditor {
	
	@NotNull private final JCheckBox checkBox;
	private final JTable table;
	private int row;
	
	public CheckBoxCellEditor(JTable table) {
		this.table=table;
		checkBox=new JCheckBox();
		ThemeManager.applyToCheckBox(checkBox);
		checkBox.setOpaque(true);
		checkBox.setVerticalAlignment(SwingConstants.TOP);
		checkBox.setFont(ThemeManager.getMonoFont());
		if(this.table instanceof ModelTable) {
			checkBox.addItemListener(arg -> {
				int select=((ModelTable)CheckBoxCellEditor.this.table).getSelectedId();
				for(int i=0; i<SettingsSetup.ids.length; i++) {
					if(SettingsSetup.ids[i]==select)
						SettingsSetup.entries[i][row].setEnabled(Bootstrap.pathsMap, checkBox.isSelected());
				}
				SettingsSetup.getSelector().setSelectedIndex(0);
			});
		}
	}

	@Override @NotNull public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Even rows get one chart colour, odd rows the other.
		checkBox.setBackground(row%2==0?ThemeManager.getChartColorEight():ThemeManager.getChartColorNine());
		if(value instanceof Boolean) {
			// The row is stored before setSelected because setSelected fires the item listener
			// when the state changes, and the listener reads row.
			this.row=row;
			checkBox.setSelected((Boolean)value);
		}
		return checkBox;
	}

	@Override public Object getCellEditorValue() {
		return checkBox.isSelected();
	}

}
