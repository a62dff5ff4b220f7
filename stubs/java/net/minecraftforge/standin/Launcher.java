// Stand-in for Forge's game start: the @Mod class, the client, the integrated server, lifecycle events.
package net.minecraftforge.standin;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.file.*;
import java.util.Map;

import me.shedaniel.architectury.event.events.LifecycleEvent;
import me.shedaniel.architectury.event.events.client.ClientTickEvent;
import me.shedaniel.architectury.networking.NetworkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.common.Mod;

public class Launcher {
    public static Minecraft client;
    public static MinecraftServer server;
    public static ServerPlayerEntity player;

    public static void main(String[] args) throws Exception {
        startClient(args[0]);
        startServer(Paths.get(args[1]));
        // Runs a single client tick, where the game keeps ticking the client.
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
        System.out.println("[launcher] client tick");
        stopServer();
    }

    public static void startClient(String modClass) throws Exception {
        Class<?> type = Class.forName(modClass);
        String lang = "assets/" + type.getAnnotation(Mod.class).value() + "/lang/en_us.json";
        TranslationTextComponent.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(ClassLoader.getSystemResourceAsStream(lang)), Map.class));
        type.getConstructor().newInstance();
        client = new Minecraft();
        client.field_71441_e = new ClientWorld();
        client.field_71439_g = new ClientPlayerEntity(client.field_71441_e, "Player");
        client.field_71441_e.func_217376_c(client.field_71439_g);
        System.out.println("[launcher] mod constructed, client started");
    }

    public static void startServer(Path worldFolder) {
        server = new MinecraftServer(worldFolder);
        player = new ServerPlayerEntity(server.func_241755_D_(), "Player");
        player.func_184221_a(client.field_71439_g.func_110124_au());
        server.func_241755_D_().func_217376_c(player);
        NetworkManager.connect(player, client.field_71439_g);
        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server);
        System.out.println("[launcher] server started, player joined, SERVER_STARTED fired");
    }

    /**
     * Fires only SERVER_STOPPING; a real shutdown goes on to fire SERVER_STOPPED too.
     */
    public static void stopServer() {
        LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(server);
        System.out.println("[launcher] SERVER_STOPPING fired");
    }
}
