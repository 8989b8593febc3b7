// Stand-in for Minecraft 1.7.10: a client screen.
package net.minecraft.client.gui;

public class GuiScreen {
}
