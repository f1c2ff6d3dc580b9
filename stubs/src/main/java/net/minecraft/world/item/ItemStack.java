// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Compares the raw field, so EMPTY matches null here; in the game an empty stack matches air.
     */
    public boolean is(Item item) {
        return this.item == item;
    }
}
