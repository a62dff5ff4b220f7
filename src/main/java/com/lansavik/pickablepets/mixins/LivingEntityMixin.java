/*
 * After every living entity's death handler runs on the server, marks its UUID as dead in
 * CachedPets and pushes the updated pet data to players, but only when the shadowed flag is set.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.utils.CachedPets;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {

    @Shadow
    protected boolean field_70729_aU;

    public LivingEntityMixin(EntityType<?> entityTypeIn, World worldIn) {
        super(entityTypeIn, worldIn);
    }

    @Inject(method = "die", at = @At("TAIL"))
    private void dieImpl(DamageSource source, CallbackInfo ci) {
        // Client-side copies return early so the cache changes only once, on the server.
        if(field_70170_p.field_72995_K) return;
        // Without this shadowed flag set the death is ignored.
        if (!field_70729_aU) return;
        // The entity's UUID is the key CachedPets uses, and the same one goes to both calls.
        CachedPets.killPet(func_110124_au());
        CachedPets.sendPetsToPlayers(this.field_70170_p, func_110124_au());

    }
}
