// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;

public class MinecraftServer {
    private final Path worldFolder;
    /**
     * Only the overworld exists here, unlike Minecraft's three dimensions.
     */
    private final ServerWorld overworld = new ServerWorld();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    public ServerWorld func_241755_D_() { return overworld; }

    public Path func_240776_a_(FolderName folder) { return worldFolder.resolve(folder.func_237255_a_()).normalize(); }
}
