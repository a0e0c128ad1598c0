// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {

    public static final Block AIR = new Block(), FARMLAND = new Block(), NETHER_WART = new NetherWartBlock();
    /**
     * Unlike Minecraft, beetroots here ripen at 7, and the pitcher crop is a CropBlock.
     */
    public static final Block WHEAT = new CropBlock(), CARROTS = new CropBlock(), POTATOES = new CropBlock(),
            BEETROOTS = new CropBlock(), TORCHFLOWER_CROP = new CropBlock(), PITCHER_CROP = new CropBlock();
}
