// Stand-in for Architectury's LifecycleEvent.
package me.shedaniel.architectury.event.events;

import me.shedaniel.architectury.event.Event;

import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    Event<ServerState> SERVER_STARTED = new Event<>(ServerState.class);
    Event<ServerState> SERVER_STOPPING = new Event<>(ServerState.class);

    interface ServerState {
        void stateChanged(MinecraftServer instance);
    }
}
