package it;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.junit.jupiter.api.Assertions.*;

import app.theme.ThemeManager;
import core.Navigation;
import frame.App;
import gui.comp.Button;
import gui.comp.Radio;
import gui.comp.TextArea;
import look.style.LightSaberScheme;
import mod.Bootstrap;
import mod.ModConstants;
import ui.DepthColors;

/**
 * The start of mod.Bootstrap from the built jar: validated with the update servers unreachable, the settings of the
 * cache folder applied, the log written; a change made in the window is there when the program starts again.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartupIT {

	static File home, cache;

	@BeforeAll
	static void start() throws Exception {
		home = Files.createTempDirectory("ism-startup").toFile();
		cache = new File(home, ".minecraft/mods/ism-2");
		cache.mkdirs();
		// the player's own choices in the settings file
		Files.writeString(new File(cache, "setting.txt").toPath(), "ColorScheme=Lightsaber\nresQuan=3\n");
		System.setProperty("user.home", home.getPath());
		Bootstrap.main(new String[0]);
		GameIT.waitFor(() -> App.getMainWindow() != null && App.getMainWindow().isShowing() && log().contains("verified: "), "main window");
	}

	@Test
	@Order(1)
	void validatedFromTheJarWithTheServersUnreachable() throws Exception {
		assertTrue(log().contains("verified: true, rg: false, od: false"), log());
		for (Window w : Window.getWindows())
			assertFalse(w != App.getMainWindow() && w.isShowing(), "a note is open");
		GameIT.onEdt(() -> Navigation.showPage(Navigation.scanPage));
		GameIT.waitFor(() -> !GameIT.all(Navigation.scanPage, TextArea.class, t -> t.isShowing() && "loadScan".equals(t.getName())).isEmpty(), "scan page");
	}

	@Test
	@Order(2)
	void settingsOfTheCacheFolderAreAppliedAndTheLogsWritten() throws Exception {
		assertEquals(new LightSaberScheme().getBorderColor(), App.getMainWindow().getContentPane().getBackground());
		GameIT.onEdt(() -> Navigation.searchController.search(Navigation.SEARCH_PAGE, "[all]"));
		assertTrue(Navigation.SEARCH_PAGE.getResultView().getAllItems().getLength() > 3);
		assertEquals(3, Navigation.SEARCH_PAGE.getResultView().getEntries().size());

		GameIT.waitFor(() -> log().contains("usage trackSearch: \"[all]\""), "search in the log");
		assertTrue(log().startsWith(ModConstants.fullVersion + "\t"), log());
		assertTrue(Files.readString(new File(cache, "settings_analytics.txt").toPath()).contains("trackSearch=t"));
		// the keys the player left out are written back with their defaults
		assertTrue(Files.readString(new File(cache, "setting.txt").toPath()).contains("sortByDate=t"));
	}

	@Test
	@Order(3)
	void ctrlClickDescribesTheComponent() throws Exception {
		Button button = GameIT.button(App.getMainWindow(), "home");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GameIT.onEdt(() -> {
				long now = System.currentTimeMillis();
				button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, now, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
				button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, now, KeyEvent.CTRL_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
				button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
			});
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("name: home - class: gui.comp.Button"), printed.toString());
	}

	@Test
	@Order(4)
	void changesInTheWindowAreThereAfterARestart() throws Exception {
		GameIT.onEdt(() -> {
			Navigation.searchController.search(Navigation.SEARCH_PAGE, "[all]");
			briefView().doClick();
			App frame = App.getMainWindow();
			frame.setBounds(60, 40, 1000, 700);
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		});
		File out = new File(home, "restart.txt");
		Process restart = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
				"-cp", System.getProperty("java.class.path"), StartupIT.class.getName(), "debugColor")
				.redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(restart.waitFor(120, TimeUnit.SECONDS), "restart did not report");
		String report = Files.readString(out.toPath());
		assertEquals(0, restart.exitValue(), report);
		assertTrue(report.contains("bounds 60,40,1000,700, brief view true, scheme LightSaber, depth colours true"), report);
	}

	/** the restart, started as the README starts the program with debugColor: prints what the player sees */
	public static void main(String[] args) {
		try {
			Bootstrap.main(args);
			GameIT.waitFor(() -> App.getMainWindow() != null && App.getMainWindow().isShowing(), "main window");
			GameIT.onEdt(() -> Navigation.searchController.search(Navigation.SEARCH_PAGE, "[all]"));
			Rectangle b = App.getMainWindow().getBounds();
			Button button = GameIT.button(App.getMainWindow(), "home");
			System.out.println("bounds " + b.x + "," + b.y + "," + b.width + "," + b.height + ", brief view " + briefView().isSelected()
					+ ", scheme " + ThemeManager.getSchemeName() + ", depth colours "
					+ (button.getBackground().equals(DepthColors.colorForComponent(button))));
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	static Radio briefView() {
		return GameIT.all(Navigation.SEARCH_PAGE, Radio.class, r -> r.getClass().getSimpleName().equals("BriefViewButton")).get(0);
	}

	static String log() {
		try {
			return Files.readString(new File(cache, "log.txt").toPath());
		} catch (Exception e) {
			return "";
		}
	}
}
