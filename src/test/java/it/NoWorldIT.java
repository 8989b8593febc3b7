package it;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import core.Navigation;
import editor.SchematicWriter;
import frame.App;
import gui.comp.TextArea;
import structure.StructureCache;
import view.MView;

/** The start of mod.Bootstrap alone: no world, so the world pages show their notice. */
class NoWorldIT {

	@BeforeAll
	static void start() throws Exception {
		File home = Files.createTempDirectory("ism-noworld").toFile();
		System.setProperty("user.home", home.getPath());
		File str = new File(home, ".minecraft/mods/ism-2/local_strs/hut.str");
		str.getParentFile().mkdirs();
		SchematicWriter.write(str, SchematicWriter.createHeader("hut", "me", 0, "", "", "", "1.7.10", 0, 0, 0, 0, 0, 1, 1, 1, 0)
				.append("\u0000\u0000"));
		mod.Bootstrap.main(new String[0]);
		GameIT.waitFor(() -> App.getMainWindow() != null && StructureCache.getEntries() != null
				&& !StructureCache.getEntries().isEmpty(), "main window");
	}

	@Test
	void worldPagesShowTheirNotice() throws Exception {
		SwingUtilities.invokeAndWait(() -> Navigation.placementPage.setPlacement(StructureCache.getEntries().get(0)));
		String[][] notices = {{"placementPage", "loggedOut"}, {"reposHandler", "loadRepos"}, {"removeHandler", "loadRem"},
				{"shapeTool", "loadShape"}, {"scanPage", "loadScan"}};
		for (String[] notice : notices) {
			MView page = (MView) Navigation.class.getField(notice[0]).get(null);
			GameIT.onEdt(() -> Navigation.showPage(page));
			GameIT.waitFor(() -> !GameIT.all(page, TextArea.class, t -> notice[1].equals(t.getName())).isEmpty(), notice[1]);
		}
	}
}
