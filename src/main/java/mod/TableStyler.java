/*
 * Gives every styled JTable the same string and boolean renderers, a checkbox editor, zero cell
 * spacing and theme fonts. ModelTable instances first get their own table model.
 */
package mod;

import app.ism.CheckBoxCellEditor;
import app.theme.ThemeManager;

import gui.comp.BooleanCellRenderer;
import gui.comp.ModelTable;
import gui.comp.StringCellRenderer;

import look.style.DefaultStyle;

import org.jetbrains.annotations.NotNull;

import java.awt.Dimension;

import javax.swing.JTable;

final class TableStyler extends DefaultStyle {

    @Override
    public void applyTo(@NotNull JTable t) {
        if (t instanceof ModelTable) {
            // After setModel, the header is given the table's current column model so header and
            // body columns match.
            t.setModel(((ModelTable) t).getTableModel());
            t.getTableHeader().setColumnModel(t.getColumnModel());
        }

        t.setDefaultRenderer(String.class, new StringCellRenderer(t));
        t.setDefaultRenderer(Boolean.class, new BooleanCellRenderer());
        t.setDefaultEditor(Boolean.class, new CheckBoxCellEditor(t));
        t.setIntercellSpacing(new Dimension(0, 0));
        t.setFont(ThemeManager.getButtonFont());
        t.getTableHeader().setFont(ThemeManager.getHeadingFont());
    }

}
