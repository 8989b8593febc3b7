package gui.settings;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gui.comp.ComboBox;
import gui.pos.MMPos;
import mod.ScratchHome;

/** Settings keep the user's values when saved and show them in their components. */
class MSettingsTest {

	@BeforeAll
	static void init(@TempDir Path home) {
		ScratchHome.initPaths(home);
	}

	@Test
	void saveIfDirtyKeepsTheChangedValues(@TempDir Path dir) throws Exception {
		MSettings settings = new MSettings();
		settings.addInt("quan", 3);
		settings.addBoolean("grid", true);
		File file = dir.resolve("setting.txt").toFile();
		settings.open(file);
		settings.setInt("quan", 12);
		settings.saveIfDirty();
		assertEquals(12, settings.getInt("quan"));
		assertTrue(Files.readString(file.toPath()).contains("quan=12"));
	}

	@Test
	void comboBoxShowsTheStoredOption(@TempDir Path dir) {
		MSettings settings = new MSettings();
		settings.addMulti("mode", "fast", "slow", "fast", "exact");
		settings.open(dir.resolve("setting.txt").toFile());
		ComboBox comboBox = SettingComponents.createComboBox(settings, "mode", MMPos.createDummy(), new String[]{"Slow", "Fast", "Exact"});
		assertEquals(1, comboBox.getSelectedIndex());
	}
}
