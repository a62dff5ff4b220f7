// Stand-in for Minecraft's SoundEvents.
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_187915_go = new SoundEvent(new ResourceLocation("entity.item.pickup"));
}
