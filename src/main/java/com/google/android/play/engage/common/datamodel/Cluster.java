/*
 * Stores an immutable list of entities taken from a builder and writes them after the cluster type
 * that the base class writes first: an entity count, then each entity's own data, which begins
 * with its entity type. The builder reverses this layout. Its readFromParcel starts at the count,
 * so the caller must already have read the cluster type.
 */
package com.google.android.play.engage.common.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

/** Represents a cluster that contains {@link Entity data entities}. */
@Keep
public abstract class Cluster<T extends Entity> extends BaseCluster {

  private final ImmutableList<T> entities;

  public Cluster(@NonNull Builder<?, T> builder) {
    this.entities = builder.entityListBuilder.build();
  }

  @NonNull
  public ImmutableList<T> getEntities() {
    return entities;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    if (entities.isEmpty()) {
      dest.writeInt(0);
    } else {
      dest.writeInt(entities.size());
      for (Entity entity : entities) {
        entity.writeToParcel(dest, flags);
      }
    }
  }

  /** To be used by individual cluster classes. */
  @Keep
  public abstract static class Builder<BuilderT extends Builder, T extends Entity>
      extends BaseCluster.Builder {

    @NonNull protected final ImmutableList.Builder<T> entityListBuilder = ImmutableList.builder();

    /** Adds an {@link Entity} to the cluster. */
    @NonNull
    public BuilderT addEntity(@NonNull T entity) {
      entityListBuilder.add(entity);
      return (BuilderT) this;
    }

    @Override
    @NonNull
    public abstract Cluster<?> build();

    @NonNull
    public BuilderT readFromParcel(@NonNull Parcel in) {
      int entitiesListLength = in.readInt();
      // A count of zero or less adds nothing, so any entities already added to the builder are
      // kept unchanged.
      if (entitiesListLength > 0) {
        for (int i = 0; i < entitiesListLength; i++) {
          addEntity(createEntityFromParcel(in));
        }
      }
      return (BuilderT) this;
    }

    // Each entity is prefixed with its type, which selects the creator used to read it.
    private T createEntityFromParcel(@NonNull Parcel in) {
      // This is the type int that Entity.writeToParcel writes first. It must be read before the
      // creator takes over the rest of the entity.
      int entityType = in.readInt();
      Parcelable.Creator<?> creator =
          (Parcelable.Creator<?>) ParcelableRegistry.entityCreators.get(entityType);
      // An unregistered type aborts the whole read with an exception. Entities added earlier in
      // the loop stay in the builder.
      if (creator == null) {
        throw new IllegalArgumentException("Invalid input Parcel");
      }
      return (T) (Entity) creator.createFromParcel(in);
    }
  }
}
