/*
 * Defines cluster type 2, which holds any kind of Entity but cannot be built empty. The builder's
 * build passes itself with a null tag to the constructor.
 */
package com.google.android.play.engage.common.datamodel;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;

import validation.Preconditions;

/** The featured cluster has a list of {@link Entity entities}. */
@KeepName
public class FeaturedCluster extends Cluster<Entity> {
  public static final @NonNull Parcelable.Creator<FeaturedCluster> CREATOR =
      new FeaturedClusterCreator();

  public FeaturedCluster(FeaturedClusterBuilder builder, FeaturedClusterTag tag) {
    super(builder);
    // The list is built again from the builder only to test its size. With no entities added,
    // build throws IllegalArgumentException after the superclass has stored the empty list.
    Preconditions.checkArgument(
        "Entity list cannot be empty", !builder.entityListBuilder.build().isEmpty());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public int getClusterType() {
    return 2;
  }

  /** Builder for the {@link FeaturedCluster}. */
  public static final class FeaturedClusterBuilder extends Builder<FeaturedClusterBuilder, Entity> {

    @Override
    @NonNull
    public final Cluster<?> build() {
      return new FeaturedCluster(this, null);
    }
  }
}
