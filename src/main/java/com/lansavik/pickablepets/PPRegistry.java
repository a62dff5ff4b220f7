/*
 * Declares the pet item, the revive altar block, its block item and the altar's block-entity type
 * in three deferred registers keyed under the mod id. register hooks all three to a mod event bus.
 * The RegistryObject fields only resolve after the bus has run registration, so get() must not be
 * called before then; ReviveAltarBlockEntity's constructor depends on this.
 */
package com.lansavik.pickablepets;

import com.lansavik.pickablepets.blocks.ReviveAltarBlock;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.items.PetItem;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class PPRegistry {

    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, PickablePets.MOD_ID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, PickablePets.MOD_ID);
    private static final DeferredRegister<TileEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, PickablePets.MOD_ID);

    public static final RegistryObject<PetItem> PET_ITEM = ITEMS.register("pet_item",
            () -> new PetItem(new Item.Properties().func_200917_a(1)));

    public static final RegistryObject<ReviveAltarBlock> REVIVE_ALTAR = BLOCKS.register("revive_altar",
            () -> new ReviveAltarBlock(Block.Properties.func_200945_a(Material.field_151576_e)));

    public static final RegistryObject<BlockItem> REVIVE_ALTAR_ITEM = ITEMS.register("revive_altar",
            () -> new BlockItem(REVIVE_ALTAR.get(), new Item.Properties().func_200916_a(ItemGroup.field_78026_f)));

    public static final RegistryObject<TileEntityType<ReviveAltarBlockEntity>> REVIVE_ALTAR_BLOCK_ENTITY = BLOCK_ENTITIES.register("revive_altar",
            () -> TileEntityType.Builder.func_223042_a(ReviveAltarBlockEntity::new, REVIVE_ALTAR.get()).func_206865_a(null));

    public static void register(IEventBus bus) {
        // The call order here does not set registry order; each deferred register only subscribes
        // its own listener to the bus.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITIES.register(bus);
    }
}
