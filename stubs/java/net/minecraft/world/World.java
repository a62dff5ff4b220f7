// Stand-in for Minecraft's World.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.block.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.profiler.IProfiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.*;

public abstract class World implements IBlockReader {
    public final boolean field_72995_K;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> blockEntities = new HashMap<>();
    private final IProfiler profiler = new IProfiler();

    protected World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public IProfiler func_217381_Z() { return profiler; }

    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        return entities.add(entity);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> !e.field_70128_L && type.isInstance(e) && e.func_174813_aQ().func_72326_a(box))
                .<T>map(type::cast).filter(e -> filter == null || filter.test(e)).collect(Collectors.toList());
    }

    public List<PlayerEntity> func_217369_A() {
        return entities.stream().filter(e -> e instanceof PlayerEntity && !e.field_70128_L).map(e -> (PlayerEntity) e).collect(Collectors.toList());
    }

    public PlayerEntity func_217371_b(UUID uuid) {
        return func_217369_A().stream().filter(player -> player.func_110124_au().equals(uuid)).findFirst().orElse(null);
    }

    public BlockState func_180495_p(BlockPos pos) {
        // Positions never set read as air from a plain map, with no chunks behind them.
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    /**
     * Always returns true and skips neighbour and light updates, unlike Minecraft, which returns
     * false when the state is unchanged.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        BlockState old = func_180495_p(pos);
        old.func_177230_c().func_196243_a_(old, this, pos, state, false);
        if (old.func_177230_c() != state.func_177230_c()) blockEntities.remove(pos);
        blocks.put(pos, state);
        if (state.func_177230_c().hasTileEntity(state)) blockEntities.putIfAbsent(pos, state.func_177230_c().createTileEntity(state, this));
        return true;
    }

    public TileEntity func_175625_s(BlockPos pos) { return blockEntities.get(pos); }
}
