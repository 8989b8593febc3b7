/*
 * Provides the mod's folder name and resource root to ThemeManager; applyStyle is left empty.
 */
package mod;

import look.style.DefaultMisc;

import org.jetbrains.annotations.NotNull;

import ui.Constants;

final class ModPaths extends DefaultMisc {

    @Override
    public void applyStyle() {

    }

    @Override
    @NotNull
    public String getAppFolderName() {
        // When getOperatingSystem() does not return 1, the game folder name gets a leading dot; in
        // both cases the name ends in mods, then the mod id followed by "-2", each part followed
        // by a separator.
        return (getOperatingSystem() == 1 ? "" : ".") + "minecraft" + Constants.FILE_SEPARATOR + "mods" + Constants.FILE_SEPARATOR + ModConstants.modId + "-2" + Constants.FILE_SEPARATOR;
    }

    @Override
    @NotNull
    public String getResourcePath() {
        return ModConstants.assetRoot;
    }

}
