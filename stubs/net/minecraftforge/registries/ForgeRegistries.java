// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {

    public static final Registry<Block> BLOCKS = new Registry<>();
    public static final Registry<Item> ITEMS = new Registry<>();

    public static final class Registry<T> extends LinkedHashMap<String, T> {

        public void register(String name, T value) {
            this.put(name, value);
        }

        /**
         * Entries are keyed by bare path strings with no namespace, unlike Forge's resource keys.
         */
        public Set<Map.Entry<String, T>> getEntries() {
            return this.entrySet();
        }

        public Key getKey(T value) {
            return this.entrySet().stream().filter(entry -> entry.getValue() == value)
                    .map(entry -> new Key(entry.getKey())).findFirst().orElse(null);
        }
    }

    public record Key(String getPath) {}
}
