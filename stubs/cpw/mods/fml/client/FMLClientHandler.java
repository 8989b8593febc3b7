// Stand-in for Forge (FML) 1.7.10: the client side of FML.
package cpw.mods.fml.client;

import java.io.File;

public class FMLClientHandler {
    private static final FMLClientHandler instance = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return instance;
    }

    /** {@code <user.home>/.minecraft/saves} */
    public File getSavesDir() {
        return new File(System.getProperty("user.home"), ".minecraft/saves");
    }

    /** There is no client screen here. */
    public void showGuiScreen(Object screen) {
    }
}
