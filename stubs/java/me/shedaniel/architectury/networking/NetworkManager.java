// Stand-in for Architectury's NetworkManager: a loopback between the client and the integrated server, on one thread.
package me.shedaniel.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.*;

import net.minecraft.entity.player.*;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;

public final class NetworkManager {
    private static final Map<String, NetworkReceiver> RECEIVERS = new HashMap<>();
    private static ServerPlayerEntity serverPlayer;
    private static PlayerEntity clientPlayer;

    public enum Side { S2C, C2S }

    public interface PacketContext {
        PlayerEntity getPlayer();

        /**
         * Runs the task at once; Architectury queues it on the game thread.
         */
        default void queue(Runnable task) { task.run(); }
    }

    public interface NetworkReceiver {
        void receive(PacketBuffer buf, PacketContext context);
    }

    public static Side s2c() { return Side.S2C; }

    public static Side c2s() { return Side.C2S; }

    public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) {
        RECEIVERS.put(side + " " + id, receiver);
    }

    public static void connect(ServerPlayerEntity server, PlayerEntity client) {
        serverPlayer = server;
        clientPlayer = client;
    }

    public static void sendToServer(ResourceLocation id, PacketBuffer buf) {
        deliver(Side.C2S, id, buf, serverPlayer);
    }

    public static void sendToPlayer(ServerPlayerEntity player, ResourceLocation id, PacketBuffer buf) {
        // Other players get nothing here; Architectury sends to any player.
        if (player == serverPlayer) deliver(Side.S2C, id, buf, clientPlayer);
    }

    private static void deliver(Side side, ResourceLocation id, PacketBuffer buf, PlayerEntity player) {
        NetworkReceiver receiver = RECEIVERS.get(side + " " + id);
        if (receiver != null) receiver.receive(new PacketBuffer(Unpooled.copiedBuffer(buf.unwrap())), () -> player);
    }
}
