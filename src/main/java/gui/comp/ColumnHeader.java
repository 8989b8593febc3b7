/*
 * Serves as a table header whose column captions are JLabels shown by HeaderRenderer, and writes
 * caption texts into the attached ModelTable as its column names. The texts are either looked up
 * from message keys or given directly. setTable captures the ModelTable and setTitles supplies the
 * caption array. buildColumns turns that array into labels and applyColors recolours them, so
 * applyColors depends on buildColumns having run. The stored title key lets refresh repeat the
 * lookup later.
 */
package gui.comp;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import app.theme.ThemeManager;
import gui.pos.MMPos;
import gui.window.WindowGroup;
import lang.Messages;
import registry.ComponentRegistry;
import ui.MReflection;
import ui.Util;

public class ColumnHeader extends JTableHeader implements GuiComponent {
  /**
   * Captions for buildColumns; its length is also the column count used by setTitle2 and
   * applyColors, so it must not exceed the table's columns.
   */
  private String[] titles;
  /**
   * Set only by setTable when the table is a ModelTable; every title setter writes column names
   * through it.
   */
  private ModelTable modelTable;
  @NotNull
  private final MMPos layout;
  private String title;
  
  public ColumnHeader(@NotNull MMPos pPos) {
    super();
    
    // Both start disabled and are turned on only by enableReordering and enableResizing.
    setReorderingAllowed(false);
    setResizingAllowed(false);
    // Goes through the overridden setFont, so updateLayoutSize runs here as well.
    setFont(ThemeManager.getHeadingFont());
    
    // titles is still null here, so only the background gets coloured.
    applyColors();
    pPos.attachComp(this);
    layout = pPos;
    ComponentRegistry.register(this);
  }
  
  public void setTitles(String[] pTitles) {
    titles = pTitles;
  }
  
  public String[] getTitles() {
    return titles;
  }
  
  @Override
  public void applyColors() {
    setBackground(ThemeManager.getChartColorSeven());
    // Each header value is cast to JLabel, which holds only after buildColumns has replaced the
    // values.
    if (titles != null) {
      TableColumnModel columnModel = getColumnModel();
      for (int i = 0; i < titles.length; i++) {
        TableColumn column = columnModel.getColumn(i);
        JLabel label = (JLabel) column.getHeaderValue();
        label.setForeground(ThemeManager.getChartColorSix());
      }
    }
  }
  
  @Override
  public void refresh() {
    if (title != null) {
      setTitle2(title);
    }
  }
  
  @Override
  @NotNull
  public ColumnHeader setTitle2(@NotNull String pTitle) {
    // The column count comes from titles, so setTitles must have been called first.
    return setTitleColumns(pTitle, titles.length);
  }
  
  @NotNull
  public ColumnHeader setTitleColumns(@NotNull String pTitle, int pColumns) {
    title = pTitle;
    setName(title);
    
    String[] strings = new String[pColumns];
    for (int i = 0; i < pColumns; i++) {
      // The key joins the prefix, the title key, ModelTable.columnKey(i) and a literal 0; for
      // title "x" and column 2 it is "ta.x" + columnKey(2) + "0".
      strings[i] = Messages.get("ta." + pTitle + ModelTable.columnKey(i) + 0);
    }
    
    // Existing rows are passed back unchanged, so only the column names are replaced.
    modelTable.setData(modelTable.getData(), strings);
    
    return this;
  }
  
  @Override
  @NotNull
  public ColumnHeader setText2(@NotNull String pText) {
    // The text becomes a one-element varargs array, so the table ends up with a single column
    // name.
    return setColumnTitles(pText);
  }
  
  @NotNull
  public ColumnHeader setColumnTitles(String... pTitles) {
    modelTable.setData(modelTable.getData(), pTitles);
    return this;
  }
  
  public void setTitleValue(String pValue) {
    // Stores the key without a lookup; the next refresh applies it.
    title = pValue;
  }
  
  public void buildColumns() {
    // One renderer is shared by all columns and displays the JLabel stored as each header value.
    HeaderRenderer renderer = new HeaderRenderer(this);
    for (int i = 0; i < titles.length; i++) {
      JLabel label = new JLabel(titles[i]);
      label.setBorder(new EmptyBorder(5, 10, 5, 10));
      label.setFont(ThemeManager.getHeadingFont());
      
      // Uses the inherited table field, so a table with at least titles.length columns must
      // already be attached.
      TableColumn column = table.getColumnModel().getColumn(i);
      column.setHeaderRenderer(renderer);
      column.setHeaderValue(label);
    }
    // Run again so the new labels get the foreground colour.
    applyColors();
  }
  
  @NotNull
  public ColumnHeader enableReordering() {
    setReorderingAllowed(true);
    return this;
  }
  
  @NotNull
  public ColumnHeader enableResizing() {
    setResizingAllowed(true);
    return this;
  }
  
  @Override
  public void setTable(JTable pTable) {
    super.setTable(pTable);
    // Other JTable types leave modelTable at its earlier value.
    if (pTable instanceof ModelTable) {
      modelTable = (ModelTable) pTable;
    }
  }
  
  @Override
  @NotNull
  public ColumnHeader setCompName(String pName) {
    setName(pName);
    return this;
  }
  
  @Override
  public String getTitleKey() {
    return title;
  }
  
  @Override
  public int computeWidth() {
    int width = 0;
    // Sum of the columns' preferred widths; 0 when the model has no columns.
    for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
      width += getColumnModel().getColumn(i).getPreferredWidth();
    }
    return width;
  }
  
  @Override
  public int computeHeight() {
    // One line of the current font, without the labels' padding.
    return Util.getFontMetrics(getFont()).getHeight();
  }
  
  @Override
  public void setFont(Font pFont) {
    super.setFont(pFont);
    updateLayoutSize();
  }
  
  @Override
  public MMPos getPos() {
    return layout;
  }
  
  @Contract(" -> new")
  @NotNull
  public static ColumnHeader create() {
    return new ColumnHeader(MMPos.createDummy());
  }
  
  @NotNull
  public static ColumnHeader load(@NotNull WindowGroup pView, @NotNull String pPath) {
    return MReflection.findComponent(pView,
      pPath,
      ColumnHeader.class);
  }
}
