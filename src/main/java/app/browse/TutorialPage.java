/*
 * A two-tab page that switches between a tutorial list and a crafting overview. onTransitionStart
 * builds the tab bar, and each tab's listener navigates back to this page with its tab index.
 * loadIndex stores that index as the mode, selects the tab and lays out the matching components,
 * chaining each one below the previous one. getPath follows the current mode, and showing the page
 * again schedules a reload.
 */
package app.browse;

import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import core.Navigation;
import app.TabPanel;
import gui.comp.Button;
import gui.comp.MEditor;
import gui.comp.MPicture;
import gui.comp.ResizeMode;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import mod.Bootstrap;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import gui.pos.MPicPos;
import app.ism.ViewName;
import view.FlowPanel;
import lang.Messages;
import app.theme.ThemeManager;
import ui.ImgUtil;
import ui.Util;

// Seite zur Darstellung der Tutorials und der Crafting-Übersicht
public class TutorialPage extends BrowsePage {

	 // Schlüssel der Tutorial-Einträge
	static final String PLACE_STR = "plcStr";
	static final String SCAN_STR = "scnStr";
	static final String REPOSITION_STR = "repStr";
	static final String REMOVE_STR = "remStr";
	static final String PLACE_SHAPE = "plcShp";

	 // ResourceKeys der einzelnen Tabs
	private static final String[] VIEW_KEYS = {"vTuts", "vCrft"};

	 // Tutorial-Verzeichnis
	private static final String[] TUTORIAL_DIRS = {"tutorials/", "crafting/"};

	 // Einträge der Tutorial-Liste
	private static final String[] EXPLAIN_KEYS = {
		"strExpl",
		PLACE_STR,
		SCAN_STR,
		REPOSITION_STR,
		REMOVE_STR,
		PLACE_SHAPE};

	 // Bezeichner der Crafting-Bilder
	private static final String[] BUTTON_ICONS = {
		"b_green",
		"b_red",
		"i_bb_1",
		"i_bb_2",
		"i_expl",
		"i_place",
		"i_remove",
		"i_repos",
		"i_shape"};

	// Tab-Indizes

	private static final int MODE_TUTORIALS = 0;
	/**
	 * Mode values double as positions in VIEW_KEYS, TUTORIAL_DIRS and the tab listener array, so
	 * those arrays must keep the same order.
	 */
	private static final int MODE_CRAFTING = 1;

	/**
	 * Survives reloads, because loadIndex keeps it when it is called with -1.
	 */
	private int mode = MODE_TUTORIALS;
	private TabPanel tabs;

	@Override
	protected void onTransitionStart() {
		 // TabPanel für die Auswahl von "Tutorials" und "Crafting" erzeugen

		ActionListener[] listeners = {
				e -> Navigation.openView(this, MODE_TUTORIALS),
				e -> Navigation.openView(this, MODE_CRAFTING)};

		 // Ort des TabPanels setzen
		this.tabs = new TutorialTabPanel(this, LPos.ofView(this, "[[<15>m,[[<>61<>", 1), listeners, VIEW_KEYS);
	}

	@Override
	protected void loadIndex(int index) {
		 // Modus neu setzen
		if(index != -1) {
			// Any index other than -1 replaces the mode; -1 keeps the tab chosen last.
			this.mode = index;
		}

		// tabs is only created in onTransitionStart, so that method must run before any load.
		tabs.selectTab(this.mode);

		MEditor editor;

		switch (this.mode) {
			case MODE_TUTORIALS : editor = new MEditor(ComponentSpring.ofSimple(this, "[[<30>m,[[<76>p")).setTitle2("tut"); // Titel setzen
				// Button column width is the widest open-button text in the title font, plus 50,
				// plus two corner radii; for example, text 100 and radius 8 give 166.
				int w = Util.getMaxWidth(ThemeManager.getTitleFont(), Messages.get("bu.openTut")) 	// Maximale Breite für Button-Beschriftung berechnen
					+ 50 + 2 * ThemeManager.getCornerRadius();

			// Built once and reused for every description editor in the loop.
			String layout = "[[p<" + w + ">,[]<10>p<20>";

			 // Für jeden Tutorial-Eintrag...
			for (String res : EXPLAIN_KEYS) {
				// Überschrift unter dem vorherigen Element erzeugen

				TitleComponent title = new TitleComponent(ComponentSpring.of("V[[m,[]<20>p", editor)).setTitle2(res);
				String url = "tutorials/" + Messages.get("tutURL." + res);
				ActionListener listener = Bootstrap.getSettings().listenerFor(url, ViewName.VIEW_TUTORIALS);
				new Button(ComponentSpring.of("V]]p,[]<10>s<>", title), listener).setTitle2("openTut");
				// Reassigning editor makes the next entry's title anchor below this entry's
				// description.
				editor = new MEditor(ComponentSpring.of(layout, title)).setTitle2(res);

			}

			// After the loop, editor is the last description, and the page height is sized from
			// it.
			setDim(editor, 600);
			break;


			case MODE_CRAFTING:
				 // Crafting-Übersicht
				MPicture prev = null;

				for (int i = 0; i < BUTTON_ICONS.length; i++) {
					// The first panel is placed against the view; each later panel chains below
					// the previous picture.
					LPos pos = (i == 0) ? LPos.ofView(this, "[[m,[[<76>46", i) :
							LPos.fromSpec("V[[m,[]<20>46", prev, i);

					FlowPanel panel = new FlowPanel(pos, 61, ThemeManager.getForegroundColor());

					// Titel erzeugen
					new TitleComponent(ComponentSpring.ofSimple(panel, "[[<>m,]]<>p<>")).setTitle2(BUTTON_ICONS[i]);

					// Position des Bildes unter dem Titel
					MPicPos mpos = (i == 0) ? MPicPos.ofSimple(this, "[[<30>236,[[<137>110")
							: MPicPos.of("[[<>236,[]<81>110", prev);

					// prev holds the picture, not the panel, so the next panel and picture are
					// positioned relative to it.
					prev = new MPicture(mpos, ImgUtil.loadImageIcon("crafting/" + BUTTON_ICONS[i]), ResizeMode.CUT);
					// Beschreibungstext einblenden
					new TextArea(ComponentSpring.of("[]p,||<>p", prev)).setTitle2(BUTTON_ICONS[i]);
				}

				// BUTTON_ICONS has nine entries, so prev is always set here and is the lowest
				// picture.
				setDim(prev, 500);
				break;

			default :
				// An unknown index is stored in mode before this switch runs, so a later call with
				// -1 also lands here.
				throw new IllegalArgumentException("illegal mode " + index);
		}
	}


	 // Neuzeichnen, wenn Tab neu eingeblendet wird

	@Override
	public void onSwitched(int id) {
		// Deferred to the event queue so the reload runs after the tab switch has been handled.
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public String getPath() {
		// For example, the crafting mode gives "tutorials/crafting/".
		return "tutorials/" + TUTORIAL_DIRS[this.mode];
	}

	@Override
	public int getPageCount() {
		return 3;
	}

}
