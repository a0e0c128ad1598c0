// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.eventbus.EventBus;

public final class BlockEvent {

    public static final class BreakEvent {

        public static final EventBus<BreakEvent> BUS = new EventBus<>();

        public Result result;
        private final Level level;
        private final BlockPos pos;
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, Player player) {
            this.level = level;
            this.pos = pos;
            this.player = player;
        }

        public LevelAccessor getLevel() {
            return this.level;
        }

        public BlockPos getPos() {
            return this.pos;
        }

        /**
         * Reads the level at call time, unlike Forge's event, which stores the state given when it
         * is built.
         */
        public BlockState getState() {
            return this.level.getBlockState(this.pos);
        }

        public Player getPlayer() {
            return this.player;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }
}
