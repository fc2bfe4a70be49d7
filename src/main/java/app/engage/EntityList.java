/*
 * Immutable snapshot of the entities taken from an EntityListBuilder at construction; later
 * additions to the builder are not reflected.
 */
package app.engage;

import com.google.common.collect.ImmutableList;

import model.Entity;

public final class EntityList {
  public final ImmutableList<Entity> entities;

  public EntityList(EntityListBuilder entityListBuilder) {
    this.entities = entityListBuilder.entities.build();
  }
}
