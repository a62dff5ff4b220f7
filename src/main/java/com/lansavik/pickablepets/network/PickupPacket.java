/*
 * Lets a client ask the server, through the key shortcut, to pick up a pet by UUID. The server
 * searches living entities within five blocks of the sender's bounding box. If the one with that
 * UUID is an OwnableEntity, it is handed to Helper.Pickup, which does every ownership, distance
 * and cost check.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.utils.Helper;
import com.lansavik.pickablepets.utils.OwnableEntity;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import me.shedaniel.architectury.networking.NetworkManager;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;

public class PickupPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets", "input");

    public static void sendToServer(UUID entityID) {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.func_179252_a(entityID);
        NetworkManager.sendToServer(PACKET_ID, buf);
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, Server::receive);
        }

        public static void receive(PacketBuffer buf, NetworkManager.PacketContext packetContext) {

            // When the key shortcut is disabled in the config, the packet is dropped before its
            // UUID is read.
            if (!PickablePets.CONFIG.KeyShortcut) return;

            PlayerEntity player = packetContext.getPlayer();
            UUID ID = buf.func_179253_g();
            packetContext.queue(() -> player.field_70170_p.func_175647_a(LivingEntity.class,player.func_174813_aQ().func_186662_g(5), entity -> entity.func_110124_au().equals(ID)).stream()
                    .findAny().ifPresent(petEntity -> {
                        // Guards the unchecked OwnableEntity cast inside Helper.Pickup.
                        if (petEntity instanceof OwnableEntity)
                        Helper.Pickup(petEntity, player);

                    }));

        }
    }
}
