package core;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.browse.CollectionsPage;
import app.browse.CreatorPage;
import app.browse.CreatorsPage;
import app.browse.FavoritesPage;
import app.browse.ListsOverviewPage;
import app.browse.LocalLibraryPage;
import app.browse.MainWindow;
import app.browse.PageSource;
import app.browse.PlaceShapeTool;
import app.browse.ProjectDetailPage;
import app.browse.RemoveStructureTool;
import app.browse.RepositionTool;
import app.browse.SearchPage;
import app.browse.StringListPage;
import app.browse.StructureLibraryPage;
import app.browse.StructureListPanel;
import app.browse.StructurePlacementPanel;
import app.browse.StructureScanPage;
import app.browse.TutorialPage;
import app.ism.TimeTracker;
import app.log.Logs;
import app.profile.ProfileDetails;
import app.profile.ProfileInfo;
import editor.EditorCallbacks;
import gui.pos.MMPos;
import mod.Bootstrap;
import search.SearchController;
import util.Timed;
import view.MScroll;
import view.MView;

/**
 * Holds every page of the main window once and switches between them. The pages live in one {@link MScroll},
 * the body of the main window ({@link frame.App}).
 */
public final class Navigation {

	public static final SearchController searchController = new SearchController();

	/** start page */
	public static final SearchPage HOME;
	/** search results */
	public static final MainWindow SEARCH_PAGE;
	/** project and collection detail */
	public static final ProjectDetailPage projectView;
	public static final CreatorPage creatorPage;
	public static final StringListPage stringListPage;
	/** curated lists overview */
	public static final ListsOverviewPage listsView;
	public static final FavoritesPage favoritesView;
	/** library: single structures */
	public static final StructureLibraryPage standardView;
	/** library: collections */
	public static final CollectionsPage premiumView;
	/** library: local structures */
	public static final LocalLibraryPage structureView;
	/** library: creators */
	public static final CreatorsPage creatorsView;
	/** placed structures */
	public static final StructureListPanel placedView;
	public static final StructurePlacementPanel placementPage;
	public static final RepositionTool reposHandler;
	public static final RemoveStructureTool removeHandler;
	public static final PlaceShapeTool shapeTool;
	public static final StructureScanPage scanPage;
	public static final TutorialPage tutorialPage;

	/** the page shown */
	@Nullable
	public static MView rootView;

	@Nullable
	private static MScroll scroll;
	@Nullable
	private static TimeTracker tracker;

	static {
		// several pages read lang texts when their class is loaded; Navigation can be touched by a loading thread
		Bootstrap.initLang();

		HOME = new SearchPage();
		SEARCH_PAGE = new MainWindow();
		projectView = new ProjectDetailPage();
		creatorPage = new CreatorPage();
		stringListPage = new StringListPage();
		listsView = new ListsOverviewPage();
		favoritesView = new FavoritesPage();
		standardView = new StructureLibraryPage();
		premiumView = new CollectionsPage();
		structureView = new LocalLibraryPage();
		creatorsView = new CreatorsPage();
		placedView = new StructureListPanel();
		placementPage = new StructurePlacementPanel();
		reposHandler = new RepositionTool();
		removeHandler = new RemoveStructureTool();
		shapeTool = new PlaceShapeTool();
		scanPage = new StructureScanPage();
		tutorialPage = new TutorialPage();
	}

	private Navigation() {}

	/**
	 * creates the scroll pane of the main window holding every page
	 * @param pPos position of the scroll pane in the main window
	 */
	public static void createScroll(@NotNull MMPos pPos) {
		MScroll pane = new MScroll(pPos);
		pane.addViews(HOME, SEARCH_PAGE, projectView, creatorPage, stringListPage, listsView, favoritesView, standardView,
				premiumView, structureView, creatorsView, placedView, placementPage, reposHandler, removeHandler, shapeTool,
				scanPage, tutorialPage);
		scroll = pane;
	}

	@Nullable
	public static MScroll getScroll() {
		return scroll;
	}

	/**
	 * shows the page in its current state
	 */
	public static void showPage(@NotNull MView pPage) {
		openView(pPage, -1);
	}

	/**
	 * shows the page at the given index (-1 keeps the page's index). Does nothing before the main window exists.
	 */
	public static void openView(@NotNull MView pPage, int pIndex) {
		if (!SwingUtilities.isEventDispatchThread()) {
			runAndWait(() -> openView(pPage, pIndex));
			return;
		}
		if (scroll == null) {
			return;
		}
		if (pPage instanceof PageSource) {
			((PageSource) pPage).clear();
		}
		rootView = pPage;
		scroll.displayView(pPage, pIndex);
		if (pPage instanceof PageSource) {
			PageSource source = (PageSource) pPage;
			source.getState().setLabel(source.getPath());
			track(source.getState());
		}
	}

	/**
	 * shows the detail page of a project or collection
	 */
	public static void open(@NotNull ProfileInfo pProject) {
		projectView.setProject(pProject);
		showPage(projectView);
	}

	/**
	 * shows the page of a creator
	 */
	public static void open(@NotNull ProfileDetails pCreator) {
		creatorPage.setCreator(pCreator);
		showPage(creatorPage);
	}

	/**
	 * shows the page placing the structure
	 */
	public static void open(@NotNull EditorCallbacks pStructure) {
		placementPage.setPlacement(pStructure);
		showPage(placementPage);
	}

	/**
	 * @return whether the page is the one shown
	 */
	public static boolean isShowing(@Nullable MView pPage) {
		return rootView != null && rootView == pPage;
	}

	/**
	 * makes the entry the current one of the view record; the one before is recorded
	 */
	public static void track(@NotNull Timed pEntry) {
		if (tracker == null) {
			tracker = new TimeTracker(Bootstrap.getSettings());
		}
		tracker.setCurrent(pEntry);
	}

	private static void runAndWait(@NotNull Runnable pTask) {
		try {
			SwingUtilities.invokeAndWait(pTask);
		} catch (InterruptedException | InvocationTargetException e) {
			Logs.log(e);
		}
	}
}
