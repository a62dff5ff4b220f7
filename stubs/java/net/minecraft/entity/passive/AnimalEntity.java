// Stand-in for Minecraft's AnimalEntity.
package net.minecraft.entity.passive;

import java.util.*;

import net.minecraft.entity.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.world.World;

public abstract class AnimalEntity extends LivingEntity {
    protected AnimalEntity(EntityType<? extends AnimalEntity> type, World world) {
        super(type, world);
        if (ownerKey() != null) setOwnerUUID(null);
    }

    /**
     * Minecraft's AnimalEntity keeps no owner; here subclasses returning a key share this owner
     * code.
     */
    protected DataParameter<Optional<UUID>> ownerKey() { return null; }

    public void setOwnerUUID(UUID owner) { field_70180_af.func_187227_b(ownerKey(), Optional.ofNullable(owner)); }

    @Override
    protected void addAdditionalSaveData(CompoundNBT tag) {
        super.addAdditionalSaveData(tag);
        if (ownerKey() != null) field_70180_af.func_187225_a(ownerKey()).ifPresent(owner -> tag.func_186854_a("Owner", owner));
    }

    @Override
    protected void readAdditionalSaveData(CompoundNBT tag) {
        super.readAdditionalSaveData(tag);
        if (ownerKey() != null) setOwnerUUID(tag.func_186855_b("Owner") ? tag.func_186857_a("Owner") : null);
    }
}
