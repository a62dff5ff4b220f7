// Stand-in for Minecraft's EntityType.
package net.minecraft.entity;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.passive.horse.AbstractHorseEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityType<T extends Entity> {
    /**
     * Only the three types declared below are known here, unlike Minecraft's full registry.
     */
    private static final Map<ResourceLocation, EntityType<?>> REGISTRY = new LinkedHashMap<>();

    public static final EntityType<PlayerEntity> PLAYER = register("player", null, 0.6F, 1.8F);
    /**
     * Wolf and horse create anonymous TameableEntity and AbstractHorseEntity subclasses, not
     * Minecraft's WolfEntity and HorseEntity.
     */
    public static final EntityType<TameableEntity> WOLF = register("wolf", (type, world) -> new TameableEntity(type, world) { }, 0.6F, 0.85F);
    public static final EntityType<AbstractHorseEntity> HORSE = register("horse", (type, world) -> new AbstractHorseEntity(type, world) { }, 1.4F, 1.6F);

    private final ResourceLocation key;
    private final BiFunction<EntityType<T>, World, T> factory;
    final float width, height;

    private EntityType(ResourceLocation key, BiFunction<EntityType<T>, World, T> factory, float width, float height) {
        this.key = key;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, World, T> factory, float width, float height) {
        EntityType<T> type = new EntityType<>(new ResourceLocation(name), factory, width, height);
        REGISTRY.put(type.key, type);
        return type;
    }

    public static ResourceLocation func_200718_a(EntityType<?> type) { return type.key; }

    public static Optional<EntityType<?>> func_220327_a(String key) {
        return Optional.ofNullable(REGISTRY.get(new ResourceLocation(key)));
    }

    public T func_200721_a(World world) { return factory == null ? null : factory.apply(this, world); }
}
