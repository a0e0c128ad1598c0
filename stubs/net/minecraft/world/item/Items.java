// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {

    public static final Item WHEAT_SEEDS = new Item(), CARROT = new Item(), POTATO = new Item(),
            BEETROOT_SEEDS = new Item(), TORCHFLOWER_SEEDS = new Item(), PITCHER_POD = new Item(),
            NETHER_WART = new Item();
}
