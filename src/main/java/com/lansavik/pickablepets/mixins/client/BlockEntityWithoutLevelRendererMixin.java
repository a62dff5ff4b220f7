/*
 * Intercepts item rendering so that any item with a registered dynamic renderer is drawn by that
 * renderer instead of the vanilla path. Items without one fall through unchanged.
 */
package com.lansavik.pickablepets.mixins.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.lansavik.pickablepets.client.ItemRendererRegistry;
import com.lansavik.pickablepets.client.ItemRendererRegistryImpl;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStackTileEntityRenderer.class)
public class BlockEntityWithoutLevelRendererMixin {

    /**
     * Runs at the head of renderByItem. The lookup is keyed by the stack's item, and a null result
     * means vanilla rendering continues. Cancelling after a custom draw skips the vanilla body, so
     * the stack is not drawn twice.
     */
    @Inject(method = "renderByItem", at = @At("HEAD"), cancellable = true)
    private void renderByItemImpl(ItemStack itemStack, ItemCameraTransforms.TransformType type, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int light, int overlay, CallbackInfo ci) {
        @Nullable
        ItemRendererRegistry.DynamicItemRenderer renderer = ItemRendererRegistryImpl.INSTANCE.get(itemStack.func_77973_b());
        if (renderer != null) {
            renderer.render(itemStack, type, poseStack, multiBufferSource, light);
            ci.cancel();
        }
    }
}
