// Stand-in for Minecraft 1.7.10: the client's copy of the world.
package net.minecraft.client.multiplayer;

public class WorldClient {
    /** sendQuittingDisconnectingPacket */
    public void func_72882_A() {
    }
}
