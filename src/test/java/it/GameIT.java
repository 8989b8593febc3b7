package it;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import blockgrid.BlockPalette;
import blockgrid.PlayerWorld;
import core.Navigation;
import editor.SchematicWriter;
import frame.App;
import gui.comp.Button;
import gui.comp.CheckBox;
import gui.comp.ComboBox;
import gui.comp.SearchField;
import gui.comp.TextArea;
import app.browse.PlaceShapeTool;
import app.browse.StructurePage;
import app.browse.StructureScanPage;
import app.AppDialog;
import app.schematics.Creators;
import app.marker.MarkerBlock;
import editor.AreaSelector;
import registry.Markers;
import net.minecraft.block.Block;
import structure.CachedStructure;
import structure.StructureCache;
import view.MView;

/** The game start (dev.StandInGame): the world jobs as a player uses them, in the stand-in world. */
class GameIT {
	/** the "enter a world" notices of the world pages */
	static final List<String> NOTICES = Arrays.asList("loggedOut", "loadRepos", "loadRem", "loadShape", "loadScan");
	static File home;

	@BeforeAll
	static void start() throws Exception {
		home = Files.createTempDirectory("ism-game").toFile();
		System.setProperty("user.home", home.getPath());
		writeTower(new File(home, ".minecraft/mods/ism-2/local_strs/tower.str"));
		dev.StandInGame.main(new String[0]);
		waitFor(() -> App.getMainWindow() != null && StructureCache.getEntries() != null
				&& Navigation.getScroll() != null, "main window");
	}

	/** 3 wide (x), 2 high, 2 long (z): stone, stone, cobblestone along x at z 0, planks above the first */
	static void writeTower(File file) throws Exception {
		file.getParentFile().mkdirs();
		BlockPalette.load();
		StringBuilder s = SchematicWriter.createHeader("tower", "me", 0, "", "", "", "1.7.10", 4, 0, 0, 0, 0, 3, 2, 2, 3);
		s.append((char) BlockPalette.indexOf(block("stone"), 0)).append((char) BlockPalette.indexOf(block("cobblestone"), 0))
				.append((char) BlockPalette.indexOf(block("planks"), 0));
		s.append("\u0002\u0000\u0002\u0000\u0003\u0000").append("\u0004\u0000\u0000\u0000\u0000\u0000").append('\u0000');
		SchematicWriter.write(file, s);
	}

	static Block block(String name) {
		return Block.field_149771_c.getByName("minecraft:" + name);
	}

	@Test
	void gameStartShowsTheMainWindowWithActiveWorldPages() throws Exception {
		assertTrue(App.getMainWindow().isShowing());
		for (MView page : new MView[]{Navigation.placementPage, Navigation.reposHandler, Navigation.removeHandler,
				Navigation.shapeTool, Navigation.scanPage}) {
			onEdt(() -> Navigation.showPage(page));
			waitFor(() -> all(page, Button.class, b -> true).size() > 2, "page " + page.getClass().getSimpleName());
			assertTrue(all(page, TextArea.class, t -> NOTICES.contains(t.getName())).isEmpty(), page.getClass().getSimpleName());
		}
	}

	@Test
	void placeLocalStructure() throws Exception {
		long placed = placedLines("\"nme\":\"tower\"");
		// a refused x shows its hint beside the field, and nothing is placed
		place(tower(), () -> field(Navigation.placementPage, "fX").setText("1a"));
		assertEquals(30, onEdt(() -> hints(Navigation.placementPage).get(0).getWidth()));
		// far away, as it is
		place(tower(), () -> {
			field(Navigation.placementPage, "fX").setText("10");
			field(Navigation.placementPage, "fZ").setText("20");
			combo(Navigation.placementPage).setSelectedIndex(0);
		});
		assertEquals("stone stone cobblestone planks", names(10, 64, 20, 11, 64, 20, 12, 64, 20, 10, 65, 20));
		// at the player, a quarter turn, mirrored along x; the dirt in the area is cleared first
		PlayerWorld.setBlock(0, 64, 1, block("dirt"));
		place(tower(), () -> {
			assertEquals("0 64 0", text(Navigation.placementPage, "fX") + ' ' + text(Navigation.placementPage, "fY") + ' '
					+ text(Navigation.placementPage, "fZ"));
			combo(Navigation.placementPage).setSelectedIndex(1);
			all(Navigation.placementPage, CheckBox.class, b -> true).get(0).doClick();
			// the outline shows the area: 2 × 2 × 3 from (-1, 64, 0)
			AreaSelector selector = all(Navigation.placementPage, AreaSelector.class, b -> true).get(0);
			assertTrue(selector.getWidth() > 0);
			selector.doClick();
			assertEquals(Markers.OUTLINE, PlayerWorld.getBlock(-1, 64, 0));
			assertEquals(Markers.OUTLINE, PlayerWorld.getBlock(0, 65, 2));
			// a changed area shows the selector's hint beside it
			field(Navigation.placementPage, "fX").setText("1");
			assertEquals(30, hints(Navigation.placementPage).get(0).getWidth());
			field(Navigation.placementPage, "fX").setText("0");
		});
		assertEquals("stone stone cobblestone planks air air", names(-1, 64, 0, -1, 64, 1, -1, 64, 2, -1, 65, 0, 0, 64, 1, 0, 65, 2));
		assertEquals(placed + 2, placedLines("\"nme\":\"tower\""));
		// the list of placed structures, nearest first
		onEdt(() -> Navigation.showPage(Navigation.placedView));
		waitFor(() -> all(Navigation.placedView, ComboBox.class, b -> true).size() == 2, "placed structures");
		onEdt(() -> all(Navigation.placedView, ComboBox.class, b -> true).get(1).setSelectedIndex(1));
		waitFor(() -> !all(Navigation.placedView, TextArea.class, t -> "Position: 0 / 65 / 1".equals(t.getText())).isEmpty(), "list");
		List<String> positions = onEdt(() -> all(Navigation.placedView, TextArea.class, t -> "pos1".equals(t.getName())).stream()
				.map(JTextComponent::getText).collect(Collectors.toList()));
		assertEquals(0, positions.indexOf("Position: 0 / 65 / 1"), positions.toString());
		assertTrue(positions.indexOf("Position: 11 / 65 / 21") > 0, positions.toString());
	}

	@Test
	void repositionPlacedStructure() throws Exception {
		PlayerWorld.setBlock(41, 64, 1, block("dirt"));
		place(tower(), () -> {
			field(Navigation.placementPage, "fX").setText("40");
			combo(Navigation.placementPage).setSelectedIndex(0);
		});
		assertEquals("stone air", names(40, 64, 0, 41, 64, 1));
		openCard(Navigation.reposHandler, "Position: 41 / 65 / 1");
		onEdt(() -> {
			// the relative position: 5 along x
			all(Navigation.reposHandler, SearchField.class, f -> true).get(3).setText("5");
			button(Navigation.reposHandler, "uptStr").doClick();
		});
		// the page is back at its list
		assertTrue(all(Navigation.reposHandler, Button.class, b -> "uptStr".equals(b.getTitleKey())).isEmpty());
		waitFor(() -> PlayerWorld.getBlock(45, 65, 0) == block("planks"), "the structure at its new place");
		assertEquals("stone stone cobblestone planks", names(45, 64, 0, 46, 64, 0, 47, 64, 0, 45, 65, 0));
		assertEquals("air dirt air", names(40, 64, 0, 41, 64, 1, 42, 64, 0));
	}

	@Test
	void removePlacedStructure() throws Exception {
		PlayerWorld.setBlock(61, 64, 1, block("dirt"));
		place(tower(), () -> {
			field(Navigation.placementPage, "fX").setText("60");
			combo(Navigation.placementPage).setSelectedIndex(0);
		});
		assertEquals("stone air", names(60, 64, 0, 61, 64, 1));
		long withoutBackUp = placedLines("\"pth\":null");
		openCard(Navigation.removeHandler, "Position: 61 / 65 / 1");
		onEdt(() -> button(Navigation.removeHandler, "remStr").doClick());
		// the page is back at its list
		assertTrue(all(Navigation.removeHandler, Button.class, b -> "remStr".equals(b.getTitleKey())).isEmpty());
		// its back-up is used up
		waitFor(() -> placedLines("\"pth\":null") == withoutBackUp + 1, "the structure removed");
		assertEquals("air dirt air air", names(60, 64, 0, 61, 64, 1, 62, 64, 0, 60, 65, 0));
	}

	@Test
	void placeShapes() throws Exception {
		PlaceShapeTool page = Navigation.shapeTool;
		onEdt(() -> Navigation.showPage(page));
		waitFor(() -> !all(page, Button.class, b -> "place".equals(b.getText())).isEmpty(), "shape page");
		// every field has a width; the row of shape buttons ends above the first size field
		onEdt(() -> {
			List<SearchField> fields = all(page, SearchField.class, f -> true);
			assertTrue(fields.stream().allMatch(f -> f.getWidth() > 0));
			Container row = button(page, "cub").getParent();
			assertTrue(row.getLocationOnScreen().y + row.getHeight() <= fields.get(5).getLocationOnScreen().y);
		});
		// a size of 0 is refused: nothing is placed
		onEdt(() -> {
			combo(page).setSelectedItem("Gold Block");
			setUpShape(page, 200, "0");
			all(page, Button.class, b -> "place".equals(b.getText())).get(0).doClick();
		});
		assertEquals("air", names(200, 64, 0));
		assertTrue(all(page, Button.class, b -> "placeNew".equals(b.getTitleKey())).isEmpty());
		assertEquals("30 30 30", onEdt(() -> hints(page).stream().map(b -> "" + b.getWidth()).collect(Collectors.joining(" "))));
		for (int i = 0; i < PlaceShapeTool.SHAPE_CODES.length; i++) {
			String shape = PlaceShapeTool.SHAPE_CODES[i];
			int x = shape.equals("rep") ? 200 : 200 + 20 * i;
			onEdt(() -> button(page, shape).doClick());
			waitFor(() -> !all(page, Button.class, b -> "place".equals(b.getText())).isEmpty(), shape);
			onEdt(() -> {
				setUpShape(page, x, "3");
				if (shape.equals("cyl")) all(page, SearchField.class, f -> true).get(6).setText("4"); // the height
				if (shape.equals("rep")) all(page, ComboBox.class, b -> true).get(2).setSelectedItem("Stone");
				all(page, Button.class, b -> "place".equals(b.getText())).get(0).doClick();
			});
			waitFor(() -> !all(page, Button.class, b -> "placeNew".equals(b.getTitleKey())).isEmpty(), shape + " placed");
			assertTrue(count(x, "gold_block") > 0 || shape.equals("rep"), shape);
			// the cylinder stands 4 high (y 64-67); the sphere is 3 wide, without spikes
			if (shape.equals("cyl")) assertEquals("gold_block air air", names(x, 67, 0, x, 68, 0, x, 63, 0));
			if (shape.equals("sph")) assertEquals(19, count(x, "gold_block"));
		}
		// the cuboid's 27 gold blocks were replaced by stone
		assertEquals(0, count(200, "gold_block"));
		assertEquals(27, count(200, "stone"));
	}

	@Test
	void replaceTakesAnyOldMetaAndTheNewMetaZero() throws Exception {
		PlaceShapeTool page = Navigation.shapeTool;
		for (int x = 398; x <= 402; x++) for (int y = 64; y <= 65; y++) for (int z = -2; z <= 2; z++)
			PlayerWorld.setBlockAndMeta(x, y, z, block("gold_block"), 5);
		onEdt(() -> Navigation.openView(page, 7));
		waitFor(() -> !all(page, Button.class, b -> "place".equals(b.getText())).isEmpty(), "replace page");
		onEdt(() -> {
			combo(page).setSelectedItem("Gold Block");
			setUpShape(page, 400, "2");
			List<SearchField> fields = all(page, SearchField.class, f -> true);
			fields.get(6).setText("1"); // the height
			fields.get(7).setText("3"); // the depth
			fields.get(1).setText("-1"); // the meta to replace: any
			fields.get(9).setText("0"); // the new meta
			all(page, ComboBox.class, b -> true).get(2).setSelectedItem("Stone");
			all(page, Button.class, b -> "place".equals(b.getText())).get(0).doClick();
			fields.get(1).setText("0"); // back to the meta of the other shapes
		});
		waitFor(() -> !all(page, Button.class, b -> "placeNew".equals(b.getTitleKey())).isEmpty(), "replaced");
		int stones = 0;
		for (int x = 398; x <= 402; x++) for (int y = 64; y <= 65; y++) for (int z = -2; z <= 2; z++)
			if (PlayerWorld.getBlock(x, y, z) == block("stone") && PlayerWorld.getMetadata(x, y, z) == 0) stones++;
		// 2 wide, 1 high, 3 deep
		assertEquals(6, stones);
		assertEquals("stone gold_block", names(400, 64, 2, 400, 65, 0));
	}

	/** the position x, 64, 0 and every size field of the shape */
	static void setUpShape(PlaceShapeTool page, int x, String size) {
		List<SearchField> fields = all(page, SearchField.class, f -> true);
		fields.get(2).setText(Integer.toString(x));
		for (SearchField f : fields.subList(5, fields.size())) if (!f.getText().equals("Search")) f.setText(size);
	}

	static int count(int x, String name) {
		int n = 0;
		for (int i = x - 10; i <= x + 10; i++)
			for (int j = 54; j < 84; j++)
				for (int k = -10; k <= 10; k++)
					if (PlayerWorld.getBlock(i, j, k) == block(name)) n++;
		return n;
	}

	@Test
	void ownCreatorsForScans() throws Exception {
		StructureScanPage page = Navigation.scanPage;
		onEdt(() -> Navigation.showPage(page));
		waitFor(() -> !all(page, Button.class, b -> "edit".equals(b.getTitleKey())).isEmpty(), "scan page");
		// no creator chosen: the edit dialog leads on to adding one
		onEdt(() -> button(page, "edit").doClick());
		click(dialog("EditCreatorDialog"), "add");
		AppDialog add = dialog("AddCreatorDialog");
		onEdt(() -> {
			all(add, SearchField.class, f -> true).get(0).setText("Alex");
			all(add, SearchField.class, f -> true).get(1).setText("https://example.org/alex");
		});
		click(add, "add");
		waitFor(() -> Creators.hasCreator("Alex"), "creator added");
		onEdt(() -> {
			ComboBox creators = all(page, ComboBox.class, b -> true).get(0);
			assertEquals("Alex", creators.getItemAt(creators.getItemCount() - 1));
			creators.setSelectedIndex(creators.getItemCount() - 1);
			button(page, "edit").doClick();
		});
		AppDialog edit = dialog("EditCreatorDialog");
		onEdt(() -> all(edit, SearchField.class, f -> true).get(0).setText("Alexandra"));
		click(edit, "save");
		waitFor(() -> Creators.hasCreator("Alexandra"), "creator renamed");
		// a creator without a link: the dialog closes and the box shows the new name, selected
		onEdt(() -> {
			Creators.addCreator("Sam", "");
			combo(page).setSelectedIndex(0);
			combo(page).setSelectedItem("Sam");
			button(page, "edit").doClick();
		});
		AppDialog editSam = dialog("EditCreatorDialog");
		onEdt(() -> all(editSam, SearchField.class, f -> true).get(0).setText("Samuel"));
		click(editSam, "save");
		assertEquals("Samuel", onEdt(() -> combo(page).getSelectedItem()));
		// a restart reads the creators back
		Creators.load();
		assertTrue(Creators.hasCreator("Alexandra"));
		assertFalse(Creators.hasCreator("Alex"));
	}

	@Test
	void scanArea() throws Exception {
		StructureScanPage page = Navigation.scanPage;
		if (!Creators.isLoaded()) Creators.load();
		Creators.addCreator("Steve", "");
		PlayerWorld.setBlock(301, 64, 0, block("stone"));
		PlayerWorld.setBlock(300, 65, 1, block("planks"));
		// the player places the two markers and uses one: the outline shows, the scan page opens with the area
		markArea();
		assertEquals(Markers.OUTLINE, PlayerWorld.getBlock(302, 64, 0));
		assertTrue(PlayerWorld.getPlayer().getChat().stream().anyMatch(m -> m.startsWith("Area marked.")));
		assertTrue(Navigation.isShowing(page));
		// z, y, x of the red corner, then of the green one
		assertEquals("0 64 300 2 66 302", onEdt(() -> all(page, SearchField.class, f -> true).subList(0, 6).stream()
				.map(JTextComponent::getText).collect(Collectors.joining(" "))));
		assertFalse(all(page, TextArea.class, t -> "3 × 3 × 3 blocks".equals(t.getText())).isEmpty());
		// export under a name and creator: the file is written and listed in the local library
		SwingUtilities.invokeLater(() -> fillScan(page, "hut"));
		waitFor(() -> !all(page, Button.class, b -> "scanNew".equals(b.getTitleKey())).isEmpty(), "scanned");
		File hut = new File(home, ".minecraft/mods/ism-2/local_strs/hut.str");
		assertTrue(hut.exists());
		onEdt(() -> Navigation.showPage(Navigation.structureView));
		waitFor(() -> !all(Navigation.structureView, TextArea.class, t -> "hut".equals(t.getText())).isEmpty(), "hut listed");
		// the name exists: the player is asked, and replaces it
		markArea();
		SwingUtilities.invokeLater(() -> fillScan(page, "hut"));
		click(dialog("FilenameExistsDialog"), "rpl");
		waitFor(() -> !all(page, Button.class, b -> "scanNew".equals(b.getTitleKey())).isEmpty(), "scanned again");
		// typed corners that differ from the markers: the invalid-area dialog, then the markers' area is used
		markArea();
		SwingUtilities.invokeLater(() -> {
			all(page, SearchField.class, f -> true).get(2).setText("290");
			fillScan(page, "hut2");
		});
		AppDialog invalid = dialog("InvalidAreaDialog");
		assertTrue(all(invalid, TextArea.class, t -> t.getText().contains("290")).size() > 0);
		click(invalid, "bBox");
		waitFor(() -> !all(page, Button.class, b -> "scanNew".equals(b.getTitleKey())).isEmpty(), "scanned hut2");
		CachedStructure hut2 = StructureCache.getEntries().stream().filter(c -> c.getName().equals("hut2")).findFirst().get();
		assertEquals("3 3 3 2", hut2.getWidth() + " " + hut2.getHeight() + " " + hut2.getLength() + " " + hut2.getCount());
		// Cancel scans nothing and keeps the form; "Entered" (move the markers) then scans what was typed at the typed corner
		markArea();
		SwingUtilities.invokeLater(() -> {
			all(page, SearchField.class, f -> true).get(2).setText("290");
			fillScan(page, "hut3");
		});
		click(dialog("InvalidAreaDialog"), "cnl");
		File hut3 = new File(home, ".minecraft/mods/ism-2/local_strs/hut3.str");
		onEdt(() -> assertFalse(hut3.exists()));
		assertEquals("hut3", onEdt(() -> all(page, SearchField.class, f -> true).get(6).getText()));
		assertEquals(Markers.RED, PlayerWorld.getBlock(300, 64, 0));
		SwingUtilities.invokeLater(() -> button(page, "scanStr").doClick());
		click(dialog("InvalidAreaDialog"), "corners");
		waitFor(() -> !all(page, Button.class, b -> "scanNew".equals(b.getTitleKey())).isEmpty(), "scanned hut3");
		String saved = new String(Files.readAllBytes(hut3.toPath()), java.nio.charset.StandardCharsets.UTF_16BE);
		assertTrue(saved.contains("Hut") && saved.contains("Steve"));
		assertEquals(13, StructureCache.getEntries().stream().filter(c -> c.getName().equals("hut3")).findFirst().get().getWidth());
		// an empty form and a corner that is no number: a hint beside the file name, name, creator, genre and the corners
		markArea();
		onEdt(() -> {
			all(page, SearchField.class, f -> true).get(0).setText("1a");
			button(page, "scanStr").doClick();
			assertEquals("30 30 30 30 30", hints(page).stream().map(b -> "" + b.getWidth()).collect(Collectors.joining(" ")));
		});
	}

	@Test
	void resetMarkersTakeTheOutlineAway() throws Exception {
		Block before = PlayerWorld.getBlock(402, 64, 0);
		dev.StandInGame.placeBlock(Markers.RED, 400, 64, 0);
		dev.StandInGame.placeBlock(Markers.GREEN, 402, 66, 2);
		assertEquals(Markers.OUTLINE, PlayerWorld.getBlock(402, 64, 0));
		MarkerBlock.resetPoints();
		assertSame(before, PlayerWorld.getBlock(402, 64, 0));
		assertNull(MarkerBlock.getFirstPoint());
	}

	static void markArea() throws Exception {
		dev.StandInGame.placeBlock(Markers.RED, 300, 64, 0);
		dev.StandInGame.placeBlock(Markers.GREEN, 302, 66, 2);
		dev.StandInGame.useBlock(Markers.GREEN, 302, 66, 2);
		waitFor(() -> !all(Navigation.scanPage, Button.class, b -> "scanStr".equals(b.getTitleKey())).isEmpty(), "scan page");
	}

	/** file name, name, the creator Steve and a genre, then scan */
	static void fillScan(StructureScanPage page, String file) {
		List<SearchField> fields = all(page, SearchField.class, f -> true);
		fields.get(6).setText(file);
		fields.get(7).setText("Hut");
		all(page, ComboBox.class, b -> true).get(0).setSelectedItem("Steve");
		all(page, ComboBox.class, b -> true).get(1).setSelectedIndex(1);
		button(page, "scanStr").doClick();
	}

	/** the shown dialog of that class, once its content is built */
	static AppDialog dialog(String name) throws InterruptedException {
		AtomicReference<AppDialog> found = new AtomicReference<>();
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getClass().getSimpleName().equals(name) && !all((Container) w, Button.class, b -> true).isEmpty())
					found.set((AppDialog) w);
			return found.get() != null;
		}, name);
		return found.get();
	}

	static void click(AppDialog dialog, String key) throws Exception {
		SwingUtilities.invokeLater(() -> button(dialog, key).doClick());
		waitFor(() -> !dialog.isShowing(), "dialog closed");
	}

	/** the count of lines of placed.txt that contain the text */
	static long placedLines(String text) {
		try {
			return Files.readAllLines(new File(home, ".minecraft/saves/Dev/placed.txt").toPath()).stream().filter(l -> l.contains(text)).count();
		} catch (java.io.IOException e) {
			return 0;
		}
	}

	static CachedStructure tower() {
		return StructureCache.getEntries().stream().filter(c -> c.getName().equals("tower")).findFirst().get();
	}

	/** shows the page's list of placed structures and uses the button of the card at the given position */
	static void openCard(StructurePage page, String position) throws Exception {
		onEdt(() -> {
			page.setBlock(null);
			Navigation.showPage(page);
		});
		waitFor(() -> !all(page, TextArea.class, t -> position.equals(t.getText())).isEmpty(), "card " + position);
		onEdt(() -> {
			Container card = all(page, TextArea.class, t -> position.equals(t.getText())).get(0).getParent();
			List<Button> buttons = all(card, Button.class, b -> true);
			buttons.get(buttons.size() - 1).doClick();
		});
		Thread.sleep(1000);
	}

	/** opens the placement page for the structure as its card does, sets it up and places it */
	static void place(CachedStructure structure, ThrowingRunnable setUp) throws Exception {
		onEdt(() -> Navigation.open(structure));
		waitFor(() -> !all(Navigation.placementPage, Button.class, b -> "plcStr".equals(b.getTitleKey())).isEmpty(), "placement page");
		onEdt(() -> {
			setUp.run();
			button(Navigation.placementPage, "plcStr").doClick();
			return null;
		});
	}

	// ---- helpers

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) throw error.get();
		return result.get();
	}

	static void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	/** the shown hints beside refused fields */
	static List<Button> hints(Container root) {
		return all(root, Button.class, b -> "!".equals(b.getText()) && b.isShowing());
	}

	static SearchField field(Container root, String name) {
		return all(root, SearchField.class, f -> name.equals(f.getName())).get(0);
	}

	static String text(Container root, String name) {
		return field(root, name).getText();
	}

	static ComboBox combo(Container root) {
		return all(root, ComboBox.class, b -> true).get(0);
	}

	/** the names of the blocks at the given x, y, z triples */
	static String names(int... xyz) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < xyz.length; i += 3) {
			String name = Block.field_149771_c.func_148750_c(PlayerWorld.getBlock(xyz[i], xyz[i + 1], xyz[i + 2]));
			names.append(i == 0 ? "" : " ").append(name.replace("minecraft:", ""));
		}
		return names.toString();
	}

	static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			if (condition.getAsBoolean()) return;
			Thread.sleep(100);
		}
		fail("timed out waiting for " + what);
	}

	static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type, test));
		}
		return found;
	}

	static Button button(Container root, String key) {
		return all(root, Button.class, b -> key.equals(b.getTitleKey())).get(0);
	}
}
