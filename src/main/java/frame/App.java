package frame;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ism.SearchMode;
import app.log.Logs;
import app.theme.ThemeManager;
import core.Navigation;
import gui.comp.Button;
import gui.comp.GuiComponent;
import gui.comp.SearchField;
import gui.pos.ComponentSpring;
import gui.window.MWinStore;
import gui.window.WindowConstants;
import gui.window.WindowSize;
import mod.ModConstants;
import view.BaseFrame;
import view.MPanel;
import view.MView;

/**
 * The main window: a header with the search bar and a button for each top-level page, below it the pages
 * of {@link Navigation}
 */
public class App extends BaseFrame {

	/** position of a header button right of the one before */
	private static final String nextSpec = "[]p,||<>30<>";

	@Nullable
	private static App instance;

	// set while the frame is built, by buildContent, so it has no initializer
	private SearchField searchBar;

	private App() {
		super(new MWinStore(WindowConstants.FLAG_SIZE).start(WindowSize.SEVEN).store("MainFrame"), true);
	}

	@Override
	public void buildContent(BaseFrame pFrame) {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setText2(ModConstants.modName);

		MPanel header = new MPanel(ComponentSpring.ofSimple(pFrame, "[[<>m<>,[[<>90<>"), ThemeManager.getForegroundColor());
		searchBar = new SearchField(ComponentSpring.ofSimple(header, "[[<15>250,[[<10>30")).setPlaceholder("srchFld");
		searchBar.addActionListener(e -> {
			if (!searchBar.getText().equals(searchBar.getPlaceholder())) {
				// a new search of titles, tags and creators, as on the start page; no filter of an earlier tag search stays
				Navigation.searchController.reset();
				Navigation.searchController.search(Navigation.SEARCH_PAGE, searchBar.getText(), SearchMode.SEARCH_ALL);
			}
		});

		// first row: the search bar and the pages of the catalogue
		GuiComponent last = searchBar;
		last = addPageButton(ComponentSpring.of(nextSpec, last), "home", Navigation.HOME);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "favs", Navigation.favoritesView);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "strLists", Navigation.listsView);
		addPageButton(ComponentSpring.of(nextSpec, last), "vTuts", Navigation.tutorialPage);

		// second row: the library and the world tools
		last = addPageButton(ComponentSpring.of("V[[<15>p,[]<10>30<>", searchBar), "libStr", Navigation.standardView);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "libCol", Navigation.premiumView);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "libLoc", Navigation.structureView);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "libCre", Navigation.creatorsView);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "placed", Navigation.placedView);
		last = addPageButton(ComponentSpring.of(nextSpec, last), "plcShp", Navigation.shapeTool);
		addPageButton(ComponentSpring.of(nextSpec, last), "scanStr", Navigation.scanPage);

		Navigation.createScroll(ComponentSpring.of("V[[<>m<>,[]<>m<>", header));
	}

	@NotNull
	private static Button addPageButton(@NotNull ComponentSpring pPos, @NotNull String pKey, @NotNull MView pPage) {
		Button button = new Button(pPos, e -> Navigation.showPage(pPage)).setTitle2(pKey);
		button.updateWidth();
		return button;
	}

	/**
	 * opens the main window showing the start page, or brings it to the front if it exists
	 */
	public static void launch() {
		if (!SwingUtilities.isEventDispatchThread()) {
			runAndWait(App::launch);
			return;
		}
		if (instance == null) {
			instance = new App();
			Navigation.showPage(Navigation.HOME);
		} else {
			instance.setVisible(true);
			instance.toFront();
		}
	}

	/**
	 * opens the main window if needed and brings it, restored, to the front
	 */
	public static void resetUi() {
		launch();
		runAndWait(() -> {
			instance.setExtendedState(instance.getExtendedState() & ~Frame.ICONIFIED);
			instance.toFront();
		});
	}

	/**
	 * @return whether the main window is on screen
	 */
	public static boolean isBusy() {
		return instance != null && instance.isShowing();
	}

	/**
	 * @return the main window, the owner of dialogs; null before it is opened
	 */
	@Nullable
	public static Frame getFrame() {
		return instance;
	}

	/**
	 * @return the main window; null before it is opened
	 */
	@Nullable
	public static App getMainWindow() {
		return instance;
	}

	/**
	 * @return the search bar of the header
	 */
	@NotNull
	public SearchField getSearchBar() {
		return searchBar;
	}

	private static void runAndWait(@NotNull Runnable pTask) {
		if (SwingUtilities.isEventDispatchThread()) {
			pTask.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(pTask);
		} catch (InterruptedException | InvocationTargetException e) {
			Logs.log(e);
		}
	}
}
