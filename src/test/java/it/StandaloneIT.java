package it;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.paging.CreationDetailPanel;
import app.paging.ItemEntry;
import app.paging.PagedPanel;
import app.paging.PanelBase;
import app.paging.ProjectCardPanel;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.schematics.Favorites;
import app.schematics.Library;
import core.Navigation;
import frame.App;
import gui.comp.Button;
import gui.comp.MEditor;
import gui.comp.MPicture;
import gui.comp.SearchField;
import gui.comp.TextArea;
import gui.comp.ToggleComponent;
import lang.Messages;
import mod.Bootstrap;
import view.MView;

/**
 * The catalogue jobs in the program started as the README's {@code mod.Bootstrap} command, with the stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StandaloneIT {

	static Process server;
	static File cache;

	@BeforeAll
	static void start() throws Exception {
		File home = Files.createTempDirectory("ism-standalone").toFile();
		cache = new File(home, ".minecraft/mods/ism-2");
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		server = startServer(port);
		System.setProperty("user.home", home.getPath());
		System.setProperty("ism.server", "http://127.0.0.1:" + port + "/");
		Bootstrap.main(new String[0]);
		waitFor(() -> App.getMainWindow() != null && App.getMainWindow().isShowing() && Navigation.isShowing(Navigation.HOME),
				"main window with the start page");
	}

	static Process startServer(int port) throws Exception {
		Process process = new ProcessBuilder("python3", "-m", "http.server", Integer.toString(port), "--bind", "127.0.0.1",
				"--directory", "stubs/server").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		long end = System.currentTimeMillis() + 20_000;
		while (true) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/list_update.json").openConnection();
				if (connection.getResponseCode() == 200) {
					return process;
				}
			} catch (java.io.IOException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
			Thread.sleep(100);
		}
	}

	@AfterAll
	static void stop() {
		if (server != null) {
			server.destroy();
		}
	}

	@Test
	@Order(1)
	void startsWithTheMainWindowAndItsPages() throws Exception {
		String[][] pages = {{"home", "HOME"}, {"favs", "favoritesView"}, {"strLists", "listsView"}, {"vTuts", "tutorialPage"},
				{"libStr", "standardView"}, {"libCol", "premiumView"}, {"libLoc", "structureView"}, {"libCre", "creatorsView"},
				{"placed", "placedView"}, {"plcShp", "shapeTool"}, {"scanStr", "scanPage"}};
		for (String[] page : pages) {
			MView view = (MView) Navigation.class.getField(page[1]).get(null);
			click(only(App.getMainWindow(), Button.class, b -> page[0].equals(b.getTitleKey())));
			waitFor(() -> Navigation.isShowing(view) && view.isShowing(), page[1]);
		}
		// no world: the world pages show their notice
		waitFor(() -> texts().contains(Messages.get("te.loadScan")), "scan notice");
		click(only(App.getMainWindow(), Button.class, b -> "plcShp".equals(b.getTitleKey())));
		waitFor(() -> texts().contains(Messages.get("te.loadShape")), "shape notice");
	}

	@Test
	@Order(2)
	void startPageLinksSearchAndRandomPick() throws Exception {
		showPage(Navigation.HOME);
		MEditor links = only(Navigation.HOME, MEditor.class, e -> true);
		link(links, "mguiAllStrs");
		waitForResults(25);
		assertEquals("[all]", App.getMainWindow().getSearchBar().getText());

		showPage(Navigation.HOME);
		link(links, "mguiRdmStrs");
		waitFor(() -> Navigation.isShowing(Navigation.SEARCH_PAGE) && "[random]".equals(Navigation.SEARCH_PAGE.getSearchField().getText()),
				"random structures");
		int random = edt(() -> Navigation.SEARCH_PAGE.getResultView().getAllItems().getLength());
		assertTrue(random > 0 && random <= 25, random + " random results");

		showPage(Navigation.HOME);
		SearchField field = only(Navigation.HOME, SearchField.class, f -> "search".equals(f.getName()));
		onEdt(() -> field.setText("windmill"));
		click(only(Navigation.HOME, Button.class, b -> "search".equals(b.getTitleKey())));
		waitForResults(1);
		assertEquals(List.of("Windmill"), cardTitles());

		// a visit is timed on its own
		waitFor(() -> Navigation.HOME.getState().getElapsed() < 60_000, "time of the visit");

		// a random result of the search: "Windmill" matches one project and no creator
		for (int i = 0; i < 8; i++) {
			showPage(Navigation.HOME);
			onEdt(() -> field.setText("Windmill"));
			link(links, "mguiRdmSearch");
			waitFor(() -> Navigation.isShowing(Navigation.projectView) && texts().contains("Windmill by "), "random pick");
		}
		// with the field empty, of the search in the header bar
		showPage(Navigation.HOME);
		onEdt(() -> field.setText(""));
		link(links, "mguiRdmSearch");
		waitFor(() -> Navigation.isShowing(Navigation.projectView) && texts().contains("Windmill by "), "random pick");
	}

	@Test
	@Order(3)
	void searchResultsInTabsSortedAndPaged() throws Exception {
		onEdt(() -> Bootstrap.settingsMap.setInt("resQuan", 10));
		search("[all]");
		waitForResults(25);
		assertEquals("Page 1 of 3", pageLabel().getText());
		assertEquals(10, entries().size());
		// labels of a card stay on one line
		for (TextArea label : all(cardPanels().get(0), TextArea.class, t -> true)) {
			assertTrue(label.getHeight() < 2 * label.getFontMetrics(label.getFont()).getHeight(), label.getText());
		}
		click(next());
		click(next());
		waitFor(() -> "Page 3 of 3".equals(pageLabel().getText()) && entries().size() == 5, "third page");
		assertFalse(edt(() -> next().isEnabled()));
		click(previous());
		waitFor(() -> "Page 2 of 3".equals(pageLabel().getText()) && entries().size() == 10, "second page");

		tab("vStrs");
		waitForResults(16);
		assertTrue(entries().stream().allMatch(e -> e.getClass() == ItemEntry.class));
		assertEquals(List.of("Big Castle", "Tiny Hut", "Stone Well", "Modern Villa", "Japanese Pagoda", "Pirate Ship",
				"Space Station", "Desert Temple Ruins", "Redstone Item Sorter", "Lighthouse"), cardTitles());
		// sorted by views, most first
		onEdt(() -> Navigation.searchController.sortOrder.set(4));
		tab("vAll");
		tab("vStrs");
		waitFor(() -> cardTitles().subList(0, 3).equals(List.of("Redstone Item Sorter", "Modern Villa", "Skyscraper")), "by views");
		tab("vCol");
		waitForResults(4);
		assertTrue(entries().stream().allMatch(e -> e instanceof CreationDetailPanel));
		assertTrue(cardTitles().contains("Castle Pack"));
		tab("vCres");
		waitForResults(5);
		assertTrue(entries().stream().allMatch(e -> e instanceof ProjectCardPanel));

		// header bar: titles, tags and creators
		search("castle");
		waitForResults(2);
		assertEquals(List.of("Big Castle", "Castle Pack"), cardTitles());
		search("[creator] Alice");
		waitForResults(5);
		assertEquals(4, entries().stream().filter(e -> !(e instanceof ProjectCardPanel)).count());
		// a tag link of a card searches that tag
		TextArea tag = only(cardPanels().get(0), TextArea.class, t -> "kingdom".equals(t.getText()));
		press(tag);
		waitFor(() -> "kingdom".equals(App.getMainWindow().getSearchBar().getText()), "tag search");
		waitForResults(1);
		// a new search of the header bar looks at titles again
		search("pagoda");
		waitForResults(1);
		assertEquals(List.of("Japanese Pagoda"), cardTitles());
		// so does the start page
		press(only(cardPanels().get(0), TextArea.class, t -> "asian".equals(t.getText())));
		waitFor(() -> "asian".equals(App.getMainWindow().getSearchBar().getText()), "tag search");
		showPage(Navigation.HOME);
		SearchField field = only(Navigation.HOME, SearchField.class, f -> "search".equals(f.getName()));
		onEdt(() -> field.setText("pagoda"));
		click(only(Navigation.HOME, Button.class, b -> "search".equals(b.getTitleKey())));
		waitFor(() -> "pagoda".equals(App.getMainWindow().getSearchBar().getText()), "start page search");
		waitForResults(1);

		search("zzz");
		waitForResults(0);
		assertEquals("Page 1 of 0", pageLabel().getText());
		assertTrue(cardPanels().isEmpty());
	}

	@Test
	@Order(4)
	void projectAndCollectionDetailFromResultCard() throws Exception {
		openFromCard("castle", "Big Castle");
		List<String> texts = texts();
		for (String text : new String[]{"Big Castle by ", "Alice Builder", "castle", "medieval", "kingdom", "May 23, 2019",
				"Jan 1, 2020", "20,400", "1,520", "25", "30", "12", "45,210", "64 blocks"}) {
			assertTrue(texts.contains(text), text + " in " + texts);
		}
		TextArea uploaded = only(Navigation.projectView, TextArea.class, t -> "upl".equals(t.getName()));
		assertTrue(edt(() -> uploaded.modelToView2D(uploaded.getText().indexOf(':')).getX()
				> uploaded.modelToView2D(0).getX()), "colon after the label text");
		waitFor(() -> !all(Navigation.projectView, MPicture.class, p -> p.getWidth() == 720 && shows(p)).isEmpty(),
				"screenshot from the server");

		openFromCard("castle", "Castle Pack");
		texts = texts();
		for (String text : new String[]{"Castle Pack by ", Messages.get("te.col"), "tower", "wall", "gate"}) {
			assertTrue(texts.stream().anyMatch(t -> t.contains(text)), text + " in " + texts);
		}
	}

	@Test
	@Order(5)
	void creatorPageWithStatisticsImagesAndProjects() throws Exception {
		openFromCard("castle", "Big Castle");
		press(only(Navigation.projectView, TextArea.class, t -> "Alice Builder".equals(t.getText()) && t.getY() > 100));
		waitFor(() -> Navigation.isShowing(Navigation.creatorPage) && texts().contains("48,000"), "creator page");
		List<String> texts = texts();
		for (String text : new String[]{"Alice Builder", "42", "1,340", "3,575"}) {
			assertTrue(texts.contains(text), text + " in " + texts);
		}
		waitFor(() -> all(Navigation.creatorPage, MPicture.class, StandaloneIT::shows).size() >= 2, "avatar and banner");
		PagedPanel projects = only(Navigation.creatorPage, PagedPanel.class, p -> true);
		waitFor(() -> titles(projects).equals(List.of("Big Castle", "Castle Pack", "Medieval Village", "Windmill")), "projects");
		// the page scrolls down to them
		waitFor(() -> Navigation.creatorPage.getPreferredSize().height >= projects.getY() + projects.getHeight(), "page height"
				+ edt(() -> Navigation.creatorPage.getPreferredSize() + " " + projects.getBounds()));
	}

	@Test
	@Order(6)
	void favouritesMarkedListedAndKept() throws Exception {
		openFromCard("castle", "Big Castle");
		click(only(Navigation.projectView, ToggleComponent.class, t -> true));
		openFromCard("castle", "Castle Pack");
		click(only(Navigation.projectView, ToggleComponent.class, t -> true));
		showPage(Navigation.favoritesView);
		waitFor(() -> titles(favourites()).size() == 2, "two favourites");
		assertTrue(titles(favourites()).containsAll(List.of("Big Castle", "Castle Pack")));

		openFromCard("castle", "Castle Pack");
		click(only(Navigation.projectView, ToggleComponent.class, t -> true));
		String file = Files.readString(new File(cache, "favs.txt").toPath());
		assertTrue(file.contains("big-castle") && !file.contains("castle-pack"), file);
		// a restart reads the cache file again
		onEdt(() -> {
			try {
				Favorites.load();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		showPage(Navigation.favoritesView);
		waitFor(() -> titles(favourites()).equals(List.of("Big Castle")), "kept favourite");
	}

	@Test
	@Order(7)
	void libraryAddListKeepAndRemove() throws Exception {
		openFromCard("castle", "Big Castle");
		click(only(Navigation.projectView, Button.class, b -> Messages.get("tip.addProj").equals(b.getToolTipText())));
		waitFor(() -> texts().contains(Messages.get("te.remStr")), "remove label");
		openFromCard("castle", "Castle Pack");
		click(only(Navigation.projectView, Button.class, b -> Messages.get("tip.addCol").equals(b.getToolTipText())));
		assertTrue(Files.readString(new File(cache, "library.txt").toPath()).contains("castle-pack"));
		onEdt(Library::load); // a restart reads the cache file again

		assertEquals(List.of("Big Castle"), listed(Navigation.standardView));
		assertEquals(List.of("Castle Pack"), listed(Navigation.premiumView));
		assertEquals(List.of("Alice Builder"), listed(Navigation.creatorsView));

		openFromCard("castle", "Big Castle");
		click(only(Navigation.projectView, Button.class, b -> Messages.get("tip.remProj").equals(b.getToolTipText())));
		openFromCard("castle", "Castle Pack");
		click(only(Navigation.projectView, Button.class, b -> Messages.get("tip.remCol").equals(b.getToolTipText())));
		showPage(Navigation.creatorsView);
		waitFor(() -> all(Navigation.creatorsView, MEditor.class, e -> "hintCres".equals(e.getTitleKey())).size() == 1,
				"no creator left");
		assertFalse(Library.hasStructures() || Library.hasCollections());
	}

	@Test
	@Order(8)
	void curatedListsFromTheServer() throws Exception {
		click(only(App.getMainWindow(), Button.class, b -> "strLists".equals(b.getTitleKey())));
		waitFor(() -> Navigation.isShowing(Navigation.listsView) && texts().contains("Best castles"), "lists overview");
		assertTrue(texts().containsAll(List.of("Medieval", "Modern", "Village life")));
		press(only(Navigation.listsView, TextArea.class, t -> "Best castles".equals(t.getText())));
		waitFor(() -> Navigation.isShowing(Navigation.stringListPage) && texts().contains("Best castles"), "list page");
		PagedPanel list = only(Navigation.stringListPage, PagedPanel.class, p -> true);
		waitFor(() -> titles(list).size() == 3, "projects of the list");
		assertTrue(titles(list).containsAll(List.of("Big Castle", "Castle Pack", "Windmill")));
	}

	@Test
	@Order(9)
	void tutorialsPageAndDialog() throws Exception {
		click(only(App.getMainWindow(), Button.class, b -> "vTuts".equals(b.getTitleKey())));
		waitFor(() -> Navigation.isShowing(Navigation.tutorialPage) && texts().contains(Messages.get("ti.scnStr")), "tutorials");
		assertEquals(6, all(Navigation.tutorialPage, Button.class, b -> "openTut".equals(b.getTitleKey())).size());
		click(only(Navigation.tutorialPage, Button.class, b -> "vCrft".equals(b.getTitleKey())));
		waitFor(() -> texts().contains(Messages.get("ti.b_green")), "crafting");

		click(only(App.getMainWindow(), Button.class, b -> "scanStr".equals(b.getTitleKey())));
		waitFor(() -> Navigation.isShowing(Navigation.scanPage), "scan page");
		Button open = only(Navigation.scanPage, Button.class, b -> "opnTut".equals(b.getTitleKey()));
		SwingUtilities.invokeLater(open::doClick); // the dialog is modal
		AtomicReference<Window> dialog = new AtomicReference<>();
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window.getClass().getSimpleName().equals("TutorialDialog")) {
					dialog.set(window);
				}
			}
			return dialog.get() != null && all(dialog.get(), TextArea.class,
					t -> t.getText().contains(Messages.get("tut.scnStr"))).size() == 1;
		}, "tutorial dialog");
		onEdt(() -> dialog.get().dispose());
	}

	@Test
	@Order(10)
	void screenshotArrowsBeforeTheScreenshotsLoadAndWithoutScreenshots() throws Exception {
		ProfileInfo castle = ProfileFactory.createProfile(ProfileFactory.indexOfName("big-castle"));
		// the left arrow before a screenshot has loaded (the server held): the last of the three dots is the one marked
		signal(server, "-STOP");
		List<Button> dots;
		try {
			onEdt(() -> Navigation.open(castle));
			dots = edt(StandaloneIT::arrowRow);
			click(dots.get(0));
		} finally {
			signal(server, "-CONT");
		}
		assertEquals(5, dots.size());
		assertSame(dots.get(1).getIcon(), dots.get(2).getIcon());
		assertNotSame(dots.get(1).getIcon(), dots.get(3).getIcon());
		// a project without screenshots opens, its arrows off
		ProfileInfo bare = (ProfileInfo) Proxy.newProxyInstance(ProfileInfo.class.getClassLoader(), new Class<?>[]{ProfileInfo.class},
				(proxy, method, args) -> method.getName().equals("getAvatarNames") ? new String[0] : method.invoke(castle, args));
		onEdt(() -> Navigation.open(bare));
		waitFor(() -> texts().contains("Big Castle by "), "page without screenshots");
		assertFalse(edt(() -> arrowRow().stream().anyMatch(Button::isEnabled)));
	}

	static void signal(Process process, String signal) throws Exception {
		new ProcessBuilder("kill", signal, Long.toString(process.pid())).start().waitFor();
	}

	/** the screenshot arrows and the dots between them, left to right */
	static List<Button> arrowRow() {
		Button left = all(Navigation.projectView, Button.class, b -> b.getClass().getSimpleName().equals("CenteredNavButton")).get(0);
		List<Button> row = all((Container) left.getParent(), Button.class, b -> b.getY() + b.getHeight() / 2 == left.getY() + left.getHeight() / 2);
		row.sort((a, b) -> a.getX() - b.getX());
		return row;
	}

	// --- driving the program on the Swing thread

	static void search(String query) throws Exception {
		onEdt(() -> {
			SearchField bar = App.getMainWindow().getSearchBar();
			bar.setText(query);
			bar.postActionEvent();
		});
	}

	static void tab(String key) throws Exception {
		click(only(Navigation.SEARCH_PAGE, Button.class, b -> key.equals(b.getTitleKey())));
	}

	static void openFromCard(String query, String title) throws Exception {
		search(query);
		waitFor(() -> Navigation.isShowing(Navigation.SEARCH_PAGE) && cardTitles().contains(title), title + " card");
		Container card = edt(() -> cardPanels().get(cardTitles().indexOf(title)));
		click(all(card, Button.class, b -> b.getWidth() == 256).get(0));
		waitFor(() -> Navigation.isShowing(Navigation.projectView) && texts().contains(title + " by "), title + " page");
	}

	static List<String> listed(MView page) throws Exception {
		showPage(page);
		PagedPanel list = only(page, PagedPanel.class, p -> true);
		waitFor(() -> !titles(list).isEmpty(), "list of " + page.getClass().getSimpleName());
		return titles(list);
	}

	static PagedPanel favourites() throws Exception {
		return only(Navigation.favoritesView, PagedPanel.class, p -> true);
	}

	static void waitForResults(int count) throws Exception {
		waitFor(() -> Navigation.isShowing(Navigation.SEARCH_PAGE)
				&& Navigation.SEARCH_PAGE.getStatusLabel().getText().startsWith(count + " results"), count + " results");
	}

	static TextArea pageLabel() throws Exception {
		return only(Navigation.SEARCH_PAGE, TextArea.class, t -> t.getText().startsWith("Page "));
	}

	/** the pager's arrows left and right of its label */
	static Button previous() throws Exception {
		return pager(-1);
	}

	static Button next() throws Exception {
		return pager(1);
	}

	static Button pager(int side) throws Exception {
		TextArea label = pageLabel();
		return only(Navigation.SEARCH_PAGE, Button.class, b -> b.getParent() == label.getParent()
				&& Math.abs(b.getY() + b.getHeight() / 2 - label.getY() - label.getHeight() / 2) < 3
				&& Integer.signum(b.getX() - label.getX()) == side);
	}

	static List<PanelBase> entries() throws Exception {
		return edt(() -> new ArrayList<>(Navigation.SEARCH_PAGE.getResultView().getEntries()));
	}

	static List<Container> cardPanels() throws Exception {
		return edt(() -> {
			List<Container> cards = new ArrayList<>();
			for (Component card : Navigation.SEARCH_PAGE.getResultView().getComponents()) {
				cards.add((Container) card);
			}
			return cards;
		});
	}

	static List<String> cardTitles() throws Exception {
		return titles(Navigation.SEARCH_PAGE.getResultView());
	}

	/** the first label of each card of the list */
	static List<String> titles(PagedPanel list) throws Exception {
		return edt(() -> {
			List<String> titles = new ArrayList<>();
			for (Component card : list.getComponents()) {
				List<TextArea> labels = all((Container) card, TextArea.class, t -> true);
				titles.add(labels.isEmpty() ? "" : labels.get(0).getText());
			}
			return titles;
		});
	}

	/** the texts a player sees on the page shown */
	static List<String> texts() throws Exception {
		return edt(() -> all(Navigation.rootView, JTextComponent.class, t -> true).stream()
				.map(t -> t.getText().replace("\u200E", "")).collect(Collectors.toList()));
	}

	static boolean shows(MPicture picture) {
		if (!(picture.getIcon() instanceof ImageIcon)) {
			return false;
		}
		ImageIcon icon = (ImageIcon) picture.getIcon();
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		return icon.getIconWidth() > 16 && (image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2) >>> 24) > 0;
	}

	static void showPage(MView page) throws Exception {
		onEdt(() -> Navigation.showPage(page));
		waitFor(() -> Navigation.isShowing(page) && page.isShowing(), page.getClass().getSimpleName());
	}

	static void link(MEditor editor, String href) throws Exception {
		onEdt(() -> editor.fireHyperlinkUpdate(new HyperlinkEvent(editor, HyperlinkEvent.EventType.ACTIVATED, null, href)));
	}

	static void press(Component label) throws Exception {
		onEdt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1)));
	}

	static void click(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	static <T extends Component> T only(Container root, Class<T> type, Predicate<T> filter) throws Exception {
		AtomicReference<List<T>> found = new AtomicReference<>();
		waitFor(() -> {
			found.set(all(root, type, filter));
			return found.get().size() == 1;
		}, "one " + type.getSimpleName());
		return found.get().get(0);
	}

	/** the components shown on screen below the root */
	static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> filter) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (!child.isShowing()) {
				continue;
			}
			if (type.isInstance(child) && filter.test(type.cast(child))) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type, filter));
			}
		}
		return found;
	}

	interface Check {
		boolean holds() throws Exception;
	}

	static void waitFor(Check condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 20_000;
		while (!edt(condition::holds)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; page texts: " + edt(() -> Navigation.rootView == null ? List.of()
						: all(Navigation.rootView, JTextComponent.class, t -> true).stream().map(JTextComponent::getText)
						.collect(Collectors.toList())));
			}
			Thread.sleep(50);
		}
	}

	static void onEdt(Runnable task) throws Exception {
		edt(() -> {
			task.run();
			return null;
		});
	}

	static <T> T edt(Callable<T> task) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return task.call();
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
