package gui.style;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

import gui.comp.TitleComponent;

import lang.ThemeTarget;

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
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

import view.MView;

/**
 * Defines how a style is applied to components.
 */
public abstract class StyleApplier
{

	/**
	 * Applies styling to the given frame.
	 *
	 * @param pFrame the frame to style
	 */
	public abstract void applyTo(JFrame pFrame);

	/**
	 * Applies styling to the given layered view.
	 *
	 * @param pMLayeredView the layered view to style
	 */
	public abstract void applyTo(MView pMLayeredView);

	/**
	 * Applies styling to the given scroll pane.
	 *
	 * @param pMScrollPane the scroll pane to style
	 */
	public abstract void applyTo(JScrollPane pMScrollPane);

	/**
	 * Applies styling to the given split pane.
	 *
	 * @param pMSplitPane the split pane to style
	 */
	public abstract void applyTo(JSplitPane pMSplitPane);

	/**
	 * Applies styling to the given button.
	 *
	 * @param pButton the button to style
	 * @param pFlat {@code true} for a flat button without border and background
	 */
	public abstract void applyTo(JButton pButton, boolean pFlat);

	/**
	 * Applies styling to the given combo box.
	 *
	 * @param pComboBox the combo box to style
	 */
	public abstract void applyTo(JComboBox pComboBox);

	/**
	 * Applies styling to the given editor pane.
	 *
	 * @param pMEditorPane the editor pane to style
	 */
	public abstract void applyTo(JEditorPane pMEditorPane);

	/**
	 * Applies styling to the given text field.
	 *
	 * @param pSearchField the text field to style
	 */
	public abstract void applyTo(JTextField pSearchField);

	/**
	 * Applies styling to the given label.
	 *
	 * @param pLabel the label to style
	 */
	public abstract void applyTo(JLabel pLabel);

	/**
	 * Applies styling to the given progress bar.
	 *
	 * @param pProgressBar the progress bar to style
	 */
	public abstract void applyTo(JProgressBar pProgressBar);

	/**
	 * Applies styling to the given radio button.
	 *
	 * @param pRadio the radio button to style
	 */
	public abstract void applyTo(JRadioButton pRadio);

	/**
	 * Applies styling to the given slider.
	 *
	 * @param pSlider the slider to style
	 */
	public abstract void applyTo(JSlider pSlider);

	/**
	 * Applies styling to the given spinner.
	 *
	 * @param pSpinner the spinner to style
	 */
	public abstract void applyTo(JSpinner pSpinner);

	/**
	 * Applies styling to the given checkbox.
	 *
	 * @param pCheckBox the checkbox to style
	 */
	public abstract void applyTo(JCheckBox pCheckBox);

	/**
	 * Applies styling to the given table.
	 *
	 * @param pTable the table to style
	 */
	public abstract void applyTo(JTable pTable);

	/**
	 * Applies styling to the given text component.
	 *
	 * @param pTextPane the text component to style
	 */
	public abstract void applyTo(JTextComponent pTextPane);

	/**
	 * Applies default styling to the given toggle button.
	 *
	 * @param pToggleButton the toggle button to style
	 */
	public abstract void applyDefaultsTo(JToggleButton pToggleButton);

	/**
	 * Applies toggle-specific styling with an icon to the given toggle button.
	 *
	 * @param pToggleButton the toggle button to style
	 * @param pIcon the icon to use
	 */
	public abstract void applyTogglePropertiesTo(JToggleButton pToggleButton, Icon pIcon);

	/**
	 * Applies styling to the given title component.
	 *
	 * @param pMTitleComponent the title component to style
	 */
	public abstract void applyTo(TitleComponent pMTitleComponent);

	/**
	 * Computes a point for the given target.
	 *
	 * @param pGuiTarget the target
	 * @return a new point
	 */
	@NotNull
	@Contract("_ -> new")
	public abstract Point toPoint(ThemeTarget pGuiTarget);
}
