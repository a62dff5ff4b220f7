// Stand-in for Minecraft's BlockRayTraceResult.
package net.minecraft.util.math;

import net.minecraft.util.Direction;

public class BlockRayTraceResult {
    private final BlockPos pos;
    private final Direction face;

    /**
     * Holds only position and face, without Minecraft's hit vector.
     */
    public BlockRayTraceResult(BlockPos pos, Direction face) {
        this.pos = pos;
        this.face = face;
    }

    public BlockPos func_216350_a() { return pos; }
    public Direction func_216354_b() { return face; }
}
