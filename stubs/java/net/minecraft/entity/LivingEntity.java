// Stand-in for Minecraft's LivingEntity.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    public float field_70761_aq, field_70760_ar, field_70759_as, field_70758_at, field_184618_aE, field_184619_aG, field_70733_aJ;
    public int field_70725_aQ;
    protected boolean field_70729_aU;
    public boolean baby, sleeping;
    private final AttributeModifierManager attributes = new AttributeModifierManager();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        // Fixed at 20 here; Minecraft starts at the max-health attribute.
        health = 20.0F;
    }

    public AttributeModifierManager func_233645_dx_() { return attributes; }
    public void func_70606_j(float health) { this.health = health; }
    public void func_70659_e(float speed) { }
    public boolean func_70631_g_() { return baby; }
    public boolean func_70608_bn() { return sleeping; }

    @Override
    public boolean func_70089_S() { return super.func_70089_S() && health > 0; }

    /**
     * Only sets the dead flag; Minecraft also drops loot and notifies the killer.
     */
    public void die(DamageSource source) {
        if (!field_70128_L) field_70729_aU = true;
    }

    @Override
    protected void addAdditionalSaveData(CompoundNBT tag) {
        tag.func_74776_a("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundNBT tag) {
        health = tag.func_74760_g("Health");
    }
}
