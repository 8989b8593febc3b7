package mod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.ism.UsageLog;

/**
 * The program's logger also works for a start-up loader that logs before the usage log is set up.
 */
class ModLoggerTest {

	@Test
	void errorLoggedBeforeTheUsageLogIsWritten(@TempDir Path home) throws Exception {
		UsageLog before = Bootstrap.settings;
		Bootstrap.settings = null;
		try {
			ModLogger log = new ModLogger(home.resolve("log.txt").toString(), false);
			log.log(new IllegalStateException("broken index"), true);
			log.log("loading failed", new IllegalStateException("broken entry"), true);
			String text = Files.readString(home.resolve("log.txt"));
			assertTrue(text.contains("broken index") && text.contains("loading failed"), text);
		} finally {
			Bootstrap.settings = before;
		}
	}
}
