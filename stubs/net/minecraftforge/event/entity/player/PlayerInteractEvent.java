// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.eventbus.EventBus;

public final class PlayerInteractEvent {

    public static final class LeftClickBlock {

        public static final EventBus<LeftClickBlock> BUS = new EventBus<>();

        public Result useBlock;
        public Result useItem;
        private final Level level;
        private final BlockPos pos;

        /**
         * Built from level and position only; Forge's event also carries the player, face and
         * action.
         */
        public LeftClickBlock(Level level, BlockPos pos) {
            this.level = level;
            this.pos = pos;
        }

        public Level getLevel() {
            return this.level;
        }

        public BlockPos getPos() {
            return this.pos;
        }

        public void setUseBlock(Result result) {
            this.useBlock = result;
        }

        public void setUseItem(Result result) {
            this.useItem = result;
        }
    }
}
