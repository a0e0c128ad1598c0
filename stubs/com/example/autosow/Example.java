// The example: plays the host on the stand-in.
package com.example.autosow;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public final class Example {

    public static boolean click(Level level, Player player, BlockPos pos) {
        if (PlayerInteractEvent.LeftClickBlock.BUS.post(new PlayerInteractEvent.LeftClickBlock(level, pos))
                || BlockEvent.BreakEvent.BUS.post(new BlockEvent.BreakEvent(level, pos, player))) {
            return true;
        }
        level.destroyBlock(pos, true, player);
        return false;
    }

    public static void tick(Level level) {
        TickEvent.LevelTickEvent.Post.BUS.post(new TickEvent.LevelTickEvent.Post(level));
    }

    public static Level plant(Level level, BlockPos pos, Block crop, int age) {
        level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        level.setBlock(pos, new BlockState(crop, age), 3);
        return level;
    }

    public static void main(String[] args) {
        new AutoSowMod();
        var level = plant(plant(new Level(false), new BlockPos(0, 1, 0), Blocks.WHEAT, 7), new BlockPos(1, 1, 0), Blocks.WHEAT, 3);
        var player = new Player();
        player.mainHand = new ItemStack(Items.WHEAT_SEEDS, 3);
        var steps = new String[] {"harvest", "again at once", "after 8 ticks", "unripe crop"};
        for (int step = 0; step < 4; step++) {
            for (int tick = 0; step == 2 && tick < 8; tick++) {
                tick(level);
            }
            var pos = new BlockPos(step / 3, 1, 0);
            boolean cancelled = click(level, player, pos);
            var state = level.getBlockState(pos);
            System.out.println(steps[step] + ": " + (state.isAir() ? "air" : "wheat age " + state.age()) + ", cancelled "
                    + cancelled + ", seeds " + player.mainHand.count + ", drops " + level.drops.size());
        }
    }
}
