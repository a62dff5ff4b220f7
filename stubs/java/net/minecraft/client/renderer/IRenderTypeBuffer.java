// Stand-in for Minecraft's IRenderTypeBuffer (the stand-in draws nothing).
package net.minecraft.client.renderer;

/**
 * Has no getBuffer method, unlike Minecraft's.
 */
public interface IRenderTypeBuffer {
}
