/*
 * Loads the application's window icons at several sizes, the radio button and switcher state
 * icons, and a right arrow image from the icon resources resolved by ImgUtil. Each getter loads on
 * every call rather than keeping a copy in this class. The image loaders log I/O failures instead
 * of throwing them.
 */
package look.style;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.Logs;
import gui.style.IconSet;
import ui.ImgUtil;

public class ResourceIcons extends IconSet {
    @Override
    public @NotNull String getName() {
        // The name is the same resource path that DefaultMisc.getResourcePath returns.
        return "/de/example/nonexport/res/";
    }

    @Override
    public @Nullable List<BufferedImage> getFrames() {
        // Six sizes are tried in order, from icon_16 to icon_256. A size whose read throws
        // IOException is logged and skipped, so the list keeps the remaining sizes in order. If
        // every read fails, the list is empty, not null.
        final int[] frameSizes = {16, 20, 32, 40, 128, 256};
        final List<BufferedImage> frames = new ArrayList<>(frameSizes.length);
        for (final int lSize : frameSizes) {
            try {
                final URL iconUrl = ImgUtil.iconUrl("icon_" + lSize);
                final BufferedImage read = ImageIO.read(iconUrl);
                frames.add(read);
            } catch (final IOException e1) {
                Logs.log(e1);
            }
        }
        return frames;
    }

    @Override
    public @Nullable Icon getDefaultIcon() {
        return ImgUtil.loadIcon("radio_off");
    }

    @Override
    public @Nullable Icon getRadioOnPressedIcon() {
        return ImgUtil.loadIcon("radio_on_pressed");
    }

    @Override
    public @Nullable Icon getRadioOffPressedIcon() {
        return ImgUtil.loadIcon("radio_off_pressed");
    }

    @Override
    public @Nullable Icon getRadioOnIcon() {
        return ImgUtil.loadIcon("radio_on");
    }

    @Override
    public @Nullable Icon getRadioOffHoverIcon() {
        return ImgUtil.loadIcon("radio_off_hover");
    }

    @Override
    public @Nullable Icon getRadioDisabledIcon() {
        // The disabled icon, the radio default icon and getDefaultIcon all reuse the radio_off
        // image, so these states look identical.
        return ImgUtil.loadIcon("radio_off");
    }

    @Override
    public @Nullable Icon getRadioDefaultIcon() {
        return ImgUtil.loadIcon("radio_off");
    }

    @Override
    public @Nullable Icon getSwitcherOffIcon() {
        return ImgUtil.loadIcon("switcher_off");
    }

    @Override
    public @Nullable Icon getSwitcherOnPressedIcon() {
        return ImgUtil.loadIcon("switcher_on_pressed");
    }

    @Override
    public @Nullable Icon getSwitcherOffPressedIcon() {
        return ImgUtil.loadIcon("switcher_off_pressed");
    }

    @Override
    public @Nullable Icon getSwitcherOnIcon() {
        return ImgUtil.loadIcon("switcher_on");
    }

    @Override
    public @Nullable Icon getSwitcherOffHoverIcon() {
        return ImgUtil.loadIcon("switcher_off_hover");
    }

    @Override
    public @Nullable Icon getSwitcherDefaultIcon() {
        // The default icon shows switcher_off and getSwitcherOnDefaultIcon shows switcher_on,
        // reusing the images of the plain states.
        return ImgUtil.loadIcon("switcher_off");
    }

    @Override
    public @Nullable Icon getSwitcherOnDefaultIcon() {
        return ImgUtil.loadIcon("switcher_on");
    }

    @Override
    public @Nullable BufferedImage getImage() {
        try {
            final URL iconUrl = ImgUtil.iconUrl("arrow_right");
            // Returns null after logging when the arrow image cannot be read.
            return ImageIO.read(iconUrl);
        } catch (final IOException e) {
            Logs.log(e);
            return null;
        }
    }
}
