// Stand-in for Minecraft's DataParameter.
package net.minecraft.network.datasync;

/**
 * Carries no id or serializer, unlike Minecraft's.
 */
public class DataParameter<T> {
}
