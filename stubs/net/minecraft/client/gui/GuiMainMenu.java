// Stand-in for Minecraft 1.7.10: the client's main menu screen.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {
}
