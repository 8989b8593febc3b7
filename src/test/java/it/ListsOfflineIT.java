package it;

import static it.StandaloneIT.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import core.Navigation;
import frame.App;
import gui.comp.Button;
import gui.comp.TextArea;
import mod.Bootstrap;

/** The program started while its server cannot be reached: the curated lists overview shows its failed state. */
class ListsOfflineIT {

	@Test
	void listsOverviewShowsItsFailedState() throws Exception {
		File home = Files.createTempDirectory("ism-offline").toFile();
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("user.home", home.getPath());
		System.setProperty("ism.server", "http://127.0.0.1:" + closedPort + "/");
		Bootstrap.main(new String[0]);
		waitFor(() -> App.getMainWindow() != null && App.getMainWindow().isShowing(), "main window");

		click(only(App.getMainWindow(), Button.class, b -> "strLists".equals(b.getTitleKey())));
		waitFor(() -> Navigation.isShowing(Navigation.listsView)
				&& all(Navigation.listsView, TextArea.class, t -> "failLists".equals(t.getName())).size() == 1, "failed state");
	}
}
