// Stand-in for Minecraft's ListNBT.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes any element type; Minecraft's rejects mixed types.
 */
public class ListNBT extends ArrayList<INBT> implements INBT {
}
