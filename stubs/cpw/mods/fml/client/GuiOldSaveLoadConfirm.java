// Stand-in for Forge (FML) 1.7.10: the screen asking whether to load a save with old mod item data.
package cpw.mods.fml.client;

import net.minecraft.client.gui.GuiScreen;

public class GuiOldSaveLoadConfirm extends GuiScreen {
    public GuiOldSaveLoadConfirm(String dirName, String saveName, GuiScreen parent) {
    }
}
