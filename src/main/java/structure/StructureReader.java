package structure;

import io.CharReader;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the chars of a .str structure file (UTF-16BE, as {@link editor.SchematicWriter} writes them).
 */
public class StructureReader extends CharReader {

    public StructureReader(@NotNull File file) throws FileNotFoundException {
        super(new FileInputStream(file));
    }
}
