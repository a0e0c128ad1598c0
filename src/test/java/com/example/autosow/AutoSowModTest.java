/*
 * Exercises AutoSowMod through the event buses: each test plants a crop with Example.plant, clicks
 * it with Example.click and checks the outcome. A true result means a listener cancelled the
 * break, while false with a new drop means the block broke normally. Registries and the mod are
 * set up once per class, but JUnit gives each test a fresh Player.
 */
package com.example.autosow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.registries.ForgeRegistries;

public class AutoSowModTest {

    private static final BlockPos POS = new BlockPos(0, 1, 0);
    private static final Block RICE = new CropBlock();
    private static final Item RICE_SEEDS = new Item();
    private final Player player = new Player();

    @BeforeClass
    public static void load() {
        // The registry keeps insertion order, and the first test needs rice_seeds to be the seed
        // used, not the earlier item named rice nor wild_rice_seeds.
        ForgeRegistries.BLOCKS.register("rice", RICE);
        ForgeRegistries.ITEMS.register("rice", new Item());
        ForgeRegistries.ITEMS.register("rice_seeds", RICE_SEEDS);
        ForgeRegistries.ITEMS.register("wild_rice_seeds", new Item());
        new AutoSowMod();
    }

    private static Level farm(Block crop, int age) {
        return Example.plant(new Level(false), POS, crop, age);
    }

    private boolean click(Level level) {
        return Example.click(level, this.player, POS);
    }

    @Test
    public void loadMapsACropToTheFirstSeedNamedAfterIt() {
        this.player.mainHand = new ItemStack(RICE_SEEDS);
        assertTrue(this.click(farm(RICE, 7)) && this.player.mainHand.isEmpty());
    }

    @Test
    public void harvestReplantsWithOneSeedFromMainHandThenOffhandThenInventory() {
        var stacks = List.of(new ItemStack(Items.WHEAT_SEEDS), new ItemStack(Items.WHEAT_SEEDS), new ItemStack(Items.WHEAT_SEEDS));
        this.player.mainHand = stacks.get(0);
        this.player.offhand = stacks.get(1);
        this.player.inventory.items()[9] = stacks.get(2);
        // Each pass must empty only the next stack in turn (main hand, then offhand, then slot 9)
        // and leave wheat back at its age-0 default state.
        for (var stack : stacks) {
            var level = farm(Blocks.WHEAT, 7);
            assertTrue(this.click(level) && stack.isEmpty() && level.getBlockState(POS).equals(Blocks.WHEAT.defaultBlockState()));
        }
    }

    @Test
    public void seedIsTakenOnlyForRipeMappedCropsAndGivenBackIfTheReplantFails() {
        this.player.mainHand = new ItemStack(Items.WHEAT_SEEDS);
        var clientSide = Example.plant(new Level(true), POS, Blocks.WHEAT, 7);
        for (var level : List.of(farm(Blocks.WHEAT, 6), farm(Blocks.FARMLAND, 0), farm(new CropBlock(), 7), farm(Blocks.BEETROOTS, 7), clientSide)) {
            assertFalse(this.click(level) || level.drops.isEmpty());
        }
        var bare = farm(Blocks.WHEAT, 7);
        // Without farmland, BlockState.canSurvive fails, so the seed taken from the one-count
        // main-hand stack must come back, landing in inventory slot 0, the first empty slot.
        bare.setBlock(POS.below(), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(this.click(bare) && this.player.inventory.items()[0].is(Items.WHEAT_SEEDS));
    }

    @Test
    public void replantIsProtectedForEightTicksOfItsOwnLevel() {
        var level = farm(Blocks.NETHER_WART, 3);
        this.player.abilities.instabuild = true;
        assertTrue(this.click(level));
        // Clicks on the fresh replant stay cancelled, with no new drop, for eight ticks; ticking a
        // different Level must not count toward them.
        for (int tick = 0; tick < 8; tick++) {
            assertTrue(this.click(level) && level.drops.size() == 1);
            Example.tick(new Level(false));
            Example.tick(level);
        }
        assertTrue(this.click(Example.plant(level, POS, Blocks.NETHER_WART, 3)) && level.drops.size() == 2);
    }
}
