/*
 * Runs client-only setup. It attaches the pet item renderer, registers the client packet receivers
 * and registers the pickup key. After every client tick, each pending key press asks the server,
 * by UUID, to pick up the entity held in field_147125_j.
 */
package com.lansavik.pickablepets.client;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.items.PetItemRenderer;
import com.lansavik.pickablepets.network.ChatPacket;
import com.lansavik.pickablepets.network.ManagePetsPacket;
import com.lansavik.pickablepets.network.PickupPacket;

import me.shedaniel.architectury.event.events.client.ClientTickEvent;
import me.shedaniel.architectury.registry.KeyBindings;

import net.minecraft.client.settings.KeyBinding;

public class PickablePetsClient {

    /** Bound to P (GLFW key code 80). */
    public static final KeyBinding PICKUP_KEY = new KeyBinding("key.pickablepets.pickup", 80, "key.categories.pickablepets");

    public static void init() {
        ItemRendererRegistryImpl.INSTANCE.register(PPRegistry.PET_ITEM.get(), new PetItemRenderer());

        ManagePetsPacket.Client.register();
        ChatPacket.Client.register();

        KeyBindings.registerKeyBinding(PICKUP_KEY);
        ClientTickEvent.CLIENT_POST.register(minecraft -> {
            // Looping drains every pending press in one tick; a press with nothing in
            // field_147125_j sends nothing.
            while (PICKUP_KEY.func_151468_f()) {
                // Only the UUID is sent, so the server must find the pet and check every pickup
                // rule itself.
                if (minecraft.field_147125_j != null) PickupPacket.sendToServer(minecraft.field_147125_j.func_110124_au());
            }
        });
    }
}
