// Stand-in for Minecraft's BlockState.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block func_177230_c() { return block; }

    /**
     * Records emptiness only; Minecraft's shape has geometry.
     */
    public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) { return new VoxelShape(!block.hasCollision); }
}
