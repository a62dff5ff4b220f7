/*
 * Drives the mod end to end on the Launcher's client and integrated server, which are started once
 * for the class. Tests press the pickup key, use pet items and altars on placed blocks, render
 * items and read tooltips. They then check the world, the inventory, the pet cache and chat
 * messages. Every test starts with an empty inventory and zero field_71068_ca and ends by
 * resetting CONFIG, so settings never leak between tests. Helpers spawn owned wolves at x 2 and
 * look up live entities by UUID.
 */
package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static net.minecraft.util.ActionResultType.*;
import static net.minecraft.util.Hand.*;
import static net.minecraftforge.standin.Launcher.*;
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
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.text.*;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.*;

class PickablePetsTest {

    @BeforeAll
    static void start() throws Exception {
        startClient(PickablePets.class.getName());
        // The server runs on the world folder, whose data subfolder holds the pet cache that
        // petCacheSurvivesServerRestart checks.
        startServer(Paths.get("world"));
    }

    @BeforeEach
    void emptyInventory() {
        // An empty inventory lets pickUp find only this test's items and gives the
        // MaxPetsInInventory check a count of zero.
        Collections.fill(player.field_71071_by.field_70462_a, ItemStack.field_190927_a);
        // Zeroed so a pickup cost fails unless the test grants points.
        player.field_71068_ca = 0;
    }

    @AfterEach
    void defaultConfig() {
        // Replaces the shared config instead of undoing each change, so every field returns to its
        // initializer default.
        CONFIG = new PPConfig();
    }

    @Test
    void startRegistersTheModsParts() {
        assertTrue(Files.exists(Paths.get("config", "pickablepets.json")));
        assertSame(PPRegistry.PET_ITEM.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("pickablepets:pet_item")));
        assertNotNull(ForgeRegistries.TILE_ENTITIES.getValue(new ResourceLocation("pickablepets:revive_altar")));
        assertTrue(ItemRendererRegistryImpl.INSTANCE.get(PPRegistry.PET_ITEM.get()) instanceof PetItemRenderer);
        assertTrue(KeyBindings.REGISTERED.contains(PickablePetsClient.PICKUP_KEY));
    }

    @Test
    void keyPicksUpOwnWolfAndHorse() {
        // 8 points minus a cost of 3 should leave 5 after the pickup.
        CONFIG.PickupCost = 3;
        player.field_71068_ca = 8;
        TameableEntity wolf = ownedWolf();
        CompoundNBT info = pickUp(wolf).func_190925_c("pet_info");
        assertEquals("minecraft:wolf", info.func_74779_i("pet_type"));
        assertEquals(me(), info.func_186857_a("Owner"));
        assertNull(inWorld(id(wolf)));
        assertEquals(5, player.field_71068_ca);
        // The cache keeps its copy in the client's world, not the server's.
        assertSame(client.field_71441_e, CachedPets.getPet(id(wolf)).field_70170_p);

        // A horse covers a pet owned through a different class than the wolf.
        AbstractHorseEntity horse = EntityType.HORSE.func_200721_a(world());
        horse.setOwnerUUID(me());
        world().func_217376_c(horse);
        pickUp(horse);
        assertNull(inWorld(id(horse)));
    }

    @Test
    void eachPickupRefusalLeavesThePet() {
        // Each case breaks one pickup rule on a fresh wolf; a null message means the refusal must
        // be silent.
        refused(wolf -> CONFIG.BlacklistedPets.add("minecraft:wolf"), "blacklist");
        refused(wolf -> wolf.func_70606_j(0), "dead");
        // Sets both sides at once, since the baby wolf is only refused while OnlyAdults is on.
        refused(wolf -> CONFIG.OnlyAdults = wolf.baby = true, "baby");
        refused(wolf -> wolf.sleeping = true, "sleep");
        // A reach of 1 is expected to fall short of the wolf at x 2.
        refused(wolf -> CONFIG.PickupDistance = 1, "far");
        refused(wolf -> CONFIG.PickupCost = 3, "noxp");
        refused(wolf -> CONFIG.KeyShortcut = false, null);
        // One pet item already held fills a limit of 1.
        refused(wolf -> {
            CONFIG.MaxPetsInInventory = 1;
            player.func_191521_c(new ItemStack(PPRegistry.PET_ITEM.get()));
        }, null);
        // A wolf owned by a second player is refused silently; that player is cleaned up
        // afterwards so later tests see only one.
        ServerPlayerEntity other = new ServerPlayerEntity(world(), "Other");
        world().func_217376_c(other);
        refused(wolf -> wolf.setOwnerUUID(id(other)), null);
        other.func_70106_y();
    }

    /**
     * Clears the last message first so that an unchanged null proves none was sent. Resets the
     * config itself because several cases share one test and the AfterEach reset only comes at the
     * end.
     */
    private void refused(Consumer<TameableEntity> setup, String message) {
        TameableEntity wolf = ownedWolf();
        player.lastMessage = null;
        setup.accept(wolf);
        pressPickup(wolf);
        assertFalse(wolf.field_70128_L, message);
        // Messages are compared as translated strings of message.pickablepets plus the case name.
        assertEquals(message == null ? null : new TranslationTextComponent("message.pickablepets." + message).getString(), player.lastMessage);
        defaultConfig();
    }

    @Test
    void placesPetAboveTheClickedTop() {
        TameableEntity wolf = ownedWolf();
        // A raised base value of 40 checks that attributes survive the pickup and place round
        // trip.
        wolf.func_233645_dx_().setBaseValue("generic.max_health", 40);
        ItemStack item = pickUp(wolf);
        // Using the item on the top of a block at (10, 0, 0) should place the pet centred above
        // it, at x 10.5 and y 1.5.
        assertEquals(SUCCESS, use(new BlockPos(10, 0, 0), Blocks.field_150348_b));
        LivingEntity pet = inWorld(id(wolf));
        assertEquals(10.5, pet.func_226277_ct_());
        assertEquals(1.5, pet.func_226278_cu_());
        assertEquals(me(), ((OwnableEntity) pet).getOwnerUUID());
        assertEquals(40, pet.func_233645_dx_().getBaseValue("generic.max_health"));
        // The placed item stack is used up.
        assertTrue(item.func_190926_b());
    }

    @Test
    void placeRefusals() {
        BlockPos stone = new BlockPos(12, 0, 0);
        ItemStack item = pickUp(ownedWolf());
        player.func_184611_a(MAIN_HAND, ItemStack.field_190927_a);
        player.func_184611_a(OFF_HAND, item);
        assertEquals(FAIL, player.useItemOn(OFF_HAND, stone, Direction.UP));
        // Besides the off-hand use, an item with a UUID but no Owner, and one with an Owner but a
        // UUID the cache never saw, must both fail.
        ItemStack noOwner = petItem(item.func_190925_c("pet_info").func_186857_a("UUID"));
        ItemStack unknown = petItem(UUID.randomUUID());
        unknown.func_190925_c("pet_info").func_186854_a("Owner", me());
        for (ItemStack stack : Arrays.asList(noOwner, unknown)) {
            player.func_184611_a(MAIN_HAND, stack);
            assertEquals(FAIL, use(stone, Blocks.field_150348_b));
        }
        // Failed uses leave the stacks intact.
        assertFalse(item.func_190926_b() || unknown.func_190926_b());
    }

    @Test
    void linksPetToAltarAndKeepsTheItem() {
        BlockPos altar = new BlockPos(20, 0, 0);
        TameableEntity wolf = ownedWolf();
        ItemStack item = pickUp(wolf);
        // Linking returns CONSUME yet keeps the stack in hand, and the third tooltip line then
        // reads Yes.
        assertEquals(CONSUME, use(altar, PPRegistry.REVIVE_ALTAR.get()));
        assertSame(item, player.func_184586_b(MAIN_HAND));
        assertEquals("In an altar: §2Yes", tooltip(item).get(2));
        // A pet already linked cannot be linked to a second altar.
        assertEquals(FAIL, use(new BlockPos(22, 0, 0), PPRegistry.REVIVE_ALTAR.get()));
        // An altar that already holds a pet refuses a different one.
        player.func_184611_a(MAIN_HAND, pickUp(ownedWolf()));
        assertEquals(FAIL, use(altar, null));
        // Replacing the altar with another block clears the flag through the block's removal hook.
        world().func_175656_a(altar, Blocks.field_150350_a.func_176223_P());
        assertFalse(CachedPets.isInAltar(id(wolf)));
    }

    @Test
    void deathIsTrackedAndTheAltarRevivesThePet() {
        BlockPos altar = new BlockPos(26, 0, 0);
        UUID uuid = id(ownedWolf());
        pickUp(inWorld(uuid));
        use(altar, PPRegistry.REVIVE_ALTAR.get());
        // Placed on stone at x 28, so it can be killed while still linked to the altar at x 26.
        use(new BlockPos(28, 0, 0), Blocks.field_150348_b);
        LivingEntity placed = inWorld(uuid);
        placed.func_70606_j(0);
        placed.die(new DamageSource("generic"));
        assertFalse(CachedPets.isPetAlive(uuid));
        // The dead pet's item is expected to draw its entity with 20 in field_70725_aQ.
        render(petItem(uuid));
        assertEquals(20, ((LivingEntity) drawn().get(drawn().size() - 1)).field_70725_aQ);

        player.func_184611_a(MAIN_HAND, ItemStack.field_190927_a);
        // Clicking the bare altar revives the pet at y 1.5, and the spawn message reaches the
        // client player.
        assertEquals(SUCCESS, use(altar, null));
        LivingEntity pet = inWorld(uuid);
        assertEquals(1.5, pet.func_226278_cu_());
        assertEquals(me(), ((OwnableEntity) pet).getOwnerUUID());
        assertTrue(CachedPets.isPetAlive(uuid));
        assertEquals(new TranslationTextComponent("message.pickablepets.spawn").getString(), client.field_71439_g.lastMessage);
    }

    @Test
    void tooltipAndName() {
        ItemStack item = pickUp(ownedWolf());
        // Lines are the name, the owner and the altar state, with § colour codes kept in the
        // strings.
        assertEquals(Arrays.asList("entity.minecraft.wolf", "Owner: Player", "In an altar: §4No"), tooltip(item));
        CONFIG.ReviveAltar = false;
        // Turning ReviveAltar off drops the altar line.
        assertEquals(2, tooltip(item).size());
        // An item with no pet shows Empty as its second line.
        assertEquals("Empty", tooltip(new ItemStack(PPRegistry.PET_ITEM.get())).get(1));
        TameableEntity named = ownedWolf();
        named.func_200203_b(new StringTextComponent("Rex"));
        // A custom name replaces the type key as the first line.
        assertEquals("Rex", tooltip(pickUp(named)).get(0));
    }

    @Test
    void itemDrawsItsPetOnceKnown() {
        TameableEntity wolf = ownedWolf();
        drawn().clear();
        // The cache has never seen this wolf, so nothing is drawn.
        render(petItem(id(wolf)));
        assertTrue(drawn().isEmpty());
        // After pickup the cache knows the wolf, and a wolf is drawn.
        render(pickUp(wolf));
        assertSame(EntityType.WOLF, drawn().get(0).func_200600_R());
    }

    @Test
    void oldItemsAreConvertedFromNbtAndFromTheClient() {
        TameableEntity wolf = ownedWolf();
        // Raw item NBT carrying an old pet_info with no VERSION; reading it through ItemStack.of
        // should convert it to VERSION 2 and fill the cache.
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("id", "pickablepets:pet_item");
        nbt.func_74768_a("Count", 1);
        nbt.func_218657_a("tag", oldItem(wolf).func_77978_p());
        assertEquals(2, ItemStack.of(nbt).func_190925_c("pet_info").func_74762_e("VERSION"));
        assertTrue(CachedPets.isInItem(id(wolf)));
        assertEquals("Player", CachedPets.getOwner(id(wolf)));

        // Only a client copy is rendered, yet the server stack in the inventory is expected to end
        // up converted too.
        TameableEntity drawnWolf = ownedWolf();
        ItemStack onServer = oldItem(drawnWolf);
        player.func_191521_c(onServer);
        render(oldItem(drawnWolf));
        assertEquals(2, onServer.func_190925_c("pet_info").func_74762_e("VERSION"));
        assertTrue(CachedPets.isInItem(id(drawnWolf)));
    }

    @Test
    void petCacheSurvivesServerRestart() {
        TameableEntity kept = ownedWolf();
        pickUp(kept);
        TameableEntity placed = ownedWolf();
        player.func_184611_a(MAIN_HAND, pickUp(placed));
        // This wolf is back in the world, so it should not survive in the cache across a restart.
        use(new BlockPos(40, 0, 0), Blocks.field_150348_b);

        stopServer();
        startServer(Paths.get("world"));

        // Stopping the server should save the cache to world/data/pets.dat.
        assertTrue(Files.exists(Paths.get("world", "data", "pets.dat")));
        // After the restart, the kept pet is cached in the server's world.
        assertSame(world(), CachedPets.getPet(id(kept)).field_70170_p);
        assertTrue(CachedPets.isInItem(id(kept)));
        assertNull(CachedPets.getPet(id(placed)));

        stopServer();
        // A different world folder has no saved cache, so nothing carries over.
        startServer(Paths.get("new"));
        assertNull(CachedPets.getPet(id(kept)));
    }

    private static World world() {
        return server.func_241755_D_();
    }

    private static UUID me() {
        return id(player);
    }

    private static UUID id(Entity entity) {
        return entity.func_110124_au();
    }

    private static List<Entity> drawn() {
        return client.func_175598_ae().drawn;
    }

    /**
     * Every wolf spawns at (2, 0, 0), owned by the test player.
     */
    private static TameableEntity ownedWolf() {
        TameableEntity wolf = EntityType.WOLF.func_200721_a(world());
        wolf.setOwnerUUID(me());
        wolf.func_70107_b(2, 0, 0);
        world().func_217376_c(wolf);
        return wolf;
    }

    /**
     * Builds a copy of the entity in the client world with the same UUID, puts it in
     * field_147125_j, then presses the key and runs one client tick so the pickup packet goes out.
     */
    private static void pressPickup(Entity pet) {
        Entity seen = pet.func_200600_R().func_200721_a(client.field_71441_e);
        seen.func_184221_a(id(pet));
        client.field_147125_j = seen;
        PickablePetsClient.PICKUP_KEY.press();
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    /**
     * Fails with NoSuchElementException when the pickup was refused and no matching stack exists.
     */
    private static ItemStack pickUp(Entity pet) {
        pressPickup(pet);
        return player.field_71071_by.field_70462_a.stream()
                .filter(stack -> id(pet).equals(stack.func_190925_c("pet_info").func_186857_a("UUID"))).findFirst().get();
    }

    /**
     * A minimal item in the current format: only UUID and VERSION 2, with no owner.
     */
    private static ItemStack petItem(UUID pet) {
        ItemStack stack = new ItemStack(PPRegistry.PET_ITEM.get());
        stack.func_190925_c("pet_info").func_186854_a("UUID", pet);
        stack.func_190925_c("pet_info").func_74768_a("VERSION", 2);
        return stack;
    }

    /**
     * The wolf's full entity data plus pet_type and owner_name, without VERSION, is the shape the
     * conversion test treats as old.
     */
    private static ItemStack oldItem(TameableEntity wolf) {
        ItemStack stack = new ItemStack(PPRegistry.PET_ITEM.get());
        wolf.func_189511_e(stack.func_190925_c("pet_info")).func_74778_a("pet_type", "minecraft:wolf");
        stack.func_190925_c("pet_info").func_74778_a("owner_name", "Player");
        return stack;
    }

    /**
     * A null block skips placing, so an already placed altar can be clicked again.
     */
    private static ActionResultType use(BlockPos pos, Block placedFirst) {
        if (placedFirst != null) world().func_175656_a(pos, placedFirst.func_176223_P());
        return player.useItemOn(MAIN_HAND, pos, Direction.UP);
    }

    /**
     * Searches a box from -99 to 99 on each axis, and only entities passing func_70089_S count, so
     * a dead or picked-up pet gives null.
     */
    private static LivingEntity inWorld(UUID uuid) {
        return world().func_175647_a(LivingEntity.class, new AxisAlignedBB(-99, -99, -99, 99, 99, 99),
                entity -> id(entity).equals(uuid) && entity.func_70089_S()).stream().findFirst().orElse(null);
    }

    /**
     * Renders as a GUI item with a null buffer source and zero light.
     */
    private static void render(ItemStack stack) {
        new ItemStackTileEntityRenderer().renderByItem(stack, ItemCameraTransforms.TransformType.GUI, new MatrixStack(), null, 0, 0);
    }

    /**
     * The display name comes first, then the item's own tooltip lines, all as plain strings.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<ITextComponent> lines = new ArrayList<>(Collections.singletonList(stack.func_200301_q()));
        stack.func_77973_b().func_77624_a(stack, world(), lines, () -> false);
        return lines.stream().map(ITextComponent::getString).collect(Collectors.toList());
    }
}
