package ui;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * receives the files dropped onto a component, see {@link Util#addDataDrop}
 */
public interface FileDropHandler {
  void onDrop(@NotNull List<File> pFiles);
}
