package look.style;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import app.log.Logs;
import app.log.MLogImpl;
import app.log.MVoidLog;

/** The default style keeps its settings and its log inside the app folder. */
class DefaultMiscTest {

	@Test
	void settingsAndLogLieInTheAppFolder() {
		DefaultMisc misc = new DefaultMisc();
		File folder = new File(misc.getAppDataPath());
		assertEquals(folder, misc.getFile().getParentFile());
		try {
			misc.applyStyle();
			assertEquals(folder, ((MLogImpl) Logs.getLogger()).getOutput().getParentFile());
		} finally {
			Logs.setLogger(new MVoidLog(false));
		}
	}
}
