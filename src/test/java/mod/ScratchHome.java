package mod;

import java.nio.file.Path;

import app.log.Logs;
import app.log.MVoidLog;

/** The program's paths for a test: no log file, the cache folder below a scratch home. */
public final class ScratchHome {

	private ScratchHome() {}

	/** {@link Bootstrap#initPaths()} with {@code user.home} set to the scratch folder while the paths are made */
	public static void initPaths(Path pHome) {
		Logs.setLogger(new MVoidLog(false));
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", pHome.toString());
		Bootstrap.initPaths();
		System.setProperty("user.home", userHome);
	}
}
