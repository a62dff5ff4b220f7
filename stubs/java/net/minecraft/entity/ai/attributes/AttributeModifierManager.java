// Stand-in for Minecraft's AttributeModifierManager.
package net.minecraft.entity.ai.attributes;

import java.util.*;

import net.minecraft.nbt.*;

public class AttributeModifierManager {
    private final Map<String, Double> baseValues = new TreeMap<>();

    public double getBaseValue(String name) { return baseValues.getOrDefault(name, 0.0); }

    public void setBaseValue(String name, double value) { baseValues.put(name, value); }

    public ListNBT func_233794_c_() {
        ListNBT list = new ListNBT();
        baseValues.forEach((name, value) -> {
            CompoundNBT tag = new CompoundNBT();
            tag.func_74778_a("Name", name);
            tag.func_74780_a("Base", value);
            list.add(tag);
        });
        return list;
    }

    /**
     * Accepts any name, whereas Minecraft skips names that are not registered attributes.
     */
    public void func_233788_a_(ListNBT list) {
        for (INBT tag : list) {
            baseValues.put(((CompoundNBT) tag).func_74779_i("Name"), ((CompoundNBT) tag).func_74769_h("Base"));
        }
    }
}
