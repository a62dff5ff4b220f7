/*
 * Keeps item renderers in a hash map behind one shared instance, which the client setup fills with
 * the pet item's renderer and the tests read back.
 */
package com.lansavik.pickablepets.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

import org.jetbrains.annotations.Nullable;

public class ItemRendererRegistryImpl implements ItemRendererRegistry {

    public static final ItemRendererRegistryImpl INSTANCE = new ItemRendererRegistryImpl();

    private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

    @Override
    public void register(Item item, DynamicItemRenderer renderer) {
        // Registering the same item again replaces its earlier renderer.
        renderers.put(item, renderer);
    }

    @Override
    @Nullable
    public DynamicItemRenderer get(Item item) {
        return renderers.get(item);
    }
}
