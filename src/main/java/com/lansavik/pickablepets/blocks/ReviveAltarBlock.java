/*
 * An altar block that always owns a ReviveAltarBlockEntity, which holds one pet's UUID. A
 * server-side click revives that pet when the pet cache has a copy and counts the pet as dead. A
 * fresh entity of the cached type takes the cached data and attributes, spawns above the altar,
 * and is then marked alive. Replacing the block with a different one clears the pet's altar flag
 * and tells players.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.network.ChatPacket;
import com.lansavik.pickablepets.utils.CachedPets;

import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/** Used while its linked pet is dead, brings the pet back on top of itself. */
public class ReviveAltarBlock extends Block {

    public ReviveAltarBlock(Properties props) {
        super(props);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new ReviveAltarBlockEntity();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World level, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Anything but a revive passes, so that a pet item used on the altar links its pet
        if (!(player instanceof ServerPlayerEntity)) return ActionResultType.PASS;
        TileEntity blockEntity = level.func_175625_s(pos);
        if (!(blockEntity instanceof ReviveAltarBlockEntity) || !((ReviveAltarBlockEntity) blockEntity).hasPet()) return ActionResultType.PASS;

        UUID uuid = ((ReviveAltarBlockEntity) blockEntity).getPet();
        LivingEntity cached = CachedPets.getPet(uuid);
        // A pet the cache has no copy of cannot be rebuilt, and one still counted alive must not
        // be duplicated.
        if (cached == null || CachedPets.isPetAlive(uuid)) return ActionResultType.PASS;

        // A new entity is built in this world rather than re-adding the cached one; the tests show
        // cached copies living in the client's world.
        LivingEntity pet = (LivingEntity) cached.func_200600_R().func_200721_a(level);
        if (pet == null) return ActionResultType.FAIL;
        // The new entity is filled from the cached copy first and then given the cached attribute
        // values, so those values override whatever the copy set.
        pet.func_180432_n(cached);
        pet.func_233645_dx_().func_233788_a_(CachedPets.getPetAttributes(uuid));

        // Spawns centred over the altar: an altar at (26, 0, 0) gives the revived pet y 1.5 in the
        // tests.
        Vector3d vec3 = Vector3d.func_237489_a_(pos.func_177984_a());
        pet.func_70107_b(vec3.field_72450_a, vec3.field_72448_b, vec3.field_72449_c);
        // If the world refuses the entity, the cache is left as it was, so the pet stays dead and
        // the altar can be tried again.
        if (!level.func_217376_c(pet)) return ActionResultType.FAIL;

        // Only after a successful spawn is the pet marked alive and synced to players; the
        // clicking player then gets the spawn chat message.
        CachedPets.revivePet(uuid);
        CachedPets.sendPetsToPlayers(level, uuid);
        ChatPacket.sendToPlayer((ServerPlayerEntity) player);
        return ActionResultType.SUCCESS;
    }

    @Override
    public void func_196243_a_(BlockState state, World level, BlockPos pos, BlockState newState, boolean isMoving) {
        TileEntity blockEntity = level.func_175625_s(pos);
        // Only a change to a different block unlinks the pet, so a state change of the same altar
        // keeps the link.
        if (state.func_177230_c() != newState.func_177230_c() && blockEntity instanceof ReviveAltarBlockEntity
                && ((ReviveAltarBlockEntity) blockEntity).hasPet()) {
            UUID uuid = ((ReviveAltarBlockEntity) blockEntity).getPet();
            CachedPets.setPetAltar(uuid, false);
            CachedPets.sendPetsToPlayers(level, uuid);
        }
        // The base removal still runs in every case.
        super.func_196243_a_(state, level, pos, newState, isMoving);
    }
}
