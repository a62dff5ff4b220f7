/*
 * Sends a fixed translation key from the server to one player, whose client shows it translated as
 * a status message above the hotbar.
 */
package com.lansavik.pickablepets.network;

import io.netty.buffer.Unpooled;

import me.shedaniel.architectury.networking.NetworkManager;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

public class ChatPacket {

    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets", "chat");

    public static void sendToPlayer(ServerPlayerEntity player)
    {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        // Only the key travels, so the text is resolved in the receiving client's language.
        buf.func_180714_a("message.pickablepets.spawn");
        NetworkManager.sendToPlayer(player, PACKET_ID, buf);
    }

    public static class Client {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.s2c(), PACKET_ID, Client::receive);
        }

        public static void receive(PacketBuffer buf, NetworkManager.PacketContext context)
        {
            // Ignored unless the context player is the local client player. The string is read on
            // the network thread, and only the display is queued for the main thread.
            if (!context.getPlayer().func_175144_cb()) return;
            String message = buf.func_218666_n();
            context.queue(() -> context.getPlayer().func_146105_b(new TranslationTextComponent(message), true));
        }

    }

}
