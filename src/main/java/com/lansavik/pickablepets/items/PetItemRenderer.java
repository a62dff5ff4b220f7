/*
 * Draws a pet item as a small copy of the living entity cached for that stack, through the shared
 * renderPet helper.
 */
package com.lansavik.pickablepets.items;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.lansavik.pickablepets.client.ItemRendererRegistry;
import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class PetItemRenderer implements ItemRendererRegistry.DynamicItemRenderer {

    private EntityRendererManager entityRenderer;

    @Override
    public void render(ItemStack petStack, ItemCameraTransforms.TransformType transformType, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int light) {
        // The renderer manager is fetched on the first render call and reused afterwards.
        if (entityRenderer == null) entityRenderer = Minecraft.func_71410_x().func_175598_ae();
        // The entity comes from CachedPets by stack, not from the stack's own NBT.
        LivingEntity entity = CachedPets.getItemRender(petStack);

        // A stack with no cached entity draws nothing.
        if (entity == null) return;
        Helper.renderPet(entity, poseStack, multiBufferSource, light, entityRenderer, 0.0F, 0.85F);
    }
}
