package com.google.android.engage.common.datamodel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The Cluster class, which provides the raw data structure to represent a cluster of entities.
 */
@Keep
public abstract class Cluster extends BaseCluster {

  /** A builder for {@link Cluster}. */
  @Keep
  public abstract static class Builder<BuilderT extends Builder>
      extends BaseCluster.Builder<BuilderT> {

    /**
     * Entities keep the order they were added in, and duplicates are kept. ImmutableList.Builder
     * rejects null elements.
     */
    @NonNull
    protected final ImmutableList.Builder<Entity> entityListBuilder = ImmutableList.builder();

    /**
     * Adds the {@link Entity} to the cluster. The entities are represented in the same order they
     * were added to the cluster.
     */
    @NonNull
    public BuilderT addEntity(@NonNull Entity entity) {
      entityListBuilder.add(entity);
      // This cast is only correct when a subclass declares itself as BuilderT, which lets chained
      // calls keep the subclass type.
      return (BuilderT) this;
    }

    /** Builds the cluster. */
    @Override
    @NonNull
    public abstract Cluster build();
  }

  @NonNull
  @SafeParcelable.Field(getter = "getEntities", id = 2)
  protected final List<Entity> entities;

  public Cluster(
      @SafeParcelable.Param(id = 1) int clusterType,
      @SafeParcelable.Param(id = 2) @NonNull List<Entity> entities,
      @SafeParcelable.Param(id = 1000) boolean userConsentToSyncAcrossDevices,
      @SafeParcelable.Param(id = 1002) @Nullable AccountProfile accountProfile) {
    super(clusterType, userConsentToSyncAcrossDevices, accountProfile);
    // The list is stored as passed, so the getter returns this same instance.
    this.entities = entities;
  }

  /** Returns the entities associated with this cluster. */
  @NonNull
  public List<Entity> getEntities() {
    return entities;
  }
}
