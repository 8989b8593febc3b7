package ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.log.Logs;

/**
 * drop target that passes the dropped files on to a {@link FileDropHandler}
 */
class FileDropTarget extends DropTarget {
  @NotNull
  private final FileDropHandler handler;

  FileDropTarget(@NotNull final FileDropHandler pHandler) {
    handler = pHandler;
  }

  @Override
  public synchronized void drop(@NotNull final DropTargetDropEvent pEvent) {
    if (!pEvent.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
      pEvent.rejectDrop();
      return;
    }
    pEvent.acceptDrop(DnDConstants.ACTION_COPY);
    try {
      @SuppressWarnings("unchecked")
      final List<File> files = (List<File>) pEvent.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
      handler.onDrop(files);
      pEvent.dropComplete(true);
    } catch (final Exception e) {
      Logs.log(e);
      pEvent.dropComplete(false);
    }
  }
}
