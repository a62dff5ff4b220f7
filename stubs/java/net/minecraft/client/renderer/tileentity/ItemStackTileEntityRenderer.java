// Stand-in for Minecraft's ItemStackTileEntityRenderer: draws nothing; the client mixin acts here.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class ItemStackTileEntityRenderer {
    /**
     * Empty here; Minecraft's draws shields, chests and similar items.
     */
    public void renderByItem(ItemStack stack, ItemCameraTransforms.TransformType type, MatrixStack poseStack, IRenderTypeBuffer buffer, int light, int overlay) {
    }
}
