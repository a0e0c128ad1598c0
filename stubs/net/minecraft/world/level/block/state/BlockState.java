// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock, int age) {

    public boolean isAir() {
        return this.getBlock == Blocks.AIR;
    }

    public int getValue(String property) {
        return this.age;
    }

    /**
     * Any non-air block below suffices, unlike Minecraft's per-block survival rules.
     */
    public boolean canSurvive(Level level, BlockPos pos) {
        return !level.getBlockState(pos.below()).isAir();
    }
}
