// Stand-in for Minecraft's INBT.
package net.minecraft.nbt;

import java.io.Serializable;

/**
 * No write, copy or id methods, unlike Minecraft's.
 */
public interface INBT extends Serializable {
}
