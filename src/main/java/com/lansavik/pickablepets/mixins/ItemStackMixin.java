/*
 * Hooks the start of ItemStack.of, which builds a stack from saved NBT, so pet items are checked
 * before the stack exists. A compound holding tag.pet_info with an Owner is passed to
 * CachedPets.addOldPet if its VERSION is absent or differs from PetItem.VERSION. Then it is
 * stamped with the current version.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.utils.CachedPets;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemStack.class, priority = 0)
public class ItemStackMixin {
    @Inject(method = "of", at = @At("HEAD"))
    private static void ofImpl(CompoundNBT compoundTag, CallbackInfoReturnable<ItemStack> cir) {
        // Leaves the compound untouched unless both tag and tag.pet_info exist.
        if (!compoundTag.func_74764_b("tag") || !compoundTag.func_74775_l("tag").func_74764_b("pet_info")) return;
        CompoundNBT nbt = compoundTag.func_74775_l("tag").func_74775_l("pet_info");
        // Pet data without an Owner is skipped entirely.
        if (!nbt.func_74764_b("Owner")) return;
        // Pets saved without the current data version are handed over for migration
        if(nbt.func_74764_b("VERSION")) {
            if (nbt.func_74762_e("VERSION") != PetItem.VERSION) CachedPets.addOldPet(nbt);
        } else {
            CachedPets.addOldPet(nbt);
        }
        // Written for current pets too, so a version 1 pet is handed over once and afterwards
        // carries 2.
        nbt.func_74768_a("VERSION", PetItem.VERSION);
        compoundTag.func_218657_a("pet_info", nbt);
    }
}
