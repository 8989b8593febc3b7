package gui.comp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gui.pos.ComponentSpring;
import gui.pos.MMPos;
import gui.pos.MPicPos;
import gui.window.MWinStore;
import gui.window.WindowSize;
import lang.Messages;
import mod.ScratchHome;
import text.ToolTipHandler;
import view.BaseFrame;
import view.MPanel;

/** The components keep their texts on refresh, take keyed tooltips, report their sizes, draw and rescale. */
class ComponentsTest {

	@BeforeAll
	static void init(@TempDir Path home) {
		ScratchHome.initPaths(home);
	}

	@Test
	void refreshKeepsTheReplacements() {
		Messages.load("lang/argtest");
		try {
			MLabel label = MLabel.createBuilder().withKeyArgs("cnt", 7);
			MEditor editor = MEditor.create().rep("cnt", 7);
			TextArea area = TextArea.createDefault().setKeyWithArgs("cnt", 7);
			TextPane pane = TextPane.createDefault().setKeyWithArgs("cnt", 7);
			TitleComponent title = new TitleComponent(ComponentSpring.ofSimple(MPanel.create(), "||m,||m")).setTitleWithArgs("cnt", 7);
			label.refresh();
			editor.refresh();
			area.refresh();
			pane.refresh();
			title.refresh();
			assertEquals("7 blocks", label.getText());
			assertTrue(editor.getText().contains("7 blocks"), editor.getText());
			assertEquals("7 blocks", area.getText());
			assertEquals("7 blocks", pane.getText());
			assertEquals("7 blocks", textOf(title));
		} finally {
			Messages.load("lang/english");
		}
	}

	private static String textOf(TitleComponent pTitle) {
		try {
			Field field = TitleComponent.class.getDeclaredField("textComponent");
			field.setAccessible(true);
			return ((TextArea) field.get(pTitle)).getText();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	void spinnerAndProgressTakeAKeyedTooltip() {
		MSpinner spinner = new MSpinner(MMPos.createDummy(), MSpinner.arrayModel(new Object[]{"a", "b"}));
		assertSame(spinner, spinner.setTooltipKeyed("rot", new ToolTipHandler("tip")));
		Progress progress = new Progress(MMPos.createDummy());
		assertSame(progress, progress.setTooltipKeyed("load", new ToolTipHandler("tip")));
	}

	@Test
	void textPaneLayoutHeightIsTheHeight() {
		TextPane pane = TextPane.createDefault();
		pane.getPos().setPrefWidth(120);
		pane.getPos().setPrefHeight(30);
		assertEquals(30, pane.getLayoutHeight());
	}

	@Test
	void equalValuesAreDrawnInsideTheChart() {
		Scores scores = new Scores(List.of(5.0, 5.0, 5.0));
		scores.setColor(Color.RED);
		GraphPanel graph = new GraphPanel(MMPos.createDummy(), scores);
		graph.setSize(200, 150);
		BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
		graph.paintComponent(image.createGraphics());
		for (int x = 0; x < 200; x++) {
			assertNotEquals(Color.RED.getRGB(), image.getRGB(x, 0), "drawn on the top edge at x " + x);
		}
	}

	@Test
	void pictureRescalesAfterANullIconAndATargetSizeSetBeforeItsResizer() throws Exception {
		BaseFrame frame = new BaseFrame(new MWinStore(4).start(WindowSize.TWO), false) {
			@Override
			public void buildContent(BaseFrame pFrame) {}
		};
		try {
			// no icon yet: the resizer has nothing to scale and must stay alive
			MPicture picture = new MPicture(MPicPos.ofSimple(frame, "||m,||m"), null, ResizeMode.RESIZE);
			picture.setTargetSize(10, 10);
			picture.setSourceIcon(new ImageIcon(new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB)));
			picture.setTargetSize(20, 10);
			awaitIconWidth(picture, 20);

			// the size is set while no resizer runs (cut), then the resizer starts
			MPicture cut = new MPicture(MPicPos.ofSimple(frame, "||m,||m"),
				new ImageIcon(new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB)), ResizeMode.CUT);
			cut.setTargetSize(8, 4);
			cut.setResizeMode(ResizeMode.RESIZE);
			awaitIconWidth(cut, 8);

			// back to cut: the resizer ends
			cut.setResizeMode(ResizeMode.CUT);
			Field running = MPicture.class.getDeclaredField("threadRunning");
			running.setAccessible(true);
			AtomicBoolean flag = (AtomicBoolean) running.get(cut);
			for (int i = 0; i < 100 && flag.get(); i++) {
				Thread.sleep(20);
			}
			assertFalse(flag.get(), "resizer still waiting");
		} finally {
			frame.dispose();
		}
	}

	private static void awaitIconWidth(MPicture pPicture, int pWidth) throws InterruptedException {
		for (int i = 0; i < 100 && (pPicture.getIcon() == null || pPicture.getIcon().getIconWidth() != pWidth); i++) {
			Thread.sleep(20);
		}
		assertNotNull(pPicture.getIcon(), "never rescaled");
		assertEquals(pWidth, pPicture.getIcon().getIconWidth());
	}
}
