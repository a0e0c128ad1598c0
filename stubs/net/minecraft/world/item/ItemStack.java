// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public final Item item;
    public int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Unlike Minecraft, only the count decides emptiness; the item is never checked.
     */
    public boolean isEmpty() {
        return this.count <= 0;
    }

    public boolean is(Item item) {
        return !this.isEmpty() && this.item == item;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public ItemStack copy() {
        return new ItemStack(this.item, this.count);
    }
}
