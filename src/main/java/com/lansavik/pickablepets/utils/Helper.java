/*
 * Holds the pet pickup logic and shared pet helpers. Pickup checks ownership and the config rules
 * in isPickable, then copies the pet's full saved data into a new pet item. Only if that item fits
 * in the inventory does it register the pet in CachedPets, broadcast it, charge the level cost and
 * remove the entity. renderPet draws a pet scaled to a fixed height, and convertOldPet sends
 * outdated pet items to the server.
 */
package com.lansavik.pickablepets.utils;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.network.ConvertPacket;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.TranslationTextComponent;

public class Helper {

    /**
     * The pet is cast to OwnableEntity without a check, so callers must pass one. Pets with no
     * owner, another owner, or a failed isPickable are left untouched.
     */
    public static void Pickup(LivingEntity petEntity, LivingEntity playerEntity) {
        if (!(playerEntity instanceof ServerPlayerEntity)) return;

        ServerPlayerEntity player = (ServerPlayerEntity) playerEntity;

        OwnableEntity petOwnable = (OwnableEntity) petEntity;
        if (petOwnable.getOwner() == null) return;
        if (!petOwnable.getOwnerUUID().equals(player.func_110124_au())) return;
        if (!isPickable(petEntity, player)) return;
        ItemStack petItem = new ItemStack(PPRegistry.PET_ITEM.get());
        CompoundNBT petData = petItem.func_190925_c("pet_info");
        // The entity writes its saved data, including its UUID, into the child tag, so the pet can
        // be rebuilt from the item later.
        petData = petEntity.func_189511_e(petData);
        petData.func_74778_a("pet_type", EntityType.func_200718_a(petEntity.func_200600_R()).toString());
        if (petEntity.func_145818_k_()) {
            petItem.func_200302_a(petEntity.func_145748_c_());
        } else {
            // Without a custom name, a translation key is stored instead; for example, pet_type
            // minecraft:cat gives entity.minecraft.cat.
            petData.func_74778_a("pet_default_name", "entity." +
                    petData.func_74779_i("pet_type").replace(':', '.'));
        }

        petData.func_74768_a("VERSION", PetItem.VERSION);

        // Everything below runs only if the item was added. With a full inventory, the pet stays
        // in the world and no levels are taken.
        if (player.func_191521_c(petItem)) {
            CachedPets.addPet(petEntity);
            CachedPets.setPetItem(petEntity.func_110124_au(), true);
            CachedPets.sendPetsToPlayers(playerEntity.field_70170_p, petEntity.func_110124_au());
            player.func_82242_a(-PickablePets.CONFIG.PickupCost);
            petEntity.func_70106_y();
            // Two random floats in 0 to 1 give a pitch between 0.8 and 1.2.
            player.func_184185_a(SoundEvents.field_187915_go, 1.0F, (player.func_70681_au().nextFloat() - player.func_70681_au().nextFloat()) * 0.2F + 1.0F);
        }
    }

    private static boolean isPickable(LivingEntity petEntity, PlayerEntity playerEntity) {
        if (PickablePets.CONFIG.BlacklistedPets.contains(EntityType.func_200718_a(petEntity.func_200600_R()).toString())) {
            playerEntity.func_146105_b(new TranslationTextComponent("message.pickablepets.blacklist"), true);
            return false;
        }
        // A limit of zero or less means unlimited. Unlike the other checks, this one fails
        // silently.
        if (PickablePets.CONFIG.MaxPetsInInventory > 0 && countSlotMatchingItem(playerEntity) >= PickablePets.CONFIG.MaxPetsInInventory) return false;
        if (!petEntity.func_70089_S()) {
            playerEntity.func_146105_b(new TranslationTextComponent("message.pickablepets.dead"), true);
            return false;
        }
        if (petEntity.func_70631_g_() && PickablePets.CONFIG.OnlyAdults) {
            playerEntity.func_146105_b(new TranslationTextComponent("message.pickablepets.baby"), true);
            return false;
        }
        if (petEntity.func_70608_bn()) {
            playerEntity.func_146105_b(new TranslationTextComponent("message.pickablepets.sleep"), true);
            return false;
        }
        double distance = playerEntity.func_70032_d(petEntity);
        if (distance > PickablePets.CONFIG.PickupDistance) {
            playerEntity.func_146105_b(new TranslationTextComponent("message.pickablepets.far"), true);
            return false;
        }
        // Players in creative mode skip the level check.
        if (!playerEntity.func_184812_l_() && playerEntity.field_71068_ca < PickablePets.CONFIG.PickupCost) {
            playerEntity.func_146105_b(new TranslationTextComponent("message.pickablepets.noxp"), true);
            return false;
        }
        return true;
    }

    /**
     * Counts occupied main-inventory slots holding pet items, not the number of items in them.
     */
    private static int countSlotMatchingItem(PlayerEntity player) {
        PlayerInventory inventory = player.field_71071_by;
        int count = 0;
        for (int i = 0; i < inventory.field_70462_a.size(); i++) {
            if (!inventory.field_70462_a.get(i).func_190926_b() && PPRegistry.PET_ITEM.get().equals(inventory.field_70462_a.get(i).func_77973_b())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The outer matrix level moves to 0.5, 0.125, 0.5 and applies the yaw. The inner level scales
     * so the pet's height equals maxSize; for example, maxSize 0.5 with height 1.0 gives scale
     * 0.5. Shadows are off only for this draw, and both levels are popped in reverse order.
     */
    public static void renderPet(LivingEntity petEntity, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int light, EntityRendererManager entityRenderDispatcher, float entityAngle, float maxSize) {
        if (petEntity != null) {
            poseStack.func_227860_a_();
            float newScale = maxSize / petEntity.func_213302_cg();

            poseStack.func_227861_a_(0.5D, 0.125D, 0.5D);
            poseStack.func_227863_a_(Vector3f.field_229180_c_.func_229187_a_(entityAngle));
            // A pet at the end of its death animation is laid on its side
            if (petEntity.field_70725_aQ == 20) {
                poseStack.func_227863_a_(Vector3f.field_229182_e_.func_229187_a_(-90f));
            }

            poseStack.func_227860_a_();
            poseStack.func_227862_a_(newScale, newScale, newScale);

            entityRenderDispatcher.func_178633_a(false);
            entityRenderDispatcher.func_229084_a_(petEntity, 0, 0, 0, 0F, 0F, poseStack, multiBufferSource, light);
            entityRenderDispatcher.func_178633_a(true);

            poseStack.func_227865_b_();
            poseStack.func_227865_b_();
        }
    }

    /**
     * Stacks already at the current VERSION are skipped. Otherwise the stack is sent before the
     * stamp so the server sees its old tag, and the stamp prevents repeat sends.
     */
    public static void convertOldPet(ItemStack stack) {
        CompoundNBT petData = stack.func_190925_c("pet_info");

        if (petData.func_74764_b("VERSION") && petData.func_74762_e("VERSION") == PetItem.VERSION) return;

        ConvertPacket.sendToServer(stack);
        petData.func_74768_a("VERSION", PetItem.VERSION);
    }
}
