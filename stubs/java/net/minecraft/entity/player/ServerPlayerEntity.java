// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.block.BlockState;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(World world, String name) {
        super(world, name);
    }

    /** Right-click on a block: the block acts first, then the held item. */
    public ActionResultType useItemOn(Hand hand, BlockPos pos, Direction face) {
        // Always asks the block first; Minecraft skips it for sneaking players holding items.
        BlockRayTraceResult hit = new BlockRayTraceResult(pos, face);
        BlockState state = field_70170_p.func_180495_p(pos);
        ActionResultType result = state.func_177230_c().func_225533_a_(state, field_70170_p, pos, this, hand, hit);
        ItemStack stack = func_184586_b(hand);
        if (result != ActionResultType.PASS || stack.func_190926_b()) return result;
        return stack.func_196084_a(new ItemUseContext(this, hand, hit));
    }
}
