// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraft.util.text.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private CompoundNBT tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack of(CompoundNBT nbt) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74762_e("Count"));
        if (nbt.func_74764_b("tag")) stack.tag = nbt.func_74775_l("tag");
        return stack;
    }

    public Item func_77973_b() { return item; }
    public boolean func_190926_b() { return item == null || count <= 0; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public CompoundNBT func_77978_p() { return tag; }
    public void func_77982_d(CompoundNBT tag) { this.tag = tag; }

    public CompoundNBT func_190925_c(String key) {
        if (tag == null) tag = new CompoundNBT();
        if (!tag.func_74764_b(key)) tag.func_218657_a(key, new CompoundNBT());
        return tag.func_74775_l(key);
    }

    public boolean func_82837_s() { return tag != null && tag.func_74775_l("display").func_74764_b("Name"); }

    /**
     * Stores plain text, unlike Minecraft, which stores the name as JSON.
     */
    public void func_200302_a(ITextComponent name) { func_190925_c("display").func_74778_a("Name", name.getString()); }

    public ITextComponent func_200301_q() {
        return func_82837_s() ? new StringTextComponent(tag.func_74775_l("display").func_74779_i("Name")) : item.func_200295_i(this);
    }

    /**
     * Passes straight to the item; Minecraft first checks adventure-mode placing and records use
     * stats.
     */
    public ActionResultType func_196084_a(ItemUseContext context) { return item.func_195939_a(context); }
}
