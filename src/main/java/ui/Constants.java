/*
 * Shared constants: platform line and file separators, read at class load, plus mode codes and a
 * shared exception.
 */
package ui;

import java.io.File;

public interface Constants {
    IllegalArgumentException UNSUPPORTED = new IllegalArgumentException("not supported");

    String LINE_SEPARATOR = System.getProperty("line.separator");
    String FILE_SEPARATOR = File.separator;

    int MODE_BOOL = 0;
    int MODE_INT = 1;
    int MODE_STRING = 2;
    boolean FALSE = false;
}
