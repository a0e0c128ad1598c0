// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Player {

    public final Abilities abilities = new Abilities();
    public final Inventory inventory = new Inventory(Collections.nCopies(36, ItemStack.EMPTY).toArray(ItemStack[]::new));
    public final List<ItemStack> dropped = new ArrayList<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offhand = ItemStack.EMPTY;

    public Abilities getAbilities() {
        return this.abilities;
    }

    public ItemStack getMainHandItem() {
        return this.mainHand;
    }

    public ItemStack getOffhandItem() {
        return this.offhand;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    /**
     * Only records the stack, unlike Minecraft, which spawns an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        this.dropped.add(stack);
    }

    public static final class Abilities {
        public boolean instabuild;
    }

    public record Inventory(ItemStack[] items) {

        public int getContainerSize() {
            return this.items.length;
        }

        public ItemStack getItem(int slot) {
            return this.items[slot];
        }

        /**
         * Never merges into matching stacks, unlike Minecraft; only an empty slot takes the stack.
         */
        public boolean add(ItemStack stack) {
            for (int i = 0; i < this.items.length; i++) {
                if (this.items[i].isEmpty()) {
                    this.items[i] = stack;
                    return true;
                }
            }
            return false;
        }
    }
}
