/*
 * Carries a pet item stack from client to server so the server can re-register a pet stored in an
 * older item format. The client writes the stack before stamping the current VERSION locally, so
 * the sent copy keeps the old tag. The server finds the equal stack in the player's inventory,
 * passes its pet_info to CachedPets.addOldPet, and then stamps VERSION on its own copy.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.utils.CachedPets;

import io.netty.buffer.Unpooled;

import me.shedaniel.architectury.networking.NetworkManager;

import java.util.Objects;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;

public class ConvertPacket {

    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets", "convert");

    public static void sendToServer(ItemStack stack) {
        // An empty stack would be discarded by the receiver anyway, so it is rejected here.
        if (stack.func_190926_b()) {
            throw new IllegalStateException("ConvertPacket.sendToServer called on an empty stack!");
        }
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.func_150788_a(stack);
        NetworkManager.sendToServer(PACKET_ID, buf);

    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, Server::receive);
        }

        public static void receive(PacketBuffer buf, NetworkManager.PacketContext context) {
            ItemStack requestedStack = buf.func_150791_c();
            if (requestedStack.func_190926_b()) return;

            // Queued onto the main thread because it touches the inventory and the pet cache. A
            // request that matches no stack is dropped.
            context.queue(() -> {
                ItemStack petStack = findHeldStack(context.getPlayer(), requestedStack);
                if (petStack == null) return;

                CompoundNBT petTag = petStack.func_190925_c("pet_info");

                CachedPets.addOldPet(petTag);
                petTag.func_74768_a("VERSION", PetItem.VERSION);
            });
        }

        /**
         * Scans every inventory slot, not only the hand, and returns the first non-empty stack
         * whose item and whole tag equal the request's. An untagged item matches only another
         * untagged one.
         */
        private static ItemStack findHeldStack(PlayerEntity player, ItemStack requested) {
            if (player == null) return null;
            PlayerInventory inventory = player.field_71071_by;
            for (int i = 0; i < inventory.func_70302_i_(); i++) {
                ItemStack stack = inventory.func_70301_a(i);
                if (!stack.func_190926_b() && stack.func_77973_b() == requested.func_77973_b()
                        && Objects.equals(stack.func_77978_p(), requested.func_77978_p())) {
                    return stack;
                }
            }
            return null;
        }
    }
}
