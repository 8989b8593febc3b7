package app;

import java.awt.event.ActionListener;

import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;
import gui.comp.Button;
import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import view.MPanel;

/**
 * A row of buttons, one per tab: button i runs listener i; the selected tab is the one that cannot be clicked
 */
public class TabPanel extends MPanel {

	@NotNull
	private final Button[] tabs;

	/**
	 * @param pPos position of the row
	 * @param pListeners listener of each tab
	 * @param pKeys button key of each tab
	 */
	public TabPanel(@NotNull MMPos pPos, @NotNull ActionListener[] pListeners, @NotNull String[] pKeys) {
		super(pPos, ThemeManager.getForegroundColor());
		tabs = new Button[pKeys.length];
		for (int i = 0; i < pKeys.length; i++) {
			ComponentSpring pos = i == 0 ? ComponentSpring.ofSimple(this, "[[p,||<>30<>") : ComponentSpring.of("[]p,||<>30<>", tabs[i - 1]);
			tabs[i] = new Button(pos, pListeners[i]).setTitle2(pKeys[i]);
			tabs[i].updateWidth();
		}
		updateLayoutSize();
	}

	/**
	 * marks the tab as the selected one
	 */
	public void selectTab(int pIndex) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setEnabled(i != pIndex);
		}
	}

	/**
	 * @return the width of the row of buttons
	 */
	@Override
	public int computeWidth() {
		int width = ThemeManager.getCornerRadius();
		for (Button tab : tabs) {
			width += tab.computeWidth() + ThemeManager.getCornerRadius();
		}
		return width;
	}

	/**
	 * @return the height of the row of buttons
	 */
	@Override
	public int computeHeight() {
		return 30;
	}
}
