// Stand-in for Minecraft's ItemCameraTransforms.
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    /**
     * Only GUI here; Minecraft's enum has more values.
     */
    public enum TransformType {
        GUI
    }
}
