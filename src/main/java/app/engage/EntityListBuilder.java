/*
 * Mutable, ordered accumulator of entities that EntityList freezes into an immutable list.
 */
package app.engage;

import com.google.common.collect.ImmutableList;

import model.Entity;

public final class EntityListBuilder {
  public final ImmutableList.Builder<Entity> entities = ImmutableList.builder();
}
