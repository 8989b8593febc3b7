package it;

import static it.StandaloneIT.waitFor;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.ism.UrlPrefix;
import app.profile.ProfileFactory;
import app.profile.ProfileInfo;
import app.schematics.Library;

/** The game started while its server's name does not resolve: a project added to the library shows the download error. */
class UnknownServerIT {

	@Test
	void addedProjectShowsTheDownloadError() throws Exception {
		// names resolve from this file alone, so no lookup leaves the machine
		Path hosts = Files.writeString(Files.createTempFile("hosts", ".txt"), "127.0.0.1 localhost\n");
		System.setProperty("jdk.net.hosts.file", hosts.toString());
		System.setProperty("user.home", Files.createTempDirectory("ism-unknown").toString());
		System.setProperty("ism.server", "http://ism-server.invalid/");
		dev.StandInGame.main(new String[0]);
		waitFor(() -> frame.App.isBusy(), "main window");

		ProfileInfo hut = ProfileFactory.createProfile(ProfileFactory.indexOfName("tiny-hut"));
		SwingUtilities.invokeAndWait(() -> Library.toggleItem(hut));
		waitFor(() -> DownloadIT.findWindow(UrlPrefix.DIALOG + "error-download/") != null, "the download error");
	}
}
