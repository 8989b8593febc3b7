package gui.comp;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jetbrains.annotations.NotNull;

/**
 * eine tabelle über einem datenfeld
 */
public class ModelTable extends JTable {
	
	/**
	 * zählt die tabellen, jede bekommt ihre eigene id
	 */
	private static int idCounter;
	
	private final int id = idCounter++;
	private Object[][] data;
	
	/**
	 * @return der teil des message-keys, der die spalte bezeichnet
	 */
	@NotNull
	public static String columnKey(final int pColumn) {
		return "." + pColumn;
	}
	
	public Object[][] getData() {
		return data;
	}
	
	public void setData(@NotNull final Object[][] pData, @NotNull final String[] pColumnNames) {
		data = pData;
		((DefaultTableModel) getModel()).setDataVector(pData, pColumnNames);
	}
	
	@NotNull
	public TableModel getTableModel() {
		return getModel();
	}
	
	/**
	 * @return die id dieser tabelle
	 */
	public int getSelectedId() {
		return id;
	}
}
