package gui.window;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** A window store keeps taking sizes after it was applied to its frame. */
class MWinStoreTest {

	@Test
	void settersWorkAfterApply() {
		JFrame frame = new JFrame();
		try {
			MWinStore store = new MWinStore(WindowConstants.FLAG_SIZE).start(300, 200).setFrame(frame);
			store.apply();
			assertEquals(300, frame.getWidth());
			store.min(100, 80).apply();
			assertEquals(100, frame.getMinimumSize().width);
		} finally {
			frame.dispose();
		}
	}
}
