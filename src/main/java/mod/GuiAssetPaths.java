/*
 * Supplies the GUI texture root from ModConstants as the icon scheme's name.
 */
package mod;

import look.style.ResourceIcons;

import org.jetbrains.annotations.NotNull;

final class GuiAssetPaths extends ResourceIcons {

    @Override
    @NotNull
    public String getName() {
        return ModConstants.guiTexturesRoot;
    }

}
