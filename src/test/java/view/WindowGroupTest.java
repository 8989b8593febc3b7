package view;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gui.pos.ComponentSpring;
import gui.window.MWinStore;
import gui.window.WindowSize;
import mod.Bootstrap;
import mod.ScratchHome;

/**
 * The frame and the scroll pane pass a refresh and new theme colours on to what they hold.
 */
class WindowGroupTest {

	@BeforeAll
	static void loadTheme(@TempDir Path home) {
		ScratchHome.initPaths(home);
		Bootstrap.initLang();
	}

	/** a page that counts how often it is coloured */
	static class Page extends MView {
		int colors;

		@Override
		protected void loadIndex(int pIndex) {}

		@Override
		public void applyColors() {
			colors++;
		}
	}

	@Test
	void refreshKeepsTheFrameTitle() {
		BaseFrame frame = new BaseFrame(new MWinStore(4).start(WindowSize.THREE), false) {
			@Override
			public void buildContent(BaseFrame pFrame) {}
		};
		try {
			frame.setTitle2("note");
			frame.refresh();
			assertEquals("Note", frame.getTitle());
		} finally {
			frame.dispose();
		}
	}

	@Test
	void scrollPassesThemeColorsToItsPages() {
		MScroll scroll = new MScroll(ComponentSpring.createDummy());
		Page page = new Page();
		scroll.addViews(page);
		scroll.applyColors();
		assertEquals(1, page.colors);
	}
}
