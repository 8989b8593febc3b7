package gui.comp;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jetbrains.annotations.NotNull;

/**
 * eine tabelle über einem datenfeld; die spalten haben den typ ihrer werte (z.B. Boolean für schalter)
 */
public class ModelTable extends JTable {
	
	/**
	 * zählt die tabellen, jede bekommt ihre eigene id
	 */
	private static int idCounter;
	
	private final int id;
	@NotNull
	private final DefaultTableModel tableModel;
	@NotNull
	private Object[][] data;
	
	public ModelTable(@NotNull final Object[][] pData, @NotNull final String[] pColumnNames) {
		super();
		id = idCounter++;
		data = pData;
		tableModel = new DefaultTableModel(pData, pColumnNames) {
			@Override
			public Class<?> getColumnClass(final int pColumn) {
				final Object value = getRowCount() == 0 ? null : getValueAt(0, pColumn);
				return value == null ? Object.class : value.getClass();
			}
		};
		setModel(tableModel);
	}
	
	/**
	 * @return der teil des message-keys, der die spalte bezeichnet
	 */
	@NotNull
	public static String columnKey(final int pColumn) {
		return "." + pColumn;
	}
	
	@NotNull
	public Object[][] getData() {
		return data;
	}
	
	public void setData(@NotNull final Object[][] pData, @NotNull final String[] pColumnNames) {
		data = pData;
		tableModel.setDataVector(pData, pColumnNames);
	}
	
	@NotNull
	public TableModel getTableModel() {
		return tableModel;
	}
	
	/**
	 * @return die id dieser tabelle
	 */
	public int getSelectedId() {
		return id;
	}
}
