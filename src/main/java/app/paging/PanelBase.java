package app.paging;

import gui.comp.Button;
import gui.pos.ComponentSpring;
import gui.window.WindowGroup;

import list.ListColors;

import menu.PopupMenu;

import org.jetbrains.annotations.NotNull;

import ui.ImgUtil;
import ui.Util;

import view.MPanel;

import java.awt.Color;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.text.JTextComponent;

/**
 * One card shown on a page of a {@link PagedPanel}: it loads its model, builds itself in the detailed or the
 * compact form and highlights the filter text in its labels.
 *
 */
public abstract class PanelBase {
	/** The icon of the menu button */
	public static final ImageIcon menuIcon = ImgUtil.loadImageIcon("menu");
	/** The panel the cards of the page are built in */
	protected static WindowGroup root;
	
	/** The background of the card */
	protected Color background;
	/** The button showing the card's image */
	protected Button button;
	/** The index of the profile to show */
	protected int index;
	/** The statistic to show, the sort key 0..9 */
	protected int mode;
	/** If the creator is shown */
	protected boolean showCreator;
	/** If {@link #load()} has run */
	private boolean loaded;
	
	/**
	 * @param index  the index of the profile to show, -1 for none
	 */
	public PanelBase(int index) {
		this.index = index;
	}
	
	/**
	 * Loads the model of the card; runs once, before it is built
	 */
	public abstract void load();
	
	/**
	 * Loads the image of the card; runs on a background thread after it is built
	 */
	public void loadThumbnail() {}
	
	/**
	 * Builds the card in detailed mode
	 */
	public abstract void buildExpanded();
	
	/**
	 * Builds the card in brief mode
	 */
	public abstract void buildCompact();
	
	/**
	 * @return the labels of the card the filter text is highlighted in
	 */
	public abstract List<JTextComponent> getComponents();
	
	/**
	 * Highlights the filter text in the labels of the card
	 * 
	 * @param text  the filter text
	 */
	public void applyFilterText(String text) {
		for (JTextComponent component : getComponents()) {
			Util.removeHighlight(component);
			Util.highlightText(component, text);
		}
	}
	
	/**
	 * Prepares the entries of the panel to be built in it
	 * 
	 * @param panel  the panel the entries are built in
	 * @param sortOrder  the statistic the entries show
	 * @param showCreator  if the entries show their creator
	 */
	public static void attachEntries(@NotNull PagedPanel panel, int sortOrder, boolean showCreator) {
		root = panel;
		for (PanelBase entry : panel.getEntries()) {
			entry.background = ListColors.CARD_BACKGROUND;
			entry.mode = sortOrder;
			entry.showCreator = showCreator;
			if (!entry.loaded) {
				entry.load();
				entry.loaded = true;
			}
		}
	}
	
	/**
	 * Adds a menu button at the right of the card
	 * 
	 * @param panel  the card
	 * @param menu  the menu the button opens
	 */
	public static void attachMenu(@NotNull MPanel panel, @NotNull PopupMenu menu) {
		attachMenu(ComponentSpring.ofSimple(panel, "]]p,||p"), menu);
	}
	
	/**
	 * Adds a menu button
	 * 
	 * @param spring  the position of the button
	 * @param menu  the menu the button opens
	 */
	public static void attachMenu(@NotNull ComponentSpring spring, @NotNull PopupMenu menu) {
		Button menuButton = new Button(spring, menuIcon, null);
		menuButton.addActionListener(event -> menu.show(menuButton, 0, menuButton.getHeight()));
	}
}
