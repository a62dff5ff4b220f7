/*
 * Stores at most one pet UUID for an altar, written under the NBT key Pet and read back on load. A
 * missing key loads as no pet.
 */
package com.lansavik.pickablepets.blocks.blockentities;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.utils.CachedPets;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;

/** Holds the UUID of the pet linked to a revive altar. */
public class ReviveAltarBlockEntity extends TileEntity {

    private UUID pet;

    public ReviveAltarBlockEntity() {
        // Needs the block-entity type to be registered already, so no altar entity can be built
        // before registration.
        super(PPRegistry.REVIVE_ALTAR_BLOCK_ENTITY.get());
    }

    public boolean hasPet() {
        return pet != null;
    }

    public UUID getPet() {
        return pet;
    }

    public void setPet(UUID pet) {
        this.pet = pet;
        // Linking also sets the pet's altar flag in the cache, which the item tooltip shows as In
        // an altar: Yes.
        CachedPets.setPetAltar(pet, true);
        func_70296_d();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Loading assigns the field directly and leaves the cache's altar flag untouched.
        pet = nbt.func_186855_b("Pet") ? nbt.func_186857_a("Pet") : null;
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt = super.func_189515_b(nbt);
        if (pet != null) nbt.func_186854_a("Pet", pet);
        return nbt;
    }
}
