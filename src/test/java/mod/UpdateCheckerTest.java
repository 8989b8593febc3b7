package mod;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

import core.Navigation;
import frame.App;
import gui.comp.TextArea;
import lang.Messages;

/**
 * Started from the classes (not from the built jar under its own name), the copy is not validated: the note of
 * {@code frame.Fallback} opens and the world pages show it. The program reads {@code user.home} once, so it runs in a
 * JVM of its own: {@link #main} started as the README starts {@code mod.Bootstrap}.
 */
class UpdateCheckerTest {

	@Test
	void startFromTheClassesIsNotValidated(@TempDir Path home) throws Exception {
		File out = home.resolve("out.txt").toFile();
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
				"-cp", System.getProperty("java.class.path"), UpdateCheckerTest.class.getName())
				.redirectErrorStream(true).redirectOutput(out).start();
		assertTrue(child.waitFor(120, TimeUnit.SECONDS), "program did not report");
		assertEquals(0, child.exitValue(), () -> read(out.toPath()));

		String log = read(home.resolve(".minecraft/mods/ism-2/log.txt"));
		assertTrue(log.contains("verified: false"), log);
		assertFalse(home.resolve(".minecraft/ims.rg").toFile().exists(), "an unvalidated copy registers nothing");
	}

	/** the program as a player starts it from the classes; exits 0 when the note is shown on its own and on the world pages */
	public static void main(String[] args) {
		try {
			Bootstrap.main(new String[0]);
			waitFor(() -> App.getMainWindow() != null && App.getMainWindow().isShowing());
			String note = Messages.get("note.illegal");
			waitFor(() -> {
				for (Window w : Window.getWindows())
					if (w != App.getMainWindow() && w.isShowing() && shows(w, note)) return true;
				return false;
			});
			// the note opens before validate() returns its answer
			waitFor(() -> !Bootstrap.isValidated());
			for (Container page : new Container[]{Navigation.scanPage, Navigation.shapeTool}) {
				SwingUtilities.invokeAndWait(() -> Navigation.showPage((view.MView) page));
				waitFor(() -> page.isShowing() && shows(page, note));
			}
			System.exit(0);
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	static boolean shows(Container root, String text) {
		for (Component c : root.getComponents()) {
			if (c instanceof TextArea && c.isShowing() && text.equals(((TextArea) c).getText())) return true;
			if (c instanceof Container && shows((Container) c, text)) return true;
		}
		return false;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(condition.getAsBoolean(), "timed out");
	}

	static String read(Path file) {
		try {
			return Files.readString(file);
		} catch (Exception e) {
			return e.toString();
		}
	}
}
