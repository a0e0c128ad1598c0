// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.EventBus;

public final class TickEvent {

    public static final class LevelTickEvent {

        public record Post(Level level) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
