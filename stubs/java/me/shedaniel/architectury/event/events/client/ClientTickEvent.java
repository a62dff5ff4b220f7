// Stand-in for Architectury's ClientTickEvent.
package me.shedaniel.architectury.event.events.client;

import me.shedaniel.architectury.event.Event;

import net.minecraft.client.Minecraft;

public interface ClientTickEvent<T> {
    Event<Client> CLIENT_POST = new Event<>(Client.class);

    void tick(T instance);

    interface Client extends ClientTickEvent<Minecraft> {
    }
}
