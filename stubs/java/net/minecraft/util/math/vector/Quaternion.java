// Stand-in for Minecraft's Quaternion.
package net.minecraft.util.math.vector;

public class Quaternion {
}
