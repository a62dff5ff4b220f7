package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static net.minecraft.util.ActionResultType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.pickablepets.client.*;
import com.lansavik.pickablepets.items.PetItemRenderer;
import com.lansavik.pickablepets.utils.*;
import com.mojang.blaze3d.matrix.MatrixStack;

import me.shedaniel.architectury.event.events.client.ClientTickEvent;
import me.shedaniel.architectury.registry.KeyBindings;

import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.block.*;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.entity.*;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.passive.horse.HorseEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.text.*;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.Launcher;

import org.junit.jupiter.api.*;

/** The jobs, from the mod's start through the stand-in launcher. */
class PickablePetsTest {

    @BeforeAll
    static void start() throws Exception {
        Launcher.startClient(PickablePets.class.getName());
        Launcher.startServer(Paths.get("world"));
    }

    @BeforeEach
    void emptyInventory() {
        Collections.fill(player().field_71071_by.field_70462_a, ItemStack.field_190927_a);
        player().field_71068_ca = 0;
    }

    @AfterEach
    void defaultConfig() {
        PickablePets.CONFIG = new PPConfig();
    }

    @Test
    void startRegistersTheModsParts() {
        assertTrue(Files.exists(Paths.get("config", "pickablepets.json")));
        ResourceLocation altar = new ResourceLocation("pickablepets:revive_altar");
        assertSame(PPRegistry.PET_ITEM.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("pickablepets:pet_item")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(altar));
        assertNotNull(ForgeRegistries.TILE_ENTITIES.getValue(altar));
        assertTrue(ItemRendererRegistryImpl.INSTANCE.get(PPRegistry.PET_ITEM.get()) instanceof PetItemRenderer);
        assertTrue(KeyBindings.REGISTERED.contains(PickablePetsClient.PICKUP_KEY));
        assertTrue(EntityType.HORSE.func_200721_a(world()) instanceof OwnableEntity);
    }

    @Test
    void keyPicksUpOwnWolfAndHorse() {
        CONFIG.PickupCost = 3;
        player().field_71068_ca = 8;
        WolfEntity wolf = ownedWolf();
        CompoundNBT info = pickUp(wolf).func_190925_c("pet_info");
        assertEquals("minecraft:wolf", info.func_74779_i("pet_type"));
        assertEquals(player().func_110124_au(), info.func_186857_a("Owner"));
        assertNull(inWorld(wolf.func_110124_au()));
        assertEquals(5, player().field_71068_ca);
        assertSame(Launcher.client.field_71441_e, CachedPets.getPet(wolf.func_110124_au()).field_70170_p);

        HorseEntity horse = EntityType.HORSE.func_200721_a(world());
        horse.setOwnerUUID(player().func_110124_au());
        world().func_217376_c(horse);
        pickUp(horse);
        assertNull(inWorld(horse.func_110124_au()));
    }

    @Test
    void eachPickupRefusalLeavesThePet() {
        refused(wolf -> CONFIG.BlacklistedPets.add("minecraft:wolf"), "blacklist");
        refused(wolf -> wolf.func_70606_j(0), "dead");
        refused(wolf -> CONFIG.OnlyAdults = wolf.baby = true, "baby");
        refused(wolf -> wolf.sleeping = true, "sleep");
        refused(wolf -> CONFIG.PickupDistance = 1, "far");
        refused(wolf -> CONFIG.PickupCost = 3, "noxp");
        refused(wolf -> CONFIG.KeyShortcut = false, null);
        refused(wolf -> {
            CONFIG.MaxPetsInInventory = 1;
            player().func_191521_c(new ItemStack(PPRegistry.PET_ITEM.get()));
        }, null);
        ServerPlayerEntity other = new ServerPlayerEntity(world(), "Other");
        world().func_217376_c(other);
        refused(wolf -> wolf.setOwnerUUID(other.func_110124_au()), null);
        other.func_70106_y();
    }

    private void refused(Consumer<WolfEntity> setup, String message) {
        WolfEntity wolf = ownedWolf();
        player().lastMessage = null;
        setup.accept(wolf);
        pressPickup(wolf);
        assertFalse(wolf.field_70128_L, message);
        assertEquals(message == null ? null : new TranslationTextComponent("message.pickablepets." + message).getString(), player().lastMessage);
        defaultConfig();
    }

    @Test
    void placesPetAboveTheClickedTop() {
        WolfEntity wolf = ownedWolf();
        wolf.func_233645_dx_().setBaseValue("generic.max_health", 40);
        ItemStack item = pickUp(wolf);
        assertEquals(SUCCESS, use(new BlockPos(10, 0, 0), Blocks.field_150348_b));
        LivingEntity pet = inWorld(wolf.func_110124_au());
        assertEquals(10.5, pet.func_226277_ct_());
        assertEquals(1.5, pet.func_226278_cu_());
        assertEquals(player().func_110124_au(), ((OwnableEntity) pet).getOwnerUUID());
        assertEquals(40, pet.func_233645_dx_().getBaseValue("generic.max_health"));
        assertTrue(item.func_190926_b());
    }

    @Test
    void placeRefusals() {
        BlockPos stone = new BlockPos(12, 0, 0);
        ItemStack item = pickUp(ownedWolf());
        player().func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        player().func_184611_a(Hand.OFF_HAND, item);
        assertEquals(FAIL, player().useItemOn(Hand.OFF_HAND, stone, Direction.UP));
        ItemStack noOwner = petItem(item.func_190925_c("pet_info").func_186857_a("UUID"));
        ItemStack unknown = petItem(UUID.randomUUID());
        unknown.func_190925_c("pet_info").func_186854_a("Owner", player().func_110124_au());
        for (ItemStack stack : Arrays.asList(noOwner, unknown)) {
            player().func_184611_a(Hand.MAIN_HAND, stack);
            assertEquals(FAIL, use(stone, Blocks.field_150348_b));
        }
        assertFalse(item.func_190926_b() || unknown.func_190926_b());
    }

    @Test
    void linksPetToAltarAndKeepsTheItem() {
        BlockPos altar = new BlockPos(20, 0, 0);
        UUID uuid = ownedWolf().func_110124_au();
        ItemStack item = pickUp(inWorld(uuid));
        assertEquals(CONSUME, use(altar, PPRegistry.REVIVE_ALTAR.get()));
        assertSame(item, player().func_184586_b(Hand.MAIN_HAND));
        assertEquals("In an altar: §2Yes", tooltip(item).get(2));
        assertEquals(FAIL, use(new BlockPos(22, 0, 0), PPRegistry.REVIVE_ALTAR.get()));
        player().func_184611_a(Hand.MAIN_HAND, pickUp(ownedWolf()));
        assertEquals(FAIL, use(altar, null));
        world().func_175656_a(altar, Blocks.field_150350_a.func_176223_P());
        assertFalse(CachedPets.isInAltar(uuid));
    }

    @Test
    void deathIsTrackedAndTheAltarRevivesThePet() {
        BlockPos altar = new BlockPos(26, 0, 0);
        UUID uuid = ownedWolf().func_110124_au();
        pickUp(inWorld(uuid));
        use(altar, PPRegistry.REVIVE_ALTAR.get());
        use(new BlockPos(28, 0, 0), Blocks.field_150348_b);
        LivingEntity placed = inWorld(uuid);
        placed.func_70606_j(0);
        placed.die(new DamageSource("generic"));
        assertFalse(CachedPets.isPetAlive(uuid));
        render(petItem(uuid));
        assertEquals(20, ((LivingEntity) drawn().get(drawn().size() - 1)).field_70725_aQ);

        player().func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        assertEquals(SUCCESS, use(altar, null));
        LivingEntity pet = inWorld(uuid);
        assertEquals(1.5, pet.func_226278_cu_());
        assertEquals(player().func_110124_au(), ((OwnableEntity) pet).getOwnerUUID());
        assertTrue(CachedPets.isPetAlive(uuid));
        assertEquals(new TranslationTextComponent("message.pickablepets.spawn").getString(), Launcher.client.field_71439_g.lastMessage);
    }

    @Test
    void tooltipAndName() {
        ItemStack item = pickUp(ownedWolf());
        assertEquals(Arrays.asList("entity.minecraft.wolf", "Owner: Player", "In an altar: §4No"), tooltip(item));
        CONFIG.ReviveAltar = false;
        assertEquals(2, tooltip(item).size());
        assertEquals("Empty", tooltip(new ItemStack(PPRegistry.PET_ITEM.get())).get(1));
        WolfEntity named = ownedWolf();
        named.func_200203_b(new StringTextComponent("Rex"));
        assertEquals("Rex", tooltip(pickUp(named)).get(0));
    }

    @Test
    void itemDrawsItsPetOnceKnown() {
        WolfEntity wolf = ownedWolf();
        ItemStack stack = petItem(wolf.func_110124_au());
        drawn().clear();
        render(stack);
        assertTrue(drawn().isEmpty());
        pickUp(wolf);
        render(stack);
        assertSame(EntityType.WOLF, drawn().get(0).func_200600_R());
    }

    @Test
    void oldItemFromNbtIsStampedAndCached() {
        WolfEntity wolf = ownedWolf();
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("id", "pickablepets:pet_item");
        nbt.func_74768_a("Count", 1);
        nbt.func_218657_a("tag", oldItem(wolf).func_77978_p());
        assertEquals(2, ItemStack.of(nbt).func_190925_c("pet_info").func_74762_e("VERSION"));
        assertTrue(CachedPets.isInItem(wolf.func_110124_au()));
        assertEquals("Player", CachedPets.getOwner(wolf.func_110124_au()));
    }

    @Test
    void oldItemDrawnOnClientIsConvertedOnServer() {
        WolfEntity wolf = ownedWolf();
        ItemStack onServer = oldItem(wolf);
        player().func_191521_c(onServer);
        render(oldItem(wolf));
        assertEquals(2, onServer.func_190925_c("pet_info").func_74762_e("VERSION"));
        assertTrue(CachedPets.isInItem(wolf.func_110124_au()));
    }

    @Test
    void petCacheSurvivesServerRestart() {
        WolfEntity kept = ownedWolf();
        pickUp(kept);
        WolfEntity placed = ownedWolf();
        pickUp(placed);
        player().field_71071_by.field_70461_c = 1;
        use(new BlockPos(40, 0, 0), Blocks.field_150348_b);
        player().field_71071_by.field_70461_c = 0;

        Launcher.stopServer();
        Launcher.startServer(Paths.get("world"));

        assertTrue(Files.exists(Paths.get("world", "data", "pets.dat")));
        assertSame(world(), CachedPets.getPet(kept.func_110124_au()).field_70170_p);
        assertTrue(CachedPets.isInItem(kept.func_110124_au()));
        assertNull(CachedPets.getPet(placed.func_110124_au()));
    }

    private static World world() {
        return Launcher.server.func_241755_D_();
    }

    private static ServerPlayerEntity player() {
        return Launcher.player;
    }

    private static List<Entity> drawn() {
        return Launcher.client.func_175598_ae().drawn;
    }

    private static WolfEntity ownedWolf() {
        WolfEntity wolf = EntityType.WOLF.func_200721_a(world());
        wolf.setOwnerUUID(player().func_110124_au());
        wolf.func_70107_b(2, 0, 0);
        world().func_217376_c(wolf);
        return wolf;
    }

    /** The crosshair on the client's copy of the pet, the key pressed, a client tick. */
    private static void pressPickup(Entity pet) {
        Entity seen = pet.func_200600_R().func_200721_a(Launcher.client.field_71441_e);
        seen.func_184221_a(pet.func_110124_au());
        Launcher.client.field_147125_j = seen;
        PickablePetsClient.PICKUP_KEY.press();
        ClientTickEvent.CLIENT_POST.invoker().tick(Launcher.client);
    }

    private static ItemStack pickUp(Entity pet) {
        pressPickup(pet);
        return player().field_71071_by.field_70462_a.stream()
                .filter(stack -> !stack.func_190926_b() && pet.func_110124_au().equals(stack.func_190925_c("pet_info").func_186857_a("UUID")))
                .findFirst().orElseThrow(AssertionError::new);
    }

    private static ItemStack petItem(UUID pet) {
        ItemStack stack = new ItemStack(PPRegistry.PET_ITEM.get());
        stack.func_190925_c("pet_info").func_186854_a("UUID", pet);
        stack.func_190925_c("pet_info").func_74768_a("VERSION", 2);
        return stack;
    }

    /** A pet item as older versions saved it: no VERSION. */
    private static ItemStack oldItem(WolfEntity wolf) {
        ItemStack stack = new ItemStack(PPRegistry.PET_ITEM.get());
        CompoundNBT info = wolf.func_189511_e(stack.func_190925_c("pet_info"));
        info.func_74778_a("pet_type", "minecraft:wolf");
        info.func_74778_a("owner_name", "Player");
        return stack;
    }

    private static ActionResultType use(BlockPos pos, Block placedFirst) {
        if (placedFirst != null) world().func_175656_a(pos, placedFirst.func_176223_P());
        return player().useItemOn(Hand.MAIN_HAND, pos, Direction.UP);
    }

    private static LivingEntity inWorld(UUID uuid) {
        return world().func_175647_a(LivingEntity.class, new AxisAlignedBB(-99, -99, -99, 99, 99, 99),
                entity -> entity.func_110124_au().equals(uuid) && entity.func_70089_S()).stream().findFirst().orElse(null);
    }

    private static void render(ItemStack stack) {
        new ItemStackTileEntityRenderer().renderByItem(stack, ItemCameraTransforms.TransformType.GUI, new MatrixStack(), null, 0, 0);
    }

    private static List<String> tooltip(ItemStack stack) {
        return stack.func_82840_a(player(), () -> false).stream().map(ITextComponent::getString).collect(Collectors.toList());
    }
}
