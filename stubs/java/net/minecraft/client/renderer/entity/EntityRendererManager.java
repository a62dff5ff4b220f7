// Stand-in for Minecraft's EntityRendererManager: records what it is asked to draw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.*;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;

public class EntityRendererManager {
    public final List<Entity> drawn = new ArrayList<>();

    public void func_178633_a(boolean renderShadow) { }

    /**
     * Only records the entity, unlike Minecraft, which renders it.
     */
    public <E extends Entity> void func_229084_a_(E entity, double x, double y, double z, float yaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer buffer, int light) {
        drawn.add(entity);
    }
}
