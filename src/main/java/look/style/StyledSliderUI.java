package look.style;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

import org.jetbrains.annotations.NotNull;

import app.theme.ThemeManager;

class StyledSliderUI extends BasicSliderUI {
    private static final int TRACK_THICKNESS = 4;
    StyledSliderUI(DefaultStyle defaultStyle, JSlider pSlider) {
        super(pSlider);
    }

    @Override
    public void paintTrack(@NotNull Graphics g) {
        final Rectangle track = trackRect;
        final boolean horizontal = slider.getOrientation() == JSlider.HORIZONTAL;
        g.setColor(ThemeManager.getProgressTrackColor());
        if (horizontal) {
            g.fillRect(track.x, track.y + (track.height - TRACK_THICKNESS) / 2, track.width, TRACK_THICKNESS);
        } else {
            g.fillRect(track.x + (track.width - TRACK_THICKNESS) / 2, track.y, TRACK_THICKNESS, track.height);
        }
        // the part up to the thumb is filled
        g.setColor(ThemeManager.getSliderColor());
        final int thumbCenterX = thumbRect.x + thumbRect.width / 2;
        final int thumbCenterY = thumbRect.y + thumbRect.height / 2;
        if (horizontal) {
            g.fillRect(track.x, track.y + (track.height - TRACK_THICKNESS) / 2, thumbCenterX - track.x, TRACK_THICKNESS);
        } else {
            g.fillRect(track.x + (track.width - TRACK_THICKNESS) / 2, thumbCenterY, TRACK_THICKNESS, track.y + track.height - thumbCenterY);
        }
    }

    @Override
    public void paintThumb(@NotNull Graphics g) {
        final Graphics2D graphics = (Graphics2D) g.create();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(slider.isEnabled() ? ThemeManager.getSliderColor() : ThemeManager.getDisabledColor());
        final int size = Math.min(thumbRect.width, thumbRect.height);
        graphics.fillOval(thumbRect.x + (thumbRect.width - size) / 2, thumbRect.y + (thumbRect.height - size) / 2, size, size);
        graphics.dispose();
    }

    @Override
    public void paintFocus(Graphics g) {
        // no focus rectangle
    }
}
