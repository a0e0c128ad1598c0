// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {

    public final List<BlockState> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return this.clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are ignored, unlike Minecraft.
     */
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        this.blocks.put(pos, state);
    }

    /**
     * Records the removed state as the drop instead of spawning item entities.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Player player) {
        var state = this.blocks.remove(pos);
        if (drop && state != null) {
            this.drops.add(state);
        }
        return state != null;
    }
}
