/*
 * Gives Swing components the application's default look: each applyTo overload handles one
 * component kind and sets fonts, borders, opacity and colors taken from ThemeManager. Some kinds
 * also get a custom UI delegate or listener that receives this style as its owner. Frames get an
 * F11 fullscreen key listener, split panes, sliders and combo boxes get styled UI delegates, and
 * non-flat buttons get a focus listener that reveals their border. Toggle buttons have two
 * separate setups, one bordered and one sized to an icon. toPoint works out where a ThemeTarget's
 * tooltip is placed relative to that component.
 */
package look.style;

import gui.comp.BooleanCellEditor;
import gui.comp.BooleanCellRenderer;
import gui.comp.MEditor;
import gui.comp.ModelTable;
import gui.comp.StringCellRenderer;
import gui.comp.TitleComponent;
import gui.window.MScrollPaneStyle;
import gui.style.StyleApplier;
import app.theme.ThemeManager;
import lang.ThemeTarget;
import text.ToolTipHandler;
import ui.Util;
import view.MView;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public class DefaultStyle extends StyleApplier {
    @Override
    public void applyTo(@NotNull JFrame pFrame) {
        pFrame.getContentPane().setBackground(ThemeManager.getForegroundColor());
        pFrame.setIconImages(ThemeManager.getIconImages());

        // FullscreenKeyListener also registers a global key event dispatcher, so F11 reaches it
        // even while a child of the frame has focus.
        pFrame.addKeyListener(new FullscreenKeyListener(this, pFrame));
    }

    @Override
    public void applyTo(@NotNull MView pView) {
        pView.setFocusable(false);
        // With a null layout the view does not arrange its children; each one needs explicit
        // bounds.
        pView.setLayout(null);
        pView.setOpaque(true);
        pView.setBackground(ThemeManager.getForegroundColor());
    }

    @Override
    public void applyTo(@NotNull JScrollPane pPane) {
        MScrollPaneStyle.styleScroll(pPane);
    }

    @Override
    public void applyTo(@NotNull JSplitPane pSplit) {
        pSplit.setUI(new StyledSplitPaneUI(this, pSplit));
        pSplit.setContinuousLayout(true);
        // The divider resize below depends on setUI having run first, because installing the UI is
        // what creates and adds the styled divider.
        pSplit.setBorder(null);
        // the divider is the split pane's third child component
        ((BasicSplitPaneDivider) pSplit.getComponent(2)).setDividerSize(6);
    }

    @Override
    public void applyTo(@NotNull JButton pButton, boolean pFlat) {
        if (pFlat) {
            pButton.setBorder(null);
            pButton.setOpaque(false);
        } else {
            pButton.setBorder(ThemeManager.getTableBorder());
            pButton.setOpaque(true);

            // Border painting is switched off just below, so a non-flat button shows its table
            // border only while this listener sees it focused; flat buttons have no border and no
            // listener.
            pButton.addFocusListener(new ButtonFocusBorderListener(this, pButton));
        }
        pButton.setHorizontalTextPosition(SwingConstants.CENTER);
        pButton.setFont(ThemeManager.getTitleFont());
        pButton.setContentAreaFilled(false);
        pButton.setBorderPainted(false);
        pButton.setFocusPainted(false);
    }

    @Override
    public void applyTo(@NotNull JComboBox pCombo) {
        pCombo.setBorder(null);
        // Popup lists with more than 10 entries scroll instead of growing.
        pCombo.setMaximumRowCount(10);
        pCombo.setFont(ThemeManager.getBaseFont());
        pCombo.setOpaque(false);

        final StyledComboBoxUI comboUi = new StyledComboBoxUI(this);
        pCombo.setRenderer(new BasicComboBoxRenderer());
        // The cast on the next line relies on the BasicComboBoxRenderer set just before still
        // being the renderer once the UI is installed; its empty border pads each entry by 5
        // pixels left and right.
        pCombo.setUI(comboUi);
        ((BasicComboBoxRenderer) pCombo.getRenderer()).setBorder(new EmptyBorder(0, 5, 0, 5));
    }

    @Override
    public void applyTo(@NotNull JEditorPane pEditor) {
        // The HTML content type makes the pane render its text as HTML markup.
        pEditor.setContentType("text/html");
        pEditor.setEditable(false);
        pEditor.setOpaque(false);
        pEditor.setFocusable(false);
        pEditor.setFont(ThemeManager.getBoldFont());

        // MEditor instances get their own colors on top of the shared settings.
        if (pEditor instanceof MEditor) {
            ((MEditor) pEditor).applyColors();
        }
    }

    @Override
    public void applyTo(@NotNull JTextField pField) {
        pField.setFont(ThemeManager.getSmallFont());
        pField.setBorder(ThemeManager.getDefaultBorder());
    }

    /**
     * Labels are left unchanged by this style.
     */
    @Override
    public void applyTo(JLabel pLabel) {
    }

    @Override
    public void applyTo(@NotNull JProgressBar pProgress) {
        pProgress.setForeground(ThemeManager.getChartColorOne());
        pProgress.setBackground(ThemeManager.getChartColorTwo());
        pProgress.setFont(ThemeManager.getLabelFont());
        pProgress.setBorderPainted(false);
        // String painting shows the bar's progress text over the chart colors; by default that
        // text is the percentage complete.
        pProgress.setStringPainted(true);
    }

    @Override
    public void applyTo(@NotNull JRadioButton pRadio) {
        pRadio.setFont(ThemeManager.getLargeFont());
        pRadio.setBorderPainted(false);
        pRadio.setBorder(ThemeManager.getTableBorder());
        pRadio.setFocusPainted(false);
        pRadio.setOpaque(false);

        // Each button state gets its own theme icon, which replaces the default radio indicator.
        pRadio.setIcon(ThemeManager.getAppIcon());
        pRadio.setSelectedIcon(ThemeManager.getMaximizeIcon());
        pRadio.setRolloverIcon(ThemeManager.getAddIcon());
        pRadio.setDisabledIcon(ThemeManager.getRemoveIcon());
        pRadio.setDisabledSelectedIcon(ThemeManager.getEditIcon());
    }

    @Override
    public void applyTo(@NotNull JSlider pSlider) {
        pSlider.setPaintTicks(true);
        pSlider.setSnapToTicks(true);
        pSlider.setBorder(null);
        pSlider.setOpaque(false);
        pSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
        pSlider.setFont(ThemeManager.getLabelFont());
        pSlider.setUI(new StyledSliderUI(this, pSlider));
    }

    @Override
    public void applyTo(@NotNull JSpinner pSpinner) {
        Util.registerLookFeel(pSpinner);
        pSpinner.setFont(ThemeManager.getLabelFont());
    }

    @Override
    public void applyTo(@NotNull JCheckBox pSwitcher) {
        pSwitcher.setFont(ThemeManager.getMonoFont());
        pSwitcher.setBorderPainted(false);
        pSwitcher.setBorder(ThemeManager.getTableBorder());
        pSwitcher.setFocusPainted(false);
        pSwitcher.setOpaque(false);

        // Same state-to-icon scheme as radio buttons, with a different set of icons.
        pSwitcher.setIcon(ThemeManager.getSaveIcon());
        pSwitcher.setSelectedIcon(ThemeManager.getSettingsIcon());
        pSwitcher.setRolloverIcon(ThemeManager.getHelpIcon());
        pSwitcher.setDisabledIcon(ThemeManager.getWarningIcon());
        pSwitcher.setDisabledSelectedIcon(ThemeManager.getErrorIcon());
    }

    @Override
    public void applyTo(@NotNull JTable pTable) {
        if (pTable instanceof ModelTable) {
            // A ModelTable supplies its own model, and the header is then pointed at the table's
            // current column model so that header and body share the same columns.
            pTable.setModel(((ModelTable) pTable).getTableModel());
            pTable.getTableHeader().setColumnModel(pTable.getColumnModel());
        }

        // Default renderers apply by column class, so only columns whose model reports String or
        // Boolean use these; Boolean cells also get a matching editor.
        pTable.setDefaultRenderer(String.class, new StringCellRenderer(pTable));
        pTable.setDefaultRenderer(Boolean.class, new BooleanCellRenderer());
        pTable.setDefaultEditor(Boolean.class, new BooleanCellEditor());

        // Zero intercell spacing lets cell renderers fill the whole cell area with no gap.
        pTable.setIntercellSpacing(new Dimension(0, 0));
        pTable.setFont(ThemeManager.getButtonFont());
        pTable.getTableHeader().setFont(ThemeManager.getHeadingFont());
    }

    @Override
    public void applyTo(@NotNull JTextComponent pText) {
        pText.setFont(ThemeManager.getLabelFont());
        pText.setOpaque(false);
        pText.setEditable(false);
        pText.setFocusable(false);

        if (pText instanceof JTextArea) {
            final JTextArea areaText = (JTextArea) pText;
            // Text areas wrap long lines at word boundaries instead of running past the visible
            // width.
            areaText.setLineWrap(true);
            areaText.setWrapStyleWord(true);
        }
    }

    @Override
    public void applyDefaultsTo(@NotNull JToggleButton pToggleButton) {
        // applyDefaultsTo gives a bordered, opaque text toggle; applyTogglePropertiesTo below
        // instead sizes the toggle to an icon and drops its border.
        pToggleButton.setForeground(ThemeManager.getErrorColor());
        pToggleButton.setFont(ThemeManager.getTitleFont());
        pToggleButton.setBorder(ThemeManager.getTableBorder());
        pToggleButton.setOpaque(true);
        pToggleButton.setContentAreaFilled(false);
        pToggleButton.setHorizontalTextPosition(SwingConstants.CENTER);
        pToggleButton.setBorderPainted(false);
        pToggleButton.setFocusPainted(false);
    }

    @Override
    public void applyTogglePropertiesTo(@NotNull JToggleButton pToggleButton, @NotNull Icon pIcon) {
        // The preferred size matches the icon exactly, so a 24 by 24 icon yields a 24 by 24 button
        // with no padding.
        pToggleButton.setPreferredSize(new Dimension(pIcon.getIconWidth(), pIcon.getIconHeight()));
        pToggleButton.setContentAreaFilled(false);
        pToggleButton.setBorderPainted(false);
        pToggleButton.setBorder(null);
        pToggleButton.setFocusPainted(false);
        pToggleButton.setOpaque(false);
        pToggleButton.setForeground(ThemeManager.getWarningColor());
        pToggleButton.setFont(ThemeManager.getTitleFont());
        pToggleButton.setHorizontalTextPosition(SwingConstants.CENTER);
    }

    @Override
    public void applyTo(@NotNull TitleComponent pTitle) {
        pTitle.setFont(ThemeManager.getTooltipFont());
        pTitle.setForeground(ThemeManager.getAccentColorSix());
        pTitle.setBackground(ThemeManager.getAccentColorSeven());
        pTitle.getTextComp().setLineWrap(false);
        pTitle.getLabel().setOpaque(true);
    }

    @Override
    @Contract("_ -> new")
    public @NotNull Point toPoint(@NotNull ThemeTarget pComp) {
        final ToolTipHandler toolTipComp = pComp.getTooltip();
        // above the component, or below it when there is not enough room at the top
        int y = -toolTipComp.getHeight() - 7;
        // Example: a tooltip 20 high gives y = -27; for a component at y 30 with corner radius 8,
        // 30 - 27 = 3 is below 8, so the tooltip moves to component height + 5.
        if (pComp.getY() + y < ThemeManager.getCornerRadius()) {
            y = pComp.getHeight() + 5;
        }
        // Centred horizontally: a component 100 wide and a tooltip 60 wide give x = 20; a tooltip
        // wider than the component gives a negative x, so it overhangs both sides equally.
        final int x = (pComp.getWidth() - toolTipComp.getWidth()) / 2;
        return new Point(x, y);
    }
}
