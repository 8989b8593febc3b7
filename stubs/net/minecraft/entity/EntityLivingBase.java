// Stand-in for Minecraft 1.7.10: a living entity (only a parameter type of the block hooks).
package net.minecraft.entity;

public class EntityLivingBase {
}
