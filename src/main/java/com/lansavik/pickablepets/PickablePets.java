/*
 * Acts as the mod's entry point. Construction loads the config into the shared CONFIG field,
 * registers the mod's objects and the server-side packet receivers, and ties the pet cache's load
 * and save to server start and stop. On a client it also runs the client setup. The cache file
 * sits in a data folder inside the world save.
 */
package com.lansavik.pickablepets;

import com.lansavik.pickablepets.client.PickablePetsClient;
import com.lansavik.pickablepets.network.ConvertPacket;
import com.lansavik.pickablepets.network.ManagePetsPacket;
import com.lansavik.pickablepets.network.PickupPacket;
import com.lansavik.pickablepets.utils.CachedPets;

import me.shedaniel.architectury.event.events.LifecycleEvent;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(PickablePets.MOD_ID)
public class PickablePets {

    public static final String MOD_ID = "pickablepets";

    public static PPConfig CONFIG;

    public PickablePets() {
        // A relative path, so it resolves against the working directory; the tests find the file
        // at config/pickablepets.json.
        CONFIG = PPConfig.load(Paths.get("config", MOD_ID + ".json"));
        PPRegistry.register(FMLJavaModLoadingContext.get().getModEventBus());

        ConvertPacket.Server.register();
        ManagePetsPacket.Server.register();
        PickupPacket.Server.register();

        // Load runs after the server has started, so the cache can place pets into the server's
        // worlds.
        LifecycleEvent.SERVER_STARTED.register(server -> CachedPets.load(petsFolder(server), server));
        LifecycleEvent.SERVER_STOPPING.register(server -> CachedPets.save(petsFolder(server)));

        if (FMLEnvironment.dist == Dist.CLIENT) PickablePetsClient.init();
    }

    private static Path petsFolder(MinecraftServer server) {
        // For a server started on the world folder, the tests find the saved cache at
        // world/data/pets.dat.
        return server.func_240776_a_(FolderName.field_237253_i_).resolve("data");
    }
}
