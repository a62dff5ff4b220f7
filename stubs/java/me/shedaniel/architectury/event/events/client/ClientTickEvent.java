// Stand-in for Architectury's ClientTickEvent.
package me.shedaniel.architectury.event.events.client;

import me.shedaniel.architectury.event.Event;

import net.minecraft.client.Minecraft;

public interface ClientTickEvent {
    Event<Client> CLIENT_POST = new Event<>(Client.class);

    interface Client {
        void tick(Minecraft instance);
    }
}
