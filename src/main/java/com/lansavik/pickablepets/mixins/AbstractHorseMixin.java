/*
 * Gives horse entities the OwnableEntity owner lookup. getOwnerUUID reads the optional owner UUID
 * from the entity's synced data under the shadowed key. getOwner then resolves that UUID to a
 * player in the entity's own world.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.utils.OwnableEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.world.World;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AbstractHorseEntity.class)
public abstract class AbstractHorseMixin extends AnimalEntity implements OwnableEntity {

    /**
     * Shadowed from the horse class: the synced data key whose value is an optional owner UUID.
     */
    @Shadow
    @Final
    private static DataParameter<Optional<UUID>> field_184790_bH;

    protected AbstractHorseMixin(EntityType<? extends AnimalEntity> type, World level) {
        super(type, level);
    }

    @Override
    @Nullable
    public LivingEntity getOwner() {
        // Yields null when there is no owner UUID or the world finds no player with it. An
        // IllegalArgumentException thrown during lookup also gives null instead of propagating.
        try {
            UUID ownerUUID = getOwnerUUID();
            return ownerUUID == null ? null : this.field_70170_p.func_217371_b(ownerUUID);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    @Override
    @Nullable
    public UUID getOwnerUUID() {
        // An empty Optional becomes null, which getOwner treats as having no owner.
        return this.field_70180_af.func_187225_a(field_184790_bH).orElse(null);

    }
}
