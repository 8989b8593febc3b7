// Stand-in for Minecraft 1.7.10: the player, with position, yaw and the chat it was sent.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.util.IChatComponent;

import java.util.ArrayList;
import java.util.List;

public class EntityPlayer extends EntityLivingBase {
    /** posX */
    public double field_70165_t;
    /** posY */
    public double field_70163_u;
    /** posZ */
    public double field_70161_v;
    /** rotationYaw: 0 south, 90 west, 180 north, 270 east */
    public float field_70177_z;
    private final List<String> chat = new ArrayList<>();

    public EntityPlayer(double x, double y, double z, float yaw) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70177_z = yaw;
    }

    /** addChatComponentMessage: shows the message (printed here) and keeps it for {@link #getChat()} */
    public void func_146105_b(IChatComponent message) {
        String text = message.func_150260_c();
        synchronized (chat) {
            chat.add(text);
        }
        System.out.println("[chat] " + text);
    }

    /** the chat messages sent to this player, oldest first */
    public List<String> getChat() {
        synchronized (chat) {
            return new ArrayList<>(chat);
        }
    }

    /** dropItem: there are no item entities here */
    public void func_145779_a(Item item, int count) {
    }
}
