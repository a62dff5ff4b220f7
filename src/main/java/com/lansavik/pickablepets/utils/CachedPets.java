/*
 * Keeps a static UUID-keyed map of PetInfo records, the shared state for pets taken out of the
 * world. On the server, load fills it from pets.dat, Helper.Pickup and addOldPet add entries, and
 * save writes back only pets held in an item or altar. Changes reach clients through
 * ManagePetsPacket, while on the client the map is a cache filled on demand when getRender misses.
 * Unknown UUIDs yield null, an empty list or false instead of failing.
 */
package com.lansavik.pickablepets.utils;

import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.network.ConvertPacket;
import com.lansavik.pickablepets.network.ManagePetsPacket;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class CachedPets {

    public static LivingEntity getPet(UUID petId) {
        if (pets.containsKey(petId)) {
            return pets.get(petId).getPetEntity();
        } else {
            return null;
        }
    }

    /**
     * On a miss it asks the server for the pet and returns null. Once the reply is in the map,
     * later calls return the render entity, so callers must accept null until then.
     */
    @OnlyIn(Dist.CLIENT)
    public static LivingEntity getRender(UUID petId) {
        if (pets.containsKey(petId)) {
            return pets.get(petId).getRender();
        } else {
            ManagePetsPacket.sendToServer(petId);

            return null;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static LivingEntity getItemRender(ItemStack petStack) {
        CompoundNBT petData = petStack.func_190925_c("pet_info");

        // Items from older versions are sent to the server for conversion
        if (!petData.func_74764_b("VERSION")) {
            ConvertPacket.sendToServer(petStack);
            petData.func_74768_a("VERSION", PetItem.VERSION);
        }

        // The block above has already stamped a missing VERSION, so this only fires for an item
        // stamped with another number. Both branches send before stamping so the packet carries
        // the unchanged tag.
        if (petData.func_74762_e("VERSION") != PetItem.VERSION) {
            ConvertPacket.sendToServer(petStack);
            petData.func_74768_a("VERSION", PetItem.VERSION);
        }

        if (petData.func_74764_b("UUID")) {
            return getRender(petData.func_186857_a("UUID"));
        }

        return null;
    }

    public static String getOwner(UUID petId) {
        if (pets.containsKey(petId)) {
            return pets.get(petId).getOwner();
        } else {
            return "";
        }
    }

    public static ListNBT getPetAttributes(UUID petId) {
        if (pets.containsKey(petId)) {
            return pets.get(petId).getAttributes();
        } else {
            return new ListNBT();
        }
    }

    public static void addOldPet(@Nullable CompoundNBT petData) {
        // overworldLevel is set only by load, so before that the call does nothing.
        if (overworldLevel == null) return;

        Optional<EntityType<?>> pet = EntityType.func_220327_a(petData.func_74779_i("pet_type"));
        if (!pet.isPresent()) return;

        LivingEntity petEntity = (LivingEntity) pet.get().func_200721_a(overworldLevel);

        if (petEntity == null) return;
        if (!(petEntity instanceof OwnableEntity)) return;

        // The entity is read from the item's saved data, so its UUID is the pet's original one and
        // serves as the map key.
        petEntity.func_70020_e(petData);
        if (pets.containsKey(petEntity.func_110124_au())) {
            // Items stamped VERSION 1 also get their stored attributes refreshed from the rebuilt
            // entity before the entity itself is replaced.
            if (petData.func_74762_e("VERSION") == 1) {
                pets.get(petEntity.func_110124_au()).updateAttributes(petEntity);
            }
            pets.get(petEntity.func_110124_au()).updateEntity(petEntity);
        } else {
            pets.put(petEntity.func_110124_au(), new PetInfo(petEntity, petData.func_74779_i("owner_name")));
        }
        // Marking the pet as in an item keeps it through save, and the entry is then broadcast to
        // every overworld player.
        pets.get(petEntity.func_110124_au()).setInItem(true);
        sendPetsToPlayers(overworldLevel, petEntity.func_110124_au());
    }

    /**
     * Status flags are left to the caller, as Helper.Pickup sets inItem right after this.
     */
    public static void addPet(LivingEntity petEntity) {
        if (pets.containsKey(petEntity.func_110124_au())) {
            pets.get(petEntity.func_110124_au()).updateEntity(petEntity);
        } else {
            pets.put(petEntity.func_110124_au(), new PetInfo(petEntity));
        }
    }

    public static void setPetAltar(UUID petId, boolean inAltar) {
        if (!pets.containsKey(petId)) return;

        pets.get(petId).setInAltar(inAltar);
    }

    public static boolean isInAltar(UUID petId) {
        if (!pets.containsKey(petId)) return false;

        return pets.get(petId).isInAltar();
    }

    public static void setPetItem(UUID petId, boolean inItem) {
        if (!pets.containsKey(petId)) return;

        pets.get(petId).setInItem(inItem);
    }

    public static boolean isInItem(UUID petId) {
        if (!pets.containsKey(petId)) return false;

        return pets.get(petId).isInItem();
    }

    public static void killPet(UUID petId) {
        if (!pets.containsKey(petId)) return;

        pets.get(petId).markDead();
    }

    public static void revivePet(UUID petId) {
        if (!pets.containsKey(petId)) return;

        pets.get(petId).revive();
    }

    public static boolean isPetAlive(UUID petId) {
        if (!pets.containsKey(petId)) return false;

        return pets.get(petId).isAlive();
    }

    /**
     * Also prunes the live map down to what it wrote. For example, with three pets where one is in
     * an item, one is in an altar and one is in neither, two go to the file and two stay in
     * memory. The folder is created if missing, and an IOException is rethrown unchecked.
     */
    public static void save(Path path) {
        ListNBT savedMap = new ListNBT();
        TreeMap<UUID, PetInfo> newPets = new TreeMap<>();
        // Only pets stored in an item or an altar are kept
        for (Map.Entry<UUID, PetInfo> entry : pets.entrySet()) {
            if (entry.getValue().isInItem() || entry.getValue().isInAltar()) {
                CompoundNBT compound = new CompoundNBT();
                compound.func_186854_a("Key", entry.getKey());

                compound.func_218657_a("Value", entry.getValue().save(new CompoundNBT()));

                savedMap.add(compound);
                newPets.put(entry.getKey(), entry.getValue());
            }
        }
        pets.clear();
        pets.putAll(newPets);
        CompoundNBT saveArray = new CompoundNBT();
        saveArray.func_218657_a("pets", savedMap);

        if (!path.toFile().exists()) path.toFile().mkdirs();

        File file = new File(path.toFile(), "pets.dat");
        try {
            CompressedStreamTools.func_244264_a(saveArray, file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    public static void load(Path path, MinecraftServer server) {
        // The overworld is captured first so entries can build entities. The map is cleared even
        // when no file exists, so a fresh world starts empty.
        overworldLevel = server.func_241755_D_();
        pets.clear();

        File file = new File(path.toFile(), "pets.dat");

        if (!file.exists()) return;
        CompoundNBT loadArray;
        try {
            loadArray = CompressedStreamTools.func_244263_a(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (loadArray == null) return;

        if (!loadArray.func_74764_b("pets")) return;

        // Type 10 is the NBT compound id. Each entry holds a Key UUID and a Value compound written
        // by PetInfo.save.
        ListNBT loadedMap = loadArray.func_150295_c("pets", 10);
        for (INBT tag : loadedMap) {
            if (tag instanceof CompoundNBT) {
                final CompoundNBT compound = (CompoundNBT) tag;
                final CompoundNBT petData = compound.func_74775_l("Value");
                final UUID petId = compound.func_186857_a("Key");

                PetInfo entry = new PetInfo();

                entry.load(petId, petData, overworldLevel);
                pets.put(petId, entry);
            }
        }
    }

    public static void sendPetsToPlayers(World level, UUID requestedUUID) {
        // Does nothing on a client world. On the server, every player in that world is sent the
        // pet.
        if (level.field_72995_K) return;

        level.func_217369_A().forEach(player -> {
            sendPetsToPlayer((ServerPlayerEntity) player, requestedUUID);
        });
    }

    public static void sendPetsToPlayer(ServerPlayerEntity player, UUID requestedUUID) {
        // Unknown UUIDs get no reply, so the asking client keeps missing and will ask again on its
        // next getRender.
        if (!pets.containsKey(requestedUUID)) return;

        ManagePetsPacket.sendToPlayer(requestedUUID, pets.get(requestedUUID).save(new CompoundNBT()), player);
    }

    @OnlyIn(Dist.CLIENT)
    public static void getPetFromServer(UUID requestedUUID, CompoundNBT petTag, World clientLevel) {
        PetInfo serverPet = new PetInfo();

        serverPet.load(requestedUUID, petTag, clientLevel);


        pets.remove(requestedUUID);
        pets.put(requestedUUID, serverPet);
    }

    /**
     * Ordered by UUID. The server holds the saved list here, and a client fills its copy from
     * server replies.
     */
    private static final TreeMap<UUID, PetInfo> pets = new TreeMap<>();

    private static World overworldLevel;
}
