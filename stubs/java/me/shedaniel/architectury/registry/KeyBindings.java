// Stand-in for Architectury's KeyBindings.
package me.shedaniel.architectury.registry;

import java.util.*;

import net.minecraft.client.settings.KeyBinding;

public final class KeyBindings {
    public static final List<KeyBinding> REGISTERED = new ArrayList<>();

    public static void registerKeyBinding(KeyBinding binding) {
        // Only listed here; Architectury also registers it with the game.
        REGISTERED.add(binding);
    }
}
