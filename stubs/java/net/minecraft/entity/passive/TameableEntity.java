// Stand-in for Minecraft's TameableEntity.
package net.minecraft.entity.passive;

import java.util.*;

import net.minecraft.entity.EntityType;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.world.World;

/**
 * Keeps only the owner, not Minecraft's tame and sitting flags.
 */
public abstract class TameableEntity extends AnimalEntity {
    protected static final DataParameter<Optional<UUID>> field_184756_bw = new DataParameter<>();

    protected TameableEntity(EntityType<? extends TameableEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected DataParameter<Optional<UUID>> ownerKey() { return field_184756_bw; }
}
