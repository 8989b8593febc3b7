package compress;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Texts are kept as rows of packed character codes; a missing text is an empty row.
 */
class CompressedTextTest {
	@Test
	void aMissingTextIsSavedAndReadAsAnEmptyRow(@TempDir Path dir) {
		CompressedText text = new CompressedText("stone", null, "oak");
		assertEquals("", text.decodeRow(1));
		File file = new File(dir.toFile(), "texts");
		text.save(file);
		ReadOnlyCompressedText read = new ReadOnlyCompressedText(file);
		assertEquals("stone  oak", read.decodeRow(0) + " " + read.decodeRow(1) + " " + read.decodeRow(2));
	}
}
