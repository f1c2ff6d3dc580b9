// Stand-in for the game's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int selected;
    /**
     * Nine nullable slots; the game's has 36, never null.
     */
    public final ItemStack[] items = new ItemStack[9];

    public ItemStack getItem(int slot) {
        return items[slot] == null ? ItemStack.EMPTY : items[slot];
    }
}
