/*
 * Exposes an entity's owner and owner UUID to the pickup checks.
 */
package com.lansavik.pickablepets.utils;

import java.util.UUID;

import net.minecraft.entity.LivingEntity;

public interface OwnableEntity {
    LivingEntity getOwner();

    UUID getOwnerUUID();
}
