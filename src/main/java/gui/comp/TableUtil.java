package gui.comp;

import org.jetbrains.annotations.NotNull;

public final class TableUtil {
	
	private TableUtil() {
	}
	
	/**
	 * vergrößert die zeile, wenn die gerenderte zelle mehr höhe braucht, als die zeile hat
	 *
	 * @param pHeight die höhe, die die zelle braucht
	 */
	public static void updateSize(@NotNull final ModelTable pTable, final int pRow, final int pColumn, final int pHeight) {
		if (pTable.getRowHeight(pRow) < pHeight) {
			pTable.setRowHeight(pRow, pHeight);
		}
	}
}
