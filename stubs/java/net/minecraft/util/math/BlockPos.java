// Stand-in for Minecraft's BlockPos.
package net.minecraft.util.math;

import java.util.Objects;

import net.minecraft.util.Direction;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    public BlockPos func_177967_a(Direction direction, int distance) {
        return new BlockPos(x + direction.func_82601_c() * distance, y + direction.func_96559_d() * distance,
                z + direction.func_82599_e() * distance);
    }

    public BlockPos func_177972_a(Direction direction) { return func_177967_a(direction, 1); }
    public BlockPos func_177984_a() { return func_177972_a(Direction.UP); }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos && ((BlockPos) other).x == x && ((BlockPos) other).y == y && ((BlockPos) other).z == z;
    }

    /**
     * Gives other hash values than Minecraft's (y + z * 31) * 31 + x.
     */
    @Override
    public int hashCode() { return Objects.hash(x, y, z); }
}
