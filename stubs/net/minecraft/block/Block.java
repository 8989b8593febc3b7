// Stand-in for Minecraft 1.7.10: a block type, and the block registry holding the vanilla blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class Block {
    /** blockRegistry: ids and "minecraft:<name>" names */
    public static final RegistryNamespaced<Block> field_149771_c = new RegistryNamespaced<>();

    static {
        registerBlocks();
    }

    private CreativeTabs creativeTab;
    private boolean normalBlock = true;

    protected Block(Material material) {
    }

    /** getBlockById: air for an id no block is registered under */
    public static Block func_149729_e(int id) {
        Block block = field_149771_c.getById(id);
        return block != null ? block : field_149771_c.getById(0);
    }

    /** getIdFromBlock: -1 for a block that is not registered */
    public static int func_149682_b(Block block) {
        return field_149771_c.getId(block);
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() {
        return creativeTab;
    }

    /** renderAsNormalBlock: a full opaque cube */
    public boolean func_149686_d() {
        return normalBlock;
    }

    /** getLocalizedName: "minecraft:oak_stairs" reads "Oak Stairs" */
    public String func_149732_F() {
        String name = field_149771_c.func_148750_c(this);
        if (name == null) {
            return "Block";
        }
        StringBuilder text = new StringBuilder();
        for (String word : name.substring(name.indexOf(':') + 1).split("_")) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return text.toString();
    }

    /** onBlockDestroyedByPlayer */
    public void func_149664_b(World world, int x, int y, int z, int meta) {
    }

    /** onBlockDestroyedByExplosion */
    public void func_149723_a(World world, int x, int y, int z, Explosion explosion) {
    }

    /** onBlockActivated */
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side,
                                 float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onBlockPlacedBy */
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    private static void add(int id, String name, Block block, CreativeTabs tab, boolean normalBlock) {
        block.creativeTab = tab;
        block.normalBlock = normalBlock;
        field_149771_c.register(id, "minecraft:" + name, block);
    }

    /** The blocks of Minecraft 1.7.10 under their ids (165-169 are unused there). */
    private static void registerBlocks() {
        Material m = Material.field_151573_f;
        CreativeTabs b = CreativeTabs.field_78030_b;
        add(0, "air", new Block(m), null, false);
        add(1, "stone", new Block(m), b, true);
        add(2, "grass", new Block(m), b, true);
        add(3, "dirt", new Block(m), b, true);
        add(4, "cobblestone", new Block(m), b, true);
        add(5, "planks", new Block(m), b, true);
        add(6, "sapling", new Block(m), null, false);
        add(7, "bedrock", new Block(m), b, true);
        add(8, "flowing_water", new Block(m), null, false);
        add(9, "water", new Block(m), null, false);
        add(10, "flowing_lava", new Block(m), null, false);
        add(11, "lava", new Block(m), null, false);
        add(12, "sand", new Block(m), b, true);
        add(13, "gravel", new Block(m), b, true);
        add(14, "gold_ore", new Block(m), b, true);
        add(15, "iron_ore", new Block(m), b, true);
        add(16, "coal_ore", new Block(m), b, true);
        add(17, "log", new BlockRotatedPillar(m), b, true);
        add(18, "leaves", new Block(m), null, false);
        add(19, "sponge", new Block(m), b, true);
        add(20, "glass", new Block(m), b, false);
        add(21, "lapis_ore", new Block(m), b, true);
        add(22, "lapis_block", new Block(m), b, true);
        add(23, "dispenser", new BlockContainer(m), null, true);
        add(24, "sandstone", new Block(m), b, true);
        add(25, "noteblock", new BlockContainer(m), null, true);
        add(26, "bed", new BlockDirectional(m), null, false);
        add(27, "golden_rail", new BlockRailBase(m), null, false);
        add(28, "detector_rail", new BlockRailBase(m), null, false);
        add(29, "sticky_piston", new BlockPistonBase(m), null, false);
        add(30, "web", new Block(m), null, false);
        add(31, "tallgrass", new Block(m), null, false);
        add(32, "deadbush", new Block(m), null, false);
        add(33, "piston", new BlockPistonBase(m), null, false);
        add(34, "piston_head", new BlockPistonExtension(m), null, false);
        add(35, "wool", new Block(m), b, true);
        add(36, "piston_extension", new BlockContainer(m), null, false);
        add(37, "yellow_flower", new Block(m), null, false);
        add(38, "red_flower", new Block(m), null, false);
        add(39, "brown_mushroom", new Block(m), null, false);
        add(40, "red_mushroom", new Block(m), null, false);
        add(41, "gold_block", new Block(m), b, true);
        add(42, "iron_block", new Block(m), b, true);
        add(43, "double_stone_slab", new BlockSlab(m), null, true);
        add(44, "stone_slab", new BlockSlab(m), b, false);
        add(45, "brick_block", new Block(m), b, true);
        add(46, "tnt", new Block(m), null, true);
        add(47, "bookshelf", new Block(m), b, true);
        add(48, "mossy_cobblestone", new Block(m), b, true);
        add(49, "obsidian", new Block(m), b, true);
        add(50, "torch", new BlockTorch(m), null, false);
        add(51, "fire", new Block(m), null, false);
        add(52, "mob_spawner", new BlockContainer(m), null, false);
        add(53, "oak_stairs", new BlockStairs(m), b, false);
        add(54, "chest", new BlockContainer(m), null, false);
        add(55, "redstone_wire", new Block(m), null, false);
        add(56, "diamond_ore", new Block(m), b, true);
        add(57, "diamond_block", new Block(m), b, true);
        add(58, "crafting_table", new Block(m), null, true);
        add(59, "wheat", new Block(m), null, false);
        add(60, "farmland", new Block(m), null, false);
        add(61, "furnace", new BlockContainer(m), null, true);
        add(62, "lit_furnace", new BlockContainer(m), null, true);
        add(63, "standing_sign", new BlockContainer(m), null, false);
        add(64, "wooden_door", new BlockDoor(m), null, false);
        add(65, "ladder", new BlockLadder(m), null, false);
        add(66, "rail", new BlockRailBase(m), null, false);
        add(67, "stone_stairs", new BlockStairs(m), b, false);
        add(68, "wall_sign", new BlockContainer(m), null, false);
        add(69, "lever", new BlockLever(m), null, false);
        add(70, "stone_pressure_plate", new Block(m), null, false);
        add(71, "iron_door", new BlockDoor(m), null, false);
        add(72, "wooden_pressure_plate", new Block(m), null, false);
        add(73, "redstone_ore", new Block(m), b, true);
        add(74, "lit_redstone_ore", new Block(m), null, true);
        add(75, "unlit_redstone_torch", new BlockTorch(m), null, false);
        add(76, "redstone_torch", new BlockTorch(m), null, false);
        add(77, "stone_button", new BlockButton(m), null, false);
        add(78, "snow_layer", new Block(m), null, false);
        add(79, "ice", new Block(m), b, false);
        add(80, "snow", new Block(m), b, true);
        add(81, "cactus", new Block(m), null, false);
        add(82, "clay", new Block(m), b, true);
        add(83, "reeds", new Block(m), null, false);
        add(84, "jukebox", new BlockContainer(m), null, true);
        add(85, "fence", new Block(m), null, false);
        add(86, "pumpkin", new BlockPumpkin(m), b, true);
        add(87, "netherrack", new Block(m), b, true);
        add(88, "soul_sand", new Block(m), b, true);
        add(89, "glowstone", new Block(m), b, true);
        add(90, "portal", new BlockPortal(m), null, false);
        add(91, "lit_pumpkin", new BlockPumpkin(m), b, true);
        add(92, "cake", new Block(m), null, false);
        add(93, "unpowered_repeater", new BlockDirectional(m), null, false);
        add(94, "powered_repeater", new BlockDirectional(m), null, false);
        add(95, "stained_glass", new Block(m), b, false);
        add(96, "trapdoor", new BlockTrapDoor(m), null, false);
        add(97, "monster_egg", new Block(m), null, true);
        add(98, "stonebrick", new Block(m), b, true);
        add(99, "brown_mushroom_block", new BlockHugeMushroom(m), null, true);
        add(100, "red_mushroom_block", new BlockHugeMushroom(m), null, true);
        add(101, "iron_bars", new Block(m), null, false);
        add(102, "glass_pane", new Block(m), null, false);
        add(103, "melon_block", new Block(m), b, true);
        add(104, "pumpkin_stem", new Block(m), null, false);
        add(105, "melon_stem", new Block(m), null, false);
        add(106, "vine", new BlockVine(m), null, false);
        add(107, "fence_gate", new BlockDirectional(m), null, false);
        add(108, "brick_stairs", new BlockStairs(m), b, false);
        add(109, "stone_brick_stairs", new BlockStairs(m), b, false);
        add(110, "mycelium", new Block(m), b, true);
        add(111, "waterlily", new Block(m), null, false);
        add(112, "nether_brick", new Block(m), b, true);
        add(113, "nether_brick_fence", new Block(m), null, false);
        add(114, "nether_brick_stairs", new BlockStairs(m), b, false);
        add(115, "nether_wart", new Block(m), null, false);
        add(116, "enchanting_table", new BlockContainer(m), null, false);
        add(117, "brewing_stand", new BlockBrewingStand(m), null, false);
        add(118, "cauldron", new Block(m), null, false);
        add(119, "end_portal", new BlockContainer(m), null, false);
        add(120, "end_portal_frame", new BlockEndPortalFrame(m), null, false);
        add(121, "end_stone", new Block(m), b, true);
        add(122, "dragon_egg", new Block(m), null, false);
        add(123, "redstone_lamp", new Block(m), null, true);
        add(124, "lit_redstone_lamp", new Block(m), null, true);
        add(125, "double_wooden_slab", new BlockSlab(m), null, true);
        add(126, "wooden_slab", new BlockSlab(m), b, false);
        add(127, "cocoa", new BlockDirectional(m), null, false);
        add(128, "sandstone_stairs", new BlockStairs(m), b, false);
        add(129, "emerald_ore", new Block(m), b, true);
        add(130, "ender_chest", new BlockContainer(m), null, false);
        add(131, "tripwire_hook", new BlockTripWireHook(m), null, false);
        add(132, "tripwire", new Block(m), null, false);
        add(133, "emerald_block", new Block(m), b, true);
        add(134, "spruce_stairs", new BlockStairs(m), b, false);
        add(135, "birch_stairs", new BlockStairs(m), b, false);
        add(136, "jungle_stairs", new BlockStairs(m), b, false);
        add(137, "command_block", new BlockContainer(m), null, true);
        add(138, "beacon", new BlockContainer(m), null, false);
        add(139, "cobblestone_wall", new Block(m), null, false);
        add(140, "flower_pot", new BlockFlowerPot(m), null, false);
        add(141, "carrots", new Block(m), null, false);
        add(142, "potatoes", new Block(m), null, false);
        add(143, "wooden_button", new BlockButton(m), null, false);
        add(144, "skull", new BlockContainer(m), null, false);
        add(145, "anvil", new BlockAnvil(m), null, false);
        add(146, "trapped_chest", new BlockContainer(m), null, false);
        add(147, "light_weighted_pressure_plate", new Block(m), null, false);
        add(148, "heavy_weighted_pressure_plate", new Block(m), null, false);
        add(149, "unpowered_comparator", new BlockDirectional(m), null, false);
        add(150, "powered_comparator", new BlockDirectional(m), null, false);
        add(151, "daylight_detector", new BlockDaylightDetector(m), null, false);
        add(152, "redstone_block", new Block(m), null, true);
        add(153, "quartz_ore", new Block(m), b, true);
        add(154, "hopper", new BlockContainer(m), null, false);
        add(155, "quartz_block", new BlockQuartz(m), b, true);
        add(156, "quartz_stairs", new BlockStairs(m), b, false);
        add(157, "activator_rail", new BlockRailBase(m), null, false);
        add(158, "dropper", new BlockContainer(m), null, true);
        add(159, "stained_hardened_clay", new Block(m), b, true);
        add(160, "stained_glass_pane", new Block(m), null, false);
        add(161, "leaves2", new Block(m), null, false);
        add(162, "log2", new BlockRotatedPillar(m), b, true);
        add(163, "acacia_stairs", new BlockStairs(m), b, false);
        add(164, "dark_oak_stairs", new BlockStairs(m), b, false);
        add(170, "hay_block", new BlockRotatedPillar(m), b, true);
        add(171, "carpet", new Block(m), null, false);
        add(172, "hardened_clay", new Block(m), b, true);
        add(173, "coal_block", new Block(m), b, true);
        add(174, "packed_ice", new Block(m), b, true);
        add(175, "double_plant", new BlockDoublePlant(m), null, false);
    }
}
