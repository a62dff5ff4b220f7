// Stand-in for Minecraft's CompoundNBT.
package net.minecraft.nbt;

import java.util.*;

public class CompoundNBT extends LinkedHashMap<String, Object> implements INBT {
    public boolean func_74764_b(String key) { return containsKey(key); }
    public void func_218657_a(String key, INBT tag) { put(key, tag); }
    public void func_74768_a(String key, int value) { put(key, value); }
    public void func_74757_a(String key, boolean value) { put(key, (byte) (value ? 1 : 0)); }
    public void func_74776_a(String key, float value) { put(key, value); }
    public void func_74780_a(String key, double value) { put(key, value); }
    public void func_74778_a(String key, String value) { put(key, value); }
    /**
     * Stores the UUID object itself; Minecraft stores it as four ints.
     */
    public void func_186854_a(String key, UUID value) { put(key, value); }
    public boolean func_186855_b(String key) { return get(key) instanceof UUID; }
    public UUID func_186857_a(String key) { return (UUID) get(key); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public boolean func_74767_n(String key) { return number(key).intValue() != 0; }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }

    public String func_74779_i(String key) { return get(key, String.class, ""); }
    public CompoundNBT func_74775_l(String key) { return get(key, CompoundNBT.class, new CompoundNBT()); }
    /**
     * Ignores the element type; Minecraft returns an empty list when the stored list holds another
     * type.
     */
    public ListNBT func_150295_c(String key, int type) { return get(key, ListNBT.class, new ListNBT()); }
    private Number number(String key) { return get(key, Number.class, 0); }

    private <T> T get(String key, Class<T> type, T fallback) {
        Object value = get(key);
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
}
