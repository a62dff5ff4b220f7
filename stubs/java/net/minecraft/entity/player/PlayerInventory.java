// Stand-in for Minecraft's PlayerInventory.
package net.minecraft.entity.player;

import java.util.*;

import net.minecraft.item.ItemStack;

public class PlayerInventory {
    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
    public final List<ItemStack> field_184439_c = new ArrayList<>(Collections.nCopies(1, ItemStack.field_190927_a));
    public int field_70461_c;

    /**
     * No armour slots, unlike Minecraft's 41.
     */
    public int func_70302_i_() { return 37; }

    public ItemStack func_70301_a(int slot) { return slot < 36 ? field_70462_a.get(slot) : field_184439_c.get(0); }

    /**
     * Never merges into matching stacks, unlike Minecraft.
     */
    public boolean func_70441_a(ItemStack stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (field_70462_a.get(slot).func_190926_b()) return field_70462_a.set(slot, stack) != null;
        }
        return false;
    }

    public void func_184437_d(ItemStack stack) {
        field_70462_a.replaceAll(slot -> slot == stack ? ItemStack.field_190927_a : slot);
        field_184439_c.replaceAll(slot -> slot == stack ? ItemStack.field_190927_a : slot);
    }
}
