package app.browse;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import core.ActionUtil;
import app.AppDialog;
import frame.App;
import core.Navigation;
import core.UiResources;
import gui.comp.Button;
import gui.comp.GuiComponent;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.comp.TitleComponent;
import gui.comp.ToggleComponent;
import mod.Bootstrap;
import mod.PackedPos;
import app.schematics.StateListener;
import app.schematics.Favorites;
import gui.style.FontFactory;
import gui.pos.ComponentSpring;
import gui.pos.LPos;
import app.ism.ViewName;
import app.paging.PanelBase;
import app.paging.PagedPanel;
import view.FlowPanel;
import view.MView;
import view.MPanel;
import app.profile.IndexedProfileData;
import app.profile.ProfileDetails;
import app.profile.ProfileInfo;
import validation.IntRange;
import Registries.Session;
import lang.Messages;
import text.ToolTipHandler;
import app.theme.ThemeManager;
import ui.ImgUtil;
import ui.Util;
import gui.window.WindowGroup;
import gui.window.WindowSize;
import blockgrid.PlayerWorld;

/**
 * Utility-Klasse zur normierten Erzeugung von wiederkehrenden Oberflächenelementen
 *
 */
public final class UiFactory {

	 // Rechtspfeile
	public static final ImageIcon ARROW_RIGHT;
	public static final ImageIcon CIRCLE_LARGE;

	public static final ImageIcon ARROW_RIGHT_GRAY;  	 // Standard: grau
	public static final ImageIcon ARROW_RIGHT_DARK;
	public static final ImageIcon ARROW_RIGHT_HOVER; 	 // Maus-Hovering
	public static final ImageIcon ARROW_RIGHT_HOVER_GRAY;
	public static final ImageIcon CIRCLE_LARGE_HOVER;
	public static final ImageIcon ARROW_RIGHT_PRESSED;

	 // Vergrößerungspfeile für Miniatursymbol
	public static final ImageIcon MINIMAL_RESIZE;
	public static final ImageIcon CIRCLE_SMALL;
	public static final ImageIcon MINIMAL_RESIZE_HOVER;
	public static final ImageIcon MINIMAL_RESIZE_PRESSED;

	 // Vergrößerungspfeile für Detailansicht
	public static final ImageIcon DETAIL_RESIZE;
	public static final ImageIcon DETAIL_RESIZE_HOVER;
	public static final ImageIcon CIRCLE_SMALL_HOVER;
	public static final ImageIcon DETAIL_RESIZE_PRESSED;

	 // Standard-Grau (alle Rechtspfeile)
	public static final Color ICON_GRAY = new Color(185, 185, 185);

	static {

		// Reused as the source image for each icon family below.
		BufferedImage transOriginal; 	 // Bild, auf Basis dessen die anderen Bilder erstellt werden
		 // Farbwerte

		final Color lightGray = new Color(220, 220, 220);
		final Color darkGray = new Color(100, 100, 100);
		final Color white = new Color(255, 255, 255);


		 // Rechtspfeile erzeugen
		BufferedImage temp = ImgUtil.readImage("arrow_right");

		// A missing image aborts class initialization. Any later use of UiFactory then fails with
		// NoClassDefFoundError.
		if(temp == null) {
			throw new NullPointerException ();
		}

		transOriginal = temp;

		// lightGrey is also drawn into the large circle icons further down.
		BufferedImage whiteArrow = ImgUtil.changeColor(transOriginal, white);
		BufferedImage lightGrey = ImgUtil.changeColor(transOriginal, lightGray);
		BufferedImage grey = ImgUtil.changeColor(transOriginal, ICON_GRAY);
		BufferedImage darkGrey = ImgUtil.changeColor(transOriginal, darkGray);


		 // für Button-Zustände
		ARROW_RIGHT = ImgUtil.imageToIcon(whiteArrow);
		ARROW_RIGHT_GRAY = ImgUtil.imageToIcon(grey);
		ARROW_RIGHT_DARK = ImgUtil.imageToIcon(darkGrey);
		// The hover and pressed states use mirrored arrows. The plain and dark variants keep the
		// original direction.
		ARROW_RIGHT_HOVER = ImgUtil.imageToIcon(ImgUtil.flipHorizontal(whiteArrow));
		ARROW_RIGHT_HOVER_GRAY = ImgUtil.imageToIcon(ImgUtil.flipHorizontal(grey));
		ARROW_RIGHT_PRESSED = ImgUtil.imageToIcon(ImgUtil.flipHorizontal(darkGrey));
		 // Transparenten Kreis auslesen
		BufferedImage transCircle = ImgUtil.readImage("circle_35");


		if(transCircle == null) {
			throw new NullPointerException ();
		}

		transOriginal = transCircle;

		 // Kreis in abgedunkelter Vordergrundfarbe einfärben
		BufferedImage circle = ImgUtil.changeColor(transOriginal, ThemeManager.getForegroundColor().darker());


		 // großes Symbol
		CIRCLE_LARGE = ImgUtil.imageToIcon(
			ImgUtil.combineCentered(true, new BufferedImage[]{circle, lightGrey})); 	 // hellgrauer Pfeil

		CIRCLE_LARGE_HOVER = ImgUtil.imageToIcon(
			ImgUtil.combineCentered(true, new BufferedImage[]{circle, ImgUtil.flipHorizontal(lightGrey)})); 	 // gespiegelter hellgrauer Pfeil
			// Minimierungspfeil für Miniatursymbol
		BufferedImage transMiniResize = ImgUtil.readImage("res_minimal");

		if(transMiniResize == null) {
			throw new NullPointerException ();
		}

		transOriginal = transMiniResize;

		  	 // Hintergrundfarbe
		BufferedImage miniBackground = ImgUtil.changeColor(transOriginal, ThemeManager.getBackgroundColor());
		   // hellgrau
		BufferedImage miniGray = ImgUtil.changeColor(transOriginal, lightGray);
		  // grau (Standard)
		BufferedImage miniClickable = ImgUtil.changeColor(transOriginal, ICON_GRAY);
		 // dunkelgrau
		BufferedImage miniCursor = ImgUtil.changeColor(transOriginal, darkGray);


		// The resting state is drawn in the background colour. Only hover and press make the
		// arrows visible.
		MINIMAL_RESIZE = ImgUtil.imageToIcon(
			miniBackground);

		 // für Button-Verhalten
		MINIMAL_RESIZE_HOVER = ImgUtil.imageToIcon(miniClickable);
		MINIMAL_RESIZE_PRESSED = ImgUtil.imageToIcon(miniCursor);

		 // Vergrößerungspfeile für Detailansicht einfärben
		BufferedImage transDetResize = ImgUtil.readImage("res_detail");

		if(transDetResize == null) {
			throw new NullPointerException ();
		}

		transOriginal = transDetResize;

		// The resting state uses the background colour here too, as for the minimal icon.
		BufferedImage detResizeBack = ImgUtil.changeColor(transOriginal, ThemeManager.getBackgroundColor());

		BufferedImage detResizeCursor = ImgUtil.changeColor(transOriginal, darkGray);
		BufferedImage detResizeClickable = ImgUtil.changeColor(transOriginal, ICON_GRAY);
		BufferedImage detResizeGray = ImgUtil.changeColor(transOriginal, lightGray);


		DETAIL_RESIZE = ImgUtil.imageToIcon(
			detResizeBack);

		DETAIL_RESIZE_HOVER = ImgUtil.imageToIcon(detResizeClickable);
		DETAIL_RESIZE_PRESSED = ImgUtil.imageToIcon(detResizeCursor);
			// Kleiner Kreis für Miniatursymbol
		BufferedImage transSmallCircle = ImgUtil.readImage("circle");

		if(transSmallCircle == null) {
			throw new NullPointerException ();
		}

		transOriginal = transSmallCircle;


		BufferedImage smallCircle = ImgUtil.changeColor(transOriginal, ThemeManager.getForegroundColor().darker());

		// Uses miniGray and detResizeGray from the two resize sections, so this block must come
		// after both.
		CIRCLE_SMALL = ImgUtil.imageToIcon(
			ImgUtil.combineCentered(
				true, new BufferedImage[]{smallCircle, miniGray}));

		CIRCLE_SMALL_HOVER = ImgUtil.imageToIcon(
			ImgUtil.combineCentered(true, new BufferedImage[]{smallCircle, detResizeGray}));
	}

	 // Schriften
	static final Font HOVER_FONT = FontFactory.underlined(ThemeManager.getTooltipFont());
	/**
	 * HOVER_FONT is derived from the tooltip font at class initialization, and LinkMouseListener
	 * restores that same font on exit.
	 */
	static final Font TITLE_FONT = FontFactory.plain(13);

	static final IntRange ALPHA_RANGE = IntRange.of(0, 255);
	static final IntRange POSITION_RANGE = IntRange.of(-30000000, 29999999);

		// Icons für Favorisieren und Öffnen von Profilen


	static final ImageIcon FAV_ICON = ImgUtil.loadImageIcon("fav");
	private static final ImageIcon FAV_HOVER_ICON = ImgUtil.loadImageIcon("fav_hover"); 	 // Maus hovert darüber
	static final ImageIcon FAV_PRESSED_ICON = ImgUtil.loadImageIcon("fav_pressed"); 	 // Klicken
	private static final ImageIcon FAV_HOVER_BROKEN_ICON = ImgUtil.loadImageIcon("fav_hover_broken");

	private static final ImageIcon PROJ_ICON = ImgUtil.loadImageIcon("proj");
	private static final ImageIcon PROJ_HOVER_ICON = ImgUtil.loadImageIcon("proj_hover");
	private static final ImageIcon PROJ_PRESSED_ICON = ImgUtil.loadImageIcon("proj_pressed");

	private static final ImageIcon CRE_ICON = ImgUtil.loadImageIcon("cre");
	private static final ImageIcon CRE_HOVER_ICON = ImgUtil.loadImageIcon("cre_hover");
	private static final ImageIcon CRE_PRESSED_ICON = ImgUtil.loadImageIcon("cre_pressed");

	 // HILFSKONSTANTEN


	private static final int BUTTON_SIZE = 21;

	private UiFactory() {}


	/**
	 * Button zum Favorisieren eines Eintrags
	 * @param pos	   Position des Favorisierbuttons
	 * @param profile 	 {@link ProfileInfo} des Elements
	 * @return Button, der als Toggle-Button dem Favorisieren oder Aufheben des Favorits dient
	 */
	@NotNull
	static ToggleComponent favoriteButton(@NotNull ComponentSpring pos, @NotNull ProfileInfo profile) {
		// Status, ob das Profil bereits favorisiert wurde
		final boolean favorite = Favorites.isFavorite(profile);

		// Toggleable Button erzeugen, auf den damit das Favorisieren geschehen kann
		ToggleComponent button = new ToggleComponent(pos, favorite, FAV_ICON, FAV_PRESSED_ICON,
												  FAV_HOVER_ICON, FAV_HOVER_BROKEN_ICON, FAV_PRESSED_ICON, null);

		 // Klick-Verhalten (Favorisierung wird entweder hinzugefügt oder aufgehoben)
		button.addActionListener(event -> Favorites.toggleFavorite(profile));

		 // Tags für Favorisieren oder Aufheben des Favorits
		TextArea tagText = createAnchoredLabel(button, favorite ? "defav" : "fav", Alignment.BOTTOM);

		 // Abfrage auf Profiltyp
		String type = (profile.isCollection() ? "Col" : "Proj");

		// Tooltip zum Favorisieren
		ToolTipHandler hintOn = new ToolTipHandler(Messages.get("tip.fav" + type));
		// Tooltip zum Aufheben des Favorits
		ToolTipHandler hintOff = new ToolTipHandler(Messages.get("tip.defav" + type));

		// The listener swaps tag and tooltip on each press, while the action listener above
		// toggles the favourite.
		button.addMouseListener(new FavoriteMouseListener(button, hintOn, hintOff, tagText)); 	 // Mouse-Listener hinzufügen
		// Sets the initial tooltip. The tag was already chosen from the same favourite state.
		button.setTooltip(button.isSelected() ? hintOff : hintOn); 	 // Favorisierungstext setzen (Favorisiert oder nicht?)


		// Datenänderung registrieren

		StateListener listener = button::setSelected;

		// Keeps the button in sync with favourite changes made elsewhere. Each call registers a
		// new listener in both places.
		Favorites.addListener(profile.getId(), listener);
		ProjectDetailPage.addListener(listener);

		return button;
	}

	/**
	 * Button zum Öffnen eines Eintrages (Tag wird gesetzt)
	 * @param pos Position des Öffnen-Buttons
	 * @param data 	 Profildaten des Elements
	 * @param type Referenz auf View-Typ, welcher geöffnet wird
	 * @return Button zum Öffnen des Eintrags
	 */
	static Button openButton(@NotNull ComponentSpring pos, ProfileInfo data, @NotNull ViewName type) {
		// Unlike favoriteButton, which asks isCollection(), this checks the class. A null data
		// gives "Proj".
		String indexedType = (data instanceof IndexedProfileData ? "Col" : "Proj");


		// data is captured as given and reaches openExternal only when clicked.
		Button button = new Button(pos, PROJ_ICON, PROJ_HOVER_ICON, PROJ_PRESSED_ICON, event -> ActionUtil.openExternal(data, type));
		button.setTooltip(new ToolTipHandler(Messages.get("tip.open" + indexedType)));


		createAnchoredLabel(button, "source", Alignment.BOTTOM);


		return button;
	}

	static Button openCreatorButton(@NotNull ComponentSpring pos, @NotNull ProfileDetails data, @NotNull ViewName type) {
		Button button = new Button(pos, CRE_ICON, CRE_HOVER_ICON, CRE_PRESSED_ICON, event -> ActionUtil.openExternal(data, type));
		button.setTooltip(new ToolTipHandler(Messages.get("tip.openCre")));

		createAnchoredLabel(button, "creator", Alignment.BOTTOM);
		// Beschriftungstext "creator"

		return button;
	}

	/**
	 * Erzeugt an der übergebenen Komponente ein Beschriftungsfeld zu dieser
	 * @param comp   Komponente, auf die sich die Beschriftung bezieht
	 * @param key   Resourcekey für Titel des Beschriftungsfeldes, null, wenn kein Titel benötigt wird
	 * @param align 	 Ausrichtung für die Position des Labels
	 * @return TextArea als Beschriftungselement
	 */
	public static TextArea createAnchoredLabel(GuiComponent comp, String key, Alignment align) {
		// The label is placed by the alignment's layout relative to comp. A null key leaves it
		// untitled.
		TextArea ta = new TextArea(ComponentSpring.of(align.layout, comp));

		if(key != null) {
			ta.setTitle2(key);
		}

		return ta;
	}

	static TextArea linkLabel(ComponentSpring pos, String title, Runnable callback) {

		TextArea ta = new TextArea(pos).setText2(title);
		ta.setForeground(ThemeManager.getAccentColorSix());
		// Must match the font LinkMouseListener restores on mouse exit.
		ta.setFont(ThemeManager.getTooltipFont());
		ta.setCursor(UiResources.handCursor);
		ta.setLineWrap(false);

		// Callback bei Klick
		ta.addMouseListener(new LinkMouseListener(callback, ta)); 	 // Listener, welcher bei Klick das Callback triggert und die Schrift beim Hovern ändert
		return ta;
	}

	/**
	 * Erzeugt einen Tutorial-Eintrag mit Button und Titel
	 * @param parent  Eltern-Gruppierungselement
	 * @param resKey 	 ResourceKey des Tutorials
	 * @param viewName   Name der View, zu der verlinkt werden soll
	 */
	static void addTutorialEntry(@NotNull WindowGroup parent, @NotNull String resKey, @NotNull ViewName viewName) {
		Button button = tutorialButton(
			new FlowPanel(
				LPos.ofView(parent, "[[<>m<>,[[<>61", 1),
				ThemeManager.getForegroundColor()),
			resKey, viewName);

		TitleComponent text = new TitleComponent(ComponentSpring.of("H][m,]]<>p<>", button)).setTitle2(resKey); 	 // Titel
	}

	static Button tutorialButton(WindowGroup parent, String resKey, @NotNull ViewName viewName) {
		// The same "tut." key is used by TutorialDialog for its text, so both show the same
		// tutorial name.
		final String PATH = "tut." + resKey;
		ToolTipHandler handler = new ToolTipHandler(Messages.format("bu.tt.opnTut", new Object[]{Messages.get(PATH)}));

		// Each click creates a new dialog, sharing this tooltip handler with the button.
		return new Button(ComponentSpring.ofSimple(parent, "]]p,]]s<>"), event ->
			new TutorialDialog(App.getFrame(), WindowSize.THREE, resKey, viewName, handler)
				.setTitle2("opnTut").visible())
				.setTitle2("opnTut")
				.setTooltip(handler);
	}

	 // Resultatanzeige

	@NotNull
	static PagedPanel createResultList(MView parent, String titleKey, int width) {
		// The header text comes from "te." plus titleKey. The header panel is returned so the
		// toggles can be placed inside it.
		MPanel header = createHeaderRow(parent, Messages.get("te." + titleKey));
		// The given width becomes the minimum width ResultList enforces on the parent.
		PagedPanel list = new ResultList(
				ComponentSpring.ofSimple(parent, "||<>m<>,[[<106>p"),
				Navigation.getScroll(), "viewStrs", true, parent, width);

		list.buildToggles(ComponentSpring.ofSimple(header, "]]p<30>,]]p<5>")); 	 // Toggle-Panels für Seiten-Wählung und Filter bauen
		list.buildPager(ComponentSpring.ofSimple(parent, "||p,]]p<25>"));

		// The frame is validated before repainting so the new list, toggles and pager are laid out
		// first.
		App.getFrame().validate();
		Navigation.getScroll().repaint();
		return list;
	}

	 // Zeilen mit Hilfehinweis

	static Button createNoteRow(MView parent, String textKey, String tutKey, ViewName viewName) {
		FlowPanel panel = new FlowPanel(
				LPos.ofView(parent, "[[<>m<>,[[<>61", 1),
				ThemeManager.getForegroundColor());

		Button button = tutorialButton(panel, tutKey, viewName);

		TextArea ta = new TextArea(ComponentSpring.ofSimple(panel, "[[<30>p,]]<>p<5>"))
				.setText2(textKey);
		ta.setForeground(ThemeManager.getAccentColorSix());
		ta.setFont(ThemeManager.getTooltipFont());

		// The line is anchored to the button, whereas in createHeaderRow it is anchored to the
		// panel.
		MPanel line = new MPanel(ComponentSpring.of("][m,]]1<>", button), 	 // Subtiler Faden darunter
								 ThemeManager.getAccentColorSeven());
		return button;
	}

	static MPanel createHeaderRow(MView parent, String title) {
		FlowPanel panel = new FlowPanel(
				LPos.ofView(parent, "[[<>m<>,[[<>61", 1),
				ThemeManager.getForegroundColor());

		TextArea ta = new TextArea(ComponentSpring.ofSimple(panel, "[[<30>p,]]<>p<5>"))
				.setText2(title);
		ta.setForeground(ThemeManager.getAccentColorSix());
		ta.setFont(ThemeManager.getTooltipFont());

		MPanel line = new MPanel(ComponentSpring.ofSimple(panel, "[[m,]]1<>"), 	 // Subtiler Faden darunter
								 ThemeManager.getAccentColorSeven());
		// Returns the panel rather than the text, so callers can place controls inside the header.
		return panel;
	}

	 // Filterleiste

	static void addFilterBar(MView parent, PagedPanel list) {
		 // Panel für die Filterleiste

		FlowPanel panel = new FlowPanel(
				LPos.ofView(parent, "[[<>m<>,[[<61>60", 1),
				61, ThemeManager.getForegroundColor());

		ComponentSpring pos = ComponentSpring.ofSimple(panel, "||<30>M850<30>,||<>30<>");

		// 121 becomes the vertical offset of the no-results bar, giving the layout "[[<121>30".
		addFilterRow(parent, 121, pos, list);
	}

	static void addFilterRow(MView parent, int height, ComponentSpring pos, PagedPanel list) {
		MPanel area = new MPanel(pos, ThemeManager.getForegroundColor());

		Button clear = new Button(ComponentSpring.ofSimple(area, "]]<>p<>,[[<>m<>"))
				.setTitle2("clean");

		 // Filtersuchfeld erzeugen

		SearchField field = new SearchField(ComponentSpring.of("H][<>m,[[<>m<>", clear))
				.setTitle2("flt");

		MPanel fail = new MPanel(LPos.ofView(parent, "||<30>M850<30>,[[<" + height + ">30", 2),
				ThemeManager.getForegroundColor());

		TextArea error = new TextArea(ComponentSpring.ofSimple(fail, "[[<>p<>,||<>p<>")); 	 // "Keine Resultate"
		TextArea tag = new TextArea(ComponentSpring.of("H[]<>p<>,||<>p<>", error)).setTitle2("remFilter");

		// Hidden until a filter yields no entries.
		fail.setVisible(false);

		clear.addActionListener(event -> { 	 // Beim Leeren des Filters wird
		 // der Hinweis wieder ausgeblendet und der Filter gelöscht
			fail.setVisible(false);
			list.setFilterEnabled(false);
			field.setTitle2("flt");
			list.clearFilter();
			list.refreshPage();
			list.setFilterEnabled(true);
		});

		// Clicking the hint behaves exactly like pressing the clear button.
		ActionUtil.onClick(tag, () -> {
			clear.requestFocus();
			clear.doClick(); 	 // Text im Label klicken = Leeren-Button drücken
		});

		field.withListener(event -> {
			// Skips events while the clear button is resetting the field.
			if (!list.isFilterEnabled()) {
				return;
			}

			// Both empty text and the placeholder count as "no filter". The no-results bar keeps
			// its current visibility in this case.
			if (field.getText().isEmpty() || field.getText().equals(field.getPlaceholder())) {
				list.clearFilter(); 	 // Filter zurücksetzen und alle Elemente wieder anzeigen

				list.refreshPage();
			} else {
				boolean changed = list.applyFilter(field.getText()); 	 // Filter anwenden

				 // Aktuellen Suchtext setzen
				list.setFilterText(field.getText());

			// Jumps back to page 0 only when the filter actually changed the result.
			if(changed) {
				 // zur ersten Seite zurückkehren
				list.setPageIndex(0);
				list.refreshPage(); 	 // neu einlesen
			}

				// Einträge über den neuen Filtertext informieren
				for (PanelBase listener : list.getEntries()) {
					listener.applyFilterText(field.getText());
				}

				// Checks the entries after any refresh. "noRes" receives the search text as its
				// argument.
				if (list.getEntries().size() == 0) { 	 // wenn keiner....
					error.setKeyWithArgs("noRes", field.getText());
					// ... "keine Resultate" anzeigen...
					fail.setVisible(true);
				} else {
					fail.setVisible(false);
				}
			}
		});
	}

	 // DOKUMENTATION:

	 /**
	  * Informiert, ob auf den Tutorialbereich zugegriffen werden darf
	  * @return true, wenn auf die Tutorials zugegriffen werden darf
	  */

	 static boolean canOpenTutorials() {
		 // Both conditions must hold: logged out and debug mode.
		 return Session.isLoggedOut() && Bootstrap.isDebugMode();
	 	}

	 	/**
	  * Stellt das Label rechtsbündig und ergänzt daneben eine formatierte Zahl
	  * @param left   Label, das rechtsbündig gestellt wird
	  * @param value  anzuzeigende Zahl
	  */

	 static void addRightAlignedHint(TextArea left, int value) {
		 // Right-to-left orientation right-aligns the label against the value placed after it.
		 left.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		 left.setText(left.getText() + " \u200E"); // a space before the value; a left-to-right mark keeps the colon and space at the end of the right-aligned label

		TextArea right = new TextArea(ComponentSpring.of("[]<>p,||p", left))
				.setText2(Util.formatNumber(value));

	}

	/**
	 * Modifies left in place and returns the new value label.
	 */
	static TextArea rightAlignedLabel(TextArea left, String textKey) {
		left.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		left.setText(left.getText() + " \u200E"); // a space before the value; a left-to-right mark keeps the colon and space at the end of the right-aligned label

		return new TextArea(ComponentSpring.of("[]<>p,||p<>", left))
				.setText2(textKey);
	}

	 /**
	  * Liefert die übergebene Position oder, falls diese fehlt, eine Standard-Position
	  * @param position gelesener Wert der Position
	  * @return {@code position}, sonst die Spielerposition (falls verfügbar) oder 0, 0, 0
	  */


	static PackedPos orDefaultPosition(PackedPos position) {
	 		// Only a null position is replaced. The player position is used only in debug mode
	 		// with a player present, otherwise 0, 0, 0.
	 		if(position == null) {

	 			if(Bootstrap.isDebugMode() && PlayerWorld.getPlayer() != null) {

	 				return PlayerWorld.getPlayerPosition();
	 			} else {
	 	 			return new PackedPos (0,  0,  0);
	 			}
	 		} else {
	 		    return position;
	 	    }
	}

	 /**
	  * Zeigt den Hinweisdialog zur Platzierung unterhalb an
	  * @param content   Präfix des Dialog-Ressourcenpfads
	  * @return Resultat der Anfrage (0=abgebrochen, 1=bestätigt, 2=bestätigt mit gewählter Option)
	  */

	static int promptNoteChoice(String content) {
		int[] result = new int[1];

		// result[0] is read right after setVisible returns. It holds the answer only if the dialog
		// has closed by then, otherwise 0, which reads as cancel.
		AppDialog diag = new NoteBelowDialog(App.getFrame(), WindowSize.FOUR, result, content).setTitle2("note");

		diag.setVisible(true);
		return result[0];
	}

	/**
	  * Erzeugt ein Label mit einem Thumbnail eines angegebenen Profils
	  * @param pos   Ort des erstellten Labels
	  * @param info 	 Zugrundeliegendes Profil
	  * @return Label mit Thumbnail
	  */

	static Button createThumbnailLabel(ComponentSpring pos, ProfileInfo info) {
		Button button = new Button(pos, UiResources.placeholderIcon, event -> Navigation.open(info));
		button.setCursor(UiResources.handCursor);

		 // Platzhalter zuerst anzeigen, Thumbnail im Hintergrund laden
		new Thread(() -> {

			// Runs off the event thread. A null image keeps the placeholder, and each call starts
			// its own thread.
			BufferedImage img = ActionUtil.loadThumbnail(info.getId());
			if(img != null) { 	 // falls ein Bild verfügbar ist...
				// The icon is swapped on the event thread.
				SwingUtilities.invokeLater(() -> button.setIcon(ImgUtil.imageToIcon(img)));
			}
		}).start();

		return button;
	}

	/**
	  * Zeigt den Hinweisdialog zur Platzierung oberhalb an
	  * @param content   Präfix des Dialog-Ressourcenpfads
	  * @return true, wenn bestätigt wurde
	  */

static boolean promptBooleanNote(String content) {
		boolean[] result = new boolean[1];

		// As with promptNoteChoice, result[0] stays false unless confirm was pressed before
		// setVisible returned.
		AppDialog diag = new NoteAboveDialog(App.getFrame(), WindowSize.FOUR, result, content).setTitle2("note");

		diag.setVisible(true);
		return result[0];
}

	/**
	 * Ordnet eine Höhe einer Größenklasse zu
	 * @param height   Pixelhöhe die zu Überprüfen ist
	 * @return int, welches die Klasse der Größe bestimmt (0 für minimal)
	 */

	static int sizeTier(int height) {
		// For example, 44 gives 2, 22 to 43 give 1, and 21 or less give 0.
		if(height > 43) {
			return 2;
		} else if(height > 21) {
			return 1;
		}

		return 0;
	}


}
