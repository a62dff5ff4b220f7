// Stand-in for Minecraft's Block (with AbstractBlock's hooks) and Forge's block-entity hooks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.*;

public class Block {
    final boolean hasCollision;
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        // Collision follows the material here; Minecraft sets it in the block properties instead.
        this.hasCollision = properties.material != Material.field_151579_a;
    }

    public BlockState func_176223_P() { return defaultState; }

    public boolean hasTileEntity(BlockState state) { return false; }

    public TileEntity createTileEntity(BlockState state, IBlockReader world) { return null; }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    /**
     * Empty here; Minecraft's version removes the block entity when the block is replaced.
     */
    public void func_196243_a_(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) { }

    public static class Properties {
        private Material material;

        public static Properties func_200945_a(Material material) {
            Properties properties = new Properties();
            properties.material = material;
            return properties;
        }
    }
}
