// Stand-in for Minecraft's AbstractHorseEntity.
package net.minecraft.entity.passive.horse;

import java.util.*;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.world.World;

/**
 * Keeps only the owner, not Minecraft's tame flags or inventory.
 */
public abstract class AbstractHorseEntity extends AnimalEntity {
    private static final DataParameter<Optional<UUID>> field_184790_bH = new DataParameter<>();

    protected AbstractHorseEntity(EntityType<? extends AbstractHorseEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected DataParameter<Optional<UUID>> ownerKey() { return field_184790_bH; }
}
