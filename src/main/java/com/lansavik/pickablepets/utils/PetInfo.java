/*
 * Keeps one pet entity with its altar, item, alive and owner-name state, and moves that state to
 * and from a CompoundNBT. save hands the tag to the pet entity first and then adds pp_-prefixed
 * keys. load finds the stored entity type, creates a new entity of that type in the given world,
 * restores the keys and passes the supplied UUID to the entity. Both full constructors and a
 * successful load end in setupSnapshots, which builds two separate entities from the pet.
 * getRender returns one of them according to the alive flag that markDead and revive switch.
 */
package com.lansavik.pickablepets.utils;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierManager;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.world.World;

public class PetInfo {

    private LivingEntity petEntity;
    /**
     * These are separate entity objects made from the pet's type; updateEntity replaces petEntity
     * without rebuilding them.
     */
    private LivingEntity alivePetSnapshot;
    private LivingEntity deadPetSnapshot;
    private boolean inAltar;
    private boolean inItem;
    private boolean isAlive;
    private String ownerName;
    /**
     * This stays null after the no-arg constructor, and load leaves it unchanged when the tag has
     * no pp_attributes; getAttributes and save fall back when it is null.
     */
    private AttributeModifierManager attributeMap;

    public PetInfo(LivingEntity pet) {
        this.petEntity = pet;
        this.inAltar = false;
        this.inItem = false;
        this.isAlive = true;
        // The pet must implement OwnableEntity or this cast throws ClassCastException; the owner's
        // string is read once here and never refreshed.
        this.ownerName = ((OwnableEntity) pet).getOwner().func_145748_c_().getString();
        attributeMap = pet.func_233645_dx_();
        setupSnapshots();
    }

    public PetInfo(LivingEntity pet, String ownerName) {
        this.petEntity = pet;
        this.inAltar = false;
        this.inItem = false;
        this.isAlive = true;
        this.ownerName = ownerName;
        attributeMap = pet.func_233645_dx_();
        setupSnapshots();
    }

    /**
     * Every field keeps its default (nulls, all flags false) until load fills it; until then
     * getRender returns null and save returns the tag unchanged.
     */
    public PetInfo() {
    }

    public void setInAltar(boolean inAltar) {
        this.inAltar = inAltar;
    }

    public boolean isInAltar() {
        return inAltar;
    }

    public void setInItem(boolean inItem) {
        this.inItem = inItem;
    }

    public boolean isInItem() {
        return inItem;
    }

    public LivingEntity getPetEntity() {
        return petEntity;
    }

    /**
     * The list is built from the attribute map at call time, so it follows whatever
     * updateAttributes or load last set.
     */
    public ListNBT getAttributes() {
        if (attributeMap != null) {
            return attributeMap.func_233794_c_();
        } else {
            return new ListNBT();
        }
    }

    public LivingEntity getRender() {
        return isAlive ? alivePetSnapshot : deadPetSnapshot;
    }

    public String getOwner() {
        return ownerName;
    }

    /**
     * Only the tracked entity changes; the snapshots and the attribute map keep their old values.
     */
    public void updateEntity(LivingEntity pet) {
        this.petEntity = pet;
    }

    public void updateAttributes(LivingEntity pet) {
        this.attributeMap = pet.func_233645_dx_();
    }

    public void markDead() {
        this.isAlive = false;
    }

    public void revive() {
        this.isAlive = true;
    }

    public boolean isAlive() {
        return this.isAlive;
    }

    public CompoundNBT save(CompoundNBT tag) {
        if (petEntity != null) {
            // The returned tag replaces the one passed in, so callers must use the return value;
            // the pp_ keys are added to that returned compound.
            tag = petEntity.func_189511_e(tag);
            tag.func_74778_a("pp_type", EntityType.func_200718_a(this.petEntity.func_200600_R()).toString());
            tag.func_74757_a("pp_altar", inAltar);
            tag.func_74757_a("pp_item", inItem);
            tag.func_74757_a("pp_alive", isAlive);
            tag.func_74778_a("pp_owner", ownerName);
            if (attributeMap != null) {
                tag.func_218657_a("pp_attributes", attributeMap.func_233794_c_());
            }
        }
        return tag;
    }

    public void load(UUID uuid, CompoundNBT tag, World world) {
        // Each early return leaves this object's fields exactly as they were, so a bad tag fails
        // silently.
        if (!tag.func_74764_b("pp_type")) return;
        Optional<EntityType<?>> optionalEntityType = EntityType.func_220327_a(tag.func_74779_i("pp_type"));
        if (!optionalEntityType.isPresent()) return;

        // The stored type must produce a LivingEntity, otherwise this cast throws
        // ClassCastException.
        this.petEntity = (LivingEntity) optionalEntityType.get().func_200721_a(world);
        if (this.petEntity == null) return;

        this.petEntity.func_70020_e(tag);
        this.petEntity.func_184221_a(uuid);
        // A missing flag reads as false, so a tag without pp_alive loads the pet as dead; a
        // missing owner becomes an empty string.
        this.inAltar = tag.func_74764_b("pp_altar") && tag.func_74767_n("pp_altar");
        this.inItem = tag.func_74764_b("pp_item") && tag.func_74767_n("pp_item");
        this.isAlive = tag.func_74764_b("pp_alive") && tag.func_74767_n("pp_alive");
        this.ownerName = tag.func_74764_b("pp_owner") ? tag.func_74779_i("pp_owner") : "";

        if (tag.func_74764_b("pp_attributes")) {
            // The map comes from the newly created entity, so the saved list is applied to the
            // loaded pet itself.
            attributeMap = petEntity.func_233645_dx_();
            // 10 is the compound tag type
            this.attributeMap.func_233788_a_(tag.func_150295_c("pp_attributes", 10));
        }
        world.func_217381_Z().func_76320_a("pet");
        setupSnapshots();
        world.func_217381_Z().func_76319_b();
    }

    private void setupSnapshots() {
        // petEntity must be non-null here; if the type yields no entity, that snapshot stays null
        // and getRender can return null.
        this.alivePetSnapshot = (LivingEntity) petEntity.func_200600_R().func_200721_a(petEntity.field_70170_p);
        if (alivePetSnapshot != null) {
            petEntity.field_70170_p.func_217381_Z().func_76320_a("pet");
            alivePetSnapshot.func_180432_n(petEntity);
            // Each snapshot gets its own random UUID, while load passes the supplied UUID to the
            // pet.
            alivePetSnapshot.func_184221_a(UUID.randomUUID());
            alivePetSnapshot.field_70761_aq = 0.0F;
            alivePetSnapshot.field_70760_ar = 0.0F;
            alivePetSnapshot.field_70126_B = 0.0F;
            alivePetSnapshot.field_70127_C = 0.0F;
            alivePetSnapshot.field_70759_as = 0;
            alivePetSnapshot.field_70758_at = 0.0F;
            alivePetSnapshot.field_70725_aQ = 0;
            alivePetSnapshot.field_184618_aE = 0.0F;
            alivePetSnapshot.func_70659_e(0.0F);
            alivePetSnapshot.field_184619_aG = 0.0F;
            alivePetSnapshot.field_70169_q = 0;
            alivePetSnapshot.field_70166_s = 0;
            alivePetSnapshot.field_70733_aJ = 0.0F;

            petEntity.field_70170_p.func_217381_Z().func_76319_b();
        }
        this.deadPetSnapshot = (LivingEntity) petEntity.func_200600_R().func_200721_a(petEntity.field_70170_p);
        if (deadPetSnapshot != null) {
            petEntity.field_70170_p.func_217381_Z().func_76320_a("pet");
            deadPetSnapshot.func_180432_n(petEntity);
            deadPetSnapshot.func_184221_a(UUID.randomUUID());
            deadPetSnapshot.field_70761_aq = 0.0F;
            deadPetSnapshot.field_70760_ar = 0.0F;
            deadPetSnapshot.field_70126_B = 0.0F;
            deadPetSnapshot.field_70127_C = 0.0F;
            deadPetSnapshot.field_70759_as = 0;
            deadPetSnapshot.field_70758_at = 0.0F;
            // This is the only value where the dead snapshot differs from the alive one: 20 here
            // against 0 in the alive block.
            deadPetSnapshot.field_70725_aQ = 20;
            deadPetSnapshot.field_184618_aE = 0.0F;
            deadPetSnapshot.func_70659_e(0.0F);
            deadPetSnapshot.field_184619_aG = 0.0F;
            deadPetSnapshot.field_70169_q = 0;
            deadPetSnapshot.field_70166_s = 0;
            deadPetSnapshot.field_70733_aJ = 0.0F;

            petEntity.field_70170_p.func_217381_Z().func_76319_b();
        }
    }
}
