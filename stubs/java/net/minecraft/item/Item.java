// Stand-in for Minecraft's Item.
package net.minecraft.item;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.util.*;
import net.minecraft.util.text.*;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item {
    public Item(Properties properties) {
    }

    public ActionResultType func_195939_a(ItemUseContext context) { return ActionResultType.PASS; }

    public ITextComponent func_200295_i(ItemStack stack) {
        // Shows the registry key, unlike Minecraft's translated description name.
        return new StringTextComponent(String.valueOf(ForgeRegistries.ITEMS.getKey(this)));
    }

    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    public static class Properties {
        /**
         * Both setters ignore their argument.
         */
        public Properties func_200917_a(int maxStackSize) { return this; }

        public Properties func_200916_a(ItemGroup group) { return this; }
    }
}
