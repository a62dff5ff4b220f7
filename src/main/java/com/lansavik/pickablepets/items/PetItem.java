/*
 * Lets a player holding a pet item either bind the stored pet to a revive altar or spawn it back
 * into the world, and supplies the item's name and tooltip. The use handler reads the stack's
 * pet_info compound, which must hold an Owner, then branches on the clicked block: an altar goes
 * to configureAltar and anything else goes to placePet. Both paths key everything on the pet's
 * UUID in CachedPets. After changing that shared state they call sendPetsToPlayers so clients see
 * the change.
 */
package com.lansavik.pickablepets.items;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.blocks.ReviveAltarBlock;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.utils.CachedPets;

import java.util.List;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import org.jetbrains.annotations.Nullable;

public class PetItem extends Item {

    /**
     * Data version stamped into pet_info when a stack is loaded; ItemStackMixin passes stacks
     * whose VERSION is missing or differs to CachedPets.addOldPet.
     */
    public static final int VERSION = 2;

    public PetItem(Properties props) {
        super(props);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        // Any user that is not a server player, including a null one, gets SUCCESS with no effect,
        // so pet state only changes on the server.
        if (!(context.func_195999_j() instanceof ServerPlayerEntity)) return ActionResultType.SUCCESS;
        World level = context.func_195991_k();
        // Only main-hand use is accepted; an offhand use fails.
        if (context.func_221531_n() != Hand.MAIN_HAND) return ActionResultType.FAIL;

        ItemStack itemStack = context.func_195996_i();
        // The compound is created if absent, so a plain stack gets an empty pet_info and then
        // fails the Owner check below.
        CompoundNBT nbt = itemStack.func_190925_c("pet_info");

        if (!nbt.func_74764_b("Owner")) return ActionResultType.FAIL;

        BlockPos pos = context.func_195995_a();
        Direction facing = context.func_196000_l();
        BlockState blockState = level.func_180495_p(pos);

        // Clicking an altar never spawns the pet; it only records it in the altar.
        if (blockState.func_177230_c() instanceof ReviveAltarBlock) return configureAltar(level, pos, nbt);
        return placePet(context.func_195999_j(), level, blockState, pos, facing, itemStack, nbt);
    }

    /**
     * Each check that fails returns FAIL and changes nothing: the block entity must be an altar,
     * the item must hold a UUID, that UUID must not already sit in an altar, and this altar must
     * be empty. On success the item is kept and CONSUME is returned.
     */
    private ActionResultType configureAltar(World level, BlockPos pos, CompoundNBT nbt) {

        TileEntity blockEntity = level.func_175625_s(pos);
        if (!(blockEntity instanceof ReviveAltarBlockEntity)) return ActionResultType.FAIL;

        if (!nbt.func_186855_b("UUID")) return ActionResultType.FAIL;

        if (CachedPets.isInAltar(nbt.func_186857_a("UUID"))) return ActionResultType.FAIL;

        if (((ReviveAltarBlockEntity) blockEntity).hasPet()) return ActionResultType.FAIL;
        else ((ReviveAltarBlockEntity) blockEntity).setPet(nbt.func_186857_a("UUID"));

        // The broadcast runs inside a profiler section named pet; the push here and the pop below
        // must stay paired.
        level.func_217381_Z().func_76320_a("pet");
        CachedPets.sendPetsToPlayers(level, nbt.func_186857_a("UUID"));
        level.func_217381_Z().func_76319_b();
        return ActionResultType.CONSUME;
    }

    /**
     * Builds a new entity of the cached pet's type, copies the cached entity's state and stored
     * attributes onto it, and puts it in the world. The item is used up only when the world
     * accepts the entity.
     */
    private ActionResultType placePet(PlayerEntity player, World level, BlockState blockState, BlockPos pos, Direction facing, ItemStack itemStack, CompoundNBT nbt) {

        UUID uuid = nbt.func_186857_a("UUID");

        // A UUID missing from the cache spawns nothing.
        Entity entity = CachedPets.getPet(uuid);
        if (entity == null) return ActionResultType.FAIL;
        // Clicked a solid block: spawn in the adjacent space instead (two below when clicking an underside)
        if (!blockState.func_196952_d(level, pos).func_197766_b()) {
            // Example: clicking the underside of a block at y=64 moves the spawn to y=62.
            if (facing == Direction.DOWN) pos = pos.func_177967_a(facing, 2);
            else pos = pos.func_177972_a(facing);
        }


        LivingEntity pet = (LivingEntity) entity.func_200600_R().func_200721_a(level);
        if (pet == null) return ActionResultType.FAIL;

        pet.func_180432_n(entity);
        pet.func_233645_dx_().func_233788_a_(CachedPets.getPetAttributes(uuid));

        // The pet goes to the centre of the target block, so pos (10, 64, -3) gives (10.5, 64.5,
        // -2.5).
        Vector3d vec3 = Vector3d.func_237489_a_(pos);
        pet.func_70107_b(vec3.field_72450_a, vec3.field_72448_b, vec3.field_72449_c);

        // If the world refuses the entity, the player keeps the item.
        if (!level.func_217376_c(pet)) return ActionResultType.FAIL;
        // In creative mode the stack is removed from the inventory directly; otherwise its count
        // is set to zero.
        if (player.func_184812_l_()) player.field_71071_by.func_184437_d(itemStack);
        else itemStack.func_190920_e(0);

        level.func_217381_Z().func_76320_a("pet");
        // The cache is told the pet is no longer held as an item before clients are updated.
        CachedPets.setPetItem(uuid, false);
        CachedPets.sendPetsToPlayers(level, uuid);
        level.func_217381_Z().func_76319_b();

        return ActionResultType.SUCCESS;
    }

    @Override
    public ITextComponent func_200295_i(ItemStack itemStack) {
        // A custom name on the stack wins; otherwise pet_default_name from pet_info is used as a
        // translation key.
        if (itemStack.func_82837_s())
            return itemStack.func_200301_q();
        else
            return new TranslationTextComponent(itemStack.func_190925_c("pet_info").func_74779_i("pet_default_name"));
    }

    @Override
    public void func_77624_a(ItemStack itemStack, @Nullable World level, List<ITextComponent> tooltip, ITooltipFlag flag) {
        super.func_77624_a(itemStack, level, tooltip, flag);
        CompoundNBT nbt = itemStack.func_190925_c("pet_info");

        // Stacks without a pet UUID show only the empty line.
        if (!nbt.func_74764_b("UUID")) {
            tooltip.add(new TranslationTextComponent("tooltip.pickablepets.empty"));
            return;
        }

        tooltip.add(new TranslationTextComponent("tooltip.pickablepets.owner", CachedPets.getOwner(nbt.func_186857_a("UUID"))));
        // The altar line appears only when the ReviveAltar option is on, with Yes in dark green or
        // No in dark red via section-sign colour codes.
        if (PickablePets.CONFIG.ReviveAltar)
            tooltip.add(new TranslationTextComponent("tooltip.pickablepets.altar", CachedPets.isInAltar(nbt.func_186857_a("UUID")) ? "§2Yes" : "§4No"));
    }
}
