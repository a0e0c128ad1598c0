/*
 * Replants mature crops that a player breaks on the server. A break event for a fully grown crop
 * is denied, and the mod breaks the block itself with drops. If the spot is then air and the young
 * crop can survive there, it places that young crop and charges one seed from the player (nothing
 * in creative mode). The replanted position goes into a per-level timer map that blocks further
 * breaks and left-click use for a few ticks. The tick listener counts those timers down. A second
 * set marks positions the mod is breaking itself, so break events raised during that work pass
 * through unhandled.
 */
package com.example.autosow;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(AutoSowMod.MOD_ID)
public final class AutoSowMod {

    public static final String MOD_ID = "autosow";

    /**
     * Filled once by the constructor and read by getCropInfo; it maps each crop block to the item
     * consumed when replanting it.
     */
    private static final Map<Block, Item> CROP_TO_SEED_MAP = new HashMap<>();
    /**
     * Counted in server ticks of the level that owns the position.
     */
    private static final int PROTECTION_TICKS = 8;

    private final Map<ReplantKey, Integer> recentlyPlanted = new ConcurrentHashMap<>();
    private final Set<ReplantKey> controlledBreaks = ConcurrentHashMap.newKeySet();

    /**
     * The map must be filled before the listeners are registered, because the break handler reads
     * it.
     */
    public AutoSowMod() {
        this.initializeCropMapping();

        // Listener priorities are passed as raw byte values
        BlockEvent.BreakEvent.BUS.addListener((byte) 64, this::onBlockBreak);
        PlayerInteractEvent.LeftClickBlock.BUS.addListener((byte) 127, this::onLeftClickBlock);
        TickEvent.LevelTickEvent.Post.BUS.addListener(this::onLevelTick);
    }

    private void initializeCropMapping() {
        // Pairs each crop block with the first registry item whose path contains the block's path
        // and "seed", so "wheat" matches "wheat_seeds".
        ForgeRegistries.BLOCKS.getEntries().stream()
                .filter(entry -> entry.getValue() instanceof CropBlock)
                .forEach(entry -> {
                    var cropBlock = entry.getValue();
                    var blockName = ForgeRegistries.BLOCKS.getKey(cropBlock).getPath();

                    ForgeRegistries.ITEMS.getEntries().stream()
                            .filter(itemEntry -> {
                                var itemName = ForgeRegistries.ITEMS.getKey(itemEntry.getValue()).getPath();
                                return itemName.contains(blockName) && (itemName.contains("seeds") || itemName.contains("seed"));
                            })
                            .findFirst()
                            .ifPresent(seedEntry -> CROP_TO_SEED_MAP.put(cropBlock, seedEntry.getValue()));
                });

        // The explicit entries cover crops the name scan misses or gets wrong. For example,
        // "carrot" does not contain "carrots", so that pair is set here and overrides any scanned
        // match.
        CROP_TO_SEED_MAP.put(Blocks.WHEAT, Items.WHEAT_SEEDS);
        CROP_TO_SEED_MAP.put(Blocks.CARROTS, Items.CARROT);
        CROP_TO_SEED_MAP.put(Blocks.POTATOES, Items.POTATO);
        CROP_TO_SEED_MAP.put(Blocks.BEETROOTS, Items.BEETROOT_SEEDS);
        CROP_TO_SEED_MAP.put(Blocks.TORCHFLOWER_CROP, Items.TORCHFLOWER_SEEDS);
        CROP_TO_SEED_MAP.put(Blocks.PITCHER_CROP, Items.PITCHER_POD);
        CROP_TO_SEED_MAP.put(Blocks.NETHER_WART, Items.NETHER_WART);
    }

    private boolean onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) {
            return false;
        }

        var pos = event.getPos();
        // The key uses an immutable copy of the position, so it stays valid as a map key even if
        // the event's position object is later reused.
        var key = new ReplantKey(level, pos.immutable());

        // A freshly replanted spot is still protected, so the break is denied outright.
        if (this.recentlyPlanted.containsKey(key)) {
            event.setResult(Result.DENY);
            return true;
        }

        // This is a break raised while destroyBlock below is running for the same spot, so it
        // passes through to avoid handling it twice.
        if (this.controlledBreaks.contains(key)) {
            return false;
        }

        var player = event.getPlayer();
        var cropInfo = this.getCropInfo(event.getState());
        if (cropInfo == null) {
            return false;
        }

        // The seed is taken before breaking so the charge can be reverted if the replant fails.
        // Creative players get an empty stack and still continue.
        var reservedSeed = this.reserveSeed(player, cropInfo.seedItem());
        if (reservedSeed.isEmpty() && !player.getAbilities().instabuild) {
            return false;
        }

        event.setResult(Result.DENY);

        boolean destroyed = false;
        // The key is marked only for the duration of destroyBlock; the finally block clears it
        // even if the destroy throws.
        this.controlledBreaks.add(key);
        try {
            destroyed = level.destroyBlock(pos, true, player);
        } finally {
            this.controlledBreaks.remove(key);
        }

        // The replant happens only when the break really cleared the block and the young crop can
        // survive there. Otherwise the reserved seed goes back to the player.
        if (destroyed && level.getBlockState(pos).isAir() && cropInfo.plantState().canSurvive(level, pos)) {
            // Flags 3 trigger a block update and sync the change to clients.
            level.setBlock(pos, cropInfo.plantState(), 3);
            this.recentlyPlanted.put(key, PROTECTION_TICKS);
        } else {
            this.refundReservedSeed(player, reservedSeed);
        }

        return true;
    }

    /**
     * Prevents block and item use on a protected spot while its timer runs, complementing the
     * break denial.
     */
    private boolean onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        var level = event.getLevel();
        if (level.isClientSide()) {
            return false;
        }

        var key = new ReplantKey(level, event.getPos().immutable());
        if (!this.recentlyPlanted.containsKey(key)) {
            return false;
        }

        event.setUseBlock(Result.DENY);
        event.setUseItem(Result.DENY);
        return true;
    }

    private void onLevelTick(TickEvent.LevelTickEvent.Post event) {
        var level = event.level();
        if (level.isClientSide()) {
            return;
        }

        this.tickProtectionTimers(level);
    }

    /**
     * Only entries for the ticking level are decremented. An entry set to 8 reaches 0 on that
     * level's eighth tick and is removed.
     */
    private void tickProtectionTimers(Level level) {
        var iterator = this.recentlyPlanted.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            if (entry.getKey().level() != level) {
                continue;
            }

            int timeLeft = entry.getValue() - 1;
            if (timeLeft <= 0) {
                iterator.remove();
            } else {
                entry.setValue(timeLeft);
            }
        }
    }

    private CropInfo getCropInfo(BlockState state) {
        var block = state.getBlock();

        // Immature crops return null, so they break normally with no replant.
        if (block instanceof CropBlock crop) {
            if (!crop.isMaxAge(state)) {
                return null;
            }

            var seedItem = CROP_TO_SEED_MAP.get(crop);
            if (seedItem == null) {
                return null;
            }

            return new CropInfo(seedItem, crop.defaultBlockState());
        }

        // Nether wart is not a CropBlock, so it is checked by its age property with a fixed item
        // instead of the map.
        if (block == Blocks.NETHER_WART && state.getValue(NetherWartBlock.AGE) >= 3) {
            return new CropInfo(Items.NETHER_WART, Blocks.NETHER_WART.defaultBlockState());
        }

        return null;
    }

    private ItemStack reserveSeed(Player player, Item seedItem) {
        if (player.getAbilities().instabuild) {
            return ItemStack.EMPTY;
        }

        var seeds = this.findSeedsForCrop(player, seedItem);
        if (seeds.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // The returned stack is the one held in the inventory, so shrinking it removes the seed
        // from the player directly.
        seeds.shrink(1);
        return new ItemStack(seedItem);
    }

    private void refundReservedSeed(Player player, ItemStack reservedSeed) {
        if (reservedSeed.isEmpty() || player.getAbilities().instabuild) {
            return;
        }

        var refund = reservedSeed.copy();
        // If the inventory has no room, the seed is dropped into the world at the player's
        // position.
        if (!player.getInventory().add(refund)) {
            player.drop(refund, false);
        }
    }

    /**
     * Search order is main hand, then offhand, then each inventory slot. The first matching stack
     * is returned.
     */
    private ItemStack findSeedsForCrop(Player player, Item seedItem) {
        if (player.getMainHandItem().is(seedItem)) {
            return player.getMainHandItem();
        }

        if (player.getOffhandItem().is(seedItem)) {
            return player.getOffhandItem();
        }

        var inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            var stack = inventory.getItem(i);
            if (stack.is(seedItem)) {
                return stack;
            }
        }

        return ItemStack.EMPTY;
    }

    private record ReplantKey(Level level, BlockPos pos) {}

    private record CropInfo(Item seedItem, BlockState plantState) {}
}
