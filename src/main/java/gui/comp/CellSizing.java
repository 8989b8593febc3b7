package gui.comp;

/**
 * ein zell-renderer, der die größe kennt, die eine zelle zum anzeigen braucht
 */
public interface CellSizing {
	
	int getColumnWidth(int pRow, int pColumn);
	
	int getRowHeight(int pRow, int pColumn);
}
