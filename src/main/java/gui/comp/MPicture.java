/*
 * A Swing label showing an image that a background daemon thread scales to the size requested
 * through setTargetSize. The caller records the size and signals the thread through lock and
 * resizePending. The thread scales sourceIcon smoothly, repaints the frame and scales again until
 * the result matches the target. The thread runs in every mode except CUT, and threadRunning keeps
 * it to a single instance. The caption comes from "pi."-prefixed keys, and the tooltip from
 * "pi.tt." keys.
 */
package gui.comp;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import lang.Messages;
import lang.ThemeTarget;
import text.ToolTipHandler;
import app.log.Logs;
import registry.ComponentRegistry;
import app.theme.ThemeManager;
import gui.pos.ComponentSpring;
import gui.pos.MPicPos;
import gui.window.WindowGroup;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ui.ImgUtil;
import ui.MReflection;

public class MPicture extends JLabel implements GuiComponent, ThemeTarget {
  /**
   * This is the monitor for resizePending and for the wait and notify handshake with the resizer.
   */
  private final Object           lock          = new Object();
  /**
   * The flag is set when a resizer starts and cleared when it exits, so at most one resizer runs.
   */
  private final AtomicBoolean    threadRunning = new AtomicBoolean(false);
  private ImageIcon              sourceIcon;
  /**
   * Volatile because the resizer thread reads it on every loop pass.
   */
  private volatile ResizeMode    resizeMode;
  private int                    targetWidth;
  private int                    targetHeight;
  private boolean                resizePending;
  @NotNull
  private final MPicPos          mHost;
  private       ToolTipHandler   mTipHandler;
  private       String           mTextKey;

  public MPicture(@NotNull final MPicPos pPos, @Nullable final ImageIcon pIcon) {
    this(pPos, pIcon, ResizeMode.RESIZE_PROP);
  }

  public MPicture(@NotNull final MPicPos pPos, @Nullable final ImageIcon pIcon, @NotNull final ResizeMode pMode) {
    super(pIcon, SwingConstants.LEFT);
    resizeMode = pMode;
    setOpaque(false);
    setBackground(ThemeManager.getBackgroundColor());
    setHorizontalTextPosition(SwingConstants.CENTER);

    pPos.attachPicture(this);
    // mHost must be set before setSourceIcon, which calls mHost.invalidate.
    mHost = pPos;
    setSourceIcon(pIcon);
    if (resizeMode != ResizeMode.CUT) {
      // setSourceIcon has already started the resizer, so this call returns early on the
      // threadRunning check.
      startResizer();
    }
    ComponentRegistry.register(this);
  }

  private void startResizer() {
    if (resizeMode == ResizeMode.CUT) {
      return;
    }
    if (threadRunning.getAndSet(true)) {
      return;
    }
    // background rescaler: waits for a new target size, then rescales until the icon matches it
    final Thread resizer = new Thread(() -> {
      // When wait is false the last rescale missed the target, so the loop scales again without
      // blocking.
      boolean wait = true;
      while (resizeMode != ResizeMode.CUT) {
        if (wait) {
          synchronized (lock) {
            try {
              // The inner loop waits until a resize is requested or the mode becomes CUT. An
              // interrupt is logged, and the thread then goes on to rescale.
              while (!resizePending && resizeMode != ResizeMode.CUT) {
                lock.wait();
              }
              resizePending = false;
            } catch (final InterruptedException e) {
              Logs.log(e);
            }
          }
        }
        wait = rescale();
      }
      threadRunning.set(false);
    });
    resizer.setDaemon(true);
    resizer.start();
  }

  /**
   * Returns true when nothing more is needed: the source is missing, the mode is CUT, or the icon
   * matches the target. A 100x50 target that produces a 100x50 icon returns true, so the thread
   * waits again.
   */
  private boolean rescale() {
    if (sourceIcon == null || resizeMode == ResizeMode.CUT) {
      return true;
    }
    setIcon(new ImageIcon(sourceIcon.getImage().getScaledInstance(targetWidth, targetHeight, Image.SCALE_SMOOTH)));
    ComponentSpring.findFrame(this).repaint();
    return getIcon().getIconWidth() == targetWidth && getIcon().getIconHeight() == targetHeight;
  }

  public void setTargetSize(final int pWidth, final int pHeight) {
    // An unchanged size returns here, so the resizer is not woken.
    if (pWidth == targetWidth && pHeight == targetHeight) {
      return;
    }
    targetWidth  = pWidth;
    targetHeight = pHeight;

    synchronized (lock) {
      resizePending = true;
      // This wakes the resizer, which clears the flag and rescales.
      lock.notify();
    }
  }

  public void setResizeMode(final ResizeMode pMode) {
    if (resizeMode == pMode) {
      return;
    }
    final boolean wasCut = resizeMode == ResizeMode.CUT;
    resizeMode = pMode;
    // Leaving CUT restarts the resizer, which exited when the mode became CUT.
    if (wasCut) {
      startResizer();
    }
    synchronized (lock) {
      // The notify lets a waiting resizer recheck the mode, so it exits on CUT. Otherwise it waits
      // again, because resizePending is still false.
      lock.notify();
    }
    mHost.invalidate();
  }

  public void setSourceIcon(final ImageIcon pIcon) {
    sourceIcon = pIcon;
    updateLayoutSize();
    startResizer();
    mHost.invalidate();
  }

  @NotNull
  public MPicture withHorizontalAlign(final int pHorizontal) {
    // Only CENTER, LEFT and RIGHT are accepted. Any other value throws before the alignment
    // changes.
    if (pHorizontal != SwingConstants.CENTER && pHorizontal != SwingConstants.LEFT && pHorizontal != SwingConstants.RIGHT) {
      throw new IllegalArgumentException("horizontal alignment illegal argument: " + pHorizontal);
    }
    setHorizontalAlignment(pHorizontal);
    return this;
  }

  @NotNull
  public MPicture withVerticalAlign(final int pVertical) {
    // Only CENTER, TOP and BOTTOM are accepted.
    if (pVertical != SwingConstants.CENTER && pVertical != SwingConstants.TOP && pVertical != SwingConstants.BOTTOM) {
      throw new IllegalArgumentException("vertical alignment illegal argument: " + pVertical);
    }
    setVerticalAlignment(pVertical);
    return this;
  }

  @Override
  public void applyColors() {
  }

  @Override
  public void refresh() {
    if (mTextKey == null) {
      return;
    }
    setText(Messages.get("pi." + mTextKey));
    if (mTipHandler != null) {
      mTipHandler.updateTip(this, "pi.tt." + mTextKey);
    }
  }

  @Override
  @NotNull
  public MPicture setTitle2(@NotNull final String pTitle) {
    mTextKey = pTitle;
    setText(Messages.get("pi." + pTitle));
    setName(pTitle);
    return this;
  }

  @Override
  @NotNull
  public MPicture setText2(@NotNull final String pText) {
    setText(pText);
    return this;
  }

  @Override
  @NotNull
  public MPicture setCompName(final String pName) {
    setName(pName);
    return this;
  }

  @Override
  @NotNull
  public MPicture setTooltip(@NotNull final ToolTipHandler pTip) {
    pTip.attach(this);
    return this;
  }

  @NotNull
  public MPicture setTipKey(final String pTitle, @NotNull final ToolTipHandler pTip) {
    mTipHandler = pTip;
    mTextKey    = pTitle;
    pTip.attach(this, "pi.tt." + pTitle);
    return this;
  }

  @NotNull
  public MPicture setTextWithTip(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
    mTipHandler = pTip;
    pTip.attach(this, "pi.tt." + pTitle);
    return setTitle2(pTitle);
  }

  @Override
  @NotNull
  public Point getToolTipLocation(final MouseEvent pEvent) {
    return ThemeManager.getPopupPosition(this);
  }

  @Override
  public ToolTipHandler getTooltip() {
    return mTipHandler;
  }

  @Override
  public String getTitleKey() {
    return mTextKey;
  }

  @Override
  public int computeWidth() {
    // This reports the source image's natural size, not the scaled icon's, and 0 when no source is
    // set.
    return sourceIcon != null ? sourceIcon.getIconWidth() : 0;
  }

  @Override
  public int computeHeight() {
    return sourceIcon != null ? sourceIcon.getIconHeight() : 0;
  }

  public int getHostWidth() {
    return mHost.getPrefWidth();
  }

  public int getHostHeight() {
    return mHost.getPrefHeight();
  }

  @Override
  public MPicPos getPos() {
    return mHost;
  }

  public ResizeMode getResizeMode() {
    return resizeMode;
  }

  public ImageIcon getSourceIcon() {
    return sourceIcon;
  }

  @Contract(" -> new")
  @NotNull
  public static MPicture createDefault() {
    return new MPicture(MPicPos.createDummy(), defaultIcon());
  }

  @Nullable
  public static ImageIcon defaultIcon() {
    // This may return null, which the constructors accept as an empty source.
    return ImgUtil.loadIcon("icon");
  }

  @NotNull
  public static MPicture find(@NotNull final WindowGroup pView, @NotNull final String pPath) {
    return MReflection.findComponent(pView, pPath, MPicture.class);
  }

  @NotNull
  @Override
  public ThemeTarget setTooltipKeyed(@NotNull final String pTitle, @NotNull final ToolTipHandler pTip) {
    return setTextWithTip(pTitle, pTip);
  }
}
