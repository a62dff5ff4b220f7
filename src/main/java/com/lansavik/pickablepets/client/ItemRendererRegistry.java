/*
 * Declares a lookup from items to renderers that draw a stack in code instead of from a model. get
 * gives null for an item with no renderer. The pet item is the one the client setup attaches.
 */
package com.lansavik.pickablepets.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Items whose stacks are drawn by code instead of a model. */
public interface ItemRendererRegistry {

    void register(Item item, DynamicItemRenderer renderer);

    @Nullable
    DynamicItemRenderer get(Item item);

    interface DynamicItemRenderer {
        void render(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int light);
    }
}
