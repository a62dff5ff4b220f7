// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.entity.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.text.*;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory();
    public int field_71068_ca;
    public boolean creative;
    public String lastMessage;
    private final String name;

    protected PlayerEntity(World world, String name) {
        super(EntityType.PLAYER, world);
        this.name = name;
    }

    public boolean func_175144_cb() { return false; }
    public boolean func_184812_l_() { return creative; }
    public void func_82242_a(int levels) { field_71068_ca = Math.max(0, field_71068_ca + levels); }
    public boolean func_191521_c(ItemStack stack) { return field_71071_by.func_70441_a(stack); }

    @Override
    public ITextComponent func_145748_c_() { return new StringTextComponent(name); }

    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.field_70462_a.get(field_71071_by.field_70461_c) : field_71071_by.field_184439_c.get(0);
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        if (hand == Hand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else field_71071_by.field_184439_c.set(0, stack);
    }

    /**
     * Records and prints the text; Minecraft's PlayerEntity ignores it, leaving its subclasses to
     * show or send it.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        lastMessage = message.getString();
        System.out.println("[" + name + "] " + lastMessage);
    }
}
