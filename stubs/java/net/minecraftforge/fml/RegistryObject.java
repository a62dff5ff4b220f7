// Stand-in for Forge's RegistryObject.
package net.minecraftforge.fml;

import java.util.Objects;

import net.minecraft.util.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceLocation id;
    private T value;

    public RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    /**
     * Forge's fetches the value from a registry instead.
     */
    @SuppressWarnings("unchecked")
    public void updateReference(Object value) { this.value = (T) value; }

    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
