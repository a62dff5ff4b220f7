// Stand-in for Minecraft's Entity.
package net.minecraft.entity;

import java.util.*;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.*;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public boolean field_70128_L;
    public double field_70169_q, field_70166_s;
    public float field_70126_B, field_70127_C;
    protected final EntityDataManager field_70180_af = new EntityDataManager();
    private final EntityType<?> type;
    private final Random random = new Random();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private String customName;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
    }

    public EntityType<?> func_200600_R() { return type; }
    public UUID func_110124_au() { return uuid; }
    public void func_184221_a(UUID uuid) { this.uuid = uuid; }
    public Random func_70681_au() { return random; }
    public double func_226277_ct_() { return x; }
    public double func_226278_cu_() { return y; }
    public float func_213302_cg() { return type.height; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70106_y() { field_70128_L = true; }
    /**
     * Plays nothing, unlike Minecraft, which plays the sound unless the entity is silent.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) { }

    public void func_70107_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AxisAlignedBB func_174813_aQ() {
        float half = type.width / 2;
        return new AxisAlignedBB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public float func_70032_d(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean func_145818_k_() { return customName != null; }
    public void func_200203_b(ITextComponent name) { customName = name == null ? null : name.getString(); }

    /**
     * Falls back to the registry key text, unlike Minecraft, which uses the type's translated
     * name.
     */
    public ITextComponent func_145748_c_() {
        return new StringTextComponent(customName != null ? customName : EntityType.func_200718_a(type).toString());
    }

    /**
     * Saves only UUID, custom name and subclass data; Minecraft also saves position, motion,
     * rotation and more.
     */
    public CompoundNBT func_189511_e(CompoundNBT tag) {
        tag.func_186854_a("UUID", uuid);
        if (customName != null) tag.func_74778_a("CustomName", customName);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void func_70020_e(CompoundNBT tag) {
        if (tag.func_186855_b("UUID")) uuid = tag.func_186857_a("UUID");
        customName = tag.func_74764_b("CustomName") ? tag.func_74779_i("CustomName") : null;
        readAdditionalSaveData(tag);
    }

    public void func_180432_n(Entity other) {
        func_70020_e(other.func_189511_e(new CompoundNBT()));
    }

    protected void addAdditionalSaveData(CompoundNBT tag) { }

    protected void readAdditionalSaveData(CompoundNBT tag) { }
}
