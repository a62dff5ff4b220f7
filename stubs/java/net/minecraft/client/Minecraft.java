// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public ClientWorld field_71441_e;
    public ClientPlayerEntity field_71439_g;
    public Entity field_147125_j;
    private final EntityRendererManager renderManager = new EntityRendererManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() { return instance; }

    public EntityRendererManager func_175598_ae() { return renderManager; }
}
