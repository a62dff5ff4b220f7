/*
 * Syncs a single cached pet between server and client. A client missing a pet's data sends its
 * UUID, and the server answers with that PetInfo's saved compound, which the client loads into its
 * own CachedPets map. The same server-to-client message is broadcast when a pet is picked up or
 * converted.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.utils.CachedPets;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import me.shedaniel.architectury.networking.NetworkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;

public class ManagePetsPacket {

    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets", "manager");

    public static void sendToPlayer(UUID petId, CompoundNBT petTag, ServerPlayerEntity player) {

        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // The UUID is written first and the tag second, and Client.receive reads them in that same
        // order.
        buf.func_179252_a(petId);

        buf.func_150786_a(petTag);

        NetworkManager.sendToPlayer(player, PACKET_ID, buf);

    }

    public static void sendToServer(UUID petId) {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.func_179252_a(petId);
        NetworkManager.sendToServer(PACKET_ID, buf);
    }

    public static class Client {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.s2c(), PACKET_ID, Client::receive);
        }

        public static void receive(PacketBuffer buf, NetworkManager.PacketContext packetContext) {
            if (!packetContext.getPlayer().func_175144_cb()) return;

            UUID petId = buf.func_179253_g();
            CompoundNBT petTag = buf.func_150793_b();
            // The pet is rebuilt against the client world on the main thread and replaces any
            // older entry for that UUID.
            packetContext.queue(() -> CachedPets.getPetFromServer(petId, petTag, Minecraft.func_71410_x().field_71441_e));

        }

    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, Server::receive);
        }

        public static void receive(PacketBuffer buf, NetworkManager.PacketContext packetContext) {
            // Returns when the sender is the local client player, so the cast below only meets
            // server players. The reply is queued on the main thread.
            if (packetContext.getPlayer().func_175144_cb()) return;
            ServerPlayerEntity player = ((ServerPlayerEntity) packetContext.getPlayer());

            UUID requestedUUID = buf.func_179253_g();

            packetContext.queue(() -> CachedPets.sendPetsToPlayer(player, requestedUUID));

        }

    }

}
